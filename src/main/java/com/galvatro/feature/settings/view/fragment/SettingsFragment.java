/*
 * Builds the settings screen as several RecyclerView sections (profile, account, offline, legal,
 * support) of SettingMenuOption rows, and routes every row to one shared click listener that
 * dispatches on the row title. It also handles logout, language change and a gesture of pressing
 * two image views at once. The host activity supplies user, organization and session data through
 * SettingsListener in onCreate, views are bound in onCreateView, and the presenter is injected and
 * the lists are built in onActivityCreated, so that lifecycle order must hold. The presenter
 * reports back through showOnBoardingData, which adds the change-password row, and onUserUpdated,
 * which applies a saved profile language. A language choice flows from showLanguageDialog through
 * languageClickListener to updateProfileLanguage, and the languageList parsed for the dialog is
 * read again when the updated user arrives.
 */
package com.galvatro.feature.settings.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.settings.di.components.SettingsComponent;
import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.feature.settings.view.LogoutDialogListener;
import com.galvatro.feature.settings.view.SettingsView;
import com.galvatro.feature.settings.view.adapter.LanguageListAdapter;
import com.galvatro.feature.settings.view.adapter.SettingsAdapter;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.IntercomUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.AudioPlayerService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsFragment extends LoadDataFragment implements SettingsView {

    /**
     * Taken from the host in onCreate and handed to UserData when a changed profile is saved;
     * stays null if the host activity does not implement SettingsListener.
     */
    public SessionManagerService sessionManagerService;
    /**
     * Set in onCreate only when the activity implements SettingsListener. Most click branches call
     * it without a check, so the host activity must implement the interface.
     */
    private SettingsListener settingsListener;
    /**
     * The hosting activity, captured in onCreate and used for preferences, adapters, dialogs and
     * navigation throughout the fragment.
     */
    private Context context;
    /**
     * Injected in onActivityCreated and null until then; it is attached to this view there and
     * disposed in onDestroyView.
     */
    @Inject
    public SettingsPresenter mSettingsPresenter;
    /**
     * Kept so that languageClickListener can dismiss the dialog after a language is picked.
     */
    private AlertDialog languageDialog;

    @BindView(R.id.logout_button)
    public AppCompatButton mLogoutButton;
    @BindView(R.id.profile_info_list)
    public RecyclerView mProfileInfoRecyclerView;
    @BindView(R.id.account_info_list)
    public RecyclerView mAccountInfoRecyclerView;
    @BindView(R.id.offline_option_list)
    public RecyclerView mOfflineRecyclerView;
    @BindView(R.id.legal_options_list)
    public RecyclerView mLegalRecyclerView;

    @BindView(R.id.support_options_list)
    public RecyclerView mSupportRecyclerView;

    @BindView(R.id.account_information)
    public AppCompatTextView mAccountInformationLabel;
    @BindView(R.id.offline_header)
    public AppCompatTextView mOfflineHeader;

    @BindView(R.id.support_header)
    public AppCompatTextView mSupportHeader;
    @BindView(R.id.settings_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.progress_loading_message)
    public AppCompatTextView mProggressLoadingMessageView;
    @BindView(R.id.settings_container)
    public RelativeLayout mSettingContainerLayout;
    @BindString(R.string.onBoarding_v2_learning_goals_upper_case)
    public String mStringLearningGoalsUpperCase;
    @BindString(R.string.onBoarding_v2_skills_upper_case)
    public String mStringSkillsUpperCase;
    @BindString(R.string.cancel)
    public String mCancelString;
    @BindString(R.string.home_logout_message)
    public String mLogoutMsgString;
    @BindString(R.string.settings_logout)
    public String mLogoutString;
    @BindString(R.string.setting_support_edit_profile)
    public String mEditProfile;
    @BindString(R.string.settings_calendar_feature_label)
    public String mCalendarFeatureLabel;
    @BindColor(R.color.white)
    public int mColorWhite;


    @BindString(R.string.settings_alex_chat_bot_feature_label)
    public String mAlexChatBotFeatureLabel;

    @BindString(R.string.setting_tele_prompter)
    public String mPrompterLabel;
    @BindString(R.string.onBoarding_v2_edit)
    public String mStringEdit;
    @BindString(R.string.setting_support_edit_additional_info)
    public String mEditAdditionalInfo;
    @BindString(R.string.setting_support_edit_other_details)
    public String mEditOtherDetails;
    @BindString(R.string.setting_support_edit_occupation)
    public String mEditOccupation;
    @BindString(R.string.setting_support_change_password)
    public String mChangePassword;
    @BindString(R.string.settings_Version)
    public String mVersionLabel;
    @BindString(R.string.settings_terms_of_service)
    public String mTermsOfServiceLabel;
    @BindString(R.string.settings_privacy_policy)
    public String mPrivacyPolicyLabel;
    @BindString(R.string.settings_feedback_and_support)
    public String mSettingsFeedbackAndSupport;
    @BindString(R.string.dark_mode_label)
    public String mDarkModelLabel;
    @BindString(R.string.setting_support_choose_language)
    public String mChooseLanguageLabel;
    @BindString(R.string.changed_language_message)
    public String mChangedLanguageMessage;
    /**
     * Used both as the text of the account row and as the key that onOptionClick matches to open
     * the account switcher.
     */
    @BindString(R.string.people_organizationswitcher_title)
    public String switchAccountStr;
    @BindView(R.id.settings_scroll_view)
    public ScrollView mSettingsScrollView;
    @BindView(R.id.rectangle_1)
    public AppCompatImageView mRectangle1;
    @BindView(R.id.rectangle_2)
    public AppCompatImageView mRectangle2;

    /**
     * Filled by showLanguageDialog and read again in onUserUpdated to find the entry for the saved
     * language code.
     */
    private LanguageListEntity languageList;
    private List<String> languageNames;
    /**
     * Assigned in setupLegalAndSupportLists. addChangePasswordOption inserts into it only when it
     * is non-null, so the support list must be built first.
     */
    private SettingsAdapter supportAdapter;

    /**
     * Derived from the user in onCreate, 0 when there is no user; used as a fallback wherever the
     * organization object is missing.
     */
    private int organizationId;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Only enables or disables the logout button. The null check matters because ButterKnife's
     * unbind clears bound view fields after onDestroyView.
     */
    @Override
    public void setNotificationsEnabled(boolean enable) {
        if (mLogoutButton != null)
            mLogoutButton.setEnabled(enable);
    }


    /**
     * Contract the host activity implements. It supplies the user, organization and session
     * service, and performs every navigation the rows trigger.
     */
    public interface SettingsListener {
        void openEditProfile(boolean isClickable);

        User getUser();

        Organization getOrganization();

        void openEditInterests();

        void openEditAdditionalInfo();

        void openWebPage(String url, String titleString);

        void showVersion();

        void openEditOtherDetails();

        void openEditOccupation();

        void openDownloads();

        void openNotificationSettings();

        void openEditExpertise();

        void openSwitchAccount();

        void onProfileUpdated();

        SessionManagerService getSessionManagerService();

        void onTouchSequenceComplete();

        void onThemeChanged();

    }

    public SettingsFragment() {
    }
    private User user;
    private Organization organization;

    /**
     * One settings row. The title is both the text shown and the key onOptionClick compares
     * against the localized labels. The value holds extra row data, such as the app version name
     * or a switch state as the text "true" or "false".
     */
    public class SettingMenuOption {

        public SettingMenuOption(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String title;
        public String value;
        /**
         * Set only for switch rows; onOptionSwitchChanged dispatches on this key instead of on the
         * title.
         */
        public String featureKey;
    }

    private List<SettingMenuOption> menuOptions;
    private List<SettingMenuOption> accountInfoOptions;
    private List<SettingMenuOption> profileInfoOptions;
    private List<SettingMenuOption> legalOptions;
    private List<SettingMenuOption> supportOptions;
    private List<SettingMenuOption> offlineOptions;
    /**
     * Computed in setupProfileInfoList only when those rows are added. Otherwise they stay null,
     * equalsIgnoreCase(null) returns false, and their branches never match.
     */
    private String editInterestsLabel, editExpertiseLabel;
    /**
     * Pressed-state flags for the two image views. Both must be true at once to complete the touch
     * sequence.
     */
    private boolean rectangle1Touched = false;
    private boolean rectangle2Touched = false;

    /**
     * Runs when the logout dialog is confirmed. It disables the logout button, shows loading,
     * stops audio playback and posts the session-expired event, then re-enables the button.
     */
    private LogoutDialogListener logoutDialogListener = new LogoutDialogListener() {
        @Override
        public void onLogoutClick(Dialog dialog) {
            setNotificationsEnabled(false); //disable button to prevent action
            showLoading();
            stopAudioService();
            logoutUser();
            setNotificationsEnabled(true); // re enable button
        }
    };

    /**
     * Shared by every settings list. onOptionClick compares the row title, ignoring case, against
     * each localized label in turn, and the first match wins, so two labels with equal text would
     * always resolve to the earlier branch.
     */
    public SettingsAdapter.OnItemClickListener itemClickListener = new SettingsAdapter.OnItemClickListener() {
        @Override
        public void onOptionClick(SettingMenuOption option) {
            // A null option becomes an empty title, so the comparisons below never dereference
            // null.
            String title = (option != null) ? option.title : "";
            if (title.equalsIgnoreCase(mMyDownloadLabel)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Download");
                }
                settingsListener.openDownloads();
            } else if (title.equalsIgnoreCase(mNotificationSettingStr)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Download");
                }
                settingsListener.openNotificationSettings();
            }else if (title.equalsIgnoreCase(mLabelReportAnIssue)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on report an Issue");
                }
                // Shows the report dialog with the organization id, falling back to organizationId
                // when the organization object is null. Choice 0 only dismisses; any other choice
                // dismisses and opens the diagnosis screen.
                DialogBuilderUtil.showReportIssueDialog(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            //open diagnosis UI
                            BaseNavigator.openDiagnosis(context);
                        }
                    }
                }, false, organization != null ? organization.id : organizationId);
            } else if (title.equalsIgnoreCase(switchAccountStr)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Switch Account");
                }
                settingsListener.openSwitchAccount();
            } else if (title.equalsIgnoreCase(mSettingsFeedbackAndSupport)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Feedback & Support");
                }
                // Nothing happens unless user, organization and its host name are all present.
                // Otherwise one of the domain checks picks between a browser page, the in-app
                // message composer, or an email.
                if (user != null && organization != null && organization.hostName != null) {
                    if (PresentationUtility.isDomainKindFOrG(organization.hostName)) {
                        BrowserNavigator.openBrowser(context, "https://customer-helpdesk.example/dwp/app/", null, false, user != null ? user.organizationId : 0);
                    } else if (PresentationUtility.isDomainKindAtoD("abg")) {
                        IntercomUtil.showMessageComposer();
                    } else if (PresentationUtility.isDomainKindH("abg") && PresentationUtility.isDomainKindAtoD(organization.hostName)) {
                        IntercomUtil.showMessageComposer();
                    } else {
                        // Prefers the organization's configured support email and falls back to
                        // the built-in address when privacy options or the email are missing. The
                        // body is built from the user's data.
                        String emailAddress = (organization.orgPrivacyOptions != null && organization.orgPrivacyOptions.supportEmail != null) ? organization.orgPrivacyOptions.supportEmail : "support@company.example";
                        String messageBody = PresentationUtility.buildSupportEmailBody(context, user);
                        PresentationUtility.shareToGmail(emailAddress, mSettingsFeedbackAndSupport, messageBody, context);
                    }
                }
            } else if (title.equalsIgnoreCase(mDarkModelLabel)) {
                // Dark mode is not toggled here; the host performs the theme change through
                // onThemeChanged.
                requestThemeChange();
            } else if (title.equalsIgnoreCase(mChooseLanguageLabel)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Choose Language");
                }
                showLanguageDialog();
            } else if (title.equalsIgnoreCase(mEditProfile)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Edit Profile");
                }
                settingsListener.openEditProfile(false);
            } else if (title.equalsIgnoreCase(editInterestsLabel)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Edit Interests");
                }
                settingsListener.openEditInterests();
            } else if (title.equalsIgnoreCase(mEditAdditionalInfo)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Additional Info");
                }
                settingsListener.openEditAdditionalInfo();
            } else if (title.equalsIgnoreCase(mEditOtherDetails)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Other Details");
                }
                settingsListener.openEditOtherDetails();
            } else if (title.equalsIgnoreCase(mEditOccupation)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Occupation");
                }
                settingsListener.openEditOccupation();
            } else if (title.equalsIgnoreCase(editExpertiseLabel)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Edit Expertise Topic");
                }
                settingsListener.openEditExpertise();
            } else if (title.equalsIgnoreCase(mChangePassword)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Edit Profile");
                }
                ProfileNavigator.openChangePassword(context);
            } else if (title.equalsIgnoreCase(mVersionLabel)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Version");
                }
                settingsListener.showVersion();
            } else if (title.equalsIgnoreCase(mTermsOfServiceLabel)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Terms of Service");
                }
                // Without a network a snack bar is shown instead of opening the page, tinted using
                // the user's organization id or 0.
                if (!EdDomainUtility.isNetworkAvailable(context)) {
                    SnackBarUtil.showNoInternetSnackBar
                            (mCoordinatorLayout, context, user != null ? user.organizationId : 0);
                } else {
                    // Uses the organization's own terms URL when configured, otherwise the default
                    // terms page, titled with the same label.
                    if (organization != null && organization.orgPrivacyOptions != null && organization.orgPrivacyOptions.orgTermsOfService != null) {
                        settingsListener.openWebPage
                                (organization.orgPrivacyOptions.orgTermsOfService, mTermsOfServiceLabel);
                    } else {
                        settingsListener.openWebPage
                                ("https://www.company.example/corp/terms-of-service/", mTermsOfServiceLabel);
                    }
                }
            } else if (title.equalsIgnoreCase(mPrivacyPolicyLabel)) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Clicked on Privacy Policy");
                }
                // Same offline check and organization-then-default URL choice as the terms row,
                // for the privacy policy.
                if (!EdDomainUtility.isNetworkAvailable(context)) {
                    SnackBarUtil.showNoInternetSnackBar
                            (mCoordinatorLayout, context, user != null ? user.organizationId : 0);
                } else {
                    if (organization != null && organization.orgPrivacyOptions != null && organization.orgPrivacyOptions.orgPrivacyPolicy != null) {
                        settingsListener.openWebPage
                                (organization.orgPrivacyOptions.orgPrivacyPolicy, mPrivacyPolicyLabel);
                    } else {
                        settingsListener.openWebPage
                                ("https://www.company.example/corp/privacy-policy/", mPrivacyPolicyLabel);
                    }
                }
            }
        }

        // Handles switch rows only. The feature flag is stored per user id, and 0 is used when
        // there is no user.
        @Override
        public void onOptionSwitchChanged(SettingMenuOption option) {
            int loggedInUserId = user != null ? user.id : 0;
            String featureKey = (option != null) ? option.featureKey : "";
            // Only the calendar and chat-bot keys are handled; any other key, including the empty
            // key from a null option, is ignored.
            if (featureKey.equalsIgnoreCase("settings_calendar_feature")) {
                PresentationUtility.toggleFeatureInSettings(context, "settings_calendar_feature", loggedInUserId);
            } else if (featureKey.equalsIgnoreCase("settings_alex_chat_bot_feature")) {
                PresentationUtility.toggleFeatureInSettings(context, "settings_alex_chat_bot_feature", loggedInUserId);
            }
        }
    };

    /**
     * Tracks whether the first image view is pressed. ACTION_DOWN sets the flag and checks whether
     * the other view is also held; ACTION_UP clears it.
     */
    private boolean onRectangle1Touch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rectangle1Touched = true;
                onBothRectanglesTouched();
                break;
            case MotionEvent.ACTION_UP:
                // performClick is called on release so that accessibility click handling still
                // runs for a listener that consumes every event.
                v.performClick();
                rectangle1Touched = false;
                break;
        }
        // Returning true consumes ACTION_DOWN, which is needed for the view to receive the later
        // ACTION_UP that clears the flag.
        return true;
    }

    /**
     * Opens the logout confirmation tinted with the organization's primary color, read for the
     * user's organization id or 0; confirming runs logoutDialogListener.
     */
    private void onLogoutClick(View v) {
        int organization = user != null ? user.organizationId : 0;
        DialogBuilderUtil.showLogoutDialog(context, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization)), logoutDialogListener);
    }

    /**
     * Must run after ButterKnife binding in onCreateView, because both image views are bound
     * fields.
     */
    private void setupTouchListeners() {
        mRectangle1.setOnTouchListener(this::onRectangle1Touch);

        // Mirrors onRectangle1Touch for the second view, with its own flag.
        mRectangle2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rectangle2Touched = true;
                        onBothRectanglesTouched();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        rectangle2Touched = false;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * For example, press view 1 (flag1 true, check fails), then press view 2 while still holding
     * (flag2 true, check passes): both flags reset and the host is told once. Releasing either
     * view later only clears an already cleared flag.
     */
    public void onBothRectanglesTouched() {
        if (rectangle1Touched && rectangle2Touched) {
            rectangle1Touched = false;
            rectangle2Touched = false;
            settingsListener.onTouchSequenceComplete();
        }
    }

    /**
     * Guarded here, unlike most listener calls, so a row click without a host listener does
     * nothing.
     */
    private void requestThemeChange() {
        if (settingsListener != null) {
            settingsListener.onThemeChanged();
        }

    }

    /**
     * Wires the legal and support lists built by buildMenuOptions, so it must run after those
     * lists exist. It keeps supportAdapter so the change-password row can be inserted later, and
     * attaches the logout click handler.
     */
    private void setupLegalAndSupportLists() {
        mLegalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SettingsAdapter legalListAdapter = new SettingsAdapter(context, legalOptions, user);
        mLegalRecyclerView.setAdapter(legalListAdapter);

        legalListAdapter.setItemClickListener(itemClickListener);
        mSupportRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        supportAdapter = new SettingsAdapter(context, supportOptions, user);
        mSupportRecyclerView.setAdapter(supportAdapter);
        supportAdapter.setItemClickListener(itemClickListener);

        mLogoutButton.setOnClickListener(this::onLogoutClick);
    }

    /**
     * Reads the stored change-password flag, which defaults to false until showOnBoardingData
     * saves a server value, and inserts the row into the support adapter when the flag is true.
     */
    private void addChangePasswordOption() {
        boolean canChangePassword = PreferenceUtil.getInstance(context).getBooleanWithDefault("show.change.password.flag", false);
        if (canChangePassword) {
            SettingMenuOption passwordOption = new SettingMenuOption(mChangePassword, "");
            if (supportAdapter != null) {
                supportAdapter.insertOption(passwordOption);
            }
        }
    }

    /**
     * Builds the account section with a single switch-account row; onActivityCreated calls it only
     * when that section is shown.
     */
    private void setupAccountInfoList() {
        accountInfoOptions = new ArrayList<>();
        SettingMenuOption switchAccountOption = new SettingMenuOption(switchAccountStr, "");
        accountInfoOptions.add(switchAccountOption);

        mAccountInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SettingsAdapter listAdapter = new SettingsAdapter(context, accountInfoOptions, user);
        mAccountInfoRecyclerView.setAdapter(listAdapter);
        listAdapter.setItemClickListener(itemClickListener);

    }

    /**
     * Shows the offline section with a downloads row only when a user exists and the
     * download-disabling feature is off for that user's organization; otherwise the header and
     * list are hidden.
     */
    private void setupOfflineList() {
        if (user != null && !PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content", user.organizationId)) {
            mOfflineHeader.setVisibility(View.VISIBLE);
            mOfflineRecyclerView.setVisibility(View.VISIBLE);
            mOfflineHeader.setText(mOfflineSettingsStr);
            offlineOptions = new ArrayList<>();
            SettingMenuOption downloadsOption = new SettingMenuOption(mMyDownloadLabel, "");
            offlineOptions.add(downloadsOption);

            mOfflineRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SettingsAdapter listAdapter = new SettingsAdapter(context, offlineOptions, user);
            mOfflineRecyclerView.setAdapter(listAdapter);
            listAdapter.setItemClickListener(itemClickListener);
        } else {
            mOfflineHeader.setVisibility(View.GONE);
            mOfflineRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Injected alongside the presenter in onActivityCreated.
     */
    @Inject
    public DownloadManagerService mDownloadManagerService;
    @BindString(R.string.course_download_view_title)
    public String mMyDownloadLabel;
    @BindString(R.string.notification_settings)
    public String mNotificationSettingStr;
    @BindString(R.string.offline_settings)
    public String mOfflineSettingsStr;
    @BindString(R.string.label_report_an_issue)
    public String mLabelReportAnIssue;

    /**
     * Edit Profile is always the first row. The other rows depend on tab visibility, partner
     * onboarding and onboarding options, and each added title becomes a dispatch key in
     * onOptionClick.
     */
    private void setupProfileInfoList() {
        profileInfoOptions = new ArrayList<>();
        SettingMenuOption editProfileOption = new SettingMenuOption(mEditProfile, "");
        profileInfoOptions.add(editProfileOption);

        if (CustomTabConfigUtil.isMeTabStatVisible(organization, "interest")) {
            String customInterestLabel = PresentationUtility.getCustomInterestLabel(context, organization, mStringLearningGoalsUpperCase);
            // mStringEdit is used as a format pattern whose placeholder receives the
            // organization-specific interest label. The result is stored so onOptionClick can
            // match it.
            editInterestsLabel = String.format(mStringEdit, customInterestLabel);
            SettingMenuOption editInterestsOption = new SettingMenuOption(editInterestsLabel, "");
            profileInfoOptions.add(editInterestsOption);
        }
        // The expertise row needs an organization, a visible expertise stat and a host name that
        // is not partner onboarding; only then is editExpertiseLabel set.
        if (organization != null &&
                CustomTabConfigUtil.isMeTabStatVisible(organization, "expertise") &&
                (organization.hostName != null && !PresentationUtility.isPartnerOnboarding(organization.hostName, organizationId, context))) {
            editExpertiseLabel = PresentationUtility.getExpertiseLabel(context, organization, mStringSkillsUpperCase);
            editExpertiseLabel = String.format(mStringEdit, editExpertiseLabel);
            SettingMenuOption editExpertiseOption = new SettingMenuOption(editExpertiseLabel, "");
            profileInfoOptions.add(editExpertiseOption);
        }
        // Each onboarding option counts as enabled when it is above 0. For example, addAddress 1
        // adds the additional-info row, and 0 omits it.
        if (organization != null && organization.onBoardingOptions != null && organization.onBoardingOptions.addAddress > 0) {
            SettingMenuOption editAdditionalInfoOption = new SettingMenuOption(mEditAdditionalInfo, "");
            profileInfoOptions.add(editAdditionalInfoOption);
        }

        if (organization != null && organization.onBoardingOptions != null && organization.onBoardingOptions.addAdditionalDetails > 0) {
            SettingMenuOption editOtherDetailsOption = new SettingMenuOption(mEditOtherDetails, "");
            profileInfoOptions.add(editOtherDetailsOption);
        }
        if (organization != null && organization.onBoardingOptions != null && organization.onBoardingOptions.addOccupation > 0) {
            SettingMenuOption editOccupationDetailsOption = new SettingMenuOption(mEditOccupation, "");
            profileInfoOptions.add(editOccupationDetailsOption);


        }
        mProfileInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        SettingsAdapter listAdapter = new SettingsAdapter(context, profileInfoOptions, user);
        mProfileInfoRecyclerView.setAdapter(listAdapter);
        listAdapter.setItemClickListener(itemClickListener);

    }

    /**
     * Runs after onCreate and onCreateView, so the user, organization and bound views are all
     * available here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before attachView, since mSettingsPresenter is null until the
        // component fills it.
        getComponent(SettingsComponent.class).inject(this);

        mSettingsPresenter.attachView(this);

        // The logout text uses the organization's primary color in light mode and plain white in
        // night mode.
        if (!ThemeHelper.isNightModeActive(context)) {
            mLogoutButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        } else {
            mLogoutButton.setTextColor(mColorWhite);
        }

        // The account section appears only under these domain checks and only when the user has no
        // related organizations; every other case hides both label and list.
        if (PresentationUtility.isDefaultDomainLabel() || PresentationUtility.isDomainKindH("abg")) {
            if (user != null && user.relatedOrgs != null) {
                mAccountInfoRecyclerView.setVisibility(View.GONE);
                mAccountInformationLabel.setVisibility(View.GONE);
            } else {
                mAccountInfoRecyclerView.setVisibility(View.VISIBLE);
                mAccountInformationLabel.setVisibility(View.VISIBLE);
                setupAccountInfoList();
            }
        } else {
            mAccountInfoRecyclerView.setVisibility(View.GONE);
            mAccountInformationLabel.setVisibility(View.GONE);

        }

        // buildMenuOptions must come before addChangePasswordOption, because it creates
        // supportAdapter; with no adapter the password row would be silently skipped.
        setupProfileInfoList();
        setupOfflineList();
        buildMenuOptions();

        // When online, the presenter fetches onboarding data and showOnBoardingData later adds the
        // password row with a fresh flag. When offline, the last stored flag is used at once.
        if (SystemUtil.hasInternetConnection(context)) {
            mSettingsPresenter.loadOnBoardingInitialData();
        } else {
            addChangePasswordOption();
        }

    }

    /**
     * Gathers the host's data before any view exists. All later setup reads user, organization and
     * organizationId as set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        if (context instanceof SettingsFragment.SettingsListener) {
            settingsListener = (SettingsFragment.SettingsListener) context;
        }

        if (settingsListener != null) {
            sessionManagerService = settingsListener.getSessionManagerService();
            this.user = settingsListener.getUser();
            this.organization = settingsListener.getOrganization();
        }
        // For example, a user with organizationId 42 gives 42, and a missing user gives 0.
        organizationId = (this.user != null) ? this.user.organizationId : 0;
        setOrganizationId(organizationId);

    }

    private Unbinder unbinder;

    /**
     * Binding must happen before setupTouchListeners and the edge-glow call, which both use bound
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupTouchListeners();
        // Tints the scroll view's overscroll glow with the organization's primary color.
        PresentationUtility.setEdgeGlowColor(mSettingsScrollView, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Disposes the presenter and then unbinds. After this the bound fields are cleared, which is
     * why callbacks such as onUserUpdated check views for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mSettingsPresenter != null) {
            mSettingsPresenter.dispose();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Clears both touch flags so a press left registered before the pause cannot combine with a
     * later touch.
     */
    @Override
    public void onResume() {
        super.onResume();
        rectangle1Touched = false;
        rectangle2Touched = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called with the result of a profile update. It first hides the language-change message and
     * brings the settings container back.
     */
    @Override
    public void onUserUpdated(User updatedUser) {

        if (mProggressLoadingMessageView != null && mSettingContainerLayout != null) {
            mProggressLoadingMessageView.setVisibility(View.GONE);
            mSettingContainerLayout.setVisibility(View.VISIBLE);
        }

        if (updatedUser != null) {

            // Only a profile carrying a language triggers the lookup. The listener is told about
            // any non-null updated user.
            if (updatedUser.profile != null && updatedUser.profile.language != null) {

                // Reuses the list parsed by showLanguageDialog. The first entry whose server code
                // matches has its profile copied into the user and saved, then the loop stops.
                for (LanguageListItemsEntity entity : languageList.languageListItemsEntities) {

                    if (entity.serverLanguageCode.equalsIgnoreCase(updatedUser.profile.language)) {
                        if (organization != null && organization.hostName != null) {
                            // For organizations whose host name passes this check, a channel id is
                            // also stored for the chosen language.
                            if (PresentationUtility.isDomainKindLowerM(organization.hostName)) {
                                DataUtils.
                                        saveChannelIdForLanguage(context, updatedUser.profile.language, languageList.languageListItemsEntities);
                            }
                        }
                        user.profile = updatedUser.profile;
                        UserData.
                                getInstance().updateLoggedInUser(sessionManagerService, user);
                        break;
                    }
                }

                // The language change is tracked after the loop whether or not an entry matched.
                CleverTapUtil.trackChangeLanguage(user, updatedUser.profile.language);

            }

            if (settingsListener != null) {
                settingsListener.onProfileUpdated();
            }
        }

    }

    /**
     * Presenter callback for the onboarding request. It stores whether the password can be changed
     * and then adds the row from the stored flag.
     */
    @Override
    public void showOnBoardingData(OnBoardingInitialData initialData) {
        try {
            if (initialData != null && initialData.user != null) {
                boolean canChangePassword = initialData.user.passwordChangeable;
                PresentationUtility.saveBooleanPref(context, "show.change.password.flag", canChangePassword);
            }
            // Runs even when no data or user came back, in which case the previously stored flag
            // decides. Any exception is only logged, and only when settings are loaded.
            addChangePasswordOption();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Sends a profile update that changes only the language. First name, last name and handle are
     * copied from the current user so the request carries them unchanged. Nothing is sent when
     * there is no user.
     */
    private void
    updateProfileLanguage(String languageCode) {

        if (user != null) {

            UpdateProfileParameters params = new UpdateProfileParameters();
            params.firstName = user.firstName;
            params.lastName = user.lastName;
            params.handle = user.handle;
            params.profileAttributes = new ProfileAttributes();
            params.profileAttributes.language = languageCode;
            mSettingsPresenter.updateProfile(user.id, user.organizationId, params);

        }

    }

    /**
     * Builds and shows a single-choice dialog of languages. It preselects the language stored in
     * preferences, which defaults to "en" when nothing is saved.
     */
    public void showLanguageDialog() {

        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        String language = preferenceUtil.getString("set.language", "en");

        int rawResource;

        // Organizations whose host name passes this check get a separate raw language list; all
        // others use the default list.
        if (organization != null && organization.hostName != null && PresentationUtility.isDomainKindLowerM(organization.hostName)) {
            rawResource = R.raw.hp_languages;
        } else {
            rawResource = R.raw.language_list;
        }

        // The parsed list is also kept in languageList for onUserUpdated. If parsing yields null,
        // no dialog is shown.
        languageList = DataUtils.parseDefaultLanguage(context, rawResource);

        languageNames = new ArrayList<>();
        int languageIndex = 0;

        if (languageList != null) {

            // languageIndex is taken before the name is added, so it equals that entry's position.
            // For example, codes [en, fr, de] with "fr" stored give index 1. If nothing matches,
            // the index stays 0.
            for (LanguageListItemsEntity entity : languageList.languageListItemsEntities) {

                if (language != null) {
                    if (language.equalsIgnoreCase(entity.serverLanguageCode)) {
                        // The adapter receives the matched display name in place of the code.
                        language = entity.name;
                        languageIndex = languageNames.size();
                    }
                }


                languageNames.add(entity.name);
            }

            LanguageListAdapter langListAdapter = new LanguageListAdapter
                    (context, languageNames, language, languageList.languageListItemsEntities, user);
            langListAdapter.setOnItemClickListener(languageClickListener);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            alertDialogBuilder.setTitle(mChooseLanguageLabel);
            // The dialog's own click listener is null; selections arrive through the adapter's
            // languageClickListener.
            alertDialogBuilder.setSingleChoiceItems(langListAdapter, languageIndex, null);
            languageDialog = alertDialogBuilder.create();

            if (languageDialog.getWindow() != null) {
                languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
            }

            languageDialog.setCanceledOnTouchOutside(true);
            languageDialog.show();
        }
    }

    /**
     * Handles a language pick. It saves the code, applies the locale, shows a progress message
     * naming the language, hides the settings container and sends the profile update.
     */
    public LanguageListAdapter.OnItemClickListener languageClickListener = new LanguageListAdapter.OnItemClickListener() {
        @Override
        public void onLanguageSelected(LanguageListItemsEntity language) {

            try {

                if (context != null) {

                    if (language != null) {

                        if (language.name != null && language.serverLanguageCode != null) {

                            // The locale is changed only while the progress and container views
                            // are bound; otherwise the pick is ignored apart from closing the
                            // dialog.
                            if (mProggressLoadingMessageView != null && mSettingContainerLayout != null) {

                                TranslationUtil.
                                        saveLanguage(context, language.serverLanguageCode);
                                TranslationUtil.
                                        applyAppLocale(context);

                                mProggressLoadingMessageView.setText(String.format(mChangedLanguageMessage, language.name));
                                mProggressLoadingMessageView.setVisibility(View.VISIBLE);
                                mSettingContainerLayout.setVisibility(View.GONE);

                                // The container stays hidden until onUserUpdated shows it again
                                // after the update returns.
                                updateProfileLanguage(language.serverLanguageCode);
                            }

                        }
                    }

                }

                // The dialog is dismissed whether or not the language was applied. Exceptions are
                // swallowed and logged only when settings are loaded.
                if (languageDialog != null && languageDialog.isShowing()) {
                    languageDialog.dismiss();
                }
            } catch (
                    Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception Caught in setLocale()");
                }
            }
        }
    };

    /**
     * Logs out by resetting per-user feature flags, using id 0 without a user, and posting a
     * SessionExpiredEvent with error code 3 on the default EventBus; its subscribers carry out the
     * actual logout.
     */
    public void logoutUser() {
        int userId = user != null ? user.id : 0;
        PresentationUtility.toggleFeaturesOnLogout(context, userId);
        SessionExpiredEvent event = new SessionExpiredEvent();
        event.errorCode = 3;
        EventBus.getDefault().post(event);
    }

    /**
     * Rebuilds the legal and support row lists and then wires them. Calling it again replaces both
     * lists and their adapters.
     */
    public void buildMenuOptions() {
        legalOptions = new ArrayList<>();

        // Terms of service appears only when the organization enables it. Privacy policy and
        // version are always added after it.
        if (organization != null && organization.isTermsOfServiceEnabled) {
            SettingMenuOption termsOfServiceOption = new SettingMenuOption(mTermsOfServiceLabel, "");
            legalOptions.add(termsOfServiceOption);
        }

        SettingMenuOption privacyOption = new SettingMenuOption(mPrivacyPolicyLabel, "");
        legalOptions.add(privacyOption);

        // The version row's value is the app version name, which the version branch of
        // onOptionClick does not use itself.
        SettingMenuOption versionOption = new SettingMenuOption(mVersionLabel, EdDomainUtility.getAppVersionName(getActivity()));
        legalOptions.add(versionOption);

        supportOptions = new ArrayList<>();

        SettingMenuOption supportOption = new SettingMenuOption(mSettingsFeedbackAndSupport, "");
        supportOptions.add(supportOption);

        SettingMenuOption darkModeOption = new SettingMenuOption(mDarkModelLabel, "");
        supportOptions.add(darkModeOption);

        int userId = user != null ? user.id : 0;

        SettingMenuOption languageOption = new SettingMenuOption(mChooseLanguageLabel, "");
        supportOptions.add(languageOption);

        // The chat-bot row is a switch. Its value is the stored feature state as "true" or
        // "false", and its featureKey routes changes to onOptionSwitchChanged.
        if (LaunchDarklyManager.isChatBotEnabled(context, user)) {
            SettingMenuOption alexChatBotFeatureOption = new SettingMenuOption(mAlexChatBotFeatureLabel, String.valueOf(PresentationUtility.isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", userId)));
            alexChatBotFeatureOption.featureKey = "settings_alex_chat_bot_feature";
            supportOptions.add(alexChatBotFeatureOption);
        }

        // notification setting
        if (user != null && OrganizationUtil.isNotificationSettingsAllowed(organization)) {
            SettingMenuOption prompterAddOnFeatureOption = new SettingMenuOption(mNotificationSettingStr, "");
            supportOptions.add(prompterAddOnFeatureOption);
        }
        // mobile application Diagnosis option
        if (LaunchDarklyManager.isMobileApplicationDiagnosisFeatureEnabled(context, user)) {
            SettingMenuOption diagnoseFeatureOption = new SettingMenuOption(mLabelReportAnIssue, "");
            supportOptions.add(diagnoseFeatureOption);
        }
        // Run last so the adapters receive the completed lists.
        setupLegalAndSupportLists();
    }

    /**
     * Stops the audio player service only when it is already running, so logout does not start or
     * touch an idle service.
     */
    private void stopAudioService() {
        if (SystemUtil.isServiceRunning(context, AudioPlayerService.class)) {
            Intent audioServiceIntent = new Intent(context, AudioPlayerService.class);
            context.stopService(audioServiceIntent);
        }
    }
}
