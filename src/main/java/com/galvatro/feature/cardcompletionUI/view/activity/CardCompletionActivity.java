/*
 * Shows the journey or pathway completion screen, with an optional badge reveal. onCreate binds
 * the views and builds the share presenter. A chain of callbacks then loads the session user, then
 * that user's organization, then the card named by the launching intent, and only after that fills
 * the views. When the card has badging and the intent asked for the badge, the completion
 * animation hands off to a badge animation whose start shows the badge details; otherwise the
 * badge views stay hidden. The fields set by these callbacks are read by the later steps.
 */
package com.galvatro.feature.cardcompletionUI.view.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import dagger.internal.MembersInjectors;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCompletionActivity extends BaseActivity {

    @BindView(R.id.iv_cardCompletionV2_backArrow)
    public AppCompatImageButton mBackArrowView;
    @BindView(R.id.tv_cardCompletionV2_congratulationText)
    public AppCompatTextView mCongratulationViewTV;
    @BindView(R.id.tv_cardCompletionV2_completionTypeText)
    public AppCompatTextView mCardCompletionTypeTV;
    @BindView(R.id.rl_cardCompletionV2_badgeContainer)
    public RelativeLayout mBadgeContainer;
    @BindView(R.id.iv_cardCompletionV2_badgeImage)
    public AppCompatImageView mBadgeImage;
    @BindView(R.id.tv_cardCompletionV2_badgeName)
    public AppCompatTextView mBadgeName;
    @BindView(R.id.iv_cardCompletionV2_youHaveEarnedBadgeImage)
    public AppCompatTextView mYouHaveEarnedBadgeTV;
    @BindView(R.id.iv_cardCompletionV2_shareBadgeButton)
    public AppCompatButton mShareBadgeButton;

    @BindView(R.id.lottieAnimation_completionView)
    public LottieAnimationView mCompletionLottieAnimationView;

    @BindView(R.id.lottieAnimation_badgeEarnAnimation)
    public LottieAnimationView mBadgeEarnLottieAnimationView;


    @BindString(R.string.congratulations)
    public String mCongratulationString;
    @BindString(R.string.you_ve_completed_this_journey)
    public String mJourneyCompleteString;
    @BindString(R.string.you_ve_completed_this_pathway)
    public String mPathwayCompleteString;
    @BindString(R.string.yeh_label)
    public String mYeyLabel;

    @Inject
    public ShareBadgePresenter mShareBadgePresenter;

    private Unbinder unbinder;
    private String cardId;
    private Card card;
    private User user;
    private Context context;
    private Organization organization;
    private boolean isBadgeNeedToShow;

    /**
     * The returned intent has no extras. Callers must add a "cardId" string and may add the
     * "is_badge_need_to_show" flag; without a card id no card is loaded and the views keep their
     * layout defaults.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CardCompletionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponent component = getApplicationComponent();
        // This injects the base activity's members, including the session manager service that
        // every fetch below goes through.
        component.injectBaseActivity(this);
        // The presenter is built by hand. The method references act as providers, so each executor
        // and the user repository are looked up from the component when the factory asks for them.
        mShareBadgePresenter = ShareBadgePresenter_Factory.create(AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.noOp(),
                component::getThreadExecutor, component::getPostExecutionThread, component::getUserRepository)).get();
        setContentView(R.layout.activity_card_completion);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated.
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // A missing extra leaves cardId null, and fetchCard then does nothing.
        this.cardId = getIntent().getStringExtra("cardId");
        // Defaults to false, in which case every path below keeps the badge views hidden.
        isBadgeNeedToShow = getIntent().getBooleanExtra("is_badge_need_to_show", false);
        // Starts the load chain; everything shown later waits on its callbacks.
        fetchUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShareBadgePresenter != null) {
            mShareBadgePresenter.dispose();
        }
        // The animations are cancelled before unbind. Unbind sets these view fields to null, so
        // the checks here would then skip the cancel.
        if (mCompletionLottieAnimationView != null) {
            mCompletionLottieAnimationView.cancelAnimation();
        }
        if (mBadgeEarnLottieAnimationView != null) {
            mBadgeEarnLottieAnimationView.cancelAnimation();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Last step of the chain. On success it stores the card and fills the views. On failure it
     * only logs, when settings are loaded, so the screen keeps its layout defaults.
     */
    private void fetchCard() {
        if (cardId != null && mSessionManagerService != null) {
            mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card receivedCard) {
                    card = receivedCard;
                    updateCompletionViews();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("inside onError in CardCompletionActivity while fetching card from cache : "
                                + error.toString());
                    }
                }
            }, cardId);
        }
    }


    /**
     * Second step of the chain; the organization decides whether the share button may appear. Both
     * outcomes go on to fetchCard, so a failed lookup only leaves organization null, which later
     * hides the share button. Without a user nothing is fetched and the chain stops here.
     */
    private void fetchOrganization() {
        if (mSessionManagerService != null && user != null) {
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {

                @Override
                public void onSuccess(Organization receivedOrganization) {
                    organization = receivedOrganization;
                    fetchCard();
                }

                @Override
                public void onError(Throwable error) {
                    fetchCard();
                }
            }, user.organizationId);
        }
    }

    /**
     * First step of the chain. It loads the session user, tints the status bar with the
     * organization header color, and moves on to fetchOrganization. On error user stays null, so
     * fetchOrganization returns at once and no card is loaded.
     */
    private void fetchUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User receivedUser) {
                    user = receivedUser;
                    // Organization id 0 is used when the received user is null. Color.parseColor
                    // throws if the stored preference is not a color string it can parse.
                    ActionBarUtil.setDarkenedStatusBar((Activity) context,
                            Color.parseColor(PresentationUtility.getOrgHeaderColorPref(context, user != null ? user.organizationId : 0)));
                    fetchOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    fetchOrganization();
                }
            });
        }
    }

    /**
     * Records the share through the presenter, or directly through CleverTapUtil when there is no
     * presenter. It then opens the share flow with the organization home page and the badge
     * identifier. Only the share button calls this, and setBadgeInfo attaches it only when all of
     * these values are present.
     */
    private void onShareBadgeClicked(View view) {
        if (mShareBadgePresenter != null) {
            mShareBadgePresenter.shareBadge(card, card.badging.identifier);
        } else {
            CleverTapUtil.Companion.trackPostBadgeTapped(card, card.badging.identifier);
        }
        PresentationUtility.shareBadge(context, user.organizationHomePage, card.badging.identifier, user);
    }

    /**
     * Delegates to the superclass back handling for the back arrow.
     */
    private void onBackClicked(View view) {
        super.onBackPressed();
    }

    /**
     * Second animation, started only when the completion animation ends; a repeat count of 0 plays
     * it once.
     */
    private void playBadgeEarnAnimation() {
        mBadgeEarnLottieAnimationView.setAnimation(R.raw.badge_earn_animation);
        mBadgeEarnLottieAnimationView.setRepeatCount(0);
        // The listener goes on before playback: a cached composition starts playing at once, and its start event
        // would be missed.
        mBadgeEarnLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (card != null && card.badging != null && isBadgeNeedToShow) {
                    // Showing the views turns the share button on. setBadgeInfo runs after this
                    // and hides the button again when sharing is not allowed, so this order
                    // decides the button's final state.
                    setBadgeViewsVisibility(true);
                    setBadgeInfo();
                } else {
                    setBadgeViewsVisibility(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mBadgeEarnLottieAnimationView.playAnimation();
    }


    /**
     * Plays once at 0.6 speed. For example, a clip lasting 2 seconds at normal rate runs for about
     * 3.3 seconds.
     */
    private void playCompletionAnimation() {
        mCompletionLottieAnimationView.setAnimation(R.raw.card_completed_animation);
        mCompletionLottieAnimationView.setRepeatCount(0);
        mCompletionLottieAnimationView.setSpeed(0.6f);
        mCompletionLottieAnimationView.playAnimation();

        mCompletionLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the completion animation ends, switch to the badge animation if a badge was earned
                if (card != null && card.badging != null && isBadgeNeedToShow) {
                    // Hiding the completion type text and animation clears the screen for the
                    // badge animation.
                    setCompletionVisibility(false);
                    playBadgeEarnAnimation();
                } else {
                    // With no badge to show, only the badge views are hidden; the completion views
                    // stay visible.
                    setBadgeViewsVisibility(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fills the badge image, title and congratulation text, and records the badge completion. The
     * share button is shown only when the user has an organization home page, the badge has an
     * identifier, and the organization's isShareBadgesOnLinkedIn flag is set. Any exception is
     * caught and logged, and views already set stay as they are.
     */
    private void setBadgeInfo() {
        try {
            if (card != null && card.badging != null) {
                // Replaces the label set in updateCompletionViews now that the badge appears.
                mCongratulationViewTV.setText(mCongratulationString);
                ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(card.badging.imageUrl), mBadgeImage, false, user);
                mBadgeName.setText(card.badging.title);
                CleverTapUtil.Companion.trackBadgeCompleted(card);
                if (user != null && user.organizationHomePage != null && card != null && card.badging.identifier != null &&
                        organization != null && organization.isShareBadgesOnLinkedIn) {
                    mShareBadgeButton.setVisibility(View.VISIBLE);
                    mShareBadgeButton.setOnClickListener(this::onShareBadgeClicked);
                } else {
                    mShareBadgeButton.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            Timber.e("Exception caught in setBadgeInfo ==>> %s ", e.getMessage());
        }

    }

    /**
     * Picks the completion text by card type: "journey" and "pack" each get their own string, and
     * any other type keeps the layout's text. Both branches set the label and start the completion
     * animation; the non-badge branch first forces the completion views on and the badge views
     * off. For example, a "pack" card with badging and the flag set shows the pathway text, then
     * the badge animation once the completion one ends.
     */
    private void updateCompletionViews() {
        if (card != null) {
            if ("journey".equals(card.cardType)) {
                mCardCompletionTypeTV.setText(mJourneyCompleteString);
            } else if ("pack".equals(card.cardType)) {
                mCardCompletionTypeTV.setText(mPathwayCompleteString);
            }

            if (card.badging != null && isBadgeNeedToShow) {
                mCongratulationViewTV.setText(mYeyLabel);
                playCompletionAnimation();
            } else {
                mCongratulationViewTV.setText(mYeyLabel);
                setCompletionVisibility(true);
                setBadgeViewsVisibility(false);
                playCompletionAnimation();
            }
        }

        // This method runs only from fetchCard's success, so the back arrow gets its listener only
        // after a card has loaded.
        mBackArrowView.setOnClickListener(this::onBackClicked);
    }

    /**
     * Toggles the five badge views together and leaves the badge container unchanged. If any of
     * them is null, as after unbind, nothing changes.
     */
    private void setBadgeViewsVisibility(Boolean isVisible) {
        if (mBadgeImage != null && mBadgeName != null && mYouHaveEarnedBadgeTV != null &&
                mShareBadgeButton != null && mBadgeEarnLottieAnimationView != null) {
            if (isVisible) {
                mBadgeImage.setVisibility(View.VISIBLE);
                mBadgeName.setVisibility(View.VISIBLE);
                mYouHaveEarnedBadgeTV.setVisibility(View.VISIBLE);
                mShareBadgeButton.setVisibility(View.VISIBLE);
                mBadgeEarnLottieAnimationView.setVisibility(View.VISIBLE);
            } else {
                mBadgeImage.setVisibility(View.GONE);
                mBadgeName.setVisibility(View.GONE);
                mYouHaveEarnedBadgeTV.setVisibility(View.GONE);
                mShareBadgeButton.setVisibility(View.GONE);
                mBadgeEarnLottieAnimationView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Toggles the completion type text and the completion animation together.
     */
    private void setCompletionVisibility(Boolean isVisible) {
        mCardCompletionTypeTV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mCompletionLottieAnimationView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
