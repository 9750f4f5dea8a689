/*
 * Static helpers that need only a Context: a per-install id kept in the private "device"
 * preferences, a connectivity check, dial and e-mail intents, and amount formatting.
 */
package com.evtevik.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.text.DecimalFormat;
import java.util.UUID;

/**
 * Small helpers shared by the screens: the device id sent with questions, the network check,
 * dialing, e-mail and amounts.
 */
public class AppUtils {

    /**
     * The id this install sends as IMEI. Made once and kept, so registration, asking and listing
     * one's questions all send the same value.
     */
    public static String getImei(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String imei = prefs.getString("imei", null);
        // Only the first call finds no stored value; it saves a random UUID with apply(), which
        // writes to disk in the background but updates the in-memory preferences at once, so a
        // call right after still reads the same id.
        if (imei == null) {
            imei = UUID.randomUUID().toString();
            prefs.edit().putString("imei", imei).apply();
        }
        return imei;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return netInfo != null && netInfo.isConnected();
    }

    public static void dial(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    public static void sendEmail(Context context, String email) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim())));
    }

    /**
     * Drops a zero fraction, so 45000.0 gives "45000".
     */
    public static String format(double amount) {
        // At most two decimals are kept and trailing zeros are dropped, so 2.50 gives "2.5".
        return new DecimalFormat("0.##").format(amount);
    }
}
