/*
 * Fills a settings fragment's view fields by id after the parent binding has bound its own fields.
 * It then copies one color and many string resources from the source view's context into the
 * fragment. These values are resolved once here, so they keep the text of the locale that was
 * active at bind time. unbind clears only the view fields and leaves the color and strings set,
 * then runs the parent's unbind. The constructor must run before unbind, and unbind works only
 * once.
 */
package com.galvatro.feature.settings.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SettingsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as cleared.
   */
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    // The parent binds its own fields first, so its lookup errors surface before any of these.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when an id is missing or has a different view
    // type. The quoted field name appears in that message, so one bad id stops binding.
    target.mSettingContainerLayout = Utils.findRequiredViewAsType(source, R.id.settings_container, "field 'mSettingContainerLayout'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.settings_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSettingsScrollView = Utils.findRequiredViewAsType(source, R.id.settings_scroll_view, "field 'mSettingsScrollView'", ScrollView.class);
    target.mAccountInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_info_list, "field 'mAccountInfoRecyclerView'", RecyclerView.class);
    target.mAccountInformationLabel = Utils.findRequiredViewAsType(source, R.id.account_information, "field 'mAccountInformationLabel'", AppCompatTextView.class);
    target.mProfileInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_info_list, "field 'mProfileInfoRecyclerView'", RecyclerView.class);
    target.mLegalRecyclerView = Utils.findRequiredViewAsType(source, R.id.legal_options_list, "field 'mLegalRecyclerView'", RecyclerView.class);
    target.mSupportRecyclerView = Utils.findRequiredViewAsType(source, R.id.support_options_list, "field 'mSupportRecyclerView'", RecyclerView.class);
    target.mOfflineRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_option_list, "field 'mOfflineRecyclerView'", RecyclerView.class);
    target.mOfflineHeader = Utils.findRequiredViewAsType(source, R.id.offline_header, "field 'mOfflineHeader'", AppCompatTextView.class);
    target.mSupportHeader = Utils.findRequiredViewAsType(source, R.id.support_header, "field 'mSupportHeader'", AppCompatTextView.class);
    target.mLogoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'mLogoutButton'", AppCompatButton.class);
    target.mRectangle1 = Utils.findRequiredViewAsType(source, R.id.rectangle_1, "field 'mRectangle1'", AppCompatImageView.class);
    target.mRectangle2 = Utils.findRequiredViewAsType(source, R.id.rectangle_2, "field 'mRectangle2'", AppCompatImageView.class);
    target.mProggressLoadingMessageView = Utils.findRequiredViewAsType(source, R.id.progress_loading_message, "field 'mProggressLoadingMessageView'", AppCompatTextView.class);

    // Resources come from the source view's context, so its configuration decides the locale and
    // theme of every value read below.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not a resource id.
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // Each string is copied once. A later language change is not reflected in these fields until
    // the fragment is bound again.
    target.mTermsOfServiceLabel = res.getString(R.string.settings_terms_of_service);
    target.mPrivacyPolicyLabel = res.getString(R.string.settings_privacy_policy);
    target.mSettingsFeedbackAndSupport = res.getString(R.string.settings_feedback_and_support);
    target.mDarkModelLabel = res.getString(R.string.dark_mode_label);
    target.switchAccountStr = res.getString(R.string.people_organizationswitcher_title);
    target.mVersionLabel = res.getString(R.string.settings_Version);
    target.mPrompterLabel = res.getString(R.string.setting_tele_prompter);
    target.mChooseLanguageLabel = res.getString(R.string.setting_support_choose_language);
    target.mEditProfile = res.getString(R.string.setting_support_edit_profile);
    target.mStringEdit = res.getString(R.string.onBoarding_v2_edit);
    target.mStringLearningGoalsUpperCase = res.getString(R.string.onBoarding_v2_learning_goals_upper_case);
    target.mStringSkillsUpperCase = res.getString(R.string.onBoarding_v2_skills_upper_case);
    target.mEditAdditionalInfo = res.getString(R.string.setting_support_edit_additional_info);
    target.mEditOtherDetails = res.getString(R.string.setting_support_edit_other_details);
    target.mEditOccupation = res.getString(R.string.setting_support_edit_occupation);
    target.mChangePassword = res.getString(R.string.setting_support_change_password);
    target.mCalendarFeatureLabel = res.getString(R.string.settings_calendar_feature_label);
    target.mAlexChatBotFeatureLabel = res.getString(R.string.settings_alex_chat_bot_feature_label);
    target.mMyDownloadLabel = res.getString(R.string.course_download_view_title);
    target.mNotificationSettingStr = res.getString(R.string.notification_settings);
    target.mOfflineSettingsStr = res.getString(R.string.offline_settings);
    target.mChangedLanguageMessage = res.getString(R.string.changed_language_message);
    target.mLogoutString = res.getString(R.string.settings_logout);
    target.mLogoutMsgString = res.getString(R.string.home_logout_message);
    target.mCancelString = res.getString(R.string.cancel);
    target.mLabelReportAnIssue = res.getString(R.string.label_report_an_issue);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind fails here, before any field is cleared or the parent is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared. The color and string fields keep their values after
    // unbind.
    target.mSettingContainerLayout = null;
    target.mCoordinatorLayout = null;
    target.mSettingsScrollView = null;
    target.mAccountInfoRecyclerView = null;
    target.mAccountInformationLabel = null;
    target.mProfileInfoRecyclerView = null;
    target.mLegalRecyclerView = null;
    target.mSupportRecyclerView = null;
    target.mOfflineRecyclerView = null;
    target.mOfflineHeader = null;
    target.mSupportHeader = null;
    target.mLogoutButton = null;
    target.mRectangle1 = null;
    target.mRectangle2 = null;
    target.mProggressLoadingMessageView = null;

    // The parent's unbind runs last and clears the fields that the parent's constructor bound.
    super.unbind();
  }
}
