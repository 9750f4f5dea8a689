/*
 * Holds only a name. CityQueryHelper fills it from a query's city column and prefixes "", so the
 * name it sets is never null.
 */
package com.evtevik.model;

/**
 * A city label in the bank and help center city lists.
 */
public class City {
    private String name;

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }
}
