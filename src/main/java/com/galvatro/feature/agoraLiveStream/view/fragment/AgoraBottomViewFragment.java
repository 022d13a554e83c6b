/*
 * Runs the bottom control strip of a live stream for either the broadcaster or a viewer, and
 * forwards each user action to a BottomViewListener taken from the parent fragment in onCreate.
 * onCreateView binds views with ButterKnife and wires the comment inputs. onActivityCreated
 * injects dependencies from the component that matches the host activity. bindUser must run after
 * the views exist: it stores the user, resets the hand-raised state and shows one role's layout,
 * with the comment and like controls gated by UserPermissionUtil. The handRaised flag is shared by
 * the icon updates, the asynchronous callbacks of requestRaiseHand and the raise-hand click
 * handler.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.BaseFragment;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class AgoraBottomViewFragment extends BaseFragment {

    //region Variables

    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    public Drawable mDrawableCommentLightColor;

    /**
     * Icon shown while the hand is down. mIcRaisedHand below is shown while it is up, and
     * updateRaiseHandIcon switches between the two.
     */
    @BindDrawable(R.drawable.ic_raise_hand)
    public Drawable mIcRaiseHand;

    @BindDrawable(R.drawable.ic_raised_hand)
    public Drawable mIcRaisedHand;

    @BindView(R.id.viewer_items_container)
    public ConstraintLayout mViewerItemsContainer;

    @BindView(R.id.viewer_add_comment_container)
    public RelativeLayout mViewerAddCommentContainer;

    @BindView(R.id.viewer_comment_text_view)
    public AppCompatTextView mViewerCommentTextView;

    @BindView(R.id.broadcaster_post_comment_text)
    public AppCompatTextView mBroadcasterPostCommentText;

    @BindView(R.id.broadcaster_post_comment_view)
    public AppCompatAutoCompleteTextView mBroadcasterPostCommentView;

    @BindView(R.id.vertical_divider)
    public View mVerticalDivider;

    @BindView(R.id.broadcaster_items_container)
    public ConstraintLayout mBroadcasterItemsContainer;

    @BindView(R.id.broadcaster_add_comment_container)
    public RelativeLayout mBroadcasterAddCommentContainer;

    @BindView(R.id.like_image_view)
    public AppCompatImageView mViewerLikeImageView;

    /**
     * After updateUserTypeView, only one of this layout and the viewer layout below is visible,
     * chosen by the user type.
     */
    @BindView(R.id.layout_broadcaster_container_main_layout)
    public ConstraintLayout mLiveStreamBroadcasterParentLayout;

    @BindView(R.id.layout_livestream_viewer_container_main_layout)
    public ConstraintLayout mLiveStreamViewerParentLayout;

    @BindView(R.id.broadcaster_microphone_image_view)
    public AppCompatImageView mBroadcasterMicroPhoneImageView;

    @BindView(R.id.broadcaster_video_image_view)
    public AppCompatImageView mBroadcasterVideoImageView;

    @BindView(R.id.viewer_post_comment_view)
    public AppCompatAutoCompleteTextView mViewerPostCommentView;

    @BindView(R.id.broadcaster_comment_text_view)
    public AppCompatTextView mBroadcasterCommentTextView;

    @BindView(R.id.viewer_post_comment_text)
    public AppCompatTextView mViewerPostCommentText;

    /**
     * Shows the static raise-hand drawables through setImageDrawable, and also plays the looping
     * animation started by onRaiseHandViewClicked.
     */
    @BindView(R.id.raise_hand_image_view)
    public LottieAnimationView mRaiseHandImageView;

    private Context context;
    /**
     * Null when the fragment has no parent fragment. A parent that does not implement
     * BottomViewListener makes the cast in onCreate throw ClassCastException.
     */
    public BottomViewListener listener;
    /**
     * The confirmed hand state. Only a successful requestRaiseHand (which flips it) and
     * applyHandRaised change it. A raise click alone only changes the icon.
     */
    private boolean handRaised;
    /**
     * Taken from the listener and used to post raise-hand results back onto the UI thread. It
     * stays null when there is no listener.
     */
    private BaseActivity activity;
    private User user;

    /**
     * Tied to the looper of the thread that constructs the fragment. setRaiseHandState clears
     * every callback and message pending on it.
     */
    public Handler handler = new Handler();

    //endregion

    //region Lifecycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity. Its class decides which component injects the fragment, and it is
        // passed to the keyboard helpers.
        context = getActivity();
        listener = (BottomViewListener) getParentFragment();
        if (listener != null) {
            activity = listener.getParentActivity();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_agora_livestream_bottom, container, false);
        // Must come before setupCommentListeners, which attaches listeners to fields that this
        // call fills.
        ButterKnife.bind(this, view);
        setupCommentListeners();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A host that is neither activity type gets no injection.
        if (context instanceof LiveStreamingActivity) {
            PublishVideoStreamingComponent bottomViewFragmentComponent = getComponent(PublishVideoStreamingComponent.class);
            if (null != bottomViewFragmentComponent) {
                bottomViewFragmentComponent.injectAgoraBottomView(this);
            }
        } else if (context instanceof LiveStreamViewerActivity) {
            VideoPlayerComponent component = getComponent(VideoPlayerComponent.class);
            if (null != component) {
                component.injectAgoraBottomViewFragment(this);
            }
        }
    }

    //endregion

    private void updateUserTypeView(String type) {
        // The type is compared by value with equals. Any other type string hides
        // neither layout.
        if ("user_type_broadcaster".equals(type)) {
            // In the broadcaster layout, a user who may not comment gets INVISIBLE, which keeps
            // the view's space. The viewer branch uses GONE instead, which collapses it.
            CommonAdapterMethods.setViewVisibility(mLiveStreamViewerParentLayout, View.GONE);
            CommonAdapterMethods.setViewVisibility(mLiveStreamBroadcasterParentLayout, View.VISIBLE);

            if(UserPermissionUtil.canCreateComment(user)) {
                CommonAdapterMethods.setViewVisibility(mBroadcasterCommentTextView, View.VISIBLE);

            } else {
                CommonAdapterMethods.setViewVisibility(mBroadcasterCommentTextView, View.INVISIBLE);
            }
        } else if ("user_type_viewer".equals(type)) {
            CommonAdapterMethods.setViewVisibility(mLiveStreamBroadcasterParentLayout, View.GONE);
            CommonAdapterMethods.setViewVisibility(mLiveStreamViewerParentLayout, View.VISIBLE);
            // Redraws the raise-hand icon from handRaised. When this runs from bindUser, the flag
            // has just been set to false.
            updateRaiseHandIcon(handRaised);

            if(UserPermissionUtil.canCreateComment(user)) {
                CommonAdapterMethods.setViewVisibility(mViewerCommentTextView, View.VISIBLE);
            } else {
                CommonAdapterMethods.setViewVisibility(mViewerCommentTextView, View.GONE);
            }
            // The like button and its divider are shown or hidden together, so the divider never
            // stands alone.
            if(UserPermissionUtil.canLikeContent(user)) {
                CommonAdapterMethods.setViewVisibility(mViewerLikeImageView, View.VISIBLE);
                CommonAdapterMethods.setViewVisibility(mVerticalDivider, View.VISIBLE);
            } else {
                CommonAdapterMethods.setViewVisibility(mViewerLikeImageView, View.GONE);
                CommonAdapterMethods.setViewVisibility(mVerticalDivider, View.GONE);
            }
        }
    }

    /**
     * Changes only the drawable. It neither reads nor writes the handRaised field.
     */
    private void updateRaiseHandIcon(boolean handRaised) {
        if(handRaised) {
            mRaiseHandImageView.setImageDrawable(mIcRaisedHand);
        } else {
            mRaiseHandImageView.setImageDrawable(mIcRaiseHand);
        }
    }

    /**
     * Acts only on ACTION_DOWN and consumes it by returning true. Non-blank text is sent and the
     * field is cleared. Even when the text is blank, the input collapses back to the item row and
     * the keyboard hides. Any other action returns false.
     */
    private boolean onBroadcasterPostTouch(View view1, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(listener != null && PresentationUtility.isNonBlank(mBroadcasterPostCommentView.getText().toString())) {
                listener.onClickPostComment(mBroadcasterPostCommentView.getText().toString());

                mBroadcasterPostCommentView.setText("");
            }
            mBroadcasterItemsContainer.setVisibility(View.VISIBLE);
            mBroadcasterAddCommentContainer.setVisibility(View.GONE);

            SystemUtil.hideKeyboardFromAutoComplete(context, mBroadcasterPostCommentView);
            return true;
        }

        return false;
    }

    /**
     * The viewer twin of onBroadcasterPostTouch, using the viewer's input, containers and keyboard
     * target.
     */
    private boolean onViewerPostTouch(View view1, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(listener != null && PresentationUtility.isNonBlank(mViewerPostCommentView.getText().toString())) {
                listener.onClickPostComment(mViewerPostCommentView.getText().toString());

                mViewerPostCommentView.setText("");
            }

            mViewerItemsContainer.setVisibility(View.VISIBLE);
            mViewerAddCommentContainer.setVisibility(View.GONE);

            SystemUtil.hideKeyboardFromAutoComplete(context, mViewerPostCommentView);
            return true;
        }
        return false;
    }

    /**
     * A comment is posted either by pressing Done on the keyboard or by touching the send text.
     * The editor listeners return false, so the Done action stays unconsumed and the system's
     * default handling still runs.
     */
    private void setupCommentListeners() {
        mBroadcasterPostCommentView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null && PresentationUtility.isNonBlank(mBroadcasterPostCommentView.getText().toString())) {
                        listener.onClickPostComment(mBroadcasterPostCommentView.getText().toString());

                        mBroadcasterPostCommentView.setText("");
                    }

                    mBroadcasterItemsContainer.setVisibility(View.VISIBLE);
                    mBroadcasterAddCommentContainer.setVisibility(View.GONE);
                    SystemUtil.hideKeyboardFromAutoComplete(context, mBroadcasterPostCommentView);
                }

                return false;
            }
        });
        mViewerPostCommentView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null && PresentationUtility.isNonBlank(mViewerPostCommentView.getText().toString())) {
                        listener.onClickPostComment(mViewerPostCommentView.getText().toString());

                        mViewerPostCommentView.setText("");
                    }

                    mViewerItemsContainer.setVisibility(View.VISIBLE);
                    mViewerAddCommentContainer.setVisibility(View.GONE);

                    SystemUtil.hideKeyboardFromAutoComplete(context, mViewerPostCommentView);
                }
                return false;
            }
        });

        // A touch listener rather than a click listener, so posting happens on the press down and
        // not on release.
        mBroadcasterPostCommentText.setOnTouchListener((view1, event) -> onBroadcasterPostTouch(view1, event));
        mViewerPostCommentText.setOnTouchListener((view1, event) -> onViewerPostTouch(view1, event));
    }

    /**
     * Sets only the icon's activated flag. Unlike a tap on the icon, nothing is sent to the
     * listener.
     */
    public void setMicrophoneActivated(boolean activated) {
        mBroadcasterMicroPhoneImageView.setActivated(activated);
    }

    public void setVideoActivated(boolean activated) {
        mBroadcasterVideoImageView.setActivated(activated);
    }

    /**
     * Cancels everything pending on handler, then redraws the icon. It does not change handRaised.
     */
    public void setRaiseHandState(boolean raised) {
        handler.removeCallbacksAndMessages( null );
        updateRaiseHandIcon(raised);
    }

    /**
     * Hides the keyboard only for the broadcaster input, not the viewer's.
     */
    public void hideCommentKeyboard() {
        SystemUtil.hideKeyboardFromAutoComplete(context, mBroadcasterPostCommentView);
    }

    /**
     * The icon's activated flag is the only record of microphone state here. Taps and
     * setMicrophoneActivated both change it.
     */
    public boolean isMicrophoneActivated() {
        return mBroadcasterMicroPhoneImageView.isActivated();
    }

    public boolean isVideoActivated() {
        return mBroadcasterVideoImageView.isActivated();
    }

    public boolean isHandRaised() {
        return handRaised;
    }

    /**
     * Collapses the comment input back to the item row for the chosen role only.
     */
    public void setCommentModeVisible(boolean beingBroadcaster) {
        if(beingBroadcaster){
            mBroadcasterItemsContainer.setVisibility(View.VISIBLE);
            mBroadcasterAddCommentContainer.setVisibility(View.GONE);
        } else {
            mViewerItemsContainer.setVisibility(View.VISIBLE);
            mViewerAddCommentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the raise-hand view while a request is pending, then asks the listener for the
     * opposite of the confirmed state. Results are posted through activity.runOnUiThread, so
     * listener and activity must be non-null. Example: with handRaised true, the request is false;
     * on success, handRaised becomes false and the idle icon is drawn. On failure, the view is
     * re-enabled, onRaiseHandError is called, and the icon is redrawn from the unchanged flag.
     */
    public void requestRaiseHand() {
        PresentationUtility.handleViewClickableState(mRaiseHandImageView, false);
        PresentationUtility.handleViewEnabledState(mRaiseHandImageView, false);

        listener.onClickRaiseHand(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Flips only after the listener reports success, so handRaised follows
                        // confirmed results.
                        handRaised = !handRaised;
                        PresentationUtility.handleViewClickableState(mRaiseHandImageView, true);
                        PresentationUtility.handleViewEnabledState(mRaiseHandImageView, true);

                        // Only a successful lowering redraws the icon here. After a successful
                        // raise, the icon keeps whatever is already showing.
                        if(!handRaised) {
                            setRaiseHandState(false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PresentationUtility.handleViewClickableState(mRaiseHandImageView, true);
                        PresentationUtility.handleViewEnabledState(mRaiseHandImageView, true);

                        // Always reports an empty message, whatever errorInfo holds.
                        listener.onRaiseHandError("");

                        setRaiseHandState(handRaised);
                    }
                });
            }
        }, !handRaised);
    }

    /**
     * Sets the flag and the icon together, so both show the same state.
     */
    public void applyHandRaised(boolean handRaised) {
        this.handRaised = handRaised;
        setRaiseHandState(handRaised);
    }

    public void bindUser(String userType, User user) {
        this.user = user;

        // Every bind first resets the hand to lowered, so a newly shown viewer layout starts with
        // the idle icon.
        applyHandRaised(false);
        updateUserTypeView(userType);
    }

    //region OnClick Methods

    @OnClick(R.id.broadcaster_camera_rotate_image_view)
    public void onBroadCasterCameraRotateImageViewClicked() {
        if(listener != null) {
            listener.onClickSwitchCamera();
        }
    }

    @OnClick(R.id.broadcaster_comment_text_view)
    public void onBroadCasterCommentViewClicked() {
        mBroadcasterItemsContainer.setVisibility(View.GONE);
        mBroadcasterAddCommentContainer.setVisibility(View.VISIBLE);
        mBroadcasterPostCommentView.requestFocus();
        PresentationUtility.focusAndShowKeyboard(context, mBroadcasterPostCommentView);
    }

    @OnClick(R.id.broadcaster_microphone_image_view)
    public void onBroadCasterMicrophoneImageViewClicked(View view) {
        // The listener gets the negation of the icon's activated flag, then the flag is flipped to
        // match, so the two stay in step. With no listener, nothing changes. The video handler
        // below works the same way.
        if(listener != null){
            listener.onClickMuteAudio(!view.isActivated());

            view.setActivated(!view.isActivated());
        }
    }

    @OnClick(R.id.broadcaster_more_options_image_view)
    public void onBroadCasterMoreOptionsImageViewClicked() {
        listener.onClickMoreOptions();
    }

    @OnClick(R.id.broadcaster_video_image_view)
    public void onBroadCasterVideoImageViewClicked(View view) {
        if(listener != null) {
            listener.onClickMuteVideo(!view.isActivated());

            view.setActivated(!view.isActivated());
        }
    }

    /**
     * Forwards the tap only when a listener is present.
     */
    @OnClick(2131366145)
    public void onSkillCoinViewClicked() {
        if(listener != null) {
            listener.onClickSkillCoin();
        }
    }

    @OnClick(2131364965)
    public void onLikeViewClicked() {
        if(listener != null) {
            listener.onClickLike();
        }
    }

    @OnClick(R.id.viewer_comment_text_view)
    public void onViewerCommentTextViewClicked() {
        mViewerItemsContainer.setVisibility(View.GONE);
        mViewerAddCommentContainer.setVisibility(View.VISIBLE);
        mViewerPostCommentView.requestFocus();
        PresentationUtility.focusAndShowKeyboard(context, mViewerPostCommentView);
    }

    /**
     * If the hand is not confirmed raised, this tells the listener a raise was requested and shows
     * the raised icon with a looping animation, leaving handRaised unchanged. If it is raised and
     * a listener exists, it resets the icon and sends a lower request through requestRaiseHand,
     * which sets handRaised to false only on success.
     */
    @OnClick(2131365664)
    public void onRaiseHandViewClicked() {
        if(!isHandRaised()) {
            listener.onRaiseHandRequested();
            updateRaiseHandIcon(true);
            mRaiseHandImageView.setAnimation(R.raw.raise_hand);
            mRaiseHandImageView.loop(true);
            mRaiseHandImageView.playAnimation();
        } else {
            if(listener != null) {
                setRaiseHandState(false);
                requestRaiseHand();
            }
        }
    }

    //endregion

    //region Interface

    public interface BottomViewListener {

        void onClickSkillCoin();

        void onClickSwitchCamera();

        void onClickMuteAudio(boolean mute);

        void onClickMuteVideo(boolean mute);

        void onClickMoreOptions();

        void onClickPostComment(String comment);

        void onClickLike();

        /**
         * Called once in onCreate. The returned activity is what requestRaiseHand uses to reach
         * the UI thread.
         */
        BaseActivity getParentActivity();

        /**
         * isRaiseHand is true to raise and false to lower. Which callback method fires decides
         * whether handRaised flips.
         */
        void onClickRaiseHand(ResultCallback<Void> resultCallback, boolean isRaiseHand);

        void onRaiseHandRequested();

        /**
         * requestRaiseHand always passes an empty string here.
         */
        void onRaiseHandError(String s);
    }

    //endregion
}
