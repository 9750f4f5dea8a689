/*
 * Base class of shared helpers for activities: an adaptive Google Mobile Ads banner placed into a
 * container with id adView_container, progress and alert dialogs, toasts and a snackbar, a
 * connectivity check, and a crash handler that sends stack traces to the Disclaimer screen. The
 * only shared state is progressDialog, which showProgress creates once and reuses and
 * dismissProgress hides. dispatchTouchEvent and onOptionsItemSelected apply to every subclass: a
 * finger lifted outside a focused EditText hides the keyboard, and the action-bar home item
 * finishes the activity. The update dialog sends Update through openPlayStore, which also finishes
 * the activity.
 */
package com.evtevik.design;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evtevik.R;
import com.evtevik.callback.ClickCallback;
import com.evtevik.util.AdStateTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgress call, then reused; dismissProgress checks for null before
     * touching it.
     */
    ProgressDialog progressDialog;

    /**
     * Banner width in dp is the screen width in pixels divided by density, truncated. For example,
     * 1080 px at density 2.75 gives 392.72, so 392 dp. The method returns the adaptive size for
     * that width in the current orientation.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The market: scheme opens the store app. If nothing handles it, ActivityNotFoundException
     * sends the same listing to the web URL instead. In both cases the dialog is dismissed and
     * this activity finishes afterwards, so pressing Update closes the screen.
     */
    private void openPlayStore(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evtevik"));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evtevik")));
        }
        dialog.dismiss();
        finish();
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden. Any exception thrown
     * while dismissing is printed, not rethrown.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view that currently has focus in this window.
        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Returns true whenever the system reports an active network; that network's connection state
     * is not checked.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return netInfo != null;
    }

    /**
     * bannerAdUnitId is a string resource id, resolved through getString into the ad unit id. The
     * current layout must contain a FrameLayout with id adView_container. The new AdView is added
     * to it, and the listener below then decides the container's visibility.
     */
    public void loadAdBanner(int bannerAdUnitId) {
        final FrameLayout adContainer = findViewById(R.id.adView_container);

        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(bannerAdUnitId));
        adContainer.addView(adView);

        // Every request built here carries the same two test devices and the same keyword list.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("57DD62402ACC4A2E2850C99C73A72E72")
                .addKeyword("refinanced second mortgages")
                .addKeyword("remortgage with bad credit")
                .addKeyword("Cricket")
                .addKeyword("Football")
                .addKeyword("Worldcup")
                .addKeyword("mortgage")
                .addKeyword("personal injury attorney")
                .addKeyword("emi")
                .addKeyword("dui defense attorney")
                .addKeyword("auto insurance price quotes")
                .addKeyword("buy car insurance online")
                .addKeyword("consolidate graduate student loans")
                .addKeyword("cheapest homeowner loans")
                .addKeyword("consolidate graduate student loans")
                .addKeyword("home equity line of credit")
                .addKeyword("bad credit home buyer")
                .addKeyword("personal  injury lawyer")
                .addKeyword("car donation centers")
                .addKeyword("criminal justice degrees online")
                .addKeyword("hosting ms exchange")
                .addKeyword("personal injury claim")
                .addKeyword("best conference call service")
                .addKeyword("conference calls toll free")
                .addKeyword("cheap online trading")
                .addKeyword("stock trades online")
                .addKeyword("crm software programs")
                .addKeyword("help desk software cheap")
                .addKeyword("raid server data recovery")
                .addKeyword("hard drive recovery laptop")
                .addKeyword("zero apr balance transfer")
                .addKeyword("credit card balance transfer zero interest")
                .addKeyword("business electricity price comparison")
                .addKeyword("switch gas and electricity suppliers")
                .addKeyword("criminal justice online classes")
                .addKeyword("online classes business administration")
                .addKeyword("alcohol rehab centers")
                .addKeyword("crack rehab centers")
                .addKeyword("mesothelioma treatment options")
                .addKeyword("drug treatment centers")
                .addKeyword("cordblood bank")
                .addKeyword("store umbilical cord blood")
                .addKeyword("free online courses")
                .addKeyword("online classes")
                .addKeyword("Wallpapers")
                .addKeyword("free online courses with certificates")
                .addKeyword("online songs")
                .build();
        // Size and unit id are both set before loadAd, as the ads library requires; the size comes
        // from computeAdSize.
        adView.setAdSize(computeAdSize());
        adView.loadAd(adRequest);

        // The tracker is given the container, and the listener registered next sets the
        // container's visibility from the tracker's callbacks.
        final AdStateTracker adStateTracker = new AdStateTracker(adContainer);
        adStateTracker.setListener(new AdStateTracker.AdListener() {
            // Showing is delayed 100 ms through a Handler on the calling thread's looper.
            // Suppression is then checked on the UI thread, so if the tracker is suppressed when
            // the delay ends, the container stays as it is.
            @Override
            public void onAdLoaded() {
                // wait 100ms before showing the container
                new Handler().postDelayed(() -> showWhenLoaded(adStateTracker, adContainer), 100);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // A failed load sets the container to GONE, so it takes no layout space.
                adContainer.setVisibility(View.GONE);
            }

            private void showWhenLoaded(AdStateTracker adStateTracker, FrameLayout adContainer) {
                runOnUiThread(() -> {
                    if (!adStateTracker.isSuppressed()) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Both the base URL and the history URL are null; the MIME type names UTF-8 so non-ASCII text
     * in html decodes correctly.
     */
    public void loadHtml(WebView wv, String html) {
        wv.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);
    }

    /**
     * Shows the up arrow; tapping it reaches onOptionsItemSelected, which finishes the activity.
     */
    public void enableHomeUp() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * A null title or message leaves that part out, and a null label leaves out its button. Each
     * button dismisses the dialog before calling the callback; with a null callback the buttons
     * only dismiss. With both labels null the dialog has no buttons and closes only by being
     * cancelled.
     */
    public void showAlertDialog(String title, String message,
                                String positiveLabel, String negativeLabel,
                                ClickCallback callback) {
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);

        if (title != null) {
            dialog_builder.setTitle(title);
        }
        if (message != null) {
            dialog_builder.setMessage(message);
        }

        if (positiveLabel != null) {
            dialog_builder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onPositive();
                    }
                }
            });
        }

        if (negativeLabel != null) {
            dialog_builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onNegative();
                    }
                }
            });
        }

        AlertDialog dialog = dialog_builder.create();        // Creating Dialog
        dialog.show();
    }

    /**
     * With finishOnOk true, pressing OK ends this activity. The dialog stays cancelable, so
     * dismissing it with back does not finish.
     */
    void showConnectionError(final boolean finishOnOk) {
        AlertDialog.Builder connectionErrorDialog = new AlertDialog.Builder(this);
        connectionErrorDialog.setMessage("Connection Problem\nCheck Your Internet Connection");
        connectionErrorDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnOk) {
                            finish();
                        }
                    }
                });
        connectionErrorDialog.show();
    }

    /**
     * Creates the spinner dialog once and reuses it. The message and flags are applied only when
     * it is not showing, so a second call while it is visible keeps the first message. The user
     * cannot cancel it, so dismissProgress must be called to hide it.
     */
    public void showProgress(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back and outside taps cannot cancel the dialog, so the user must press a button. When
     * mandatory is true, the Skip button is hidden after show, because AlertDialog creates its
     * buttons only once shown and getButton returns null before that.
     */
    void showUpdateDialog(boolean mandatory, final SkipListener skipListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.update_message));
        builder.setPositiveButton("Update",
                (dialog, which) -> openPlayStore(dialog, which));
        builder.setNegativeButton("Skip",
                (dialog, which) -> {
                    if (skipListener != null) {
                        skipListener.onSkip();
                    }
                    dialog.dismiss();
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        if (mandatory) {
            Button btn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Focus is read before the event is passed on, so a tap that moves focus away from an EditText
     * still counts. w is read again afterwards because dispatching may have changed focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the parent coordinates that getLeft and getTop
            // use. Example: a view at screen x 100 with left 20 in its parent, touched at raw x
            // 50, gives x = 50 + 20 - 100 = -30. That is left of 20, so the touch is outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Only an ACTION_UP outside the focused view's bounds hides the keyboard; down and
            // move events, or touches inside the view, leave it open.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                hideKeyboard();
            }
        }
        return ret;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and the event still goes to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The action's listener does nothing, but Snackbar dismisses itself when its action is tapped,
     * so the close action only hides the message.
     */
    public void showSnackBar(View view) {
        Snackbar sb = Snackbar.make(view, getResources().getString(R.string.press_back_again), Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
        sb.show();
    }

    /**
     * Called by the update dialog's Skip button before the dialog closes.
     */
    public interface SkipListener {
        void onSkip();
    }

    /**
     * Being an inner class, finish() here ends the enclosing activity. The trace is printed to
     * stderr and put into the intent that opens Disclaimer, twice, once with a prefix and once raw.
     */
    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Context from which the Disclaimer activity is started.
         */
        private final Context context;
        private final Class<?> cls;

        public CrashHandler(Context context, Class<?> cls) {
            this.context = context;
            this.cls = cls;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {

            // The trace is rendered once into a string buffer, then reused for the stderr print
            // and for both intent extras.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.err.println(sw);

            Intent intent = new Intent(context, Disclaimer.class);
            String s = sw.toString();
            intent.putExtra("uncaughtException",
                    "Exception is: " + sw.toString());
            intent.putExtra("stacktrace", s);
            context.startActivity(intent);
            finish();
        }
    }
}
