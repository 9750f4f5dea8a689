/*
 * Listener with one method for each answer of a two-way choice, positive or negative.
 */
package com.evtevik.callback;

public interface ClickCallback {

    public void onPositive();

    public void onNegative();

}
