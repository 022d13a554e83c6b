/*
 * Shows a bottom sheet where the user picks whether video and microphone start on, then reports
 * both choices through Listener. setupDialog blocks back-press and outside-touch cancelling,
 * inflates and binds the layout, reads the organisation theme color, sizes the sheet and calls
 * setupUI. setupUI wires the switch handlers and loads the saved states. Each switch change
 * recolors its track, swaps its status icon and saves the value under a per-user key. The send
 * button passes both states to the listener and hides the sheet, and reaching the hidden state
 * dismisses the fragment; setUser and setListener should be called before the dialog is set up.
 */
package com.galvatro.feature.agoraLiveSteamViewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.util.PresentationUtility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import timber.log.Timber;

public class JoiningSettingBottomSheet extends BottomSheetDialogFragment {


    /**
     * Receives the two switch states when send is pressed; with no listener set, the click only
     * logs in debug builds and the sheet stays open.
     */
    public interface Listener {
        void onSettingsConfirmed(boolean videoFeatureEnabled, boolean audioFeatureEnabled);
    }

    /**
     * Track tint for an off switch; setupUI also applies it to both tracks before the saved states
     * load.
     */
    @BindColor(R.color.smoke_white_color) public int mRadioButtonSwitchedOffColor;
    /**
     * Peek height applied in setupDialog, while mBottomSheetHeight becomes the fixed height of the
     * sheet container.
     */
    @BindDimen(R.dimen.dimen_250dp) public int mBottomSheetPeakHeight;
    @BindDimen(R.dimen.dimen_216dp) public int mBottomSheetHeight;
    @BindDimen(R.dimen.dimen_2dp) public int mDimen2Dp;
    @BindDrawable(R.drawable.ic_video) public Drawable mIcVideoDrawable;
    @BindDrawable(R.drawable.ic_video_mute_solid) public Drawable mIcVideoMuteDrawable;
    @BindDrawable(R.drawable.ic_mic) public Drawable mIcMicDrawable;
    @BindDrawable(R.drawable.ic_microphone_mute_solid) public Drawable mIcMicMuteDrawable;
    @BindView(R.id.sc_video) public SwitchCompat mScVideo;
    @BindView(R.id.sc_mic) public SwitchCompat mScMic;
    @BindView(R.id.acb_send) public AppCompatButton mAcbSend;
    @BindView(R.id.aciv_video_ic) public AppCompatImageView mAcivVideoIc;
    @BindView(R.id.aciv_mic_icon) public AppCompatImageView mAcivMicIc;
    private Unbinder unbinder;
    private Listener listener;
    /**
     * Captured in setupDialog and used for the preferences, the theme color and the activity check
     * in initialize.
     */
    private Context context;
    /**
     * Organisation primary color, used for the send button and for the track of any switch that is
     * on.
     */
    private int themeColor;
    /**
     * May be null; then preferences use user id 0 and the theme color is read for organisation id
     * 0.
     */
    private User user;
    /**
     * Behavior of the sheet container, captured in setupDialog and driven by hideSheet.
     */
    private BottomSheetBehavior bottomSheetBehavior;


    /**
     * Bottomsheet callback that dismisses the
     * dialog once the sheet is hidden.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state matters: reaching it, as hideSheet requests, is what removes
            // the fragment, and other states are ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    dismiss();
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Exception caught in mBottomSheetBehaviorCallback ==>> " + e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    public static JoiningSettingBottomSheet newInstance() {
        return new JoiningSettingBottomSheet();
    }

    /**
     * Injects dependencies from the host's component only when the host is
     * LiveStreamViewerActivity; if context has not been captured yet, the instanceof check fails
     * and nothing is injected.
     */
    private void initialize() {
        try {
            if (context instanceof LiveStreamViewerActivity) {
                VideoPlayerComponent component = getComponent(VideoPlayerComponent.class);
                if (component != null) {
                    component.injectJoiningSettingBottomSheet(this);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in initialize ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Runs on every change of the video switch, by the user or by setChecked. On tints the track
     * with themeColor and shows the video icon, off restores the off tint and the muted icon, and
     * the new state is saved under the video key for the current user id.
     */
    private void onVideoSwitchChanged(CompoundButton buttonView, boolean isChecked) {

        try {
            if (isChecked) {
                mScVideo.getTrackDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                updateStatusIcon(mAcivVideoIc,mIcVideoDrawable);
            } else {
                mScVideo.getTrackDrawable().setColorFilter(mRadioButtonSwitchedOffColor, PorterDuff.Mode.SRC_IN);
                updateStatusIcon(mAcivVideoIc,mIcVideoMuteDrawable);

            }

            PresentationUtility.updateFeatureInSettings(context, "settings_video_agora_feature", user != null ? user.id : 0, isChecked);
        }catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in mScVideo setOnCheckedChangeListener ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Same flow as onVideoSwitchChanged, for the microphone switch, its icons and the mic key.
     */
    private void onMicSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                mScMic.getTrackDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                updateStatusIcon(mAcivMicIc,mIcMicDrawable);
            } else {
                mScMic.getTrackDrawable().setColorFilter(mRadioButtonSwitchedOffColor, PorterDuff.Mode.SRC_IN);
                updateStatusIcon(mAcivMicIc,mIcMicMuteDrawable);

            }

            PresentationUtility.updateFeatureInSettings(context, "settings_mic_agora_feature", user != null ? user.id : 0, isChecked);
        }catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in mScMic setOnCheckedChangeListener ==>> " + e.getMessage());
            }
        }
    }

