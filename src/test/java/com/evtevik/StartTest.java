package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.evtevik.design.Disclaimer;
import com.evtevik.design.Home;
import com.evtevik.design.Splash1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
