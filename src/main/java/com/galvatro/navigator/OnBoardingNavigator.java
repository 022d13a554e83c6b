/*
 * Routes users between onboarding, sign-up and settings screens. For each target activity it
 * builds an Intent, attaches extras, starts it and applies the app's transition animations. Most
 * openers follow one pattern: skip when context is null, stop when the target's intent factory
 * returns null, tag the intent with a "screen_type" origin, and optionally clear the task so the
 * new screen becomes its root. routeAfterOnBoarding is the decision point: it settles the app
 * language, then reads the onboarding state and calls exactly one of the openers or the inherited
 * home route. Every opener casts context to Activity, so callers must pass an Activity.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.fspregistration.view.activity.FspDeclarationActivity;
import com.galvatro.feature.fspregistration.view.activity.FspRegistrationActivity;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSkillAssessmentActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOccupationActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOtherDetailsActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailActivity;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.TranslationUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope with an empty injectable constructor means an injector hands out one shared
 * instance, while the static openers can be called without any instance.
 */
@Singleton
public class OnBoardingNavigator extends BaseNavigator {

    @Inject
    public OnBoardingNavigator() {
    }

    /**
     * With finish true, the flags NEW_TASK, CLEAR_TOP and CLEAR_TASK wipe the current task, so
     * back navigation cannot return to the calling screens. A null intent from the factory means
     * nothing is started.
     */
    public static void openFspRegistration(Context context, boolean finish, String openedFrom) {
        if (context != null) {
            Intent launchIntent = FspRegistrationActivity.createIntent(context);
            if (launchIntent == null) {
                return;
            }
            // The origin tag tells the opened screen which flow launched it, for example
            // "from_onboarding" as passed by routeAfterOnBoarding.
            launchIntent.putExtra("screen_type", openedFrom);
            if (finish) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // The transition override comes right after startActivity so it applies to this
            // launch. The cast throws ClassCastException if context is not an Activity.
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }

    }

