/*
 * Drives the drawer's forms as a user would: each test picks a drawer entry, types into its fields
 * and taps submit. It then checks either the result dialog's title and the fields the test server
 * stored under that form's endpoint name, or the field error shown and that nothing was stored.
 * apiAt repoints the API base so a submit meets a 404. The left-screen tests submit against the
 * working path, press back before the reply and check that no toast appeared. The resume tests
 * also grant storage permission and run the file picker activity to hand a PDF back to the form.
 */
package com.draveto.xinalive.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.fragments.BookEventFragment;
import com.draveto.xinalive.ux.fragments.CreateYourChannelFragment;
import com.draveto.xinalive.ux.fragments.Feedback;
import com.draveto.xinalive.ux.fragments.HelpFragment;
import com.draveto.xinalive.ux.fragments.PurnajanakFragment;
import com.draveto.xinalive.ux.fragments.WorkWithJDLFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import droidninja.filepicker.FilePickerActivity;

/** Jobs 47-52: the drawer's forms, sent to the server replacement, which keeps them. */
public class FormsTest extends DrawerScreens {

    private String submitAndWaitForDialog(int button) {
        view(button).performClick();
        // ProgressDialog extends AlertDialog, so the loading spinner would also count as the
        // latest dialog; waiting past it returns the title of the dialog shown after the reply.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void feedbackIsSentAndKept() {
        assertTrue(pick(R.id.profile_ID) instanceof Feedback);
        type(R.id.mobile_feedback, "9000000001");
        type(R.id.etFeedback_ID, "Lovely app");
        assertEquals("Feedback", submitAndWaitForDialog(R.id.feedback_button_ID));
        Map<String, String> kept = server.submissions("feedback").get(0);
        assertEquals("9000000001", kept.get("mobile"));
        assertEquals("Lovely app", kept.get("message"));
    }

    @Test
    public void feedbackNeedsAValidContact() {
        pick(R.id.profile_ID);
        type(R.id.etFeedback_ID, "Lovely app");
        view(R.id.feedback_button_ID).performClick();
        // The same field takes a mobile or an email: empty gives "Required*", and "me@" gives
        // "Invalid Email".
        assertEquals("Required*", error(R.id.mobile_feedback).toString());
        type(R.id.mobile_feedback, "me@");
        view(R.id.feedback_button_ID).performClick();
        assertEquals("Invalid Email", error(R.id.mobile_feedback).toString());
        // Settling first lets any request the taps might have started reach the server, so an
        // empty list means none was sent.
        settle();
        assertTrue(server.submissions("feedback").isEmpty());
    }

    @Test
    public void helpQueryIsSent() {
        assertTrue(pick(R.id.help) instanceof HelpFragment);
        type(R.id.mobemail, "9000000001");
        type(R.id.etFeedback_ID, "How do I follow a channel?");
        assertEquals("Query Submitted", submitAndWaitForDialog(R.id.feedback_button_ID));
        assertEquals(main.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast());
        assertEquals("How do I follow a channel?", server.submissions("help").get(0).get("message"));
    }

    /** Points the app at this path of the server; "missing/" is served nowhere, so calls are answered 404 without a body. */
    private void apiAt(String path) {
        System.setProperty("xinalive.api", "http://127.0.0.1:" + server.port() + "/" + path);
    }

