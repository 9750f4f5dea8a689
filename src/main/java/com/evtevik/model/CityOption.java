/*
 * Plain holder that is Serializable, so a picked list can travel in an intent. CutoffSearchHelper
 * reads only getName from it and quotes each name into a CityName IN list. setCityId and getCityId
 * use the field id.
 */
package com.evtevik.model;

import java.io.Serializable;

/**
 * A city in the city picker; passed between screens in intents.
 */
public class CityOption implements Serializable {
    private int id;
    private String name;
    private boolean selected;

    public int getCityId() {
        return id;
    }


    public void setCityId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
