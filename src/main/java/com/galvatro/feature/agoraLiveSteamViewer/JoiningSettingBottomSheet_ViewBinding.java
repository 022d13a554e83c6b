/*
 * Fills the bound fields of JoiningSettingBottomSheet from the sheet's inflated view and its
 * resources, and clears the view references on unbind. The constructor looks up each required view
 * by id with a type check. It then resolves the off color, three pixel sizes and four icons
 * through the view's context; unbind may be called only once.
 */
package com.galvatro.feature.agoraLiveSteamViewer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class JoiningSettingBottomSheet_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private JoiningSettingBottomSheet target;

    @UiThread
    public JoiningSettingBottomSheet_ViewBinding(JoiningSettingBottomSheet target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and
        // setupDialog's catch then logs it.
        target.mScVideo = Utils.findRequiredViewAsType(source, R.id.sc_video, "field 'mScVideo'", SwitchCompat.class);
        target.mScMic = Utils.findRequiredViewAsType(source, R.id.sc_mic, "field 'mScMic'", SwitchCompat.class);
        target.mAcbSend = Utils.findRequiredViewAsType(source, R.id.acb_send, "field 'mAcbSend'", AppCompatButton.class);
        target.mAcivVideoIc = Utils.findRequiredViewAsType(source, R.id.aciv_video_ic, "field 'mAcivVideoIc'", AppCompatImageView.class);
        target.mAcivMicIc = Utils.findRequiredViewAsType(source, R.id.aciv_mic_icon, "field 'mAcivMicIc'", AppCompatImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Resources come from the view's context, so they follow its theme and configuration, and
        // dimensions are converted to whole pixels.
        target.mRadioButtonSwitchedOffColor = ContextCompat.getColor(context, R.color.smoke_white_color);
        target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
        target.mBottomSheetHeight = res.getDimensionPixelSize(R.dimen.dimen_216dp);
        target.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);
        target.mIcMicDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mic);
        target.mIcMicMuteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_microphone_mute_solid);
        target.mIcVideoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video);
        target.mIcVideoMuteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_mute_solid);
    }

    /**
     * A second call throws. Only the five view fields are set to null, while the colors, sizes and
     * drawables stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        JoiningSettingBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScVideo = null;
        target.mScMic = null;
        target.mAcbSend = null;
        target.mAcivVideoIc = null;
        target.mAcivMicIc = null;
    }
}
