package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvatro.R;
import com.galvatro.feature.changePassword.view.activity.ChangePasswordActivity;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.myOrganization.view.activity.AddManagerActivity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity;
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity;
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity;
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsPassportActivity;
import com.galvatro.feature.user.view.activity.PeopleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.stream.Stream;

import stubs.server.StandInServer;

/**
 * Profile, people and skills passport, from the launcher intent on: Ada signs in and each
 * job walks from the home screen to its screen as the app routes there (the drawer's user section for the profile,
 * the drawer's settings icon for settings). Data: profile-data over start-data. The settings list is long and has
 * no scroll container in its layout, so the test screen is tall enough to show every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileJobsTest {

    private AppRun run;
    private StandInServer server;

    @Before
    public void signInAndReachHome() throws Exception {
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/profile-data"));
        run = AppRun.signInAsAda();
    }

    @After
    public void stopServer() throws Exception {
        StandInServer.stop();
        System.clearProperty("robolectric.createActivityContexts");
        // LocalBroadcastManager keeps its instance (and the upload receivers of this test's forms) in a static field
        // that Robolectric does not reset between tests
        java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The drawer's user section opens my profile; its menu downloads my transcript, then opens and shares it; then
     * My content; then, back on my profile, my followers. At the walks' window size, where a page of ten followers fills
     * the list.
     */
    @Test
    @Config(qualifiers = "h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myProfileAndTranscript() throws Exception {
        // the transcript is saved to Downloads through the MediaStore
        org.robolectric.Robolectric.setupContentProvider(MediaStoreOnDisk.class, android.provider.MediaStore.AUTHORITY);
        String asked = AppRun.logged(this::openMyProfile);
        ProfileV5Activity profile = (ProfileV5Activity) run.current();
        String shown = run.describe();
        assertTrue(shown, shown.contains("Ada Lovelace"));
        assertTrue(shown, shown.contains("Counts engines."));

        run.tap(profile.findViewById(R.id.iv_profileV5Toolbar_threeDotMenu), 500);
        tapInDialog(R.id.tv_profileBottomSheet_downloadTranscript);
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", picker.getAction());
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent());
        run.settle(2000);
        // saved: the file holds what the server sent, and the sheet to open or share it shows
        File[] saved = profile.getCacheDir().listFiles((dir, name) -> name.startsWith("profile_transcript_"));
        assertTrue(saved != null && saved.length == 1 && Arrays.equals(Files.readAllBytes(saved[0].toPath()),
                Files.readAllBytes(new File("src/test/resources/profile-data/GET/api/v2/users/transcript.json").toPath())));
        TextView open = ShadowDialog.getLatestDialog().findViewById(R.id.tv_profileBottomSheet_openTranscript);
        assertEquals("Open", open.getText().toString());
        assertTrue(open.isShown());

        tapInDialog(R.id.tv_profileBottomSheet_openTranscript);
        tapInDialog(R.id.tv_profileBottomSheet_shareTranscript);
        run.settle(500);
        walkMyContent(profile, asked);

        // back on my profile, a drag down brings the header back; its Follower label opens my followers (GET
        // /api/v2/users/followers): their names show and no loader covers them
        run.current().onBackPressed();
        View followers = profile.findViewById(R.id.tv_profileV5Header_userFollowerCountTitle);
        run.dragUntilWhole(profile.findViewById(R.id.coordinatorLayout_profileV5Fragment), followers, -300);
        run.touch(followers, 500);
        run.waitFor(PeopleActivity.class, 5000);
        run.waitForText("Alan Turing", 5000);
        assertTrue(run.describe(), run.describe().contains("Alan Turing") && run.describe().contains("Mary Somerville"));
        run.assertNoLoaderCovers("the followers list");
    }

    /**
     * My content, as the organisation's settings show it (my SmartBites, my pathways): the profile asks for each
     * carousel's cards and shows them. A like on a SmartBite is sent and its count goes up in place, on the profile;
     * a touch on a pathway's title opens the pathway.
     */
    private void walkMyContent(ProfileV5Activity profile, String asked) throws IOException {
        assertTrue(asked, asked.contains("GET /api/v2/cards?author_id=7&card_type%5B%5D=media&"));
        assertTrue(asked, asked.contains("GET /api/v2/cards?author_id=7&card_type%5B%5D=pack&"));
        View smartBite = rowOf(carousel(profile, "My SmartBites"), "Notes on the engine");
        assertEquals("4", ((TextView) smartBite.findViewById(R.id.tv_miniV2Footer_likeCount)).getText().toString());
        String sent = AppRun.logged(() -> run.scrollAndTouch(smartBite.findViewById(R.id.iv_miniV2Footer_likeIcon), 1500));
        assertTrue(sent, sent.contains("POST /api/v2/votes"));
        assertTrue(lastBody("POST", "api/v2/votes").contains("\"content_id\":\"711\""));
        assertTrue("the like left the profile for " + run.describe(), run.current() == profile && !profile.isFinishing());
        View liked = rowOf(carousel(profile, "My SmartBites"), "Notes on the engine");
        assertEquals("5", ((TextView) liked.findViewById(R.id.tv_miniV2Footer_likeCount)).getText().toString());

        View pathway = rowOf(carousel(profile, "My Pathways"), "Analytical engine pathway");
        run.scrollAndTouch(findText(pathway, "Analytical engine pathway"), 1000);
        run.waitFor(PathwayJourneyDetailV2Activity.class, 3000);
        run.waitForText("Lovelace's notes", 3000);
    }

    /** The My content carousel under the heading with that text. */
    private static View carousel(Activity screen, String heading) {
        View header = findText(screen.getWindow().getDecorView(), heading);
        assertNotNull(heading + " not on the profile", header);
        View section = header;
        while (section.findViewById(R.id.content_list_recycler_view) == null) {
            section = (View) section.getParent();
        }
        return section.findViewById(R.id.content_list_recycler_view);
    }

    /** The card of the carousel that shows that title. */
    private static View rowOf(View carousel, String title) {
        View row = findText(carousel, title);
        assertNotNull(title + " not in the carousel", row);
        while (row.getParent() != carousel) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Settings' Edit profile, at the walks' window size, where the form is longer than the window: a finger's
     * drags bring each field into the window, where it is touched and typed into; the topics' and skills' headings and
     * the bio's count come in too. A picked photo goes up through the S3 stand-in (GET /api/s3_uploads/configuration, then
     * the upload) on save, and PUT /api/v2/users/7 sends its address with the typed names and bio. A pull
     * from the form's top reloads her skills; an empty first name is refused.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void editProfileFromSettings() throws Exception {
        openSettingsItem(R.string.setting_support_edit_profile);
        EditProfileActivity edit = run.waitFor(EditProfileActivity.class, 8000);
        run.settle(1500);
        View form = edit.findViewById(R.id.swipe_refresh_layout);
        // her expert topics (the organisation shows expertise) show as chips, labelled as the taxonomy's search answers
        // GET /taxonomy_keywords/search_topics?language=en&topic_ids[]=t-engine&topic_ids[]=t-punch
        assertTopicChips(form, "Analytical Engines", "Jacquard Punched Cards");
        bringIntoView(form, edit.findViewById(R.id.edit_image_view));
        run.touch(edit.findViewById(R.id.edit_image_view), 500);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(edit))));
        touchAndType(form, R.id.first_name_auto_complete_text_view, "Augusta Ada");
        touchAndType(form, R.id.last_name_auto_complete_text_view, "King");
        touchAndType(form, R.id.bio_auto_complete_text_view, "Counts engines and weaves patterns.");
        // the job title shows only with the mobileIsShowUserJob setting, which nothing stores for her organisation
        assertFalse(edit.findViewById(R.id.designation_input_layout).isShown());
        for (int shown : new int[] {R.id.learning_topics_TV, R.id.skills_passport_view_all, R.id.text_count}) {
            bringIntoView(form, edit.findViewById(shown));
        }
        assertEquals("965/1000", ((TextView) edit.findViewById(R.id.text_count)).getText().toString());
        pickJobFamily(form, "analyst", "Data Analyst");
        shadowOf(run.current()).clickMenuItem(R.id.save_profile);
        run.settle(3000);
        String upload = lastBody("POST", "index");
        assertTrue(upload, upload.contains("uploads/7/avatar.jpg") && upload.contains("ada.jpg"));
        String body = lastBody("PUT", "api/v2/users/7");
        assertTrue(body, body.contains("Counts engines and weaves patterns.") && body.contains("uploads/7/avatar.jpg")
                && body.contains("\"Augusta Ada\"") && body.contains("\"King\"") && body.contains("\"Data Analyst\""));

        // the job family's Add has its label; with no cover picture the plain cover shows as a banner, its blur behind it
        assertLabelledBy(form, edit.findViewById(R.id.tv_editProfile_addChange), edit.findViewById(R.id.tv_editProfile_jobFamilyTitle),
                edit.getString(R.string.select_job_role_message));
        // a pull down from the form's top asks for her skills again (GET /api/v2/users/7/skills), and the spinner stops
        bringIntoView(form, edit.findViewById(R.id.cover_image_view));
        assertBlurBehindCover(edit.findViewById(R.id.cover_image_view), edit.findViewById(R.id.cover_image_blur_view));
        String serverLog = AppRun.logged(() -> run.pullDown(form).settle(2000));
        assertTrue(serverLog, serverLog.contains("[stand-in] GET /api/v2/users/7/skills?"));
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) form).isRefreshing());

        run.type(R.id.first_name_auto_complete_text_view, "");
        shadowOf(run.current()).clickMenuItem(R.id.save_profile);
        run.settle(1000);
        TextView firstName = run.current().findViewById(R.id.first_name_auto_complete_text_view);
        assertNotNull(firstName.getError());
        assertEquals(1, received("PUT", "api/v2/users/7").listFiles((d, n) -> n.endsWith(".body")).length);
    }

    /**
     * A picked photo whose upload configuration is refused (GET /api/s3_uploads/configuration answers 500) on
     * save: the loader ends, so the form takes touches again, and the next save, answered, uploads the photo.
     */
    @Test
    public void photoUploadRefusedThenSavedAgain() throws Exception {
        Path refused = server.dataDir().toPath().resolve("GET/api/s3_uploads/configuration.status");
        Files.write(refused, "500".getBytes(StandardCharsets.UTF_8));
        openSettingsItem(R.string.setting_support_edit_profile);
        EditProfileActivity edit = run.waitFor(EditProfileActivity.class, 8000);
        run.settle(1500);
        run.touch(edit.findViewById(R.id.edit_image_view), 500);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(edit))));
        shadowOf(run.current()).clickMenuItem(R.id.save_profile);
        run.settle(3000);
        run.assertNoLoaderCovers("the edit profile form after a refused upload configuration");
        assertFalse(received("POST", "index").exists());

        Files.delete(refused);
        shadowOf(run.current()).clickMenuItem(R.id.save_profile);
        run.settle(3000);
        String upload = lastBody("POST", "index");
        assertTrue(upload, upload.contains("uploads/7/avatar.jpg") && upload.contains("ada.jpg"));
    }

    /**
     * The job family's Add asks the taxonomy for the job roles (GET /taxonomy_keywords/search_topics, kind=job_roles) and
     * its sheet lists them; a word typed into the sheet's search asks again with it while the loader names the word, and a
     * refused search ends the loader with the sheet's message; the role touched and added shows in the form.
     */
    private void pickJobFamily(View form, String word, String role) {
        View add = run.current().findViewById(R.id.tv_editProfile_addChange);
        bringIntoView(form, add);
        String serverLog = AppRun.logged(() -> run.touch(add, 2000));
        assertTrue("no job roles asked for; server log: " + serverLog,
                serverLog.contains("[stand-in] GET /taxonomy_keywords/search_topics?") && serverLog.contains("kind=job_roles"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no job family sheet", sheet != null && sheet.isShowing());
        View list = sheet.findViewById(R.id.rv_jobFamilyBottomSheet_list);
        assertTrue(run.describe(), list.isShown() && findText(list, "Data Analyst") != null && findText(list, "Project Manager") != null);

        TextView search = sheet.findViewById(R.id.et_jobFamilyBottomSheet_search);
        TextView loader = sheet.findViewById(R.id.tv_jobFamilyBottomSheet_searchProgressText);
        // the sheet's search field shows no hint to touch; the keyboard types into it. A word no role has: the sheet
        // says so, naming the word
        search.setText("zither");
        run.settle(2000);
        TextView none = sheet.findViewById(R.id.tv_jobFamilyBottomSheet_searchNoResultMessage);
        assertTrue("no result reads: " + none.getText(), none.isShown() && none.getText().toString().contains("zither")
                && !none.getText().toString().contains("%1$s") && findText(list, "Data Analyst") == null);
        // a word the server refuses (500): the loader ends and the sheet's message shows in its place
        search.setText("loom");
        run.settle(2000);
        assertTrue("after a refused search the loader reads: " + loader.getText() + " (shown: " + loader.isShown()
                + "), the message: " + none.getText() + " (shown: " + none.isShown() + ")",
                !loader.isShown() && none.isShown() && none.getText().toString().contains("loom"));
        serverLog = AppRun.logged(() -> {
            search.setText(word);
            assertTrue("loader reads: " + loader.getText(), loader.isShown() && loader.getText().toString().contains(word)
                    && !loader.getText().toString().contains("%1$s"));
            run.settle(2000);
        });
        assertTrue("no job roles searched for; server log: " + serverLog,
                serverLog.contains("[stand-in] GET /taxonomy_keywords/search_topics?query=" + word + "&")
                && serverLog.contains("kind=job_roles"));
        assertTrue("the search's roles not listed", list.isShown() && findText(list, "Data Analyst") != null
                && findText(list, "Project Manager") == null);

        View row = findText(list, role);
        assertTrue(role + " not listed whole", row != null && AppRun.whole(row));
        run.touch(row, 500);
        // the sheet's Add, its text's width only (a few px in this run), is too narrow to touch; a tap clicks it
        assertTrue("Add not enabled by the pick", sheet.findViewById(R.id.tv_jobFamilyBottomSheet_add).isEnabled());
        tapInDialog(R.id.tv_jobFamilyBottomSheet_add);
        assertFalse(sheet.isShowing());
        TextView shown = run.current().findViewById(R.id.tv_editProfile_jobFamily);
        assertTrue(shown.getText().toString(), shown.isShown() && role.contentEquals(shown.getText()));
    }

    /** Brings {@code view} into the window, where its label shows whole with that text, above it or before it. */
    private void assertLabelledBy(View form, View view, TextView label, String text) {
        bringIntoView(form, view);
        android.graphics.Rect at = new android.graphics.Rect();
        android.graphics.Rect labelAt = new android.graphics.Rect();
        view.getGlobalVisibleRect(at);
        String name = label.getResources().getResourceEntryName(label.getId());
        assertTrue(name + " not shown whole", AppRun.whole(label) && label.getGlobalVisibleRect(labelAt));
        assertEquals(name + "'s text", text, label.getText().toString());
        assertTrue(name + " at " + labelAt + ", its view at " + at, labelAt.bottom <= at.top || labelAt.right <= at.left);
    }

    /** The cover shows whole as a banner (at least 100dp tall) with a picture; the blur view takes its place, drawn under it. */
    private void assertBlurBehindCover(android.widget.ImageView cover, View blur) {
        float dp = cover.getResources().getDisplayMetrics().density;
        assertTrue("cover " + cover.getHeight() + " px tall", AppRun.whole(cover) && cover.getHeight() >= 100 * dp);
        assertNotNull("cover shows no picture", cover.getDrawable());
        android.graphics.Rect coverAt = new android.graphics.Rect();
        android.graphics.Rect blurAt = new android.graphics.Rect();
        cover.getGlobalVisibleRect(coverAt);
        blur.getGlobalVisibleRect(blurAt);
        assertEquals("blur view's place", coverAt, blurAt);
        ViewGroup under = (ViewGroup) cover.getParent();
        assertTrue("blur view not drawn under the cover", blur.getParent() == under && under.indexOfChild(blur) < under.indexOfChild(cover));
    }

    /**
     * Drags the form until its topics list shows whole in the window, where each label's chip shows whole, side by side,
     * clear of the chip before it.
     */
    private void assertTopicChips(View form, String... labels) {
        View chips = run.current().findViewById(R.id.learning_topics_RV);
        assertTrue("no topic chips on " + run.describe(), chips.isShown() && chips.getHeight() > 0);
        bringIntoView(form, chips);
        android.graphics.Rect before = null;
        for (String label : labels) {
            View chip = findText(chips, label);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(label + " not shown whole among the topic chips on " + run.describe(), chip != null && AppRun.whole(chip)
                    && chip.getGlobalVisibleRect(seen) && seen.width() == chip.getWidth());
            if (before != null) {
                assertTrue(label + " at " + seen + " runs into the chip before it at " + before, seen.left > before.right);
            }
            before = seen;
        }
    }

    /** Drags the form until the field shows whole in the window, touches it (it takes the focus) and types into it. */
    private void touchAndType(View form, int field, String text) {
        TextView view = run.current().findViewById(field);
        bringIntoView(form, view);
        run.touch(view, 300);
        assertTrue(view.getResources().getResourceEntryName(field) + " not touched", view.hasFocus());
        run.type(field, text);
    }

    /**
     * A finger's drags on the form, up or down towards the view, until it shows whole in the window; a drag down goes no
     * further than the refresh's pull distance (64dp), so it does not refresh the form when it reaches the top.
     */
    private void bringIntoView(View form, View view) {
        int[] formAt = new int[2];
        int[] at = new int[2];
        form.getLocationInWindow(formAt);
        view.getLocationInWindow(at);
        run.dragUntilWhole(form, view, at[1] > formAt[1] ? 120 : -60);
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " not brought into the window", AppRun.whole(view));
    }

    /** Settings' Change password sends the encrypted passwords; the server refuses a wrong current one. */
    @Test
    public void changePasswordFromSettings() throws Exception {
        openSettingsItem(R.string.setting_support_change_password);
        run.waitFor(ChangePasswordActivity.class, 8000);
        run.settle(1000);

        changePassword("not-her-password", "Engine-2027!", "Engine-2027!");
        assertEquals("Current password is invalid.", ShadowToast.getTextOfLatestToast());
        assertTrue(run.current() instanceof ChangePasswordActivity);

        changePassword("learn-2026", "Engine-2027!", "engine-2027!");
        assertEquals("Password confirmation doesn't match Password.", ShadowToast.getTextOfLatestToast());

        changePassword("learn-2026", "Engine-2027!", "Engine-2027!");
        String body = lastBody("PUT", "api/v2/users/update_password");
        assertTrue(body, body.contains("current_password") && !body.contains("learn-2026") && !body.contains("Engine-2027!"));
        assertEquals(run.current().getString(R.string.profile_user_password_update), ShadowToast.getTextOfLatestToast());
        String record = new String(Files.readAllBytes(new File(server.dataDir(), "users/ada@abg.test.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(record, record.contains("Engine-2027!"));
    }

    /**
     * My profile's organisation card opens Add manager, which shows my manager. The organisation lets users
     * edit their manager (md_configuration), so Change manager shows; its sheet searches people as I type
     * (GET /api/v2/users/search), and picking Alan then Change sends PUT /api/v2/users/managers/9/assign; the list
     * reloads (GET /api/v2/users/info) with Alan as my manager.
     */
    @Test
    public void addManagerFromMyProfile() throws Exception {
        ProfileV5Activity profile = openMyProfile();
        // the manager sheet sizes itself from the activity's display, which Robolectric gives only activity contexts
        // made with this setting
        System.setProperty("robolectric.createActivityContexts", "true");
        run.touch(profile.findViewById(R.id.cardView_myOrganization_Profile), 1500);
        Activity screen = run.waitFor(AddManagerActivity.class, 5000);
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains("Grace Hopper"));

        TextView change = screen.findViewById(R.id.button_myOrganization_addManager);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals(screen.getString(R.string.change_manager_label), change.getText().toString());
        run.tap(change, 1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_addManager_searchUser)).setText("Alan");
        run.settle(1500);
        // Change stays off until someone is picked
        TextView done = sheet.findViewById(R.id.tv_bottom_sheet_button_done);
        assertEquals(screen.getString(R.string.change), done.getText().toString());
        assertFalse(done.isEnabled());
        View alan = findText(layOut(sheet.findViewById(R.id.rv_addManager_user)), "Alan Turing");
        assertNotNull("Alan Turing not listed", alan);
        run.tap(((View) alan.getParent()).findViewById(R.id.iv_addManager_selectButton), 500);
        assertTrue(done.isEnabled());

        // after the assignment the server answers Alan as my manager
        Path info = new File(server.dataDir(), "GET/api/v2/users/info.json").toPath();
        Files.write(info, ("{\"manager\": {\"id\": 9, \"name\": \"Alan Turing\", \"firstName\": \"Alan\", \"lastName\": \"Turing\","
                + " \"email\": \"alan@abg.test\", \"organizationId\": 1}, \"reporters\": []}").getBytes(StandardCharsets.UTF_8));
        run.tap(done, 100);
        assertEquals("", awaitBody("PUT", "api/v2/users/managers/9/assign"));
        run.settle(1500);
        ViewGroup managers = layOut(screen.findViewById(R.id.rv_MyOrganization_managerList));
        assertEquals("Alan Turing", ((TextView) managers.getChildAt(0).findViewById(R.id.tv_managerName)).getText().toString());
    }

    /** My profile shows my skills passport's counts; View all opens the whole passport. */
    @Test
    public void skillsPassport() throws Exception {
        ProfileV5Activity profile = openMyProfile();
        assertEquals("2", ((TextView) profile.findViewById(R.id.tv_skill_count)).getText().toString());
        run.tap(profile.findViewById(R.id.skills_passport_view_all), 1500);
        run.waitFor(SkillsPassportActivity.class, 5000);
        run.settle(1500);
        String passport = run.describe();
        assertTrue(passport, passport.contains("Statistics") && passport.contains("Python") && passport.contains("Cloud Basics"));
        // each row shows its skill's expiry date from the data
        assertTrue(passport, passport.contains("2028-01-10") && passport.contains("2027-05-05"));
    }

    /**
     * My profile's skills card lists my skills, whose Add opens the skill form. Add stays off
     * until a skill, a level and the experience are chosen; the topic picker's search
     * (GET /taxonomy_keywords/search_topics) gives the skill chip, and Add sends POST /api/v2/users/skills_users.
     */
    @Test
    public void addSkillThroughTheTopicPicker() throws Exception {
        ProfileV5Activity profile = openMyProfile();
        run.tap(profile.findViewById(R.id.skill_card_container), 1500);
        run.waitFor(SkillsListActivity.class, 5000);
        run.settle(1500);
        run.tap(R.id.tv_add, 1500);
        Activity form = run.waitFor(AddAndUpdateSkillsActivity.class, 5000);
        run.settle(1500);

        // no skill, level or experience yet: Add stays off
        assertFalse(form.findViewById(R.id.btn_add_update).isEnabled());

        run.tap(R.id.onclick_onClickSearchBar_2131363848, 500);
        run.type(R.id.etv_onBoardingCommon_search, "Data");
        run.settle(2000);
        tapRowText(form.findViewById(R.id.rv_onBoardingCommon_searchResults), "Data Analysis");
        run.tap(R.id.tv_onBoardingCommon_searchAdd, 800);
        assertNotNull(run.describe(), findText(form.findViewById(R.id.chipGroup_onBoarding_selection), "Data Analysis"));
        // the picked skill shows as one chip on the form (the search's chips close with the search)
        assertEquals(1, shownChips(form.getWindow().getDecorView(), "Data Analysis"));

        run.tap(R.id.beginner_radio_btn, 300);
        View experience = form.findViewById(R.id.et_skill_experience_name);
        experience.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        experience.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        run.settle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.picker_year)).setValue(2);
        run.tap(sheet.findViewById(R.id.done_action_button), 500);
        run.tap(R.id.btn_add_update, 2500);
        String body = lastBody("POST", "api/v2/users/skills_users");
        assertTrue(body, body.contains("Data Analysis") && body.contains("beginner"));
    }

    /**
     * Update and delete: with the skills passport flag on, my profile's skills card lists my skills
     * (GET /api/v2/users/skills_users/7/credentials); a skill's sheet opens its form to edit. Update sends
     * PUT /api/v2/users/skills_users/31; the form's menu deletes it after the confirmation: DELETE on the same path.
     */
    @Test
    public void updateAndDeleteASkill() throws Exception {
        ProfileV5Activity profile = openMyProfile();
        run.tap(profile.findViewById(R.id.skill_card_container), 1500);
        Activity list = run.waitFor(SkillsListActivity.class, 5000);
        run.settle(1500);
        tapRowText(findList(list.getWindow().getDecorView(), R.id.name_label), "Statistics");
        tapInDialog(R.id.btn_edit);
        Activity form = run.waitFor(AddAndUpdateSkillsActivity.class, 5000);
        run.settle(1000);
        run.type(R.id.et_skill_description, "Descriptive, inferential and Bayesian");
        run.tap(R.id.btn_add_update, 2000);
        String body = lastBody("PUT", "api/v2/users/skills_users/31");
        assertTrue(body, body.contains("Bayesian") && body.contains("Statistics"));
        assertTrue(form.isFinishing());

        tapRowText(findList(list.getWindow().getDecorView(), R.id.name_label), "Statistics");
        tapInDialog(R.id.btn_edit);
        run.waitFor(AddAndUpdateSkillsActivity.class, 5000);
        run.settle(1000);
        run.tap(R.id.iv_more, 500);
        tapInDialog(R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertNotNull(received("DELETE", "api/v2/users/skills_users/31").listFiles());
    }

    /**
     * Certificates: my profile's certificates card lists both (GET …/skills_users/7/credentials); Add
     * stays off while the form is empty. A filled form with a PDF from Files (uploaded through the Filestack
     * stand-in) sends POST /api/v2/users/skills_users with the file's address; a row's sheet opens it to edit (PUT
     * …/skills_users/41), and the form's menu deletes it after the confirmation (DELETE on the same path).
     */
    @Test
    public void certificatesAddUpdateDelete() throws Exception {
        Activity list = openPassportList(R.id.certificate_card_container, CertificateListActivity.class);
        assertTrue(run.describe(), run.describe().contains("Data Analyst") && run.describe().contains("Cloud Basics"));
        run.tap(R.id.tv_add, 200);
        Activity form = openForm(AddAndUpdateCertificateActivity.class);
        assertFalse(form.findViewById(R.id.btn_add_update).isEnabled());
        run.type(R.id.et_badge_name, "Machine Learning").tap(R.id.beginner_radio_btn, 300);
        run.type(R.id.et_badge_issuer, "ABG Academy").type(R.id.et_badge_id, "ML-1").type(R.id.et_badge_url, "https://abg.test/ml-1");
        byte[] pdf = attachPdf(form, R.id.btn_upload);
        run.tap(R.id.btn_add_update, 100);
        String body = awaitBody("POST", "api/v2/users/skills_users");
        assertTrue(body, body.contains("Machine Learning") && body.contains("\"credential_type\":3"));
        assertTrue(Arrays.equals(pdf, uploaded(body)));

        editRow(list, "Data Analyst", AddAndUpdateCertificateActivity.class);
        run.type(R.id.et_badge_issuer, "ABG Institute");
        run.tap(R.id.btn_add_update, 100);
        body = awaitBody("PUT", "api/v2/users/skills_users/41");
        assertTrue(body, body.contains("ABG Institute") && body.contains("Data Analyst"));
        deleteFromForm(list, "Data Analyst", AddAndUpdateCertificateActivity.class, "api/v2/users/skills_users/41");
    }

    /**
     * Badges: my profile's badges card lists both; Add stays off while the form is empty. A filled form
     * with a PDF (through the Filestack stand-in) sends POST /api/v2/users/skills_users (credential_type 2) with the
     * file's address; a row's sheet opens it to edit (PUT …/skills_users/51); the form's menu deletes it.
     */
    @Test
    public void badgesAddUpdateDelete() throws Exception {
        Activity list = openPassportList(R.id.badge_card_container, BadgeListActivity.class);
        assertTrue(run.describe(), run.describe().contains("Mentor") && run.describe().contains("Speaker"));
        run.tap(R.id.tv_add, 200);
        Activity form = openForm(AddAndUpdateBadgeActivity.class);
        assertFalse(form.findViewById(R.id.btn_add_update).isEnabled());
        run.type(R.id.et_badge_name, "Reviewer").tap(R.id.intermediate_radio_btn, 300);
        run.type(R.id.et_badge_issuer, "ABG").type(R.id.et_badge_id, "R-3").type(R.id.et_badge_url, "https://abg.test/r-3");
        byte[] pdf = attachPdf(form, R.id.file_attachment);
        run.tap(R.id.btn_add_update, 100);
        String body = awaitBody("POST", "api/v2/users/skills_users");
        assertTrue(body, body.contains("Reviewer") && body.contains("\"credential_type\":2"));
        assertTrue(Arrays.equals(pdf, uploaded(body)));

        editRow(list, "Mentor", AddAndUpdateBadgeActivity.class);
        run.type(R.id.et_badge_issuer, "ABG Mentoring");
        run.tap(R.id.btn_add_update, 100);
        body = awaitBody("PUT", "api/v2/users/skills_users/51");
        assertTrue(body, body.contains("ABG Mentoring") && body.contains("Mentor"));
        deleteFromForm(list, "Mentor", AddAndUpdateBadgeActivity.class, "api/v2/users/skills_users/51");
    }

    /**
     * Assessments: my profile's assessments card lists both, a row with its date (the data's
     * assessmentDate); Add stays off while the form is empty. A filled form with a PDF report (through the Filestack
     * stand-in) sends POST /api/v2/users/skills_users (credential_type 4) with the file's address; a row's sheet opens
     * it to edit (PUT …/skills_users/61); the form's menu deletes it.
     */
    @Test
    public void assessmentsAddUpdateDelete() throws Exception {
        Activity list = openPassportList(R.id.assessment_card_container, AssessmentListActivity.class);
        assertTrue(run.describe(), run.describe().contains("SQL test") && run.describe().contains("Excel test"));
        View row = findText(layOut(findList(list.getWindow().getDecorView(), R.id.name_label)), "SQL test");
        while (row.findViewById(R.id.issue_date_value) == null) {
            row = (View) row.getParent();
        }
        String date = ((TextView) row.findViewById(R.id.issue_date_value)).getText().toString();
        assertTrue(date, date.contains("Apr, 2026"));
        run.tap(R.id.tv_add, 200);
        Activity form = openForm(AddAndUpdateAssessmentActivity.class);
        assertFalse(form.findViewById(R.id.btn_add_update).isEnabled());
        run.type(R.id.et_assessment_name, "Python test").tap(R.id.advanced_radio_btn, 300);
        run.type(R.id.et_assessment_issuer, "ABG").type(R.id.et_assessment_score, "91").type(R.id.et_report_url, "https://abg.test/py");
        byte[] pdf = attachPdf(form, R.id.btn_upload);
        run.tap(R.id.btn_add_update, 100);
        String body = awaitBody("POST", "api/v2/users/skills_users");
        assertTrue(body, body.contains("Python test") && body.contains("\"score\":91") && body.contains("\"credential_type\":4"));
        assertTrue(Arrays.equals(pdf, uploaded(body)));

        editRow(list, "SQL test", AddAndUpdateAssessmentActivity.class);
        run.type(R.id.et_assessment_score, "93");
        run.tap(R.id.btn_add_update, 100);
        body = awaitBody("PUT", "api/v2/users/skills_users/61");
        assertTrue(body, body.contains("\"score\":93") && body.contains("SQL test"));
        deleteFromForm(list, "SQL test", AddAndUpdateAssessmentActivity.class, "api/v2/users/skills_users/61");
    }

    /** Opens my profile's skills passport card with that id and waits for its list screen. */
    private Activity openPassportList(int card, Class<? extends Activity> screen) {
        ProfileV5Activity profile = openMyProfile();
        run.tap(profile.findViewById(card), 1500);
        Activity list = run.waitFor(screen, 5000);
        long end = System.currentTimeMillis() + 8000;
        while (findList(list.getWindow().getDecorView(), R.id.name_label) == null && System.currentTimeMillis() < end) {
            run.settle(100);
        }
        return list;
    }

    /** Taps the listed row with that name and its sheet's Edit, and waits for the form. */
    private Activity editRow(Activity list, String name, Class<? extends Activity> form) {
        tapRowText(findList(list.getWindow().getDecorView(), R.id.name_label), name);
        tapInDialog(R.id.btn_edit);
        return openForm(form);
    }

    /** Opens the row's form again and deletes it through the form's menu and the confirmation. */
    private void deleteFromForm(Activity list, String name, Class<? extends Activity> form, String path) throws IOException {
        editRow(list, name, form);
        run.tap(R.id.iv_more, 500);
        tapInDialog(R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitBody("DELETE", path);
    }

    /** Waits for the form screen and for its fragment, which it adds once my user and organisation are read. */
    private Activity openForm(Class<? extends Activity> form) {
        Activity screen = run.waitFor(form, 5000);
        long end = System.currentTimeMillis() + 8000;
        while (screen.findViewById(R.id.btn_add_update) == null && System.currentTimeMillis() < end) {
            run.settle(100);
        }
        run.settle(300);
        return screen;
    }

    /** Runs the app until the server has received a write at that path, and gives its last body. */
    private String awaitBody(String method, String path) throws IOException {
        long end = System.currentTimeMillis() + 8000;
        File[] bodies = null;
        while ((bodies == null || bodies.length == 0) && System.currentTimeMillis() < end) {
            run.settle(100);
            bodies = received(method, path).listFiles((d, n) -> n.endsWith(".body"));
        }
        run.settle(300);
        return lastBody(method, path);
    }

    /**
     * The form's attachment → Files → a picked PDF; runs the upload the screen handed to the Filestack upload service
     * (its stand-in sends the bytes to the stand-in server), on a phone without a camera (picking a file needs none).
     * Returns the PDF's bytes.
     */
    private byte[] attachPdf(Activity form, int attach) throws IOException {
        shadowOf(form.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, false);
        shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        run.touch(form.findViewById(attach), 500);
        androidx.recyclerview.widget.RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.popup_rv);
        tapRowText(options, form.getString(R.string.post_insight_files));
        // the screens started before are still queued: the picker is the one started for a file (117)
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        while (started != null && started.requestCode != 117) {
            started = shadowOf(form).getNextStartedActivityForResult();
        }
        assertNotNull("no file picker", started);
        Intent picker = started.intent;
        assertTrue(picker.toString(), Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        File pdf = new File(form.getCacheDir(), "certificate.pdf");
        byte[] bytes = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        Files.write(pdf.toPath(), bytes);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        run.settle(500);
        CreationJobsTest.runUpload(run);
        run.settle(800);
        return bytes;
    }

    /** The bytes the stand-in server keeps for the upload whose address the body holds. */
    private byte[] uploaded(String body) throws IOException {
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("https://cdn\\.filestackcontent\\.com/(\\w+)").matcher(body);
        assertTrue(body, url.find());
        return Files.readAllBytes(new File(server.dataDir(), "_kept/" + url.group(1) + ".json").toPath());
    }

    /**
     * A home feed card's author name (Grace, on her card) opens her profile; follow her, then unfollow her after
     * the dialog. Each goes through FollowUserJob on the job queue to the server.
     */
    @Test
    public void someoneElsesProfileFollowAndUnfollow() throws Exception {
        run.waitForText("Compilers in plain words", 8000);
        tapText("Grace Hopper");
        ProfileV5Activity hers = run.waitFor(ProfileV5Activity.class, 5000);
        run.settle(2500);
        assertTrue(run.describe(), run.describe().contains("Grace Hopper") && run.describe().contains("Writes compilers."));

        run.tap(hers.findViewById(R.id.btn_profileV5Header_followUnfollow), 2000);
        assertNotNull(received("POST", "api/v2/users/8/follow").listFiles());
        assertTrue(run.describe(), run.describe().contains("6"));

        run.tap(hers.findViewById(R.id.btn_profileV5Header_followUnfollow), 500);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(2000);
        assertNotNull(received("POST", "api/v2/users/8/unfollow").listFiles());
    }

    /**
     * The drawer's Leaderboard item opens the all-time ranking of everyone (period=all_time). Its group filter
     * lists my groups (GET /api/v2/teams); picking Compilers Guild asks for that group (group_ids[]=31) and ranks its
     * members; the time filter's month then asks from a month ago to today (from_date, to_date, no period) for the group.
     */
    @Test
    public void leaderboardFromTheDrawer() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(tee(out, serverLog));
        try {
            GroupJobsTest.openDrawerItem(run, "Leaderboard");
            Activity board = run.waitFor(com.galvatro.feature.leaderboard.view.activity.LeaderBoardActivity.class, 8000);
            run.settle(2500);
            assertEquals("Grace Hopper 340, Ada Lovelace 120, Alan Turing 90", podium(board));
            assertTrue(lastQuery(serverLog, "/api/v2/organizations/leaderboard").startsWith("period=all_time&show_my_result"));

            run.tap(board.findViewById(R.id.groups_layout), 800);
            pickInFilter("Compilers Guild");
            run.settle(2000);
            String asked = lastQuery(serverLog, "/api/v2/organizations/leaderboard");
            assertTrue(asked, asked.contains("period=all_time") && asked.contains("group_ids%5B%5D=31"));
            assertEquals("Compilers Guild", ((TextView) board.findViewById(R.id.group_name)).getText().toString());
            assertEquals("Grace Hopper 210, Ada Lovelace 95", podium(board));

            // the month's answer is named with its dates (US order, a month ago to today): the test fills in today's
            String[] dates = monthAgoToToday();
            String monthAgo = dates[0];
            String today = dates[1];
            File dir = new File(server.dataDir(), "GET/api/v2/organizations");
            String month = "leaderboard@from_date=%s&to_date=%s&group_ids%%5B%%5D=31&show_my_result=true"
                    + "&order_attr=smartbites_score&limit=10&offset=0&version=v2.json";
            Files.move(new File(dir, String.format(month, "MONTH_AGO", "TODAY")).toPath(),
                    new File(dir, String.format(month, monthAgo, today)).toPath());
            run.tap(board.findViewById(R.id.time_month), 800);
            pickInFilter(board.getString(R.string.leaderboard_filtertype_month));
            run.settle(2000);
            asked = lastQuery(serverLog, "/api/v2/organizations/leaderboard");
            assertTrue(asked, asked.startsWith("from_date=" + monthAgo + "&to_date=" + today + "&group_ids%5B%5D=31&")
                    && !asked.contains("period="));
            assertEquals(board.getString(R.string.leaderboard_filtertype_month),
                    ((TextView) board.findViewById(R.id.period)).getText().toString());
            assertEquals("Ada Lovelace 64, Grace Hopper 45", podium(board));
        } finally {
            System.setOut(out);
        }
    }

    /** A month ago and today, MM/dd/yyyy, as sent in a query. */
    private static String[] monthAgoToToday() {
        java.time.format.DateTimeFormatter us = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
        java.time.LocalDate today = java.time.LocalDate.now();
        return new String[] {us.format(today.minusMonths(1)).replace("/", "%2F"), us.format(today).replace("/", "%2F")};
    }

    /** The leaderboard's top places as shown (name and score), those the screen hides (through the place's Group) left out. */
    private static String podium(Activity board) {
        int[][] places = {{R.id.user1_group_view, R.id.tv_user1_name, R.id.tv_user1_score},
                {R.id.user2_group_view, R.id.tv_user2_name, R.id.tv_user2_score},
                {R.id.user3_group_view, R.id.tv_user3_name, R.id.tv_user3_score}};
        StringBuilder shown = new StringBuilder();
        for (int[] place : places) {
            boolean placeShown = board.findViewById(place[1]).getVisibility() == View.VISIBLE;
            assertEquals(board.findViewById(place[0]).getVisibility() == View.VISIBLE, placeShown);
            if (placeShown) {
                shown.append(shown.length() > 0 ? ", " : "").append(((TextView) board.findViewById(place[1])).getText())
                        .append(' ').append(((TextView) board.findViewById(place[2])).getText());
            }
        }
        return shown.toString();
    }

    /** Ticks the leaderboard filter sheet's row that shows the text (a tap on the row). */
    private void pickInFilter(String text) {
        View list = layOut(ShadowDialog.getLatestDialog().findViewById(R.id.groups_recycler_view));
        View row = findText(list, text);
        assertNotNull(text + " not listed", row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        run.tap(row, 800);
    }

    /** The query of the last GET of that path in the stand-in server's log. */
    private static String lastQuery(ByteArrayOutputStream serverLog, String path) {
        String log = serverLog.toString();
        int at = log.lastIndexOf("[stand-in] GET " + path + "?");
        assertTrue("no GET " + path, at >= 0);
        String line = log.substring(at + ("[stand-in] GET " + path + "?").length());
        return line.substring(0, line.indexOf(' '));
    }

    /** A stream that writes to both. */
    private static PrintStream tee(PrintStream out, ByteArrayOutputStream copy) {
        return new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                copy.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                copy.write(b, off, len);
            }
        }, true);
    }

    /** The drawer's People item lists the directory; following one sends the follow. */
    @Test
    public void peopleDirectoryAndFollow() throws Exception {
        GroupJobsTest.openDrawerItem(run, "People");
        run.waitFor(com.galvatro.feature.people.view.activity.PeopleV3Activity.class, 8000);
        run.settle(2500);
        System.out.println("PEOPLE " + run.describe());
        assertTrue(run.describe(), run.describe().contains("Alan Turing") && run.describe().contains("Mary Somerville"));
        androidx.recyclerview.widget.RecyclerView list = findList(run.current().getWindow().getDecorView());
        run.tap(list.getChildAt(0).findViewById(R.id.btn_peopleListV2_followUnfollow), 2000);
        assertNotNull(received("POST", "api/v2/users/9/follow").listFiles());
    }

    /** A people search that fails (GET /api/v2/users/search answers 500) says no user was found. */
    @Test
    public void failedPeopleSearchSaysSo() throws Exception {
        GroupJobsTest.openDrawerItem(run, "People");
        run.waitFor(com.galvatro.feature.people.view.activity.PeopleV3Activity.class, 8000);
        run.settle(2500);
        Files.write(server.dataDir().toPath().resolve("GET/api/v2/users/search.status"), "500".getBytes(StandardCharsets.UTF_8));
        run.pullDown(run.current().findViewById(R.id.rv_userList)).settle(2000);
        assertNotNull(run.describe(), findText(run.current().getWindow().getDecorView(), "No user found"));
    }

    private static androidx.recyclerview.widget.RecyclerView findList(View view, int rowViewId) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.findViewById(rowViewId) != null) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i), rowViewId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static androidx.recyclerview.widget.RecyclerView findList(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.findViewById(R.id.btn_peopleListV2_followUnfollow) != null) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void changePassword(String current, String next, String confirmation) {
        run.type(R.id.current_password_edit_text, current).type(R.id.new_password_edit_text, next)
                .type(R.id.confirm_password_edit_text, confirmation);
        shadowOf(run.current()).clickMenuItem(R.id.save_profile);
        run.settle(300);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Button yes = confirm.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(run.current().getString(R.string.yes), yes.getText().toString());
        yes.performClick();
        run.settle(2500);
    }

    private ProfileV5Activity openMyProfile() {
        AccountJobsTest.openDrawer(run);
        run.touch(run.current().findViewById(R.id.onclick_clickOnUserSection_2131367360), 1000);
        ProfileV5Activity profile = run.waitFor(ProfileV5Activity.class, 8000);
        run.settle(2500);
        return profile;
    }

    /** The drawer's settings icon, then the settings row with that title. */
    private void openSettingsItem(int title) {
        run.tap(R.id.appCompatImageView_navigationDrawer_close, 1000);
        run.waitFor(SettingsActivity.class, 8000);
        run.settle(1500);
        tapText(run.current().getString(title));
    }

    /** Taps the shown view with that text (or the nearest ancestor that takes taps). */
    private void tapText(String text) {
        View view = findText(run.current().getWindow().getDecorView(), text);
        assertNotNull(text + " not on " + run.describe(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        run.tap(view, 1000);
    }

    /** Lays the list out and taps the row that shows the text (or its nearest ancestor that takes taps). */
    private void tapRowText(View list, String text) {
        layOut(list);
        View row = findText(list, text);
        assertNotNull(text + " not listed", row);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View && row != list) {
            row = (View) row.getParent();
        }
        run.tap(row, 800);
    }


    /**
     * The device's MediaStore, which Robolectric does not run: each Downloads row the app inserts is a file of that name
     * in the app's cache.
     */
    public static class MediaStoreOnDisk extends android.content.ContentProvider {
        private final java.util.Map<Uri, File> files = new java.util.HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            Uri row = uri.buildUpon().appendPath(String.valueOf(files.size() + 1)).build();
            File file = new File(getContext().getCacheDir(), values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME));
            files.put(row, file);
            // the row's content is written through the resolver's stream for it
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (java.io.FileNotFoundException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            return row;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return files.containsKey(uri) ? 1 : 0;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }
    }

    /** How many chips with that text show under {@code view}. */
    private static int shownChips(View view, String text) {
        if (!view.isShown()) {
            return 0;
        }
        if (view instanceof com.google.android.material.chip.Chip) {
            return text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownChips(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }

    /** Lays a list out on a 1080 x 2000 screen, so that it binds its rows. */
    private static <T extends View> T layOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** Taps a view of the latest dialog (bottom sheets included). */
    private void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = dialog.findViewById(id);
        assertNotNull("not in the dialog: " + run.current().getResources().getResourceEntryName(id), view);
        run.tap(view, 1000);
    }

    /** A small photo in the app's cache, as a gallery app hands one over. */
    private static File photo(Activity screen) throws IOException {
        File file = new File(screen.getCacheDir(), "ada.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private String lastBody(String method, String path) throws IOException {
        File[] bodies = received(method, path).listFiles((d, n) -> n.endsWith(".body"));
        assertNotNull("nothing received at " + method + " " + path, bodies);
        Arrays.sort(bodies);
        return new String(Files.readAllBytes(bodies[bodies.length - 1].toPath()), StandardCharsets.UTF_8);
    }

    private File received(String method, String path) {
        return new File(server.dataDir(), "_received/" + method + "/" + path);
    }

}
