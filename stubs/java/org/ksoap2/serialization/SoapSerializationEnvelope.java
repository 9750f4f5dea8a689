// Stand-in for ksoap2's SoapSerializationEnvelope: a small working replacement, written for this app.
// Writes the outgoing SOAP 1.1 envelope around a SoapObject and reads the reply's body: either the
// first child of the <XResponse> element (the <XResult> text) or a soap:Fault.
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope {

    /** SOAP 1.1, the only version this replacement writes. */
    public static final int VER11 = 110;

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * With dotNet true the parameters are written in the method's namespace (the default
     * namespace of the method element), as .NET ASMX services expect; with false they are
     * written unqualified.
     */
    public boolean dotNet;

    private SoapObject bodyOut;

    // What the last parse found: a fault, or a response (whose value may be null when the
    // response element had no child). Nothing read yet: both unset.
    private SoapFault fault;
    private boolean responseRead;
    private Object response;

    /**
     * ksoap2 also accepts VER10 and VER12, but here any version other than VER11 throws.
     */
    public SoapSerializationEnvelope(int version) {
        if (version != VER11) {
            throw new IllegalArgumentException("Only SOAP 1.1 (VER11 = 110) is supported, got " + version);
        }
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        this.bodyOut = soapObject;
    }

    /**
     * The value of the last reply: a SoapPrimitive holding the text of the first child of the
     * response element, or null when no reply was read or the response element was empty.
     *
     * @throws SoapFault when the reply's body held a soap:Fault
     */
    public Object getResponse() throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        return responseRead ? response : null;
    }

    /** The whole request document, as the transport sends it. */
    public String writeRequest() {
        if (bodyOut == null) {
            throw new IllegalStateException("setOutputSoapObject was not called");
        }
        StringBuilder sb = new StringBuilder(256);
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI)
                .append("\" xmlns:xsd=\"").append(XSD)
                .append("\" xmlns:soap=\"").append(ENV).append("\">");
        sb.append("<soap:Body>");
        String method = bodyOut.getName();
        String ns = bodyOut.getNamespace() == null ? "" : bodyOut.getNamespace();
        if (dotNet) {
            sb.append('<').append(method).append(" xmlns=\"").append(escape(ns, true)).append("\">");
        } else {
            method = "n0:" + method;
            sb.append('<').append(method).append(" xmlns:n0=\"").append(escape(ns, true)).append("\">");
        }
        // No parameter gets an xsi:type attribute here, and PropertyInfo.type is never read,
        // whereas ksoap2 adds a type to each parameter unless implicitTypes is set.
        for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
            PropertyInfo p = bodyOut.getPropertyInfo(i);
            if (p.value == null) {
                sb.append('<').append(p.name).append(" xsi:nil=\"true\" />");
            } else {
                sb.append('<').append(p.name).append('>')
                        .append(escape(String.valueOf(p.value), false))
                        .append("</").append(p.name).append('>');
            }
        }
        sb.append("</").append(method).append('>');
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString();
    }

    /**
     * Reads a reply document. The parser must be namespace aware and set to the document's
     * start.
     */
    public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        fault = null;
        responseRead = false;
        response = null;

        nextStartTag(parser);
        if (!"Envelope".equals(parser.getName())) {
            throw new XmlPullParserException("Expected soap:Envelope, found " + parser.getName(), parser, null);
        }
        int depth = parser.getDepth();
        while (nextChildStart(parser, depth)) {
            if ("Body".equals(parser.getName())) {
                readBody(parser);
                return;
            }
            skip(parser);
        }
        throw new XmlPullParserException("No soap:Body in the reply", parser, null);
    }

    private void readBody(XmlPullParser parser) throws XmlPullParserException, IOException {
        int bodyDepth = parser.getDepth();
        if (!nextChildStart(parser, bodyDepth)) {
            responseRead = true; // an empty body: a reply without a value
            return;
        }
        if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
            readFault(parser);
            return;
        }
        // The <XResponse> element: its first child element is the result.
        int responseDepth = parser.getDepth();
        responseRead = true;
        if (nextChildStart(parser, responseDepth)) {
            // ksoap2 would build a SoapObject for a result with child elements, but here all
            // nested text is joined into one SoapPrimitive, so a structured result comes back as
            // flat text.
            response = new SoapPrimitive(readText(parser));
        }
    }

    private void readFault(XmlPullParser parser) throws XmlPullParserException, IOException {
        String code = null;
        String reason = null;
        String detail = null;
        int depth = parser.getDepth();
        while (nextChildStart(parser, depth)) {
            String name = parser.getName();
            String text = readText(parser);
            if ("faultcode".equals(name)) {
                code = text;
            } else if ("faultstring".equals(name)) {
                reason = text;
            } else if ("detail".equals(name)) {
                detail = text;
            }
        }
        fault = new SoapFault(code, reason, detail);
    }

    // ---- pull-parser helpers ----

    private static void nextStartTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type = parser.getEventType();
        while (type != XmlPullParser.START_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Empty reply document", parser, null);
            }
            type = parser.next();
        }
    }

    /**
     * Moves to the next child start tag of the element open at parentDepth. Returns false,
     * positioned at that element's end tag, when it has no further child.
     */
    private static boolean nextChildStart(XmlPullParser parser, int parentDepth)
            throws XmlPullParserException, IOException {
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG && parser.getDepth() == parentDepth + 1) {
                return true;
            }
            if (type == XmlPullParser.END_TAG && parser.getDepth() == parentDepth) {
                return false;
            }
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Reply ended early", parser, null);
            }
        }
    }

    /** All text inside the current element (nested elements' text included); ends on its end tag. */
    private static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder sb = new StringBuilder();
        int depth = parser.getDepth();
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            } else if (type == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                return sb.toString();
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Reply ended early", parser, null);
            }
        }
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                return;
            }
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Reply ended early", parser, null);
            }
        }
    }

    /**
     * Escapes text for XML. A carriage return is written as a character reference so that it
     * survives the receiver's line-end normalisation; characters XML 1.0 does not allow at all
     * (other control characters, unpaired surrogates) are left out.
     */
    static String escape(String s, boolean attribute) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\r': sb.append("&#13;"); break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                default:
                    if (c == '\t' || c == '\n') {
                        sb.append(attribute ? (c == '\t' ? "&#9;" : "&#10;") : String.valueOf(c));
                    } else if (c < 0x20 || c == 0xFFFE || c == 0xFFFF) {
                        // not allowed in XML 1.0: left out
                    } else if (Character.isHighSurrogate(c)) {
                        if (i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1))) {
                            sb.append(c).append(s.charAt(++i));
                        }
                    } else if (Character.isLowSurrogate(c)) {
                        // unpaired: left out
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
