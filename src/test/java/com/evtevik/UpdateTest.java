/*
 * Checks the data update that runs when the server's database version is above the local one, 71
 * in the seed data. The tests go from Splash1 through Disclaimer to Update and on to Home, then
 * read the local version through AppVersionDbHelper and a disclaimer text through DisclaimerHelper
 * to see whether a reload was applied or everything was left as it was.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evtevik.UpdateGetData.Update;
import com.evtevik.database.AppVersionDbHelper;
import com.evtevik.database.DisclaimerHelper;
import com.evtevik.design.Disclaimer;
import com.evtevik.design.Home;
import com.evtevik.design.Splash1;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Opens its own helper on the application context and closes it after reading, so no
     * connection stays open between checks.
     */
    private static int localVersion() {
        AppVersionDbHelper versions = new AppVersionDbHelper(RuntimeEnvironment.getApplication());
        int version = versions.getAppVersion();
        versions.close();
        return version;
    }

    @Test
    public void newerServerDatabaseIsLoadedOnceAndItsRowsShow() throws Exception {
        // Raising the server's database version to 72 puts the local 71 behind, so Disclaimer goes
        // on to Update.
        try (SoapServer server = SoapServer.swapped("\"AndroidDatabaseVersion\": 71", "\"AndroidDatabaseVersion\": 72")) {
            Activity disclaimer = AppRunner.next(AppRunner.start(Splash1.class, null));
            Activity update = AppRunner.next(disclaimer);
            assertTrue(update instanceof Update);
            Activity home = AppRunner.next(update);
            assertTrue(home instanceof Home);
            // After the reload the local version matches the server's 72.
            assertEquals(72, localVersion());

            home.findViewById(R.id.college).performClick();
            Activity colleges = AppRunner.next(home);
            ((EditText) colleges.findViewById(R.id.allbranch_tv_search)).setText("Server");
            AppRunner.waitUntil(() -> AppRunner.screen(colleges).contains("Server Polytechnic"));

            // The next start finds the local version level with the server's and stays.
            Activity again = AppRunner.start(Disclaimer.class, null);
            AppRunner.settle();
            assertNull(Shadows.shadowOf(again).peekNextStartedActivity());
        }
    }

    @Test
    public void statementThatFailsMidReloadLeavesTablesAndVersionAsTheyWere() throws Exception {
        // Text read before the update, to compare with afterwards.
        DisclaimerHelper disclaimers = new DisclaimerHelper(RuntimeEnvironment.getApplication());
        String before = disclaimers.getDisclaimer();
        // Besides the version bump, one INSERT is pointed at MST_Rounds instead of MST_Round, so
        // the reload fails partway through.
        try (SoapServer server = SoapServer.swapped("\"AndroidDatabaseVersion\": 71", "\"AndroidDatabaseVersion\": 72",
                "INTO MST_Round (", "INTO MST_Rounds (")) {
            Activity update = AppRunner.next(AppRunner.next(AppRunner.start(Splash1.class, null)));
            assertTrue(update instanceof Update);
            // A failed reload still ends on Home.
            assertTrue(AppRunner.next(update) instanceof Home);
        }
        // The same disclaimer text and version 71 show that nothing of the partial reload stayed.
        assertEquals(before, disclaimers.getDisclaimer());
        assertEquals(71, localVersion());
        disclaimers.close();
    }

    @Test
    public void failedFetchLeavesTablesAsTheyWereAndGoesHome() {
        DisclaimerHelper disclaimers = new DisclaimerHelper(RuntimeEnvironment.getApplication());
        String before = disclaimers.getDisclaimer();
        // Sets Disclaimer's static server version directly in place of a version check; with no
        // server started, Update's fetch fails.
        Disclaimer.databaseVersion = 72;
        Activity update = AppRunner.start(Update.class, null);
        assertTrue(AppRunner.next(update) instanceof Home);
        // The failed fetch still goes to Home, and the tables and version 71 stay as they were.
        assertEquals(before, disclaimers.getDisclaimer());
        assertEquals(71, localVersion());
        disclaimers.close();
    }
}