    /**
     * Same flow as openFspRegistration, but it targets the declaration screen.
     */
    public static void openFspDeclaration(Context context, boolean finish, String openedFrom) {
        if (context != null) {
            Intent launchIntent = FspDeclarationActivity.createIntent(context);
            if (launchIntent == null) return;
            launchIntent.putExtra("screen_type", openedFrom);
            if (finish) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * There is no null guard on the intent and no task clearing, so the settings screen always
     * stacks on top of the caller.
     */
    public static void openDarkThemeSettings(Context context) {
        if (context != null) {
            Intent launchIntent = DarkThemeSettingActivity.createIntent(context);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Instance method that forwards organization and deep-link payload as extras exactly as given.
     */
    public void openSignUpWithEmail(Context context, Organization organization, DeeplinkPayload deepLinkPayload) {
        if (context != null) {
            Intent launchIntent = SignUpWithEmailActivity.createIntent(context);
            launchIntent.putExtra("organization", organization);
            launchIntent.putExtra("deepLinkPayload", deepLinkPayload);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * routeAfterOnBoarding clears the task here only when the caller is a ReceptionActivity.
     */
    public static void openOccupation(Context context, boolean finish, String openedFrom) {
        if (context != null) {
            Intent launchIntent = OnBoardingOccupationActivity.createIntent(context);
            if (launchIntent == null) return;
            launchIntent.putExtra("screen_type", openedFrom);
            if (finish) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * routeAfterOnBoarding always passes finish true here, so the address step starts in a fresh
     * task.
     */
    public static void openAdditionalInfo(Context context, boolean finish, String openedFrom) {
        if (context != null) {
            Intent launchIntent = OnBoardingAdditionalInfoActivity.createIntent(context);
            if (launchIntent == null) return;
            launchIntent.putExtra("screen_type", openedFrom);
            if (finish) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openOtherDetails(Context context, boolean finish, String openedFrom) {
        if (context != null) {
            Intent launchIntent = OnBoardingOtherDetailsActivity.createIntent(context);
            if (launchIntent == null) return;
            launchIntent.putExtra("screen_type", openedFrom);
            if (finish) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Besides the usual flags, this stores is_brand_new_on_boarding_flow so the interests screen
     * knows its flow. finishFlow controls only task clearing; the caller is finished separately
     * below. Example: routeAfterOnBoarding with is false passes finishFlow false and
     * "from_onboarding", so the task is kept but the caller is closed.
     */
    public static void openInterestsV2(Context context, boolean finishFlow, String openedFrom, boolean isBrandNewOnBoardingFlow) {
        if (context != null) {
            Intent launchIntent = OnBoardingInterestsV2Activity.createIntent(context);
            if (launchIntent == null) return;
            launchIntent.putExtra("screen_type", openedFrom);
            launchIntent.putExtra("is_brand_new_on_boarding_flow", isBrandNewOnBoardingFlow);
            if (finishFlow) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            // Outside the new onboarding flow, close the current screen unless it was opened from the profile
            if (!isBrandNewOnBoardingFlow &&
                    !(openedFrom != null && openedFrom.equalsIgnoreCase("from_profile"))) {
                ((Activity) context).finish();
            }
        }
    }

    public static void openSkillsV2(Context context, boolean finishFlow, String openedFrom, boolean isBrandNewOnBoardingFlow) {
        if (context != null) {
            Intent launchIntent = OnBoardingSkillsV2Activity.createIntent(context);
            if (launchIntent == null) return;
            launchIntent.putExtra("screen_type", openedFrom);
            launchIntent.putExtra("is_brand_new_on_boarding_flow", isBrandNewOnBoardingFlow);
            if (finishFlow) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            // Same closing rule as openInterestsV2. A null openedFrom counts as not coming from
            // the profile, so the caller is finished whenever isBrandNewOnBoardingFlow is false.
            if (!isBrandNewOnBoardingFlow &&
                    !(openedFrom != null && openedFrom.equalsIgnoreCase("from_profile"))) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * The DeeplinkPayload goes under the "hostname" key and the boolean goes under
     * "is_get_started". routeAfterOnBoarding passes a null payload and true. No task clearing
     * happens.
     */
    public static void openGenpactInterest(Context context, DeeplinkPayload comingFrom, String intentFrom, boolean is) {
        if (context != null) {
            Intent intent = GenpactInterestActivity.createIntent(context);
            intent.putExtra("hostname", comingFrom);
            intent.putExtra("is_get_started", is);
            intent.putExtra("screen_type", intentFrom);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The onboarding state is put directly under onboardingInitialDataKey, unlike the topics
     * variant below, which wraps its data in a Bundle.
     */
    public void openNasscomInterest(Context context, OnBoardingInitialData onBoardingInitialData,
                                    String openedFrom) {
        if (context != null) {
            Intent intent = NasscomOnBoardingInterestActivity.getStartIntent(context);
            intent.putExtra("screen_type", openedFrom);
            intent.putExtra(EdDataConstant.onboardingInitialDataKey, onBoardingInitialData);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The caller is always finished after the launch. With clear true, the whole task is also
     * replaced. The provider string is forwarded under "Provider".
     */
    public void openSetUserInfo(Context context, String provider, boolean clear) {
        if (context != null) {
            Intent launchIntent = OnBoardingSetUserInfoV2Activity.createIntent(context);
            launchIntent.putExtra("Provider", provider);
            if (clear) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * screeType is the origin tag, and the onboarding state travels under the same key used by
     * openNasscomInterest.
     */
    public void openSkillAssessment(Context context, String screeType, OnBoardingInitialData onBoardingInitialData) {
        if (context != null) {
            Intent launchIntent = OnBoardingSkillAssessmentActivity.createIntent(context);
            launchIntent.putExtra("screen_type", screeType);
            launchIntent.putExtra(EdDataConstant.onboardingInitialDataKey, onBoardingInitialData);
            context.startActivity(launchIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * onBoardingInitialData must be non-null because its completed flag is read directly. Steps
     * are tested in a fixed order and the first match picks the screen, so reordering the else-if
     * chain changes where users land when several steps are pending.
     */
    public void routeAfterOnBoarding(Context context, OnBoardingInitialData onBoardingInitialData, String provider, User user, Organization organization, boolean is) {
        // This runs only when no non-blank language is saved. It saves the organization's
        // default-language config, or "en" if that is blank too, so a saved choice is never
        // overwritten.
        if (!PresentationUtility.isNonBlank(TranslationUtil.getSavedLanguage(context))) {
            String defaultLanguage = OrganizationUtil.getOrgConfigValue(Organization.ORG_CONFIG_DEFAULT_LANGUAGE, organization);
            TranslationUtil.saveLanguage(context, PresentationUtility.isNonBlank(defaultLanguage) ? defaultLanguage : "en");
        }
        // Runs on every call, after any save, so the screens opened below start with the settled
        // locale.
        TranslationUtil.applyAppLocale(context);
        PresentationUtility.enableAlexChatBot(context, user);

        // For completed onboarding, org colours are stored before tracking and going home.
        if (onBoardingInitialData.onBoardingCompleted) {
            PresentationUtility.saveOrgColors(context, organization);
            // isDefaultDomainLabel decides which completion event is tracked, and only this branch
            // reads organization.hostName.
            if (PresentationUtility.isDefaultDomainLabel()) {
                CleverTapUtil.Companion.trackOnboardingCompletedForHost(context, organization.hostName);
            } else {
                CleverTapUtil.Companion.trackOnboardingCompleted(context);
            }
            // This extra completion event fires whichever host branch ran above.
            CleverTapUtil.Companion.trackOnboardingCompletion();
            openHomeAfterOrgSwitch(context, user, false, false);
        } else if (PresentationUtility.isProfileSetupStep(onBoardingInitialData)) {
            // Skill assessment opens only when topics are needed and the user has a non-null first
            // name that differs, ignoring case, from user.nullString. Otherwise isDomainKindFOrG
            // hosts get the get-started interest screen, and everyone else gets the user-info
            // screen with the task cleared.
            if (PresentationUtility.needsOnboardingTopics(user, context, organization) && user != null && user.firstName != null && !user.nullString.equalsIgnoreCase(user.firstName)) {
                openSkillAssessment(context, "from_onboarding", onBoardingInitialData);
            } else {
                if (organization != null && PresentationUtility.isDomainKindFOrG(organization.hostName)) {
                    openGenpactInterest(context, null, "from_onboarding", true);
                } else

                    openSetUserInfo(context, provider, true);
            }

        } else if (PresentationUtility.isAddInterestsStep(onBoardingInitialData)) {
            // Order matters here: topic assessment wins over partner onboarding, which wins over
            // isDomainKindFOrG hosts. Only when none apply does the generic interests screen open,
            // with the caller's is as its flow flag.
            if (PresentationUtility.needsOnboardingTopics(user, context, organization)) {
                openSkillAssessment(context, "from_onboarding", onBoardingInitialData);
            } else if (organization != null && PresentationUtility.isPartnerOnboarding(organization.hostName, organization.id, context)) {
                openNasscomInterest(context, onBoardingInitialData, "from_onboarding");
            } else if (organization != null && PresentationUtility.isDomainKindFOrG(organization.hostName)) {
                openGenpactInterest(context, null, "from_onboarding", true);
            } else {
                openInterestsV2(context, false, "from_onboarding", is);
            }
        } else if (PresentationUtility.isAddExpertiseStep(context, onBoardingInitialData, organization)) {
            // finishFlow is the inverse of is. Outside the brand-new flow the task is cleared and
            // the caller finished; inside it, the skills screen stacks on the caller.
            openSkillsV2(context, !is, "from_onboarding", is);
        } else if (PresentationUtility.isAddAddressStep(onBoardingInitialData)) {
            openAdditionalInfo(context, true, "from_onboarding");
        } else if (PresentationUtility.isAddAdditionalDetailsStep(onBoardingInitialData)) {
            // The task is cleared only when routing from ReceptionActivity; from any other screen,
            // the details screen stacks on top.
            openOtherDetails(context, context instanceof ReceptionActivity, "from_onboarding");
        } else if (PresentationUtility.isAddOccupationStep(onBoardingInitialData)) {
            openOccupation(context, context instanceof ReceptionActivity, "from_onboarding");
        } else {
            // No pending step matched, so this behaves like the completed case without the
            // analytics events.
            PresentationUtility.saveOrgColors(context, organization);
            openHomeAfterOrgSwitch(context, user, false, false);
        }
    }

    /**
     * Topics are wrapped in a Bundle under TAXONOMY_TOPIC_KEY, and that Bundle goes under
     * BUNDLE_KEY_NAME, so the receiver must unwrap twice to reach them.
     */
    public void openNasscomInterestWithTopics(Context context, TaxonomyTopics taxonomyTopics, String openedFrom) {
        if (context != null) {
            Intent intent = NasscomOnBoardingInterestActivity.getStartIntent(context);
            Bundle bundle = new Bundle();
            bundle.putSerializable(EdPresentationConstant.TAXONOMY_TOPIC_KEY, taxonomyTopics);
            intent.putExtra("screen_type", openedFrom);
            intent.putExtra(EdPresentationConstant.BUNDLE_KEY_NAME, bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
