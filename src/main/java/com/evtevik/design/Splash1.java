/*
 * Shows a splash screen for three seconds, then opens the Disclaimer screen and closes itself. The
 * wait runs on its own thread started in onCreate. onDestroy interrupts that thread, and an
 * interrupted sleep skips the jump to Disclaimer.
 */
package com.evtevik.design;

import android.content.Intent;
import android.os.Bundle;

import com.evtevik.R;
import com.aswdc_standard.BaseSplashActivity;

public class Splash1 extends BaseSplashActivity {
    private Thread delayThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(createSplashBundle( getPackageName(),false,false,R.drawable.diploma_logo));


        delayThread = new Thread(this::delayThenOpen);
        delayThread.start();
    }

    // Leaving the splash (back, or a rotation that recreates it) interrupts the wait.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayThread.interrupt();
    }

    private void delayThenOpen() {
        try {

            Thread.sleep(3000);

            Intent i = new Intent(this, Disclaimer.class);
              startActivity(i);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
