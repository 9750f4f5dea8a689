// Stand-in for ksoap2's SoapPrimitive: a small working replacement, written for this app.
// A simple value read from a SOAP reply: the text of one element.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value == null ? "" : value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** The element's text. */
    @Override
    public String toString() {
        return value;
    }
}
