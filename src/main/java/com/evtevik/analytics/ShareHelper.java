/*
 * Holds five string fields, each starting empty, and a share method whose body is empty.
 */
package com.evtevik.analytics;

import android.app.Activity;

public class ShareHelper {

    String title = "";
    String message = "";
    String link = "";
    String imageUrl = "";
    String footer = "";

    public void share(Activity activity, String title, String message) {
    }
}
