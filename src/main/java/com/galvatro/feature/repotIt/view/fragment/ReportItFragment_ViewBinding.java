/*
 * Connects the report fragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment. It also attaches click, focus
 * and text listeners that forward to the fragment's handlers, and reads colours, dimensions and
 * strings from resources. unbind reverses this: it clears the view fields and detaches the
 * listeners before calling the parent unbind, and it throws if called twice. The fragment reaches
 * this class through ButterKnife.bind and releases it in onDestroyView.
 */
package com.galvatro.feature.repotIt.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public class ReportItFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ReportItFragment target;

  private View submitButtonView;
  private View customReasonView;
  private TextWatcher customReasonWatcher;

  @UiThread
  public ReportItFragment_ViewBinding(final ReportItFragment target, View source) {
    // The parent binding runs first, before this class sets its own fields.
    super(target, source);

    this.target = target;

    target.mTvReportItReason = Utils.findRequiredViewAsType(source, R.id.tv_reportIt_reasonTextView, "field 'mTvReportItReason'", AppCompatTextView.class);
    target.mTvHelpToUnderStandText = Utils.findRequiredViewAsType(source, R.id.tv_help_understand_static_text, "field 'mTvHelpToUnderStandText'", AppCompatTextView.class);
    View view;
    // The description string names the field and handler and goes into the exception message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_report_it_submit, "field 'mSubmitButton' and method 'onDoneButtonClick'");
    target.mSubmitButton = Utils.castView(view, R.id.btn_report_it_submit, "field 'mSubmitButton'", AppCompatButton.class);
    submitButtonView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // re-enable callback, which blocks double submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });
    target.mRvReportItOptionList = Utils.findRequiredViewAsType(source, R.id.rv_report_it_option_list, "field 'mRvReportItOptionList'", RecyclerView.class);
    target.mTilReportItCustomReason = Utils.findRequiredViewAsType(source, R.id.til_report_it_custom_reason, "field 'mTilReportItCustomReason'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_report_it_custom_reason, "field 'mEtReportItCustomReason', method 'onCustomReasonFocusChange', and method 'onCustomReasonTextChanged'");
    target.mEtReportItCustomReason = Utils.castView(view, R.id.et_report_it_custom_reason, "field 'mEtReportItCustomReason'", AppCompatEditText.class);
    customReasonView = view;
    // The focus flag p1 is dropped, so the handler runs on both gaining and losing focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCustomReasonFocusChange();
      }
    });
    // Only onTextChanged forwards. The watcher is kept in a field so unbind can remove this exact
    // instance.
    customReasonWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCustomReasonTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(customReasonWatcher);

    // Colours are resolved through the view's context, so its theme applies.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    // getDimensionPixelSize rounds to whole pixels and gives at least 1 for any non-zero size.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);
    target.mSubmitLabel = res.getString(R.string.submit_label);
    target.mReasonEmptyMessage = res.getString(R.string.reason_empty_message);
    target.mCustomReasonHint = res.getString(R.string.custom_reason_hint_text);
    target.mHelpToUnderstandReasonText = res.getString(R.string.help_to_understand_reason_text);
    target.mCardReportedSuccessMessage = res.getString(R.string.card_reported_success_message);
    target.mCardReportedFailureMessage = res.getString(R.string.card_reported_failure_message);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mCommentReportedSuccessMessage = res.getString(R.string.comment_reported_success_message);
    target.mCommentReportedFailureMessage = res.getString(R.string.comment_reported_failure_message);
    target.mStringReasonLabel = res.getString(R.string.reason_label);
  }

  @Override
  public void unbind() {
    ReportItFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the fragment no longer points at the destroyed layout.
    target.mTvReportItReason = null;
    target.mTvHelpToUnderStandText = null;
    target.mSubmitButton = null;
    target.mRvReportItOptionList = null;
    target.mTilReportItCustomReason = null;
    target.mEtReportItCustomReason = null;

    // Detaching the listeners stops the views from referencing the fragment through these
    // anonymous classes.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    customReasonView.setOnFocusChangeListener(null);
    ((TextView) customReasonView).removeTextChangedListener(customReasonWatcher);
    customReasonWatcher = null;
    customReasonView = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
