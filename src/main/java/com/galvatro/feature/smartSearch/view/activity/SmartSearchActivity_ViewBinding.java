/*
 * Connects SmartSearchActivity to its layout. It looks up twelve required views by id and stores
 * them in the activity's fields. It then resolves seven colors, two pixel sizes, four drawables
 * and thirteen strings into further fields. The one-argument constructor searches the whole
 * window, while the two-argument one searches a given root view. unbind later clears only the view
 * fields and may run once; the resolved resources stay on the activity.
 */
package com.galvatro.feature.smartSearch.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Implements ButterKnife's Unbinder. Keeping the target in a field is what lets unbind detect a
 * repeated call.
 */
public class SmartSearchActivity_ViewBinding implements Unbinder {
  private SmartSearchActivity target;

  @UiThread
  public SmartSearchActivity_ViewBinding(SmartSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSearchActivity_ViewBinding(SmartSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has a different type. The
    // quoted text names the field in that error.
    target.mColMediaBottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.col_search_media_bottom_sheet_container, "field 'mColMediaBottomSheetContainer'", CoordinatorLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_search_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view and mViewInternetAvailable are bound as plain View, with no type check.
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mProgressBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarRelativeLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    // Resources are resolved through the source view's context, so colors and drawables follow
    // that context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDefaultBackground = ContextCompat.getColor(context, R.color.default_background);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // Dimension resources are converted to whole pixels. For example, an 8dp value on a screen
    // with density 2.0 gives 16.
    target.mSearchViewVoiceButtonPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mMediaBottomSheetElevation = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mSearchViewBackground = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mSearchHintLabel = res.getString(R.string.search_hint_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmartSearchActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the view fields is what makes the guard above reject any later call.
    this.target = null;

    // Only the twelve view fields are set to null. The colors, sizes, drawables and strings set in
    // the constructor remain on the activity.
    target.mColMediaBottomSheetContainer = null;
    target.mLayoutMediaBottomSheet = null;
    target.mToolbar = null;
    target.mViewNoInternetSheet = null;
    target.mImageViewNoWifi = null;
    target.mImageViewNextIcon = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mViewInternetAvailable = null;
    target.mTextViewInternetAvailable = null;
    target.mProgressBarRelativeLayout = null;
    target.mProgressBar = null;
  }
}
