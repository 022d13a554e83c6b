/*
 * Connects an inflated view tree to the fragment's view fields, two click handlers and resource
 * values, and later releases them. The constructor looks up each id under source, wires debounced
 * clicks on the continue and start-learning buttons to fragment methods, then loads colors, a
 * dimension, a drawable and strings through source's context. Calling unbind nulls the view fields
 * and detaches both listeners. It works once only: a second call throws. Resource fields are left
 * set by unbind.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

public class GenpactInterestFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null here marks the bindings as already cleared.
     */
    private GenpactInterestFragment target;

    /**
     * The raw button is kept here so unbind can detach its listener without going through the
     * fragment's field.
     */
    private View continueButtonView;

    private View startLearningButtonView;

    @UiThread
    public GenpactInterestFragment_ViewBinding(final GenpactInterestFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mClOverlayContainer = Utils.findRequiredViewAsType(source, R.id.cl_overlay_container, "field 'mClOverlayContainer'", ConstraintLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mIvOrganizationLogo = Utils.findRequiredViewAsType(source, R.id.organization_logo, "field 'mIvOrganizationLogo'", AppCompatImageView.class);
        target.mTvGetStarted = Utils.findRequiredViewAsType(source, R.id.tv_get_started_text, "field 'mTvGetStarted'", AppCompatTextView.class);
        target.mTvSoAreText = Utils.findRequiredViewAsType(source, R.id.tv_so_are_text, "field 'mTvSoAreText'", AppCompatTextView.class);
        target.mTvInterestParagraph = Utils.findRequiredViewAsType(source, R.id.tv_interest_paragraph, "field 'mTvInterestParagraph'", AppCompatTextView.class);
        target.mRvTrendingInterestList = Utils.findRequiredViewAsType(source, R.id.rv_trending_interest_list, "field 'mRvTrendingInterestList'", RecyclerView.class);
        // The view is fetched untyped first so the same reference can be cast into the field and
        // also kept for attaching and later removing the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onContinueBtnClick'");
        target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", AppCompatButton.class);
        continueButtonView = view;
        // DebouncingOnClickListener ignores clicks until the handled one is followed by a
        // main-thread post, so a fast double tap calls onContinueBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueBtnClick();
            }
        });
        target.mRlSearchContainer = Utils.findRequiredViewAsType(source, R.id.rl_search_container, "field 'mRlSearchContainer'", RelativeLayout.class);
        target.mActSearchTopic = Utils.findRequiredViewAsType(source, R.id.et_search_topic, "field 'mActSearchTopic'", AppCompatAutoCompleteTextView.class);
        // The local view variable is reused for the second button; continueButtonView already
        // holds the first one, so nothing is lost.
        view = Utils.findRequiredView(source, R.id.btn_start_learning, "field 'mBtnStartLearning' and method 'onClickOfStartLearningButton'");
        target.mBtnStartLearning = Utils.castView(view, R.id.btn_start_learning, "field 'mBtnStartLearning'", AppCompatButton.class);
        startLearningButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOfStartLearningButton();
            }
        });
        target.mRlStartLearningContainer = Utils.findRequiredViewAsType(source, R.id.rl_start_learning_container, "field 'mRlStartLearningContainer'", RelativeLayout.class);
        target.mTvTrendingTopic = Utils.findRequiredViewAsType(source, R.id.tv_trending_topic, "field 'mTvTrendingTopic'", AppCompatTextView.class);
        target.mCtlSelectedTopic = Utils.findRequiredViewAsType(source, R.id.ctl_selected_topic, "field 'mCtlSelectedTopic'", CloudTagLayout.class);
        // Colors and the drawable are resolved through source's context, so they follow the theme
        // and configuration of the inflated view.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mToolbarColor = ContextCompat.getColor(context, R.color.genpact_toolbar_color);
        target.mGenpactRedColor = ContextCompat.getColor(context, R.color.genpact_red_color);
        // getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at one pixel or
        // more; a 1dp value on a 2.0-density screen gives 2.
        target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
        target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
        target.mGenpactInterestText = res.getString(R.string.genpact_interest_text);
        target.mGenpactStartedText = res.getString(R.string.genpact_get_started_text);
        target.mSoAreWeText = res.getString(R.string.so_are_we_text);
        target.mGenpactParagraph = res.getString(R.string.genpact_paragraph);
        // The same failure string is loaded again into mApiFailMessage below, so both fields hold
        // equal text.
        target.mOnBoardingFailureMessage = res.getString(R.string.onboarding_api_failure_msg);
        target.mTopicsMaxLimitMsg = res.getString(R.string.profile_topics_max_limit);
        target.mContinueText = res.getString(R.string.continue_button_text);
        target.mSearchTopicHint = res.getString(R.string.genpact_search_topic_hint);
        target.mStartLearningText = res.getString(R.string.start_learning);
        target.mTrendingInterestText = res.getString(R.string.genpact_trending_interest_text);
        target.mChooseValidTopicInterest = res.getString(R.string.choose_valid_topic_interest);
        target.mSlectedAtLeastOneMessage = res.getString(R.string.at_least_one_interest_select_message);
        target.mCustomTopicAlreadyCreatedMessage = res.getString(R.string.custom_topic_already_created_text);
        target.mGenpactMaximumLimitMessage = res.getString(R.string.genpact_maximum_limit_crossed_message);
        target.mButtonOkText = res.getString(R.string.ok);
        target.mApiFailMessage = res.getString(R.string.onboarding_api_failure_msg);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenpactInterestFragment target = this.target;
        // Guards against a double unbind, since the fields below would otherwise be cleared on a
        // fragment that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the guard above.
        this.target = null;

        // Dropping these references lets the detached view hierarchy be garbage collected while
        // the fragment lives on; string, color, dimension and drawable fields keep their values.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mClOverlayContainer = null;
        target.mProgressBar = null;
        target.mIvOrganizationLogo = null;
        target.mTvGetStarted = null;
        target.mTvSoAreText = null;
        target.mTvInterestParagraph = null;
        target.mRvTrendingInterestList = null;
        target.mBtnContinue = null;
        target.mRlSearchContainer = null;
        target.mActSearchTopic = null;
        target.mBtnStartLearning = null;
        target.mRlStartLearningContainer = null;
        target.mTvTrendingTopic = null;
        target.mCtlSelectedTopic = null;

        // Removing the listener breaks the button's reference to the anonymous listener, which
        // captures the fragment.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        startLearningButtonView.setOnClickListener(null);
        startLearningButtonView = null;
    }
}
