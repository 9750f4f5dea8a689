/*
 * Chains the first screens as a user would and prints the text form of each, for reading rather
 * than asserting. Disclaimer is reached as the screen after Splash1, and settle is called before
 * its text is printed.
 */
package com.evtevik;

import android.app.Activity;

import com.evtevik.design.Splash1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, with the SOAP stand-in server running, and prints each
 * screen it reaches: Splash1, Disclaimer, and after its Continue button, Home. Run it with
 * mvn test -Dtest=StartApp (the README); the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server stays up for all three screens and stops when the try block ends, even if a
        // step throws.
        try (SoapServer server = new SoapServer()) {
            Activity screen = AppRunner.start(Splash1.class, null);
            System.out.println(AppRunner.screen(screen));
            screen = AppRunner.next(screen);
            AppRunner.settle();
            System.out.println(AppRunner.screen(screen));
            // Continue on Disclaimer leads to Home, the third screen printed.
            screen.findViewById(R.id.notice_btn_continue).performClick();
            screen = AppRunner.next(screen);
            System.out.println(AppRunner.screen(screen));
        }
    }
}
