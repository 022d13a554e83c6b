/*
 * Opens profile and skills-passport screens. Each static method builds the target activity's
 * intent, attaches user or credential data as extras, starts it on top of the caller and applies
 * the app's enter animation. No method clears the task or finishes the caller, so back navigation
 * returns to the calling screen. The list openers share one extra scheme ("Logged_In_User",
 * "userId", "totalCount"), and the add/update openers share "skills_passport", so the receiving
 * screens must read matching keys. context must be an Activity because each method casts it for
 * the transition.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.domain.model.SkillsPassportCredentialDataModel;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.activity.AddAndUpdateSkillsPassportActivity;
import com.galvatro.feature.changePassword.view.activity.ChangePasswordActivity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity;
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity;
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity;
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsPassportActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injectable singleton with an empty constructor. Every method is static, so an injected instance
 * serves only as a handle.
 */
@Singleton
public class ProfileNavigator {

    @Inject
    public ProfileNavigator() {

    }

    /**
     * loggedInUser says whether userId is the viewer's own profile, and peopleScreenType is
     * forwarded under "people_screen_type".
     */
    public static void openProfileV5(Context context, int userId, boolean loggedInUser, String peopleScreenType) {
        if (context != null) {
            Intent intent = ProfileV5Activity.getStartIntent(context);
            intent.putExtra("Logged_In_User", loggedInUser);
            intent.putExtra("userId", userId);
            intent.putExtra("people_screen_type", peopleScreenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The "skills_passport" key carries a SkillsPassportItem here, while the credential openers
     * below use the same key for SkillsPassportCredentialDataModel. Each receiver must read the
     * type it expects.
     */
    public static void openAddAndUpdateSkillsPassportActivity(Context context, SkillsPassportItem skillsPassportItem) {
        if (context != null) {
            Intent data = AddAndUpdateSkillsPassportActivity.createIntent(context);
            data.putExtra("skills_passport", skillsPassportItem);
            context.startActivity(data);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Only the user id is passed; unlike the list openers, there is no own-profile flag here.
     */
    public static void openSkillsPassportActivity(Context context, int userId) {
        if (context != null) {
            Intent launchIntent = SkillsPassportActivity.createIntent(context);
            launchIntent.putExtra("userId", userId);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * No extras are attached. None of the openers in this class check the returned intent for null
     * before starting it.
     */
    public static void openChangePassword(Context context) {
        if (context != null) {
            Intent launchIntent = ChangePasswordActivity.createIntent(context);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Sends the credential model to the skills editor. The badge, assessment and certificate
     * openers below use the same call shape and differ only in their target screen.
     */
    public static void openAddSkills(Context context, SkillsPassportCredentialDataModel data) {
        if (context != null) {
            Intent launchIntent = AddAndUpdateSkillsActivity.newIntent(context);
            launchIntent.putExtra("skills_passport", data);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }


    public static void openAddBadge(Context context, SkillsPassportCredentialDataModel data) {
        if (context != null) {
            Intent launchIntent = AddAndUpdateBadgeActivity.createIntent(context);
            launchIntent.putExtra("skills_passport", data);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }


    public static void openAddAssessment(Context context, SkillsPassportCredentialDataModel data) {
        if (context != null) {
            Intent launchIntent = AddAndUpdateAssessmentActivity.createIntent(context);
            launchIntent.putExtra("skills_passport", data);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }

    public static void openAddCertificate(Context context, SkillsPassportCredentialDataModel data) {
        if (context != null) {
            Intent launchIntent = AddAndUpdateCertificateActivity.newIntent(context);
            launchIntent.putExtra("skills_passport", data);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }

    /**
     * myProfile is stored as "Logged_In_User" and size as "totalCount". Example:
     * openSkillsList(ctx, 42, 5, true) sends userId 42, totalCount 5 and Logged_In_User true.
     */
    public static void openSkillsList(Context context, int id, int size, boolean myProfile) {
        if (context != null) {
            Intent launchIntent = SkillsListActivity.createIntent(context);
            launchIntent.putExtra("Logged_In_User", myProfile);
            launchIntent.putExtra("userId", id);
            launchIntent.putExtra("totalCount", size);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }

    /**
     * Same extras as openSkillsList, sent to the badge list.
     */
    public static void openBadgeList(Context context, int id, int size, boolean myProfile) {
        if (context != null) {
            Intent launchIntent = BadgeListActivity.createIntent(context);
            launchIntent.putExtra("Logged_In_User", myProfile);
            launchIntent.putExtra("userId", id);
            launchIntent.putExtra("totalCount", size);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }

    /**
     * Same extras as openSkillsList, but its intent comes from newIntent rather than createIntent.
     */
    public static void openAssessmentList(Context context, int id, int size, boolean myProfile) {
        if (context != null) {
            Intent launchIntent = AssessmentListActivity.newIntent(context);
            launchIntent.putExtra("Logged_In_User", myProfile);
            launchIntent.putExtra("userId", id);
            launchIntent.putExtra("totalCount", size);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }

    /**
     * Same extras as openSkillsList, sent to the certificate list.
     */
    public static void openCertificateList(Context context, int id, int size, boolean myProfile) {
        if (context != null) {
            Intent launchIntent = CertificateListActivity.createIntent(context);
            launchIntent.putExtra("Logged_In_User", myProfile);
            launchIntent.putExtra("userId", id);
            launchIntent.putExtra("totalCount", size);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

        }
    }

}
