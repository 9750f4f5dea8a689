/*
 * Checks the launch path: Splash1 opens Disclaimer and finishes, and Disclaimer's Continue opens
 * Home with the app title. A second test destroys the splash before its delay runs out and checks
 * that it then opens nothing.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.evtevik.design.Disclaimer;
import com.evtevik.design.Home;
import com.evtevik.design.Splash1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensDisclaimerWithItsTextAndContinueOpensHome() {
        Activity splash = AppRunner.start(Splash1.class, null);
        Activity disclaimer = AppRunner.next(splash);
        assertTrue(disclaimer instanceof Disclaimer);
        assertTrue(splash.isFinishing());
        assertTrue(AppRunner.screen(disclaimer).contains("unofficial guide"));

        ((Button) disclaimer.findViewById(R.id.notice_btn_continue)).performClick();
        Activity home = AppRunner.next(disclaimer);
        assertTrue(home instanceof Home);
        assertEquals("Diploma Engineering Admission", home.getTitle().toString());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() throws InterruptedException {
        // The activity goes through its whole lifecycle up to destroy before any delay has passed.
        Activity splash = Robolectric.buildActivity(Splash1.class).setup().pause().stop().destroy().get();
        // 3.5 seconds of real time lets the splash's delay run out; waitUntil follows so any
        // delayed start has its chance before the check.
        Thread.sleep(3500);
        AppRunner.waitUntil(() -> true);
        // peek leaves the queue as it is; null means nothing was started after the destroy.
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
    }
}
