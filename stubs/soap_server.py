# Stand-in for the app's SOAP web service (WebService.asmx): a small working server written for this app.
#
# Speaks SOAP 1.1 the way the app's ksoap2 client (stubs/java/org/ksoap2) does: a POST of
#   <soap:Envelope><soap:Body><Method xmlns="http://tempuri.org/"><Param>value</Param>...</Method>
#   </soap:Body></soap:Envelope>
# at any path, answered with <MethodResponse><MethodResult>JSON text</MethodResult></MethodResponse>,
# or with a soap:Fault and HTTP 500. State (registrations, questions, useful counts) lives in memory
# for the life of the process, seeded from the data file (stubs/soap_data.json by default).
# Dates in the data file may be written as "YYYY-MM-DD" or "YYYY-MM-DDTHH:MM:SS" (UTC; a bare date
# means noon UTC); they are served the .NET way, as "/Date(<epoch ms>)/".
#
#   python3 stubs/soap_server.py [--port 8089] [--data stubs/soap_data.json]
#
# Python 3 standard library only. Listens on 127.0.0.1 only. One log line per request on stderr.

import argparse
import datetime
import json
import os
import re
import signal
import sys
import threading
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/"
XSI = "http://www.w3.org/2001/XMLSchema-instance"
SERVICE_NS = "http://tempuri.org/"
MAX_BODY = 1024 * 1024
RECENT_LIMIT = 20

# Question fields that are served; the asker's mobile number, email and IMEI are kept but not
# handed out.
PUBLIC_QUESTION_FIELDS = ("QuestionID", "QuestionOriginal", "QuestionModified", "Answer",
                          "AskedByName", "AskedOn", "UsefulCount", "IsFAQ")
NEWS_FIELDS = ("NewsID", "NewsTitle", "NewsText", "NewsURL", "UpdatedOn")


