/*
 * Plain holder. meritNo starts at -1, so an instance that setMeritNo never touched reports no row
 * found, while pcmMarks starts at 0.
 */
package com.evtevik.model;

/**
 * A MST_Merit row: PCM marks and merit number; a merit number of -1 means no row was found.
 */
public class Merit {
    private int pcmMarks;
    private int meritNo = -1;

    public int getPcmMarks() {
        return pcmMarks;
    }


    public void setPcmMarks(int pcmMarks) {
        this.pcmMarks = pcmMarks;
    }


    public int getMeritNumber() {
        return meritNo;
    }

    public void setMeritNo(int meritNo) {
        this.meritNo = meritNo;
    }
}
