/*
 * Binds the card-creation settings screen's views, listeners and resource values onto a
 * CardCreationSettingActivity, then undoes the view and listener parts on request. The constructor
 * looks up each required view by id under a root view and writes it into a field of the activity.
 * It attaches checked-change or debounced click listeners that forward straight to the activity's
 * handler methods. It then copies colors, drawables, strings, string arrays and an integer from
 * resources into more activity fields. The views that carry listeners are also kept in private
 * fields here, so that unbind() can detach their listeners and drop every view reference in one
 * pass. unbind() can succeed only once.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Implements the library's Unbinder contract: one instance per binding, with unbind() as the
 * single way back out. After unbind() returns, this object holds no references and cannot be
 * reused.
 */
public class CardCreationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind(), so a null value here means the
   * binding is already cleared and any further unbind() call throws.
   */
  private CardCreationSettingActivity target;

  /**
   * Raw references to every view that received a listener, kept so unbind() can remove those
   * listeners. They stay typed as View because only setOnClickListener or a CompoundButton cast is
   * needed later.
   */
  private View privateContentSwitchView;
  private View allowRetrySwitchView;
  private View cardLevelClearView;
  private View addSkillSelectView;
  private View addSkillClearView;
  private View languageSelectionView;
  private View cardTypeSelectView;
  private View cardTypeLabelView;
  private View chooseProviderImageView;
  private View restrictIndividualSelectView;
  private View restrictGroupSelectView;
  private View restrictIndividualClearView;
  private View restrictGroupClearView;
  private View pricingSelectView;
  private View currencySelectView;
  private View addCollaboratorSelectView;
  private View addCollaboratorClearView;
  /**
   * This field and the two below have no matching field on the activity. The views exist only as
   * listener hosts, so this class is the only holder of their references.
   */
  private View cardTypeImageView;
  private View providerLogoRemoveView;
  private View pricingTextView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the window, including the
   * toolbar, can be found. The activity must already have its content view set, or the first
   * required lookup fails.
   */
  @UiThread
  public CardCreationSettingActivity_ViewBinding(CardCreationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCreationSettingActivity_ViewBinding(CardCreationSettingActivity target, View source) {
    // The anonymous listeners below capture the constructor parameter target, not this field.
    // Nulling the field in unbind() therefore does not silence them, which is why unbind() removes
    // each listener explicitly.
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener; its value is
    // copied into a dedicated field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not the given class. The quoted description is used only in that error message.
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.main_container_view, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mSettingCardLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.card_setting_level_radio_group, "field 'mSettingCardLevelRadioGroup'", RadioGroup.class);
    target.mCardLevelBeginnerRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_level_beginner_radio_btn, "field 'mCardLevelBeginnerRadioBtn'", RadioButton.class);
    target.mCardLevelIntermediateRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_level_intermediate_radio_btn, "field 'mCardLevelIntermediateRadioBtn'", RadioButton.class);
    target.mCardLevelAdvancedRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_level_advanced_radio_btn, "field 'mCardLevelAdvancedRadioBtn'", RadioButton.class);
    target.mSettingCardPrivateContentLockImageView = Utils.findRequiredViewAsType(source, R.id.card_setting_lock_image_view, "field 'mSettingCardPrivateContentLockImageView'", AppCompatImageView.class);
    target.mSettingCardPrivateContentLabelTv = Utils.findRequiredViewAsType(source, R.id.card_setting_private_content_label, "field 'mSettingCardPrivateContentLabelTv'", AppCompatTextView.class);
    target.mQuizRetryImageView = Utils.findRequiredViewAsType(source, R.id.card_setting_quiz_retry_icon_view, "field 'mQuizRetryImageView'", AppCompatImageView.class);
    target.mSettingAllowRetryLabelTV = Utils.findRequiredViewAsType(source, R.id.card_setting_allow_retry_label_view, "field 'mSettingAllowRetryLabelTV'", AppCompatTextView.class);
    // Split into find then cast so the uncast view can be kept for the listener and for unbind().
    // The description names both the field and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.card_setting_private_content_switch, "field 'mSettingCardPrivateContentSwitch' and method 'onCheckedItemListener'");
    target.mSettingCardPrivateContentSwitch = Utils.castView(view, R.id.card_setting_private_content_switch, "field 'mSettingCardPrivateContentSwitch'", SwitchCompat.class);
    privateContentSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedItemListener(button, checked);
      }
    });
    // Bound as the framework Switch, while the private-content switch is a SwitchCompat. Both
    // extend CompoundButton, so the same listener type and the same cast in unbind() work for
    // each.
    view = Utils.findRequiredView(source, R.id.card_setting_allow_retry_switch_view, "field 'mSettingCardAllowRetryQuizSwitch' and method 'onCheckedItemListener'");
    target.mSettingCardAllowRetryQuizSwitch = Utils.castView(view, R.id.card_setting_allow_retry_switch_view, "field 'mSettingCardAllowRetryQuizSwitch'", Switch.class);
    allowRetrySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedItemListener(button, checked);
      }
    });
    target.mCardLevelMainLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cardLevelMainLayout, "field 'mCardLevelMainLayout'", ConstraintLayout.class);
    // The clear control for the card level. Its handler receives the clicked view; the level radio
    // group and buttons above are bound without listeners of their own.
    view = Utils.findRequiredView(source, R.id.card_level_clear_textView, "field 'mCardLevelClearTextView' and method 'clearCardLevelClick'");
    target.mCardLevelClearTextView = Utils.castView(view, R.id.card_level_clear_textView, "field 'mCardLevelClearTextView'", AppCompatTextView.class);
    cardLevelClearView = view;
    // DebouncingOnClickListener drops a click when another debounced click was accepted and the
    // main thread has not yet run its re-enable post. This guard is shared across all such
    // listeners, so two different controls tapped in the same frame produce one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCardLevelClick(v);
      }
    });
    // Radio groups and buttons for mark-as-complete are bound without listeners; any reaction to
    // their selection is not wired here.
    target.mSettingCardMarkAsCompleteOptionRadioGroup = Utils.findRequiredViewAsType(source, R.id.card_setting_mark_as_complete_radio_group, "field 'mSettingCardMarkAsCompleteOptionRadioGroup'", RadioGroup.class);
    target.mMarkAsCompleteManuallyRadioBtn = Utils.findRequiredViewAsType(source, R.id.mark_as_complete_manually_radio_btn, "field 'mMarkAsCompleteManuallyRadioBtn'", RadioButton.class);
    target.mMarkAsCompleteAutomaticallyRadioBtn = Utils.findRequiredViewAsType(source, R.id.mark_as_complete_automatically_radio_btn, "field 'mMarkAsCompleteAutomaticallyRadioBtn'", RadioButton.class);
    target.mCardSettingSetLevelTV = Utils.findRequiredViewAsType(source, R.id.card_setting_set_level_textView, "field 'mCardSettingSetLevelTV'", AppCompatTextView.class);
    target.mCardSettingTagsTV = Utils.findRequiredViewAsType(source, R.id.card_setting_tags_textView, "field 'mCardSettingTagsTV'", AppCompatTextView.class);
    target.mSettingCardSetDurationPlaceHolderTV = Utils.findRequiredViewAsType(source, R.id.card_setting_advanced_duration_text_view, "field 'mSettingCardSetDurationPlaceHolderTV'", AppCompatTextView.class);
    target.mCardSettingAddSkillLayout = Utils.findRequiredViewAsType(source, R.id.card_setting_add_skill_layout, "field 'mCardSettingAddSkillLayout'", ConstraintLayout.class);
    target.mCardSettingAddSkillTextView = Utils.findRequiredViewAsType(source, R.id.card_setting_add_skill_text_view, "field 'mCardSettingAddSkillTextView'", AppCompatTextView.class);
    // Select and clear controls for skills. Both handlers take no arguments, so they cannot see
    // which view fired.
    view = Utils.findRequiredView(source, R.id.card_setting_add_skill_select_text_view, "field 'mCardSettingAddSkillSelectTextView' and method 'onAddSkillClick'");
    target.mCardSettingAddSkillSelectTextView = Utils.castView(view, R.id.card_setting_add_skill_select_text_view, "field 'mCardSettingAddSkillSelectTextView'", AppCompatTextView.class);
    addSkillSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSkillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_setting_add_skill_clear_selection, "field 'mCardSettingAddSkillClearSelection' and method 'onClearAddSkillSelection'");
    target.mCardSettingAddSkillClearSelection = Utils.castView(view, R.id.card_setting_add_skill_clear_selection, "field 'mCardSettingAddSkillClearSelection'", AppCompatImageView.class);
    addSkillClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearAddSkillSelection();
      }
    });
    // The hour and minute edit texts and the colon between them are bound without listeners, so
    // this class attaches no input handling for duration.
    target.mDurationMinuteEditText = Utils.findRequiredViewAsType(source, R.id.et_cardSetting_minute, "field 'mDurationMinuteEditText'", AppCompatEditText.class);
    target.mDurationColonTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardSetting_colon, "field 'mDurationColonTextView'", AppCompatTextView.class);
    target.mDurationHourEditText = Utils.findRequiredViewAsType(source, R.id.et_cardSetting_hour, "field 'mDurationHourEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.card_setting_language_selection_view, "field 'mSettingLanguageSelectionView' and method 'selectLanguage'");
    target.mSettingLanguageSelectionView = Utils.castView(view, R.id.card_setting_language_selection_view, "field 'mSettingLanguageSelectionView'", AppCompatTextView.class);
    languageSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLanguage(v);
      }
    });
    // The card-type select text, its placeholder label and the card-type image all route to
    // setCardTypeItemClick. The passed view is the only way the handler can tell which one was
    // tapped.
    view = Utils.findRequiredView(source, R.id.card_setting_advanced_card_type_select_text_view, "field 'mSettingCardSelectCardTypeTextView' and method 'setCardTypeItemClick'");
    target.mSettingCardSelectCardTypeTextView = Utils.castView(view, R.id.card_setting_advanced_card_type_select_text_view, "field 'mSettingCardSelectCardTypeTextView'", AppCompatTextView.class);
    cardTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCardTypeItemClick(v);
      }
    });
    // A second entry point to the same card-type handler as the select text above. Removing either
    // binding leaves the other tap target working.
    view = Utils.findRequiredView(source, R.id.card_setting_advanced_card_type_text_view, "field 'mSettingCardLabelPlaceHolderTV' and method 'setCardTypeItemClick'");
    target.mSettingCardLabelPlaceHolderTV = Utils.castView(view, R.id.card_setting_advanced_card_type_text_view, "field 'mSettingCardLabelPlaceHolderTV'", AppCompatTextView.class);
    cardTypeLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCardTypeItemClick(v);
      }
    });
    // The tags auto-complete field is bound plainly; no adapter or listener is attached by this
    // class.
    target.mCardSettingAddTagsAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.card_setting_add_tags_auto_complete_textview, "field 'mCardSettingAddTagsAutoCompleteView'", AppCompatAutoCompleteTextView.class);
    target.mProviderLogoImageView = Utils.findRequiredViewAsType(source, R.id.card_setting_provider_selected_image_iv, "field 'mProviderLogoImageView'", AppCompatImageView.class);
    // Upload button for the provider image, and the image view above that displays the chosen
    // logo. The matching remove control is bound near the end without a field.
    view = Utils.findRequiredView(source, R.id.card_setting_provider_choose_image_btn, "field 'mChooseProviderImageBtn' and method 'clickOnUploadProviderImage'");
    target.mChooseProviderImageBtn = Utils.castView(view, R.id.card_setting_provider_choose_image_btn, "field 'mChooseProviderImageBtn'", AppCompatButton.class);
    chooseProviderImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnUploadProviderImage();
      }
    });
    target.mCardSettingProviderViewCL = Utils.findRequiredViewAsType(source, R.id.provider_view_main_container_cl, "field 'mCardSettingProviderViewCL'", ConstraintLayout.class);
    target.mProviderNameEditText = Utils.findRequiredViewAsType(source, R.id.card_setting_provider_name_text_view, "field 'mProviderNameEditText'", AppCompatEditText.class);
    target.mCardSettingLanguageGroupView = Utils.findRequiredViewAsType(source, R.id.card_language_group_view, "field 'mCardSettingLanguageGroupView'", ConstraintLayout.class);
    // Several of these are ConstraintLayout Group helpers. Setting a Group's visibility applies it
    // to every view the Group references, so showing or hiding a section goes through these fields
    // rather than through each child.
    target.mCardSettingProviderContainerView = Utils.findRequiredViewAsType(source, R.id.card_provider_group_view, "field 'mCardSettingProviderContainerView'", Group.class);
    target.mCardSettingMarkAsCompleteGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_mark_as_complete_group_view, "field 'mCardSettingMarkAsCompleteGroupView'", Group.class);
    target.mCardSettingAllowRetryGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_allow_retry_group_view, "field 'mCardSettingAllowRetryGroupView'", Group.class);
    target.mCardTypeGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_card_type_group_view, "field 'mCardTypeGroupView'", ConstraintLayout.class);
    target.mPrivateContentGroupView = Utils.findRequiredViewAsType(source, R.id.card_setting_private_content_group_view, "field 'mPrivateContentGroupView'", Group.class);
    target.mCardSettingSetLevel = Utils.findRequiredViewAsType(source, R.id.card_setting_set_level_container, "field 'mCardSettingSetLevel'", Group.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGroupRestrictTo = Utils.findRequiredViewAsType(source, R.id.group_restrict_to, "field 'mGroupRestrictTo'", Group.class);
    target.mTvRestrictToSubText = Utils.findRequiredViewAsType(source, R.id.tv_card_setting_restrict_to_sub_text, "field 'mTvRestrictToSubText'", AppCompatTextView.class);
    // Restriction targets use four controls: a select and a clear control for individuals, and the
    // same pair for groups. Each forwards to its own no-argument handler.
    view = Utils.findRequiredView(source, R.id.tv_restrict_individual_select, "field 'mTvSelectRestrictedIndividual' and method 'onRestrictIndividualsClick'");
    target.mTvSelectRestrictedIndividual = Utils.castView(view, R.id.tv_restrict_individual_select, "field 'mTvSelectRestrictedIndividual'", AppCompatTextView.class);
    restrictIndividualSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestrictIndividualsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restrict_group_select, "field 'mTvSelectRestrictedGroup' and method 'onRestrictGroupsClick'");
    target.mTvSelectRestrictedGroup = Utils.castView(view, R.id.tv_restrict_group_select, "field 'mTvSelectRestrictedGroup'", AppCompatTextView.class);
    restrictGroupSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestrictGroupsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_restrict_individual_clear_selection, "field 'mIvClearRestrictedIndividual' and method 'onClearRestrictIndividual'");
    target.mIvClearRestrictedIndividual = Utils.castView(view, R.id.iv_restrict_individual_clear_selection, "field 'mIvClearRestrictedIndividual'", AppCompatImageView.class);
    restrictIndividualClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearRestrictIndividual();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_restrict_group_clear_selection, "field 'mIvClearRestrictedGroup' and method 'onClearRestrictGroupClick'");
    target.mIvClearRestrictedGroup = Utils.castView(view, R.id.iv_restrict_group_clear_selection, "field 'mIvClearRestrictedGroup'", AppCompatImageView.class);
    restrictGroupClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearRestrictGroupClick();
      }
    });
    // Outer container for the whole restrict-to block, separate from mGroupRestrictTo, which is a
    // Group over individual views.
    target.mClRestrictToFullContainer = Utils.findRequiredViewAsType(source, R.id.cl_restrict_to_wrapper, "field 'mClRestrictToFullContainer'", ConstraintLayout.class);
    target.mCardSettingDurationGroupContainer = Utils.findRequiredViewAsType(source, R.id.card_setting_duration_container, "field 'mCardSettingDurationGroupContainer'", Group.class);
    // Pricing selection has two tap targets, this select text and the pricing label bound near the
    // end. Both call setCardPricingItemClick with the tapped view.
    view = Utils.findRequiredView(source, R.id.card_setting_pricing_select_text_view, "field 'mCardSettingPricingSelectTextView' and method 'setCardPricingItemClick'");
    target.mCardSettingPricingSelectTextView = Utils.castView(view, R.id.card_setting_pricing_select_text_view, "field 'mCardSettingPricingSelectTextView'", AppCompatTextView.class);
    pricingSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCardPricingItemClick(v);
      }
    });
    target.mPricingContainerView = Utils.findRequiredViewAsType(source, R.id.pricing_container, "field 'mPricingContainerView'", ConstraintLayout.class);
    // Currency selection calls priceTypeSelectionClick, which also takes the view. The three price
    // label views bound below have no listeners.
    view = Utils.findRequiredView(source, R.id.card_setting_currency_select_text_view, "field 'mCurrencyTypeSelectionTextView' and method 'priceTypeSelectionClick'");
    target.mCurrencyTypeSelectionTextView = Utils.castView(view, R.id.card_setting_currency_select_text_view, "field 'mCurrencyTypeSelectionTextView'", AppCompatTextView.class);
    currencySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.priceTypeSelectionClick(v);
      }
    });
    target.mCardSettingCurrencySelectionGroupContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cardSetting_currencyAmountView, "field 'mCardSettingCurrencySelectionGroupContainer'", ConstraintLayout.class);
    target.mUSDPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardSetting_usdTypeAmount, "field 'mUSDPriceLabelTextView'", AppCompatTextView.class);
    target.mINRPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardSetting_inrTypeAmount, "field 'mINRPriceLabelTextView'", AppCompatTextView.class);
    target.mSkillCoinPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardSetting_skillCoinTypeAmount, "field 'mSkillCoinPriceLabelTextView'", AppCompatTextView.class);
    // The nested scroll view wraps the settings form; it is bound only as a field.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_cardCreateSetting, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mClAddCollaboratorContainer = Utils.findRequiredViewAsType(source, R.id.card_setting_add_collaborator_group_view, "field 'mClAddCollaboratorContainer'", ConstraintLayout.class);
    // Bound as the plain TextView type rather than an AppCompat subtype; this works as long as the
    // layout's view extends TextView.
    view = Utils.findRequiredView(source, R.id.card_setting_add_collaborator_select_text_view, "field 'mTvSelectCollaborators' and method 'onAddCollaboratorClick'");
    target.mTvSelectCollaborators = Utils.castView(view, R.id.card_setting_add_collaborator_select_text_view, "field 'mTvSelectCollaborators'", TextView.class);
    addCollaboratorSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCollaboratorClick();
      }
    });
    // Clear control for collaborators, the counterpart to the select text above.
    view = Utils.findRequiredView(source, R.id.card_setting_add_collaborator_clear_selection, "field 'mIvClearCollaboratorsSelection' and method 'onClearCollaboratorsSelection'");
    target.mIvClearCollaboratorsSelection = Utils.castView(view, R.id.card_setting_add_collaborator_clear_selection, "field 'mIvClearCollaboratorsSelection'", AppCompatImageView.class);
    addCollaboratorClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCollaboratorsSelection();
      }
    });
    // Listener-only binding: no activity field receives this view. The description therefore names
    // just the method, and a missing id is reported against setCardTypeItemClick.
    view = Utils.findRequiredView(source, R.id.card_setting_advanced_card_type_image_view, "method 'setCardTypeItemClick'");
    cardTypeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCardTypeItemClick(v);
      }
    });
    // Listener-only remove control for the provider logo; clickOnRemoveProviderLogo takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.card_setting_provider_logo_remove_iv, "method 'clickOnRemoveProviderLogo'");
    providerLogoRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnRemoveProviderLogo();
      }
    });
    // Second pricing tap target, sharing setCardPricingItemClick with the pricing select text.
    view = Utils.findRequiredView(source, R.id.card_setting_pricing_text_view, "method 'setCardPricingItemClick'");
    pricingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCardPricingItemClick(v);
      }
    });

    // Resources are resolved through the root view's context. With the one-argument constructor
    // that is the decor view's context, which follows the activity's configuration. Values are
    // read once, at bind time, and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both arrays keep the order given in resources, so any index the activity uses into them
    // depends on that resource order.
    target.mPricingList = res.getStringArray(R.array.pricing_list);
    target.mCurrencyList = res.getStringArray(R.array.currency_list);
    // ContextCompat.getColor returns a resolved ARGB int. mPrimaryTextColor and mPrimaryBlackColor
    // read the same color resource, as do mSecondaryTextColor and mTextSecondaryColor, so each
    // pair always holds equal values.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mSecondaryTextColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mRedColor = ContextCompat.getColor(context, R.color.accentColor);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Paired lock and unlock, and retry on and off drawables, one for each state of the two
    // switches bound above.
    target.mPrivateContentUnlockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_setting_private_content_unlock);
    target.mPrivateContentLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_setting_private_content_lock);
    target.mQuizRetryOnDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_retry_on);
    target.mQuizRetryOffDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_retry_off);
    // Background drawables that are only stored here; this class never applies them to any view.
    target.mChooseImageDrawable = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCornerRectangleDrawable = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target.mDefaultSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    // Read as a plain int from an integer resource.
    target.mInteger10 = res.getInteger(R.integer.integer_10);
    // Labels and messages are resolved once into plain Strings. A later locale change does not
    // update them unless the binding is rebuilt.
    target.mSetLevelStr = res.getString(R.string.set_level);
    target.mAddTagsLabel = res.getString(R.string.add_tags_label);
    target.mSettingLabel = res.getString(R.string.settings_title);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    // mSelectLabel here and mSelectText below read the same string resource, so they always hold
    // the same text.
    target.mSelectLabel = res.getString(R.string.select_text);
    target.mPrivateContentLabel = res.getString(R.string.private_content);
    target.mAllowRetryLabel = res.getString(R.string.allow_retry_label);
    target.mAdvancedSettingLabel = res.getString(R.string.advanced_setting_label);
    // Validation message text is only stored here; this class checks no fields itself.
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mBeginnerLabel = res.getString(R.string.beginner_radio_text);
    target.mIntermediateLabel = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedLabel = res.getString(R.string.advanced_radio_text);
    target.mManuallyLabel = res.getString(R.string.manually_label);
    target.mAutomaticallyLabel = res.getString(R.string.automatically_label);
    target.mDoneLabel = res.getString(R.string.done);
    target.mChooseLanguageLabel = res.getString(R.string.setting_support_choose_language);
    // Individual and group labels come from the user-assign dialog strings, shared with another
    // screen's resources.
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mSelectText = res.getString(R.string.select_text);
    target.mAddText = res.getString(R.string.add);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    // Permission-denial texts are split into a general message, camera and external-storage
    // variants, and Cancel and Grant button labels.
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    // Alert text for an oversized upload image; the size limit itself is not defined in this
    // class.
    target.mUploadImageSizeAlert = res.getString(R.string.maximum_image_size_crossed_message);
    target.mPricingLabel = res.getString(R.string.pricing_label);
    target.mCurrencyLabel = res.getString(R.string.currency_label);
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mSetDurationLabel = res.getString(R.string.set_duration_label);
    // Pricing-entry error texts cover three cases: an amount over the limit, a missing currency,
    // and a missing amount.
    target.mMaxLimitAmountSelectionErrorMsg = res.getString(R.string.amount_should_less_than_error_label);
    target.mCurrencySelectionErrorMsg = res.getString(R.string.select_currency_type_label);
    target.mAmountSelectionErrorMsg = res.getString(R.string.enter_amount_and_press_add);
    // Low-storage texts and an OK label, stored with the other dialog strings.
    target.mLowStorageText = res.getString(R.string.low_storage_text);
    target.mLowStorageLiveStreamDialogBody = res.getString(R.string.low_storage_live_stream_dialog_body);
    target.mOKString = res.getString(R.string.ok);
    target.mAddCollaboratorsLabel = res.getString(R.string.add_collaborators_label);
    target.mDurationErrorMessage = res.getString(R.string.duration_error_message);
    target.mAlertTitle = res.getString(R.string.alert);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCreationSettingActivity target = this.target;
    // A second call finds the field already null and throws. A caller that may unbind twice has to
    // guard the call itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, this binding counts as
    // unbound.
    this.target = null;

    // Only view fields are nulled on the activity. The colors, drawables, strings, arrays and
    // integer copied from resources stay set after unbind().
    target.mMainContainerView = null;
    target.mSettingCardLevelRadioGroup = null;
    target.mCardLevelBeginnerRadioBtn = null;
    target.mCardLevelIntermediateRadioBtn = null;
    target.mCardLevelAdvancedRadioBtn = null;
    target.mSettingCardPrivateContentLockImageView = null;
    target.mSettingCardPrivateContentLabelTv = null;
    target.mQuizRetryImageView = null;
    target.mSettingAllowRetryLabelTV = null;
    target.mSettingCardPrivateContentSwitch = null;
    target.mSettingCardAllowRetryQuizSwitch = null;
    target.mCardLevelMainLayout = null;
    target.mCardLevelClearTextView = null;
    target.mSettingCardMarkAsCompleteOptionRadioGroup = null;
    target.mMarkAsCompleteManuallyRadioBtn = null;
    target.mMarkAsCompleteAutomaticallyRadioBtn = null;
    target.mCardSettingSetLevelTV = null;
    target.mCardSettingTagsTV = null;
    target.mSettingCardSetDurationPlaceHolderTV = null;
    target.mCardSettingAddSkillLayout = null;
    target.mCardSettingAddSkillTextView = null;
    target.mCardSettingAddSkillSelectTextView = null;
    target.mCardSettingAddSkillClearSelection = null;
    target.mDurationMinuteEditText = null;
    target.mDurationColonTextView = null;
    target.mDurationHourEditText = null;
    target.mSettingLanguageSelectionView = null;
    target.mSettingCardSelectCardTypeTextView = null;
    target.mSettingCardLabelPlaceHolderTV = null;
    target.mCardSettingAddTagsAutoCompleteView = null;
    target.mProviderLogoImageView = null;
    target.mChooseProviderImageBtn = null;
    target.mCardSettingProviderViewCL = null;
    target.mProviderNameEditText = null;
    target.mCardSettingLanguageGroupView = null;
    target.mCardSettingProviderContainerView = null;
    target.mCardSettingMarkAsCompleteGroupView = null;
    target.mCardSettingAllowRetryGroupView = null;
    target.mCardTypeGroupView = null;
    target.mPrivateContentGroupView = null;
    target.mCardSettingSetLevel = null;
    target.mToolbar = null;
    target.mGroupRestrictTo = null;
    target.mTvRestrictToSubText = null;
    target.mTvSelectRestrictedIndividual = null;
    target.mTvSelectRestrictedGroup = null;
    target.mIvClearRestrictedIndividual = null;
    target.mIvClearRestrictedGroup = null;
    target.mClRestrictToFullContainer = null;
    target.mCardSettingDurationGroupContainer = null;
    target.mCardSettingPricingSelectTextView = null;
    target.mPricingContainerView = null;
    target.mCurrencyTypeSelectionTextView = null;
    target.mCardSettingCurrencySelectionGroupContainer = null;
    target.mUSDPriceLabelTextView = null;
    target.mINRPriceLabelTextView = null;
    target.mSkillCoinPriceLabelTextView = null;
    target.mNestedScrollView = null;
    target.mClAddCollaboratorContainer = null;
    target.mTvSelectCollaborators = null;
    target.mIvClearCollaboratorsSelection = null;

    ((CompoundButton) privateContentSwitchView).setOnCheckedChangeListener(null);
    privateContentSwitchView = null;
    ((CompoundButton) allowRetrySwitchView).setOnCheckedChangeListener(null);
    allowRetrySwitchView = null;
    // Click listeners are removed by setting null; the debounced wrappers have no other cleanup.
    cardLevelClearView.setOnClickListener(null);
    cardLevelClearView = null;
    addSkillSelectView.setOnClickListener(null);
    addSkillSelectView = null;
    addSkillClearView.setOnClickListener(null);
    addSkillClearView = null;
    languageSelectionView.setOnClickListener(null);
    languageSelectionView = null;
    cardTypeSelectView.setOnClickListener(null);
    cardTypeSelectView = null;
    cardTypeLabelView.setOnClickListener(null);
    cardTypeLabelView = null;
    chooseProviderImageView.setOnClickListener(null);
    chooseProviderImageView = null;
    // The four restriction controls are detached in the same order they were bound.
    restrictIndividualSelectView.setOnClickListener(null);
    restrictIndividualSelectView = null;
    restrictGroupSelectView.setOnClickListener(null);
    restrictGroupSelectView = null;
    restrictIndividualClearView.setOnClickListener(null);
    restrictIndividualClearView = null;
    restrictGroupClearView.setOnClickListener(null);
    restrictGroupClearView = null;
    pricingSelectView.setOnClickListener(null);
    pricingSelectView = null;
    currencySelectView.setOnClickListener(null);
    currencySelectView = null;
    addCollaboratorSelectView.setOnClickListener(null);
    addCollaboratorSelectView = null;
    addCollaboratorClearView.setOnClickListener(null);
    addCollaboratorClearView = null;
    // These three views are detached here even though the activity never held them. The private
    // field is the only remaining reference, and it is nulled right after.
    cardTypeImageView.setOnClickListener(null);
    cardTypeImageView = null;
    providerLogoRemoveView.setOnClickListener(null);
    providerLogoRemoveView = null;
    pricingTextView.setOnClickListener(null);
    pricingTextView = null;
  }
}
