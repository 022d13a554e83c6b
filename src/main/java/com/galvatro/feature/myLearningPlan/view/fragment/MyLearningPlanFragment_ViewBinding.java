/*
 * Connects MyLearningPlanFragment to its layout. It looks up each required view by id, stores it
 * in the fragment, wires eight buttons to the fragment's click handlers, and loads colors, a
 * dimension, drawables and strings from resources. The parent LoadDataFragment_ViewBinding binds
 * its own part first through super and is unbound last. The eight clickable views are also kept in
 * this binding's own fields, so unbind can remove their listeners after it clears the fragment's
 * references. Create it on the UI thread once the fragment's view exists, and call unbind once
 * when that view goes away.
 */
package com.galvatro.feature.myLearningPlan.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class MyLearningPlanFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private MyLearningPlanFragment target;

  /**
   * These eight fields hold the clickable views only so unbind can detach their listeners. They
   * stay valid after unbind has already nulled the fragment's own button fields.
   */
  private View learningQueueView;

  private View learningHistoryView;

  private View quarterOneView;

  private View quarterTwoView;

  private View quarterThreeView;

  private View quarterFourView;

  private View untimedView;

  private View yearFilterView;

  /**
   * Every lookup is a required one, so a missing id or a view of the wrong class throws at once
   * and leaves the fragment partly bound.
   */
  @UiThread
  public MyLearningPlanFragment_ViewBinding(MyLearningPlanFragment target, View source) {
    // The superclass binds first, so its fields are ready before the lookups below. If it throws,
    // nothing in this constructor is set.
    super(target, source);

    this.target = target;

    // view is reused for each clickable button: the button is found, cast into the typed fragment
    // field, remembered here for unbind, and then given a listener.
    View view;
    // If the id is missing, the description string goes into the exception message, naming both
    // the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.mlp_learningQueue_button, "field 'mLearningQueueButton' and method 'mlpLearningQueueButtonClicked'");
    target.mLearningQueueButton = Utils.castView(view, R.id.mlp_learningQueue_button, "field 'mLearningQueueButton'", MaterialButton.class);
    learningQueueView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the captured constructor parameter, not this.target. The handler would
        // still reach the fragment after unbind nulls the field, which is why unbind also removes
        // the listener.
        target.mlpLearningQueueButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_learningHistory_button, "field 'mLearningHistoryButton' and method 'mlpLearningHistoryButtonClicked'");
    target.mLearningHistoryButton = Utils.castView(view, R.id.mlp_learningHistory_button, "field 'mLearningHistoryButton'", MaterialButton.class);
    learningHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpLearningHistoryButtonClicked();
      }
    });
    // Handler names spelled with CLicked must match the fragment's method names exactly. Renaming
    // only one side breaks compilation.
    view = Utils.findRequiredView(source, R.id.mlp_quarterOne_Button, "field 'mQuarterOneButton' and method 'mlpQuarterOneButtonCLicked'");
    target.mQuarterOneButton = Utils.castView(view, R.id.mlp_quarterOne_Button, "field 'mQuarterOneButton'", MaterialButton.class);
    quarterOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterOneButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterTwo_Button, "field 'mQuarterTwoButton' and method 'mlpQuarterTwoButtonCLicked'");
    target.mQuarterTwoButton = Utils.castView(view, R.id.mlp_quarterTwo_Button, "field 'mQuarterTwoButton'", MaterialButton.class);
    quarterTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterTwoButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterThree_Button, "field 'mQuarterThreeButton' and method 'mlpQuarterThreeButtonCLicked'");
    target.mQuarterThreeButton = Utils.castView(view, R.id.mlp_quarterThree_Button, "field 'mQuarterThreeButton'", MaterialButton.class);
    quarterThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterThreeButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_quarterFour_Button, "field 'mQuarterFourButton' and method 'mlpQuarterFourButtonCLicked'");
    target.mQuarterFourButton = Utils.castView(view, R.id.mlp_quarterFour_Button, "field 'mQuarterFourButton'", MaterialButton.class);
    quarterFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterFourButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mlp_untimed_Button, "field 'mQuarterUntimedButton' and method 'mlpQuarterUntimedCLicked'");
    target.mQuarterUntimedButton = Utils.castView(view, R.id.mlp_untimed_Button, "field 'mQuarterUntimedButton'", MaterialButton.class);
    untimedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mlpQuarterUntimedCLicked();
      }
    });
    // The group is bound without a click listener, so it needs no listener cleanup in unbind.
    target.mQuartersGroup = Utils.findRequiredViewAsType(source, R.id.mlp_quarters_group, "field 'mQuartersGroup'", Group.class);
    // This is the last of the eight clickable views. Any new one needs a tracking field, a
    // listener here and a cleanup step in unbind.
    view = Utils.findRequiredView(source, R.id.mlp_yearFilter_Button, "field 'mYearFilterButton' and method 'mYearFilterClicked'");
    target.mYearFilterButton = Utils.castView(view, R.id.mlp_yearFilter_Button, "field 'mYearFilterButton'", MaterialButton.class);
    yearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mYearFilterClicked();
      }
    });
    // The remaining views are bound by type only, with no handlers. A view of the wrong class at
    // any of these ids throws during binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_mlp, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_mlp, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAssigmentListRv = Utils.findRequiredViewAsType(source, R.id.mlp_assignmentList_rv, "field 'mAssigmentListRv'", RecyclerView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.mlp_empty_textView, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mMlpYearFilterSpinner = Utils.findRequiredViewAsType(source, R.id.mlp_yearFilter_spinner, "field 'mMlpYearFilterSpinner'", AppCompatSpinner.class);
    // These three ids lack the mlp prefix used by the other views here, but they are still
    // required in this fragment's layout.
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", RelativeLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mAssignmentCountTv = Utils.findRequiredViewAsType(source, R.id.mlp_assignmentCount_tv, "field 'mAssignmentCountTv'", AppCompatTextView.class);

    // Resource values are read once at bind time from the view's context, so they reflect the
    // configuration current at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Some fields share one color: white serves both the selected button text and the disabled
    // button background, and text_primary_v2 serves both the default learning button text and the
    // search hint.
    target.mLearningSelectedButtonTextColor = ContextCompat.getColor(context, R.color.white);
    target.mLearningDeafultButtonBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    target.mQuarterDeafultButtonBackground = ContextCompat.getColor(context, R.color.default_background);
    target.mLearningDeafultButtonTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mQuaterDefaultButtonTextColor = ContextCompat.getColor(context, R.color.mlp_quarter_default_button_text);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mSearchFilterColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    target.mDisableButtonBackgroundColor = ContextCompat.getColor(context, R.color.white);
    target.mDisableButtonTextColor = ContextCompat.getColor(context, R.color.live_event_create);
    target.mEnableButtonBackgroundColor = ContextCompat.getColor(context, R.color.mlp_selected_button_background);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // getDimension returns the value already converted to pixels as a float. For example, 4dp at a
    // density of 2.0 gives 8.0.
    target.mToolbarElevation = res.getDimension(R.dimen.dimen_4dp);
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    // Font family names are stored as plain strings, not as loaded typefaces.
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mFontSansSerifMedium = res.getString(R.string.font_sans_medium);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mMyContentOnlyLabel = res.getString(R.string.mlp_content_only);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mContentDoesNotExist = res.getString(R.string.content_does_not_exist);
    target.mTotalLabel = res.getString(R.string.total_lable);
  }

  /**
   * Call this at most once per binding. Afterwards the fragment's view fields are null and must
   * not be used.
   */
  @Override
  public void unbind() {
    MyLearningPlanFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled. The colors, dimension, drawables and strings loaded in the
    // constructor stay in the fragment.
    target.mLearningQueueButton = null;
    target.mLearningHistoryButton = null;
    target.mQuarterOneButton = null;
    target.mQuarterTwoButton = null;
    target.mQuarterThreeButton = null;
    target.mQuarterFourButton = null;
    target.mQuarterUntimedButton = null;
    target.mQuartersGroup = null;
    target.mYearFilterButton = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mAssigmentListRv = null;
    target.mEmptyTextView = null;
    target.mMlpYearFilterSpinner = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;
    target.mAssignmentCountTv = null;

    // Removing each listener drops the anonymous class, which still holds the fragment through the
    // captured constructor parameter.
    learningQueueView.setOnClickListener(null);
    learningQueueView = null;
    learningHistoryView.setOnClickListener(null);
    learningHistoryView = null;
    quarterOneView.setOnClickListener(null);
    quarterOneView = null;
    quarterTwoView.setOnClickListener(null);
    quarterTwoView = null;
    quarterThreeView.setOnClickListener(null);
    quarterThreeView = null;
    quarterFourView.setOnClickListener(null);
    quarterFourView = null;
    untimedView.setOnClickListener(null);
    untimedView = null;
    yearFilterView.setOnClickListener(null);
    yearFilterView = null;

    // The parent is unbound last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
