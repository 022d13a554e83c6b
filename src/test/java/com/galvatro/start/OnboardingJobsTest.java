package com.galvatro.start;

import static com.galvatro.start.AppRun.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.fspregistration.view.activity.FspDeclarationActivity;
import com.galvatro.feature.fspregistration.view.activity.FspRegistrationActivity;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.learnerLedger.view.activity.LearnerLedgerActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSkillAssessmentActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOccupationActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOtherDetailsActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.server.StandInServer;

/**
 * Onboarding, from the launcher intent on. Ada signs in while her {@code onboarding_status} answer
 * says a step is due, and the sign-in screen routes her to that step's screen ({@code OnBoardingNavigator
 * .routeAfterOnBoarding}). Each test sets the step the server answers before signing in, and moves it on before the
 * screen asks again, as the server does once a step is saved. Data: onboarding-data over start-data (the
 * organisation's onboarding options number the steps 1 to 6); the tenant flows lay onboarding-data/&lt;kind&gt;
 * over it, an organisation whose {@code hostName} is a {@code DOMAIN_KIND_*} placeholder value.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    private AppRun run;
    /** The password sign-in screen signInAs went through (none on the organisation's own form), left under onboarding. */
    private Activity signIn;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("UNCAUGHT in " + thread.getName());
            e.printStackTrace(System.out);
        });
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/onboarding-data"));
    }

    @After
    public void stopServer() {
        // runs what the test left queued (ButterKnife re-enables taps with a posted runnable)
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("robolectric.createActivityContexts");
        StandInServer.stop();
    }

    /**
     * Step 1 (profile setup) opens the user info screen. A name with a symbol is refused; the photo's edit
     * icon opens the source chooser, the picked image opens the crop screen, and the cropped photo goes up through
     * the S3 stand-in (GET /api/s3_uploads/configuration, then POST / with the form); Next sends the name, the
     * photo's address and the encrypted password to PUT /api/v2/users/onboarding and goes on to the interests.
     */
    @Test
    public void namePhotoAndPassword() throws Exception {
        OnBoardingSetUserInfoV2Activity info = signInAt(1, OnBoardingSetUserInfoV2Activity.class);
        run.settle(1500);
        TextView firstName = info.findViewById(R.id.etv_onBoardingV2UserInfo_firstName);
        assertEquals("Ada", firstName.getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.etv_onBoardingV2UserInfo_password).getVisibility());

        // error path: a symbol in the last name shows the field's error and keeps Next disabled
        type(info, R.id.etv_onBoardingV2UserInfo_lastName, "Love#lace");
        type(info, R.id.etv_onBoardingV2UserInfo_password, "Engine-2027!");
        assertEquals(info.getString(R.string.onBoaring_fname_lName_error),
                ((TextView) info.findViewById(R.id.tv_onBoardingV2UserInfo_lastNameError)).getText().toString());
        assertFalse(info.findViewById(R.id.btn_onBoardingV2UserInfo_next).isEnabled());

        // the photo: the source chooser, the picked file, the crop screen, then the upload
        info.findViewById(R.id.iv_onBoardingV2UserInfo_userImageEdit).performClick();
        ShadowActivity shadow = shadowOf(info);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(info))));
        Intent cropRequest = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity crop = run.waitFor(CropImageActivity.class, 5000);
        assertEquals(cropRequest.getComponent(), crop.getComponentName());
        run.settle(1000);
        run.tap(findText(crop.getWindow().getDecorView(), "Crop"), 500);
        shadow.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        run.settle(2500);
        String upload = lastBody("POST", "index");
        assertTrue(upload, upload.contains("uploads/7/avatar.jpg") && upload.contains("image/jpeg"));

        type(info, R.id.etv_onBoardingV2UserInfo_lastName, "Lovelace");
        assertTrue(info.findViewById(R.id.btn_onBoardingV2UserInfo_next).isEnabled());
        setStep(2);
        run.tap(info.findViewById(R.id.btn_onBoardingV2UserInfo_next), 1000);
        run.waitFor(OnBoardingInterestsV2Activity.class, 8000);
        String body = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(body, body.contains("\"id\":7") && body.contains("\"step\":1") && body.contains("Lovelace"));
        assertTrue(body, body.contains("https://abg.standin.localhost:8089/uploads/7/avatar.jpg"));
        assertFalse(body, body.contains("Engine-2027!"));
    }

    /**
     * Step 1 without a new photo: Next sends the name and the password to PUT /api/v2/users/onboarding and asks the
     * server to keep Ada's picture (clear_avatar false), then goes on to the interests.
     */
    @Test
    public void nameWithoutNewPhotoKeepsPicture() throws Exception {
        OnBoardingSetUserInfoV2Activity info = signInAt(1, OnBoardingSetUserInfoV2Activity.class);
        run.settle(1500);
        type(info, R.id.etv_onBoardingV2UserInfo_lastName, "Lovelace");
        type(info, R.id.etv_onBoardingV2UserInfo_password, "Engine-2027!");
        assertTrue(info.findViewById(R.id.btn_onBoardingV2UserInfo_next).isEnabled());
        setStep(2);
        run.tap(info.findViewById(R.id.btn_onBoardingV2UserInfo_next), 1000);
        run.waitFor(OnBoardingInterestsV2Activity.class, 8000);
        String body = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(body, body.contains("\"step\":1") && body.contains("Lovelace"));
        assertFalse(body, body.contains("\"clear_avatar\":true"));
    }

    /**
     * Step 2 opens the interests with Ada's topics; none chosen is refused; Next saves the chosen ones
     * (PUT /api/v2/users/onboarding, step 2) and step 3 opens the skills, where a search lists the topics
     * GET /taxonomy_keywords/search_topics answers; a result added becomes a chosen chip, and Next saves it (the
     * step, then PUT /api/v2/users/7).
     */
    @Test
    public void interestsAndSkills() throws Exception {
        OnBoardingInterestsV2Activity interests = signInAt(2, OnBoardingInterestsV2Activity.class);
        run.settle(1500);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Statistics") && shown.contains("Python") && shown.contains("Cloud Basics"));

        // error path: nothing chosen
        chip(interests, "Statistics").setChecked(false);
        chip(interests, "Python").setChecked(false);
        run.tap(interests.findViewById(R.id.btn_onBoardingV2Common_next), 500);
        assertEquals(interests.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(received("PUT", "api/v2/users/onboarding").exists());

        chip(interests, "Machine Learning").setChecked(true);
        setStep(3);
        run.tap(interests.findViewById(R.id.btn_onBoardingV2Common_next), 1000);
        OnBoardingSkillsV2Activity skills = run.waitFor(OnBoardingSkillsV2Activity.class, 8000);
        String body = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(body, body.contains("\"step\":2") && body.contains("t-ml") && !body.contains("t-stat"));
        run.settle(1500);

        run.scrollAndTouch(skills.findViewById(R.id.cl_onBoarding_searchBar), 500);
        type(skills, R.id.etv_onBoardingCommon_search, "Data");
        run.settle(2000);
        String results = run.describe();
        assertTrue(results, results.contains("Data Analysis") && results.contains("Data Visualisation"));

        // a result's row, then the add button: the skill becomes a chosen chip; Next saves it
        tapRow(skills.findViewById(R.id.rv_onBoardingCommon_searchResults), "Data Analysis");
        run.scrollAndTouch(skills.findViewById(R.id.ib_onBoardingCommonHeader_addInterest), 800);
        assertTrue(chip(skills, "Data Analysis").isChecked());
        setStep(4);
        run.tap(skills.findViewById(R.id.btn_onBoardingV2Common_next), 2500);
        String step = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(step, step.contains("\"step\":3") && step.contains("Data Analysis"));
        assertTrue(lastBody("PUT", "api/v2/users/7"), lastBody("PUT", "api/v2/users/7").contains("Data Analysis"));
    }

    /**
     * Step 4 opens the address form, whose fields (the lower ones scrolled into view) a finger fills and Next
     * sends (POST /api/v2/user_profile/collect_additional_info); step 5 opens the other details, where Next with a field
     * empty shows that field's message: date of birth, gender, the PIN code found by search (opened under the field, in
     * the window)
     * (GET /api/v2/pincodes/search, answered only for pincode=5600&country_code=IN&limit=20&offset=0) and the mobile number verified by OTP (send_otp, then verify_otp). A wrong OTP
     * shows the server's message; the right one verifies the number. Next saves the details
     * (POST /api/v2/user_profile/collect_additional_info, then the step) and step 6 opens the occupation, whose two
     * pickers choose a category and an occupation that Next saves with the step.
     */
    @Test
    public void otherDetailsWithOtpAndOccupation() throws Exception {
        // the state and occupation pickers size their sheet from the activity's display, which Robolectric gives only
        // activity contexts made with this setting
        System.setProperty("robolectric.createActivityContexts", "true");
        // step 4, the address: each field (each shows its label) by touch, the lower ones scrolled into view
        OnBoardingAdditionalInfoActivity address = signInAt(4, OnBoardingAdditionalInfoActivity.class);
        run.settle(1500);
        run.scrollAndTouch(address.findViewById(R.id.et_additionalInfo_dobTitle), 300);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(300);
        run.scrollAndTouch(address.findViewById(R.id.rbtn_additionalInfo_male), 300);
        fill(address.findViewById(R.id.til_additionalInfo_addressLine1), "12 Residency Road");
        fill(address.findViewById(R.id.til_additionalInfo_city), "Bengaluru");
        fill(address.findViewById(R.id.til_additionalInfo_mobile), "9876543210");
        fill(address.findViewById(R.id.til_additionalInfo_pinCode), "560025");
        run.scrollAndTouch(address.findViewById(R.id.et_additionalInfo_state), 500);
        tapRow(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Karnataka");
        setStep(5);
        run.scrollAndTouch(address.findViewById(R.id.btn_additionalInfo_next), 1500);
        OnBoardingOtherDetailsActivity details = run.waitFor(OnBoardingOtherDetailsActivity.class, 8000);
        String sent = lastBody("POST", "api/v2/user_profile/collect_additional_info");
        assertTrue(sent, sent.contains("12 Residency Road") && sent.contains("560025") && sent.contains("Karnataka"));

        run.settle(1500);
        assertFalse("Next's progress or the number's check shows at open", details.findViewById(R.id.pb_otherDetails_nextProgress).isShown()
                || details.findViewById(R.id.iv_otherDetails_mobileVerifiedCheck).isShown());
        // the title reads whole in the header at the form's top, beside a back arrow a finger can hit
        headerShows(details, R.id.fsp_registration_header_container, R.id.screen_title, R.id.fsp_back_arrow);
        // error path: Next with a field still empty shows that field's message, in the window, until it is filled
        java.util.function.BiConsumer<Integer, Integer> message = (id, text) -> {
            TextView error = details.findViewById(id);
            assertTrue(run.describe(), error.isShown() && AppRun.whole(error));
            assertEquals(details.getString(text), error.getText().toString());
        };
        // each message shows right under its field
        java.util.function.BiConsumer<Integer, Integer> under = (field, error) -> {
            int[] f = new int[2], e = new int[2];
            details.findViewById(field).getLocationInWindow(f);
            details.findViewById(error).getLocationInWindow(e);
            assertEquals(run.describe(), f[1] + details.findViewById(field).getHeight(), e[1]);
        };
        assertFalse(details.findViewById(R.id.dob_error).isShown());
        run.scrollAndTouch(details.findViewById(R.id.btn_otherDetails_next), 300);
        // Next is near the form's top, the date and PIN fields below the window: a drag brings each into view
        View form = (View) details.findViewById(R.id.btn_otherDetails_next).getParent().getParent();
        run.drag(form, 300);
        message.accept(R.id.dob_error, R.string.signup_validation_message_birthday);
        under.accept(R.id.til_otherDetails_dobTitle, R.id.dob_error);
        run.scrollAndTouch(details.findViewById(R.id.til_otherDetails_dobTitle), 300);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle(300);
        run.scrollAndTouch(details.findViewById(R.id.btn_otherDetails_next), 300);
        message.accept(R.id.gender_error, R.string.onBoarding_other_details_gender_error);
        under.accept(R.id.rg_otherDetails_gender, R.id.gender_error);
        run.scrollAndTouch(details.findViewById(R.id.rbtn_otherDetails_female), 300);
        run.scrollAndTouch(details.findViewById(R.id.btn_otherDetails_next), 300);
        run.drag(form, 400);
        message.accept(R.id.pin_code_error, R.string.onBoarding_additional_info_pincode_error);
        under.accept(R.id.til_otherDetails_pinCode, R.id.pin_code_error);
        assertFalse(details.findViewById(R.id.dob_error).isShown() || details.findViewById(R.id.gender_error).isShown());

        // the PIN field opens its search beside it, in the window; a result (swiped into view) and Done are touched
        run.scrollAndTouch(details.findViewById(R.id.et_otherDetails_pinCode), 500);
        assertTrue(run.describe(), AppRun.whole(details.findViewById(R.id.etv_otherDetails_search))
                && AppRun.whole(details.findViewById(R.id.iv_otherDetails_pinCodeSearchDone)));
        type(details, R.id.etv_otherDetails_search, "5600");
        run.settle(2000);
        run.scrollAndTouch(findText(details.findViewById(R.id.rv_otherDetails_searchResults), "560001"), 500);
        run.touch(details.findViewById(R.id.iv_otherDetails_pinCodeSearchDone), 500);
        assertEquals("560001", ((TextView) details.findViewById(R.id.et_otherDetails_pinCode)).getText().toString());
        assertFalse(details.findViewById(R.id.pin_code_error).isShown());

        // error path: a bad number (first digit 5); Verify touched shows the number's message under the field
        run.scrollAndTouch(details.findViewById(R.id.et_otherDetails_mobile), 300);
        type(details, R.id.et_otherDetails_mobile, "5876543210");
        assertEquals(details.getString(R.string.verify), ((TextView) details.findViewById(R.id.tv_otherDetails_mobileVerify)).getText().toString());
        run.scrollAndTouch(details.findViewById(R.id.tv_otherDetails_mobileVerify), 500);
        message.accept(R.id.tv_otherDetails_mobileError, R.string.onBoarding_additional_info_mobile_error);
        under.accept(R.id.et_otherDetails_mobile, R.id.tv_otherDetails_mobileError);
        type(details, R.id.et_otherDetails_mobile, "9876543210");
        run.scrollAndTouch(details.findViewById(R.id.tv_otherDetails_mobileVerify), 1500);
        assertTrue(lastBody("POST", "api/v2/users/mobile_verifications/send_otp").contains("9876543210"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.cl_otherDetailsOtp_otpView).getVisibility());

        // error path: the server refuses a wrong OTP and the screen shows its message
        File verify = new File(server.dataDir(), "POST/api/v2/users/mobile_verifications/verify_otp.json");
        byte[] verified = Files.readAllBytes(verify.toPath());
        Files.write(verify.toPath(), "{\"error\": \"Invalid OTP\"}".getBytes(StandardCharsets.UTF_8));
        File verifyStatus = new File(verify.getParentFile(), "verify_otp.status");
        Files.write(verifyStatus.toPath(), "422".getBytes(StandardCharsets.UTF_8));
        enterOtp(details, "111111");
        assertEquals("Invalid OTP", ((TextView) details.findViewById(R.id.tv_otherDetailsOtp_otpError)).getText().toString());

        Files.write(verify.toPath(), verified);
        Files.delete(verifyStatus.toPath());
        enterOtp(details, "424242");
        String otp = lastBody("POST", "api/v2/users/mobile_verifications/verify_otp");
        assertTrue(otp, otp.contains("424242") && otp.contains("otp-session-42"));
        assertEquals(View.GONE, details.findViewById(R.id.cl_otherDetailsOtp_otpView).getVisibility());
        verifiedCheck(details.findViewById(R.id.et_otherDetails_mobile), form);

        setStep(6);
        run.scrollAndTouch(details.findViewById(R.id.btn_otherDetails_next), 1500);
        run.waitFor(OnBoardingOccupationActivity.class, 8000);
        String saved = lastBody("POST", "api/v2/user_profile/collect_additional_info");
        assertTrue(saved, saved.contains("560001") && saved.contains("+91-9876543210") && saved.contains("Karnataka"));
        assertTrue(saved, saved.contains("\"mobile_verified\":true") && saved.contains("\"gender\":1"));
        assertTrue(lastBody("PUT", "api/v2/users/onboarding").contains("\"step\":5"));

        // the occupation: a category, then an occupation of it, from the pickers
        Activity occupation = run.current();
        run.settle(1500);
        run.touch(occupation.findViewById(R.id.et_occupationDetails_occupation), 800);
        tapRow(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Working professional");
        run.touch(occupation.findViewById(R.id.et_occupationDetails_occupationCategory), 800);
        tapRow(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Data analyst");
        completeOnboarding();
        run.tap(occupation.findViewById(R.id.btn_occupationDetails_next), 2000);
        String job = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(job, job.contains("\"step\":6") && job.contains("32"));
    }

    /**
     * After the right OTP the number shows verified: {@code drag} dragged until the check shows whole, the check, with its
     * picture, right under the number (its message and label between).
     */
    private void verifiedCheck(View number, View drag) {
        android.widget.ImageView check = number.getRootView().findViewById(R.id.iv_otherDetails_mobileVerifiedCheck);
        run.dragUntilWhole(drag, check, 100);
        int[] c = new int[2], n = new int[2];
        check.getLocationInWindow(c);
        number.getLocationInWindow(n);
        assertTrue(run.describe() + " " + (c[1] - n[1] - number.getHeight()), AppRun.whole(check) && check.getDrawable() != null
                && c[1] >= n[1] + number.getHeight() && c[1] - n[1] - number.getHeight() <= 4 * check.getHeight());
    }

    /** A finger on the form's field (scrolled into view; an empty field shows its label), then the keyboard's text. */
    private void fill(com.google.android.material.textfield.TextInputLayout field, String text) {
        run.scrollAndTouch(field.getEditText(), 100);
        field.getEditText().setText(text);
    }

    /**
     * With onboarding done, the drawer's FSP registration (shown by the programme registration flag) opens
     * the registration form, which loads the form's choices (GET /api/v2/mobile_dbt_informations) and Ada's
     * personal details (GET /api/v2/personal_details). An empty Next shows the name's message; the birth date, category
     * and PIN pickers open on one touch, and the PIN is found by touch (GET /api/v2/pincodes/search).
     */
    @Test
    public void fspRegistrationFromTheDrawer() throws Exception {
        completeOnboarding();
        HomeV2Activity home = signInAt(1, HomeV2Activity.class);
        // the category picker sizes its sheet from the activity's display (as the state and occupation pickers)
        System.setProperty("robolectric.createActivityContexts", "true");
        openDrawerItem(home, home.getString(R.string.fsp_register));
        FspRegistrationActivity registration = run.waitFor(FspRegistrationActivity.class, 8000);
        run.settle(2500);
        headerShows(registration, R.id.fsp_registration_header_container, R.id.screen_title, R.id.fsp_back_arrow);
        assertFalse("Next's progress or the number's check shows at open", registration.findViewById(R.id.pb_otherDetails_nextProgress).isShown()
                || registration.findViewById(R.id.iv_otherDetails_mobileVerifiedCheck).isShown());
        String form = run.describe();
        String nameError = registration.getString(R.string.fsp_enter_full_name);
        assertTrue(form, form.contains("Ada Lovelace") && form.contains("George Byron") && form.contains("560001")
                && !form.contains(nameError) && !form.contains(registration.getString(R.string.onBoarding_other_details_gender_error)));
        // the saved gender ("male") shows checked
        assertTrue(form, ((android.widget.RadioButton) registration.findViewById(R.id.rbtn_fsp_male)).isChecked());
        // each filled field keeps its label over its text (the father's name field: its label with "George Byron")
        for (int id : new int[] {R.id.et_fsp_date_of_birth, R.id.et_category, R.id.et_address_line_one, R.id.et_address_line_three,
                R.id.et_address_line_two, R.id.et_address_pin_code, R.id.et_father_name, R.id.et_fsp_country, R.id.et_fsp_district,
                R.id.et_fsp_email_id, R.id.et_fsp_state, R.id.et_full_name, R.id.et_mother_name, R.id.et_otherDetails_mobile}) {
            Object label = registration.findViewById(id).getParent().getParent();
            assertTrue(registration.getResources().getResourceEntryName(id), label instanceof com.google.android.material.textfield.TextInputLayout
                    && ((com.google.android.material.textfield.TextInputLayout) label).getHint().length() > 0);
        }
        run.scrollAndTouch(registration.findViewById(R.id.et_father_name), 300);
        View father = (View) registration.findViewById(R.id.et_father_name).getParent().getParent();
        assertTrue(AppRun.whole(father) && (registration.getString(R.string.fsp_enter_father_name) + " George Byron").equals(
                ((com.google.android.material.textfield.TextInputLayout) father).getHint() + " " + ((TextView) father.findViewById(R.id.et_father_name)).getText()));

        // error path: Next with an empty name shows the name's message under it, in the window, no mobile message, and nothing is saved
        run.scrollAndTouch(registration.findViewById(R.id.et_full_name), 300).drag(registration.findViewById(R.id.et_full_name), 150);
        type(registration, R.id.et_full_name, "");
        run.touch(registration.findViewById(R.id.btn_next), 800);
        assertNotNull(run.describe(), findText(registration.getWindow().getDecorView(), nameError));
        assertTrue(run.describe(), AppRun.whole(registration.findViewById(R.id.name_error))
                && !run.describe().contains(registration.getString(R.string.onBoarding_additional_info_mobile_error)));
        assertFalse(received("POST", "api/v2/personal_details").exists());

        // Verify saves the details (POST /api/v2/personal_details), whose answer starts the OTP; the OTP verifies
        // the number, and Next shows the eligibility dialog, whose OK closes the form
        // the form scrolls: its lower fields and Verify are reached by a finger; each picker opens on one touch
        type(registration, R.id.et_full_name, "Ada Lovelace");
        run.scrollAndTouch(registration.findViewById(R.id.et_fsp_date_of_birth), 500);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.scrollAndTouch(registration.findViewById(R.id.et_category), 800);
        tapRow(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "OBC");
        // the PIN search, by touch: the field opens it, a search, a result, Done
        run.scrollAndTouch(registration.findViewById(R.id.et_address_pin_code), 800);
        run.scrollAndTouch(registration.findViewById(R.id.etv_otherDetails_search), 300);
        type(registration, R.id.etv_otherDetails_search, "5600");
        run.settle(2000);
        run.scrollAndTouch(findText(registration.findViewById(R.id.rv_otherDetails_searchResults), "560002"), 300);
        run.scrollAndTouch(registration.findViewById(R.id.onclick_onClickDonePinSearch_2131365470), 500);
        assertEquals("Bengaluru Urban", ((TextView) registration.findViewById(R.id.et_fsp_district)).getText().toString());
        run.scrollAndTouch(registration.findViewById(R.id.et_fsp_email_id), 300);
        type(registration, R.id.et_fsp_email_id, "ada@lovelace.test");
        // Verify sits right under the mobile field (its message and label between): a drag from the field brings it whole
        run.scrollAndTouch(registration.findViewById(R.id.et_otherDetails_mobile), 300);
        View mobile = (View) registration.findViewById(R.id.et_otherDetails_mobile).getParent().getParent();
        View verify = registration.findViewById(R.id.tv_otherDetails_mobileVerify);
        run.dragUntilWhole(mobile, verify, 100);
        int[] m = new int[2], v = new int[2];
        mobile.getLocationInWindow(m);
        verify.getLocationInWindow(v);
        assertTrue(run.describe() + " " + (v[1] - m[1] - mobile.getHeight()), AppRun.whole(mobile) && AppRun.whole(verify)
                && v[1] - m[1] - mobile.getHeight() <= 2 * verify.getHeight());
        run.touch(verify, 1500);
        assertFalse(run.describe(), registration.findViewById(R.id.gender_error).isShown());
        String details = lastBody("POST", "api/v2/personal_details");
        assertTrue(details, details.contains("\"name\":\"Ada Lovelace\"") && details.contains("\"caste_category\":2")
                && details.contains("ada@lovelace.test") && details.contains("\"gender\":0")
                && details.contains("+91-9876543210") && details.contains("560002") && details.contains("registration"));
        assertEquals(View.VISIBLE, registration.findViewById(R.id.cl_otherDetailsOtp_otpView).getVisibility());
        enterOtp(registration, "424242");
        String otp = lastBody("POST", "api/v2/users/mobile_verifications/verify_otp");
        assertTrue(otp, otp.contains("424242") && otp.contains("otp-session-77"));
        verifiedCheck(mobile, mobile);
        run.scrollAndTouch(registration.findViewById(R.id.btn_next), 800);
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button), 800);
        assertTrue(registration.isFinishing());
        // opened again from the drawer, the form's back arrow closes it
        openDrawerItem(run.launch().waitFor(HomeV2Activity.class, 15000), home.getString(R.string.fsp_register));
        FspRegistrationActivity again = run.waitFor(FspRegistrationActivity.class, 8000);
        run.settle(2500).touch(again.findViewById(R.id.fsp_back_arrow), 800);
        assertTrue(run.describe(), again.isFinishing());
    }

    /**
     * The self-declaration: the ledger's programme page links to it ("visit Program Registration"). The
     * applicant type screen loads the saved eligibility (GET /api/v2/dbt_eligibility_details); Unemployed goes on to
     * the declaration, which loads the form's choices (GET /api/v2/mobile_dbt_informations). A missing
     * qualification is refused; with the qualification picked, the institution, the specialisation, the previous
     * (government) job with its proof document (picked as a PDF and uploaded through the Filestack stand-in) and the
     * terms, Next sends the eligibility (POST /api/v2/dbt_eligibility_details), and a beneficiary goes on to the
     * registration form.
     */
    @Test
    public void selfDeclarationFromTheLedger() throws Exception {
        completeOnboarding();
        HomeV2Activity home = signInAt(1, HomeV2Activity.class);
        openDrawerItem(home, home.getString(R.string.my_ledger));
        Activity ledger = run.waitFor(LearnerLedgerActivity.class, 8000);
        run.settle(1000);
        // the declaration's pickers size their sheet from the activity's display (as the state and occupation pickers)
        System.setProperty("robolectric.createActivityContexts", "true");
        tapLink(ledger.findViewById(R.id.gip_desc_label_1));
        FspDeclarationActivity declaration = run.waitFor(FspDeclarationActivity.class, 8000);
        run.settle(2000);
        headerShows(declaration, R.id.fsp_declaration_header_container, R.id.first_screen_title, R.id.fsp_cancel_tv);
        // Next with no type chosen shows the types' message whole, and a type chosen hides it
        run.scrollAndTouch(declaration.findViewById(R.id.btn_next), 800);
        TextView typeError = declaration.findViewById(R.id.select_category_error);
        assertEquals(declaration.getString(R.string.fsp_select_category), typeError.getText().toString());
        assertTrue(AppRun.whole(typeError));
        run.tap(declaration.findViewById(R.id.rbtn_fsp_category_unemployed), 300);
        assertEquals(View.GONE, typeError.getVisibility());
        run.tap(declaration.findViewById(R.id.btn_next), 1500);
        headerShows(declaration, R.id.fsp_declaration_header_container, R.id.first_screen_title, R.id.fsp_back_arrow);
        // the header's back arrow brings the types back; the type chosen again opens its fields afresh
        run.touch(declaration.findViewById(R.id.fsp_back_arrow), 1500);
        run.tap(declaration.findViewById(R.id.rbtn_fsp_category_unemployed), 300);
        run.tap(declaration.findViewById(R.id.btn_next), 1500);

        // error path: Next with no qualification shows the qualification's message; nothing is sent
        View form = declaration.getWindow().getDecorView();
        String qualificationError = declaration.getString(R.string.fsp_select_qualification);
        assertNull(findText(form, qualificationError));
        // only the Unemployed type's fields show, each with its label
        Activity[] on = {declaration};
        java.util.function.BiConsumer<Boolean, int[]> shown = (yes, labels) -> Arrays.stream(labels).forEach(label ->
                assertEquals(on[0].getString(label), yes, findText(on[0].getWindow().getDecorView(), on[0].getString(label)) != null));
        shown.accept(true, new int[] {R.string.fsp_qualification_label, R.string.fsp_institution_label, R.string.fsp_specialisation_label, R.string.fsp_previously_employed_question});
        shown.accept(false, new int[] {R.string.fsp_job_sector_label, R.string.fsp_intern_question, R.string.fsp_technology_label, R.string.upload_label});
        run.touch(declaration.findViewById(R.id.btn_next), 800);
        assertNotNull(run.describe(), findText(form, qualificationError));
        assertFalse(received("POST", "api/v2/dbt_eligibility_details").exists());

        run.scrollAndTouch(declaration.findViewById(R.id.et_qualification_name), 800);
        tapRow(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Postgraduate");
        run.scrollAndTouch(declaration.findViewById(R.id.et_university_name), 300);
        type(declaration, R.id.et_university_name, "University of London");
        run.scrollAndTouch(declaration.findViewById(R.id.et_course_name), 300);
        type(declaration, R.id.et_course_name, "Mathematics");

        // previously employed (government), picked by its label (Yes; No beside it): the job type, employer,
        // designation, joining date and the proof document
        View yes = findText(form, declaration.getString(R.string.yes));
        assertEquals(R.id.rbtn_fsp_employed_previously_no, findText(form, declaration.getString(R.string.no)).getId());
        run.scrollAndTouch(yes, 300);
        assertTrue(((android.widget.RadioButton) declaration.findViewById(R.id.rbtn_fsp_employed_previously_yes)).isChecked());
        shown.accept(true, new int[] {R.string.fsp_job_sector_label, R.string.fsp_government_label, R.string.fsp_contractual_label, R.string.type_label,
                R.string.company_name_message, R.string.fsp_designation_label, R.string.fsp_joining_date_label, R.string.upload_label});
        shown.accept(false, new int[] {R.string.fsp_salaried_label, R.string.fsp_nature_of_role_label, R.string.fsp_intern_question});
        run.scrollAndTouch(declaration.findViewById(R.id.et_select_job_type), 800);
        tapRow(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "State");
        type(declaration, R.id.et_employer_name, "Analytical Engines Ltd");
        type(declaration, R.id.et_designation_name, "Analyst");
        run.scrollAndTouch(declaration.findViewById(R.id.et_joining_date_name), 300);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a phone without a camera (picking a file needs none), and storage access allowed
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        run.tap(declaration.findViewById(R.id.btn_upload), 800);
        View files = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), declaration.getString(R.string.post_insight_files));
        run.tap(((View) files.getParent()).findViewById(R.id.upload_option_item_container), 500);
        Intent picker = shadowOf(declaration).getNextStartedActivityForResult().intent;
        File proof = new File("target/offer-letter.pdf").getAbsoluteFile();
        Files.write(proof.toPath(), "%PDF-1.4 offer letter".getBytes(StandardCharsets.UTF_8));
        shadowOf(declaration).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        run.settle(1000);
        assertEquals(proof.getPath(), CreationJobsTest.runUpload(run));
        assertEquals(View.VISIBLE, declaration.findViewById(R.id.fsp_upload_attachment_label).getVisibility());
        // the terms' box takes a tick once the terms link has been opened
        tapLink(declaration.findViewById(R.id.fsp_terms_and_conditions_label));
        run.scrollAndTouch(declaration.findViewById(R.id.fsp_terms_and_conditions), 300);
        run.scrollAndTouch(declaration.findViewById(R.id.btn_next), 1500);
        String sent = lastBody("POST", "api/v2/dbt_eligibility_details");
        assertTrue(sent, sent.contains("\"applicant_type\":2") && sent.contains("\"educational_qualification\":2")
                && sent.contains("University of London") && sent.contains("Mathematics") && sent.contains("\"is_accepted_gtc\":true")
                && sent.contains("\"is_previously_employed\":true") && sent.contains("Analytical Engines Ltd")
                && sent.contains("\"govt_job_type\":2") && sent.contains("offer-letter.pdf"));
        java.util.regex.Matcher proofUrl = java.util.regex.Pattern.compile("\"job_proof\":\\{\"handle\":\"(\\w+)\"").matcher(sent);
        assertTrue(sent, proofUrl.find());
        assertEquals("%PDF-1.4 offer letter", new String(Files.readAllBytes(
                new File(server.dataDir(), "_kept/" + proofUrl.group(1) + ".json").toPath()), StandardCharsets.UTF_8));

        // a second type, Employed, from the ledger again (back from the registration, the declaration and the types): its
        // fields only; the private sector (self-employed by its default) and the Non-ITES role, picked by touch, are sent
        run.waitFor(FspRegistrationActivity.class, 8000).onBackPressed();
        // the declaration's back arrow, touched in its header, brings the types back; their Cancel closes them
        run.touch(declaration.findViewById(R.id.fsp_back_arrow), 1500);
        headerShows(declaration, R.id.fsp_declaration_header_container, R.id.first_screen_title, R.id.fsp_cancel_tv);
        assertTrue(run.describe(), declaration.findViewById(R.id.rg_fsp_category).isShown() && !declaration.findViewById(R.id.fsp_back_arrow).isShown());
        run.touch(declaration.findViewById(R.id.fsp_cancel_tv), 500);
        assertTrue(declaration.isFinishing());
        tapLink(ledger.findViewById(R.id.gip_desc_label_1));
        FspDeclarationActivity employed = run.waitFor(FspDeclarationActivity.class, 8000);
        run.settle(2000);
        on[0] = employed;
        run.scrollAndTouch(employed.findViewById(R.id.rbtn_fsp_category_employed), 300);
        run.scrollAndTouch(employed.findViewById(R.id.btn_next), 1500);
        shown.accept(true, new int[] {R.string.fsp_qualification_label, R.string.fsp_job_sector_label, R.string.type_label, R.string.upload_label});
        shown.accept(false, new int[] {R.string.fsp_previously_employed_question, R.string.fsp_intern_question, R.string.fsp_technology_label});
        run.scrollAndTouch(findText(employed.getWindow().getDecorView(), employed.getString(R.string.fsp_private_label)), 300);
        shown.accept(false, new int[] {R.string.type_label, R.string.upload_label});
        run.scrollAndTouch(findText(employed.getWindow().getDecorView(), employed.getString(R.string.fsp_non_ites_label)), 300);
        run.scrollAndTouch(employed.findViewById(R.id.et_qualification_name), 800);
        tapRow(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Graduate");
        type(employed, R.id.et_university_name, "Analytical Society");
        type(employed, R.id.et_course_name, "Engines");
        tapLink(employed.findViewById(R.id.fsp_terms_and_conditions_label));
        run.scrollAndTouch(employed.findViewById(R.id.fsp_terms_and_conditions), 300);
        run.scrollAndTouch(employed.findViewById(R.id.btn_next), 1500);
        sent = lastBody("POST", "api/v2/dbt_eligibility_details");
        assertTrue(sent, sent.contains("\"applicant_type\":1") && sent.contains("\"job_sector\":0") && sent.contains("\"private_job_category\":0")
                && sent.contains("\"nature_of_role\":1") && sent.contains("\"educational_qualification\":1") && sent.contains("Analytical Society"));
        run.waitFor(FspRegistrationActivity.class, 8000);
    }

    /**
     * A form's header is the form's first view and holds its title, whole and in a colour that reads on the header's, and
     * the one control shown (the back arrow, 48dp square, or Cancel, 48dp high), whole.
     */
    private static void headerShows(Activity screen, int headerId, int titleId, int controlId) {
        View header = screen.findViewById(headerId), control = screen.findViewById(controlId);
        TextView title = screen.findViewById(titleId);
        float dp = screen.getResources().getDisplayMetrics().density;
        assertTrue(title.getText() + " " + control.getWidth() + "x" + control.getHeight(),
                ((ViewGroup) header.getParent()).getChildAt(0) == header && title.getParent() == header && AppRun.whole(title)
                && title.getCurrentTextColor() != ((android.graphics.drawable.ColorDrawable) header.getBackground()).getColor()
                && AppRun.whole(control) && control.getHeight() >= 48 * dp && (control instanceof TextView || control.getWidth() >= 48 * dp));
    }

    /**
     * Genpact interests: an organisation of kind {@code DOMAIN_KIND_F} is routed at the interests step to the
     * Genpact screen, which shows the organisation's default topics as trending. Start learning with none chosen is
     * refused; with one chosen it sends the interests (PUT /api/v2/users/onboarding, step 3) and home opens. Back from
     * the Genpact screen, the first onboarding screen, lands on the password sign-in screen, which no loader covers;
     * the app opened again goes on with onboarding.
     * The kind's real value is not in the sources: the data gives the organisation the placeholder "domain-kind-f".
     */
    @Test
    public void genpactInterests() throws Exception {
        GenpactInterestActivity genpact = signInAs("genpact", 2, GenpactInterestActivity.class);
        run.settle(2000);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Data Science") && shown.contains("Cyber Security"));
        // back from this first onboarding screen lands on the sign-in screen: no loader left over it, its field takes a touch
        genpact.onBackPressed();
        run.assertNoLoaderCovers(signIn, "the sign-in screen, back from onboarding");
        run.touch(signIn.findViewById(R.id.password), 300);
        assertTrue("the sign-in screen's password field takes no touch", signIn.findViewById(R.id.password).hasFocus());
        // the app opened again goes on with onboarding
        run = new AppRun().launch();
        genpact = run.waitFor(GenpactInterestActivity.class, 15000);
        run.settle(2000);

        // error path: nothing chosen
        run.tap(genpact.findViewById(R.id.btn_start_learning), 800);
        assertEquals(genpact.getString(R.string.at_least_one_interest_select_message), ShadowToast.getTextOfLatestToast());
        assertFalse(received("PUT", "api/v2/users/onboarding").exists());

        tapCard(genpact.findViewById(R.id.rv_trending_interest_list), "Data Science");
        run.tap(genpact.findViewById(R.id.btn_start_learning), 1000);
        String body = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(body, body.contains("\"step\":3") && body.contains("t-ds") && !body.contains("t-sec"));
        run.waitFor(HomeV2Activity.class, 8000);
    }

    /**
     * Genpact interests, a topic of one's own: the search offers the typed name; picked, with no request for it on
     * the server (GET /api/v2/topic_requests answers none), it joins the chosen topics.
     */
    @Test
    public void genpactInterestsTakeATopicOfOnesOwn() throws Exception {
        GenpactInterestActivity genpact = signInAs("genpact", 2, GenpactInterestActivity.class);
        run.settle(2000);
        android.widget.AutoCompleteTextView search = genpact.findViewById(R.id.et_search_topic);
        run.touch(search, 300).type(R.id.et_search_topic, "Steam Engines").settle(1500);
        // Robolectric leaves this window's visibility GONE, so the drop-down list is opened here as it opens on a device
        search.showDropDown();
        run.settle(300);
        run.touch(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Steam Engines"), 1500);
        assertNotNull(run.describe(), findText(genpact.findViewById(R.id.ctl_selected_topic), "Steam Engines"));
    }

    /**
     * Nasscom interests: an organisation of kind {@code DOMAIN_KIND_LOWER_N} signs in on its own form
     * (NewLoginFragment) and is routed at the interests step to the Nasscom screen, which lists the organisation's
     * taxonomy (GET /taxonomy_tree with its taxonomy_domain config); a topic chosen and Next send the interests
     * (PUT /api/v2/users/onboarding, step 3) and home opens. Data: the placeholder "domain-kind-lower-n".
     */
    @Test
    public void nasscomInterests() throws Exception {
        NasscomOnBoardingInterestActivity nasscom = signInAs("nasscom", 2, NasscomOnBoardingInterestActivity.class);
        run.settle(2000);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Cloud Computing") && shown.contains("Artificial Intelligence"));
        assertFalse(nasscom.findViewById(R.id.fb_next).isEnabled());

        // a finger on the topic's name picks it
        run.scrollAndTouch(findText(nasscom.findViewById(R.id.rv_interest_list), "Cloud Computing"), 800);
        assertTrue(nasscom.findViewById(R.id.fb_next).isEnabled());
        run.tap(nasscom.findViewById(R.id.fb_next), 1000);
        String body = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(body, body.contains("\"step\":3") && body.contains("tx-cloud") && !body.contains("tx-ai"));
        run.waitFor(HomeV2Activity.class, 8000);
    }

    /**
     * Skill assessment: an organisation of kind {@code DOMAIN_KIND_X} and a user with no learning topics are
     * routed at the interests step to the skill assessment. Taking it opens the talent assessment page for the user;
     * Skip goes on to the interests, whose chosen topic Next saves (PUT /api/v2/users/onboarding, step 2), and home
     * opens. Data: the placeholder "domain-kind-x".
     */
    @Test
    public void skillAssessment() throws Exception {
        OnBoardingSkillAssessmentActivity assessment = signInAs("assessment", 2, OnBoardingSkillAssessmentActivity.class);
        run.settle(1500);
        assertTrue(run.describe(), run.describe().contains(assessment.getString(R.string.take_the_skills_assessment)));
        run.tap(assessment.findViewById(R.id.take_the_skill_assessment_layout), 1000);
        assertTrue(run.current() instanceof BrowserActivity);
        assertTrue(run.current().getIntent().getStringExtra("browser_url").startsWith(EdDataConstant.talentAssessmentUrl));

        run.tap(assessment.findViewById(R.id.skip_btn), 1000);
        OnBoardingInterestsV2Activity interests = run.waitFor(OnBoardingInterestsV2Activity.class, 8000);
        run.settle(1500);
        chip(interests, "Cloud Basics").setChecked(true);
        setStep(3);
        run.tap(interests.findViewById(R.id.btn_onBoardingV2Common_next), 1000);
        String body = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(body, body.contains("\"step\":2") && body.contains("t-cloud") && !body.contains("t-ml"));
        // this kind skips the expertise step (isAddExpertiseStep), so home opens
        run.waitFor(HomeV2Activity.class, 8000);
    }

    /**
     * Signs Ada in with the organisation of that kind (onboarding-data/&lt;kind&gt; over the run's data) while her
     * onboarding is at the step; partner kinds sign in on the organisation's own form (NewLoginFragment).
     */
    private <T extends Activity> T signInAs(String kind, int step, Class<T> screen) throws IOException {
        tenant(kind);
        setStep(step);
        run = new AppRun().launch();
        long end = System.currentTimeMillis() + 15000;
        while (!(run.current() instanceof LauncherActivity) && System.currentTimeMillis() < end) {
            run.settle(200);
        }
        SignInJobsTest.openTeamNameScreen(run).type(R.id.org_name, "abg").tap(R.id.button_login_to_org, 1000)
                .waitFor(LoginActivity.class, 8000);
        run.settle(1000);
        if (run.current().findViewById(R.id.email_view) != null) {
            run.type(R.id.email_view, "ada@abg.test").type(R.id.pass_view, "learn-2026").tap(R.id.sign_in_btn, 1000);
        } else {
            ViewGroup signInOptions = run.current().findViewById(R.id.org_third_party_login_rv);
            signIn = run.tap(signInOptions.getChildAt(0).findViewById(R.id.layout_btn_view), 1000).waitFor(LoginWithPasswordActivity.class, 5000);
            run.type(R.id.email, "ada@abg.test").type(R.id.password, "learn-2026").tap(R.id.signin_email_button, 1000);
        }
        return run.waitFor(screen, 15000);
    }

    /** Lays the organisation kind's folder (onboarding-data/&lt;kind&gt;) over the run's data and restarts the server. */
    private void tenant(String kind) throws IOException {
        StandInServer.stop();
        server = AppRun.startServer(new File("src/test/resources/start-data"), new File("src/test/resources/onboarding-data"),
                new File("src/test/resources/onboarding-data/" + kind));
    }

    /** Taps the link in the text (its first clickable span). */
    private void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        run.settle(800);
    }

    /** Opens the drawer from the home screen and taps its item with this label. */
    private void openDrawerItem(HomeV2Activity home, String label) {
        run.settle(1000);
        run.tap(R.id.appCompatImageView_homeV2_navDrawerUserIcon, 500);
        RecyclerView items = home.findViewById(R.id.recyclerView_navigationDrawer);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 4000);
        View item = findText(items, label);
        assertNotNull("no " + label + " in the drawer: " + run.describe(), item);
        while (item.getParent() != items) {
            item = (View) item.getParent();
        }
        run.tap(item.findViewById(R.id.constraintLayout_navigationDrawer_container), 1000);
    }

    private <T extends Activity> T signInAt(int step, Class<T> screen) throws IOException {
        setStep(step);
        run = AppRun.signInAsAda(screen);
        return screen.cast(run.current());
    }

    /** The server's onboarding_status says onboarding is done from now on. */
    private void completeOnboarding() throws IOException {
        File status = new File(server.dataDir(), "GET/api/v2/users/onboarding_status.json");
        String json = new String(Files.readAllBytes(status.toPath()), StandardCharsets.UTF_8);
        Files.write(status.toPath(), json.replace("\"onboarding_completed\": false", "\"onboarding_completed\": true").getBytes(StandardCharsets.UTF_8));
    }

    private void enterOtp(Activity screen, String otp) {
        ViewGroup pin = screen.findViewById(R.id.pinView_otherDetailsOtp_pinView);
        for (int i = 0; i < pin.getChildCount(); i++) {
            if (pin.getChildAt(i) instanceof TextView) {
                ((TextView) pin.getChildAt(i)).setText(otp);
            }
        }
        run.settle(1500);
    }

    /** Lays the list out and taps the card of the row that shows the text. */
    private void tapCard(View list, String text) {
        RecyclerView rows = (RecyclerView) list;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        View row = findText(rows, text);
        assertNotNull(text + " not listed", row);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        run.tap(row.findViewById(R.id.cv_topic_container), 800);
    }

    /** Lays the list out and taps the row that shows the text (or its nearest ancestor that takes taps). */
    private void tapRow(View list, String text) {
        RecyclerView rows = (RecyclerView) list;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        View row = findText(rows, text);
        assertNotNull(text + " not listed", row);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View && row != rows) {
            row = (View) row.getParent();
        }
        run.tap(row, 800);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** The step the server's onboarding_status answers from now on. */
    private void setStep(int step) throws IOException {
        File status = new File(server.dataDir(), "GET/api/v2/users/onboarding_status.json");
        String json = new String(Files.readAllBytes(status.toPath()), StandardCharsets.UTF_8);
        Files.write(status.toPath(), json.replaceFirst("\"step\": *\\d+", "\"step\": " + step).getBytes(StandardCharsets.UTF_8));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static Chip chip(Activity screen, String label) {
        ViewGroup chips = screen.findViewById(R.id.chipGroup_onBoarding_selection);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (chips.getChildAt(i) instanceof Chip && label.contentEquals(((Chip) chips.getChildAt(i)).getText())) {
                return (Chip) chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + label);
    }

    /** A small photo in the app's cache, as a gallery app hands one over. */
    private static File photo(Activity screen) throws IOException {
        File file = new File(screen.getExternalCacheDir() != null ? screen.getExternalCacheDir() : screen.getCacheDir(), "ada.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private String lastBody(String method, String path) throws IOException {
        File[] bodies = received(method, path).listFiles((d, n) -> n.endsWith(".body"));
        assertNotNull("nothing received at " + method + " /" + path, bodies);
        assertTrue("nothing received at " + method + " /" + path, bodies.length > 0);
        Arrays.sort(bodies);
        return new String(Files.readAllBytes(bodies[bodies.length - 1].toPath()), StandardCharsets.ISO_8859_1);
    }

    private File received(String method, String path) {
        return new File(server.dataDir(), "_received/" + method + "/" + path);
    }

    /**
     * Nasscom interests on two levels: with the taxonomy's maxdepth 2, a topic chosen and Next open the nested
     * step (NasscomOnBoardingInterestActivity again, with the topic's children); a child chosen and Next send the
     * interests (PUT /api/v2/users/onboarding, step 3). Data: onboarding-data/nasscom-nested.
     */
    @Test
    public void nasscomNestedInterests() throws Exception {
        NasscomOnBoardingInterestActivity nasscom = signInAs("nasscom-nested", 2, NasscomOnBoardingInterestActivity.class);
        run.settle(2000);
        tapCard(nasscom.findViewById(R.id.rv_interest_list), "Cloud Computing");
        run.tap(nasscom.findViewById(R.id.fb_next), 1500);
        Activity nested = run.current();
        assertTrue(run.describe(), nested instanceof NasscomOnBoardingInterestActivity && nested != nasscom);
        String shown = run.describe();
        assertTrue(shown, shown.contains("Serverless") && shown.contains("Containers") && !shown.contains("Machine Learning"));

        tapCard(nested.findViewById(R.id.rv_interest_list), "Serverless");
        run.tap(nested.findViewById(R.id.fb_next), 1500);
        String body = lastBody("PUT", "api/v2/users/onboarding");
        assertTrue(body, body.contains("\"step\":3") && body.contains("tx-serverless") && !body.contains("tx-containers"));
    }
}
