/*
 * Gathers static helpers that the app's screens call for colours, links, preferences, sharing,
 * onboarding steps and card data. Most shared state sits in PreferenceUtil and
 * SecuredSharePreferenceUtil, under keys usually built from a base name plus '_' and an
 * organisation, user or stream id. Writer and reader pairs must therefore build identical keys,
 * for example saveOrgColors with the getOrg*ColorPref readers, or saveLiveStreamIdList with
 * getLiveStreamIds. In day mode the colour readers check each stored code with Color.parseColor
 * and fall back to a fixed default code, so they return a usable value even before saveOrgColors
 * has run. Card links flow from openCardLink through isAppLink, redirectLink and the offline cache
 * check to the navigators. A few helpers post events on the default EventBus for other components
 * to act on.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.BusinessSystem;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.CardMetadatum;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ConferencingTimeZoneOptions;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.DashboardInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.Link;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.MicroOrgSsoUrl;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OrgCustomLabels;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgHeaderConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.PriceMetaData;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.Team;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.util.EKU;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity;
import com.galvatro.feature.diagnosis.services.UriType;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSkillAssessmentActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOccupationActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOtherDetailsActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity;
import com.galvatro.feature.publishVideoStreaming.view.activity.CopyToClipboardActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.secret.view.activity.SecretActivity;
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailActivity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.filestack.FileLink;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Single;

import timber.log.Timber;

/**
 * Has no fields, and every method is static. State that outlives a call lives only in the
 * preference stores, the GalvaTroApplication static flags and the EventBus.
 */
@Instrumented
public class PresentationUtility {

    /**
     * Converts the colour to HSV, scales the value (brightness) by 0.8 and converts back, so hue
     * and saturation are kept. A value of 1.0 becomes 0.8 and 0.5 becomes 0.4. The one-argument
     * HSVToColor returns an opaque colour, so any alpha in the input is not carried over.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Rewrites the card's image and file URLs in place through resolveFilestackUrl without the
     * secured handle, and returns the same card instance. It covers each filestack entry's
     * thumbnailUrl and url, the link's imageUrl and providerImage. A URL that needs no change
     * comes back as given. The card itself must not be null, since its fields are read directly.
     */
    public static Card resolveCardUrls(Context context, Card card, User loggedInUser) {

        if (card.filestack != null && card.filestack.size() > 0) {

            for (int i = 0; i < card.filestack.size(); i++) {
                Filestack fs = card.filestack.get(i);
                fs.thumbnailUrl = resolveFilestackUrl(context, fs.thumbnailUrl, false, loggedInUser);
                fs.url = resolveFilestackUrl(context, fs.url, false, loggedInUser);
                // Sets the same Filestack object back at index i. Its fields were already updated
                // above, so this does not change which object the list holds.
                card.filestack.set(i, fs);
            }
        }

        if (card.link != null) {
            Link link = card.link;
            link.imageUrl = resolveFilestackUrl(context, link.imageUrl, false, loggedInUser);
        }

        if (card.providerImage != null) {
            card.providerImage = resolveFilestackUrl(context, card.providerImage, false, loggedInUser);
        }

        return card;
    }

