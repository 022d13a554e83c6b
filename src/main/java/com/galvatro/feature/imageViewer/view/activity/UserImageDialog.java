/*
 * Shows a dialog with a user's picture, name and a "view profile" link. show inflates the overlay
 * layout and builds the AlertDialog. When the dialog has a window, show calls populateView, which
 * binds the views, colors the link from the organization's preference and attaches two tap
 * handlers. One handler opens the full profile picture through ImageUtil and the other hands off
 * to UserOnClickListener; each then dismisses the dialog. All inputs come from the constructor,
 * which does not check any of them.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import timber.log.Timber;

public class UserImageDialog {

  private Context context;
  /**
   * The tap handlers read this field when they fire, so they dismiss whichever dialog show built
   * most recently.
   */
  private AlertDialog alertDialog;

  @BindView(R.id.user_image_ripple_effect)
  public RippleView mImageRipple;
  @BindView(R.id.view_profile_ripple_effect)
  public RippleView mViewProfileRipple;
  @BindView(R.id.dialog_user_image)
  public AppCompatImageView mDialogUserImage;
  @BindView(R.id.user_name)
  public AppCompatTextView mUserTitle;
  @BindView(R.id.view_profile)
  public AppCompatTextView mViewProfileText;
  @BindString(R.string.view_profile)
  public String mViewProfile;
  private int profileTextColor;

  private String imageUrl;
  private String userName;
  private User user;
  private View dialogView;
  private User currentUser;
  private SessionManagerService sessionManagerService;
  private String origin;

  public UserImageDialog(Context context, String imageUrl, String userName, User user, User currentUser, SessionManagerService sessionManagerService, String origin) {
    this.context = context;
    this.imageUrl = imageUrl;
    this.userName = userName;
    this.user = user;
    this.currentUser = currentUser;
    this.sessionManagerService = sessionManagerService;
    this.origin = origin;
  }

  /**
   * Inflates a new view and builds a new dialog on every call. Any exception while inflating,
   * binding or showing is caught and logged here, so the caller gets no dialog and no error.
   */
  public void show() {
    try {
      dialogView = LayoutInflater.from(context).inflate(R.layout.layout_user_image_overlay_dialog, null);
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setView(dialogView);
      alertDialog = builder.create();
      // Without a window the dialog is neither populated nor shown, and the call ends without any
      // message.
      if (alertDialog.getWindow() != null) {
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        populateView(dialogView);
        alertDialog.show();
      }
    } catch (Exception e) {
      Timber.e(e, "Unable to show user image dialog");
    }
  }

  private void populateView(View view) {
    ButterKnife.bind(this, dialogView);
    mViewProfileText.setPaintFlags(mViewProfileText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    // Falls back to 0 when no user is given, so the color lookup still receives an organization
    // id.
    int organizationId = 0;
    if (user != null) {
      organizationId = user.organizationId;
    }

    // Color.parseColor throws IllegalArgumentException for a string it cannot parse. That
    // exception reaches the catch in show before alertDialog.show() runs, so the dialog never
    // appears.
    profileTextColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId));
    mViewProfileText.setTextColor(profileTextColor);
    mViewProfileText.setText(mViewProfile);
    mUserTitle.setText(userName);
    ImageUtil.getInstance().loadOverlayDialogImage(view.getContext(), imageUrl, mDialogUserImage, user);
    // Passes the true and false flags through to openProfilePicture unchanged, then dismisses the
    // dialog.
    mImageRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        ImageUtil.getInstance().openProfilePicture(context, imageUrl, userName, user, true, false);
        alertDialog.dismiss();
      }
    });
    mViewProfileRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override
      public void onComplete(RippleView rippleView) {
        // Builds a new UserOnClickListener on each tap from the constructor inputs and passes the
        // ripple view as the clicked view.
        UserOnClickListener userOnClickListener = new UserOnClickListener(context, sessionManagerService, user, currentUser, origin);
        userOnClickListener.onClick(rippleView);
        alertDialog.dismiss();
      }
    });
    view.setVisibility(View.VISIBLE);
  }
}