    private void updateStatusIcon(AppCompatImageView imageView, Drawable icon) {
        try {
            imageView.setImageDrawable(icon);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in updateSettingsBasedOnUserPreferences ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Must run before updateSettingsBasedOnUserPreferences so that its setChecked calls reach
     * these handlers.
     */
    private void setOnCheckedChangeListeners() {
        try {
            mScVideo.setOnCheckedChangeListener((buttonView, isChecked) -> onVideoSwitchChanged(buttonView, isChecked));
            mScMic.setOnCheckedChangeListener((buttonView, isChecked) -> onMicSwitchChanged(buttonView, isChecked));
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in setOnCheckedChangeListener ==>> " + e.getMessage());
            }
        }
    }


    /**
     * On send, reports the current switch states and then hides the sheet; if the listener call
     * throws, hideSheet is skipped and the sheet stays open.
     */
    private void setupSendClickListener() {
        try {
            mAcbSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onSettingsConfirmed(mScVideo.isChecked(), mScMic.isChecked());
                        hideSheet();
                    } catch (Exception e) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Exception caught in setOnUIClickListener onClick ==>> " + e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in setOnUIClickListener ==>> " + e.getMessage());
            }
        }
    }

    /**
     * The button background must be a GradientDrawable; otherwise the cast throws, the error is
     * logged and the button keeps its layout look. Fill and the 2dp stroke both use themeColor.
     */
    private void setPrimaryColorToUI() {
        try {
            GradientDrawable background = (GradientDrawable) mAcbSend.getBackground();
            background.setColor(themeColor);
            background.setStroke(mDimen2Dp, themeColor);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in setPrimaryColorToUI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Order matters: attach the handlers, give both tracks the off tint, then apply the saved
     * states. Example: saved video true, mic false. setChecked(true) changes the video switch, so
     * its handler tints it with themeColor and writes true back. setChecked(false) on a mic switch
     * that starts unchecked fires nothing, so the off tint set here stays.
     */
    private void setupUI() {
        try {
            setPrimaryColorToUI();
            setOnCheckedChangeListeners();
            setupSendClickListener();
            mScVideo.getTrackDrawable().setColorFilter(mRadioButtonSwitchedOffColor, PorterDuff.Mode.SRC_IN);
            mScMic.getTrackDrawable().setColorFilter(mRadioButtonSwitchedOffColor, PorterDuff.Mode.SRC_IN);
            updateSettingsBasedOnUserPreferences();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in setupUI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Reads both saved flags for the current user id (0 with no user). It sets the icons directly
     * because a switch whose state does not change fires no handler, then sets the switches.
     */
    private void updateSettingsBasedOnUserPreferences() {
        try {

          boolean videoFeatureEnabled = PresentationUtility.isFeatureEnabledInSettings(context,
                  "settings_video_agora_feature",user != null ? user.id : 0);

          boolean audioFeatureEnabled = PresentationUtility.isFeatureEnabledInSettings(context,
                  "settings_mic_agora_feature",user != null ? user.id : 0);

            if (videoFeatureEnabled) {
                updateStatusIcon(mAcivVideoIc,mIcVideoDrawable);
            } else {
                updateStatusIcon(mAcivVideoIc,mIcVideoMuteDrawable);
            }

            if (audioFeatureEnabled) {
                updateStatusIcon(mAcivMicIc,mIcMicDrawable);
            } else {
                updateStatusIcon(mAcivMicIc,mIcMicMuteDrawable);
            }
            mScVideo.setChecked(videoFeatureEnabled);
            mScMic.setChecked(audioFeatureEnabled);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in updateSettingsBasedOnUserPreferences ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Casts the host activity to HasComponent and its component to componentType; either cast can
     * throw, which initialize catches.
     */
    public <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent) getActivity()).getComponent());
    }


    /**
     * Restores the cancelability that setupDialog turned off, then moves the sheet to collapsed
     * and then hidden. The hidden state reaches bottomSheetCallback, which dismisses.
     * bottomSheetBehavior must already have been set by setupDialog, or this throws.
     */
    public void hideSheet() {
        setCancelable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setPeekHeight(0);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }


   /**
    * Call before the dialog is set up: setupDialog reads organizationId for the theme color, and
    * the preference reads and writes use id.
    */
   public void setUser(User user) {
        this.user = user;
   }


    /**
     * initialize relies on the context captured in setupDialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Everything sits in one try, so a failure at any step, such as a color string
     * Color.parseColor cannot read, skips all later steps, including binding and setupUI.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            super.setupDialog(dialog, style);
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            context = getContext();
            // With no user the color preference is read for organisation id 0.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,user!= null ?user.organizationId : 0));
            View view = View.inflate(context, R.layout.joining_setting_bottomsheet_dialog, null);
            dialog.setContentView(view);
            unbinder = ButterKnife.bind(this, view);
            Window window = dialog.getWindow();
            if (window != null) {
                FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(R.drawable.agora_background_viewer_broadcaster_info);
            }
            // The inflated view's parent is the sheet container inside the CoordinatorLayout, so
            // its layout params hold the BottomSheetBehavior.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
            }
            final View parent = (View) view.getParent();
            parent.setFitsSystemWindows(true);
            bottomSheetBehavior = BottomSheetBehavior.from(parent);
            view.measure(0, 0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);
            if (params.getBehavior() instanceof BottomSheetBehavior)
                ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
            // Fixed container height in pixels from dimen_216dp, applied by setting the params
            // back on the parent.
            params.height = mBottomSheetHeight;
            parent.setLayoutParams(params);

            setupUI();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside  setupDialog : %s ", e.getMessage());
            }
        }
    }
}