class Fault(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code  # "soap:Client" or "soap:Server"
        self.message = message


# ---- dates ----------------------------------------------------------------------------------

_NET_DATE = re.compile(r"^/Date\((-?\d+)\)/$")


def net_date(value):
    """A data-file date as "/Date(ms)/"; None stays None."""
    if value is None:
        return None
    if isinstance(value, (int, float)):
        return "/Date(%d)/" % int(value)
    text = str(value).strip()
    if _NET_DATE.match(text):
        return text
    if len(text) == 10:
        text += "T12:00:00"
    moment = datetime.datetime.fromisoformat(text.replace("Z", ""))
    moment = moment.replace(tzinfo=datetime.timezone.utc) if moment.tzinfo is None else moment
    return "/Date(%d)/" % int(moment.timestamp() * 1000)


def date_ms(value):
    m = _NET_DATE.match(value or "")
    return int(m.group(1)) if m else 0


def now_net_date():
    return "/Date(%d)/" % int(datetime.datetime.now(datetime.timezone.utc).timestamp() * 1000)


# ---- state ----------------------------------------------------------------------------------

class Store:
    def __init__(self, data):
        self.lock = threading.Lock()
        self.app = dict(data.get("app", {}))
        self.group = dict(data.get("group", {}))
        self.queries = list(data.get("database", {}).get("queries", []))
        self.news = []
        for item in data.get("news", []):
            row = {key: item.get(key) for key in NEWS_FIELDS}
            row["NewsID"] = int(row["NewsID"])
            row["UpdatedOn"] = net_date(row["UpdatedOn"])
            self.news.append(row)
        self.questions = []
        for item in data.get("questions", []):
            row = dict(item)
            row["QuestionID"] = int(row["QuestionID"])
            row["AskedOn"] = net_date(row.get("AskedOn"))
            row["UsefulCount"] = int(row.get("UsefulCount") or 0)
            row["IsFAQ"] = bool(row.get("IsFAQ"))
            row.setdefault("QuestionModified", None)
            row.setdefault("Answer", None)
            self.questions.append(row)
        self.registrations = [dict(r) for r in data.get("registrations", [])]

    def _question(self, qid):
        for q in self.questions:
            if q["QuestionID"] == qid:
                return q
        return None


def public_question(q):
    return {key: q.get(key) for key in PUBLIC_QUESTION_FIELDS}


def answered(q):
    return bool(q.get("Answer")) and bool(q.get("QuestionModified"))


def newest_first(rows, date_key, id_key):
    return sorted(rows, key=lambda r: (date_ms(r.get(date_key)), r[id_key]), reverse=True)


def int_param(params, name):
    value = (params.get(name) or "").strip()
    try:
        return int(value)
    except ValueError:
        raise Fault("soap:Client", "%s must be an integer, got %r" % (name, value))


def text_param(params, name):
    value = params.get(name)
    return "" if value is None else value


# ---- methods: each takes (store, params) and returns the value served as JSON ----------------

def m_app(store, params):
    with store.lock:
        return [dict(store.app)]


def m_group_url(store, params):
    with store.lock:
        return [dict(store.group)]


def m_database(store, params):
    with store.lock:
        return [{"Query": q} for q in store.queries]


def m_news_all(store, params):
    with store.lock:
        return [dict(n) for n in newest_first(store.news, "UpdatedOn", "NewsID")]


def m_news_by_pk(store, params):
    news_id = int_param(params, "NewsID")
    with store.lock:
        return [dict(n) for n in store.news if n["NewsID"] == news_id]


def m_user_insert(store, params):
    with store.lock:
        user_id = len(store.registrations) + 1
        row = {"UserID": user_id}
        for name in ("IMEI", "Name", "MobileNo", "Email", "City", "AppName", "Remarks"):
            row[name] = text_param(params, name)
        for name, value in params.items():  # anything else the client sent is kept as well
            row.setdefault(name, value)
        row["RegisteredOn"] = now_net_date()
        store.registrations.append(row)
        return [{"UserID": user_id}]


def m_question_insert(store, params):
    text = text_param(params, "QuestionOriginal")
    if not text.strip():
        raise Fault("soap:Client", "QuestionOriginal is empty")
    with store.lock:
        qid = max([q["QuestionID"] for q in store.questions] + [0]) + 1
        row = {
            "QuestionID": qid,
            "QuestionOriginal": text,
            "QuestionModified": None,  # set when the question is answered
            "Answer": None,
            "AskedByName": text_param(params, "AskedByName"),
            "AskedByMobileNo": text_param(params, "AskedByMobileNo"),
            "AskedByEmail": text_param(params, "AskedByEmail"),
            "AskedByIMEI": text_param(params, "AskedByIMEI"),
            "AppName": text_param(params, "AppName"),
            "Platform": text_param(params, "Platform"),
            "AskedOn": now_net_date(),
            "UsefulCount": 0,
            "IsFAQ": False,
        }
        store.questions.append(row)
        return [{"QuestionID": qid}]


def m_by_imei(store, params):
    imei = text_param(params, "IMEI")
    with store.lock:
        rows = [q for q in store.questions if imei and q.get("AskedByIMEI") == imei]
        return [public_question(q) for q in newest_first(rows, "AskedOn", "QuestionID")]


def m_recent(store, params):
    with store.lock:
        rows = [q for q in store.questions if answered(q)]
        rows = newest_first(rows, "AskedOn", "QuestionID")[:RECENT_LIMIT]
        return [public_question(q) for q in rows]


def m_faq(store, params):
    with store.lock:
        rows = sorted((q for q in store.questions if q.get("IsFAQ")), key=lambda q: q["QuestionID"])
        return [public_question(q) for q in rows]


def m_question_by_pk(store, params):
    qid = int_param(params, "QuestionID")
    with store.lock:
        q = store._question(qid)
        return [public_question(q)] if q else []


def m_useful_count(store, params):
    qid = int_param(params, "QuestionID")
    with store.lock:
        q = store._question(qid)
        if q is None:
            raise Fault("soap:Client", "No question with QuestionID %d" % qid)
        q["UsefulCount"] += 1
        return [{"QuestionID": qid, "UsefulCount": q["UsefulCount"]}]


METHODS = {
    "App": m_app,
    "SelectGroupURL": m_group_url,
    "SelectDatabase": m_database,  # METHOD_NAME_DATA in strings.xml
    "NEWS_ALL": m_news_all,
    "NEWS_BYPK": m_news_by_pk,
    "SEC_USER_Insert": m_user_insert,
    "Question_Insert": m_question_insert,
    "SelectByIMEI": m_by_imei,
    "SelectRecent": m_recent,
    "SelectByFAQ": m_faq,
    "Question_SelectPK": m_question_by_pk,
    "Question_Update_UsefulCount": m_useful_count,
}


# ---- SOAP -----------------------------------------------------------------------------------

def local_name(tag):
    return tag.rsplit("}", 1)[-1] if isinstance(tag, str) else ""


def read_request(body):
    """(method name, {param: text or None}) from a SOAP 1.1 request body."""
    try:
        root = ET.fromstring(body)
    except ET.ParseError as e:
        raise Fault("soap:Client", "The request is not well-formed XML: %s" % e)
    if local_name(root.tag) != "Envelope":
        raise Fault("soap:Client", "Expected soap:Envelope, found %s" % local_name(root.tag))
    body_el = next((c for c in root if local_name(c.tag) == "Body"), None)
    if body_el is None or len(body_el) == 0:
        raise Fault("soap:Client", "The request has no soap:Body or an empty one")
    method_el = body_el[0]
    params = {}
    for child in method_el:
        nil = child.get("{%s}nil" % XSI) in ("true", "1")
        params[local_name(child.tag)] = None if nil else "".join(child.itertext())
    return local_name(method_el.tag), params


def xml_text(s):
    out = []
    for ch in s:
        o = ord(ch)
        if ch == "&":
            out.append("&amp;")
        elif ch == "<":
            out.append("&lt;")
        elif ch == ">":
            out.append("&gt;")
        elif ch == "\r":
            out.append("&#13;")
        elif o in (9, 10) or 0x20 <= o <= 0xD7FF or 0xE000 <= o <= 0xFFFD or o >= 0x10000:
            out.append(ch)
        # other characters are not allowed in XML 1.0 and are left out
    return "".join(out)


def envelope(inner):
    return ('<?xml version="1.0" encoding="utf-8"?>'
            '<soap:Envelope xmlns:soap="%s" xmlns:xsi="%s" '
            'xmlns:xsd="http://www.w3.org/2001/XMLSchema"><soap:Body>%s</soap:Body></soap:Envelope>'
            % (SOAP_ENV, XSI, inner)).encode("utf-8")


def result_envelope(method, text):
    return envelope('<%sResponse xmlns="%s"><%sResult>%s</%sResult></%sResponse>'
                    % (method, SERVICE_NS, method, xml_text(text), method, method))


def fault_envelope(code, message):
    return envelope('<soap:Fault><faultcode>%s</faultcode><faultstring>%s</faultstring>'
                    '<detail /></soap:Fault>' % (code, xml_text(message)))


class Handler(BaseHTTPRequestHandler):
    server_version = "SoapStandIn/1.0"
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):  # the default access log is replaced by log_line
        pass

    def log_line(self, method, status, note=""):
        sys.stderr.write("soap_server: %s %s -> %d%s\n"
                         % (self.command, method, status, (" (%s)" % note) if note else ""))
        sys.stderr.flush()

    def send(self, status, payload, content_type="text/xml; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        self.log_line(self.path, 405)
        self.send_response(405)
        self.send_header("Allow", "POST")
        self.send_header("Content-Length", "0")
        self.end_headers()

    def do_POST(self):
        method = "?"
        try:
            length = int(self.headers.get("Content-Length") or 0)
            if length > MAX_BODY:
                raise Fault("soap:Client", "Request too large")
            method, params = read_request(self.rfile.read(length))
            handler = METHODS.get(method)
            if handler is None:
                raise Fault("soap:Client", "Server did not recognize the method %s" % method)
            result = handler(self.server.store, params)
            text = json.dumps(result, ensure_ascii=False, separators=(",", ":"))
            self.log_line(method, 200)
            self.send(200, result_envelope(method, text))
        except Fault as f:
            self.log_line(method, 500, f.message)
            self.send(500, fault_envelope(f.code, f.message))
        except Exception as e:  # a bug here still answers as a SOAP fault
            self.log_line(method, 500, repr(e))
            self.send(500, fault_envelope("soap:Server", "Server error: %s" % e))


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in for the app's SOAP web service.")
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--data", default=os.path.join(here, "soap_data.json"))
    args = parser.parse_args()

    with open(args.data, encoding="utf-8") as f:
        store = Store(json.load(f))

    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.store = store

    def stop(signum, frame):
        raise SystemExit(0)

    signal.signal(signal.SIGTERM, stop)
    sys.stderr.write("soap_server: listening on http://127.0.0.1:%d/ (data %s)\n"
                     % (server.server_address[1], args.data))
    sys.stderr.flush()
    try:
        server.serve_forever()
    except (KeyboardInterrupt, SystemExit):
        pass
    finally:
        server.server_close()
        sys.stderr.write("soap_server: stopped\n")


if __name__ == "__main__":
    main()
