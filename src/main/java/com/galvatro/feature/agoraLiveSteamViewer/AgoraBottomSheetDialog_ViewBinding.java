/*
 * Binds the bottom sheet dialog's views, its bar click, two colors, a peek-height dimension, two
 * drawables and a label string from the sheet's content view. It runs when
 * AgoraBottomSheetDialog.setupDialog calls ButterKnife.bind on the inflated content. The bar view
 * serves both as a field and as a click target. unbind clears the view fields and the listener,
 * and it may run only once.
 */
package com.galvatro.feature.agoraLiveSteamViewer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * It has no parent binding, so it implements Unbinder directly.
 */
public class AgoraBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null marks the bindings as cleared.
   */
  private AgoraBottomSheetDialog target;

  /**
   * Kept so unbind can detach the listener, which captures the dialog.
   */
  private View bottomSheetBarView;

  @UiThread
  public AgoraBottomSheetDialog_ViewBinding(final AgoraBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the bar field and the onBottomSheetArrowClick handler, and it
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    bottomSheetBarView = view;
    // The debouncing listener turns rapid repeat taps on the bar into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetArrowClick();
      }
    });
    // Every remaining view is required, so a layout without one of these ids fails the bind.
    target.mUserInfoBroadCasterIconView = Utils.findRequiredViewAsType(source, R.id.broadcaster_profile_icon, "field 'mUserInfoBroadCasterIconView'", AppCompatImageView.class);
    target.mUserInfoBroadCasterNameView = Utils.findRequiredViewAsType(source, R.id.braodcaster_name_view, "field 'mUserInfoBroadCasterNameView'", AppCompatTextView.class);
    target.mUserInfoBroadCasterLiveView = Utils.findRequiredViewAsType(source, R.id.broadcaster_live_view, "field 'mUserInfoBroadCasterLiveView'", AppCompatTextView.class);
    target.mUserInfoBroadCasterSubTitleView = Utils.findRequiredViewAsType(source, R.id.broadcaster_sub_title_view, "field 'mUserInfoBroadCasterSubTitleView'", AppCompatTextView.class);
    target.mUserInfoBroadCasterDescriptionView = Utils.findRequiredViewAsType(source, R.id.broadcaster_description_view, "field 'mUserInfoBroadCasterDescriptionView'", AppCompatTextView.class);
    target.mUserInfoBroadCasterTimerView = Utils.findRequiredViewAsType(source, R.id.broadcaster_timer_view, "field 'mUserInfoBroadCasterTimerView'", AppCompatTextView.class);
    target.mBraodcasterLiveIcon = Utils.findRequiredViewAsType(source, R.id.braodcaster_live_icon, "field 'mBraodcasterLiveIcon'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // Resolved to whole pixels; the dialog uses this as the sheet's peek height.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_130dp);
    // Both drawables are loaded once here and swapped onto the bar by the sheet state callback.
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraBottomSheetDialog target = this.target;
    // A second unbind call fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the colors, dimension, drawables and string stay on the dialog.
    target.mIvBottomSheetBehaviorBar = null;
    target.mUserInfoBroadCasterIconView = null;
    target.mUserInfoBroadCasterNameView = null;
    target.mUserInfoBroadCasterLiveView = null;
    target.mUserInfoBroadCasterSubTitleView = null;
    target.mUserInfoBroadCasterDescriptionView = null;
    target.mUserInfoBroadCasterTimerView = null;
    target.mBraodcasterLiveIcon = null;

    // The listener is removed before the reference is dropped, so the bar no longer holds the
    // dialog.
    bottomSheetBarView.setOnClickListener(null);
    bottomSheetBarView = null;
  }
}
