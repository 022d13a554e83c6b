/*
 * Robolectric tests that drive the app's creation screens, starting from the home screen or from
 * another app's share, through AppRun taps, typing and settling, and then check what reached the
 * server that StandInServer runs for the test. The server's data copy, held in dataCopy, keeps
 * each request body under _received/METHOD/path and each upload under _kept, and lastBody,
 * uploaded and closesOverThePostedCard judge a flow by reading those files. Robolectric only
 * records started services and screen results, so runStartedService, runUpload and returnResult
 * complete them by hand, at the point in each flow where they are reached. Each test first starts
 * a server through home() or AppRun.startServer, which sets dataCopy, and stopServer ends that
 * server after the test.
 */
package com.galvatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.PollCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity;
import com.galvatro.feature.createLiveEventCard.view.activity.CreateLiveEventActivity;
import com.galvatro.feature.createPathway.view.activity.BookmarkPathwayActivity;
import com.galvatro.feature.createPathway.view.activity.CreatePathwayActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity;
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity;
import com.galvatro.feature.deeplink.view.activity.ShareDataRouterActivity;
import com.galvatro.feature.editLinkPreview.view.activity.EditLinkPreviewActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.util.RichEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Creation, from the launcher intent on: the home screen's create button opens the create menu, and each
 * menu entry its composer; another app's share opens the composer filled in.
 * The data is start-data with creation-data over it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationJobsTest {

    /**
     * Data directory of the server the running test started. home() and the pathway test assign
     * it, and lastBody, uploaded and closesOverThePostedCard read request bodies under its
     * _received folder and uploads under its _kept folder. It is static and reassigned by each
     * test, so a helper that reads it before the test starts a server sees the previous test's
     * directory.
     */
    static File dataCopy;

    @org.junit.Before
    public void showBackgroundFailures() {
        // Installed before every test so that an exception thrown on any thread is printed to
        // standard output with its thread's name and stack trace; the handler is process-wide and
        // stays set after the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("BACKGROUND FAILURE in " + thread.getName());
            error.printStackTrace(System.out);
        });
    }

    @After
    public void stopServer() {
        // Runs after every test, whether it passed or failed, so each server lives only for its
        // own test; every test starts a new one through home() or AppRun.startServer.
        StandInServer.stop();
    }

    @Test
    public void createMenuListsTheOptions() throws Exception {
        AppRun run = openCreateMenu();
        // run.describe's text is both searched and used as the failure message, so a failed check
        // prints what the screen held.
        String shown = run.describe();
        // Every label is resolved from resources through text(), so the check holds whatever
        // strings the build's configuration picks.
        assertTrue(shown, shown.contains(text(run, R.string.create_link_label)) && shown.contains(text(run, R.string.create_upload_label))
                && shown.contains(text(run, R.string.screen_label_poll)) && shown.contains(text(run, R.string.screen_label_quiz))
                && shown.contains(text(run, R.string.create_text_label)));
        run.screenshot(new File("target/screens/create-menu.png"));
        RecyclerView options = run.current().findViewById(R.id.card_create_options_recycler_view);
        // The podcast and live-event labels are checked only after a scroll to the last adapter
        // position and a settle; with 7 options the list scrolls to position 6.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        run.settle(500);
        shown = run.describe();
        assertTrue(shown, shown.contains(text(run, R.string.podcast_text)) && shown.contains(text(run, R.string.live_event_text)));
    }

    /**
     * From the create menu: save as draft with no title shows the title message and sends nothing; once the
     * title is given, publish creates the pathway, adds its step and publishes it, not as a draft.
     */
    @Test
    public void pathwayPublishedAfterAnUntitledDraftIsPublished() throws Exception {
        // This test puts pathways-data rather than creation-data over start-data, so it starts the
        // server itself and must set dataCopy before any request file is checked.
        dataCopy = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/pathways-data")).dataDir();
        // The signed-in run goes straight to the create menu; home() is not used because it would
        // start a second server over creation-data.
        AppRun run = openCreateMenu(AppRun.signInAsAda());
        // In the create menu this id opens the pathway composer. create is kept because later taps
        // open other screens, and the draft and done buttons must be found on this activity rather
        // than on run.current().
        run.tap(R.id.card_create_option_pathway_background_color_iv, 1500);
        Activity create = run.waitFor(CreatePathwayActivity.class, 5000);
        run.settle(500);
        // The add button brings up PostInsightActivity again; there the same option id leads to
        // BookmarkPathwayActivity, whose list supplies the pathway's step.
        run.tap(R.id.floating_add_button, 1000);
        run.waitFor(PostInsightActivity.class, 5000);
        run.settle(500);
        run.tap(R.id.card_create_option_pathway_background_color_iv, 1000);
        run.waitFor(BookmarkPathwayActivity.class, 5000);
        run.settle(1000);
        RecyclerView bookmarks = run.current().findViewById(R.id.smart_card_rv);
        // row finds the shown list row whose text equals the title exactly. Its add button is
        // scrolled into view and touched, and done then returns to the pathway composer.
        run.scrollAndTouch(row(bookmarks, "Regions and zones").findViewById(R.id.add_smart_card_button_view), 300);
        run.touch(run.current().findViewById(R.id.done_button), 1000);

        // Draft is tapped while the title is still empty. The title field must carry the
        // mandatory-title error, and no POST to cards may have reached the server: the _received
        // folder for that path must not exist at all.
        run.tap(create.findViewById(R.id.draft_button), 500);
        TextView title = create.findViewById(R.id.add_title_view);
        assertEquals(create.getString(R.string.pathway_title_mandatory), String.valueOf(title.getError()));
        assertTrue(!new File(dataCopy, "_received/POST/api/v2/cards").exists());

        // With a title set, Done publishes. The check looks for the publish request's folder under
        // card 701, the pathway's id in the server data, so a save as draft fails and the last
        // card body appears in the message.
        title.setText("Cloud in one step");
        run.tap(create.findViewById(R.id.done_button), 1000);
        run.waitFor(HomeV2Activity.class, 3000);
        // Publishing goes through the card action service, which Robolectric only records, so that
        // service is run here before the server's folders are checked.
        runStartedService(run);
        assertTrue("published as a draft: " + lastBody("POST/api/v2/cards"),
                new File(dataCopy, "_received/POST/api/v2/cards/701/publish").isDirectory());
    }

    /**
     * The menu's photo/video option, chosen before the app may use the camera or storage: it asks for the camera, then,
     * once the user allows that, for storage, and once storage is allowed too the picker opens.
     */
    @Test
    public void photoVideoOptionOpensThePickerOnceCameraAndStorageAreAllowed() throws Exception {
        AppRun run = openCreateMenu();
        Activity menu = run.current();
        // The app may not use the camera or storage yet.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both permissions are denied before the tap, so the option has to ask for them instead of
        // opening the picker at once.
        tapOption(run, R.string.photo_video_label);
        // Camera is checked first, then storage. On each pass the latest request's first
        // permission must be the expected one; the test then grants it and answers the activity as
        // the system would. If the app asked for both in a single request, the second pass would
        // still find camera first and fail.
        for (String permission : new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}) {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
            assertTrue("no request for " + permission, asked != null && permission.equals(asked.requestedPermissions[0]));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            // Robolectric records the request but never answers it, so onRequestPermissionsResult
            // is called directly on menu, the activity that asked, not on whatever run.current()
            // is.
            menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
            run.settle(500);
        }
        // Only after both grants may the next activity started for a result be the document
        // picker, and only an ACTION_OPEN_DOCUMENT intent is accepted.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(menu).getNextStartedActivityForResult();
        assertTrue("no picker opened", picker != null && Intent.ACTION_OPEN_DOCUMENT.equals(picker.intent.getAction()));
    }

    @Test
    public void textCardIsPostedFromTheSettingsScreen() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.create_text_label);
        // The text activity is kept because closesOverThePostedCard later hands it the settings
        // screen's result.
        Activity text = run.waitFor(TextCardCreationActivity.class, 8000);
        run.settle(2000);
        // A title of three spaces must leave Next disabled, just as an empty title would.
        run.type(R.id.edt_cardCreationV2_titleField, "   ");
        run.settle(300);
        assertTrue("Next with a blank title", !run.current().findViewById(R.id.btn_cardCreationV2_next).isEnabled());
        ((RichEditor) run.current().findViewById(R.id.edt_cardCreationV2_descriptionField)).setHtml("<p>How the engine adds</p>");
        // The description went in through setHtml; the real title is typed after it, and the
        // settle gives the screen time to re-check Next before the tap.
        run.type(R.id.edt_cardCreationV2_titleField, "Notes on engines");
        run.settle(300);
        run.tap(R.id.btn_cardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        // Done on the V2 settings screen sends the POST itself, and the 3000 ms settle gives the
        // request time to reach the server before lastBody reads it. The check wants "text" with
        // its quotes, a JSON string, not just the word inside the title.
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("Notes on engines") && body.contains("How the engine adds") && body.contains("\"text\""));
        closesOverThePostedCard(text, settings, "POST/api/v2/cards");
    }

    @Test
    public void linkCardFetchesItsPreviewThenPosts() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.create_link_label);
        Activity link = run.waitFor(LinkCardCreationActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.edt_linkCardCreationV2_linkField, "https://abg.standin.localhost:8089/articles/engines");
        // Four seconds cover the preview request and the display of its answer. The server's
        // answer supplies the title and description checked next.
        run.settle(4000);
        String shown = run.describe();
        assertTrue(shown, shown.contains("How engines add") && shown.contains("A short history of the difference engine"));
        // The URL typed above must appear in the resources request; lastBody is read twice, once
        // for the failure message.
        assertTrue(lastBody("POST/api/v2/resources"), lastBody("POST/api/v2/resources").contains("articles/engines"));
        run.tap(R.id.btn_linkCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("901") && body.contains("How engines add"));
        closesOverThePostedCard(link, settings, "POST/api/v2/cards");
    }

    /** A picture picked for a link card whose upload fails (the server can't be reached): the uploading dialog goes. */
    @Test
    public void linkCardPictureUploadThatFailsClosesTheUploadingDialog() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.create_link_label);
        Activity link = run.waitFor(LinkCardCreationActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.edt_linkCardCreationV2_linkField, "https://abg.standin.localhost:8089/articles/engines");
        run.settle(4000);
        // Storage is granted in advance so that choosing the gallery goes straight to the picker,
        // with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        run.tap(R.id.btn_linkCardCreationV2_upload, 500);
        // The upload button opens a dialog. Its decor view is searched for the row whose text
        // equals the gallery label exactly.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(sheet, text(run, R.string.post_insight_gallery)).findViewById(R.id.upload_option_item_container).performClick();
        // The picker intent is taken from the link activity's started-for-result record so that
        // receiveResult can match the request code.
        Intent picker = shadowOf(link).getNextStartedActivityForResult().intent;
        File image = new File("target/link-picture.png").getAbsoluteFile();
        // An 8 by 8 ARGB bitmap compressed to PNG gives a decodable image file under target, whose
        // URI becomes the picker's result.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(link).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        run.settle(1000);
        android.app.Dialog uploading = ShadowDialog.getLatestDialog();
        // The latest dialog must now be the uploading one, recognised by its progress bar. Keeping
        // this reference lets the check after the failure look at the same dialog.
        assertTrue("no uploading dialog", uploading.isShowing() && uploading.findViewById(R.id.pb_uploadingUi_userImageProgress) != null);
        // Stopping the server before runUpload makes the upload's request fail, which is the case
        // under test.
        StandInServer.stop();
        runUpload(run);
        assertTrue("the uploading dialog stays after the upload failed", !uploading.isShowing());
    }

    @Test
    public void uploadCardHandsThePickedFileToTheUploadService() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.create_upload_label);
        // The typed reference is kept so that the picker result can be delivered to this activity
        // and closesOverThePostedCard can check it later.
        UploadCardCreationActivity upload = run.waitFor(UploadCardCreationActivity.class, 8000);
        run.settle(2000);
        // A phone without a camera (picking a file needs none), and storage access allowed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        // The camera feature is switched off and storage is granted before the upload button is
        // tapped, so the sheet's files row can lead to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        run.tap(R.id.btn_cardCreationV2_upload, 500);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // For the PDF it is the files row, not the gallery row, that must open the picker.
        row(sheet, text(run, R.string.post_insight_files)).findViewById(R.id.upload_option_item_container).performClick();
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        File file = new File("target/engine-notes.pdf").getAbsoluteFile();
        // The file gets known bytes so that the end of the test can compare them with what the
        // server kept.
        Files.write(file.toPath(), "%PDF-1.4 engine notes".getBytes("UTF-8"));
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        run.settle(1000);
        // The picked file's name must show on the editor before the upload runs.
        assertTrue(run.describe(), run.describe().contains("engine-notes.pdf"));
        // runUpload returns the path held in the first Selection handed to UploadService, and it
        // must equal this absolute file path.
        assertEquals(file.getPath(), runUpload(run));
        run.type(R.id.edt_uploadCardCreationV2_titleField, "The engine, drawn again");
        run.tap(R.id.btn_uploadCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        // card_subtype with the value file is what marks the post as a file card in the JSON body.
        assertTrue(body, body.contains("The engine, drawn again") && body.contains("\"card_subtype\":\"file\""));
        closesOverThePostedCard(upload, settings, "POST/api/v2/cards");
        // uploaded takes the upload handle from the card body and reads what the server kept for
        // it, which must be the PDF's exact text.
        assertEquals("%PDF-1.4 engine notes", new String(uploaded(body), "UTF-8"));
    }

    @Test
    public void pollCardIsPostedWithItsOptions() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.screen_label_poll);
        Activity poll = run.waitFor(PollCreationActivity.class, 8000);
        run.settle(2000);
        // Both button labels are compared with resource strings, so the check does not depend on a
        // fixed wording.
        assertEquals(poll.getString(R.string.next_button_text), ((TextView) poll.findViewById(R.id.btn_pollCardCreationV2_next)).getText().toString());
        assertEquals(poll.getString(R.string.upload_thumbnail), ((TextView) poll.findViewById(R.id.btn_pollCardCreationV2_upload)).getText().toString());
        RecyclerView options = run.current().findViewById(R.id.rv_pollCardCreationV2_optionList);
        ((TextView) options.getChildAt(0).findViewById(R.id.edt_pollCardCreationV2_optionField)).setText("Gears");
        run.type(R.id.edt_pollCardCreationV2_titleField, "Which part of the engine?");
        run.settle(300);
        // With one option filled and the second still empty, Next must stay disabled, so an empty
        // option blocks it even when a title is present.
        assertTrue("Next with an empty option", !run.current().findViewById(R.id.btn_pollCardCreationV2_next).isEnabled());
        ((TextView) options.getChildAt(1).findViewById(R.id.edt_pollCardCreationV2_optionField)).setText("Cards");
        // The title is typed again after the second option is filled, and the body must carry this
        // longer title, not the first one.
        run.type(R.id.edt_pollCardCreationV2_titleField, "Which part of the engine matters most?");
        run.settle(300);
        run.tap(R.id.btn_pollCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("Which part of the engine matters most?") && body.contains("Gears") && body.contains("Cards")
                && body.contains("poll"));
        closesOverThePostedCard(poll, settings, "POST/api/v2/cards");
    }

    @Test
    public void quizCardIsPostedWithItsQuestion() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.screen_label_quiz);
        Activity quiz = run.waitFor(QuizCreationActivity.class, 8000);
        run.settle(2000);
        assertEquals(quiz.getString(R.string.next_button_text), ((TextView) quiz.findViewById(R.id.btn_quizCardCreationV2_next)).getText().toString());
        assertEquals(quiz.getString(R.string.upload_thumbnail), ((TextView) quiz.findViewById(R.id.btn_quizCardCreationV2_upload)).getText().toString());
        // Each question is a row of the outer list with its own inner list of options; row 0 is
        // the first question and its option row 0 is the first answer.
        View question = ((RecyclerView) run.current().findViewById(R.id.rv_quizCardCreationV2_optionList)).getChildAt(0);
        ((TextView) question.findViewById(R.id.edt_quizCardCreationScreen_titleField)).setText("Which engine printed tables?");
        View option = ((RecyclerView) question.findViewById(R.id.rv_quizCardCreationScreen_optionList)).getChildAt(0);
        ((TextView) option.findViewById(R.id.edt_multiQuizQuestionOptionItem_label)).setText("The difference engine");
        run.settle(300);
        // A question whose only option is labelled but not ticked as correct must leave Next
        // disabled; ticking the checkbox enables it.
        assertTrue("Next with no correct option", !run.current().findViewById(R.id.btn_quizCardCreationV2_next).isEnabled());
        run.tap(option.findViewById(R.id.chk_multiQuizQuestionOptionItem_selection), 300);
        run.tap(R.id.btn_quizCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        // Quizzes are posted to their own quizzes path, not to cards, and both lastBody and
        // closesOverThePostedCard read that path.
        String body = lastBody("POST/api/v2/quizzes");
        assertTrue(body, body.contains("Which engine printed tables?") && body.contains("The difference engine") && body.contains("quiz"));
        closesOverThePostedCard(quiz, settings, "POST/api/v2/quizzes");
    }

    /**
     * Five questions, more than the screen shows: each is filled in as the list is dragged down to it, and each goes
     * with the card under its own title (a row that the list reused for a later question also wrote into the question
     * it had shown before).
     */
    @Test
    public void quizQuestionsKeepTheirTitlesWhenTheListScrolls() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.screen_label_quiz);
        Activity quiz = run.waitFor(QuizCreationActivity.class, 8000);
        run.settle(2000);
        // The screen starts with one question; four taps make five, more than the list shows at
        // once.
        for (int i = 0; i < 4; i++) {
            run.tap(R.id.btn_quizCardCreationV2_addQuestion, 300);
        }
        RecyclerView questions = run.current().findViewById(R.id.rv_quizCardCreationV2_optionList);
        for (int i = 0; i < 5; i++) {
            // The list is dragged up to 20 times, each time by a third of its height, until
            // position i has a holder and AppRun.whole holds for that holder's title field.
            for (int drags = 0; drags < 20 && (questions.findViewHolderForAdapterPosition(i) == null || !AppRun.whole(
                    questions.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.edt_quizCardCreationScreen_titleField))); drags++) {
                run.drag(questions, questions.getHeight() / 3);
            }
            // The holder is looked up by adapter position, not by child index, because the list
            // reuses row views as it scrolls.
            View question = questions.findViewHolderForAdapterPosition(i).itemView;
            ((TextView) question.findViewById(R.id.edt_quizCardCreationScreen_titleField)).setText("Engine question " + (i + 1));
            View option = ((RecyclerView) question.findViewById(R.id.rv_quizCardCreationScreen_optionList)).getChildAt(0);
            ((TextView) option.findViewById(R.id.edt_multiQuizQuestionOptionItem_label)).setText("Answer " + (i + 1));
            // Each question's first option is ticked as correct, as the single-question test
            // showed Next needs.
            run.tap(option.findViewById(R.id.chk_multiQuizQuestionOptionItem_selection), 300);
        }
        run.tap(R.id.btn_quizCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/quizzes");
        // Each title and answer is checked with its closing quote, so the JSON value has to end
        // right there. If a reused row turned "Engine question 1" into "Engine question 4", the
        // check for question 1 fails.
        for (int i = 1; i <= 5; i++) {
            assertTrue(body, body.contains("Engine question " + i + "\"") && body.contains("Answer " + i + "\""));
        }
        closesOverThePostedCard(quiz, settings, "POST/api/v2/quizzes");
    }

    @Test
    public void linkCardOnTheOlderScreensEditsItsPreviewAndSettings() throws Exception {
        // The card-creation V2 flag off: the older link screen and settings screen.
        AppRun run = openCreateMenu(home("{\"show-rich-text-editor\": true, \"mobile-picasso-card-creation-flow\": false}"));
        tapOption(run, R.string.create_link_label);
        // The older link screen uses createLinkCard field ids in place of the V2
        // linkCardCreationV2 ones.
        LinkCardCreationActivity link = run.waitFor(LinkCardCreationActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.edt_createLinkCard_linkField, "https://abg.standin.localhost:8089/articles/engines");
        // Focus moves from the link field to the title field before the wait, and the preview's
        // description must be shown afterwards.
        link.findViewById(R.id.edt_createLinkCard_linkField).requestFocus();
        link.findViewById(R.id.edt_createLinkCard_titleField).requestFocus();
        run.settle(2500);
        assertTrue(run.describe(), run.describe().contains("A short history of the difference engine"));
        // Edit preview opens EditLinkPreviewActivity. Its Update finishes that screen, and
        // returnResult then hands the result to the link screen.
        run.tap(R.id.mb_linkCardCreate_editLinkPreview, 1000);
        run.waitFor(EditLinkPreviewActivity.class, 8000);
        run.settle(1000);
        run.type(R.id.edt_editLinkPreview_descriptionField, "Babbage's engine, step by step");
        run.tap(R.id.mb_editLinkPreview_updateButton, 1000);
        // run.current() is the preview editor here. returnResult asserts that it is finishing,
        // then passes its result code and intent to link.
        returnResult(link, run.current());
        run.settle(1000);
        // The new description is looked for on link itself, so it must have reached the screen
        // that asked for it.
        assertTrue(run.describe(), describe(link).contains("Babbage's engine, step by step"));
        run.tap(link.findViewById(R.id.card_creation_setting_iv), 1000);
        Activity settings = run.waitFor(CardCreationSettingActivity.class, 8000);
        run.settle(1000);
        run.type(R.id.card_setting_add_tags_auto_complete_textview, "engines, history");
        // clickMenuItem(1) clicks the settings menu item whose id is 1. That click must finish the
        // screen, because returnResult checks it next.
        shadowOf(settings).clickMenuItem(1);
        returnResult(link, settings);
        run.settle(500);
        run.tap(link.findViewById(R.id.btn_create_card), 1000);
        runStartedService(run);
        String body = lastBody("POST/api/v2/cards");
        // The older flow posts through the card action service, so runStartedService runs first;
        // the body must carry both typed tags.
        assertTrue(body, body.contains("901") && body.contains("engines") && body.contains("history"));
    }

    @Test
    public void liveEventCardIsPosted() throws Exception {
        // The machine's own zone (Etc/UTC here): the screen picks it from res/raw/all_country_time_zone.json.
        String zone = java.util.TimeZone.getDefault().getID().replace("Asia/Kolkata", "Asia/Calcutta");
        AppRun run = openCreateMenu();
        RecyclerView options = run.current().findViewById(R.id.card_create_options_recycler_view);
        // The live-event row is near the end of the list, so the list is first scrolled to its
        // last position, as in the menu test.
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        run.settle(500);
        tapOption(run, R.string.live_event_text);
        Activity event = run.waitFor(CreateLiveEventActivity.class, 8000);
        run.settle(2000);
        // The screen must show the zone ID computed above. With Etc/UTC the check looks for
        // Etc/UTC; only a Kolkata default is looked for as Asia/Calcutta.
        assertTrue(run.describe(), run.describe().contains(zone));
        run.type(R.id.edt_liveEvent_titleField, "Engine study hour");
        run.settle(300);
        // The live event screen uses the upload screen's Next id. With only a title, Next must
        // stay disabled until the description is typed.
        assertTrue("Next without meeting details", !run.current().findViewById(R.id.btn_uploadCardCreationV2_next).isEnabled());
        run.type(R.id.edt_liveEvent_descriptionField, "Room 4, bring your notes");
        run.settle(300);
        // An image from the gallery as the attachment: it is uploaded, then goes with the card.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // btn_upload opens the same option sheet as the other editors, and its gallery row leads
        // to the picker.
        run.tap(R.id.btn_upload, 500);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(sheet, text(run, R.string.post_insight_gallery)).findViewById(R.id.upload_option_item_container).performClick();
        Intent picker = shadowOf(event).getNextStartedActivityForResult().intent;
        File image = new File("target/live-event-attachment.png").getAbsoluteFile();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(event).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        run.settle(1000);
        // The attachment must go to UploadService before Next, with the picked image's absolute
        // path.
        assertEquals(image.getPath(), runUpload(run));
        run.tap(R.id.btn_uploadCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("Engine study hour") && body.contains("Room 4, bring your notes"));
        closesOverThePostedCard(event, settings, "POST/api/v2/cards");
        // The server must have kept exactly the PNG bytes written above, under the handle the card
        // body refers to.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(image.toPath()), uploaded(body)));
    }

    @Test
    public void podcastIsRecordedThenItsAudioHandedToTheUploadService() throws Exception {
        AppRun run = openCreateMenu();
        RecyclerView options = run.current().findViewById(R.id.card_create_options_recycler_view);
        options.scrollToPosition(options.getAdapter().getItemCount() - 1);
        run.settle(500);
        tapOption(run, R.string.podcast_text);
        run.waitFor(CreatePodcastActivity.class, 8000);
        run.settle(1000);
        // Audio recording and storage are granted before the record tap, so neither one triggers a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The recording screen blinks without end: frames come with the clock, not all at once.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The player plays whatever was recorded as five seconds of sound.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        // With the choreographer paused and every media source reported as 5000 ms long with no
        // preparation delay, the record container is tapped and 1.5 s pass before stop.
        run.tap(R.id.cl_createPodCast_recordPodCastContainer, 1500);
        run.tap(R.id.stop_button, 1000);
        // After stop comes the preview screen, and the recorded file's path is read from its
        // intent's recorded_file_path extra.
        PodcastPreviewScreenActivity preview = run.waitFor(PodcastPreviewScreenActivity.class, 8000);
        run.settle(1000);
        // No microphone here: the recorder's file gets a few bytes, as a recording would.
        File recorded = new File(preview.getIntent().getStringExtra("recorded_file_path"));
        // These bytes are written into the recorder's file before any upload, and the end of the
        // test compares the kept upload with the file's bytes.
        Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Next is checked on preview directly, before any title is typed.
        assertTrue("Next with no title", !preview.findViewById(R.id.btn_podCastCardCreationV2_next).isEnabled());
        run.type(R.id.edt_podCastCardCreationV2_titleField, "Engines, read aloud");
        run.tap(R.id.btn_podCastCardCreationV2_next, 1000);
        // Next hands the recording to UploadService before the settings screen opens, and
        // runUpload must report the recorded file's path.
        assertEquals(recorded.getPath(), runUpload(run));
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("Engines, read aloud") && body.contains("audio"));
        closesOverThePostedCard(preview, settings, "POST/api/v2/cards");
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(recorded.toPath()), uploaded(body)));
    }

    @Test
    public void sharedLinkOpensTheComposerWithItsPreviewAndPosts() throws Exception {
        // home() signs in and leaves the app on its home screen; the share is then delivered the
        // way another app's share would be.
        AppRun run = home();
        share(run, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://abg.standin.localhost:8089/articles/engines"));
        // The router opens CardCreationActivity. The 15 s wait and 3 s settle cover both the
        // routing and the preview fetch.
        run.waitFor(CardCreationActivity.class, 15000);
        run.settle(3000);
        String shown = run.describe();
        assertTrue(shown, shown.contains("How engines add") && shown.contains("A short history of the difference engine"));
        run.type(R.id.edt_createCard_titleField, "Worth reading on engines");
        run.settle(500);
        // The post goes through the card action service, which runStartedService then runs.
        run.tap(R.id.card_create_post_content_btn, 1000);
        runStartedService(run);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("901") && body.contains("Worth reading on engines"));
    }

    @Test
    public void sharedImageOpensTheComposerWithTheImageAndUploadsIt() throws Exception {
        AppRun run = home();
        File image = new File("target/creation-share.png").getAbsoluteFile();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image is shared as a file URI in EXTRA_STREAM with image/png as the intent type.
        share(run, new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)));
        run.waitFor(CardCreationActivity.class, 15000);
        run.settle(3000);
        android.widget.ImageView preview = run.current().findViewById(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage);
        // The composer's thumbnail must be shown with a drawable set, so the image was loaded from
        // its file URI.
        assertTrue(run.describe(), preview.isShown() && preview.getDrawable() != null);
        run.screenshot(new File("target/screens/share-image.png"));
        // With an empty body Post stays off (the composer's empty-body message sits behind the same title check).
        assertTrue("Post with an empty body", !run.current().findViewById(R.id.card_create_post_content_btn).isEnabled());
        // A link that cards already carry: the duplicate warning instead of its preview.
        run.tap(R.id.card_create_link_iv, 500);
        // The link dialog is captured as the latest dialog before the warning dialog takes that
        // place.
        android.app.Dialog linkDialog = ShadowDialog.getLatestDialog();
        ((TextView) linkDialog.findViewById(R.id.add_link_edit_text)).setText("https://abg.standin.localhost:8089/articles/engine-notes");
        // Done with a link that cards already carry must bring up the duplicate warning. The texts
        // of the newest dialog are gathered, and one of them must equal the warning string.
        run.tap(linkDialog.findViewById(R.id.done), 2000);
        List<String> warning = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), warning);
        assertTrue(warning.toString(), warning.contains(text(run, R.string.duplicate_smartCard_alert_message)));
        // No resources request may have been sent for that link, so no preview was fetched for it.
        assertTrue(!new File(dataCopy, "_received/POST/api/v2/resources").exists());
        // The warning is dismissed before the title is typed, so the later taps reach the
        // composer.
        ShadowDialog.getLatestDialog().dismiss();
        run.type(R.id.edt_createCard_titleField, "The engine, drawn");
        run.settle(500);
        run.tap(R.id.card_create_post_content_btn, 3000);
        run.screenshot(new File("target/screens/share-image-posted.png"));
    }

    /**
     * Done's result, the card the server created, handed back to the editor as the system would: the editor closes over
     * the card, and the card was posted once.
     */
    static void closesOverThePostedCard(Activity editor, Activity settings, String methodAndPath) {
        // The settings screen's result must carry a Card under the card extra, with a non-null id,
        // so the card came from the server's answer.
        Object card = shadowOf(settings).getResultIntent().getSerializableExtra("card");
        assertTrue("no created card", card instanceof com.galvatro.domain.model.Card && ((com.galvatro.domain.model.Card) card).id != null);
        // The result is delivered to the editor the way the system would deliver it, and the
        // editor must then be finishing.
        returnResult(editor, settings);
        assertTrue(editor.getClass().getSimpleName() + " still open", editor.isFinishing());
        // Exactly one body file may be under that path: 1 passes, and 2 means the card was sent
        // twice. The folder must exist, which is the case whenever lastBody has already read a
        // body there.
        assertEquals(1, new File(dataCopy, "_received/" + methodAndPath).listFiles((dir, name) -> name.endsWith(".body")).length);
    }

    /** Runs the service the app started, as the system would (Robolectric records the start only). */
    static void runStartedService(AppRun run) {
        // Started services wait in a queue, and this loop drains it until one carries a
        // card_action extra, dropping any before it. An upload start queued ahead is consumed here
        // and runUpload no longer sees it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && started.getStringExtra("card_action") == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // If the queue runs out before any such intent, the test fails here and does not run a
        // service.
        assertTrue("No card action service started", started != null);
        // The service is built with that intent, and onStartCommand is called directly with flags
        // 0 and start id 1. The settle gives its request time to reach the server.
        org.robolectric.Robolectric.buildService(com.galvatro.service.CardActionService.class, started).create().get()
                .onStartCommand(started, 0, 1);
        run.settle(3000);
    }

    /**
     * Runs the upload the screen handed to the Filestack upload service, as the system would (its stand-in sends the
     * file to the stand-in server). Returns the path of the file handed on.
     */
    static String runUpload(AppRun run) {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Services started ahead of the upload, such as the card action service, are dropped from
        // the queue until one whose component name contains UploadService.
        while (service != null && !String.valueOf(service.getComponent()).contains("UploadService")) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue("No upload started", service != null);
        // The path comes from the first entry of the selectionList extra and is read before the
        // service runs, so the caller can compare it with the file it picked.
        String path = ((com.galvatro.feature.filestack.Selection)
                ((ArrayList<?>) service.getSerializableExtra("selectionList")).get(0)).getPath();
        // startCommand runs the upload, and 1.5 s of settling lets it send the file and the screen
        // react to the outcome, as the failed-upload test relies on.
        org.robolectric.Robolectric.buildService(com.galvatro.feature.filestack.UploadService.class, service).create().startCommand(0, 1);
        run.settle(1500);
        return path;
    }

    /** The bytes the stand-in server keeps for the upload whose CDN URL the card body holds. */
    static byte[] uploaded(String cardBody) throws IOException {
        // Finds the first CDN URL in the body and takes its word-character handle: with the handle
        // h1, _kept/h1.json is read. With no URL, the assertion fails and shows the body.
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("https://cdn\\.filestackcontent\\.com/(\\w+)").matcher(cardBody);
        assertTrue(cardBody, url.find());
        return Files.readAllBytes(new File(dataCopy, "_kept/" + url.group(1) + ".json").toPath());
    }

    /** Hands a finished screen's result back to the screen that started it, as the system would. */
    static void returnResult(Activity caller, Activity finished) {
        // finished.getIntent() is the intent that started it, which Robolectric matches against
        // caller's pending requests to find the request code.
        assertTrue(finished.getClass().getSimpleName() + " still open", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Collects the text of every TextView in the screen's window, depth first, shown or not, and
     * returns the list's toString, such as [Title, Next].
     */
    static String describe(Activity screen) {
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * A view's own text is added before its children's, so texts come in tree order. For a view
     * that is not a ViewGroup, the instanceof in the loop's condition ends the loop at once.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Another app's share: the intent goes to ShareDataRouterActivity, as the share sheet hands it on. */
    static void share(AppRun run, Intent send) {
        // The user allows the storage access the composer asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The intent is addressed to ShareDataRouterActivity explicitly, and since it is started
        // from the application rather than from an activity, it needs FLAG_ACTIVITY_NEW_TASK.
        RuntimeEnvironment.getApplication().startActivity(send.setClass(RuntimeEnvironment.getApplication(), ShareDataRouterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.settle(1000);
    }

    /**
     * Starts the server over creation-data, signs in and opens the create menu.
     */
    static AppRun openCreateMenu() throws IOException {
        return openCreateMenu(home());
    }

    /**
     * Settles the home screen, taps its floating button and waits for PostInsightActivity, the
     * create menu, then returns the same run for the caller's taps.
     */
    static AppRun openCreateMenu(AppRun run) {
        run.settle(2000);
        run.tap(R.id.floatingActionButton_homeV2, 1000);
        run.waitFor(PostInsightActivity.class, 8000);
        run.settle(2000);
        return run;
    }

    /** Taps the create menu's row with the given label. */
    static void tapOption(AppRun run, int label) {
        // The row is matched in the current window by exact label text, and its container is
        // tapped, not the label.
        run.tap(row(run.current().getWindow().getDecorView(), text(run, label)).findViewById(R.id.card_create_option_item_container_cl), 1000);
    }

    /**
     * Resolves a string id through the current activity, so labels match the resources that screen
     * uses.
     */
    static String text(AppRun run, int id) {
        return run.current().getString(id);
    }

    /** The list row under {@code root} whose texts include {@code title}. */
    static View row(View root, String title) {
        // Throws with the title instead of returning null, so a missing row fails with its name.
        View found = find(root, title);
        if (found == null) {
            throw new AssertionError("No row " + title);
        }
        return found;
    }

    /**
     * Searches depth first, and a view that is not shown ends its branch, so hidden rows never
     * match. The first shown RecyclerView child holding the title is returned: with rows A and B,
     * B is reached only after A's whole subtree was searched.
     */
    private static View find(View view, String title) {
        if (!view.isShown()) {
            return null;
        }
        // Only direct children of a RecyclerView count as rows; a matching TextView further down
        // is reached through contains.
        if (view.getParent() instanceof RecyclerView && contains(view, title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String title) {
        // The text must equal title exactly: "Tables" does not match "Tables and Logs". Unlike
        // find, this check ignores visibility.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last body the stand-in server received for this method and path. */
    static String lastBody(String methodAndPath) throws IOException {
        // Lists the .body files received at that method and path. The directory is missing until
        // the server gets such a request, and in that case listFiles returns null.
        File[] files = new File(dataCopy, "_received/" + methodAndPath).listFiles((dir, name) -> name.endsWith(".body"));
        if (files == null || files.length == 0) {
            throw new AssertionError("Nothing received at " + methodAndPath);
        }
        // The files are sorted by path name and the last one is taken: of a.body and b.body,
        // b.body is returned.
        java.util.Arrays.sort(files);
        return new String(Files.readAllBytes(files[files.length - 1].toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Starts the stand-in server with start-data and creation-data over it, launches and signs in. */
    static AppRun home() throws IOException {
        return home(null);
    }

    /** As {@link #home()}, with the feature flags the flag service answers replaced by {@code flags}. */
    static AppRun home(String flags) throws IOException {
        // Each call gives the test a fresh data copy over creation-data and points dataCopy at it.
        dataCopy = AppRun.startServer(new File("src/test/resources/start-data"),
                new File("src/test/resources/creation-data")).dataDir();
        if (flags != null) {
            // With flags given, the server's stored answer to the user flag evaluation is
            // overwritten in the data copy before sign-in, so the app receives these flags.
            Files.write(new File(dataCopy, "GET/msdk/eval/users/_.json").toPath(), flags.getBytes("UTF-8"));
        }
        return AppRun.signInAsAda();
    }

    /**
     * On the V2 settings screen, private content switched on and two people picked under "restrict to" go
     * with the card: the post is private and restricted to them.
     */
    @Test
    public void cardSettingsGoWithTheCard() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.create_text_label);
        run.waitFor(TextCardCreationActivity.class, 8000);
        run.settle(2000);
        ((RichEditor) run.current().findViewById(R.id.edt_cardCreationV2_descriptionField)).setHtml("<p>For the two of us</p>");
        run.type(R.id.edt_cardCreationV2_titleField, "Engine notes, private");
        run.settle(300);
        run.tap(R.id.btn_cardCreationV2_next, 1000);
        CardCreationSettingV2Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        // The private switch is turned on before restrict-to, and the body must carry is_public as
        // the string false.
        run.tap(R.id.switch_cardSettingV2_privateContent, 300);
        run.tap(R.id.textView_cardSettingV2_restrictTo, 2000);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView people = sheet.findViewById(R.id.rv_restrictTo_selectedItemList);
        // The sheet's list is measured and laid out by hand at 320 by 2000 px, so its rows are
        // created and count as shown for row().
        people.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 320, 2000);
        run.tap(row(people, "Grace Hopper").findViewById(R.id.cb_restrictToItem_checkbox), 300);
        run.tap(row(people, "Charles Babbage").findViewById(R.id.cb_restrictToItem_checkbox), 300);
        run.tap(sheet.findViewById(R.id.tv_bottom_sheet_button_done), 500);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        // The ids must appear exactly as [8,12], the two people picked, in that order.
        assertTrue(body, body.contains("Engine notes, private") && body.contains("\"is_public\":\"false\"")
                && body.contains("\"users_with_permission_ids\":[8,12]"));
        assertTrue("settings screen still open", settings.isFinishing());
    }

    /**
     * "Restrict to": two people picked stay ticked after a search in the same sheet; opened again over them, a search
     * and then unpicking one leaves only the other with the card.
     */
    @Test
    public void unpickedPersonLeavesTheRestrictionAfterASearch() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.create_text_label);
        run.waitFor(TextCardCreationActivity.class, 8000);
        run.settle(2000);
        ((RichEditor) run.current().findViewById(R.id.edt_cardCreationV2_descriptionField)).setHtml("<p>For one of us</p>");
        run.type(R.id.edt_cardCreationV2_titleField, "Engine notes, for Charles");
        run.settle(300);
        run.tap(R.id.btn_cardCreationV2_next, 1000);
        run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.switch_cardSettingV2_privateContent, 300);
        run.tap(R.id.textView_cardSettingV2_restrictTo, 2000);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView people = sheet.findViewById(R.id.rv_restrictTo_selectedItemList);
        people.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 320, 2000);
        run.tap(row(people, "Grace Hopper").findViewById(R.id.cb_restrictToItem_checkbox), 300);
        run.tap(row(people, "Charles Babbage").findViewById(R.id.cb_restrictToItem_checkbox), 300);
        ((TextView) sheet.findViewById(R.id.edt_restrictTo_search)).setText("a");
        // The search for "a" reloads the list, which is laid out again, and the first person's box
        // must still be ticked.
        run.settle(2000);
        people.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 320, 2000);
        assertTrue(((android.widget.CheckBox) row(people, "Grace Hopper").findViewById(R.id.cb_restrictToItem_checkbox)).isChecked());
        run.tap(sheet.findViewById(R.id.tv_bottom_sheet_button_done), 500);

        // The sheet is opened again and searched again, and the first person's box is tapped once
        // more, which unticks it; only 12, the other person, may go with the card.
        run.tap(R.id.textView_cardSettingV2_restrictTo, 2000);
        sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.edt_restrictTo_search)).setText("a");
        run.settle(2000);
        // The list is looked up again in the new sheet, because the old reference belongs to the
        // first sheet.
        people = sheet.findViewById(R.id.rv_restrictTo_selectedItemList);
        people.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 320, 2000);
        run.tap(row(people, "Grace Hopper").findViewById(R.id.cb_restrictToItem_checkbox), 300);
        run.tap(sheet.findViewById(R.id.tv_bottom_sheet_button_done), 500);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("Engine notes, for Charles") && body.contains("\"users_with_permission_ids\":[12]"));
    }

    /**
     * A channel picked under "post to" on the V2 settings screen goes in the post's channel ids. The channel
     * sheet sizes itself from its activity's display, which a device's activity has ({@link ActivityDisplay}).
     */
    @Test
    @org.robolectric.annotation.Config(shadows = ActivityDisplay.class)
    public void channelPickedOnTheSettingsGoesWithTheCard() throws Exception {
        AppRun run = openCreateMenu();
        tapOption(run, R.string.create_text_label);
        run.waitFor(TextCardCreationActivity.class, 8000);
        run.settle(2000);
        ((RichEditor) run.current().findViewById(R.id.edt_cardCreationV2_descriptionField)).setHtml("<p>For the engine makers</p>");
        run.type(R.id.edt_cardCreationV2_titleField, "Engine notes, for the channel");
        run.settle(300);
        run.tap(R.id.btn_cardCreationV2_next, 1000);
        CardCreationSettingV2Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_postTo, 2000);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView channels = sheet.findViewById(R.id.bottom_sheet_rv);
        // The channel row is reached through its item container, and 52 must be the only id in
        // channel_ids.
        run.touch(row(channels, "Tables and Logs").findViewById(R.id.writable_channel_item_container), 300);
        run.touch(sheet.findViewById(R.id.tv_bottom_sheet_button_done), 500);
        run.tap(R.id.textView_cardSettingV2_done, 3000);
        String body = lastBody("POST/api/v2/cards");
        assertTrue(body, body.contains("Engine notes, for the channel") && body.contains("\"channel_ids\":[52]"));
        assertTrue("settings screen still open", settings.isFinishing());
    }

    /**
     * My own image card's menu, Edit: the upload editor shows its title; a new title, Update, then Done on the
     * settings screen sends the edit to the card (not a new card) and closes the editor, and the card screen shows the
     * new title.
     */
    @Test
    public void editingAnUploadCardUpdatesIt() throws Exception {
        AppRun run = home();
        run.settle(2000);
        // openMyCardMenu returns the card screen, which stays under the editor, so its texts can
        // be checked after the edit.
        Activity card = openMyCardMenu(run, "The engine's gears, drawn");
        tapSheetRow(run, R.string.bottom_sheet_edit, 3000);
        Activity upload = run.waitFor(UploadCardCreationActivity.class, 8000);
        run.settle(2000);
        assertTrue(run.describe(), run.describe().contains("The engine's gears, drawn"));
        run.type(R.id.edt_uploadCardCreationV2_titleField, "The engine's gears, redrawn");
        run.tap(R.id.btn_uploadCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        // Done settles only 1 s here. The editor receives the result by hand, and the edit then
        // goes out through the card action service.
        run.tap(R.id.textView_cardSettingV2_done, 1000);
        returnResult(upload, settings);
        assertTrue("upload editor still open", upload.isFinishing());
        runStartedService(run);
        // No POST to cards may exist, only a PUT to card 121, so the edit did not create a new
        // card.
        assertTrue(!new File(dataCopy, "_received/POST/api/v2/cards").exists());
        assertTrue(lastBody("PUT/api/v2/cards/121"), lastBody("PUT/api/v2/cards/121").contains("The engine's gears, redrawn"));
        // The card screen must show the new title after the PUT, so it was refreshed.
        assertTrue(describe(card), describe(card).contains("The engine's gears, redrawn"));
    }

    /**
     * With the card-creation V2 flag off: the upload editor's Next opens the older settings screen, whose Done
     * sends the edit to the card and closes the editor, and the card screen shows the new title.
     */
    @Test
    public void editingAnUploadCardOnTheOlderSettingsUpdatesIt() throws Exception {
        AppRun run = home("{\"show-rich-text-editor\": true, \"mobile-picasso-card-creation-flow\": false}");
        run.settle(2000);
        Activity card = openMyCardMenu(run, "The engine's gears, drawn");
        tapSheetRow(run, R.string.bottom_sheet_edit, 3000);
        Activity upload = run.waitFor(UploadCardCreationActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.edt_uploadCardCreationV2_titleField, "The engine's gears, redrawn");
        run.tap(R.id.btn_uploadCardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingActivity.class, 8000);
        run.settle(1000);
        // On the older settings screen, the menu item with id 1 takes the place of Done.
        shadowOf(settings).clickMenuItem(1);
        returnResult(upload, settings);
        assertTrue("upload editor still open", upload.isFinishing());
        runStartedService(run);
        assertTrue(!new File(dataCopy, "_received/POST/api/v2/cards").exists());
        assertTrue(lastBody("PUT/api/v2/cards/121"), lastBody("PUT/api/v2/cards/121").contains("The engine's gears, redrawn"));
        assertTrue(describe(card), describe(card).contains("The engine's gears, redrawn"));
    }

    /**
     * A text card's Edit with the rich text editor off: the generic editor loads the card; a new title and Post
     * send the edit, and the app goes home.
     */
    @Test
    public void editingATextCardInTheGenericEditorUpdatesIt() throws Exception {
        AppRun run = home("{\"show-rich-text-editor\": false, \"mobile-picasso-card-creation-flow\": true}");
        run.settle(2000);
        openMyCardMenu(run, "Notes on the mill");
        tapSheetRow(run, R.string.bottom_sheet_edit, 3000);
        // With the rich text editor flag off, Edit opens EditSmartBiteActivity, which uses the
        // generic composer's title and post ids.
        run.waitFor(com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity.class, 8000);
        run.settle(3000);
        assertTrue(run.describe(), run.describe().contains("Notes on the mill"));
        run.type(R.id.edt_createCard_titleField, "Notes on the mill, revised");
        run.settle(500);
        run.tap(R.id.card_create_post_content_btn, 1000);
        runStartedService(run);
        assertTrue(lastBody("PUT/api/v2/cards/122"), lastBody("PUT/api/v2/cards/122").contains("Notes on the mill, revised"));
        // After the PUT, the app must return to HomeV2Activity.
        run.waitFor(HomeV2Activity.class, 8000);
    }

    /**
     * A text card's Edit with the V2 flow: a new title, Update, then Done on the settings screen sends one edit,
     * with the card's body, and closes the editor.
     */
    @Test
    public void editingATextCardUpdatesItAndClosesTheEditor() throws Exception {
        AppRun run = home();
        run.settle(2000);
        openMyCardMenu(run, "Notes on the mill");
        tapSheetRow(run, R.string.bottom_sheet_edit, 3000);
        Activity text = run.waitFor(TextCardCreationActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.edt_cardCreationV2_titleField, "Notes on the mill, revised");
        run.tap(R.id.btn_cardCreationV2_next, 1000);
        Activity settings = run.waitFor(CardCreationSettingV2Activity.class, 8000);
        run.settle(1000);
        run.tap(R.id.textView_cardSettingV2_done, 1000);
        returnResult(text, settings);
        assertTrue("text editor still open", text.isFinishing());
        runStartedService(run);
        String body = lastBody("PUT/api/v2/cards/122");
        // The message field must still hold the card's body as it was loaded, while the title is
        // the new one.
        assertTrue(body, body.contains("Notes on the mill, revised") && body.contains("\"message\":\"Notes on the mill\""));
        // Exactly one PUT body, so the edit was sent once.
        assertEquals(1, new File(dataCopy, "_received/PUT/api/v2/cards/122").listFiles((dir, name) -> name.endsWith(".body")).length);
    }

    /**
     * The older settings screen: the language row offers the languages, and the one picked goes with the card;
     * Paid asks for a currency, and the amount added in EUR goes with the card as its price.
     */
    @Test
    public void languagePickedOnTheOlderSettingsGoesWithTheCard() throws Exception {
        AppRun run = openCreateMenu(home("{\"show-rich-text-editor\": true, \"mobile-picasso-card-creation-flow\": false}"));
        tapOption(run, R.string.create_link_label);
        LinkCardCreationActivity link = run.waitFor(LinkCardCreationActivity.class, 8000);
        run.settle(2000);
        run.type(R.id.edt_createLinkCard_linkField, "https://abg.standin.localhost:8089/articles/engines");
        link.findViewById(R.id.edt_createLinkCard_linkField).requestFocus();
        link.findViewById(R.id.edt_createLinkCard_titleField).requestFocus();
        run.settle(2500);
        run.tap(link.findViewById(R.id.card_creation_setting_iv), 1000);
        Activity settings = run.waitFor(CardCreationSettingActivity.class, 8000);
        run.settle(1000);
        run.tap(R.id.card_setting_language_selection_view, 500);
        android.app.Dialog languages = ShadowDialog.getLatestDialog();
        List<String> offered = new ArrayList<>();
        // The language dialog is an AlertDialog; its ListView adapter holds the choices, and each
        // item's string form is collected.
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) languages).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            offered.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        // Exactly English then Français must be offered, in that order; position 1 then picks
        // Français.
        assertEquals("[English, Fran\u00e7ais]", offered.toString());
        // performItemClick with position 1 and id 1 acts like a tap on the second row, with no
        // view needed.
        list.performItemClick(null, 1, 1);
        run.settle(300);
        assertTrue(describe(settings), describe(settings).contains("Fran\u00e7ais"));
        // Pricing takes the second entry. Clicking menu item 1 with no currency chosen must bring
        // up the select-currency toast and keep the screen open.
        run.tap(R.id.card_setting_pricing_select_text_view, 500);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(settings).clickMenuItem(1);
        assertEquals(text(run, R.string.select_currency_type_label), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Currency takes the second entry, which the body later shows as EUR. The amount dialog
        // that follows holds its input as the first child of its custom frame.
        run.tap(R.id.card_setting_currency_select_text_view, 500);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        run.settle(300);
        androidx.appcompat.app.AlertDialog amount = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((ViewGroup) amount.findViewById(R.id.custom)).getChildAt(0)).setText("25");
        // The positive button confirms 25, and the second click on menu item 1 then finishes the
        // screen, which returnResult checks.
        run.tap(amount.getButton(android.content.DialogInterface.BUTTON_POSITIVE), 300);
        shadowOf(settings).clickMenuItem(1);
        returnResult(link, settings);
        run.settle(500);
        run.tap(link.findViewById(R.id.btn_create_card), 1000);
        runStartedService(run);
        String body = lastBody("POST/api/v2/cards");
        // fr is the code sent for Français, and prices_attributes carries the amount as the string
        // 25 with EUR.
        assertTrue(body, body.contains("901") && body.contains("\"language\":\"fr\"")
                && body.contains("\"prices_attributes\":[{\"amount\":\"25\",\"currency\":\"EUR\"}]"));
    }

    /** An activity's display, as on a device: Robolectric's activity context is not associated with one. */
    @org.robolectric.annotation.Implements(className = "android.app.ContextImpl")
    public static class ActivityDisplay extends org.robolectric.shadows.ShadowContextImpl {
        /**
         * Robolectric calls this in place of ContextImpl's getDisplay for tests that list this
         * shadow, and it returns the default display so the channel sheet can size itself.
         */
        @org.robolectric.annotation.Implementation
        protected android.view.Display getDisplay() {
            return org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        }
    }

    /** Taps my card in the home feed, waits for its screen and opens the toolbar's three-dot menu. */
    static Activity openMyCardMenu(AppRun run, String title) {
        RecyclerView feed = run.current().findViewById(R.id.rv_card_list);
        // Scrolls the feed down 300 px at a time, at most 10 times, until a view with the title is
        // found; a card more than 3000 px down is never reached.
        for (int i = 0; i < 10 && AppRun.findText(feed, title) == null; i++) {
            feed.scrollBy(0, 300);
            run.settle(100);
        }
        run.tap(AppRun.findText(feed, title), 500);
        // The tapped card opens TextAndImageDetailV2Activity, and its toolbar overflow opens the
        // card sheet that tapSheetRow then searches.
        Activity card = run.waitFor(com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity.class, 8000);
        run.settle(2000);
        run.tap(R.id.iv_toolbarV2_overflowMenu, 1000);
        return card;
    }

    /** Taps the card sheet's row that shows the string {@code label}. */
    static void tapSheetRow(AppRun run, int label, long settleMillis) {
        // The card sheet's list is laid out by hand at 320 by 2000 px, so its rows exist and count
        // as shown for row(); the matching row itself is tapped, then settleMillis pass.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_rv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 2000);
        run.tap(row(rows, text(run, label)), settleMillis);
    }
}