    @Test
    public void helpErrorStatusOrALeftScreenShowsNothing() {
        pick(R.id.help);
        type(R.id.mobemail, "9000000001");
        type(R.id.etFeedback_ID, "How do I follow a channel?");
        apiAt("missing/");
        view(R.id.feedback_button_ID).performClick();
        settle();
        assertTrue(server.submissions("help").isEmpty());
        // Back on the served path, the query is sent and the screen is left at once. Waiting for
        // the stored query and then settling lets the reply arrive after the screen is gone. The
        // null toast shows that neither reply, the 404 nor this one, produced a toast.
        apiAt("");
        view(R.id.feedback_button_ID).performClick();
        main.onBackPressed();
        waitFor(() -> !server.submissions("help").isEmpty());
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpRefusesAnEmptyMobile() {
        pick(R.id.help);
        type(R.id.etFeedback_ID, "How do I follow a channel?");
        view(R.id.feedback_button_ID).performClick();
        assertEquals("Enter Mbile Number", error(R.id.mobemail).toString());
        settle();
        assertTrue(server.submissions("help").isEmpty());
    }

    /**
     * Each id gets the value its place in the form expects: saveadd_lanme holds the channel name,
     * saveadd_country the qualification and saveadd_landmark the city; the test below reads these
     * back as "channelname", "qualification" and "city".
     */
    private void fillChannelRequest(String channelName) {
        type(R.id.saveadd_fname, "Ramesh Jain");
        type(R.id.saveadd_lanme, channelName);
        type(R.id.saveadd_phone, "9000000003");
        type(R.id.saveadd_addline1, "ramesh@example.org");
        type(R.id.saveadd_state, "Jain Temple");
        type(R.id.saveadd_country, "B.Com");
        type(R.id.saveadd_city, "India");
        type(R.id.saveadd_pincode, "Rajasthan");
        type(R.id.saveadd_landmark, "Jaipur");
        type(R.id.msg, "Daily abhishek from our mandir");
    }

    @Test
    public void channelRequestCarriesTheTypedChannelName() {
        assertTrue(pick(R.id.create_channel) instanceof CreateYourChannelFragment);
        fillChannelRequest("Jinvani Jaipur");
        assertEquals("Application Submitted", submitAndWaitForDialog(R.id.feedback_button_ID));
        Map<String, String> kept = server.submissions("userchannel").get(0);
        assertEquals("Jinvani Jaipur", kept.get("channelname"));
        assertEquals("Jaipur", kept.get("city"));
        assertEquals("B.Com", kept.get("qualification"));
    }

    @Test
    public void channelRequestErrorStatusOrALeftScreenShowsNothing() {
        pick(R.id.create_channel);
        fillChannelRequest("Jinvani Jaipur");
        apiAt("missing/");
        view(R.id.feedback_button_ID).performClick();
        settle();
        apiAt("");
        // Same pattern as the help test: the request is sent against the served path, the screen
        // is left before its reply, and no toast may follow.
        view(R.id.feedback_button_ID).performClick();
        main.onBackPressed();
        waitFor(() -> !server.submissions("userchannel").isEmpty());
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelRequestNeedsAChannelName() {
        pick(R.id.create_channel);
        // Only the channel name is left empty, so the error asserted below belongs to that one
        // missing value.
        fillChannelRequest("");
        view(R.id.feedback_button_ID).performClick();
        assertEquals("Required*", error(R.id.saveadd_lanme).toString());
        settle();
        assertTrue(server.submissions("userchannel").isEmpty());
    }

    /**
     * Here saveadd_state holds the category and saveadd_pincode the state, read back below as
     * "category" "Vidhan" and "state" "Rajasthan".
     */
    private void fillEventBooking(String email) {
        type(R.id.saveadd_fname, "Ramesh Jain");
        type(R.id.saveadd_phone, "9000000003");
        type(R.id.saveadd_addline1, email);
        type(R.id.saveadd_state, "Vidhan");
        type(R.id.saveadd_city, "India");
        type(R.id.saveadd_pincode, "Rajasthan");
        type(R.id.saveadd_landmark, "Jaipur");
        type(R.id.msg, "Siddhachakra vidhan in June");
    }

    @Test
    public void eventBookingIsSent() {
        assertTrue(pick(R.id.event_booking) instanceof BookEventFragment);
        fillEventBooking("ramesh@example.org");
        assertEquals("Event Booking", submitAndWaitForDialog(R.id.feedback_button_ID));
        Map<String, String> kept = server.submissions("userevent").get(0);
        assertEquals("Vidhan", kept.get("category"));
        assertEquals("Rajasthan", kept.get("state"));
    }

    @Test
    public void eventBookingRefusesAnInvalidEmail() {
        pick(R.id.event_booking);
        // An address without @ is refused with "Invalid Email" and never sent.
        fillEventBooking("ramesh.example.org");
        view(R.id.feedback_button_ID).performClick();
        assertEquals("Invalid Email", error(R.id.saveadd_addline1).toString());
        settle();
        assertTrue(server.submissions("userevent").isEmpty());
    }

    private void fillApplication() {
        type(R.id.name, "Ramesh Jain");
        type(R.id.mobile, "9000000003");
        type(R.id.email, "ramesh@example.org");
        type(R.id.qualification, "B.Com");
        type(R.id.city, "Jaipur");
        type(R.id.state, "Rajasthan");
        type(R.id.country, "India");
        type(R.id.message, "Video editing");
    }

    /** Picks Documents/resume.pdf in the document picker, as the user does. */
    private void pickResume() throws Exception {
        // Writes one small PDF into the shared Documents folder so the picker has exactly one
        // entry to list, which the count of 1 below waits for.
        File resume = new File(Environment.getExternalStorageDirectory(), "Documents/resume.pdf");
        resume.getParentFile().mkdirs();
        Files.write(resume.toPath(), "%PDF-1.4 my resume".getBytes());
        // the user allows the storage access that the screen asked for
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        view(R.id.cvbutton).performClick();
        Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker was started for a result; it is built and set up as its own activity from
        // that same intent so that its chosen file can be handed back.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker).setup().get();
        // The list is the first child of the first child of the content view, matching the
        // picker's layout nesting.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Delivering the picker's result intent to main completes the pick, after which the button
        // reads "Resume Picked".
        shadowOf(main).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Resume Picked", ((Button) view(R.id.cvbutton)).getText().toString());
    }

    @Test
    public void applicationIsStoredWithItsPickedResume() throws Exception {
        assertTrue(pick(R.id.work_with_jdl) instanceof WorkWithJDLFragment);
        pickResume();
        fillApplication();
        view(R.id.feedback_button_ID).performClick();
        // The stored submission is awaited until it has a "resume" entry. That entry is the path
        // where the server kept the uploaded file, which is then read back and compared with the
        // text written.
        waitFor(() -> !server.submissions("workwithjdl2").isEmpty()
                && server.submissions("workwithjdl2").get(0).containsKey("resume"));
        Map<String, String> kept = server.submissions("workwithjdl2").get(0);
        assertEquals("Ramesh Jain", kept.get("name"));
        assertEquals("resume.pdf", kept.get("resume_name"));
        assertEquals("%PDF-1.4 my resume", new String(Files.readAllBytes(new File(kept.get("resume")).toPath())));
    }

    @Test
    public void applicationAnsweredWithAnErrorStatusKeepsTheForm() throws Exception {
        pick(R.id.work_with_jdl);
        pickResume();
        fillApplication();
        apiAt("missing/");
        view(R.id.feedback_button_ID).performClick();
        settle();
        assertEquals("Ramesh Jain", ((EditText) view(R.id.name)).getText().toString());
    }

    @Test
    public void applicationNeedsAResume() {
        pick(R.id.work_with_jdl);
        fillApplication();
        view(R.id.feedback_button_ID).performClick();
        // Without a picked resume the form stops at a toast, and settling before the check below
        // shows that no request went out.
        assertEquals(main.getString(R.string.toast_please_choose_resume), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.submissions("workwithjdl2").isEmpty());
    }

    @Test
    public void punyarjakRequestKeepsTheChosenCategory() {
        assertTrue(pick(R.id.become_a_purnajayak) instanceof PurnajanakFragment);
        Spinner categories = (Spinner) view(R.id.spinner_category);
        // The spinner fills from the server; waiting for 4 entries means the categories have
        // loaded, and position 3, the fourth, is stored as "Jain Temple".
        waitFor(() -> categories.getAdapter().getCount() == 4);
        categories.setSelection(3);
        type(R.id.edit_name, "Ramesh Jain");
        type(R.id.edit_mobile, "9000000003");
        type(R.id.edit_city, "Jaipur");
        type(R.id.edit_message, "I would like to sponsor a pravachan");
        assertEquals(main.getString(R.string.title_become_punyarjak), submitAndWaitForDialog(R.id.action_submit));
        Map<String, String> kept = server.submissions("addpunyarjak").get(0);
        assertEquals("Jain Temple", kept.get("category"));
        // user_id comes from the signed-in user 1, not from a typed field.
        assertEquals("1", kept.get("user_id"));
    }
}
