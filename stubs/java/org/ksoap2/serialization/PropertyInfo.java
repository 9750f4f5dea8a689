// Stand-in for ksoap2's PropertyInfo: a small working replacement, written for this app.
// One named parameter of a SOAP request: its element name, its value and its declared type.
package org.ksoap2.serialization;

public class PropertyInfo {

    /** The element name the parameter is written under. */
    public String name;
    /** The value; written as its toString() text, or as xsi:nil when null. */
    public Object value;
    /** The declared type (String.class, Integer.class, ...). */
    public Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
