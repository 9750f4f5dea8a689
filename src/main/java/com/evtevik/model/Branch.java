/*
 * Plain holder that is Serializable, so a whole picked list can go into an intent extra. selected
 * is the flag BranchCheckAdapter reads to check a row, and setBranchId and getBranchId use the
 * field id.
 */
package com.evtevik.model;

import java.io.Serializable;

/**
 * A branch in the branch picker; passed between screens in intents.
 */
public class Branch implements Serializable {
    private int id;
    private String name;
    private boolean selected;

    public int getBranchId() {
        return id;
    }


    public void setBranchId(int id) {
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
