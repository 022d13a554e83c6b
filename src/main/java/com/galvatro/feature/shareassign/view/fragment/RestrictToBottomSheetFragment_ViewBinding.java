/*
 * Connects RestrictToBottomSheetFragment to its inflated layout. It looks up the header buttons
 * and title, the search card and editor, the progress bar, the chip group of selected items, the
 * result list and the empty-state message. It routes cancel and done taps to the fragment's
 * clickOnCancelBtn and clickOnDoneBtn, and resolves a secondary text color, the sheet peek height
 * and two message strings. unbind releases the views and click listeners exactly once; resolved
 * resources stay on the fragment.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.chip.ChipGroup;

public final class RestrictToBottomSheetFragment_ViewBinding implements Unbinder {
  private RestrictToBottomSheetFragment target;

  /**
   * Kept only so that unbind can remove the click listener; the typed reference goes into
   * mHeaderCancelTv.
   */
  private View cancelButtonView;

  private View doneButtonView;

  @UiThread
  public RestrictToBottomSheetFragment_ViewBinding(final RestrictToBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing. The description string names both the field and the click
    // method so that the error message points to the binding that failed.
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "field 'mHeaderCancelTv' and method 'clickOnCancelBtn'");
    target.mHeaderCancelTv = Utils.castView(view, R.id.tv_bottom_sheet_button_cancel, "field 'mHeaderCancelTv'", AppCompatTextView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before its debounce resets, so a quick
    // double tap calls clickOnCancelBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnCancelBtn();
      }
    });
    // Each required lookup throws at bind time if its id is missing or the view has a different
    // type.
    target.mHeaderTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mHeaderTitleTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_done, "field 'mHeaderDoneTV' and method 'clickOnDoneBtn'");
    target.mHeaderDoneTV = Utils.castView(view, R.id.tv_bottom_sheet_button_done, "field 'mHeaderDoneTV'", AppCompatTextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnDoneBtn();
      }
    });
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.cardView_restrictTo_searchContainer, "field 'mSearchContainer'", CardView.class);
    target.mSearchEditor = Utils.findRequiredViewAsType(source, R.id.edt_restrictTo_search, "field 'mSearchEditor'", AppCompatEditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mSelectedItemChipGroup = Utils.findRequiredViewAsType(source, R.id.cl_restrictTo_selectedItemContainer, "field 'mSelectedItemChipGroup'", ChipGroup.class);
    target.mRestrictToRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_restrictTo_selectedItemList, "field 'mRestrictToRecyclerView'", RecyclerView.class);
    target.mEmptyMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_restrictTo_emptyMsg, "field 'mEmptyMessageTV'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // dimen_250dp is converted to whole pixels for the bottom sheet's peek height.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    // Both strings are read once at bind time, so they use the locale that is active at that
    // moment.
    target.mRestrictToScreenEmptyMsg = res.getString(R.string.type_users_group_you_want_to_restrict);
    target.mRestrictToMsg = res.getString(R.string.card_restrict_to_text);
  }

  @Override
  public void unbind() {
    RestrictToBottomSheetFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Set to null before the fields are cleared, so that a second unbind reaches the check above.
    this.target = null;

    target.mHeaderCancelTv = null;
    target.mHeaderTitleTV = null;
    target.mHeaderDoneTV = null;
    target.mSearchContainer = null;
    target.mSearchEditor = null;
    target.mProgressBar = null;
    target.mSelectedItemChipGroup = null;
    target.mRestrictToRecyclerView = null;
    target.mEmptyMessageTV = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbind.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
