/*
 * Binds the add-to-pathway fragment's views, two click handlers, five colors and nine strings from
 * its inflated layout, and releases them again. The constructor first lets the LoadDataFragment
 * binding fill its own fields. It then looks up each required view by id, wires the done and
 * create-pathway clicks, and resolves colors and strings from the layout's context. unbind may run
 * only once: it nulls the view fields, detaches both listeners and then hands over to the parent
 * binding.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class AddSmartBiteToPathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null until unbind runs; a null value is how a second unbind call is detected.
   */
  private AddSmartBiteToPathwayFragment target;

  /**
   * Kept so unbind can remove the click listener, which captures the fragment.
   */
  private View doneButtonView;

  private View createPathwayView;

  @UiThread
  public AddSmartBiteToPathwayFragment_ViewBinding(final AddSmartBiteToPathwayFragment target,
      View source) {
    // The parent binding runs first, so the base-class fields are bound before this fragment's own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPathwayCardRv = Utils.findRequiredViewAsType(source, R.id.add_to_pathway_list_recycler_view, "field 'mPathwayCardRv'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    // A single lookup serves both the mDoneButton field and the doneButtonClick handler, so the
    // message names both.
    view = Utils.findRequiredView(source, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClick'");
    target.mDoneButton = Utils.castView(view, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
    doneButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps on done calls
    // doneButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonClick();
      }
    });
    target.mSearchViewPathway = Utils.findRequiredViewAsType(source, R.id.searchView_addSmartBiteToPathwayFragment_searchPathway, "field 'mSearchViewPathway'", SearchView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_addSmartBiteToPathwayFragment_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_addSmartBiteToPathwayFragment_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mGroupNoSearchFound = Utils.findRequiredViewAsType(source, R.id.group_addSmartBiteToPathwayFragment_groupNoSearchFound, "field 'mGroupNoSearchFound'", Group.class);
    // Only the click handler is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.create_pathway_view, "method 'createPathwayClick'");
    createPathwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPathwayClick();
      }
    });
    // Colors and strings are read once, at bind time, from the context of the bound layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color resource the same way on every API level.
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
    target.mSearchHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mNoPathwayFound = res.getString(R.string.no_pathway_found_message);
    target.mSelectOnePathwayMessage = res.getString(R.string.select_at_least_one_pathway_message);
    target.mSuccessfullyAddedToPathwayMsg = res.getString(R.string.successfully_added_to_pathway_msg);
    target.mFailedToAddIntoPathwayMsg = res.getString(R.string.failed_to_add_into_pathway_msg);
    target.mAddToPathwayAlertTitle = res.getString(R.string.add_to_pathway_alert_title);
    target.mAddToPathwayAlertDescrption = res.getString(R.string.add_to_pathway_alert_description);
    target.mAddToPathwayAlertContinue = res.getString(R.string.add_to_pathway_alert_continue);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mCancelString = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
    AddSmartBiteToPathwayFragment target = this.target;
    // A second unbind call fails at this point instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the resolved colors and strings stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mPathwayCardRv = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessageView = null;
    target.mDoneButton = null;
    target.mSearchViewPathway = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mGroupNoSearchFound = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    createPathwayView.setOnClickListener(null);
    createPathwayView = null;

    // The parent binding is released last, mirroring the order used in the constructor.
    super.unbind();
  }
}
