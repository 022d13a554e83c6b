/*
 * Connects CardCompletionActivity's annotated fields to its layout and resources. The constructor
 * finds each view by id, cast to the field's type, and stores it directly into the activity's
 * public fields. It then reads the four strings from the source view's resources. unbind drops the
 * held activity reference and sets the ten view fields to null, leaving the strings in place.
 */
package com.galvatro.feature.cardcompletionUI.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public class CardCompletionActivity_ViewBinding implements Unbinder {
  private CardCompletionActivity activity;

  @UiThread
  public CardCompletionActivity_ViewBinding(CardCompletionActivity activity) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CardCompletionActivity_ViewBinding(CardCompletionActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails at once if the id is missing or the view has a different type; the quoted
    // text names the field in that failure.
    activity.mBackArrowView = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_backArrow, "field 'mBackArrowView'", AppCompatImageButton.class);
    activity.mCongratulationViewTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCompletionV2_congratulationText, "field 'mCongratulationViewTV'", AppCompatTextView.class);
    activity.mCardCompletionTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCompletionV2_completionTypeText, "field 'mCardCompletionTypeTV'", AppCompatTextView.class);
    activity.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.rl_cardCompletionV2_badgeContainer, "field 'mBadgeContainer'", RelativeLayout.class);
    activity.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_badgeImage, "field 'mBadgeImage'", AppCompatImageView.class);
    activity.mBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_cardCompletionV2_badgeName, "field 'mBadgeName'", AppCompatTextView.class);
    activity.mYouHaveEarnedBadgeTV = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_youHaveEarnedBadgeImage, "field 'mYouHaveEarnedBadgeTV'", AppCompatTextView.class);
    activity.mShareBadgeButton = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_shareBadgeButton, "field 'mShareBadgeButton'", AppCompatButton.class);
    activity.mCompletionLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimation_completionView, "field 'mCompletionLottieAnimationView'", LottieAnimationView.class);
    activity.mBadgeEarnLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimation_badgeEarnAnimation, "field 'mBadgeEarnLottieAnimationView'", LottieAnimationView.class);

    // The strings come from the source view's context, so they follow that context's
    // configuration, such as its locale.
    Resources resources = source.getContext().getResources();
    activity.mCongratulationString = resources.getString(R.string.congratulations);
    activity.mJourneyCompleteString = resources.getString(R.string.you_ve_completed_this_journey);
    activity.mPathwayCompleteString = resources.getString(R.string.you_ve_completed_this_pathway);
    activity.mYeyLabel = resources.getString(R.string.yeh_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the reference and then nulling it makes unbind one-shot: a second call finds null
    // and throws IllegalStateException.
    CardCompletionActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Only the view fields are cleared. The activity's onDestroy tests these fields for null, so
    // it must cancel its animations before it calls unbind.
    activity.mBackArrowView = null;
    activity.mCongratulationViewTV = null;
    activity.mCardCompletionTypeTV = null;
    activity.mBadgeContainer = null;
    activity.mBadgeImage = null;
    activity.mBadgeName = null;
    activity.mYouHaveEarnedBadgeTV = null;
    activity.mShareBadgeButton = null;
    activity.mCompletionLottieAnimationView = null;
    activity.mBadgeEarnLottieAnimationView = null;
  }
}
