// Stand-in for ksoap2's SoapPrimitive: a small working replacement, written for this app.
// A simple value read from a SOAP reply: the text of one element.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    /**
     * Unlike ksoap2's namespace, name and value constructor, this one takes only the text.
     */
    public SoapPrimitive(String value) {
        this.value = value == null ? "" : value;
    }

    /** The element's text. */
    @Override
    public String toString() {
        return value;
    }
}
