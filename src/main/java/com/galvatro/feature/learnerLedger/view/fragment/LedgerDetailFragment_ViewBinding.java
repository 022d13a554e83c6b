/*
 * Connects the ledger detail fragment to its layout and resources. The constructor first lets the
 * base class bind. It then finds twenty-eight text views, the coordinator layout and the
 * apply-incentive button, sends that button's clicks to OnClickApplyGOIIncentive(), and reads
 * colors, strings and a drawable from the source view's context. unbind() may run at most once: it
 * nulls the target first, clears each view field and the button listener, and then calls the base
 * class's unbind().
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * ButterKnife binding for {@link LedgerDetailFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class LedgerDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared as the first step of unbind(); a null here marks the
   * bindings as already cleared.
   */
  private LedgerDetailFragment target;

  /**
   * Holds the button as a plain View so the listener can still be removed in unbind() after the
   * target's button field has been nulled.
   */
  private View applyIncentiveBtnView;

  @UiThread
  public LedgerDetailFragment_ViewBinding(final LedgerDetailFragment target, View source) {
    // The base binding runs first; if it throws on a missing view, none of this class's fields are
    // set.
    super(target, source);

    this.target = target;

    // Used only for the one view that needs both a field and a click listener; the other views go
    // straight into their fields.
    View view;
    // Every lookup here throws if the id is absent from the layout or the view is not an
    // AppCompatTextView, and the message names the field. A layout edit that drops one of these
    // ids therefore fails at bind time rather than later with a null field.
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'mPriceLabel'", AppCompatTextView.class);
    target.mPriceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'mPriceValue'", AppCompatTextView.class);
    target.mRejectionValue = Utils.findRequiredViewAsType(source, R.id.rejection_value, "field 'mRejectionValue'", AppCompatTextView.class);
    target.mCategoryLabel = Utils.findRequiredViewAsType(source, R.id.category_label, "field 'mCategoryLabel'", AppCompatTextView.class);
    target.mCategoryValue = Utils.findRequiredViewAsType(source, R.id.category_value, "field 'mCategoryValue'", AppCompatTextView.class);
    target.mRejectionLabel = Utils.findRequiredViewAsType(source, R.id.rejection_label, "field 'mRejectionLabel'", AppCompatTextView.class);
    target.mRejectionColon = Utils.findRequiredViewAsType(source, R.id.rejection_colon, "field 'mRejectionColon'", AppCompatTextView.class);
    target.mCreditDateLabel = Utils.findRequiredViewAsType(source, R.id.credit_label, "field 'mCreditDateLabel'", AppCompatTextView.class);
    target.mCreditDateValue = Utils.findRequiredViewAsType(source, R.id.credit_value, "field 'mCreditDateValue'", AppCompatTextView.class);
    target.mCreditDateColon = Utils.findRequiredViewAsType(source, R.id.credit_colon, "field 'mCreditDateColon'", AppCompatTextView.class);
    target.mIncentiveLabel = Utils.findRequiredViewAsType(source, R.id.incentive_label, "field 'mIncentiveLabel'", AppCompatTextView.class);
    target.mIncentiveValue = Utils.findRequiredViewAsType(source, R.id.incentive_value, "field 'mIncentiveValue'", AppCompatTextView.class);
    target.mIncentiveColon = Utils.findRequiredViewAsType(source, R.id.incentive_colon, "field 'mIncentiveColon'", AppCompatTextView.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'mStatusLabel'", AppCompatTextView.class);
    target.mStatusValue = Utils.findRequiredViewAsType(source, R.id.status_value, "field 'mStatusValue'", AppCompatTextView.class);
    target.mStatusColon = Utils.findRequiredViewAsType(source, R.id.status_colon, "field 'mStatusColon'", AppCompatTextView.class);
    target.mRequestIdLabel = Utils.findRequiredViewAsType(source, R.id.request_id_label, "field 'mRequestIdLabel'", AppCompatTextView.class);
    target.mRequestIdValue = Utils.findRequiredViewAsType(source, R.id.request_id_value, "field 'mRequestIdValue'", AppCompatTextView.class);
    target.mRequestIdColon = Utils.findRequiredViewAsType(source, R.id.request_id_colon, "field 'mRequestIdColon'", AppCompatTextView.class);
    target.mPriceColon = Utils.findRequiredViewAsType(source, R.id.price_colon, "field 'mPriceColon'", AppCompatTextView.class);
    target.mCompletionDateLabel = Utils.findRequiredViewAsType(source, R.id.completion_date_label, "field 'mCompletionDateLabel'", AppCompatTextView.class);
    target.mCompletionDateValue = Utils.findRequiredViewAsType(source, R.id.completion_date_value, "field 'mCompletionDateValue'", AppCompatTextView.class);
    target.mCompletionDateColon = Utils.findRequiredViewAsType(source, R.id.completion_date_colon, "field 'mCompletionDateColon'", AppCompatTextView.class);
    target.mTypeLabel = Utils.findRequiredViewAsType(source, R.id.type_label, "field 'mTypeLabel'", AppCompatTextView.class);
    target.mTypeValue = Utils.findRequiredViewAsType(source, R.id.type_value, "field 'mTypeValue'", AppCompatTextView.class);
    target.mTypeColon = Utils.findRequiredViewAsType(source, R.id.type_colon, "field 'mTypeColon'", AppCompatTextView.class);
    target.mCategoryColon = Utils.findRequiredViewAsType(source, R.id.category_colon, "field 'mCategoryColon'", AppCompatTextView.class);
    target.mCourseTitleLabel = Utils.findRequiredViewAsType(source, R.id.course_title_label, "field 'mCourseTitleLabel'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The description names both the field and OnClickApplyGOIIncentive because this one lookup
    // serves both. castView then checks that the view is an AppCompatButton and throws otherwise.
    view = Utils.findRequiredView(source, R.id.apply_goi_incentive_btn, "field 'mApplyIncentiveBtn' and method 'OnClickApplyGOIIncentive'");
    target.mApplyIncentiveBtn = Utils.castView(view, R.id.apply_goi_incentive_btn, "field 'mApplyIncentiveBtn'", AppCompatButton.class);
    applyIncentiveBtnView = view;
    // DebouncingOnClickListener ignores a click that comes before its posted re-enable has run, so
    // a rapid double tap on the apply button calls OnClickApplyGOIIncentive() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickApplyGOIIncentive();
      }
    });

    // Colors, strings and the drawable come from the source view's context, so they follow that
    // context's configuration. They are read once and are not cleared by unbind().
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mRejectedTextColor = ContextCompat.getColor(context, R.color.accentColor);
    target.mSuccessTextColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mFullyTransparentBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // The three strings are copied into fields now, so later reads do not go back to Resources.
    target.mStringRedirectToRegistration = res.getString(R.string.apply_goi_label);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringThankYouMsg = res.getString(R.string.thank_you_msg_applying_for_goi);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
  }

  @Override
  public void unbind() {
    LedgerDetailFragment target = this.target;
    // Reading and nulling target before any clearing makes a second unbind() throw here instead of
    // clearing the target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceLabel = null;
    target.mPriceValue = null;
    target.mRejectionValue = null;
    target.mCategoryLabel = null;
    target.mCategoryValue = null;
    target.mRejectionLabel = null;
    target.mRejectionColon = null;
    target.mCreditDateLabel = null;
    target.mCreditDateValue = null;
    target.mCreditDateColon = null;
    target.mIncentiveLabel = null;
    target.mIncentiveValue = null;
    target.mIncentiveColon = null;
    target.mStatusLabel = null;
    target.mStatusValue = null;
    target.mStatusColon = null;
    target.mRequestIdLabel = null;
    target.mRequestIdValue = null;
    target.mRequestIdColon = null;
    target.mPriceColon = null;
    target.mCompletionDateLabel = null;
    target.mCompletionDateValue = null;
    target.mCompletionDateColon = null;
    target.mTypeLabel = null;
    target.mTypeValue = null;
    target.mTypeColon = null;
    target.mCategoryColon = null;
    target.mCourseTitleLabel = null;
    target.mCoordinatorLayout = null;
    target.mApplyIncentiveBtn = null;

    // Removing the listener releases the anonymous class that captured the final target parameter,
    // which would otherwise keep the fragment reachable from the button.
    applyIncentiveBtnView.setOnClickListener(null);
    applyIncentiveBtnView = null;

    // The base class unbinds last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