    /**
     * Reads PREF_KEY_I7 with true as the default, so the flag counts as on until setFeatureI7Flag
     * stores false.
     */
    public static boolean isI7Enabled(Context context) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault(EdDataConstant.PREF_KEY_I7, true);
    }

    /**
     * Like the other isDomainKind* checks, compares a fixed EdDomainConstant value with the
     * argument, ignoring case. A null argument gives false because the constant is the receiver.
     */
    public static boolean isDomainKindS(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_S.equalsIgnoreCase(domainKind);
    }

    public static boolean isDomainKindL(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_L.equalsIgnoreCase(domainKind);
    }

    /**
     * Tints the background with the organisation primary colour from getOrgPrimaryColorPref, then
     * sets the text. A null user uses organisation id 0 in the preference key. The colour filter
     * is applied only when the background is a GradientDrawable; otherwise only the text changes.
     * Nothing happens if context, view or text is null.
     */
    public static void setTextWithOrgColorFilter(Context context, AppCompatTextView view, String text, User user) {
        if (context != null && view != null && text != null) {
            if (view.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) view.getBackground())
                        .setColorFilter(Color.parseColor(getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)),
                                PorterDuff.Mode.SRC);
            }
            view.setText(text);
        }
    }

    /**
     * Turns a stored token back into text: its UTF-8 bytes go through EKU.decrypt and the result
     * is read as UTF-8. Null input or any exception gives null, and the error is logged only when
     * EdDataConstant.DEBUG is set. It is the reverse of encryptSumTotalAccessToken, and
     * buildAuthorizationValue builds its header from this result.
     */
    public static String decryptSumTotalAccessToken(String token) {
        String decrypted = null;
        if (token != null) {
            try {
                decrypted = new String(EKU.decrypt(token.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught encrypting the decryptTenantSumTotalAccessToke :%s", e.getMessage());
                }
            }
        }
        return decrypted;
    }

    /**
     * Replaces each element with the result of resolveCardUrls, mutating and returning the same
     * list. A null list is returned as null. Elements must not be null.
     */
    public static List<Card> resolveCardListUrls(Context context, List<Card> cards, User loggedInUser) {
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                cards.set(i, resolveCardUrls(context, cards.get(i), loggedInUser));
            }
        }

        return cards;
    }

    /**
     * Collects the non-blank labels of the organisation's standard types in list order. When the
     * organisation or its types are missing it returns an empty list, not null. Entries must not
     * be null, since type.label is read directly.
     */
    public static List<String> getStandardTypeLabels(Organization org) {
        List<String> labels = new ArrayList<>();

        if (org != null) {
            if (org.organizationStandardTypes != null) {
                for (OrganizationStandardTypes type : org.organizationStandardTypes) {
                    if (isNonBlank(type.label)) {
                        labels.add(type.label);
                    }
                }
            }
        }

        return labels;
    }

    /**
     * Returns true when any entry equals host, ignoring case. The match is exact, so a subdomain
     * must be listed as its own entry. A null list or null host gives false. Any exception, such
     * as one from a null entry, is caught and also gives false.
     */
    public static boolean isInDomainList(String[] domainList, String host) {
        boolean isDomainLink = false;

        try {
            if (domainList != null) {
                for (String domain : domainList) {
                    if (domain.equalsIgnoreCase(host)) {
                        isDomainLink = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in isDomainLinkWebAppLink ==>> %s ", e.getMessage());
            return false;
        }
        return isDomainLink;
    }

    /**
     * Parses the link's host and looks it up in the inside_beauty_domain_list string array through
     * isInDomainList. A null link, or any exception from parsing or loading resources, gives
     * false.
     */
    public static boolean isTechOnMarsInsideBeautyLink(String webLink) {
        boolean isTomInsideBeautyApp = false;

        if (webLink != null) {
            try {
                String host = Uri.parse(webLink).getHost();
                String[] domainList = GalvaTroApplication.getApplication().getResources().getStringArray(R.array.inside_beauty_domain_list);
                isTomInsideBeautyApp = isInDomainList(domainList, host);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in isTechOnMarsInsideBeautyWebAppLink ==>> " + e.getMessage());
            }
        }
        return isTomInsideBeautyApp;
    }

    /**
     * Works like setTextWithOrgColorFilter, but draws a 2-pixel stroke in the organisation primary
     * colour instead of tinting the fill. The same null checks and organisation id 0 fallback
     * apply.
     */
    public static void setTextWithOrgStroke(Context context, AppCompatTextView view, String text, User user) {
        if (context != null && view != null && text != null) {
            if (view.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) view.getBackground())
                        .setStroke(2, Color.parseColor(getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
            }
            view.setText(text);
        }
    }

    /**
     * Returns false for login, launcher, reception, SSO, secret and onboarding screens, and true
     * for any other context. Whenever the screen is one of those, it also clears
     * GalvaTroApplication.appWentToBackground and backgroundSuppressed, so the call changes
     * app-wide state as well as checking it.
     */
    public static boolean isNonSpecialScreen(Context context) {
        boolean isFilteredScreen = isLoginScreen(context) ||
                context instanceof LauncherActivity ||
                context instanceof ReceptionActivity ||
                context instanceof SSOAuthActivity ||
                context instanceof SignUpViaDeepLinkLandingActivity ||
                context instanceof OnBoardingSetUserInfoV2Activity ||
                context instanceof LoginViaEnterpriseSSOActivity ||
                context instanceof SecretActivity ||
                context instanceof OnBoardingSkillAssessmentActivity ||
                context instanceof OnBoardingOccupationActivity ||
                context instanceof OnBoardingOtherDetailsActivity ||
                context instanceof OnBoardingAdditionalInfoActivity ||
                context instanceof OnBoardingSkillsV2Activity ||
                context instanceof OnBoardingInterestsV2Activity;

        if (isFilteredScreen) {
            GalvaTroApplication.appWentToBackground = false;
            GalvaTroApplication.backgroundSuppressed = false;
        }

        return !isFilteredScreen;
    }

    /**
     * Returns the first character upper-cased in the default locale. isNonBlank already excludes
     * empty text, so the length test adds nothing. isNonBlank also treats the text "null" as
     * blank, so "null" gives "".
     */
    public static String getFirstLetterUpper(String string) {
        if (isNonBlank(string) && string.length() > 0) {
            return string.substring(0, 1).toUpperCase();
        }

        return "";
    }

    /**
     * Returns null when the card or its tags are missing or empty. Otherwise it returns the
     * non-blank tag names, which can be an empty list if every name is blank.
     */
    public static List<String> getCardTagNames(Card card) {
        if (card != null && card.tags != null && card.tags.size() > 0) {
            List<String> tagNames = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (isNonBlank(tag.name)) {
                    tagNames.add(tag.name);
                }
            }

            return tagNames;
        }

        return null;
    }

    /**
     * Loads the services properties asset on each call and compares its org.domainname value with
     * a fixed preview domain, ignoring case. A missing key gives false.
     */
    public static boolean isPreviewOrg(Context context) {
        return "learnhubpreview.example".equalsIgnoreCase((String) EdDomainUtility
                .loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).get("org.domainname"));
    }

    /**
     * Same lookup as isTechOnMarsInsideBeautyLink, against the inside_w_and_fj_domain_list array.
     */
    public static boolean isTechOnMarsInsideWAndFLink(String webLink) {
        boolean isTomInsideWAndFApp = false;

        if (webLink != null) {
            try {
                String host = Uri.parse(webLink).getHost();
                String[] domainList = GalvaTroApplication.getApplication().getResources().getStringArray(R.array.inside_w_and_fj_domain_list);
                isTomInsideWAndFApp = isInDomainList(domainList, host);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in isTechOnMarsInsideWAndFJWebAppLink ==>> " + e.getMessage());
            }
        }
        return isTomInsideWAndFApp;
    }

    /**
     * Writes the value to the secured store under PREF_KEY_F7 plus '_' and the organisation id;
     * getOrgSecuredValue reads the same key back. The context argument is not used.
     */
    public static void saveOrgSecuredValue(Context context, String value, int orgId) {
        SecuredSharePreferenceUtil.putString2(EdDataConstant.PREF_KEY_F7 + "_" + orgId, value);
    }

    /**
     * Upper-cases the first character and keeps the rest, so "course" becomes "Course" and "x"
     * becomes "X". Blank text, and the text "null", give "".
     */
    public static String capitalizeWord(String str) {
        if (isNonBlank(str)) {
            return getFirstLetterUpper(str) + str.substring(1);
        }

        return "";
    }

    /**
     * Reads any boolean preference, returning defStatus when the key is absent.
     */
    public static boolean getPreferenceBoolean(Context context, String key, boolean defStatus) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault(key, defStatus);
    }

    /**
     * Returns null when the card or its teamsPermitted list is null. Otherwise it returns the team
     * ids in list order, which can be an empty list.
     */
    public static List<Integer> getPermittedTeamIds(Card card) {
        if (card != null && card.teamsPermitted != null) {
            List<Integer> teamIds = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted) {
                teamIds.add(Integer.valueOf(team.id));
            }
            return teamIds;
        }
        return null;
    }

    /**
     * True when the build's CURRENT_DOMAIN_LABEL is "abg", ignoring case. validateLoginOrg skips
     * its checks when this holds.
     */
    public static boolean isDefaultDomainLabel() {
        return "abg".equalsIgnoreCase(EdDomainConstant.CURRENT_DOMAIN_LABEL);
    }

    public static boolean isDomainKindQ(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_Q.equalsIgnoreCase(domainKind);
    }

    /**
     * Stores the flag that getPrefH7 reads. That reader defaults to true, so only a stored false
     * turns the flag off.
     */
    public static void setFeatureH7Flag(Context context, boolean flag) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.PREF_KEY_H7, flag);
    }

    /**
     * Copies the stream into a private app file, opens it in the PDF viewer and, if asked,
     * finishes the calling screen. A null context or stream returns at once. Any exception is
     * logged in debug builds and the viewer is not opened. The finally block closes both streams
     * in every case.
     */
    public static void downloadPdfAndOpen(Context context, InputStream inputStream, boolean finishActivity) {

        if (context == null || inputStream == null) {
            return;
        }

        FileOutputStream output = null;
        try {

            // The name carries the current time in milliseconds, so each call writes a new file
            // instead of overwriting an earlier one.
            String fileName = "sumtotal_content" + DateTimeUtil.currentTimeMillisSafe() + ".pdf";
            output = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            int bytesRead;
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream. Each chunk of up to 4096 bytes is written with its
            // actual length, so a short last chunk adds no stray bytes.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();

            // Both streams are closed before the viewer opens, so the file is complete on disk. On
            // an exception the finally block closes them.
            output.close();
            inputStream.close();

            CourseNavigator.openPdfViewer(context, new File(context.getFilesDir(), fileName).getAbsolutePath(), fileName);
            // finishActivity true requires the context to be an Activity. Otherwise the cast
            // throws after the viewer has already been opened, and the catch logs it.
            if (finishActivity) {
                ((Activity) context).finish();
            }

        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in downloadPDFAndNavigateToPdfViewer ==>> %s ",
                        e.getMessage());
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads GATrackingId from the secured store. The context is only checked for null. Null comes
     * back when the context is null or nothing is stored. saveGaTrackingId writes the value.
     */
    public static String getGaTrackingId(Context context) {
        if (context != null) {
            return SecuredSharePreferenceUtil.getString("GATrackingId", null);
        }

        return null;
    }

    /**
     * Returns the two AM/PM labels with the selected one first. Only index 0 keeps the resource
     * order; any other index, including -1 when the value is not in the array, swaps the first
     * two. With labels {AM, PM} and PM selected, the result is {PM, AM}. The resource array must
     * hold at least two entries.
     */
    public static String[] getAmPmOrder(Context context, String selectedAmPmValue) {
        if (selectedAmPmValue != null && context != null) {
            String[] amPmValues = context.getResources().getStringArray(R.array.time_am_pm_for_live_event);
            String[] modifiedAmPmValues = new String[amPmValues.length];
            int index = Arrays.asList(amPmValues).indexOf(selectedAmPmValue);
            if (index == 0) {
                modifiedAmPmValues[0] = amPmValues[0];
                modifiedAmPmValues[1] = amPmValues[1];
            } else {
                modifiedAmPmValues[0] = amPmValues[1];
                modifiedAmPmValues[1] = amPmValues[0];
            }
            return modifiedAmPmValues;
        }
        return null;
    }

    /**
     * Compares DOMAIN_KIND_H; validateLoginOrg calls it with the fixed label "abg".
     */
    public static boolean isDomainKindH(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_H.equalsIgnoreCase(domainKind);
    }

    /**
     * True only for a list of exactly one non-null entry that has a thumbnail URL.
     */
    public static boolean hasSingleThumbnail(List<Filestack> filestacks) {
        return (filestacks != null && filestacks.size() == 1 &&
                filestacks.get(0) != null && filestacks.get(0).thumbnailUrl != null);
    }

    /**
     * Recolours the text cursor through reflection. It reads TextView's private
     * mCursorDrawableRes, loads and tints that drawable, and stores it in the editor object's
     * mCursorDrawable field. When a field is missing or inaccessible, the exception is caught and
     * logged in debug builds, and the cursor stays as it was.
     */
    public static void setAutoCompleteCursorColor(AppCompatAutoCompleteTextView view, @ColorInt int color) {
        if (view != null) {
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                int drawableResId = f.getInt(view);

                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(view);

                Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableResId);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // The editor field takes an array of two drawables; both slots share the same
                // tinted instance.
                Drawable[] drawables = {drawable, drawable};

                Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
                cursorDrawableField.setAccessible(true);
                cursorDrawableField.set(editor, drawables);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception occured when setting cursor drawable: " + e);
                }
            }
        }
    }

    /**
     * Scales by densityDpi / 160 (DENSITY_DEFAULT) and truncates toward zero. 16 dp at 480 dpi
     * gives 16 * 3 = 48. 10.5 dp at 420 dpi gives 27.5625, returned as 27.
     */
    public static int dpToPx(Context context, float dp) {
        float px = (dp * ((float) context.getResources().getDisplayMetrics().densityDpi /
                ((float) DisplayMetrics.DENSITY_DEFAULT)));
        return (int) px;
    }

    public static String addHttpsPrefix(String url) {
        return (url != null && !(url.startsWith("http:") || url.startsWith("https:")) ?
                "https:" + url : url);
    }

    /**
     * Returns the hour labels rotated so that the hour before the first space of time comes first,
     * wrapping after index 23. The resource array is therefore expected to have 24 entries and to
     * contain that hour. If the hour sits at index 22, the output order is 22, 23, 0, 1, ..., 21.
     * Null time or context gives null.
     */
    public static String[] getHourOptions(Context context, String time) {
        if (time != null && context != null) {
            String[] hourAmPmValues = time.split(" ");

            String[] hourValues = context.getResources().getStringArray(R.array.time_hour_for_live_event);
            String[] modifiedHourValues = new String[hourValues.length];
            int position = Arrays.asList(hourValues).indexOf(hourAmPmValues[0]);
            for (int writeIndex = 0; writeIndex < hourValues.length; writeIndex++, position++) {
                if (position > 23) {
                    position = 0;
                }
                modifiedHourValues[writeIndex] = hourValues[position];
            }
            return modifiedHourValues;
        }
        return null;
    }

    /**
     * Returns true as soon as an entry's ssoName equals "email", ignoring case. The list and its
     * entries must not be null.
     */
    public static boolean hasEmailSso(List<SingleSignOns> ssoProviders) {
        boolean hasEmailSso = false;
        for (SingleSignOns ssoProvider : ssoProviders) {
            if ("email".equalsIgnoreCase(ssoProvider.ssoName)) {
                hasEmailSso = true;
                break;
            }
        }
        return hasEmailSso;
    }

    /**
     * The list must not be null. The match is against ssoName, case and all.
     */
    public static boolean hasSsoNamed(List<SingleSignOns> ssoProviders, String ssoName) {
        for (SingleSignOns ssoProvider : ssoProviders) {
            if (ssoProvider != null && ssoName.equals(ssoProvider.ssoName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the link's host through EdDataUtility.getLastDomainLabel and compares it with one
     * fixed domain, ignoring case. A null link, or any exception such as one from a missing host,
     * gives false.
     */
    public static boolean isTomWebAppLink(String webLink) {
        boolean isTOMWebApp = false;

        if (webLink != null) {
            try {
                String host = Uri.parse(webLink).getHost();
                isTOMWebApp = EdDataUtility.getLastDomainLabel(host).equalsIgnoreCase("teachonmars.com");
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in isTomWebAppLink ==>> " + e.getMessage());
            }
        }
        return isTOMWebApp;
    }

    /**
     * Same reflection steps as setAutoCompleteCursorColor, applied to an edit text; failures leave
     * the cursor unchanged.
     */
    public static void setEditTextCursorColor(AppCompatEditText view, @ColorInt int color) {
        if (view != null) {
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                int drawableResId = f.getInt(view);

                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(view);

                Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableResId);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                Drawable[] drawables = {drawable, drawable};

                Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
                cursorDrawableField.setAccessible(true);
                cursorDrawableField.set(editor, drawables);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception occured when setting cursor drawable: " + e);
                }
            }
        }
    }

    public static int pxToDp(Context context, int px) {
        int dp = Math.round(px * (context.getResources().getDisplayMetrics().xdpi /
                ((float) DisplayMetrics.DENSITY_DEFAULT)));
        return dp;
    }

    public static String addHttpsPrefixWithSlashes(String url) {
        return (url != null && !(url.startsWith("http:") || url.startsWith("https:")) ?
                "https://" + url : url);
    }

    public static String getSourceDisplayName(Card card) {
        if (card == null) {
            return "";
        }

        String sourceDisplayName;
        final Link link = card.link;
        if (link != null && link.originalUrl != null) {
            // getHostFromUrl2 returns null for a URL without a scheme. That null flows through
            // stripWww and the dot split guard to capitalizeWord, which returns "".
            sourceDisplayName = stripWww(getHostFromUrl2(link.originalUrl));
        } else {
            // Infer resource display from source name if deep link is unavailable
            sourceDisplayName = card.eclSourceDisplayName;
        }

        if (sourceDisplayName != null && !"Sociative".equalsIgnoreCase(card.eclSourceDisplayName)) {
            String hostDomain[] = sourceDisplayName.split("\\.");

            if (hostDomain.length > 0) {
                sourceDisplayName = hostDomain[0];
            }
        }

        return capitalizeWord(sourceDisplayName);
    }

    /**
     * True when the next onboarding step equals the user's addExpertise option value and the
     * organisation's host name is not one of the two special ones. The context is passed on, but
     * isHostInSpecialList does not use it.
     */
    public static boolean isAddExpertiseStep(Context context, OnBoardingInitialData nextOnboardingData, Organization organization) {
        if (nextOnboardingData != null &&
                nextOnboardingData.user != null &&
                nextOnboardingData.user.onBoardingOptions != null &&
                nextOnboardingData.step == nextOnboardingData.user.onBoardingOptions.addExpertise &&
                !isHostInSpecialList(organization, context)) {

            return true;

        } else {
            return false;
        }
    }

    /**
     * Checks only the lower-case plain "http:" prefix; "https:" gives false.
     */
    public static boolean startsWithHttp(String url) {
        return (url != null && url.startsWith("http:"));
    }

    /**
     * Stores the flag under PREF_KEY_G7 plus '_' and the id. getPrefG7 reads that key with false
     * as the default.
     */
    public static void setFeatureG7Flag(Context context, boolean flag, int id) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.PREF_KEY_G7 + "_" + id, flag);
    }

    /**
     * Encrypts the token's UTF-8 bytes with EKU.encrypt and reads the result as UTF-8 text.
     * decryptSumTotalAccessToken takes the bytes back with getBytes. Null input or any exception
     * gives null.
     */
    public static String encryptSumTotalAccessToken(String token) {
        if (token != null) {
            try {
                return new String(EKU.encrypt(token.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught encrypting the encryptTenantSumTotalAccessToken :%s", e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Parses mobile.header.headerIconColor.value when every level is present and the value is
     * non-blank. Otherwise, or when the code does not parse, it returns the parsed fixed default.
     * saveOrgColors stores this int per organisation.
     */
    public static int getHeaderIconColor(Organization objOrg) {
        int primaryColorInt = Color.parseColor("#38B6A0");
        if (objOrg != null) {
            try {
                if (objOrg.mobile != null
                        && objOrg.mobile.header != null
                        && objOrg.mobile.header.headerIconColor != null
                        && isNonBlank(objOrg.mobile.header.headerIconColor.value)) {
                    primaryColorInt = Color.parseColor(objOrg.mobile.header.headerIconColor.value);
                }
            } catch (Exception exception) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error occurred in getFileStackResolvedUrl: " + exception.getMessage());
            }
        }

        return primaryColorInt;
    }

    /**
     * Returns the welcome_token query value when the URI has a path and carries that parameter,
     * else null. getQueryParameterNames throws UnsupportedOperationException for a
     * non-hierarchical URI such as a mailto: one; that case is caught and the token stays null.
     */
    public static String getWelcomeToken(Uri uri) {
        String token = null;
        if (uri != null) {
            try {
                String uriPath = uri.getPath();
                Set<String> queryParams = uri.getQueryParameterNames();

                if (uriPath != null && queryParams.contains("welcome_token")) {
                    token = uri.getQueryParameter("welcome_token");
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Welcome token received");
                    }
                }
            } catch (UnsupportedOperationException e) {
                // This log call is not gated by EdDataConstant.DEBUG, unlike most logging in this
                // class.
                Timber.e("The URI is not an email confirmation URI", e.getMessage());
            }
        }
        return token;
    }

    public static boolean isDomainKindLowerR(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_R.equalsIgnoreCase(domainKind);
    }

    /**
     * Compares ids only. Curator entries must not be null. A missing channel, curator list or user
     * gives false.
     */
    public static boolean isUserCurator(Channel channel, User currentUser) {
        if (channel != null && channel.curators != null && currentUser != null) {
            for (User curator : channel.curators) {
                if (curator.id == currentUser.id) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Setting IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS on the decor view excludes the whole window and its children from autofill, so no
     * save-password prompt appears. This applies from API 26 only, and the context must be an
     * Activity.
     */
    public static void setDisableGoogleSavePasswordDialog(Context context) {
        // When the context is not an Activity, the cast throws ClassCastException, which the catch
        // absorbs, so the call does nothing.
        try {
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((Activity) context).getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in setDisableGoogleSavePasswordDialog ==>> %s", e.getMessage());
        }
    }

    /**
     * Returns the last path segment. It returns "" when the segment is blank or the text "null",
     * or when parsing fails; Uri.parse of null throws and is caught.
     */
    public static String getLastPathSegment2(final String url) {
        try {
            String segment = Uri.parse(url).getLastPathSegment();
            return isNonBlank(segment) ? segment : "";
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in fetchEndSegmentFromUrl ==>> " + e.getMessage());
            return "";
        }
    }

    public static String getOrgHomePageWithoutScheme(User user) {
        if (user != null && user.organizationHomePage != null) {
            String homePage = user.organizationHomePage;
            if (homePage.contains("https://")) {
                return homePage.replace("https://", "");
            }
            if (homePage.contains("http://")) {
                return homePage.replace("http://", "");
            }
        }
        return null;
    }

    /**
     * Counts the six onboarding options whose value is above 0. With profileSetup 1, addInterests
     * 2 and the rest 0, the count is 2. A missing organisation or options gives 0.
     */
    public static int countOnboardingSteps(Organization organization) {
        int count = 0;
        if (organization != null && organization.onBoardingOptions != null) {
            if (organization.onBoardingOptions.profileSetup > 0) {
                count += 1;
            }
            if (organization.onBoardingOptions.addInterests > 0) {
                count += 1;
            }
            if (organization.onBoardingOptions.addExpertise > 0) {
                count += 1;
            }
            if (organization.onBoardingOptions.addAddress > 0) {
                count += 1;
            }
            if (organization.onBoardingOptions.addAdditionalDetails > 0) {
                count += 1;
            }
            if (organization.onBoardingOptions.addOccupation > 0) {
                count += 1;
            }
        }
        return count;
    }

    public static boolean isDomainKindLowerZ(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_Z.equalsIgnoreCase(domainKind);
    }

    public static boolean isDomainKindM(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_M.equalsIgnoreCase(domainKind);
    }

    // Sets the overscroll glow colour through the edge effect fields of the view or its superclasses.
    public static void setEdgeGlowColor(View view, int color) {
        String[] fieldNames = {"mEdgeGlowTop", "mEdgeGlowBottom", "mEdgeGlowLeft", "mEdgeGlowRight"};
        for (String fieldName : fieldNames) {
            // Each field name starts its search again from the view's own runtime class and climbs
            // the superclass chain.
            Class viewClass = view.getClass();
            while (viewClass != null) {
                try {
                    Field field = viewClass.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    ((EdgeEffect) field.get(view)).setColor(color);
                } catch (Exception e) {
                    // Any failure moves the search to the superclass, whether the field is absent,
                    // inaccessible or holds null. Past the root class the loop ends quietly
                    // without setting that edge.
                    viewClass = viewClass.getSuperclass();
                    continue;
                }
                // Leaves the loop after the first class whose field was recoloured.
                break;
            }
        }
    }

    /**
     * Marks URLs that already carry a policy parameter. resolveFilestackUrlFull leaves such
     * filestack URLs alone unless the secured handle is requested.
     */
    public static boolean hasSecurityPolicy(String url) {
        return url != null && url.contains("security=p:");
    }

    /**
     * Whole hours by integer division, so 7199 seconds gives 1.
     */
    public static long secondsToHours(long seconds) {
        return seconds / 3600;
    }

    /**
     * Loads the services properties asset on every call and returns the value for key, or null
     * when the key is absent.
     */
    private static String getEdDomainProperty(Context context, String key) {
        return (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).get(key);
    }

    /**
     * Reads featureName plus '_' plus id, the key scheme shared with toggleFeatureInSettings,
     * updateFeatureInSettings and enableAlexChatBot. A null context, a blank name or any exception
     * gives false, and an unset key also reads as false.
     */
    public static boolean isFeatureEnabledInSettings(Context context, String featureName, int id) {
        try {
            if (context != null && featureName != null && !featureName.trim().isEmpty()) {
                String key = featureName + "_" + id;
                return PreferenceUtil.getInstance(context).getBooleanWithDefault(key, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in isFeatureEnabledInSettings ==>> " + e.getMessage());
        }

        return false;
    }

    /**
     * The email domain is the text after the first '@', or the whole address when there is none. A
     * null allow-list allows any domain. If the list contains
     * ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT, a domain appearing in it is refused. Otherwise
     * the ALL value, or the domain appearing in the list, allows it. Matching is substring
     * containment on lower-cased text. Null email or organisation gives false.
     */
    public static boolean isEmailDomainAllowed(String email, Organization organization) {
        boolean isAllowed = false;

        if (email != null && organization != null) {
            String emailDomain = email.substring(email.indexOf("@") + 1);

            if (organization.allowedEmailDomains == null) {
                isAllowed = true;

            } else if (organization.allowedEmailDomains.toLowerCase().contains(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT)) {
                isAllowed = !organization.allowedEmailDomains.toLowerCase().contains(emailDomain.toLowerCase());

            } else {
                isAllowed = organization.allowedEmailDomains.equalsIgnoreCase(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_ALL) ||
                        organization.allowedEmailDomains.toLowerCase().contains(emailDomain.toLowerCase());
            }
        }

        return isAllowed;
    }

    /**
     * Writes the flag that isExpandableCommentBoxEnabled reads with false as the default.
     */
    public static void setExpandableCommentBoxPreference(Context context, boolean enabled) {
        PreferenceUtil.getInstance(context).putBoolean("expandable_comment_box_preference", enabled);
    }

    /**
     * Reads the value saveAgoraAuthorizationHeader stored for the organisation, already prefixed
     * with "Basic ". Returns "" when absent.
     */
    public static String getAgoraAuthorizationHeader(int orgId) {
        return SecuredSharePreferenceUtil.getString("agora.authorization.header_" + orgId, "");
    }

    /**
     * Maps a slug to its label by a case-insensitive slug match; the first match wins. With no
     * match, or no organisation or types, the slug itself comes back. A match whose label is null
     * yields null.
     */
    public static String translateStandardTypeLabel(String slug, Organization org) {
        String label = slug;

        if (org != null) {
            if (org.organizationStandardTypes != null) {
                for (OrganizationStandardTypes type : org.organizationStandardTypes) {
                    if (type != null && isNonBlank(type.slug) && type.slug.equalsIgnoreCase(slug)) {
                        label = type.label;
                        break;
                    }
                }
            }
        }

        return label;
    }

    /**
     * For a null card this returns an empty completion object. Otherwise the object records the
     * card id as complete, with type "card".
     */
    public static UserContentCompletion buildContentCompletion(Card card) {
        UserContentCompletion completion = new UserContentCompletion();
        if (card != null) {
            completion.completableId = card.id;
            completion.completableType = "card";
            completion.state = "complete";
        }
        return completion;
    }

    /**
     * Reads the MOBILE_SMART_SEARCH value stored for the id and returns true only for the two
     * redesign variant values, ignoring case. An absent value reads as "" and gives false.
     */
    public static boolean isSmartSearchEnabled(Context context, int id) {
        boolean isEnabled = false;
        try {
            String smartSearchValue = PreferenceUtil.getInstance(context).getString(LaunchDarklyManager.MOBILE_SMART_SEARCH + "_" + id, "");
            if (smartSearchValue != null) {
                isEnabled = smartSearchValue.equalsIgnoreCase("enabled-labs-with-redesign") ||
                        smartSearchValue.equalsIgnoreCase("enabled-ecl-with-redesign");
            }
        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in isFeatureSmartSearchEnabled : " + exception.getMessage());
        }

        return isEnabled;
    }

    /**
     * Full match against the platform's WEB_URL pattern. The url must not be null, since matcher
     * is called on it directly.
     */
    public static boolean isWebUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public static void savePreference(Context context, String key, String value) {
        PreferenceUtil.getInstance(context).putString(key, value);
    }

    /**
     * Reads the id saveAgoraApplicationId stored for the organisation, or "" when absent. The
     * context is not used.
     */
    public static String getAgoraApplicationId(Context context, int orgId) {
        return SecuredSharePreferenceUtil.getString("agora.application.id_" + orgId, "");
    }

    /**
     * Parses the raw language_list resource on each call and returns the entry whose
     * serverLanguageCode equals the card's language, ignoring case. A null card or language, or no
     * match, gives null.
     */
    public static LanguageListItemsEntity getCardLanguage(Context context, Card card) {
        LanguageListEntity languageList = DataUtils.parseDefaultLanguage(context, R.raw.language_list);
        if (languageList != null) {
            for (LanguageListItemsEntity item : languageList.languageListItemsEntities) {
                if (card != null && card.language != null && card.language.equalsIgnoreCase(item.serverLanguageCode)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty list, otherwise the ids in order. Entries must not be null.
     */
    public static List<Integer> getUserIds(List<User> users) {
        if (users != null && users.size() > 0) {
            List<Integer> userIds = new ArrayList<>();
            for (User user : users) {
                userIds.add(Integer.valueOf(user.id));
            }
            return userIds;
        }
        return null;
    }

    /**
     * Gives the same result as isDomainKindNOrOAlt: the lower-case N or O constant, ignoring case.
     */
    public static boolean isDomainKindNOrO(String domainKind) {
        return (EdDomainConstant.DOMAIN_KIND_LOWER_N.equalsIgnoreCase(domainKind)
                || (EdDomainConstant.DOMAIN_KIND_LOWER_O.equalsIgnoreCase(domainKind)));
    }

    /**
     * True when the organisation's host name is one of the two special host kinds. The context is
     * not used.
     */
    public static boolean isHostInSpecialList(Organization organization, Context context) {
        return organization != null && isSpecialHostName(organization.hostName);
    }

    /**
     * Plain boolean write; getPreferenceBoolean reads such keys back.
     */
    public static void saveBooleanPref(Context context, String key, boolean value) {
        PreferenceUtil.getInstance(context).putBoolean(key, value);
    }

    /**
     * Reads the endpoint saveAgoraApiEndpoint stored without its trailing slash, or "" when
     * absent.
     */
    public static String getAgoraApiEndpoint(Context context, int orgId) {
        return SecuredSharePreferenceUtil.getString("agora.api.endpoint_" + orgId, "");
    }

    /**
     * Reads the access id saveLastAccessId stored for the organisation, or null.
     */
    public static String getLastAccessId(Context context, int orgId) {
        return PreferenceUtil.getInstance(context).getString("last_access_id_" + orgId, null);
    }

    /**
     * Like getPermittedTeamIds, for usersPermitted. Returns null when the card or list is null.
     */
    public static List<Integer> getPermittedUserIds(Card card) {
        if (card != null && card.usersPermitted != null) {
            List<Integer> userIds = new ArrayList<>();
            for (User user : card.usersPermitted) {
                userIds.add(Integer.valueOf(user.id));
            }
            return userIds;
        }
        return null;
    }

    public static boolean isDomainKindNOrOAlt(String domainKind) {
        return (EdDomainConstant.DOMAIN_KIND_LOWER_N.equalsIgnoreCase(domainKind)
                || (EdDomainConstant.DOMAIN_KIND_LOWER_O.equalsIgnoreCase(domainKind)));
    }

    /**
     * True only for a non-null organisation with the wallet flag set.
     */
    public static boolean isWalletEnabled(Organization org) {
        return ((org != null) && org.wallet);
    }

    /**
     * Skips the write while the application object is not available. Otherwise it stores the id in
     * the secured store, where getGaTrackingId reads it, and passes it to GoogleAnalyticsUtil.
     * saveGaTrackingIdFromConfig is its caller in this class.
     */
    private static void saveGaTrackingId(String gaTrackingId) {
        if (GalvaTroApplication.getApplication() != null) {
            SecuredSharePreferenceUtil.putString2("GATrackingId", gaTrackingId);
            GoogleAnalyticsUtil.setTrackingId(gaTrackingId);
        }
    }

    /**
     * Returns "0" to "100", 101 entries, with each index equal to its value.
     */
    public static String[] getPercentageOptions() {
        String[] timeValues = new String[101];

        for (int index = 0; index <= 100; index++) {
            timeValues[index] = String.valueOf(index);
        }

        return timeValues;
    }

    /**
     * The key spells "steam", as does saveLastLiveStreamTime; both must stay identical for the
     * stored time to be found. An absent key or any exception gives 0.
     */
    public static long getLastLiveStreamTime(Context context, String id) {
        try {
            return PreferenceUtil.getInstance(context).getLong("last_live_steam_time_" + id, 0L);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in getLastLiveSteamTime ==>> %s",
                        e.getMessage());
            return 0L;
        }
    }

    /**
     * Joins non-null topic names with commas, placing each later name in front of the text so far,
     * so topics A, B, C give "C,B,A". The first name creates builder before any insert runs, since
     * ix turns 1 only after that. A null or all-null list gives "".
     */
    public static String joinTopicNames(List<Topic> topics) {
        StringBuilder builder = null;
        if (topics != null) {
            int ix = 0;
            for (Topic topic : topics) {
                if (topic.topicName != null) {
                    if (ix != 0) {
                        builder.insert(0, topic.topicName + ",");
                    } else {
                        builder = new StringBuilder(topic.topicName);
                    }
                    ix = 1;
                }
            }
        }
        return builder != null ? builder.toString() : "";
    }

    /**
     * True for any of the four kinds A, B, C and D, ignoring case.
     */
    public static boolean isDomainKindAtoD(String domainKind) {
        return (EdDomainConstant.DOMAIN_KIND_A.equalsIgnoreCase(domainKind)
                || (EdDomainConstant.DOMAIN_KIND_B.equalsIgnoreCase(domainKind))
                || (EdDomainConstant.DOMAIN_KIND_C.equalsIgnoreCase(domainKind))
                || (EdDomainConstant.DOMAIN_KIND_D.equalsIgnoreCase(domainKind))
        );
    }

    /**
     * True when non-blank text contains either marker anywhere; lastIndexOf > -1 works as a
     * contains test.
     */
    public static boolean isFilestackOrDynamedLink(String link) {
        return (isNonBlank(link) && (link.lastIndexOf("filestackcontent") > -1 || link.lastIndexOf("dynamed.com") > -1));
    }

    /**
     * Stores the id, then posts a completed TaskUpdateEvent with task id update_last_accessed_task
     * on the default EventBus so subscribers learn the value changed.
     */
    public static void saveLastAccessId(Context context, int orgId, String accessId) {
        PreferenceUtil.getInstance(context).putString("last_access_id_" + orgId, accessId);
        EventBus bus = EventBus.getDefault();
        TaskUpdateEvent event = new TaskUpdateEvent();
        event.completed = true;
        event.taskId = "update_last_accessed_task";
        bus.post(event);
    }

    /**
     * Returns 1000 entries: firstOption, then "1" to "999". A null firstOption gives null.
     */
    public static ArrayList<String> getQuantityOptions(String firstOption) {
        if (firstOption != null) {
            ArrayList<String> options = new ArrayList<>();
            options.add(firstOption);
            for (int i = 1; i <= 999; i++) {
                options.add(String.valueOf(i));
            }
            return options;
        }
        return null;
    }

    /**
     * Picks the interest label. A translation whose defaultLanguage matches the user's language
     * wins, then a non-blank organisation label, else defValue. useDefault becomes true once a
     * translation matched, which blocks the label. With a translation for language L, a label
     * "Topics" and the user on L, the L translation is returned. getLanguageName must not return
     * null.
     */
    public static String getCustomInterestLabel(Context context, Organization org, String defValue) {
        String label = defValue;
        String preferredLanguage = OrganizationUtil.getLanguageName(context);

        if (org != null && org.orgCustomLabels != null && org.orgCustomLabels.orgCustomLabelInterest != null) {
            boolean useDefault = false;
            if (org.orgCustomLabels.orgCustomLabelInterest.languages != null &&
                    org.orgCustomLabels.orgCustomLabelInterest.languages.size() > 0) {
                for (Languages language : org.orgCustomLabels.orgCustomLabelInterest.languages) {
                    if (preferredLanguage.equalsIgnoreCase(language.defaultLanguage)) {
                        label = language.languageTranslation;
                        useDefault = true;
                        break;
                    }
                }
            }

            if (isNonBlank(org.orgCustomLabels.orgCustomLabelInterest.label) && !useDefault) {
                label = org.orgCustomLabels.orgCustomLabelInterest.label;
            }
        }

        return label;
    }

    /**
     * Reads what saveVideoRecordingFileName stored, or "" when absent.
     */
    public static String getVideoRecordingFileName(Context context) {
        return PreferenceUtil.getInstance(context).getString("video_recording_file_name", "");
    }

    public static boolean isDomainKindP(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_P.equalsIgnoreCase(domainKind);
    }

    /**
     * True when the host name equals DOMAIN_KIND_X or DOMAIN_KIND_Y, ignoring case; null gives
     * false.
     */
    public static boolean isSpecialHostName(String hostName) {
        return EdDomainConstant.DOMAIN_KIND_X.equalsIgnoreCase(hostName)
                || EdDomainConstant.DOMAIN_KIND_Y.equalsIgnoreCase(hostName);
    }

    /**
     * Only views whose layout params support margins change; others are left alone. requestLayout
     * makes the new margins take effect in the next layout pass.
     */
    public static void setViewMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    /**
     * Asks OfflineAccessHelper, built for the channel index, for the card's audio file and returns
     * its absolute path.
     */
    public static String getOfflineFilePath(Context context, int channelIndex, Card card) {
        return new OfflineAccessHelper(context, channelIndex).getAudioFile(card).getAbsolutePath();
    }

    /**
     * Collects the ids of non-null usersWithAccess entries. The list itself must not be null. Used
     * by buildPostInsight.
     */
    private static List<Integer> getUsersWithAccessIds(Card card) {
        List<Integer> userIds = new ArrayList<>();
        for (User user : card.usersWithAccess) {
            if (user != null) {
                userIds.add(Integer.valueOf(user.id));
            }
        }
        return userIds;
    }

    /**
     * Reads PREF_KEY_D7, where saveLiveSessionNames stores the session name, or "" when absent.
     */
    public static String getStoredUserPref(Context context) {
        return PreferenceUtil.getInstance(context).getString(EdDataConstant.PREF_KEY_D7, "");
    }

    public static boolean isDomainKindZ(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_Z.equalsIgnoreCase(domainKind);
    }

    /**
     * Compares the link's last domain label with two fixed domains, ignoring case. Null or
     * unparseable links give false.
     */
    public static boolean isWhilAppLink(String webLink) {
        boolean isWhilApp = false;
        if (webLink != null) {
            try {
                String domain = EdDataUtility.getLastDomainLabel(Uri.parse(webLink).getHost());
                isWhilApp = domain.equalsIgnoreCase("whil.blue") || domain.equalsIgnoreCase("whil.com");
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in isWhilAppLink ==>> " + e.getMessage());
            }
        }
        return isWhilApp;
    }

    /**
     * Stores the organisation's primary, header, secondary and header icon colours under keys
     * ending in its id, for the getOrg*ColorPref readers. The string values are written without
     * checks; the readers test them with Color.parseColor. An exception partway leaves the keys
     * already written in place.
     */
    public static void saveOrgColors(Context context, Organization org) {
        if (context != null && org != null) {
            try {
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);

                preferenceUtil.putString("org_primary_color_" + org.id, getOrgPrimaryColor(org.configs));
                preferenceUtil.putString("org_header_color_" + org.id, getHeaderBackgroundColor(org));
                // "seceondary" is the exact key getOrgSecondaryColorPref reads; both must match
                // letter for letter.
                preferenceUtil.putString("org_seceondary_color_" + org.id, getOrgSecondaryColor(org.configs));
                preferenceUtil.putInt("org_header_icon_color_" + org.id, getHeaderIconColor(org));
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in setPrimaryAndSecondaryColorIntoSharedPreference :" + e.getMessage());
            }
        }
    }

    public static String getProtocolAndAuthority(final String url) {
        if (url == null) {
            return null;
        }

        try {
            URL ourl = new URL(url);
            return ourl.getProtocol() + "://" + ourl.getAuthority();

        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the stored JSON array of live stream ids as a mutable list. Returns null when the
     * key is absent or parsing fails.
     */
    public static ArrayList<String> getLiveStreamIds(Context context) {
        List<String> ids = null;

        try {
            if (!PreferenceUtil.getInstance(context).getPreferences().contains("live_steam_id_list")) {
                return null;
            }

            String idList = PreferenceUtil.getInstance(context).getString("live_steam_id_list", null);
            ids = Arrays.asList(GsonInstrumentation.fromJson(new Gson(), idList, String[].class));
            // Arrays.asList is fixed-size; the copy lets addLiveStreamId and removeLiveStreamId
            // add and remove entries.
            ids = new ArrayList<>(ids);

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in getLiveStreamIdList ==>> %s",
                        exception.getMessage());
        }

        return (ArrayList<String>) ids;
    }

    /**
     * Reads PREF_KEY_E7, where saveLiveSessionNames stores the session id, or "" when absent.
     */
    public static String getPrefE7(Context context) {
        return PreferenceUtil.getInstance(context).getString(EdDataConstant.PREF_KEY_E7, "");
    }

    /**
     * Despite the name, also true for kind Z, through isDomainKindZ.
     */
    public static boolean isDomainKindFOrG(String domainKind) {
        return (isDomainKindZ(domainKind)
                || (EdDomainConstant.DOMAIN_KIND_F.equalsIgnoreCase(domainKind))
                || (EdDomainConstant.DOMAIN_KIND_G.equalsIgnoreCase(domainKind))
        );
    }

    public static boolean isDomainKindR(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_R.equalsIgnoreCase(domainKind);
    }

    /**
     * Stores under PREF_KEY_F8 plus '_' and the id; getPrefF8 reads it with false as the default.
     */
    public static void setFeatureF8Flag(Context context, boolean flag, int id) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.PREF_KEY_F8 + "_" + id, flag);
    }

    /**
     * Fills info.data from the link URL when the SDK gave no data but a desktop or original URL.
     * Otherwise info returns untouched. The desktop URL wins over the original one. Any exception
     * is caught, and info comes back, possibly without data.
     */
    public static BranchSdkReturnInfo getBranchSdkReturnInfo(BranchSdkReturnInfo info) {
        try {
            if (info != null && info.data == null && (info.$desktop_url != null || info.$original_url != null)) {
                DeeplinkPayload payload = new DeeplinkPayload();
                String url = info.$desktop_url;
                if (url == null) {
                    url = info.$original_url;
                }
                // indexOf > 0 requires the parameter to start after the first character. The id
                // runs from after '=' to the next '&' or the end, so ...deep_link_id=42&x=1 gives
                // "42". Without the parameter, the team id is used when present.
                if (url.indexOf("deep_link_id=") > 0) {
                    int idStart = url.indexOf("deep_link_id=");
                    int idEnd = url.indexOf("&", idStart);
                    if (idEnd < 0) {
                        idEnd = url.length();
                    }
                    String idParam = url.substring(idStart, idEnd);
                    payload.deeplink_id = idParam.substring(idParam.indexOf("=") + 1);
                } else {
                    Team team = info.team;
                    if (team != null && team.id != null) {
                        payload.deeplink_id = team.id;
                    }
                }
                if (url.indexOf("deep_link_type=") > 0) {
                    // The type is everything after '=' to the end of the URL. It matches a listed
                    // name only when deep_link_type is the last parameter; any other text takes
                    // the card default. assignment-card maps to path card, and User keeps its own
                    // path and template.
                    String typeParam = url.substring(url.indexOf("deep_link_type="));
                    String type = typeParam.substring(typeParam.indexOf("=") + 1);
                    if (type.equalsIgnoreCase("channel")) {
                        payload.$deeplink_path = "channel";
                        payload.template_type = "weekly-activity";
                    } else if (type.equalsIgnoreCase("course")) {
                        payload.$deeplink_path = "course";
                        payload.template_type = "weekly-activity";
                    } else if (type.equalsIgnoreCase("assignment-card")) {
                        payload.template_type = "assignment-card";
                        payload.$deeplink_path = "card";
                    } else if (type.equalsIgnoreCase("User")) {
                        payload.$deeplink_path = "User";
                        payload.template_type = "User";
                    } else if (type.equalsIgnoreCase("team")) {
                        payload.$deeplink_path = "team";
                        payload.template_type = "weekly-activity";
                    } else {
                        payload.$deeplink_path = "card";
                        payload.template_type = "weekly-activity";
                    }
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        if (uri != null && uri.getPath() != null) {
                            // Without a type parameter, a single-segment path such as "/abc"
                            // splits into {"", "abc"}, and "abc" becomes both path and id. Longer
                            // or empty paths leave them unset.
                            String[] pathParts = uri.getPath().split("/");
                            if (pathParts.length == 2) {
                                payload.$deeplink_path = pathParts[1];
                                payload.deeplink_id = pathParts[1];
                            }
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e(" Exception Caught in getBranchSdkReturnInfo URI :  " + e.getMessage());
                        }
                    }
                }
                info.data = payload;
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e(" Exception Caught in getBranchSdkReturnInfo " + e.getMessage());
            }
        }
        return info;
    }

    /**
     * Viewer-side copy of getLiveStreamIds, reading its own key.
     */
    public static ArrayList<String> getLiveStreamIdsForViewer(Context context) {
        List<String> ids = null;

        try {
            if (!PreferenceUtil.getInstance(context).getPreferences().contains("live_steam_id_list_for_viewer")) {
                return null;
            }

            String idList = PreferenceUtil.getInstance(context).getString("live_steam_id_list_for_viewer", null);
            ids = Arrays.asList(GsonInstrumentation.fromJson(new Gson(), idList, String[].class));
            ids = new ArrayList<>(ids);

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in getLiveStreamIdListForViewer ==>> %s",
                        exception.getMessage());
        }

        return (ArrayList<String>) ids;
    }

    /**
     * Returns years from next year down to creationYear, plus the "All" label last when
     * allowAllOption is set. For current year Y and creation year Y - 2 with the option, the size
     * is 2 + 3 = 5: Y + 1, Y, Y - 1, Y - 2, All. creationYear must parse as an int; null gives
     * null.
     */
    public static String[] getYearOptions(String creationYear, boolean allowAllOption, Context context) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        String[] yearValues = null;

        if (creationYear != null) {
            int options = currentYear - Integer.parseInt(creationYear) + (allowAllOption ? 3 : 2);
            yearValues = new String[options];
            int index = -1;

            for (; options > 0; options--) {
                index++;
                if (options == 1 && allowAllOption) {
                    yearValues[index] = context.getString(R.string.all_label);
                } else {
                    yearValues[index] = String.valueOf(currentYear + 1 - index);
                }
            }
        }

        return yearValues;
    }

    /**
     * Compares the upper-case DOMAIN_KIND_N, while isDomainKindNOrO uses the lower-case N and O
     * constants.
     */
    public static boolean isDomainKindNL(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_N.equalsIgnoreCase(domainKind);
    }

    public static boolean isDomainKindLowerL(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_L.equalsIgnoreCase(domainKind);
    }

    /**
     * Stores the URI text and the type name in lower case. getCapturedImageUri and
     * getCapturedImagePath read save_location back. uri and type must not be null.
     */
    public static void saveSaveLocation(Context context, Uri uri, UriType type) {
        PreferenceUtil.getInstance(context).putString("save_location", uri.toString());
        PreferenceUtil.getInstance(context).putString("save_location_type", type.name().toLowerCase(Locale.ENGLISH));
    }

    /**
     * Arrays.toString joins the entries as "[a, b]", which forms a JSON list when each entry is
     * one JSON object, and Gson parses that into BusinessSystem items. Returns the first item
     * whose type equals the enum's toString ignoring case, else null.
     */
    public static BusinessSystem getBusinessSystem(String[] systemsJson, EdDomainConstant.BUSINESS_SYSTEM system) {
        if (systemsJson != null && system != null) {
            List<BusinessSystem> systems = (List<BusinessSystem>) GsonInstrumentation.fromJson(new Gson(), Arrays.toString(systemsJson),
                    new TypeToken<List<BusinessSystem>>() {}.getType());
            if (systems != null) {
                for (BusinessSystem businessSystem : systems) {
                    if (businessSystem != null && businessSystem.type != null
                            && businessSystem.type.equalsIgnoreCase(system.toString())) {
                        return businessSystem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Minutes past the full hour: 3725 seconds leaves 125 after the hours, giving 2.
     */
    public static long minutesOfHour(long seconds) {
        return (seconds % 3600) / 60;
    }

    public static String getZipFilePref(Context context) {
        return PreferenceUtil.getInstance(context).getString("zip_file", "");
    }

    public static boolean isDomainKindI(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_I.equalsIgnoreCase(domainKind);
    }

    /**
     * Joins entries with sepChar between them, with none after the last: [a, b, c] with "," gives
     * "a,b,c". Null or empty input gives null, not "".
     */
    public static String joinWithSeparator(List<String> members, String sepChar) {
        if (members != null && members.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < members.size(); i++) {
                builder.append(members.get(i));
                if (i < members.size() - 1) {
                    builder.append(sepChar);
                }
            }
            return builder.toString();
        }
        return null;
    }

    public static void setFeatureJ7Flag(Context context, boolean flag) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.PREF_KEY_J7, flag);
    }

    /**
     * Reads the value saveOrgSecuredValue stored for the organisation, or "" when absent.
     */
    public static String getOrgSecuredValue(Context context, int orgId) {
        return SecuredSharePreferenceUtil.getString(EdDataConstant.PREF_KEY_F7 + "_" + orgId, "");
    }

    /**
     * Builds a stored-file record from the picker selection and the uploaded file link. The URL is
     * the CDN base plus the file handle. Null selection or link gives null.
     */
    public static Filestack buildFilestack(FileLink link, Selection selection) {
        if (selection != null && link != null) {
            Filestack filestack = new Filestack();
            filestack.mimetype = selection.getMimeType();
            filestack.handle = link.getHandle();
            filestack.filename = selection.getName();
            filestack.size = selection.getSize();
            filestack.status = "Stored";
            filestack.source = "local_file_system";
            filestack.url = "https://cdn.filestackcontent.com/" + link.getHandle();
            return filestack;
        }
        return null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the settings screen.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", "com.example.learnapp", null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static boolean isDomainKindLowerM(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_M.equalsIgnoreCase(domainKind);
    }

    /**
     * Branch link callback: shares the link only when no error came back. An error ends the flow
     * without a message.
     */
    private static void onAmaInviteLinkCreated(Context context, Card card, String url, BranchError error) {
        if (error == null) {
            shareAmaInvitation(context, card, url);
        }
    }

    public static void setFeatureK7Flag(Context context, boolean flag) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.PREF_KEY_K7, flag);
    }

    /**
     * Emits the card's download status from an OfflineAccessHelper built for channelId.
     */
    public static Single<Integer> getOfflineStatusSingle(Context context, int channelId, String cardId) {
        return new OfflineAccessHelper(context, channelId).getDownloadStatus(cardId);
    }

    /**
     * Returns colorCode when Color.parseColor accepts it; otherwise, including for null, returns
     * the fixed default code.
     */
    public static String validColorOrDefault(String colorCode) {
        try {
            Color.parseColor(colorCode);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in getOrgColorCode :" + e.getMessage());

            colorCode = "#38B6A0";
        }

        return colorCode;
    }

    /**
     * Opens the cached document when its download has completed and the file exists; every other
     * case, including an error, opens the remote filestack URL in the browser. The ix must be a
     * valid filestack index.
     */
    private static void openOfflineCardOrBrowser(Context context, Card card, int ix, int channelIndex, int channelId) {

        OfflineAccessHelper helper = new OfflineAccessHelper(context, channelIndex);

        // The status arrives through the listener, possibly after this method has returned. The
        // callbacks use the card, ix and helper captured here.
        helper.requestDownloadStatus(card.id, new OfflineAccessHelper.OfflineAccessStatusListener() {

            @Override
            public void onStatusChanged(int status) {
                // The title falls back from title to message to the file name, then to "".
                String title = isNonBlank(card.title) ? card.title : card.message;

                if (!isNonBlank(title)) {
                    title = card.filestack.get(ix).filename != null ? card.filestack.get(ix).filename : "";
                }

                String url = card.filestack.get(ix).url;

                if (status == Card.DOWNLOAD_STATUS_COMPLETE) {
                    File docFile = helper.getDocumentFile(card);
                    // If the status is complete but the file is gone from disk, it still falls
                    // back to the remote URL.
                    if (docFile.exists()) {
                        CourseNavigator.openPdfViewer(context, docFile.getAbsolutePath(), title);
                    } else {
                        BrowserNavigator.openBrowser(context, url, title, true, channelId);
                    }

                } else {
                    BrowserNavigator.openBrowser(context, url, title, true, channelId);
                }
            }

            @Override
            public void onError(String error) {
                // The error path skips the file-name fallback for the title.
                String title = isNonBlank(card.title) ? card.title : card.message;

                String url = card.filestack.get(ix).url;

                BrowserNavigator.openBrowser(context, url, title, true, channelId);
            }
        });
    }

    /**
     * Same lookup as isTechOnMarsInsideBeautyLink, against inside_fashion_learning_domain_list.
     */
    public static boolean isIflWebAppLink(String webLink) {
        boolean isIflApp = false;

        if (webLink != null) {
            try {
                String host = Uri.parse(webLink).getHost();
                String[] domainList = GalvaTroApplication.getApplication().getResources().getStringArray(R.array.inside_fashion_learning_domain_list);
                isIflApp = isInDomainList(domainList, host);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in isIFLWebAppLink ==>> " + e.getMessage());
            }
        }
        return isIflApp;
    }

    /**
     * Orders by label lower-cased in the default locale. Labels must not be null.
     */
    private static int compareChannelLabels(Channel first, Channel second) {
        return first.label.toLowerCase(Locale.getDefault()).compareTo(second.label.toLowerCase(Locale.getDefault()));
    }

    public static void setFeatureI7Flag(Context context, boolean flag) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.PREF_KEY_I7, flag);
    }

    /**
     * Builds the level record: the metadatum id or 0, the card's skill level, and the metadatum
     * plan, or Card.FREE in lower case when there is no plan. A null card gives null.
     */
    public static CardLevel buildCardLevel(Card card) {
        if (card != null) {
            CardLevel level = new CardLevel();
            CardMetadatum metadatum = card.cardMetadatum;
            level.id = metadatum != null ? metadatum.id : 0;
            level.level = card.skillLevel;
            String plan;
            if (metadatum == null || (plan = metadatum.plan) == null) {
                plan = Card.FREE.toLowerCase();
            }
            level.plan = plan;
            return level;
        }
        return null;
    }

    /**
     * Returns the text after the host's last dot, so a host ending in .io gives "io". Blank input,
     * a missing host or a host without a dot gives ORG_DOMAIN_COM_STR.
     */
    public static String getDomainSuffix(String url) {
        if (isNonBlank(url)) {
            String domain = Uri.parse(url).getHost();

            if (isNonBlank(domain) && domain.contains(".")) {
                return domain.substring(domain.lastIndexOf(".") + 1);
            }
            return Organization.ORG_DOMAIN_COM_STR;
        }

        return Organization.ORG_DOMAIN_COM_STR;
    }

    /**
     * Null-safe setClickable; exceptions are logged in debug builds.
     */
    public static void handleViewClickableState(View view, boolean state) {
        if (view != null) {
            try {
                view.setClickable(state);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in handleViewEnabledState ==>> " + e.getMessage());
            }
        }
    }

    public static boolean isDomainKindJ(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_J.equalsIgnoreCase(domainKind);
    }

    /**
     * Sorts share targets by the AppName extra, which every intent placed in the sort list
     * carries.
     */
    private static int compareAppNames(Intent first, Intent second) {
        return first.getStringExtra("AppName").compareTo(second.getStringExtra("AppName"));
    }

    /**
     * Applies two-state tints. Unchecked: white thumb and a switch_deactive_bg track. Checked: the
     * thumb uses color and the track uses the same colour at half its alpha, through tintAlpha.
     */
    public static void tintSwitch(Context context, SwitchCompat switchCompat, int color) {

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] thumbTints = new int[]{
                Color.WHITE,
                color
        };

        int[] trackTints = new int[]{
                ContextCompat.getColor(context, R.color.switch_deactive_bg),
                tintAlpha(color, 0.5f)
        };

        // DrawableCompat.wrap returns a drawable that accepts tint lists on older platform
        // versions too.
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getThumbDrawable()), new ColorStateList(states, thumbTints));
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getTrackDrawable()), new ColorStateList(states, trackTints));
    }

    /**
     * Returns the title when non-blank (the text "null" counts as blank), else the message even if
     * blank, else "".
     */
    public static String getCardTitleOrMessage(Card card) {
        if ((card != null &&
                card.title != null && isNonBlank(card.title))) {
            return card.title;

        } else if (card != null && card.message != null) {
            return card.message;
        }

        return "";
    }

    /**
     * Returns mobile.header.headerBackgroundColor.value when present and non-blank, without
     * parsing it; getOrgHeaderColorPref checks it when it is read back. Otherwise returns the
     * fixed default code.
     */
    public static String getHeaderBackgroundColor(Organization objOrg) {
        String primaryColorCode = "#38B6A0";
        if (objOrg != null) {
            try {
                if (objOrg.mobile != null
                        && objOrg.mobile.header != null
                        && objOrg.mobile.header.headerBackgroundColor != null
                        && isNonBlank(objOrg.mobile.header.headerBackgroundColor.value)) {
                    primaryColorCode = objOrg.mobile.header.headerBackgroundColor.value;
                }
            } catch (Exception exception) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in getOrgHeaderColor : " + exception.getMessage());
            }
        }

        return primaryColorCode;
    }

    /**
     * Null-safe setEnabled; exceptions are logged in debug builds.
     */
    public static void handleViewEnabledState(View view, boolean state) {
        if (view != null) {
            try {
                view.setEnabled(state);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in handleViewEnabledState ==>> " + e.getMessage());
            }
        }
    }

    /**
     * True when the next step equals the user's addInterests option value.
     */
    public static boolean isAddInterestsStep(OnBoardingInitialData nextOnboardingData) {
        if (nextOnboardingData != null &&
                nextOnboardingData.user != null &&
                nextOnboardingData.user.onBoardingOptions != null &&
                nextOnboardingData.step == nextOnboardingData.user.onBoardingOptions.addInterests) {

            return true;

        } else {
            return false;
        }
    }

    /**
     * Closes the dialog first, then opens the app's settings screen through openAppSettings.
     */
    private static void onSettingsDialogClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        openAppSettings(context);
    }

    /**
     * In night mode uses themeDefaultSecondaryColor; otherwise the stored header colour for the
     * organisation. The same colour goes to ActionBarUtil.setDarkenedStatusBar. Exceptions are
     * printed, and the toolbar keeps its colour.
     */
    public static void applyToolbarColor(Activity activity, Toolbar toolbar, int orgId) {

        try {
            int color;
            if (ThemeHelper.isNightModeActive(activity)) {
                color = ContextCompat.getColor(activity.getBaseContext(), R.color.themeDefaultSecondaryColor);

            } else {
                color = Color.parseColor(getOrgHeaderColorPref(activity, orgId));
            }
            toolbar.setBackgroundColor(color);
            ActionBarUtil.setDarkenedStatusBar(activity, color);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String buildOrgUrl(String organizationHostName, String path, User user, Organization org) {

        if (user == null || !isNonBlank(path) || !isNonBlank(organizationHostName)) {
            return null;
        }

        String primaryHost = org != null ? org.customDomain : user.organizationHomePage;

        String formattedHostUrl = isNonBlank(primaryHost) ?
                addHttpsPrefixWithSlashes(primaryHost) : user.organizationHomePage;

        return String.format("%1$s/%2$s/%3$s", formattedHostUrl, organizationHostName, path);
    }

    /**
     * Returns the stored header colour only if Color.parseColor accepts it; otherwise the fixed
     * default code.
     */
    public static String getOrgHeaderColorPref(Context context, int orgId) {
        String primaryColorCode = "#38B6A0";
        try {
            String storedColor = PreferenceUtil.getInstance(context).getString("org_header_color_" + orgId, "#38B6A0");
            Color.parseColor(storedColor);
            primaryColorCode = storedColor;

        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in getOrgHeaderColorSharedPreference :" + e.getMessage());
        }

        return primaryColorCode;
    }

    /**
     * A non-public card is visible only to its author or an admin. A hidden card is never visible.
     * A null card gives false.
     */
    public static boolean isCardVisible(User user, Card card) {
        if (card != null) {
            boolean isAuthor = user != null && card.author != null && card.author.id == user.id;
            if (!card.isPublic && !isAuthor && !UserPermissionUtil.isAdmin(user)) {
                return false;
            }
            if (!card.hidden) {
                return true;
            }
        }
        return false;
    }

    /**
     * Substring checks against EdDataConstant.sumTotalHostUrl and one fixed host.
     */
    public static boolean isSumTotalLink(String url) {
        return url != null && (url.contains(EdDataConstant.sumTotalHostUrl) || url.contains("https://tenant.sumtotal.example"));
    }

    /**
     * A missing input method service leaves the keyboard as it is.
     */
    private static void showKeyboard(final Context context, AppCompatAutoCompleteTextView autoCompleteTextView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(autoCompleteTextView, 0);
        }
    }

    /**
     * Ignores null or whitespace-only names, so the earlier value stays.
     */
    public static void saveVideoRecordingFileName(Context context, String fileName) {
        if (fileName != null && TextUtils.getTrimmedLength(fileName) > 0) {
            PreferenceUtil.getInstance(context).putString("video_recording_file_name", fileName);
        }
    }

    /**
     * Scales only the alpha channel: alpha 255 with 0.5 gives Math.round(127.5) = 128. Red, green
     * and blue stay the same.
     */
    @ColorInt
    private static int tintAlpha(@ColorInt int color, float alpha) {
        return Color.argb(
                Math.round(Color.alpha(color) * alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    /**
     * Returns the int saveOrgColors stored under org_header_icon_color_<orgId>, or -1 when the key
     * is absent. The parsed default at the top survives only if the read throws.
     */
    public static int getOrgHeaderIconColorPref(Context context, int orgId) {
        int primaryColorInt = Color.parseColor("#38B6A0");

        try {
            primaryColorInt = PreferenceUtil.getInstance(context).getInt("org_header_icon_color_" + orgId, -1);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in getOrgSecondaryColorFromSharedPreference :" + e.getMessage());
        }

        return primaryColorInt;
    }

    /**
     * Builds a sign-in client with the profile and email scopes that requests a server auth code
     * for google.server.client.id from the services properties. enableAutoManage needs the context
     * to be an AppCompatActivity and ties the client to its lifecycle. A null listener or any
     * failure gives null.
     */
    public static GoogleApiClient buildGoogleApiClient(Context context, GoogleApiClient.OnConnectionFailedListener listener) {
        if (listener != null) {
            try {
                String serverClientId = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
                        .getProperty("google.server.client.id");
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope("profile"), new Scope("email")).requestServerAuthCode(serverClientId, false)
                        .build();
                return new GoogleApiClient.Builder(context).enableAutoManage((AppCompatActivity) context, listener)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception Caught in Google Sign in process == >> " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    public static boolean isDomainKindK(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_K.equalsIgnoreCase(domainKind);
    }

    /**
     * Compares by Integer value, ascending or descending. Values must not be null.
     */
    private static int compareEntryValues(boolean ascending, Map.Entry<String, Integer> first, Map.Entry<String, Integer> second) {
        if (ascending) {
            return first.getValue().compareTo(second.getValue());
        }
        return second.getValue().compareTo(first.getValue());
    }

    /**
     * Writes the session id to PREF_KEY_E7 and the name to PREF_KEY_D7; getPrefE7 and
     * getStoredUserPref read them.
     */
    public static void saveLiveSessionNames(Context context, String sessionId, String sessionName) {
        PreferenceUtil.getInstance(context).putString(EdDataConstant.PREF_KEY_E7, sessionId);
        PreferenceUtil.getInstance(context).putString(EdDataConstant.PREF_KEY_D7, sessionName);
    }

    /**
     * Counts under 1000 are shown as plain digits; larger ones go to formatCountWithSuffix
     * starting from the first suffix.
     */
    public static String formatCount(int count) {
        if (count < 1000) {
            return Integer.toString(count);
        }
        return formatCountWithSuffix(count, 0);
    }

    /**
     * Returns the trimmed value of the first orgPrimaryColor entry with a non-blank value. A null
     * list, an empty list or no such entry gives the default. A null value throws inside the loop,
     * and the catch also falls back.
     */
    public static String getOrgPrimaryColor(List<OrganizationConfig> configs) {
        String colorCode = "#38B6A0";

        if (configs != null) {
            try {
                if (configs.size() > 0) {
                    for (OrganizationConfig config : configs) {
                        if (config != null && config.name != null && config.name.equalsIgnoreCase("orgPrimaryColor")
                                && !config.value.trim().isEmpty()) {
                            return config.value.trim();
                        }
                    }
                    return colorCode;
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in getOrgPrimaryColor : " + e.getMessage());
            }
        }

        return colorCode;
    }

    public static void inviteUsersForAma(Context context, Card card, String hostName, User user) {
        try {
            if (card != null && card.author != null) {
                // On API 23 and up without read-storage permission, it asks for the permission and
                // stops; the caller must invite again after the grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission(context, user);
                    return;
                }
                // Generates a short Branch link carrying the card, inviter and host details.
                // Generation is asynchronous, and the result goes to onAmaInviteLinkCreated.
                new BranchUniversalObject()
                        .generateShortUrl(context,
                                new LinkProperties().addControlParameter("$deeplink_path", "ama_invite")
                                        .addControlParameter("deeplink_id", String.valueOf(card.id))
                                        .addControlParameter("inviter_name", card.author.name)
                                        .addControlParameter("inviter_id", String.valueOf(card.author.id))
                                        .addControlParameter("host_name", hostName)
                                        .addControlParameter("inviter_photo", ImageUtil.getUserPhotoUrl(card.author))
                                        .addControlParameter("STREAM_ID", String.valueOf(card.id)).setDuration(100),
                                (url, error) -> onAmaInviteLinkCreated(context, card, url, error));
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception Occured while inviting user for Schedule AMA: " + e);
        }
    }

    /**
     * True when any entry's defaultLanguage matches the user's language name, ignoring case.
     * getLanguageName must not return null.
     */
    public static boolean hasPreferredLanguage(Context context, List<Languages> languages) {
        String preferredLanguage = OrganizationUtil.getLanguageName(context);
        if (languages != null && languages.size() > 0) {
            for (Languages language : languages) {
                if (preferredLanguage.equalsIgnoreCase(language.defaultLanguage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Closes the dialog and opens the login-to-organisation screen.
     */
    private static void onLoginWarningDialogClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        new BaseNavigator().openLoginToOrg(context, true);
    }

    public static void saveZipFilePref(Context context, String shortUrl) {
        if (shortUrl != null && TextUtils.getTrimmedLength(shortUrl) > 0) {
            PreferenceUtil.getInstance(context).putString("zip_file", shortUrl);
        }
    }

    /**
     * Divides by 1000 per suffix step (count / 100 / 10). 1500 gives 1 and suffix index 0. 2 500
     * 000 gives 2500, still 1000 or more, so it recurses and gives 2 with suffix index 1. Any
     * remainder below the step is dropped.
     */
    private static String formatCountWithSuffix(int count, int suffixIndex) {
        int value = count / 100 / 10;
        if (value < 1000) {
            double scaled = value;
            return new StringBuilder()
                    .append(!(scaled > 99.9) && !(scaled > 9.9) ? (Object) ("" + value) : (Object) Integer.valueOf(value * 10 / 10))
                    .append("").append(EdPresentationConstant.ABBREVIATION_SUFFIXES_ARRAY[suffixIndex]).toString();
        }
        return formatCountWithSuffix(value, suffixIndex + 1);
    }

    /**
     * Night mode returns primaryColorDark. Otherwise the stored primary colour is parsed. An ARGB
     * int is negative when alpha is 0x80 or more, so such colours other than opaque white (-1)
     * come back unchanged. White and low-alpha colours go to ActionBarUtil.isLightColor: a dark
     * colour gives white, a light one black.
     */
    public static int getOrgPrimaryColorForTv(Context context, int orgId) {
        int validColorCode = Color.BLACK;

        if (context != null) {
            if (ThemeHelper.isNightModeActive(context)) {
                return ContextCompat.getColor(context, R.color.primaryColorDark);
            }
            int primaryColor = Color.parseColor("#38B6A0");
            try {
                primaryColor = Color.parseColor(PreferenceUtil.getInstance(context).getString("org_primary_color_" + orgId, "#38B6A0"));
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in getOrgPrimaryColorForTV :" + e.getMessage());
            }

            if (primaryColor < -1) {
                validColorCode = primaryColor;
            } else if (!ActionBarUtil.isLightColor(Color.parseColor(getOrgPrimaryColorPref(context, orgId)))) {
                validColorCode = Color.WHITE;
            }
        }

        return validColorCode;
    }

    public static boolean isDomainKindLowerI(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_I.equalsIgnoreCase(domainKind);
    }

    /**
     * True when the URI path contains login_landing. A null URI or path gives false.
     */
    public static boolean hasLoginLandingPath(Uri uri) {
        if (uri == null) {
            return false;
        }

        String path = uri.getPath();
        return path != null && path.contains("login_landing");
    }

    // Opens the uri in the first browser that is not this app.
    public static void openInExternalBrowser(Context context, Uri uri) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A probe web URL lists the installed browsers; the real uri is set only after one is
            // chosen. On API 23 and up, MATCH_ALL includes handlers beyond the default ones.
            intent.setData(Uri.parse("http://www.google.com"));
            List<ResolveInfo> browsers = context.getPackageManager()
                    .queryIntentActivities(intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo browser = null;
            for (ResolveInfo info : browsers) {
                // Skips this app's own package so the link leaves the app. If no other browser
                // exists, nothing starts.
                if (!context.getPackageName().equalsIgnoreCase(info.activityInfo.packageName)) {
                    browser = info;
                    break;
                }
            }
            if (browser != null) {
                intent.setData(uri);
                ActivityInfo activityInfo = browser.activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a chooser to share the invite. The default SMS app gets a plain-text intent. Apps
     * whose package matches the two mail prefixes get an email intent with a subject and a
     * calendar invite file. Targets are sorted by app name, a copy-to-clipboard target is
     * appended, and a calendar event is added after the chooser starts.
     */
    private static void shareAmaInvitation(Context context, Card card, String url) {
        String message = String.format(context.getResources().getString(R.string.schedule_ama_invitation_message),
                card.author.name, context.getResources().getString(R.string.app_name),
                context.getResources().getString(R.string.app_name));
        List<Intent> shareIntents = new ArrayList<>();
        Intent queryIntent = new Intent();
        queryIntent.setAction("android.intent.action.SEND");
        queryIntent.setType("text/plain");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(queryIntent, 0);
        if (!resolveInfos.isEmpty()) {
            String defaultSmsPackage = getDefaultSmsPackage(context);
            for (ResolveInfo info : resolveInfos) {
                String packageName = info.activityInfo.packageName;
                if (EdDataConstant.DEBUG) {
                    Timber.d("Package Name", packageName);
                }
                // Non-mail packages are kept only when they are the default SMS app; all others
                // are skipped by continue.
                if (!packageName.contains("com.google.android.gm") && !packageName.contains("com.google.android.email")) {
                    if (defaultSmsPackage != null && packageName.contains(defaultSmsPackage)) {
                        Intent smsIntent = new Intent();
                        smsIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                        smsIntent.putExtra("AppName", info.loadLabel(packageManager).toString());
                        smsIntent.setAction("android.intent.action.SEND");
                        smsIntent.setType("text/plain");
                        smsIntent.putExtra("android.intent.extra.TEXT", message + "\n" + url);
                        smsIntent.setPackage(packageName);
                        shareIntents.add(smsIntent);
                    }
                    continue;
                }
                Intent emailIntent = new Intent();
                emailIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                emailIntent.putExtra("AppName", info.loadLabel(packageManager).toString());
                emailIntent.setAction("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.TEXT", message + "\n" + url);
                emailIntent.putExtra("android.intent.extra.SUBJECT",
                        context.getResources().getString(R.string.schedule_ama_invitation_title));
                emailIntent.putExtra("android.intent.extra.STREAM",
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                                ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider",
                                CalendarEventUtil.writeCalendarInvite(context, card, url))
                                : Uri.parse("file://" + CalendarEventUtil.writeCalendarInvite(context, card, url).getAbsolutePath()));
                emailIntent.setPackage(packageName);
                shareIntents.add(emailIntent);
            }
            if (!shareIntents.isEmpty()) {
                // Sorting happens before the copy target is appended, so that target always sits
                // last.
                Collections.sort(shareIntents, (first, second) -> compareAppNames(first, second));
                Intent copyIntent = new Intent(context, CopyToClipboardActivity.class);
                copyIntent.setData(Uri.parse(url));
                shareIntents.add(copyIntent);
                // The first sorted intent becomes the chooser's main target, and the rest,
                // including copy, go in as initial intents.
                Intent chooser = Intent.createChooser(shareIntents.remove(0),
                        context.getResources().getString(R.string.schedule_ama_invitation_user));
                chooser.putExtra("android.intent.extra.INITIAL_INTENTS", shareIntents.toArray(new Parcelable[0]));
                context.startActivity(chooser);
                addCalendarEvent(context, card, url);
            } else if (EdDataConstant.DEBUG) {
                Timber.d("No app to share.");
            }
        }
    }

    /**
     * Returns the first non-null value whose name matches, ignoring case. No match, null inputs or
     * an empty list give null.
     */
    public static String getConfigValue(List<OrganizationConfig> clientConfigs, String name) {
        String value = null;

        if (name != null && clientConfigs != null) {
            try {
                if (clientConfigs.size() > 0) {
                    for (OrganizationConfig config : clientConfigs) {
                        if (config != null && name.equalsIgnoreCase(config.name) && config.value != null) {
                            return config.value;
                        }
                    }
                    return value;
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in getConfigValueFromOrgConfig : " + e.getMessage());
            }
        }

        return value;
    }

    /**
     * Night mode returns primaryColorDark as hex through colorIntToHex. Otherwise it returns the
     * stored primary colour if Color.parseColor accepts it, else the fixed default code.
     */
    public static String getOrgPrimaryColorPref(Context context, int orgId) {
        String primaryColorCode = "#38B6A0";

        try {
            String colorCode;
            if (ThemeHelper.isNightModeActive(context)) {
                colorCode = colorIntToHex(ContextCompat.getColor(context, R.color.primaryColorDark));
            } else {
                colorCode = PreferenceUtil.getInstance(context).getString("org_primary_color_" + orgId, "#38B6A0");
                Color.parseColor(colorCode);
            }
            primaryColorCode = colorCode;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in getOrgPrimaryColorSharedPreference :" + e.getMessage());
        }

        return primaryColorCode;
    }

    public static boolean isDomainKindLowerK(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_K.equalsIgnoreCase(domainKind);
    }

    public static boolean isDomainKindO(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_O.equalsIgnoreCase(domainKind);
    }

    /**
     * Lightens each RGB channel with lightenComponent and keeps alpha.
     */
    public static int lightenColor(int color, double fraction) {
        int red = lightenComponent(Color.red(color), fraction);
        int green = lightenComponent(Color.green(color), fraction);
        int blue = lightenComponent(Color.blue(color), fraction);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Shares <baseUrl>/verify_badge/<badgeId>, adding ?user_id=<id> when a user is given, through
     * a system chooser.
     */
    public static void shareBadge(Context context, String baseUrl, String badgeId, User user) {
        try {
            String badgeUrl = user != null ? baseUrl + "/verify_badge/" + badgeId + "?user_id=" + user.id
                    : baseUrl + "/verify_badge/" + badgeId;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", badgeUrl);
            context.startActivity(Intent.createChooser(intent, context.getText(R.string.share_badge)));
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception Caught in shareBadge :- " + e.getMessage());
        }
    }

    /**
     * Builds five tabs in the order bookmarks, comments, likes, completes, views, each labelled
     * with its count and indexed by position. This order differs from the parameter order, since
     * views comes last. The context is not used.
     */
    public static List<CustomTabConfig> buildCustomTabConfigs(Context context, int bookmarks, int comments, int likes, int views, int completes) {
        List<CustomTabConfig> tabs = new ArrayList<>();
        CustomTabConfig bookmarkTab = new CustomTabConfig();
        bookmarkTab.label = String.valueOf(bookmarks);
        bookmarkTab.type = "bookmarks";
        bookmarkTab.index = tabs.size();
        bookmarkTab.icon = R.drawable.bookmark_tab_icon;
        tabs.add(bookmarkTab);
        CustomTabConfig commentTab = new CustomTabConfig();
        commentTab.label = String.valueOf(comments);
        commentTab.type = "comments";
        commentTab.index = tabs.size();
        commentTab.icon = R.drawable.comment_tab_icon;
        tabs.add(commentTab);
        CustomTabConfig likeTab = new CustomTabConfig();
        likeTab.label = String.valueOf(likes);
        likeTab.type = "likes";
        likeTab.index = tabs.size();
        likeTab.icon = R.drawable.like_tab_icon;
        tabs.add(likeTab);
        CustomTabConfig completeTab = new CustomTabConfig();
        completeTab.label = String.valueOf(completes);
        completeTab.type = "completes";
        completeTab.index = tabs.size();
        completeTab.icon = R.drawable.ic_complete;
        tabs.add(completeTab);
        CustomTabConfig viewTab = new CustomTabConfig();
        viewTab.label = String.valueOf(views);
        viewTab.type = "views";
        viewTab.index = tabs.size();
        viewTab.icon = R.drawable.view_tab_icon;
        tabs.add(viewTab);
        return tabs;
    }

    /**
     * Same as getOrgPrimaryColor, for orgSecondaryColor.
     */
    public static String getOrgSecondaryColor(List<OrganizationConfig> configs) {
        String colorCode = "#38B6A0";

        if (configs != null) {
            try {
                if (configs.size() > 0) {
                    for (OrganizationConfig config : configs) {
                        if (config != null && config.name != null && config.name.equalsIgnoreCase("orgSecondaryColor")
                                && !config.value.trim().isEmpty()) {
                            return config.value.trim();
                        }
                    }
                    return colorCode;
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in getOrgSecondaryColor : " + e.getMessage());
            }
        }

        return colorCode;
    }

    /**
     * Compares DOMAIN_KIND_LOWER_X, as isDomainKindV, W, Y, T and U do with their lower-case
     * constants.
     */
    public static boolean isDomainKindX(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_X.equalsIgnoreCase(domainKind);
    }

    /**
     * True for a paid marketplace card that has prices, is open for enrolment and has not been
     * paid by the user.
     */
    public static boolean isMarketplacePurchasable(Card card) {
        if (card != null) {
            CardMetadatum metadatum = card.cardMetadatum;
            if (metadatum != null && "marketplace".equalsIgnoreCase(metadatum.contentPlatform) && card.isPaid) {
                PriceMetaData priceMetaData = card.priceMetaData;
                if (priceMetaData != null && priceMetaData.prices != null && card.allowEnrollment && !card.paidByUser) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds fraction of the channel and caps the result at 255. 100 with 0.5 gives 150; 200 with
     * 0.5 gives 300, capped to 255; 0 stays 0.
     */
    public static int lightenComponent(int component, double fraction) {
        double value = component;
        return (int) Math.min(value + fraction * value, 255.0);
    }

    /**
     * Sends an email intent with the subject plus " - demo". A handler whose package ends in ".gm"
     * or whose activity name contains gmail is targeted directly; the loop keeps the last such
     * match. With no match, the intent starts untargeted. Failures, such as no handler, are logged
     * in debug builds.
     */
    public static void shareToGmail(String email, String subject, String body, Context context) {
        try {
            String fullSubject = subject + " - demo";
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
            intent.putExtra("android.intent.extra.SUBJECT", fullSubject);
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", body);
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo gmailInfo = null;
            if (resolveInfos != null) {
                for (ResolveInfo info : resolveInfos) {
                    if (info.activityInfo.packageName.endsWith(".gm")
                            || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("gmail")) {
                        gmailInfo = info;
                    }
                }
            }
            if (gmailInfo != null) {
                ActivityInfo activityInfo = gmailInfo.activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.d("Exception Caught in shareToGMail :- " + e.getMessage());
        }
    }

    /**
     * Returns the entry after the first case-insensitive match of item. Segments [https:, , host,
     * training, 42] with "training" give "42". A match on the last entry throws inside and gives
     * "", as does no match.
     */
    private static String getNextListItem(String item, ArrayList<String> list) {
        try {
            if (list != null && list.size() > 0 && item != null && !item.isEmpty()) {
                for (int index = 0; index < list.size(); index++) {
                    if (list.get(index).equalsIgnoreCase(item)) {
                        return list.get(index + 1);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in getContentIdFromList ==>> " + e.getMessage());
        }

        return "";
    }

    /**
     * Returns the stored secondary colour if it parses, else the default code.
     */
    public static String getOrgSecondaryColorPref(Context calledFromContext, int orgId) {
        String secondaryColorCode = "#38B6A0";

        try {
            String storedColor = PreferenceUtil.getInstance(calledFromContext).getString("org_seceondary_color_" + orgId, "#38B6A0");
            Color.parseColor(storedColor);
            secondaryColorCode = storedColor;

        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in getOrgSecondaryColorFromSharedPreference :" + e.getMessage());
        }

        return secondaryColorCode;
    }

    /**
     * True when the next step equals addAdditionalDetails.
     */
    public static boolean isAddAdditionalDetailsStep(OnBoardingInitialData nextOnboardingData) {
        if (nextOnboardingData != null &&
                nextOnboardingData.user != null &&
                nextOnboardingData.user.onBoardingOptions != null &&
                nextOnboardingData.step == nextOnboardingData.user.onBoardingOptions.addAdditionalDetails) {

            return true;

        } else {
            return false;
        }
    }

    public static boolean isDomainKindV(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_V.equalsIgnoreCase(domainKind);
    }

    /**
     * Routes a link in a fixed order: SharePoint documents, then filestack or dynamed files in the
     * in-app browser with the title, then app links to this app, then Branch links to
     * DeepLinkActivity, and everything else to the in-app browser without a title. A link matching
     * several tests takes the first. The browser branches cast the context to Activity for the
     * transition.
     */
    public static void redirectLink(Context context, String link, String cardTitle, int channelId) {
        try {
            if (link == null || link.isEmpty()) {
                return;
            }

            if (link.contains("sharepoint.com")) {
                SharePointUtils.openDocument(context, link, cardTitle, channelId);

            } else if (isFilestackOrDynamedLink(link)) {
                BrowserNavigator.openBrowser(context, link, cardTitle, true, channelId);
                ((Activity) (context)).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

            } else if (isAppLink(link)) {
                Intent deepLinkIntent = new Intent();
                deepLinkIntent.setAction(Intent.ACTION_VIEW);
                // setPackage keeps the VIEW intent inside this app. DEFAULT and BROWSABLE are the
                // categories a link opened from a browser carries.
                deepLinkIntent.setPackage(context.getApplicationContext().getPackageName());
                deepLinkIntent.addCategory(Intent.CATEGORY_DEFAULT);
                deepLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                deepLinkIntent.setData(Uri.parse(link));
                context.startActivity(deepLinkIntent);

            } else if (BrowserUtility.containsSubstring(link, context.getString(R.string.branch_io_link_domain))) {
                Intent intent = new Intent(context, DeepLinkActivity.class);
                intent.putExtra("branch", link);
                intent.putExtra("branch_force_new_session", true);
                context.startActivity(intent);

            } else {
                BrowserNavigator.openBrowser(context, link, null, false, channelId);
                ((Activity) (context)).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            }
        } catch (Exception e) {
            Timber.e("Exception caught in linkRedirection ==>> " + e.getMessage());
        }
    }

    /**
     * Shows a dialog with only a positive button, which opens the app's settings.
     */
    public static void showAlertDialog(final Context thisContext, String title, String settingOptionLabel) {
        if (thisContext != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(thisContext, R.style.AlertDialogTheme);
            builder.setTitle(title);
            builder.setPositiveButton(settingOptionLabel,
                    (dialog, which) -> onSettingsDialogClick(thisContext, dialog, which));

            builder.create().show();
        }
    }

    /**
     * Reads PREF_KEY_H7 with true as the default.
     */
    public static boolean getPrefH7(Context context) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault(EdDataConstant.PREF_KEY_H7, true);
    }

    /**
     * Resolves a document URI to a file path. The document id is "volume:path", and primary
     * becomes <external storage>/path. Otherwise the second external media directory is cut before
     * "Android" to get that volume's root, so .../Android/media/pkg yields .../ plus path. With no
     * second volume, "" comes back. The id must contain ':'.
     */
    public static String getPathFromDocumentUri(Context context, Uri uri) {
        String[] idParts = DocumentsContract.getDocumentId(uri).split(":");
        if ("primary".equalsIgnoreCase(idParts[0])) {
            return Environment.getExternalStorageDirectory() + "/" + idParts[1];
        }
        File[] externalMediaDirs = context.getExternalMediaDirs();
        if (externalMediaDirs.length > 1) {
            String absolutePath = externalMediaDirs[1].getAbsolutePath();
            return absolutePath.substring(0, absolutePath.indexOf("Android")) + idParts[1];
        }
        return "";
    }

    /**
     * True when the next step equals addAddress.
     */
    public static boolean isAddAddressStep(OnBoardingInitialData nextOnboardingData) {
        if (nextOnboardingData != null &&
                nextOnboardingData.user != null &&
                nextOnboardingData.user.onBoardingOptions != null &&
                nextOnboardingData.step == nextOnboardingData.user.onBoardingOptions.addAddress) {

            return true;

        } else {
            return false;
        }
    }

    /**
     * True for kind N or O, or when the nasscom onboarding setting is on for the id.
     */
    public static boolean isPartnerOnboarding(String domainKind, int id, Context context) {
        return isDomainKindNOrOAlt(domainKind) || isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_NASSCOM_ONBOARDING, id);
    }

    public static String verifyShareUrlLink(Context context, Card card, User user, boolean useAppScheme) {
        String shareUrl = null;
        try {
            if (card != null && card.shareUrl != null && !card.shareUrl.isEmpty() && !useAppScheme) {
                return card.shareUrl;
            }
            if (card != null && card.id != null && card.id.length() > 0) {
                String host;
                if (user.organizationHomePage != null) {
                    host = stripScheme(user.organizationHomePage);
                } else {
                    host = EdDataUtility.buildHostName(context, user.organizationHostName);
                }
                shareUrl = useAppScheme ? "demolearnhubapp://".concat(host.concat("/insights/")).concat(String.valueOf(card.id))
                        : "https://".concat(host.concat("/insights/")).concat(String.valueOf(card.id));
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in verifyShareUrlLink ==>> " + e.getMessage());
        }
        return shareUrl;
    }

    /**
     * Takes focus first, then asks for the keyboard 200 ms later through the view's message queue,
     * so the request comes after the focus change has been handled.
     */
    public static void focusAndShowKeyboard(final Context context, final AppCompatAutoCompleteTextView autoCompleteTextView) {
        try {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.postDelayed(new Runnable() {
                public void run() {
                    showKeyboard(context, autoCompleteTextView);
                }
            }, 200);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "'s Team"; null gives a single space.
     */
    public static String possessiveTeamName(String teamName) {
        return (teamName != null ? teamName.concat("'s Team") : " ");
    }

    /**
     * 3 gives "3 words", 1 gives "1 word", and 0 or less gives the bare word without a count.
     */
    public static String pluralize(String word, int count) {
        return count > 0 ? count + " " + word + (count > 1 ? "s" : "") : word;
    }

    /**
     * True when the next step equals addOccupation.
     */
    public static boolean isAddOccupationStep(OnBoardingInitialData nextOnboardingData) {
        if (nextOnboardingData != null &&
                nextOnboardingData.user != null &&
                nextOnboardingData.user.onBoardingOptions != null &&
                nextOnboardingData.step == nextOnboardingData.user.onBoardingOptions.addOccupation) {

            return true;

        } else {
            return false;
        }
    }

    public static boolean isDomainKindLowerQ(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_Q.equalsIgnoreCase(domainKind);
    }

    /**
     * Looks for the first entry named exactly GATrackingId (case-sensitive) and stops there. It
     * saves the value only when non-null and different from the stored one, which avoids a
     * redundant write and analytics update. Entries must not be null.
     */
    public static void saveGaTrackingIdFromConfig(List<OrganizationConfig> configs) {
        if (configs != null && configs.size() > 0) {
            String storedGaId = getGaTrackingId(GalvaTroApplication.getApplication());

            for (OrganizationConfig config : configs) {
                if ("GATrackingId".equals(config.name)) {
                    if (config.value != null && !config.value.equals(storedGaId)) {
                        saveGaTrackingId(config.value);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Sets the role icon and background for Influencer, SME, admin, member and Trainer, ignoring
     * case; Trainer shares member's drawables. Other roles hide the view. The known-role branches
     * do not change visibility. role must not be null.
     */
    public static void setRollImage(Context context, AppCompatImageView whitelabelRollImage, String role) {
        if (role.equalsIgnoreCase("Influencer")) {
            whitelabelRollImage.setImageResource(R.drawable.ic_influencer_roll);
            whitelabelRollImage.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.influencer_roll_bg));
        } else if (role.equalsIgnoreCase("SME")) {
            whitelabelRollImage.setImageResource(R.drawable.ic_sme_roll);
            whitelabelRollImage.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.sme_roll_bg));
        } else if (role.equalsIgnoreCase("admin")) {
            whitelabelRollImage.setImageResource(R.drawable.ic_admin_roll);
            whitelabelRollImage.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.admin_roll_bg));
        } else if (role.equalsIgnoreCase("member")) {
            whitelabelRollImage.setImageResource(R.drawable.ic_member_roll);
            whitelabelRollImage.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.member_roll_bg));
        } else if (role.equalsIgnoreCase("Trainer")) {
            whitelabelRollImage.setImageResource(R.drawable.ic_member_roll);
            whitelabelRollImage.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.member_roll_bg));
        } else {
            whitelabelRollImage.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the URL's authority for vanityHost, keeping scheme, path and query. A null or blank
     * host, or any throwable, returns ssoUrl unchanged.
     */
    public static String getVanitySsoUrl(String ssoUrl, String vanityHost) {
        try {
            if (ssoUrl != null && vanityHost != null && TextUtils.getTrimmedLength(vanityHost) > 0) {
                Uri.Builder builder = Uri.parse(ssoUrl).buildUpon();
                builder.authority(vanityHost);
                ssoUrl = builder.build().toString();
            }
        } catch (Throwable e) {
            if (EdDomainConstant.LOG_ENABLED)
                Timber.e("Exception caught in getVanitySSOUrlIfConfigExists ==>> %s ", e.getMessage());
        }
        return ssoUrl;
    }

    /**
     * Returns the first index equal ignoring case, else -1. Entries must not be null.
     */
    public static int indexOfIgnoreCase(String[] values, String value) {
        if (values != null && values.length > 0 && value != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].equalsIgnoreCase(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first digit, or -1. password must not be null.
     */
    public static int indexOfFirstDigit(final String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Null, whitespace-only text and the text "null" in any case count as blank, so " null " gives
     * false. Many checks in this class rely on that rule.
     */
    public static boolean isNonBlank(String s) {
        if (s != null && s.trim().length() != 0) {
            return !(s.trim().equalsIgnoreCase("null"));
        }
        return false;
    }

    /**
     * Removes duplicates through DataUtils first, then sorts the returned list in place by label
     * when it has two or more items. On an exception, the list is returned as far as it got.
     */
    public static List<Channel> sortChannelsByLabel(List<Channel> channels) {
        if (channels != null) {
            try {
                channels = DataUtils.removeDuplicateChannels(channels);
                if (channels != null && channels.size() > 1) {
                    Collections.sort(channels, (first, second) -> compareChannelLabels(first, second));
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught while Re-order channel List " + e.getMessage());
            }
        }
        return channels;
    }

    /**
     * Returns a LinkedHashMap, typed as HashMap, so iteration follows the sorted order; a plain
     * HashMap would not keep it. Collections.sort is stable, so equal values keep the input map's
     * iteration order. {a=3, b=1} sorted ascending iterates b, then a.
     */
    public static HashMap<String, Integer> sortByValue(boolean ascending, HashMap<String, Integer> map) {
        List<Map.Entry<String, Integer>> entries = new LinkedList<>(map.entrySet());
        Collections.sort(entries, (first, second) -> compareEntryValues(ascending, first, second));
        HashMap<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    // Inserts the alpha channel, as two hex digits, after the '#' of the colour code.
    public static String applyAlphaToColor(String colorCode, double alpha) {
        // 0.5 gives Math.round(127.5) = 128, hex "80", so "#112233" becomes "#80112233". 0.02
        // gives 5, padded to "05". Every '#' in the text is replaced.
        String alphaHex = Long.toHexString(Math.round(alpha * 255.0));
        return colorCode.replace("#", "#" + (alphaHex.length() == 1 ? "0" + alphaHex : alphaHex));
    }

    public static String getDomainUrl(Context context) {
        return context != null
                ? addHttpsPrefixWithSlashes("demo." + getEdDomainProperty(context, "org.domainname"))
                : null;
    }

    /**
     * Copies card fields into a post request; a null card gives an empty insight. usersWithAccess
     * must be non-null, since getUsersWithAccessIds iterates it.
     */
    public static PostInsight buildPostInsight(Card card) {
        PostInsight insight = new PostInsight();
        if (card != null) {
            insight.cardType = card.cardType;
            insight.cardSubtype = card.templateType;
            if (card.videoStream != null) {
                (insight.videoStream = new CreateStreamParameter()).startTime = card.videoStream.startTime;
            }
            insight.message = getCardTitleOrMessage(card);
            insight.isPublic = String.valueOf(!card.isPublic);
            if (card.videoStream != null) {
                // Seconds elapsed since the stream start, so a start 90 000 ms ago gives 90.
                insight.duration = TimeUnit.MILLISECONDS.toSeconds(DateTimeUtil.currentTimeMillisSafe()
                        - DateTimeUtil.parseUtcMillis(card.videoStream.startTime));
            }
            insight.channelIds = card.channelIds;
            insight.groupIds = card.teams;
            insight.usersIds = getUsersWithAccessIds(card);
            insight.provider = getProvider(card);
            insight.providerImage = getProviderImage(card);
            insight.usersWithPermissionIds = getPermittedUserIds(card);
            insight.teamsWithPermissionIds = getPermittedTeamIds(card);
            insight.cardMetadatumAttributes = buildCardLevel(card);
            PriceMetaData priceMetaData = card.priceMetaData;
            insight.pricesAttributes = priceMetaData != null ? priceMetaData.prices : null;
        }
        return insight;
    }

    public static int indexOfSpecialChar(final String password) {
        for (int i = 0; i < password.length(); i++) {
            if ("#?!@$%^&*-".contains(Character.toString(password.charAt(i)))) {
                return i;
            }
        }

        return -1;
    }

    public static boolean isDomainKindLowerP(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_P.equalsIgnoreCase(domainKind);
    }

    /**
     * Drops entries named "email" whose ssoName is email or lxp_oauth, and keeps the rest in
     * order. The list and its entries must not be null.
     */
    public static List<SingleSignOns> filterSsoList(List<SingleSignOns> ssoList) {

        List<SingleSignOns> filteredList = new ArrayList<>();

        for (SingleSignOns sso : ssoList) {

            if (!("email".equalsIgnoreCase(sso.name) &&
                    ("email".equalsIgnoreCase(sso.ssoName) ||
                            "lxp_oauth".equalsIgnoreCase(sso.ssoName)))) {

                filteredList.add(sso);
            }
        }

        return filteredList;
    }

    private static ArrayList<String> splitUrlSegments(String url) {
        ArrayList<String> segments = new ArrayList<>();

        if (url != null) {
            try {
                if (!url.isEmpty()) {
                    for (String segment : url.split("/")) {
                        if (segment != null) {
                            segments.add(segment);
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in splitUrl ==>> " + e.getMessage());
            }
        }

        return segments;
    }

    // Adds a 30 minute calendar event with a 10 minute reminder for the stream start time.
    private static long addCalendarEvent(Context context, Card card, String url) {
        // -1 stays the result when insert returns no URI or anything throws.
        long eventId = -1L;
        try {
            ContentValues values = new ContentValues();
            values.put("calendar_id", Integer.valueOf(1));
            values.put("title", card.message);
            values.put("description", url);
            values.put("eventLocation", url);
            long start = DateTimeUtil.parseUtcMillis(card.videoStream.startTime);
            // The end time is the start plus 1 800 000 ms.
            long end = DateTimeUtil.parseUtcMillis(card.videoStream.startTime) + 1800000L;
            values.put("dtstart", Long.valueOf(start));
            values.put("dtend", Long.valueOf(end));
            values.put("eventStatus", Integer.valueOf(1));
            values.put("eventTimezone", TimeZone.getDefault().getID());
            values.put("hasAlarm", Integer.valueOf(1));
            Uri uri = context.getApplicationContext().getContentResolver()
                    .insert(Uri.parse("content://com.android.calendar/events"), values);
            if (uri != null) {
                eventId = Long.parseLong(uri.getLastPathSegment());
            }
            ContentValues reminderValues = new ContentValues();
            reminderValues.put("event_id", Long.valueOf(eventId));
            reminderValues.put("minutes", Integer.valueOf(10));
            reminderValues.put("method", Integer.valueOf(1));
            // Writing calendar rows needs calendar write permission. Without it the provider
            // throws, and the catch logs it in debug builds.
            context.getApplicationContext().getContentResolver()
                    .insert(Uri.parse("content://com.android.calendar/reminders"), reminderValues);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in adding event on calendar : " + e.getMessage());
        }
        return eventId;
    }

    /**
     * Picks a random entry from default_custom_feed_image_url through DataUtils.randomInt. The
     * bound check keeps the index inside the list, and any failure gives null.
     */
    public static String getDefaultFeedImage(Context context) {
        String defaultImageUrl = null;
        try {
            String[] defaultImages = context.getResources().getStringArray(R.array.default_custom_feed_image_url);
            List<String> customImages = new ArrayList<>(Arrays.asList(defaultImages));

            int index = DataUtils.randomInt(customImages.size() - 1);
            if (index < customImages.size()) {
                defaultImageUrl = customImages.get(index);
            }

        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in getDefaultImageUrl : " + e.getMessage());
        }
        return defaultImageUrl;
    }

    /**
     * Picks the premium content endpoint. It uses the organisation's eclUrl if non-blank.
     * Otherwise it uses the Europe endpoint when the mobileUseEuPremiumContentApi permission is on
     * or the home page's dot suffix equals euSuffix. Failing both, it uses the default endpoint
     * from the services properties.
     */
    public static String getEclUrl(Context context, User user, Organization organization) {
        String eclUrl;
        if (organization != null && isNonBlank(organization.eclUrl)) {
            eclUrl = organization.eclUrl;

        } else if (user != null &&
                (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileUseEuPremiumContentApi") ||
                        (isNonBlank(user.organizationHomePage) &&
                                EdDataConstant.euSuffix.equalsIgnoreCase(getSuffixAfterDot(user.organizationHomePage))))) {
            // getSuffixAfterDot keeps the dot, so euSuffix is compared with text like ".xy". A
            // non-blank home page must contain a dot, as substring(-1) would throw.
            eclUrl = getEdDomainProperty(context, "premium.content.api.europe.endpoint.key");

        } else {
            eclUrl = getEdDomainProperty(context, "premium.content.api.endpoint.key");
        }

        return eclUrl;
    }

    public static int indexOfFirstUppercase(final String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * True for five fixed labels, ignoring case.
     */
    public static boolean isSpecialOrgLabel(String label) {
        return "pmi".equalsIgnoreCase(label) || "qa".equalsIgnoreCase(label) || "ioss".equalsIgnoreCase(label)
                || "spark".equalsIgnoreCase(label) || "newlife".equalsIgnoreCase(label);
    }

    public static String stripScheme(String url) {
        return (url != null ? url.replaceFirst(!url.startsWith("https://") ?
                "http://" : "https://", "") : url);
    }

    /**
     * Flips the boolean under featureName plus '_' plus id; an unset key reads false and becomes
     * true.
     */
    public static void toggleFeatureInSettings(Context context, String featureName, int id) {
        try {
            if (context != null && featureName != null && !featureName.trim().isEmpty()) {
                String key = featureName + "_" + id;
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
                preferenceUtil.putBoolean(key, !preferenceUtil.getBooleanWithDefault(key, false));
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in toggleFeatureInSettings ==>> " + e.getMessage());
        }
    }

    /**
     * Reads, adds if absent, then saves, so ids stay unique and the list is written only when it
     * changed.
     */
    public static void addLiveStreamId(Context context, String id) {
        try {
            List<String> ids = getLiveStreamIds(context);
            if (ids == null) {
                ids = new ArrayList<>();
            }

            if (!ids.contains(id)) {
                ids.add(id);
                saveLiveStreamIdList(context, ids);
            }

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in addLiveStreamId ==>> %s",
                        exception.getMessage());
        }
    }

    /**
     * Can return null when no default SMS app is set; shareAmaInvitation checks for that.
     */
    private static String getDefaultSmsPackage(@NonNull Context context) {
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

    /**
     * Picks the price in the stored location currency, else the USD price, else the first one,
     * comparing currencies ignoring case. With no stored currency it returns null even when prices
     * exist.
     */
    public static Price pickPrice(List<Price> prices, Context context) {
        Price price = null;

        if (prices != null && prices.size() > 0 && context != null) {
            String currentCurrency = PreferenceUtil.getInstance(context).getString("pref_current_location_currency", null);
            if (currentCurrency != null) {
                for (Price pr : prices) {
                    if (currentCurrency.equalsIgnoreCase(pr.currency)) {
                        price = pr;
                        break;
                    }
                }

                if (price == null) {
                    for (Price pr : prices) {
                        if ("usd".equalsIgnoreCase(pr.currency)) {
                            price = pr;
                            break;
                        }
                    }
                }

                if (price == null) {
                    price = prices.get(0);
                }
            }
        }

        return price;
    }

    /**
     * Returns true when the Play Store package is installed and reported as this app's installer.
     * Errors give false.
     */
    public static boolean isAppInstalledFromPlayStore(Context context) {
        boolean isInstalledFromPlayStore = false;

        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

                for (PackageInfo packageInfo : packageInfos) {
                    String packageName = packageInfo != null && packageInfo.packageName != null ? packageInfo.packageName : "";

                    if ("com.android.vending".equalsIgnoreCase(packageName)) {

                        String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null && TextUtils.getTrimmedLength(installerPackageName) > 0 &&
                                "com.android.vending".equalsIgnoreCase(installerPackageName)) {
                            isInstalledFromPlayStore = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in isAppInstalledFromPlayStore ==>> %s ", e.getMessage());
                return false;
            }
        }

        return isInstalledFromPlayStore;
    }

    private static boolean isOAuthProvider(String ssoName) {
        return ("org_oauth".equalsIgnoreCase(ssoName) ||
                "lxp_oauth".equalsIgnoreCase(ssoName));
    }

    /**
     * Removes one trailing character only, so "a//" with '/' gives "a/". character must not be
     * null.
     */
    public static String removeTrailingChar(String value, Character character) {
        return value != null && value.length() > 0 && value.charAt(value.length() - 1) == character.charValue()
                ? value.substring(0, value.length() - 1) : value;
    }

    /**
     * Turns off the calendar and chat bot settings for the id if they are on; toggling an on
     * setting writes false. The id must be above 0.
     */
    public static void toggleFeaturesOnLogout(Context context, int id) {
        if (context != null && id > 0) {
            try {
                if (isFeatureEnabledInSettings(context, "settings_calendar_feature", id)) {
                    toggleFeatureInSettings(context, "settings_calendar_feature", id);
                }
                if (isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", id)) {
                    toggleFeatureInSettings(context, "settings_alex_chat_bot_feature", id);
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in toggleFeatureInSettingsUponLogout ==>> %s ", e.getMessage());
            }
        }
    }

    public static void addLiveStreamIdForViewer(Context context, String id) {
        try {
            List<String> ids = getLiveStreamIdsForViewer(context);
            if (ids == null) {
                ids = new ArrayList<>();
            }

            if (!ids.contains(id)) {
                ids.add(id);
                saveLiveStreamIdListForViewer(context, ids);
            }

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in addLiveStreamIdForViewer ==>> %s",
                        exception.getMessage());
        }
    }

    public static boolean getPrefG7(Context context, int id) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault(EdDataConstant.PREF_KEY_G7 + "_" + id, false);
    }

    /**
     * Both values are cut to whole seconds before dividing, so 45 500 ms of 90 900 ms gives 45/90,
     * i.e. 50. A total under 1000 ms gives a divisor of 0; the double result is then infinite or
     * NaN, which intValue turns into Integer.MAX_VALUE or 0.
     */
    public static int percentOf(long progress, long total) {
        int progressSeconds = (int) (progress / 1000L);
        int totalSeconds = (int) (total / 1000L);
        return Double.valueOf((double) progressSeconds / totalSeconds * 100.0).intValue();
    }

    /**
     * Decides whether a URL should open inside the app. Null and SCORM API URLs give false. Fixed
     * vanity hosts qualify when the last path segment exists and is not "visit". Other URLs need a
     * last domain label from a fixed list. Then a last segment starting with '@' qualifies, or a
     * first path segment equal to a SupportedGalvaTroPathPrefixAppLink value. Any exception gives
     * false.
     */
    public static boolean isAppLink(String appUrl) {
        boolean isAppLink = false;

        if (appUrl == null) {
            return false;
        }

        if (appUrl.contains("api/scorm")) {
            return false;
        }

        try {

            Uri uri = Uri.parse(appUrl);
            String host = uri.getHost();
            String domain = EdDataUtility.getLastDomainLabel(host);
            String lastPathSegment = uri.getLastPathSegment();
            List<String> pathSegments = uri.getPathSegments();

            if (host != null && lastPathSegment != null && !lastPathSegment.equalsIgnoreCase("visit") && !appUrl.contains("api/scorm")
                    && (host.equalsIgnoreCase("learn.learnhubvanity.example")
                    || host.equalsIgnoreCase("learn.learnhubvanityqa.example")
                    || host.equalsIgnoreCase("learningstudio.customer-one.example")
                    || host.equalsIgnoreCase("sparkprimetest.skillsportal.example")
                    || host.equalsIgnoreCase("learn.skillsportal.example"))) {
                isAppLink = true;

            } else if (domain == null || lastPathSegment == null || lastPathSegment.equalsIgnoreCase("visit") || appUrl.contains("api/scorm")
                    || !domain.equalsIgnoreCase("communitynet.example")
                    && !domain.equalsIgnoreCase("learnhub.example")
                    && !domain.equalsIgnoreCase("learnhub-eu.example")
                    && !domain.equalsIgnoreCase("learnhubpreview-eu.example")
                    && !domain.equalsIgnoreCase("learnhubqa.example")) {
                isAppLink = false;

            } else if (lastPathSegment.startsWith("@")) {   // user name links
                isAppLink = true;

            } else if (pathSegments != null && pathSegments.size() > 0) {
                for (EdDataConstant.SupportedGalvaTroPathPrefixAppLink prefix : EdDataConstant.SupportedGalvaTroPathPrefixAppLink.values()) {
                    if (pathSegments.get(0).equalsIgnoreCase(prefix.toString())) {
                        isAppLink = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDomainConstant.LOG_ENABLED)
                Timber.e("Exception caught in isAppLink ==>> %s ",
                        e.getMessage());
        }

        return isAppLink;
    }

    /**
     * True for an organisation-priced card still to be paid, or a marketplace card the user can
     * buy.
     */
    public static boolean requiresPurchase(Card card, Organization organization, User user) {
        return isPaymentRequired(card, organization, user) || isMarketplacePurchasable(card);
    }

    /**
     * Removes the id if present and saves the list back. Nothing happens when no list is stored.
     */
    public static void removeLiveStreamId(Context context, String id) {
        try {
            ArrayList<String> ids = getLiveStreamIds(context);
            if (ids != null) {
                ids.remove(id);
                saveLiveStreamIdList(context, ids);
            }

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in removeLiveStreamId ==>> %s",
                        exception.getMessage());
        }
    }

    /**
     * For each override, sets the level of the first existing topic with the same label (ignoring
     * case), or appends the override itself when none matches. Mutates and returns existingLabels.
     * Null inputs return it unchanged.
     */
    public static List<Topic> mergeTopicLevels(List<Topic> existingLabels, List<Topic> overrideLabels) {
        if (existingLabels != null && overrideLabels != null) {
            for (Topic topicO : overrideLabels) {
                boolean found = false;

                for (Topic topicE : existingLabels) {
                    if (topicO != null && topicE != null) {
                        if (topicO.topicLabel != null && topicO.topicLabel.equalsIgnoreCase(topicE.topicLabel)) {
                            topicE.level = topicO.level;
                            found = true;
                            break;
                        }
                    }
                }

                if (!found) {
                    existingLabels.add(topicO);
                }
            }
        }

        return existingLabels;
    }

    /**
     * Inserts a "my team" entry with id 0 at the front. The list must be mutable.
     */
    public static List<Channel> addMyTeamChannel(List<Channel> channels, Context context) {
        if (channels != null && context != null) {
            Channel channel = new Channel();
            channel.id = 0;
            channel.label = context.getString(R.string.my_team);
            channels.add(0, channel);
        }
        return channels;
    }

    /**
     * Builds the support email body with name, host, app version, build number, device model and
     * OS version. The name falls back to firstName. Without a version name the body stays "", so
     * missing package info gives an empty body.
     */
    public static String buildSupportEmailBody(Context context, User user) {
        String body = "";
        String name;
        if (user != null) {
            name = user.name;
            if (name == null) {
                name = user.firstName;
            }
        } else {
            name = "";
        }
        String host = user != null ? stripScheme(user.organizationHomePage) : "";
        if (context != null) {
            String versionName = null;
            int versionCode;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    versionCode = 0;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = 0;
            }
            if (versionName != null) {
                body = context.getString(R.string.hi_message) + ",\n\n"
                        + String.format(context.getString(R.string.new_request_has_been_created_message), name) + "\n\n"
                        + context.getString(R.string.please_describe_your_issue_here_message) + "\n\n\n\n\n"
                        + context.getString(R.string.my_device_specification) + "\n"
                        + context.getString(R.string.host_url) + " " + host + "\n"
                        + context.getString(R.string.app_name_label) + " demo\n"
                        + context.getString(R.string.app_version) + " " + versionName + "\n"
                        + context.getString(R.string.build_no) + " " + versionCode + "\n"
                        + context.getString(R.string.device_model) + " " + getDeviceModel() + "\n"
                        + context.getString(R.string.os_version) + " " + Build.VERSION.RELEASE + "\n\n"
                        + context.getString(R.string.note_message) + "\n\n"
                        + context.getString(R.string.thank_you_message) + "\n\n";
            }
        }
        return body;
    }

    /**
     * Returns "" instead of null for a missing provider.
     */
    private static String getProvider(Card card) {
        if (card != null && card.provider != null) {
            return card.provider;
        }
        return "";
    }

    /**
     * False for a null context or when biometricsAuthenticationEnable is unset.
     */
    public static boolean isBiometricsEnabled(Context context) {
        return (context != null && PreferenceUtil.getInstance(context).getBooleanWithDefault("biometricsAuthenticationEnable", false));
    }

    /**
     * Wallet and the smart card price field must both be on.
     */
    private static boolean hasSmartCardPrice(Organization org) {
        return (org != null && org.wallet && org.enableSmartCardPriceField);
    }

    /**
     * Viewer-side copy of removeLiveStreamId.
     */
    public static void removeLiveStreamIdForViewer(Context context, String id) {
        try {
            ArrayList<String> ids = getLiveStreamIdsForViewer(context);
            if (ids != null) {
                ids.remove(id);
                saveLiveStreamIdListForViewer(context, ids);
            }

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in removeLiveStreamIdForViewer ==>> %s",
                        exception.getMessage());
        }
    }

    /**
     * Sets the same key that isFeatureEnabledInSettings reads.
     */
    public static void updateFeatureInSettings(Context context, String featureName, int id, boolean enabled) {
        try {
            if (context != null && featureName != null && !featureName.trim().isEmpty()) {
                String key = featureName + "_" + id;
                PreferenceUtil.getInstance(context).putBoolean(key, enabled);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateAgoraFeatureInSettings ==>> " + e.getMessage());
        }
    }

    /**
     * Sets resourceIds[i] on the i-th option and returns a new list holding the same objects.
     * resourceIds must be at least as long as the options. Null input gives null.
     */
    public static ArrayList<ConferencingTimeZoneOptions> setResourceIds(ArrayList<ConferencingTimeZoneOptions> timeZoneOptions, int[] resourceIds) {
        if (timeZoneOptions != null && resourceIds != null) {
            ArrayList<ConferencingTimeZoneOptions> timeZones = new ArrayList<>();
            for (int ix = 0; ix < timeZoneOptions.size(); ix++) {
                ConferencingTimeZoneOptions timeZone = timeZoneOptions.get(ix);
                timeZone.setResourceId(resourceIds[ix]);

                timeZones.add(timeZone);
            }

            return timeZones;
        }

        return null;
    }

    /**
     * Avoids repeating the manufacturer. If the model starts with it (case-sensitive), only the
     * model is capitalised; otherwise manufacturer "acme" and model "X1" give "Acme X1".
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    private static String getProviderImage(Card card) {
        if (card != null && card.providerImage != null) {
            return card.providerImage;
        }
        return "";
    }

    /**
     * True when the package manager gives a launch intent for the package. Exceptions count as not
     * installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        Intent launchIntent = null;
        try {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in isApplicationInstalled ==>> " + e.getMessage());
        }
        return launchIntent != null;
    }

    /**
     * True when a create_private_card_by_default entry has a value that Boolean.valueOf reads as
     * true, which means "true" ignoring case.
     */
    public static boolean isPrivateCardByDefault(List<OrganizationConfig> configs) {

        if (configs != null) {
            try {
                if (configs.size() > 0) {
                    for (OrganizationConfig config : configs) {
                        if (config != null && "create_private_card_by_default".equalsIgnoreCase(config.name)) {
                            if (config.value != null && Boolean.valueOf(config.value).equals(Boolean.TRUE)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in isPrivateCardFromOrgConfig : " + e.getMessage());
            }
        }

        return false;
    }

    private static String stripWww(String host) {
        if (host != null && host.startsWith("www")) {
            host = host.substring(4);
        }

        return host;
    }

    /**
     * Builds an Assignment from the completion, with both id and assignableId set to the
     * completable id as text, and posts it in a SyncUserAssignmentsEvent on the default EventBus.
     */
    public static void syncAssignment(MarkAsComplete markAsComplete) {
        if (markAsComplete != null) {

            Assignment assignment = new Assignment();
            assignment.id = String.valueOf(markAsComplete.completableId);
            assignment.startedAt = markAsComplete.startedAt;
            assignment.completedAt = markAsComplete.completedAt;
            assignment.assignableType = markAsComplete.completableType;
            assignment.state = markAsComplete.state;
            assignment.assignableId = String.valueOf(markAsComplete.completableId);
            EventBus bus = EventBus.getDefault();
            SyncUserAssignmentsEvent event = new SyncUserAssignmentsEvent();
            event.assignment = assignment;
            bus.post(event);
        }
    }

    /**
     * [b, c] with a gives [a, b, c]. Null or empty items, or a null firstItem, give an empty array
     * rather than null.
     */
    public static String[] prependItem(String[] items, String firstItem) {
        String[] result = new String[0];
        if (items != null && items.length > 0 && firstItem != null) {
            int length = items.length + 1;
            result = new String[length];
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    result[i] = firstItem;
                } else {
                    result[i] = items[i - 1];
                }
            }
        }
        return result;
    }

    public static double getDisplayDiagonal(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        return 6;
    }

    public static boolean getPrefF8(Context context, int id) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault(EdDataConstant.PREF_KEY_F8 + "_" + id, false);
    }

    /**
     * Matches the login, sign-up and nasscom interest screens; isNonSpecialScreen uses it.
     */
    public static boolean isLoginScreen(Context context) {
        return (context instanceof LoginToOrgActivity ||
                context instanceof LoginActivity ||
                context instanceof SignUpConfirmAuthTokenActivity ||
                context instanceof SignUpViaDeeplinkActivity ||
                context instanceof LoginWithPasswordActivity ||
                context instanceof LoginWithMagicLinkActivity ||
                context instanceof LoginWithEmailActivity ||
                context instanceof LoginConfirmMagicLinkActivity ||
                context instanceof SignUpActivity ||
                context instanceof SignUpWithEmailActivity ||
                context instanceof SignUpViaUserInfoActivity ||
                context instanceof NasscomOnBoardingInterestActivity);
    }

    /**
     * True when the next step equals profileSetup.
     */
    public static boolean isProfileSetupStep(OnBoardingInitialData nextOnboardingData) {
        if (nextOnboardingData != null &&
                nextOnboardingData.user != null &&
                nextOnboardingData.user.onBoardingOptions != null &&
                nextOnboardingData.step == nextOnboardingData.user.onBoardingOptions.profileSetup) {

            return true;

        } else {
            return false;
        }
    }

    /**
     * Sets each existing topic's label from every override with the same id (ignoring case); with
     * several matches the last wins. Existing topicIds must not be null.
     */
    public static List<Topic> applyTopicLabels(List<Topic> existingLabels, List<Topic> overrideLabels) {
        if (existingLabels != null && overrideLabels != null) {
            for (Topic topicE : existingLabels) {
                for (Topic topicO : overrideLabels) {
                    if (topicE.topicId.equalsIgnoreCase(topicO.topicId)) {
                        topicE.topicLabel = topicO.topicLabel;
                    }
                }
            }
        }
        return existingLabels;
    }

    /**
     * Leaves strings of 0 or 1 characters unchanged, unlike capitalizeWord, so "a" stays "a".
     */
    public static String capitalizeFirstLetter(String string) {
        if (string != null && string.length() > 1) {
            return string.substring(0, 1).toUpperCase() + string.substring(1);
        }

        return string;
    }

    /**
     * Chooses the URL to open, in this order: the modified link URL, a PDF link title, or a
     * document in the filestack. App and branch links are used directly. PDFs of a card with a
     * filestack entry at ix, except on SharePoint, go through the offline cache check.
     */
    public static void openCardLink(Context context, Card card, int ix, int channelId, int channelIndex) {

        String title;
        // The title falls back to the message when blank.
        if (card.title != null && !(card.title.trim().isEmpty())) {
            title = card.title;
        } else {
            title = card.message;
        }

        String url = null;
        boolean isPdfUrl = false;

        // A missing original URL becomes "", so the tests below run on non-null text.
        final String link = card.link != null && card.link.originalUrl != null ? card.link.originalUrl : "";
        // App and Branch links are used as they are. Other cards choose among the modified URL, a
        // PDF link title and a document file.
        if (!isAppLink(link) && !BrowserUtility.containsSubstring(link, context.getString(R.string.branch_io_link_domain))) {

            if (card.link != null && card.link.modifiedUrl != null) {
                url = card.link.modifiedUrl;

            } else if (card.link != null && card.link.title != null && isWebUrl(card.link.title)
                    && card.link.title.toLowerCase(Locale.US).contains(".pdf")) {
                url = card.link.title;
                isPdfUrl = true;

            } else if (card.filestack != null && card.filestack.size() > ix
                    && CardTypeUtil.isDocumentMimeType(card.filestack.get(ix).mimetype)) {
                if (card.filestack.get(ix).filename != null) {
                    title = card.filestack.get(ix).filename;
                }
                url = card.filestack.get(ix).url;
                isPdfUrl = true;
            }

        } else {
            url = link;
        }

        if (url != null) {
            // The filestack bound is checked again because a PDF taken from the link title may
            // have no filestack entry at ix. Such PDFs, and SharePoint URLs, go to redirectLink.
            if (isPdfUrl && !url.contains("sharepoint.com") && card.filestack != null
                    && card.filestack.size() > ix) {
                openOfflineCardOrBrowser(context, card, ix, channelIndex, channelId);
            } else {
                redirectLink(context, url, title, channelId);
            }
        }
    }

    public static String getHostFromUrl(String url) {
        String domain;

        try {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                url = "http://" + url;
            }

            domain = new URL(url).getHost();
            if (domain.startsWith("www")) {
                domain = domain.substring(4);
            }

        } catch (MalformedURLException e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in getDomainName : " + e.getMessage());
            domain = url;
        }

        return domain;
    }

    /**
     * Concatenates the assessment base URL, the card id and a callback URL built from the host for
     * sourceLabel.
     */
    public static String buildEmbedUrl(Context context, String cardId, String sourceLabel) {
        String baseUrl = EdDataConstant.talentAssessmentUrl + cardId;
        return baseUrl + "&url=https://" + EdDataUtility.buildHostName(context, sourceLabel) + EdDataConstant.talentCallbackPath;
    }

    public static boolean isIndividualJourneyScreen(final String feedUrl) {
        return "individual_journey_card_screen".equalsIgnoreCase(feedUrl);
    }

    /**
     * Replaces every "&amp;" with "&"; null passes through.
     */
    public static String unescapeAmp(String url) {
        return url != null ? url.replaceAll("&amp;", "&") : url;
    }

    /**
     * No payment for a null card or for the card's author. Otherwise, a paid card with prices in
     * an organisation with wallet and smart card price needs payment. When payment is enabled,
     * that lasts until paidByUser; otherwise, unless showContent is set.
     */
    public static boolean isPaymentRequired(Card card, Organization organization, User user) {
        if (card == null) {
            return false;
        }
        if (card.author != null && user != null && card.author.id == user.id) {
            return false;
        }
        boolean hasPrices = card.priceMetaData != null && card.priceMetaData.prices != null;
        if (card.isPaid && hasPrices && hasSmartCardPrice(organization)) {
            if (card.paymentEnabled) {
                return !card.paidByUser;
            }
            return !card.showContent;
        }
        return false;
    }

    /**
     * Cancels every job this app scheduled with JobScheduler.
     */
    public static void cancelAllJobs(Context context) {
        if (context != null) {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.cancelAll();
        }
    }

    /**
     * Returns the host of an absolute URL. A URL without a scheme throws MalformedURLException and
     * gives null, unlike getHostFromUrl.
     */
    public static String getHostFromUrl2(String url) {
        if (url != null) {
            try {
                return new URL(url).getHost();
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in PresentationUtility to getDomainUrl %s :" + e.getMessage());
                }
                return null;
            }
        }

        return null;
    }

    /**
     * Appends the Android version directly after the platform name.
     */
    public static String getPlatformQuery() {
        return "request_platform=LearnHub-Android" + EdDomainUtility.getAndroidVersion();
    }

    public static boolean isDomainKindY(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_Y.equalsIgnoreCase(domainKind);
    }

    /**
     * False only when both user and comment author exist and share an id.
     */
    public static boolean isNotCommentAuthor(User user, Comment comment) {
        if (user != null && comment != null && comment.user != null && user.id == comment.user.id) {
            return false;
        }
        return true;
    }

    public static String httpToHttps(String url) {
        return (url != null && url.startsWith("http://") ?
                url.replaceFirst("http://", "https://") : url);
    }

    /**
     * ASCII letters only; empty or null input gives false.
     */
    public static boolean isAlphaOnly(String str) {
        if (str != null && !str.isEmpty()) {
            return Pattern.compile("[a-zA-Z]+").matcher(str).matches();
        }

        return false;
    }

    /**
     * Upper-cases the first letter after each whitespace run, so "acme phone" gives "Acme Phone"
     * and "x-ray" gives "X-ray", since '-' is not whitespace.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str))
            return str;

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Checks in order mp3, mpeg, m4a, so "audio/mpeg" gives 2. Unknown or null gives 0.
     */
    public static int getAudioType(String mimeType) {
        if (mimeType == null) {
            return 0;
        }
        if (mimeType.contains("mp3")) {
            return 1;
        }
        if (mimeType.contains("mpeg")) {
            return 2;
        }
        if (mimeType.contains("m4a")) {
            return 3;
        }
        return 0;
    }

    /**
     * The signing certificate fingerprint sent to the signature (licence) check; the same value as
     * getSignatureFingerprint.
     */
    public static String getCertificateFingerprint(Context context) {
        return getSignatureFingerprint(context);
    }

    /** A constant false. */
    public static boolean alwaysFalse() {
        return false;
    }

    /**
     * Stores the signed-in user's organisation id under PreferenceUtil.ORG_ID_KEY, where later
     * readers look it up.
     */
    public static void saveCurrentUser(Context context, User user) {
        if (context != null && user != null) {
            PreferenceUtil.getInstance(context).putInt(PreferenceUtil.ORG_ID_KEY, user.organizationId);
        }
    }

    // Returns the SHA-256 fingerprint of the app signing certificate as colon separated hex.
    public static String getSignatureFingerprint(Context context) {
        String fingerprint = null;
        if (context != null) {
            try {
                // Each signature overwrites fingerprint, so with several signers the last one is
                // returned.
                for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.update(signature.toByteArray());
                    byte[] hash = digest.digest();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < hash.length; i++) {
                        if (i != 0) {
                            builder.append(":");
                        }
                        // & 0xff turns the signed byte into 0 to 255, and single digits get a
                        // leading zero, so 0x0A becomes "0A" and -1 becomes "FF".
                        String hex = Integer.toHexString(hash[i] & 0xff).toUpperCase();
                        if (hex.length() == 1) {
                            builder.append("0");
                        }
                        builder.append(hex);
                    }
                    fingerprint = builder.toString();
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in getRequiredHomeKey : %s", e.getMessage());
            }
        }
        return fingerprint;
    }

    /**
     * Compares ids; if either user is null the result is false.
     */
    public static boolean isSameUser(User userA, User userB) {
        return (userA != null && userB != null && userA.id == userB.id);
    }

    /**
     * Compares the link's last domain label with one fixed domain; failures give false.
     */
    public static boolean isSkillSoftApp(String webLink) {
        boolean isSkillSoft = false;
        if (webLink != null) {
            try {
                if (EdDataUtility.getLastDomainLabel(Uri.parse(webLink).getHost()).equalsIgnoreCase("skillport.com")) {
                    isSkillSoft = true;
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in isSKillSoftApp ==>> " + e.getMessage());
            }
        }
        return isSkillSoft;
    }

    /**
     * Shows the read-storage permission request with the app's rationale and button texts, keyed
     * by the user's organisation id or 0.
     */
    private static void requestStoragePermission(Context context, User user) {
        SystemUtil.requestPermission(context, (Activity) context, "android.permission.READ_EXTERNAL_STORAGE", SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                context.getResources().getString(R.string.permission_denied_message),
                context.getResources().getString(R.string.external_storage_permission_denied),
                context.getResources().getString(R.string.grant), context.getResources().getString(R.string.cancel),
                user != null ? user.organizationId : 0);
    }

    /**
     * Requires 8 or more non-whitespace characters including a digit, a lower-case letter, an
     * upper-case letter and one listed symbol. "Abcdef1!" passes; "abcdef1!" fails.
     */
    public static boolean isStrongPassword(String password) {
        if (password != null && !password.isEmpty()) {
            return Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\\"!#$%&'()*+,-.\\/\\\\:;<=>?@\\[\\]^_`{|}~])[^\\s]{8,}$")
                    .matcher(password).matches();
        }

        return false;
    }

    /**
     * Writes the same featureName plus '_' plus id key that isFeatureEnabledInSettings and
     * toggleFeaturesOnLogout use, keyed by user id.
     */
    public static void enableAlexChatBot(Context context, User user) {
        if (context != null && user != null) {
            try {
                String key = "settings_alex_chat_bot_feature_" + user.id;
                PreferenceUtil.getInstance(context).putBoolean(key, true);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in toggleFeatureInSettings ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Returns the text from the last dot on, dot included.
     */
    private static String getSuffixAfterDot(String str) {
        return (str != null ? str.substring(str.lastIndexOf(".")) : str);
    }

    /**
     * Cuts the text to its first 50 characters.
     */
    public static String truncateTo50(String text) {
        return text != null && text.length() > 50 ? text.substring(0, 50) : text;
    }

    /**
     * Requires a curate-only channel and curate permission. Then an open, followed channel allows
     * editing, or else the user must be among its curators.
     */
    public static boolean canEditChannel(Context context, Channel channel, User currentLoginUser) {
        boolean isOwner = false;

        if (channel != null && currentLoginUser != null) {
            boolean hasCurateContentPermission = UserPermissionUtil.hasCurateContentPermission(currentLoginUser);
            boolean curateOnly = channel.curateOnly;
            if (curateOnly && channel.following && channel.isOpen && hasCurateContentPermission) {
                return true;
            }
            if (curateOnly && isUserCurator(channel, currentLoginUser) && hasCurateContentPermission) {
                isOwner = true;
            }
        }

        return isOwner;
    }

    /**
     * A null link throws inside, is caught and gives false.
     */
    public static boolean isSabaLink(final String cardLink) {
        try {
            if (cardLink.contains("/Saba/Web_spf/")) {
                return true;
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in isSabaAppLink ==>> " + e.getMessage());
        }

        return false;
    }

    /**
     * Writes the key that getLastLiveStreamTime reads.
     */
    public static void saveLastLiveStreamTime(Context context, String id, long timestamp) {
        try {
            String key = "last_live_steam_time_" + id;
            PreferenceUtil.getInstance(context).putLong(key, timestamp);

        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in saveLastLiveSteamTime ==>> %s",
                        e.getMessage());
        }
    }

    /**
     * With the default label "abg", every login is allowed. Otherwise, if the fixed label matches
     * kind H, nothing is restricted. If it matches lower-case P and a context is given, orgName
     * must equal the INDIVIDUAL business system's orgName. Else orgName must be "abg". A refusal
     * shows a warning dialog whose OK opens the login-to-organisation screen.
     */
    public static boolean validateLoginOrg(Context context, String orgName, String orgHostName, User user) {
        boolean isDefaultLabel = isDefaultDomainLabel();
        boolean isAllowed = true;
        if (!isDefaultLabel && !isDomainKindH("abg")) {
            if (context != null && isDomainKindLowerP("abg")) {
                BusinessSystem system = getBusinessSystem(context.getResources().getStringArray(R.array.business_system_list),
                        EdDomainConstant.BUSINESS_SYSTEM.INDIVIDUAL);
                if (system != null) {
                    if (system.orgName == null || !system.orgName.equalsIgnoreCase(orgName)) {
                        isAllowed = false;
                    }
                } else {
                    isAllowed = false;
                }
            } else if (!"abg".equalsIgnoreCase(orgName)) {
                isAllowed = false;
            }
        }
        if (context != null && !isAllowed) {
            DialogBuilderUtil.showAlertDialog(context, context.getResources().getString(R.string.msg_login_warning_popup_title),
                    context.getResources().getString(R.string.msg_login_warning_popup_message),
                    context.getResources().getString(R.string.ok), null,
                    (dialog, which) -> onLoginWarningDialogClick(context, dialog, which), null, false,
                    user != null ? user.organizationId : 0);
        }
        return isAllowed;
    }

    /**
     * True when a matching entry's value reads as true; anything else gives false.
     */
    public static boolean isConfigTrue(List<OrganizationConfig> clientConfigs, String name) {
        if (name != null && clientConfigs != null) {
            try {
                if (clientConfigs.size() > 0) {
                    for (OrganizationConfig config : clientConfigs) {
                        if (config != null && name.equalsIgnoreCase(config.name) &&
                                config.value != null &&
                                Boolean.valueOf(config.value).equals(Boolean.TRUE)) {
                            return true;
                        }
                    }
                    return false;
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in checkConfigStatusFromOrgConfig : " + e.getMessage());
            }
        }

        return false;
    }

    /**
     * Takes the url of the last entry whose companyPIN matches, ignoring case. It then appends the
     * platform query and the app's native-scheme return parameter. A blank PIN, no match or any
     * throwable gives null.
     */
    public static String getEnterpriseSsoUrl(List<MicroOrgSsoUrl> ssoUrls, String companyPin) {
        String ssoUrl = null;
        if (ssoUrls != null) {
            try {
                if (isNonBlank(companyPin)) {
                    for (MicroOrgSsoUrl url : ssoUrls) {
                        if (url.companyPIN.equalsIgnoreCase(companyPin)) {
                            ssoUrl = url.url;
                        }
                    }
                    if (ssoUrl != null && TextUtils.getTrimmedLength(ssoUrl) > 0) {
                        ssoUrl = ssoUrl + "&" + getPlatformQuery() + "&native_scheme=demolearnhubapp://saml?cookie=";
                    }
                }
            } catch (Throwable e) {
                if (EdDomainConstant.LOG_ENABLED)
                    Timber.e("Exception caught in getEnterpriseSSOUrl ==>> %s ", e.getMessage());
            }
        }
        return ssoUrl;
    }

    /**
     * Diagonal in inches from pixels over dpi per axis. 1080 and 2340 px at 420 dpi give
     * sqrt(2.571² + 5.571²) ≈ 6.14.
     */
    public static double getScreenSizeInches(WindowManager manager) {
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        double widthInches = (double) metrics.widthPixels / metrics.xdpi;
        double heightInches = (double) metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(Math.pow(widthInches, 2.0) + Math.pow(heightInches, 2.0));
    }

    /**
     * True when the current user's id appears in the list.
     */
    public static boolean isAddingAllowed(List<User> selectedUserList, User currentUser) {
        if (selectedUserList == null || selectedUserList.isEmpty())
            return false;

        for (User selectedUser : selectedUserList) {
            if (selectedUser != null && currentUser != null && selectedUser.id == currentUser.id) {
                return true;
            }
        }

        return false;
    }

    public static boolean isDomainKindE(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_E.equalsIgnoreCase(domainKind);
    }

    /**
     * Writes the list as a JSON array under live_steam_id_list, which getLiveStreamIds reads.
     */
    public static void saveLiveStreamIdList(Context context, List<String> idList) {
        try {
            String idListStr = GsonInstrumentation.toJson(new Gson(), idList);
            PreferenceUtil.getInstance(context).putString("live_steam_id_list", idListStr);

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in saveLiveStreamIdList ==>> %s",
                        exception.getMessage());
        }
    }

    /**
     * When screenshotAndVideoRecordingSecurity is on, sets FLAG_SECURE on the window, which blocks
     * screenshots and screen recording. The context must be an Activity.
     */
    public static void applySecureFlag(Context context) {
        if (PreferenceUtil.getInstance(context) != null
                && PreferenceUtil.getInstance(context).getBooleanWithDefault("screenshotAndVideoRecordingSecurity", false)) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * True unless a matching entry's value is "false", ignoring case. An absent entry or an
     * exception counts as enabled.
     */
    public static boolean isConfigFalse(List<OrganizationConfig> clientConfigs, String name) {
        boolean isEnabled = true;

        if (name != null && clientConfigs != null) {
            try {
                if (clientConfigs.size() > 0) {
                    for (OrganizationConfig config : clientConfigs) {
                        if (config != null && name.equalsIgnoreCase(config.name) &&
                                config.value != null &&
                                config.value.equalsIgnoreCase("false")) {
                            isEnabled = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error in checkConfigStatusFromOrgConfigForPostCustomBadge : " + e.getMessage());
                return true;
            }
        }

        return isEnabled;
    }

    /**
     * Maps each value to itself; null or empty input gives null.
     */
    public static HashMap<String, Object> toSelfMap(ArrayList<String> values) {
        if (values != null && values.size() > 0) {
            HashMap<String, Object> map = new HashMap<>();
            for (String value : values) {
                map.put(value, value);
            }
            return map;
        }
        return null;
    }

    /**
     * Replaces "Featured" or "Channels" with the custom label.
     */
    public static String replaceFeaturedLabel(String originalLabel, String customLabel) {
        if (isNonBlank(originalLabel) && ("Featured".equalsIgnoreCase(originalLabel) || "Channels".equalsIgnoreCase(originalLabel))) {
            originalLabel = customLabel;
        }

        return originalLabel;
    }

    public static boolean isDomainKindU(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_U.equalsIgnoreCase(domainKind);
    }

    /**
     * Self sign-up is off when allowedEmailDomains is the NONE value or the flag is off. The
     * organisation must not be null.
     */
    public static boolean isSelfSignUpDisabled(Organization organization) {
        return (Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NONE.equalsIgnoreCase(organization.allowedEmailDomains) ||
                !organization.isEnableSelfSignUp);
    }

    public static void saveLiveStreamIdListForViewer(Context context, List<String> idList) {
        try {
            String idListStr = GsonInstrumentation.toJson(new Gson(), idList);
            PreferenceUtil.getInstance(context).putString("live_steam_id_list_for_viewer", idListStr);

        } catch (Exception exception) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in saveLiveStreamIdListForViewer ==>> %s",
                        exception.getMessage());
        }
    }

    /**
     * Compares the availability result with 0; a null context gives false.
     */
    public static boolean isGooglePlayAvailable(Context context) {
        return (context != null && GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(context) == 0);
    }

    public static boolean isExpandableCommentBoxEnabled(Context context) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault("expandable_comment_box_preference", false);
    }

    /**
     * The tab name array and USER_ROLES_ARRAY must line up by index; an unknown name gives the first
     * key.
     */
    public static String getGroupTabKey(String tabName, Context context) {
        // tabName must not be null.
        String[] tabNames = context.getResources().getStringArray(R.array.group_selected_tab_name);
        String[] tabKeys = EdPresentationConstant.USER_ROLES_ARRAY;
        String tabKey = tabKeys[0];
        for (int i = 0; i < tabNames.length; i++) {
            if (tabName.equalsIgnoreCase(tabNames[i])) {
                tabKey = tabKeys[i];
                break;
            }
        }
        return tabKey;
    }

    /**
     * A null organisation gives false.
     */
    public static boolean isContentStandardization(Organization org) {
        return ((org != null) && org.isContentTypeStandardizationEnable);
    }

    /**
     * Stored for a single read by consumeSessionExpiredTeam; blank names are ignored.
     */
    public static void saveSessionExpiredTeam(Context context, String teamName) {
        if (teamName != null && TextUtils.getTrimmedLength(teamName) > 0) {
            PreferenceUtil.getInstance(context).putString("session_expired_for_team_name", teamName);
        }
    }

    /**
     * Like validColorOrDefault, but returns null when the code does not parse.
     */
    public static String validColor(String colorCode) {
        try {
            Color.parseColor(colorCode);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in checkValidColorCodeAndReturn :%s", e.getMessage());

            colorCode = null;
        }

        return colorCode;
    }

    /**
     * Maps free-form experience text to localised labels. Unmatched text is returned as given.
     */
    public static String getExperienceTranslation(Context context, String experience) {
        if (experience != null) {
            if (experience.contains("over 5 years".toLowerCase())) {
                experience = context.getString(R.string.over_five_years);
            } else if (experience.contains("less than a month".toLowerCase())) {
                experience = context.getString(R.string.less_than_a_month_label);
            } else if (experience.contains("less than a year".toLowerCase())) {
                experience = context.getString(R.string.less_than_a_year_label);
            } else {
                try {
                    if (experience.contains("Year".toLowerCase())) {
                        // "2 years 3 months" splits on "year" into ["2 ", "s 3 months"], giving 2
                        // years. The rest splits on "month" into ["s 3 ", "s"], and removing 's'
                        // leaves 3. The result is the 2-years text followed by " 3 " and the
                        // months label.
                        String[] yearParts = experience.toLowerCase().split("Year".toLowerCase());
                        int years = yearParts.length > 0 ? Integer.parseInt(yearParts[0].trim()) : 0;
                        if (years > 0) {
                            experience = years + " "
                                    + (years > 1 ? context.getString(R.string.years_label) : context.getString(R.string.year_label));
                        }
                        String[] monthParts = (yearParts.length > 1 ? yearParts[1] : experience).toLowerCase().split("Month".toLowerCase());
                        int months = monthParts.length > 0 ? Integer.parseInt(monthParts[0].replace("s", "").trim()) : 0;
                        if (months > 0) {
                            experience = experience + " " + months + " "
                                    + (months > 1 ? context.getString(R.string.months_label) : context.getString(R.string.timestamp_month));
                        }
                    } else {
                        // "5 months" splits into ["5 ", "s"], giving 5 months. Text that is not a
                        // number throws, is caught, and the value so far is returned.
                        String[] monthParts = experience.toLowerCase().split("Month".toLowerCase());
                        int months = monthParts.length > 0 ? Integer.parseInt(monthParts[0].trim()) : 0;
                        if (months > 0) {
                            experience = months + " "
                                    + (months > 1 ? context.getString(R.string.months_label) : context.getString(R.string.timestamp_month));
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG)
                        Timber.e("Exception caught in getExperienceTranslationValue : %s", e.getMessage());
                }
            }
        }
        return experience;
    }

    /**
     * Reads and then clears the stored name, so only the first caller gets it. A blank value
     * counts as null.
     */
    public static String consumeSessionExpiredTeam(Context context) {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        String teamName = preferenceUtil.getString("session_expired_for_team_name", null);

        if (teamName == null || TextUtils.getTrimmedLength(teamName) <= 0) {
            teamName = null;
        }

        preferenceUtil.putString("session_expired_for_team_name", null);
        return teamName;
    }

    /**
     * With the custom default images flag on, true when custom_images_region exists with a value
     * other than "false". Every other case gives false, including a null organisation, which
     * throws and is caught.
     */
    public static boolean isCustomImagesBucket(Context context, User user, Organization organization) {
        try {
            if (LaunchDarklyManager.isEnableCustomDefaultImages(context, user)) {
                List<OrganizationConfig> clientConfigs = organization.configs;

                if (clientConfigs != null && clientConfigs.size() > 0) {
                    for (OrganizationConfig config : organization.configs) {
                        if (config != null &&
                                "custom_images_region".equalsIgnoreCase(config.name) &&
                                config.value != null && !config.value.equalsIgnoreCase("false")) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Error in isCustomImagesBucketFromConfig : " + e.getMessage());
        }

        return false;
    }

    /**
     * Users with learning topics never need them; otherwise true only for the special host
     * organisations.
     */
    public static boolean needsOnboardingTopics(User user, Context context, Organization organization) {
        if (user != null && user.profile != null &&
                user.profile.learningTopics != null && user.profile.learningTopics.size() > 0) {
            return false;
        } else {
            return isHostInSpecialList(organization, context);
        }
    }

    /**
     * Stores with the "Basic " prefix, so getAgoraAuthorizationHeader returns a ready header
     * value.
     */
    public static void saveAgoraAuthorizationHeader(int orgId, String credentials) {
        SecuredSharePreferenceUtil.putString2("agora.authorization.header_" + orgId, "Basic " + credentials);
    }

    /**
     * URL-encodes targetUrl as UTF-8 and wraps it between the browser session URL and the return
     * suffix. Null or failure gives null.
     */
    public static String buildSumTotalUrl(String targetUrl) {
        if (targetUrl != null) {
            try {
                String encodedUrl = URLEncoder.encode(targetUrl, "UTF-8");
                return EdDataConstant.sumTotalBrowserSessionUrl + encodedUrl + EdDataConstant.sumTotalReturnUrlSuffix;
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in constructUrlForSumTotal ==>> %s", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Joins labels with ", ". user must not be null.
     */
    public static String getExpertSkillsText(User user) {
        String skills = "";
        if (user.expertSkills != null) {
            for (int i = 0; i < user.expertSkills.size(); i++) {
                Topic topic = user.expertSkills.get(i);
                if (topic != null && topic.topicLabel != null) {
                    if (user.expertSkills.size() - 1 != i) {
                        skills = skills.concat(topic.topicLabel).concat(", ");
                    } else {
                        skills = skills.concat(topic.topicLabel);
                    }
                }
            }
        }
        return skills;
    }

    // Returns the expertise label configured for the organisation, translated when available.
    public static String getExpertiseLabel(Context context, Organization org, String defaultValue) {
        String label = defaultValue;
        String preferredLanguage = OrganizationUtil.getLanguageName(context);

        if (org != null && org.orgCustomLabels != null && org.orgCustomLabels.orgCustomLabelExpertise != null) {
            boolean useDefault = false;
            if (org.orgCustomLabels.orgCustomLabelExpertise.languages != null &&
                    org.orgCustomLabels.orgCustomLabelExpertise.languages.size() > 0) {
                for (Languages language : org.orgCustomLabels.orgCustomLabelExpertise.languages) {
                    // A matching translation wins over the organisation label.
                    if (preferredLanguage.equalsIgnoreCase(language.defaultLanguage)) {
                        label = language.languageTranslation;
                        useDefault = true;
                        break;
                    }
                }
            }

            if (isNonBlank(org.orgCustomLabels.orgCustomLabelExpertise.label) && !useDefault) {
                label = org.orgCustomLabels.orgCustomLabelExpertise.label;
            }
        }

        return label;
    }

    /**
     * Returns the visible flag of the first entry with this name, ignoring case, else false. user
     * and entry names must not be null.
     */
    public static boolean isDashboardVisible(User user, String menuName) {
        if (user.dashboardInfo != null && menuName != null) {
            for (DashboardInfo dashboardInfo : user.dashboardInfo) {
                if (dashboardInfo.name.equalsIgnoreCase(menuName)) {
                    return dashboardInfo.visible;
                }
            }
        }

        return false;
    }

    /**
     * True for four provider names, ignoring case.
     */
    public static boolean isSocialLoginProvider(String ssoName) {
        return ("google".equalsIgnoreCase(ssoName) ||
                "facebook".equalsIgnoreCase(ssoName) ||
                "linkedin".equalsIgnoreCase(ssoName) ||
                "office365".equalsIgnoreCase(ssoName));
    }

    public static void saveAgoraApplicationId(Context context, int orgId, String applicationId) {
        SecuredSharePreferenceUtil.putString2("agora.application.id_" + orgId, applicationId);
    }

    /**
     * Prefixes the app scheme to links with the web path; other links give "".
     */
    public static String buildSabaUrl(final String sabaLink) {
        try {
            if (sabaLink.contains("/Saba/Web_spf/")) {
                return "sabacloud://maf?url=" + sabaLink;
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in constructUrlForSabaApplication ==>> " + e.getMessage());
        }

        return "";
    }

    /**
     * Resolves without throwing on malformed URLs.
     */
    public static String resolveFilestackUrl(Context context, String url, boolean useSecuredHandle, User loggedInUser) {
        return resolveFilestackUrlFull(context, url, false, useSecuredHandle, loggedInUser);
    }

    /**
     * Reverse of translateStandardTypeLabel: returns the slug, or null when nothing matches.
     */
    public static String reverseStandardTypeLabel(String label, Organization org) {
        if (org != null) {
            if (org.organizationStandardTypes != null) {
                for (OrganizationStandardTypes type : org.organizationStandardTypes) {
                    if (type != null && isNonBlank(type.label) && type.label.equalsIgnoreCase(label)) {
                        return type.slug;
                    }
                }
            }
        }

        return null;
    }

    /**
     * The comment's author, or the card's author, may delete it.
     */
    public static boolean canDeleteComment(User user, Comment comment, Card card) {
        if (user != null && comment != null && comment.user != null && user.id == comment.user.id) {
            return true;
        }
        return user != null && card != null && card.author != null && user.id == card.author.id;
    }

    public static boolean isDomainKindW(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_W.equalsIgnoreCase(domainKind);
    }

    /**
     * Removes one trailing '/' before storing, so readers get the endpoint without it.
     */
    public static void saveAgoraApiEndpoint(int orgId, String endpoint) {
        String trimmedEndpoint = endpoint != null && !endpoint.isEmpty() && endpoint.charAt(endpoint.length() - 1) == '/'
                ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        SecuredSharePreferenceUtil.putString2("agora.api.endpoint_" + orgId, trimmedEndpoint);
    }

    /**
     * Rewrites a card link into a deep link URL. Links already containing /deeplink? return
     * unchanged. /wall/ links open the communication named by the last segment. Links with
     * /training/ and /activity/ use the segments after those words, and the rest use the last
     * segment as training. root/wall/99 gives
     * root/deeplink?name=showCommunication&communication=99. Null or failing input gives "".
     */
    public static String buildTeachOnMarsUrl(final String cardLink) {
        try {
            if (cardLink.contains("/deeplink?")) {
                return cardLink;
            }

            String rootLink = getProtocolAndAuthority(cardLink);
            String lastPathSegment = getLastPathSegment2(cardLink);

            if (isNonBlank(rootLink) && isNonBlank(lastPathSegment)) {
                if (cardLink.contains("/wall/")) {
                    return rootLink + "/deeplink?name=showCommunication&communication=" + lastPathSegment;
                }
                if (cardLink.contains("/training/") && cardLink.contains("/activity/")) {
                    return rootLink + "/deeplink?name=showContent&training=" + getNextListItem("training", splitUrlSegments(cardLink))
                            + "&activity=?" + getNextListItem("activity", splitUrlSegments(cardLink));
                }
                return rootLink + "/deeplink?name=showContent&training=" + lastPathSegment;
            }
            return rootLink + "/deeplink?name=showContent&training=" + lastPathSegment;

        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in constructUrlForTeachOnMarsApplication ==>> " + e.getMessage());
            return "";
        }
    }

    /**
     * Filestack URLs go through FilestackUtil.resolveSecuredUrl unless they carry a security
     * policy and no secured handle is asked for; a null result keeps the input. Other URLs change
     * only if they contain cdn/uploads and tenant SSO headers are on for the user's organisation;
     * then a file_hash parameter is appended or refreshed. A malformed URL is caught and comes
     * back unchanged.
     */
    public static String resolveFilestackUrlFull(Context context, String url, boolean throwOnUrlMalformed, boolean useSecuredHandle, User loggedInUser) {
        if (isNonBlank(url)) {
            try {
                String resolvedUrl;
                if (new URL(url).getHost().contains("filestackcontent") &&
                        (useSecuredHandle || !hasSecurityPolicy(url))) {

                    resolvedUrl = FilestackUtil.resolveSecuredUrl(context, url, throwOnUrlMalformed, loggedInUser);
                    if (resolvedUrl == null) {
                        return url;
                    }

                } else {
                    if (!url.contains("cdn/uploads") || !SecuredSharePreferenceUtil.getBoolean(EdDataConstant.USE_TENANT_SSO_HEADERS
                            + "_" + (loggedInUser != null ? loggedInUser.organizationId : 0), false)) {
                        return url;
                    }
                    if (!url.contains("file_hash")) {
                        // Appends with '&', so the URL is expected to already have a query.
                        url = url + "&file_hash=" + DefaultInterceptor.getInstance(context).getFileHash();
                        return url;
                    }
                    String splitFileHash[] = url.split("file_hash");
                    if (splitFileHash.length <= 1) {
                        return url;
                    }
                    // Everything from the first "file_hash" on is replaced, so
                    // "?a=1&file_hash=old&b=2" becomes "?a=1&file_hash=<new>" and later parameters
                    // are dropped.
                    resolvedUrl = splitFileHash[0] + "file_hash=" + DefaultInterceptor.getInstance(context).getFileHash();
                }
                url = resolvedUrl;
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Error occurred in getFileStackResolvedUrl: " + e.getMessage());
            }
        }

        return url;
    }

    /**
     * PREF_KEY_J7 defaults to true.
     */
    public static boolean getPrefJ7(Context context) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault(EdDataConstant.PREF_KEY_J7, true);
    }

    public static boolean isDomainKindLowerH(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_H.equalsIgnoreCase(domainKind);
    }

    /**
     * True for saml or either OAuth provider name.
     */
    public static boolean isSamlOrOauth(String ssoName) {
        return "saml".equalsIgnoreCase(ssoName) ||
                (isOAuthProvider(ssoName) && !"email".equalsIgnoreCase(ssoName));
    }

    /**
     * Grey when unchecked, color when checked.
     */
    @SuppressLint("RestrictedApi")
    public static void tintCheckBox(AppCompatCheckBox checkBox, int color) {

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked} // checked
        };

        int[] thumbTints = new int[]{
                Color.GRAY,
                color
        };

        checkBox.setSupportButtonTintList(new ColorStateList(states, thumbTints));
    }

    /**
     * Integer.toHexString is unsigned and drops leading zeros. Opaque 0xFF121212 gives
     * "#ff121212", while 0x00123456 gives "#123456".
     */
    public static String colorIntToHex(int color) {
        String hex;
        try {
            hex = "#" + Integer.toHexString(color);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught to convert int color to hex :" + e.getMessage());
            hex = "#38B6A0";
        }
        return hex;
    }

    /**
     * Like resolveCardListUrls, and also tags each card with the section id.
     */
    public static List<Card> resolveJourneySectionCardUrls(Context context, List<Card> cards, int parentJourneySectionId, User loggedInUser) {
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                Card card = resolveCardUrls(context, cards.get(i), loggedInUser);
                card.parentJourneySectionId = parentJourneySectionId;
                cards.set(i, card);
            }
        }
        return cards;
    }

    /**
     * PREF_KEY_K7 defaults to true.
     */
    public static boolean getPrefK7(Context context) {
        return PreferenceUtil.getInstance(context).getBooleanWithDefault(EdDataConstant.PREF_KEY_K7, true);
    }

    public static boolean isDomainKindLowerJ(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_J.equalsIgnoreCase(domainKind);
    }

    public static boolean isDomainKindT(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_LOWER_T.equalsIgnoreCase(domainKind);
    }

    /**
     * setTextWithOrgColorFilter with a given colour instead of the stored one.
     */
    public static void setTextWithColorFilter(Context context, AppCompatTextView view, String text, int color) {
        if (context != null && view != null && text != null) {
            if (view.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) view.getBackground()).setColorFilter(color, PorterDuff.Mode.SRC);
            }
            view.setText(text);
        }
    }

    public static boolean isOptionalFeatureEnabled() {
        return false;
    }

    public static boolean isDefaultFeatureEnabled() {
        return true;
    }

    // Flavour checks of the build's domain label (callers pass "abg"), written like the
    // isDomainKind* checks above; the letter of each flavour name picks its DOMAIN_KIND.
    public static boolean isAmberFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_A.equalsIgnoreCase(domainKind);
    }

    public static boolean isBirchFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_B.equalsIgnoreCase(domainKind);
    }

    public static boolean isCedarFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_C.equalsIgnoreCase(domainKind);
    }

    public static boolean isDuneFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_D.equalsIgnoreCase(domainKind);
    }

    public static boolean isFernFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_F.equalsIgnoreCase(domainKind);
    }

    public static boolean isGraniteFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_G.equalsIgnoreCase(domainKind);
    }

    /**
     * Flavours that bring their own launcher logo, so the default logo is not shown.
     */
    public static boolean hasOwnLauncherLogo(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_OWN_LAUNCHER_LOGO.equalsIgnoreCase(domainKind);
    }

    /**
     * Flavours whose launcher shows no tag line.
     */
    public static boolean hidesLauncherTagLine(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_NO_LAUNCHER_TAG_LINE.equalsIgnoreCase(domainKind);
    }

    /**
     * Flavour whose launcher picks the organisation from the business system list.
     */
    public static boolean isBusinessSystemFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_BUSINESS_SYSTEM.equalsIgnoreCase(domainKind);
    }

    /**
     * Checks the build's own CURRENT_DOMAIN_LABEL.
     */
    public static boolean isPublicApp() {
        return isPublicAppFlavor(EdDomainConstant.CURRENT_DOMAIN_LABEL);
    }

    public static boolean isPublicAppFlavor(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_PUBLIC_APP.equalsIgnoreCase(domainKind);
    }

    // App kinds that sign up through their organisation's login or single sign-on.
    public static boolean isWhiteLabelApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_WHITE_LABEL_APP.equalsIgnoreCase(domainKind);
    }

    public static boolean isBrandedApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_BRANDED_APP.equalsIgnoreCase(domainKind);
    }

    public static boolean isEnterpriseApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_ENTERPRISE_APP.equalsIgnoreCase(domainKind);
    }

    public static boolean isPartnerApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_PARTNER_APP.equalsIgnoreCase(domainKind);
    }

    public static boolean isPartnerApp() {
        return isPartnerApp(EdDomainConstant.CURRENT_DOMAIN_LABEL);
    }

    public static boolean isCustomApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_CUSTOM_APP.equalsIgnoreCase(domainKind);
    }

    public static boolean isDedicatedApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_DEDICATED_APP.equalsIgnoreCase(domainKind);
    }

    public static boolean isPrivateLabelApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_PRIVATE_LABEL_APP.equalsIgnoreCase(domainKind);
    }

    public static boolean isSsoOnlyApp(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_SSO_ONLY_APP.equalsIgnoreCase(domainKind);
    }

    // Organisation host checks, compared like the isDomainKind* checks.
    public static boolean isChannelListOrganization(String hostName) {
        return EdDomainConstant.DOMAIN_KIND_CHANNEL_LIST_ORG.equalsIgnoreCase(hostName);
    }

    public static boolean isHomePageChannelHost(String hostName) {
        return EdDomainConstant.DOMAIN_KIND_HOME_PAGE_CHANNEL_ORG.equalsIgnoreCase(hostName);
    }

    public static boolean isSpecialCompany(String hostName) {
        return EdDomainConstant.DOMAIN_KIND_SPECIAL_COMPANY.equalsIgnoreCase(hostName);
    }

    public static boolean isVirtualLabOrganization(String hostName) {
        return EdDomainConstant.DOMAIN_KIND_VIRTUAL_LAB_ORG.equalsIgnoreCase(hostName);
    }

    public static boolean matchesOrganizationHost(String hostName) {
        return EdDomainConstant.DOMAIN_KIND_ABOUT_CHANNEL_ORG.equalsIgnoreCase(hostName);
    }

    public static boolean isOrgHost(String domainKind) {
        return EdDomainConstant.DOMAIN_KIND_ORG_HOST.equalsIgnoreCase(domainKind);
    }

    /**
     * A release build talks to the production environment.
     */
    public static boolean isProductionEnvironment(Context context) {
        return "release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE);
    }

    /**
     * True when any entry has the same id as user.
     */
    public static boolean containsUser(List<User> users, User user) {
        if (users != null) {
            for (User member : users) {
                if (isSameUser(member, user)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getCardIdentifier(Card card) {
        return card != null ? card.id : null;
    }

    /**
     * True only when a matching entry has a non-null value.
     */
    public static boolean hasConfig(List<OrganizationConfig> configs, String name) {
        return getConfigValue(configs, name) != null;
    }

    /**
     * Every character must pass Character.isDigit, which also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Authorization header value from the stored (encrypted) SumTotal access token.
     */
    public static String buildAuthorizationValue(String encryptedToken) {
        // If decryption fails, the value reads "Bearer null".
        return "Bearer " + decryptSumTotalAccessToken(encryptedToken);
    }

    /**
     * The camera capture location saved by saveSaveLocation, as a Uri string.
     */
    public static String getCapturedImageUri(Context context) {
        return PreferenceUtil.getInstance(context).getString("save_location", "");
    }

    /**
     * The file path of the camera capture location saved by saveSaveLocation.
     */
    public static String getCapturedImagePath(Context context) {
        // Returns the path of the stored Uri text.
        return Uri.parse(getCapturedImageUri(context)).getPath();
    }

    /**
     * Writes PREF_KEY_SEARCH_VISITED.
     */
    public static void setSearchVisitedFlag(Context context, boolean visited) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.PREF_KEY_SEARCH_VISITED, visited);
    }
}
