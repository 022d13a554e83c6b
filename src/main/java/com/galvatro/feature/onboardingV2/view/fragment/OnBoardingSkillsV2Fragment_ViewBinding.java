/*
 * Connects the onboarding skills screen's layout to its fragment: the constructor looks up each
 * required view by id, stores it in a fragment field, wires text and click events to fragment
 * methods, and copies colors, a drawable, integers and strings from resources into fragment
 * fields. unbind reverses the view work by clearing those view fields and detaching every
 * listener, so the constructor must run before unbind and unbind may run only once. The views that
 * carry listeners are also kept in private fields so that unbind can reach them after the
 * fragment's references are gone.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

public final class OnBoardingSkillsV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment from construction until unbind; a null value marks the bindings as
   * already cleared.
   */
  private OnBoardingSkillsV2Fragment fragment;

  /**
   * Kept together with the watcher below so that unbind can remove exactly the listener that was
   * added.
   */
  private View searchEditTextView;

  private TextWatcher searchTextWatcher;

  /**
   * Each of these view fields exists only so that unbind can clear the click listener set in the
   * constructor.
   */
  private View backButtonView;

  private View nextButtonView;

  private View skipButtonView;

  private View searchBarView;

  private View searchBackView;

  private View addInterestView;

  @UiThread
  public OnBoardingSkillsV2Fragment_ViewBinding(OnBoardingSkillsV2Fragment fragment, View source) {
    // The superclass constructor runs first, so any bindings it makes exist before this screen's
    // own views are looked up.
    super(fragment, source);
    this.fragment = fragment;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the inflated layout
    // or has another view type. The quoted text names the field in that error message.
    fragment.mLottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommonHeader_animTop, "field 'mLottieAnimation'", LottieAnimationView.class);
    fragment.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_onBoarding_mainContentParent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);
    fragment.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    fragment.mChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipGroup'", ChipGroup.class);
    fragment.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    // The search field needs both a typed field and a listener, so the untyped view is fetched
    // once and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    fragment.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    searchEditTextView = view;
    // Only onTextChanged forwards to the fragment, so onTextChangedSearch runs on every edit and
    // receives none of the change details. It also runs for text set from code, not only for
    // typing.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    fragment.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    fragment.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    fragment.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    fragment.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    fragment.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    fragment.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_title, "field 'mTvHeaderTitle'", AppCompatTextView.class);
    fragment.mTvHeaderHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_hint, "field 'mTvHeaderHint'", AppCompatTextView.class);
    fragment.mTvHeaderSelectedTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommonHeader_selectedCount, "field 'mTvHeaderSelectedTopicCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton' and method 'onBackClicked'");
    fragment.mIvBackButton = Utils.castView(view, R.id.tv_onBoardingCommonHeader_back, "field 'mIvBackButton'", AppCompatImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap calls
    // onBackClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onBackClicked();
      }
    });
    fragment.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_onBoarding_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext' and method 'onClickNext'");
    fragment.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2Common_next, "field 'mBtnNext'", AppCompatButton.class);
    nextButtonView = view;
    // Debounced like the back button, so a double tap on next triggers onClickNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickNext();
      }
    });
    fragment.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    fragment.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    fragment.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommonHeader_skip, "field 'mTvHeaderSkip' and method 'onClickSkip'");
    fragment.mTvHeaderSkip = Utils.castView(view, R.id.tv_onBoardingCommonHeader_skip, "field 'mTvHeaderSkip'", AppCompatTextView.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickSkip();
      }
    });
    fragment.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2Common_loading, "field 'mPbLoading'", ProgressBar.class);
    // This view and the two after it are bound only for their click methods. The fragment gets no
    // field for them, so the binding's own field is the only handle unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.cl_onBoarding_searchBar, "method 'onClickSearchBar'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickSearchBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onBoarding_searchBack, "method 'onClickSearchBack'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_onBoardingCommonHeader_addInterest, "method 'onClickAddInterest'");
    addInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickAddInterest();
      }
    });

    // Resources come from the context of the root view, so they match the configuration the layout
    // was inflated with. They are read once here and are not refreshed if that configuration
    // changes later.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
    fragment.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    fragment.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    // These fields hold whatever values the integer resources contain. They are read as integers,
    // so a change in the resource file flows into the fragment without a code change.
    fragment.mIntegerOne = res.getInteger(R.integer.integer_1);
    fragment.mIntegerTwo = res.getInteger(R.integer.integer_2);
    fragment.mIntegerThree = res.getInteger(R.integer.integer_3);
    fragment.mStringMaxLimitTitle = res.getString(R.string.onBoarding_skills_max_limit_title);
    fragment.mStringTitle = res.getString(R.string.onBoarding_skills_title);
    fragment.mStringSelectedTopicCount = res.getString(R.string.onBoarding_selected_string);
    fragment.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    fragment.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    fragment.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    fragment.mStringSkills = res.getString(R.string.onBoarding_v2_skills);
    fragment.mStringYourSkills = res.getString(R.string.onBoarding_v2_your_skills);
    fragment.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    fragment.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    // Each string is copied once at bind time, so the fragment can use it without going back to
    // resources later.
    fragment.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    fragment.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    fragment.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    fragment.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    fragment.mStringNext = res.getString(R.string.next_button_text);
    fragment.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    fragment.mStringSkillsHint = res.getString(R.string.onBoarding_v2_skills_hint);
    fragment.mStringUpdate = res.getString(R.string.profile_update);
    fragment.mStringSkillsUpdated = res.getString(R.string.onBoarding_v2_skills_updated);
    fragment.mStringSkillsUpdateFailed = res.getString(R.string.onBoarding_v2_skills_update_failed);
  }

  @Override
  public void unbind() {
    // A local copy keeps a reference for clearing fields after the instance field is set to null
    // just below.
    OnBoardingSkillsV2Fragment fragment = this.fragment;
    // A second call to unbind fails here, because the first call left the fragment field null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fragment field is cleared before the views, so the already-cleared state holds even if a
    // later step throws.
    this.fragment = null;

    // Only view fields are cleared. The color, drawable, integer and string fields set in the
    // constructor keep their values after unbind.
    fragment.mLottieAnimation = null;
    fragment.mCoordinatorLayoutParent = null;
    fragment.mCLSearchView = null;
    fragment.mChipGroup = null;
    fragment.mRvSearchResult = null;
    fragment.mEtSearchTopic = null;
    fragment.mTvSearchTitle = null;
    fragment.mTvSearchViewHint = null;
    fragment.mTvSearchViewSecondaryHint = null;
    fragment.mLottieNoResultFound = null;
    fragment.mTvSearchNoResultMessage = null;
    fragment.mTvHeaderTitle = null;
    fragment.mTvHeaderHint = null;
    fragment.mTvHeaderSelectedTopicCount = null;
    fragment.mIvBackButton = null;
    fragment.mTvScreenSequence = null;
    fragment.mBtnNext = null;
    fragment.mProgressNextButton = null;
    fragment.mTvSearchProgress = null;
    fragment.mGroupSearchLoader = null;
    fragment.mTvHeaderSkip = null;
    fragment.mPbLoading = null;

    ((TextView) searchEditTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditTextView = null;
    // Clearing each click listener drops the fragment reference captured by its anonymous class.
    // The views themselves can outlive this binding.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    addInterestView.setOnClickListener(null);
    addInterestView = null;

    // The superclass unbind runs last, after this screen's fields and listeners have been
    // released.
    super.unbind();
  }
}
