// Stand-in for ksoap2's SoapFault: a small working replacement, written for this app.
// The envelope raises it from getResponse() when the reply's SOAP body holds a soap:Fault.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    /** The fault's faultcode text, for example "soap:Server". */
    public String faultcode;
    /** The fault's faultstring text, the human-readable reason. */
    public String faultstring;
    /** The text content of the fault's detail element, or null when it has none. */
    public String detail;

    /**
     * Real ksoap2 has no such constructor and keeps detail as a parsed node, not as text.
     */
    public SoapFault(String faultcode, String faultstring, String detail) {
        this.faultcode = faultcode;
        this.faultstring = faultstring;
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
