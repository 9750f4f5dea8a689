/*
 * Runs the SOAP-backed screens in Robolectric in three settings: with SoapServer on a copy of the
 * seed data, with a bare ServerSocket bound to the service port so the test can see that no
 * request arrives, and with neither, where connections to the port fail. Each test builds the
 * screen chain it needs through the helpers at the bottom: checked runs Disclaimer's version
 * check, openFromQa walks Home and Q & A, fill and register set up a registration, and call asks
 * the server directly what it kept. Dialogs and started activities are read back through
 * Robolectric's shadows.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtevik.UpdateGetData.Update;
import com.evtevik.database.RegistrationDbHelper;
import com.evtevik.design.Answer;
import com.evtevik.design.CommonHTML;
import com.evtevik.design.Disclaimer;
import com.evtevik.design.Home;
import com.evtevik.design.News_Detail;
import com.evtevik.design.Registration;
import com.evtevik.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** Issue 4: the screens that talk to the SOAP service, run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Test
    public void dashboardMessageFromTheVersionCheckShowsOnHomeAndOpensTheAnnouncement() throws Exception {
        Activity home;
        // swapped with no pairs serves the seed data unchanged; the server closes before the
        // banner is checked, so Home must already hold the message.
        try (SoapServer server = SoapServer.swapped()) {
            Activity disclaimer = AppRunner.start(Disclaimer.class, null);
            AppRunner.settle();
            disclaimer.findViewById(R.id.notice_btn_continue).performClick();
            home = AppRunner.next(disclaimer);
        }
        View banner = home.findViewById(R.id.dashboard_web);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(AppRunner.screen(home).contains("Merit list declared. Choice filling opens on 1 July."));
        // A single down touch at (1, 1) is enough for the banner to open the announcement.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Activity page = AppRunner.next(home);
        assertTrue(page instanceof CommonHTML);
        assertEquals("[Latest Announcement]\nMerit list declared. Choice filling opens on 1 July.\nLatest Announcement\n",
                AppRunner.screen(page));
    }

    @Test
    public void versionCheckForcesOrOffersTheUpdateAndOpensTheDataUpdate() throws Exception {
        // The app version above 71: the update dialog with no Skip, whatever the database version.
        Disclaimer disclaimer = checked("\"AndroidAppVersion\": 71", "\"AndroidAppVersion\": 72",
                "\"AndroidDatabaseVersion\": 71", "\"AndroidDatabaseVersion\": 72");
        // Each checked call leaves its Disclaimer and dialog in place after its server stops, so
        // the latest dialog is the one this check raised.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(disclaimer.getString(R.string.update_message), message(dialog));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Nothing starts while the forced dialog is up, not even the data update the raised
        // database version would call for.
        assertNull(shadowOf(disclaimer).getNextStartedActivity());

        // Only the soft version above 71: Skip shows; with the database up to date it only closes.
        disclaimer = checked("\"AndroidAppVersionSoft\": 71", "\"AndroidAppVersionSoft\": 72");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // press clicks Skip and lets the click's work run before the checks.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(disclaimer).getNextStartedActivity());
        assertFalse(disclaimer.isFinishing());

        // Skip with the local database (71) behind the server's opens the data update.
        disclaimer = checked("\"AndroidAppVersionSoft\": 71", "\"AndroidAppVersionSoft\": 72",
                "\"AndroidDatabaseVersion\": 71", "\"AndroidDatabaseVersion\": 72");
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // The started intent names Update by its class name.
        assertEquals(Update.class.getName(), shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName());

        // No newer app: the database behind opens the update at once.
        disclaimer = checked("\"AndroidDatabaseVersion\": 71", "\"AndroidDatabaseVersion\": 72");
        assertEquals(Update.class.getName(), shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName());
        // Disclaimer finishes when it hands over to Update.
        assertTrue(disclaimer.isFinishing());

        // A message of 10 characters or fewer leaves Home's banner hidden.
        disclaimer = checked("<b>Merit list declared.</b> Choice filling opens on 1 July.", "Short note");
        // With nothing newer, Disclaimer starts nothing on its own and waits for Continue.
        assertNull(shadowOf(disclaimer).getNextStartedActivity());
        disclaimer.findViewById(R.id.notice_btn_continue).performClick();
        assertEquals(View.GONE, AppRunner.next(disclaimer).findViewById(R.id.dashboard_web).getVisibility());
    }

    @Test
    public void whatsappRowOpensTheServersGroupLink() throws Exception {
        // Changing the group link in the data shows that the link opened is the server's, not one
        // held by the app.
        try (SoapServer server = SoapServer.swapped("https://chat.example/join/diploma-admission", "https://chat.example/join/g2")) {
            Home home = AppRunner.start(Home.class, null);
            home.findViewById(R.id.llWhatsapp).performClick();
            // The link arrives after a server call, so the test waits until Home has started
            // something.
            AppRunner.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://chat.example/join/g2", view.getDataString());
        }
    }

    @Test
    public void newsListsItemsWithTheirDatesAndATapOpensTheDetail() throws Exception {
        try (SoapServer server = SoapServer.swapped()) {
            Home home = AppRunner.start(Home.class, null);
            home.findViewById(R.id.news).performClick();
            Activity news = AppRunner.next(home);
            AppRunner.settle();
            // Items come newest first, each with its date, its title and a › marker.
            assertEquals("[Latest News]\nLatest News\n"
                    + "27-Jun-2024\nChoice filling opens on 1 July\n›\n"
                    + "25-Jun-2024\nProvisional merit list published\n›\n"
                    + "20-Jun-2024\nHelp centers open on Sunday\n›\nLatest News\n", AppRunner.screen(news));
            // Row 0 has no link, so it opens the detail screen.
            tap(news, R.id.latestnews_list1, 0);
            Activity detail = AppRunner.next(news);
            AppRunner.settle();
            assertEquals("[News Detail]\nNews\nChoice filling opens on 1 July\n"
                    + "Round 1 choice filling runs from 1 July to 5 July. Fill in as many choices as you can.\nNews Detail\n",
                    AppRunner.screen(detail));

            // A crash on a news screen opens Disclaimer with the trace.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("broken"));
            // The handler started Disclaimer from the detail screen, passing the trace text as the
            // stacktrace extra.
            Intent crash = shadowOf(detail).getNextStartedActivity();
            assertEquals(Disclaimer.class.getName(), crash.getComponent().getClassName());
            assertTrue(crash.getStringExtra("stacktrace").contains("IllegalStateException: broken"));

            // An id the server has no item for leaves the detail as laid out.
            Activity none = AppRunner.start(News_Detail.class, new Intent().putExtra("id", 999));
            AppRunner.settle();
            assertEquals("[News Detail]\nNews\nNews Detail\n", AppRunner.screen(none));
        }
    }

    @Test
    public void newsTapOpensTheLinkOnlyWhenTheItemHasOne() throws Exception {
        try (SoapServer server = SoapServer.swapped()) {
            // Started directly, without Home, since only the list is needed.
            Activity news = AppRunner.start(com.evtevik.design.Latest_News.class, null);
            AppRunner.settle();
            tap(news, R.id.latestnews_list1, 1);
            // Row 1 has a link, so it opens as ACTION_VIEW instead of the detail.
            Intent link = shadowOf(news).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://admission.example/merit-list", link.getDataString());
            tap(news, R.id.latestnews_list1, 2);
            // Row 2 has none, so News_Detail opens with the item's id, 103.
            Intent detail = shadowOf(news).getNextStartedActivity();
            assertEquals(News_Detail.class.getName(), detail.getComponent().getClassName());
            assertEquals(103, detail.getIntExtra("id", 0));

            // A link that no installed app opens leaves the list as it is.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            tap(news, R.id.latestnews_list1, 1);
            // With checkActivities on, no activity resolves the link, so nothing is queued and the
            // list stays open.
            assertNull(shadowOf(news).getNextStartedActivity());
            assertFalse(news.isFinishing());
        }
    }

    @Test
    public void registrationFromAskQuestionIsSentToTheServerAndStoredOnTheDevice() throws Exception {
        try (SoapServer server = SoapServer.swapped()) {
            // With no registration stored, Ask Question first asks for one.
            Activity ask = openFromQa(R.id.qa_btn_askq);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("For Q&A Registration is compulsory", message(dialog));
            // OK closes Ask Question and opens Registration.
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertTrue(ask.isFinishing());
            Activity registration = AppRunner.next(ask);
            assertTrue(registration instanceof Registration);
            fill(registration, "Asha Patel", "12", "9000000099", "asha@mail.example", "Surat");
            registration.findViewById(R.id.registration_btn_register).performClick();
            AppRunner.settle();
            assertTrue(registration.isFinishing());
            assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
            RegistrationDbHelper helper = new RegistrationDbHelper(registration);
            com.evtevik.model.Registration stored = helper.getRegistrations().get(0);
            helper.close();
            assertEquals(AppUtils.getImei(registration), stored.getImei());
            // The stored mobile number is the code followed by the mobile: 12 and 9000000099 give
            // 129000000099; the device id is the one AppUtils gives.
            assertEquals("Asha Patel|129000000099|asha@mail.example",
                    stored.getName() + "|" + stored.getMobileNo() + "|" + stored.getEmail());
            // The server kept it: the next registration it takes is its second.
            assertEquals(2, call("SEC_USER_Insert", "Name", "Next").getInt("UserID"));
        }
    }

    @Test
    public void registrationChecksEachFieldInTurnAndSkipCloses() throws Exception {
        // The port is held but never answered, so validation must stop every attempt before any
        // request goes out.
        try (ServerSocket port = listener()) {
            Activity registration = AppRunner.start(Registration.class, null);
            // Each row breaks one field, in field order, and names the error that field must show:
            // a two-letter name, a one-digit code, nine mobile digits, an email with no dot after
            // @, a two-letter city. fill uses only the first five values.
            String[][] steps = {
                    {"Al", "12", "9000000099", "asha@mail.example", "Surat", "Enter Proper Name"},
                    {"Asha", "1", "9000000099", "asha@mail.example", "Surat", "Enter Proper Code"},
                    {"Asha", "12", "900000009", "asha@mail.example", "Surat", "Enter 10 digit Mobile Number"},
                    {"Asha", "12", "9000000099", "asha@mail", "Surat", "Enter Proper Email"},
                    {"Asha", "12", "9000000099", "asha@mail.example", "Su", "Enter Proper City Name"}};
            int[] fields = {R.id.registration_ed_name, R.id.registration_ed_code, R.id.registration_ed_mob,
                    R.id.registration_ed_email, R.id.registration_ed_city};
            for (int i = 0; i < steps.length; i++) {
                fill(registration, steps[i]);
                registration.findViewById(R.id.registration_btn_register).performClick();
                // String.valueOf turns a missing error into the text null, so a failure shows
                // which field was left without its message.
                assertEquals(steps[i][5], String.valueOf(((EditText) registration.findViewById(fields[i])).getError()));
            }
            registration.findViewById(R.id.registration_btn_skip).performClick();
            // Skip closes Registration with nothing stored and nothing sent.
            assertTrue(registration.isFinishing());
            RegistrationDbHelper helper = new RegistrationDbHelper(registration);
            assertEquals(0, helper.getRegistrations().size());
            helper.close();
            assertNothingSent(port);
        }
    }

    @Test
    public void askedQuestionIsSentWithTheRegisteredDetailsAndListedInMyQuestions() throws Exception {
        // A registration already on the device lets Ask Question go straight to the question.
        register();
        try (SoapServer server = SoapServer.swapped()) {
            Activity ask = openFromQa(R.id.qa_btn_askq);
            ((EditText) ask.findViewById(R.id.askq_ed_que)).setText("Is there a hostel at SIT Ahmedabad?");
            ask.findViewById(R.id.askq_btn_ask).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The question goes out only after this confirmation.
            assertEquals("Are you sure to ask this question?", message(dialog));
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            AppRunner.settle();
            assertTrue(ask.isFinishing());
            assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
            // The question reached the server as QuestionID 5, under the name of the stored
            // registration.
            assertEquals("Asha Patel", call("Question_SelectPK", "QuestionID", 5).getString("AskedByName"));
            Activity mine = openFromQa(R.id.qa_btn_myq);
            // My Questions now lists the new question for this device.
            assertTrue(AppRunner.screen(mine).contains("\nIs there a hostel at SIT Ahmedabad?\n"));
        }
    }

    @Test
    public void askQuestionNeedsThreeCharactersAndAYes() throws Exception {
        register();
        try (ServerSocket port = listener()) {
            Activity ask = AppRunner.start(com.evtevik.design.Ask_Que.class, null);
            ((EditText) ask.findViewById(R.id.askq_ed_que)).setText(" ab  ");
            // Surrounding spaces do not count: the text trims to ab, two characters, and is
            // refused.
            ask.findViewById(R.id.askq_btn_ask).performClick();
            assertEquals("Ask Proper Question.", message(ShadowDialog.getLatestDialog()));
            ((EditText) ask.findViewById(R.id.askq_ed_que)).setText("abc");
            // abc passes the length check and gets the confirmation; No keeps the screen and sends
            // nothing.
            ask.findViewById(R.id.askq_btn_ask).performClick();
            press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
            assertFalse(ask.isFinishing());
            assertNothingSent(port);
        }
    }

    @Test
    public void myQuestionsListsThisDevicesQuestionsAndAUsefulVoteIsCounted() throws Exception {
        // Fixes the device id through the app's device preferences, so My Questions lists the seed
        // questions asked from it.
        RuntimeEnvironment.getApplication().getSharedPreferences("device", Context.MODE_PRIVATE).edit()
                .putString("imei", "00000000-0000-4000-8000-000000000001").commit();
        try (SoapServer server = SoapServer.swapped()) {
            Activity mine = openFromQa(R.id.qa_btn_myq);
            assertEquals("[  My Questions]\nIs hostel available in SGEC Ahmedabad?\n"
                    + "what documents needed for verification??\n  My Questions\n", AppRunner.screen(mine));
            tap(mine, R.id.myqa_list, 0);
            Activity answer = AppRunner.next(mine);
            AppRunner.settle();
            // The answer screen shows the question as the server's answer record words it, not as
            // the list row did.
            assertEquals("[  Answer]\nQuestion\nQ. Is a hostel available at SGEC Ahmedabad?\nAnswer\n"
                    + "A. Yes, SGEC Ahmedabad has a hostel. Seats are limited and are given on merit after admission.\n"
                    + "Useful\n  Answer\n", AppRunner.screen(answer));
            answer.findViewById(R.id.answer_btn_userfulcount).performClick();
            // The vote closes the screen once the server has answered, so the test waits for that.
            AppRunner.waitUntil(answer::isFinishing);
            assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
            // The server's record for question 3 now counts 3 useful votes, so the vote was
            // stored.
            assertEquals(3, call("Question_SelectPK", "QuestionID", 3).getInt("UsefulCount"));
        }
    }

    @Test
    public void recentAndFaqListTheServersAnsweredQuestions() throws Exception {
        try (SoapServer server = SoapServer.swapped()) {
            Activity recent = openFromQa(R.id.qa_btn_recent);
            // Recent and FAQ list different subsets in different orders, each as the server sends
            // them.
            assertEquals("[  Recent Questions]\nQ. Is a hostel available at SGEC Ahmedabad?\n"
                    + "Q. Can I change my choices after locking them?\n"
                    + "Q. Which documents are needed for document verification?\n  Recent Questions\n",
                    AppRunner.screen(recent));
            Activity faq = openFromQa(R.id.qa_btn_faq);
            assertEquals("[  FAQ]\nQ. Which documents are needed for document verification?\n"
                    + "Q. Can I change my choices after locking them?\n  FAQ\n", AppRunner.screen(faq));
            // FAQ row 1 is the question about changing locked choices; its answer opens from
            // there.
            tap(faq, R.id.myqa_list, 1);
            Activity answer = AppRunner.next(faq);
            AppRunner.settle();
            assertTrue(AppRunner.screen(answer).contains("\nQ. Can I change my choices after locking them?\nAnswer\n"
                    + "A. No. Once choices are locked"));
        }
    }

    @Test
    public void answerOfAnUnansweredQuestionShowsBarePrefixes() throws Exception {
        // A second device id, whose first listed question has no answer yet.
        RuntimeEnvironment.getApplication().getSharedPreferences("device", Context.MODE_PRIVATE).edit()
                .putString("imei", "00000000-0000-4000-8000-000000000002").commit();
        try (SoapServer server = SoapServer.swapped()) {
            Activity mine = openFromQa(R.id.qa_btn_myq);
            assertTrue(AppRunner.screen(mine).contains("]\nWhen will round 2 result come?\ncan i change"));
            tap(mine, R.id.myqa_list, 0);
            Activity answer = AppRunner.next(mine);
            AppRunner.settle();
            // The Q. and A. prefixes show with nothing after them, followed by the Useful button.
            assertTrue(AppRunner.screen(answer).contains("]\nQuestion\nQ.\nAnswer\nA.\nUseful\n"));
        }
    }

    @Test
    public void withNoNetworkEachScreenShowsTheConnectionMessageAndSendsNothing() throws Exception {
        register();
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes every screen's connectivity check fail before anything is
        // sent.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (ServerSocket port = listener()) {
            Activity disclaimer = AppRunner.start(Disclaimer.class, null);
            // Disclaimer skips its version check offline, so no dialog shows.
            assertNull(ShadowDialog.getLatestDialog());
            disclaimer.findViewById(R.id.notice_btn_continue).performClick();
            Activity home = AppRunner.next(disclaimer);
            home.findViewById(R.id.llWhatsapp).performClick();
            // The group row shows the message but leaves Home open; the screens below close on OK.
            assertOffline(home, false);
            home.findViewById(R.id.news).performClick();
            assertOffline(AppRunner.next(home), true);
            home.findViewById(R.id.qa).performClick();
            Activity qa = AppRunner.next(home);
            for (int button : new int[] {R.id.qa_btn_myq, R.id.qa_btn_recent, R.id.qa_btn_faq}) {
                qa.findViewById(button).performClick();
                assertOffline(AppRunner.next(qa), true);
            }
            qa.findViewById(R.id.qa_btn_askq).performClick();
            Activity ask = AppRunner.next(qa);
            ((EditText) ask.findViewById(R.id.askq_ed_que)).setText("Is there a hostel?");
            ask.findViewById(R.id.askq_btn_ask).performClick();
            assertOffline(ask, true);
            Activity registration = AppRunner.start(Registration.class, null);
            fill(registration, "Asha Patel", "12", "9000000099", "asha@mail.example", "Surat");
            registration.findViewById(R.id.registration_btn_register).performClick();
            assertOffline(registration, true);
            assertOffline(AppRunner.start(News_Detail.class, new Intent().putExtra("id", 101)), true);
            // QID is passed as a string extra.
            Activity answer = AppRunner.start(Answer.class, new Intent().putExtra("QID", "1"));
            // The dialog showing at start; after the tap a different one must be the latest.
            Dialog loading = ShadowDialog.getLatestDialog();
            answer.findViewById(R.id.answer_btn_userfulcount).performClick();
            assertNotSame(loading, ShadowDialog.getLatestDialog());
            assertOffline(answer, true);
            // Every screen above ran with the port held, and none of them connected.
            assertNothingSent(port);
        }
    }

    @Test
    public void withTheServerDownEachScreenShowsTheConnectionMessageAndKeepsWhatWasTyped() {
        // No server and no listener: connections to the port fail, unlike the offline test where
        // the network itself is missing.
        register();
        for (int button : new int[] {R.id.qa_btn_myq, R.id.qa_btn_recent}) {
            assertOffline(openFromQa(button), true);
        }
        Activity detail = AppRunner.start(News_Detail.class, new Intent().putExtra("id", 101));
        AppRunner.settle();
        assertOffline(detail, true);
        Activity answer = AppRunner.start(Answer.class, new Intent().putExtra("QID", "1"));
        AppRunner.settle();
        // The load failure shows the message first; the vote's own failure must bring up a new
        // dialog, which the wait looks for.
        Dialog loadError = ShadowDialog.getLatestDialog();
        assertEquals("Connection Problem\nCheck Your Internet Connection", message(loadError));
        answer.findViewById(R.id.answer_btn_userfulcount).performClick();
        AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() != loadError);
        // After a failed vote the Answer screen stays open.
        assertOffline(answer, false);

        Activity ask = AppRunner.start(com.evtevik.design.Ask_Que.class, null);
        ((EditText) ask.findViewById(R.id.askq_ed_que)).setText("Is there a hostel?");
        ask.findViewById(R.id.askq_btn_ask).performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        AppRunner.settle();
        assertOffline(ask, false);
        // The typed question stays in the box for another try.
        assertEquals("Is there a hostel?", ((EditText) ask.findViewById(R.id.askq_ed_que)).getText().toString());

        Activity registration = AppRunner.start(Registration.class, null);
        fill(registration, "Ravi Shah", "12", "9000000088", "ravi@mail.example", "Surat");
        registration.findViewById(R.id.registration_btn_register).performClick();
        AppRunner.settle();
        assertOffline(registration, false);
        // No Thank You toast, so the registration did not go through.
        assertNull(ShadowToast.getTextOfLatestToast());
        RegistrationDbHelper helper = new RegistrationDbHelper(registration);
        // Only the registration that register() made is stored; the failed attempt added nothing.
        assertEquals(1, helper.getRegistrations().size());
        helper.close();
    }

    // ---- helpers ----

    /** Runs Disclaimer's version check against data with the given swaps. */
    private static Disclaimer checked(String... swaps) throws Exception {
        // The server stops when this returns, so only work done during settle reached it; later
        // calls by the returned screen find the port closed.
        try (SoapServer server = SoapServer.swapped(swaps)) {
            Disclaimer disclaimer = AppRunner.start(Disclaimer.class, null);
            AppRunner.settle();
            return disclaimer;
        }
    }

    private static String message(Dialog dialog) {
        // Works for any dialog that puts its text in android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The connection message shows; its OK closes the screen or leaves it. */
    private static void assertOffline(Activity screen, boolean closes) {
        // Takes the latest dialog, so it must be called right after the action that raised the
        // message.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connection Problem\nCheck Your Internet Connection", message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Whether OK closed the screen is read only after the click's work has run inside press.
        assertEquals(closes, screen.isFinishing());
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        AppRunner.waitUntil(() -> true);
    }

    /** Home, then Q & A, then the Q & A button given; waits until that screen has loaded. */
    private static Activity openFromQa(int button) {
        Activity home = AppRunner.start(Home.class, null);
        home.findViewById(R.id.qa).performClick();
        Activity qa = AppRunner.next(home);
        qa.findViewById(button).performClick();
        // The chosen screen loads its data from the server, hence settle before returning.
        Activity screen = AppRunner.next(qa);
        AppRunner.settle();
        return screen;
    }

    private static void fill(Activity registration, String... values) {
        // Values go in field order, name, code, mobile, email, city, and any past five are
        // ignored; each error is cleared so one attempt's error cannot stand in for the next.
        int[] ids = {R.id.registration_ed_name, R.id.registration_ed_code, R.id.registration_ed_mob,
                R.id.registration_ed_email, R.id.registration_ed_city};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) registration.findViewById(ids[i])).setText(values[i]);
            ((EditText) registration.findViewById(ids[i])).setError(null);
        }
    }

    /** A registration kept on the device, as Registration stores it. */
    private static void register() {
        Context app = RuntimeEnvironment.getApplication();
        RegistrationDbHelper helper = new RegistrationDbHelper(app);
        // The mobile is stored with the code in front, 12 and 9000000099 as 129000000099, the same
        // form Registration stores; the device id is AppUtils' own, so screens treat this
        // registration as the device's.
        helper.saveRegistration(AppUtils.getImei(app), "Asha Patel", "129000000099", "asha@mail.example", "Surat", "now");
        helper.close();
    }

    /** One request to the server, with the app's SOAP client; the first row of its answer. */
    private static JSONObject call(String method, String name, Object value) throws Exception {
        // Builds the request as the app's client does: the tempuri.org namespace, SOAP 1.1, dotNet
        // on, and the method name as the action suffix.
        SoapObject request = new SoapObject("http://tempuri.org/", method);
        PropertyInfo param = new PropertyInfo();
        param.setName(name);
        param.setValue(value);
        request.addProperty(param);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The address repeats SoapServer.PORT, 8089.
        new HttpTransportSE("http://localhost:8089/WebService.asmx").call("http://tempuri.org/" + method, envelope);
        // The server answers with a JSON array in text; only its first row is returned.
        return new JSONArray(envelope.getResponse().toString()).getJSONObject(0);
    }

    /** Holds the service's port in place of the server, to see that nothing is sent. */
    private static ServerSocket listener() throws Exception {
        // Bound but never accepting on its own, the socket takes connections into its backlog
        // without replying, so an app request would wait there to be found.
        ServerSocket socket = new ServerSocket();
        socket.bind(new InetSocketAddress("127.0.0.1", SoapServer.PORT));
        return socket;
    }

    private static void assertNothingSent(ServerSocket port) throws IOException {
        // Any connection already queued, or made within 300 ms, is accepted and fails the test; a
        // timeout means nothing came.
        port.setSoTimeout(300);
        try (Socket request = port.accept()) {
            throw new AssertionError("a request was sent");
        } catch (SocketTimeoutException none) {
            // nothing came
        }
    }

    private static void tap(Activity screen, int listId, int position) {
        // Unlike PagesTest, the list is not populated first, so the screen must already have laid
        // out the row.
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, 0);
    }
}
