/*
 * Bottom-sheet screen where the user picks a reason for reporting a card or a comment and sends it
 * through the presenter. In onCreateView the fragment takes card, comment, user and source from
 * its host activity and binds its views. It then loads the options from a string-array resource of
 * JSON entries and hands them to the option adapter. Choosing the last option shows a free-text
 * field, and submit is enabled once that text is non-blank. On success the presenter callbacks
 * show a message, mark the item reported, broadcast it on EventBus and finish the activity; on
 * failure they re-enable submit.
 */
package com.galvatro.feature.repotIt.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ReportItData;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.repotIt.ReportItView;
import com.galvatro.feature.repotIt.di.component.ReportItComponent;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter;
import com.galvatro.feature.repotIt.view.adapter.ReportItOptionListAdapter;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class ReportItFragment extends LoadDataFragment implements ReportItView {

    /**
     * Must be implemented by the host activity, which supplies the item being reported and the
     * screen it came from.
     */
    public interface ReportItFragmentListener {
        Card getCard();
        String getSource();
        Comment getComment();
        User getUser();
    }

    @BindView(R.id.tv_reportIt_reasonTextView)
    public AppCompatTextView mTvReportItReason;

    @BindView(R.id.tv_help_understand_static_text)
    public AppCompatTextView mTvHelpToUnderStandText;

    @BindView(R.id.btn_report_it_submit)
    public AppCompatButton mSubmitButton;

    @BindView(R.id.rv_report_it_option_list)
    public RecyclerView mRvReportItOptionList;

    @BindView(R.id.til_report_it_custom_reason)
    public TextInputLayout mTilReportItCustomReason;

    @BindView(R.id.et_report_it_custom_reason)
    public AppCompatEditText mEtReportItCustomReason;

    /**
     * Colours, sizes and strings below are filled in from resources when the view is bound.
     */
    @BindColor(R.color.disable_button_text_color)
    public int mDisableColor;
    @BindColor(R.color.border_color)
    public int mBorderColor;
    @BindColor(R.color.themeDefaultPrimaryColor)
    public int mThemePrimaryColor;
    @BindColor(R.color.grey)
    public int mGrayColor;
    @BindDimen(R.dimen.dimen_1dp)
    public int mDimen1Dp;
    @BindDimen(R.dimen.dimen_2dp)
    public int mDimen2Dp;

    @BindString(R.string.submit_label)
    public String mSubmitLabel;

    @BindString(R.string.reason_empty_message)
    public String mReasonEmptyMessage;

    @BindString(R.string.custom_reason_hint_text)
    public String mCustomReasonHint;

    @BindString(R.string.help_to_understand_reason_text)
    public String mHelpToUnderstandReasonText;

    @BindString(R.string.card_reported_success_message)
    public String mCardReportedSuccessMessage;

    @BindString(R.string.card_reported_failure_message)
    public String mCardReportedFailureMessage;

    @BindString(R.string.exception_message_no_connection)
    public String mNoInternetMessage;

    @BindString(R.string.comment_reported_success_message)
    public String mCommentReportedSuccessMessage;

    @BindString(R.string.comment_reported_failure_message)
    public String mCommentReportedFailureMessage;

    @BindString(R.string.reason_label)
    public String mStringReasonLabel;

    @Inject
    public ReportItPresenter mReportItPresenter;

    private ReportItFragmentListener listener;
    private Unbinder unbinder;
    private Card card;
    /**
     * Reasons parsed from resources, shared with the option adapter. If parsing fails partway, the
     * list keeps the entries added before the failure.
     */
    private List<ReportItData> reasons;
    private Comment comment;
    private String source;
    private Context context;
    /**
     * True while the last option is checked; submit then prefers the typed text.
     */
    private boolean customReasonSelected;
    private ReportItOptionListAdapter optionAdapter;
    private User user;
    private int themeColor;



    /**
     * Runs on each option tap. For the last option, submit is enabled only when the custom text is
     * non-blank; for any other option it is enabled at once. Example: last option with empty text
     * gives false || false, so submit is disabled; second option gives true. The reason label and
     * input field show only for the last option.
     */
    private ReportItOptionListAdapter.ReportItOptionAdapterListener optionListener = new ReportItOptionListAdapter.ReportItOptionAdapterListener() {
        @Override
        public void onLastOptionSelected(boolean isLastOptionSelected) {
            mSubmitButton.setEnabled((isLastOptionSelected && mEtReportItCustomReason.getText() != null && PresentationUtility.isNonBlank(mEtReportItCustomReason.getText().toString())) || !isLastOptionSelected);
            customReasonSelected = isLastOptionSelected;
            CompatUtils.applyEditTextColors(mGrayColor, mDisableColor, mEtReportItCustomReason);
            mTilReportItCustomReason.setVisibility(isLastOptionSelected ? View.VISIBLE : View.GONE);
            mTvReportItReason.setVisibility(isLastOptionSelected ? View.VISIBLE : View.GONE);
            mTvReportItReason.setText(mStringReasonLabel);
            mTilReportItCustomReason.setHint(mCustomReasonHint);
        }
    };

    public static ReportItFragment newInstance() {
        return new ReportItFragment();
    }

    private void injectDependencies() {
        // When no component is found, the presenter stays null and submit does nothing.
        ReportItComponent component = getComponent(ReportItComponent.class);
        if (component != null) {
            component.inject(this);
            // The presenter needs this view so its result callbacks reach the fragment.
            mReportItPresenter.setView(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        // The host activity must implement ReportItFragmentListener, or this cast throws
        // ClassCastException. A null context passes the cast and skips the reads below.
        listener = (ReportItFragmentListener) context;
        if (listener != null) {
            card = listener.getCard();
            comment = listener.getComment();
            user = listener.getUser();
            source = listener.getSource();
        }
        // Must be set before setupViews, which uses it for the submit button background.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,user != null?user.organizationId:0));
        View viewCell = View.inflate(context, R.layout.fragment_report_it_bottom_sheet, null);
        // Binding must come before setupViews, which reads the bound views and strings. The
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, viewCell);
        setupViews();
        return viewCell;
    }

    private void markCommentReported() {
        if (comment != null) {
            // Flags the comment and posts it so other screens holding the same object can refresh
            // it.
            comment.isReported = true;
            EventBus.getDefault().post(new UpdateCommentEvent(comment));
        }
    }

    private void loadReasons() {
        try {
            reasons = new ArrayList<>();
            // Comment screens use their own resource array, matched ignoring case. Each entry is a
            // JSON string: its "key" becomes the row label and its "value" is what gets submitted.
            String[] reasonsArray = context.getResources().getStringArray("comment_screen".equalsIgnoreCase(source) ? R.array.comment_report_it_array : R.array.report_it_array);
            if (reasonsArray.length > 0) {
                for (String reason : reasonsArray) {
                    JSONObject jsonObject = new JSONObject(reason);
                    ReportItData reportItData = new ReportItData();
                    reportItData.label = jsonObject.getString("key");
                    reportItData.value = jsonObject.getString("value");
                    reasons.add(reportItData);
                }
            }
        } catch(Exception e) {
            // Any parse error ends the loop, and the screen opens with whatever reasons were added
            // before it.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupData for Report it : ", e.getMessage());
            }
        }
    }

    private void setupOptionList() {
        // reasons must already be loaded, because the adapter keeps the list it is given.
        mRvReportItOptionList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        optionAdapter = new ReportItOptionListAdapter(context, reasons, user);
        optionAdapter.setListener(optionListener);
        mRvReportItOptionList.setAdapter(optionAdapter);
    }

    private void setupViews() {
        // Caps custom reasons at 100 characters.
        mEtReportItCustomReason.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        mTvHelpToUnderStandText.setText(mHelpToUnderstandReasonText);
        mSubmitButton.setText(mSubmitLabel);
        CompatUtils.setButtonBackground(context, mSubmitButton, CompatUtils.resolveColor(themeColor,mThemePrimaryColor), CompatUtils.resolveColor(themeColor,mBorderColor));
        // Submit stays disabled until an option is picked or text is typed.
        mSubmitButton.setEnabled(false);
        mTilReportItCustomReason.setHint(mCustomReasonHint);
        loadReasons();
        setupOptionList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter can be null when injection did not happen.
        if (mReportItPresenter != null) {
            mReportItPresenter.releaseUseCases();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void onCommentReportResult(boolean isSuccess) {
        // Submit was disabled when the request went out, so failure re-enables it to allow a
        // retry. Success marks and broadcasts the comment, then closes the activity with a custom
        // transition.
        showMessage(isSuccess ? mCommentReportedSuccessMessage : mCommentReportedFailureMessage);
        if (isSuccess) {
            markCommentReported();
            if (context != null) {
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                ((Activity) context).finish();
            }
        } else {
            mSubmitButton.setEnabled(true);
        }
    }

    @Override
    public void onCardReportResult(boolean isSuccess) {
        showMessage(isSuccess ? mCardReportedSuccessMessage : mCardReportedFailureMessage);
        // The else branch runs both on failure and when card is null, re-enabling submit in either
        // case.
        if (isSuccess && card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            card.isReported = true;
            updateCardEvent.card = card;
            EventBus.getDefault().post(updateCardEvent);
            if (context != null) ((Activity)context).finish();
        } else {
            mSubmitButton.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_report_it_submit)
    public void onDoneButtonClick() {
        // Without a connection, only the no-connection message is shown.
        if (SystemUtil.hasInternetConnection(context)) {
            // Both report paths sit inside this check, so nothing is sent when card is null, even
            // when a comment is set.
            if (card != null) {
                String reason;
                // Typed text is used only while the last option is checked and the text is
                // non-blank. Otherwise the adapter's selected value is used, which stays null
                // until a tap and leads to the empty-reason message.
                if (customReasonSelected && mEtReportItCustomReason.getText() != null && PresentationUtility.isNonBlank(mEtReportItCustomReason.getText().toString())) {
                    reason = mEtReportItCustomReason.getText().toString();
                } else {
                    reason = optionAdapter != null ? optionAdapter.getSelectedValue() : null;
                }
                if (reason != null) {
                    if (mReportItPresenter != null) {
                        // Disabled so a second tap cannot resend while the request is pending; the
                        // result callbacks re-enable it on failure.
                        mSubmitButton.setEnabled(false);
                        // A comment with a positive id is reported in place of the card; otherwise
                        // the card id is sent.
                        if (comment != null && comment.id > 0) {
                            mReportItPresenter.reportComment(comment.id, reason);
                        } else {
                            mReportItPresenter.reportCard(card.id, reason);
                        }
                    }
                } else {
                    showMessage(mReasonEmptyMessage);
                }
            }
        } else {
            showMessage(mNoInternetMessage);
        }
    }

    @OnFocusChange(R.id.et_report_it_custom_reason)
    public void onCustomReasonFocusChange() {
        CompatUtils.applyEditTextColors(mGrayColor, mDisableColor, mEtReportItCustomReason);
        mTilReportItCustomReason.setHint("");
    }

    @OnTextChanged(R.id.et_report_it_custom_reason)
    public void onCustomReasonTextChanged() {
        // Each edit sets submit from the text alone, whichever option is checked. Example: with
        // the second option checked, typing and then clearing the text leaves submit disabled.
        mSubmitButton.setEnabled(mEtReportItCustomReason.getText() != null && PresentationUtility.isNonBlank(mEtReportItCustomReason.getText().toString()));
    }
}
