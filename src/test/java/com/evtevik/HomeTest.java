/*
 * Drives Home and its Q & A screen in Robolectric and checks what each control does: notice
 * buttons show dialogs, menu items start the developer screen, a share chooser or a store link,
 * phone views start dial intents, and back must be pressed twice to exit. Every check reads what
 * the activity handed to Robolectric's shadows, either the latest dialog or the next started
 * intent, taken in the same order the clicks made them.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.evtevik.design.DeveloperActivity;
import com.evtevik.design.Home;
import com.evtevik.design.Qa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reads the text of whichever dialog was shown last, so a caller must click first; it fails if
     * that dialog is already closed, and throws NullPointerException if no dialog has been shown.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps each number view (letting the click debounce clear) and checks it dials that number. */
    private static void assertDials(Activity screen, int[] ids, String first) {
        for (int i = 0; i < ids.length; i++) {
            screen.findViewById(ids[i]).performClick();
            AppRunner.waitUntil(() -> true);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // one its own click started; a click that started nothing gives null and the next line
            // throws.
            Intent dial = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // Numbers are consecutive from first: with 9000000001, index 2 must dial
            // tel:9000000003. Long is needed because ten such digits overflow int.
            assertEquals("tel:" + (Long.parseLong(first) + i), dial.getDataString());
        }
    }

    @Test
    public void homeShowsNoticesMenuScreensDialsAndExitsOnSecondBack() {
        Home home = AppRunner.start(Home.class, null);
        // Each notice button replaces the latest dialog, so each message check must follow its own
        // click.
        home.findViewById(R.id.merit).performClick();
        assertTrue(dialogMessage().contains("declared Merit List"));
        home.findViewById(R.id.bankbranch).performClick();
        assertTrue(dialogMessage().startsWith("Due to Covid-19 there will not be pin distribution"));

        // clickMenuItem runs the options-menu handler without opening the menu; AppRunner.next
        // then takes the screen that Home started.
        shadowOf(home).clickMenuItem(R.id.developer);
        Activity developer = AppRunner.next(home);
        assertTrue(developer instanceof DeveloperActivity);
        assertTrue(AppRunner.screen(developer).contains("Prof. Alex Carter\nProf. Sam Rivera\n"));

        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Suggest to Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share intent travels inside the chooser as EXTRA_INTENT, so its type and text are
        // read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Android: http://app-link.example/android"));

        shadowOf(home).clickMenuItem(R.id.otherapp);
        // Only the store address up to the id parameter is checked; the id itself is not.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/developer?id="));

        // Home carries the first four Q & A number views itself, dialling 9000000001 to
        // 9000000004.
        assertDials(home, new int[] {R.id.qa_tv_phone1_value, R.id.qa_tv_phone2_value,
                R.id.qa_tv_phone3_value, R.id.qa_tv_phone4_value}, "9000000001");

        // The first back only warns with a toast and leaves Home running; the second one finishes
        // it.
        home.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void otherAppsOfflineShowsTheConnectionErrorInstead() {
        Home home = AppRunner.start(Home.class, null);
        // A null active network makes the app's connectivity check see no connection, so the menu
        // item must show the error dialog and start nothing.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        shadowOf(home).clickMenuItem(R.id.otherapp);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Connection Problem\nCheck Your Internet Connection", dialogMessage());
    }

    @Test
    public void qaNumbersDialWhatTheyShow() {
        Activity home = AppRunner.start(Home.class, null);
        home.findViewById(R.id.qa).performClick();
        Activity qa = AppRunner.next(home);
        assertTrue(qa instanceof Qa);
        // Qa has a fifth number, so the same run goes on to 9000000005.
        assertDials(qa, new int[] {R.id.qa_tv_phone1_value, R.id.qa_tv_phone2_value, R.id.qa_tv_phone3_value,
                R.id.qa_tv_phone4_value, R.id.qa_tv_phone5_value}, "9000000001");
    }
}
