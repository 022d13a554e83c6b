/*
 * Fills a reject-option row holder's container, radio button, label and divider fields from the
 * row view. The constructor looks up each view by id and casts it to the field's type. unbind sets
 * the same four fields back to null, so the holder no longer references the views.
 */
package com.galvatro.feature.curate.view.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CurateCardRejectOptionItemAdapter$RejectOptionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The target is set by the constructor and is null after unbind, and that null is what makes a
   * second unbind throw.
   */
  private CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder target;

  @UiThread
  public CurateCardRejectOptionItemAdapter$RejectOptionItemViewHolder_ViewBinding(CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the error message names the field.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_rejectOptionContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_reject_option, "field 'mRadioBtn'", RadioButton.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.rb_rejectOptionLabel, "field 'mLabel'", AppCompatTextView.class);
    // The divider is typed as a plain View, so any widget under that id passes the cast.
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.view_rejectOptionDivider, "field 'mDivider'", View.class);
  }

  @Override
  public void unbind() {
    CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared, and they are cleared in the same
    // order.
    target.mMainContainer = null;
    target.mRadioBtn = null;
    target.mLabel = null;
    target.mDivider = null;
  }
}
