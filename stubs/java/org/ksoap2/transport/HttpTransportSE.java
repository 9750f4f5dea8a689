// Stand-in for ksoap2's HttpTransportSE: a small working replacement, written for this app.
// POSTs the envelope's SOAP 1.1 request over HTTP(S) with HttpURLConnection and hands the reply,
// read with an org.xmlpull parser, back to the envelope.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one SOAP request per call over HttpURLConnection and parses the reply, or an HTTP 500
 * reply that looks like XML, back into the envelope; it keeps only the URL and uses fixed
 * 20-second connect and read timeouts.
 */
public class HttpTransportSE {

    private static final int TIMEOUT_MS = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Sends the envelope's request with the given SOAPAction and reads the reply into the
     * envelope. A reply with HTTP 500 is read too, since SOAP services send faults that way.
     *
     * @throws IOException on a network failure, a timeout, or any other HTTP status
     * @throws XmlPullParserException when the reply is not a SOAP envelope
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope)
            throws IOException, XmlPullParserException {
        byte[] request = envelope.writeRequest().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Always the SOAP 1.1 content type, whatever the envelope's version, unlike ksoap2,
            // which sends application/soap+xml for a SOAP 1.2 envelope.
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            connection.setRequestProperty("Accept", "text/xml");
            connection.setFixedLengthStreamingMode(request.length);

            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
                out.flush();
            } finally {
                out.close();
            }

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);

            if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && looksLikeXml(connection, reply)) {
                parse(reply, envelope); // a soap:Fault
                return;
            }
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP request failed, HTTP status: " + status
                        + (reply.length > 0 ? " - " + snippet(reply) : ""));
            }
            if (reply.length == 0) {
                throw new IOException("HTTP " + status + " with an empty reply");
            }
            parse(reply, envelope);
        } finally {
            connection.disconnect();
        }
    }

    private static void parse(byte[] reply, SoapSerializationEnvelope envelope)
            throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        // null: the encoding comes from the document's declaration, UTF-8 when it has none.
        parser.setInput(new ByteArrayInputStream(reply), null);
        envelope.parse(parser);
    }

    private static boolean looksLikeXml(HttpURLConnection connection, byte[] reply) {
        if (reply.length == 0) {
            return false;
        }
        String type = connection.getContentType();
        if (type != null) {
            return type.toLowerCase().contains("xml");
        }
        for (byte b : reply) {
            if (b == ' ' || b == '\t' || b == '\r' || b == '\n') {
                continue;
            }
            return b == '<';
        }
        return false;
    }

    private static String snippet(byte[] reply) {
        String text = new String(reply, StandardCharsets.UTF_8);
        return text.length() > 200 ? text.substring(0, 200) + "..." : text;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
