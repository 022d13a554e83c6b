/*
 * Shows a bottom sheet with a live broadcaster's avatar, name, job title and description, a
 * blinking live icon and a running stream timer. Callers pass data through setBroadcastInfo and
 * setLiveTimeListener before the dialog is set up, because setupDialog reads those fields via
 * setupUi. setupDialog inflates and binds the layout, sizes the sheet to half the screen height
 * and registers a state callback. That callback swaps the bar icon and sets sheetHidden, which the
 * bar's click handler reads. The timer reposts itself every second on a Handler until
 * onDestroyView removes it.
 */
package com.galvatro.feature.agoraLiveSteamViewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.util.ImageUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.media.controller.Utils;

import timber.log.Timber;

/**
 * Dagger injection happens in onActivityCreated, but only when the context saved in setupDialog is
 * a LiveStreamViewerActivity.
 */
public class AgoraBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Seeded from the listener in updateTimer and raised by 1000 on each tick; the displayed text
     * is read from the listener instead.
     */
    private long elapsedTime = 0;
    private User currentUser;
    private User broadcaster;
    private String description;
    private Context context;
    /**
     * Non-null once the ticking has started, so updateTimer creates and posts it only once;
     * onDestroyView clears it.
     */
    private Handler timerHandler;
    private Animation blinkAnimation;
    private Listener liveTimeListener;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set to true after the HIDDEN or EXPANDED state and to false after COLLAPSED;
     * onBottomSheetArrowClick acts only when it is true.
     */
    private boolean sheetHidden;

    @BindColor(R.color.grey)
    public int mDisableColor;

    @BindColor(R.color.black)
    public int mBlackColor;

    /**
     * Bound as a pixel size and used as the collapsed peek height.
     */
    @BindDimen(R.dimen.dimen_130dp)
    public int mBottomSheetPeakHeight;

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    public Drawable mBottomSheetHorizontalBarDrawable;

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    public Drawable mBottomSheetDownArrowDrawable;

    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    public AppCompatImageView mIvBottomSheetBehaviorBar;

    @BindView(R.id.broadcaster_profile_icon)
    public AppCompatImageView mUserInfoBroadCasterIconView;

    @BindView(R.id.braodcaster_name_view)
    public AppCompatTextView mUserInfoBroadCasterNameView;

    @BindView(R.id.broadcaster_live_view)
    public AppCompatTextView mUserInfoBroadCasterLiveView;

    @BindView(R.id.broadcaster_sub_title_view)
    public AppCompatTextView mUserInfoBroadCasterSubTitleView;

    @BindView(R.id.broadcaster_description_view)
    public AppCompatTextView mUserInfoBroadCasterDescriptionView;

    @BindView(R.id.broadcaster_timer_view)
    public AppCompatTextView mUserInfoBroadCasterTimerView;

    @BindView(R.id.braodcaster_live_icon)
    public AppCompatImageView mBraodcasterLiveIcon;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AgoraBottomSheetDialog() {

    }

    public static AgoraBottomSheetDialog newInstance() {
        return new AgoraBottomSheetDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removing the callbacks stops the pending tick, and nulling the handler stops a tick that
        // is already running from posting again.
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after setupDialog has saved the context, which injectComponent checks.
        injectComponent();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Any failure here is logged only when EdDataConstant.DEBUG is set, and the sheet stays
        // partly configured.
        try {
            super.setupDialog(dialog, style);
            context = getContext();
            View contentView = View.inflate(context, R.layout.agora_live_stream_info_bottomsheet_dialog, null);
            dialog.setContentView(contentView);
            // Binding must come before setupUi and before mBottomSheetPeakHeight is read; both
            // depend on the bound fields.
            ButterKnife.bind(this, contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                // The Material sheet container gets the custom rounded background.
                FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(R.drawable.agora_background_viewer_broadcaster_info);
            }
            // The content's parent is the sheet container inside a CoordinatorLayout, so its
            // layout params carry the BottomSheetBehavior; a different parent makes the cast
            // throw.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
            View contentViewParent = (View) contentView.getParent();
            contentViewParent.setFitsSystemWindows(true);
            bottomSheetBehavior = BottomSheetBehavior.from(contentViewParent);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);
            // Half the screen height in pixels, for example 1920 px tall gives a 960 px sheet.
            int deviceHeight = displayMetrics.heightPixels / 2;
            if (params.getBehavior() instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
            params.height = deviceHeight;
            contentViewParent.setLayoutParams(params);
            // setupUi runs last, after all bound views exist.
            setupUi();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) Timber.e("Exception inside  setupDialog : %s ", e.getMessage());
        }
    }

    public <C> C getComponent(Class<C> componentType) {
        // The host activity must implement HasComponent, and its component must be of the
        // requested type, or a ClassCastException is thrown.
        return componentType.cast(((HasComponent) getActivity()).getComponent());
    }

    private void injectComponent() {
        try {
            // When the saved context is null or another activity type, injection is skipped.
            if (context instanceof LiveStreamViewerActivity) {
                VideoPlayerComponent videoPlayerComponent = getComponent(VideoPlayerComponent.class);
                if (videoPlayerComponent != null) {
                    videoPlayerComponent.injectAgoraBottomSheetDialog(this);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in initialize ==>> " + e.getMessage());
        }
    }

    /**
     * This listener must be set before the dialog is set up; a null listener makes updateTimer
     * throw, and that is caught, so no timer runs.
     */
    public void setLiveTimeListener(Listener liveTimeListener) {
        this.liveTimeListener = liveTimeListener;
    }

    /**
     * When broadcaster is null at setup time, setupUi leaves every view at its layout default.
     */
    public void setBroadcastInfo(User currentUser, User broadcaster, String description) {
        this.currentUser = currentUser;
        this.broadcaster = broadcaster;
        this.description = description;
    }

    private void setupUi() {
        try {
            // With no broadcaster, neither the animation nor the timer is started.
            if (broadcaster != null) {
                blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
                String imageUrl = ImageUtil.getUserAvatarUrl(broadcaster);
                ImageUtil.getInstance().loadImage(context, imageUrl, mUserInfoBroadCasterIconView, true, broadcaster);
                if (broadcaster != null) {
                    mUserInfoBroadCasterNameView.setText(broadcaster.name);
                    mUserInfoBroadCasterSubTitleView.setText(broadcaster.jobTitle);
                    mUserInfoBroadCasterDescriptionView.setText(description);
                }
                mUserInfoBroadCasterLiveView.setText(mLiveLabel);
                // The timer text is filled before the live icon starts blinking.
                updateTimer();
                mBraodcasterLiveIcon.startAnimation(blinkAnimation);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) Timber.e("Exception caught in setupUI ==>> " + e.getMessage());
        }
    }

    private void updateTimer() {
        try {
            if (mUserInfoBroadCasterTimerView != null) {
                // The first text is set straight away, so the view is not blank while the first
                // tick is queued.
                mUserInfoBroadCasterTimerView.setText(Utils.formatDuration(liveTimeListener.getElapsedTime()));
                try {
                    elapsedTime = liveTimeListener.getElapsedTime();
                    // A Handler made this way runs on the calling thread's looper; a delay of 0
                    // queues the first tick for the next loop pass.
                    if (timerHandler == null) {
                        timerHandler = new Handler();
                        timerHandler.postDelayed(timerRunnable, 0);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG)
                        Timber.e("Exception caught in onRemoteVideoStateChanged in run ==>> %s", e.getMessage());
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateLiveStreamTimer ==>> " + e.getMessage());
        }

    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    try {
                        // Swiping the sheet away closes the whole dialog.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                            sheetHidden = true;
                        }
                        // Collapsed: show the horizontal bar
                        else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
                            sheetHidden = false;

                        }
                        // Expanded: show the down arrow
                        else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable);
                            sheetHidden = true;

                        }
                    } catch (Exception e) {
                        if (EdDataConstant.DEBUG)
                            Timber.e("Exception caught in mBottomSheetBehaviorCallback ==>> " + e.getMessage());
                    }

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    public void onBottomSheetArrowClick() {
        // The sheet collapses, then hides, and its peek height drops to 0 so it cannot sit partly
        // visible.
        if (sheetHidden) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetBehavior.setPeekHeight(0);
        }
    }

    /**
     * The time is read on every tick, in the unit to which the runnable adds 1000 per second.
     */
    public interface Listener {
        long getElapsedTime();
    }

    /**
     * Each tick reads the listener again, so the shown time follows the listener rather than the
     * local count.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedTime += 1000;
            if (mUserInfoBroadCasterTimerView != null)
                mUserInfoBroadCasterTimerView.setText(Utils.formatDuration(liveTimeListener.getElapsedTime()));
            // The next tick is posted only while the handler exists, which is how onDestroyView
            // ends the loop.
            if (timerHandler != null) timerHandler.postDelayed(this, 1000);
        }
    };
}
