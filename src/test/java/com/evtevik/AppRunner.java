/*
 * Drives activities under Robolectric. start builds one through setup, next starts whatever a
 * screen launched, and waitUntil and settle run the main looper until a condition holds. row and
 * screen turn views into text that the tests compare. Both readers walk the view tree depth first,
 * so the text order follows the layout's child order.
 */
package com.evtevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

/** Plays the host's part for tests and the launcher: starts screens and reads what they show. */
public final class AppRunner {

    private AppRunner() {
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits (running the main thread's work) until the screen has started another, and starts it. */
    public static Activity next(Activity from) {
        // peek leaves the intent queued and get then takes it, so each call consumes one started
        // intent, and a second call waits for the next one.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The intent must name its component: the class is loaded by that name and started
            // with the same intent, extras included.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main thread's work until the condition holds; background tasks run meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 15 seconds. The main looper is idled before every check, so even a
        // condition that is already true costs one idle pass.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no progress dialog shows: the screen's background task has answered. */
    public static void settle() {
        // This also holds when no dialog was ever shown, since null is no ProgressDialog.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The texts one list row shows, joined by " / ". */
    public static String row(Activity screen, int listId, int i) {
        ListView list = screen.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        // The adapter builds a fresh row view for position i, so the row can be read even if the
        // list was never laid out.
        rowTexts(list.getAdapter().getView(i, null, list), sb);
        return sb.toString();
    }

    private static void rowTexts(View v, StringBuilder sb) {
        // Visibility is checked only on text views: a hidden group is still walked, but a hidden
        // text inside it is skipped.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(sb.length() > 0 ? " / " : "").append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                rowTexts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The screen's title and every text it shows, one a line. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder("[" + activity.getTitle() + "]\n");
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // Here a hidden view hides its whole subtree, unlike in rowTexts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            String url = ((WebView) view).getUrl();
            if (page != null) {
                // Tags turn into spaces and runs of whitespace collapse, so a bold Rank followed
                // by a line break and 4 comes out as Rank 4.
                sb.append(page.data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('\n');
            } else if (url != null) {
                sb.append(url).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
