/*
 * Binds a VILTDetailV2Fragment to its inflated layout. The constructor looks up every view the
 * fragment uses by id and wires a debounced click on the image card to the fragment's
 * onImageContainerClick. It then copies colors, a dimension, drawables, an integer and many label
 * strings from resources onto the fragment. The base class binding runs first for inherited fields
 * and is cleared last in unbind, after this class drops its view references and the click
 * listener. A binding can be unbound only once.
 */
package com.galvatro.feature.viltDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.RoundedImageView;
import com.galvatro.util.customviews.LockableNestedScrollView;

public final class VILTDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private VILTDetailV2Fragment target;

  /**
   * Kept so unbind can detach the click listener from the image card, which has no matching
   * fragment field.
   */
  private View imageContainerView;

  @UiThread
  public VILTDetailV2Fragment_ViewBinding(final VILTDetailV2Fragment target, View source) {
    // The base binding must run first so inherited fields are set before this subclass adds its
    // own.
    super(target, source);

    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has a different type,
    // binding fails with an exception naming the quoted field, instead of leaving the field null.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_viltDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_viltDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_viltDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viltDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mTvVILTTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_title, "field 'mTvVILTTitle'", AppCompatTextView.class);
    target.mVILTThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_viltDetailV2_viltThumbnail, "field 'mVILTThumbnailGroup'", Group.class);
    target.mIvVILTImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_viltDetailV2_viltImage, "field 'mIvVILTImage'", AppCompatImageView.class);
    target.mIvVILTBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_viltDetailV2_viltBlurImage, "field 'mIvVILTBlurImage'", RoundedImageView.class);
    target.mMeetingDetailTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_meetingDetailValue, "field 'mMeetingDetailTv'", AppCompatTextView.class);
    target.mTvLimetCompleted = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_limitCompleted, "field 'mTvLimetCompleted'", AppCompatTextView.class);
    target.mDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viltDetailV2_dateTimeContainer, "field 'mDateTimeContainer'", ConstraintLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_dateLabel, "field 'mDateTv'", AppCompatTextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_timeLabel, "field 'mTimeTv'", AppCompatTextView.class);
    target.mVILTRegisterBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_viltDetailV2_registerButton, "field 'mVILTRegisterBtn'", AppCompatButton.class);
    target.mRegistrationBtnContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viltDetailV2_registrationBtnContainer, "field 'mRegistrationBtnContainer'", ConstraintLayout.class);
    target.mProgressBarRegistrationRequesting = Utils.findRequiredViewAsType(source, R.id.progressBar_viltDetailV2_registrationRequesting, "field 'mProgressBarRegistrationRequesting'", ProgressBar.class);
    target.mRegistrationRequestingTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_registrationRequestingTV, "field 'mRegistrationRequestingTV'", AppCompatTextView.class);
    target.mMeetingDetailLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viltDetailV2_meetingDetailLabel, "field 'mMeetingDetailLabelTv'", AppCompatTextView.class);
    // Only the view reference is kept here, in imageContainerView rather than a fragment field,
    // because the fragment only needs the click callback.
    View view = Utils.findRequiredView(source, R.id.materialCardView_viltDetailV2_imageContainer, "method 'onImageContainerClick'");
    imageContainerView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run onImageContainerClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageContainerClick();
      }
    });
    // Everything from here on is resolved once against the source view's context, so the values
    // follow that context's configuration, such as theme and locale, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mStarGolderColor = ContextCompat.getColor(context, R.color.golden_star_fill_color);
    target.mCeruLeansBlueColor = ContextCompat.getColor(context, R.color.primaryColor);
    // Converted to whole pixels for the current screen density; for example, a 16dp value at a
    // density factor of 2 yields 32 pixels.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mVILTPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_vilt_placeholder);
    target.mRegistrationButtonFilledBg = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mRegistrationButtonWithCornerBg = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mIntTwo = res.getInteger(R.integer.integer_2);
    // Strings are read once here, and unbind below does not clear any of these resource-backed
    // fields, so they stay on the fragment after unbinding.
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
    target.mRecordingUrlText = res.getString(R.string.recoding_url);
    target.mMeetingDetailText = res.getString(R.string.meeting_detail_label);
    target.mRegisterLabel = res.getString(R.string.register_label);
    target.mBuyNotToRegisterLabel = res.getString(R.string.buy_now__to_register_label);
    target.mRegisteredLabel = res.getString(R.string.registered_label);
    target.mRegisteredToGetDetailsLabel = res.getString(R.string.registered_to_get_details_label);
    target.mPendingApproval = res.getString(R.string.pending_approval_label);
    target.mDeniedLabel = res.getString(R.string.denied_label);
    target.mAccessDeniedLabel = res.getString(R.string.access_denied_label);
    target.mPendingApprovalToastMessage = res.getString(R.string.pending_approval_toast_message);
    target.mRegistrationSuccessToastMessage = res.getString(R.string.registration_success_toast_message);
    target.mUnRegistrationSuccessToastMessage = res.getString(R.string.unregistration_success_toast_message);
    target.mCancelRegistrationMsg = res.getString(R.string.cancel_registration_msg);
    target.mUnRegisterLabel = res.getString(R.string.unregister_msg);
    target.mRequestingLabel = res.getString(R.string.requesting_label);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mYesLabel = res.getString(R.string.yes);
    target.mNoLabel = res.getString(R.string.no);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mStringMaxLimitReached = res.getString(R.string.maximum_limit_reached);
    target.mStringDateHasPassed = res.getString(R.string.date_has_passed);
    target.mMaximumUserAllowed = res.getString(R.string.maximum_user_allowed);
    target.mRegistrationClosesOn = res.getString(R.string.registration_closes_on);
  }

  /**
   * Releases the view references so the fragment does not keep the destroyed view hierarchy
   * reachable through its fields.
   */
  @Override
  public void unbind() {
    VILTDetailV2Fragment target = this.target;
    // A second unbind fails here instead of working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field wipe, so any later unbind call trips the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mMainContainer = null;
    target.mTvVILTTitle = null;
    target.mVILTThumbnailGroup = null;
    target.mIvVILTImage = null;
    target.mIvVILTBlurImage = null;
    target.mMeetingDetailTv = null;
    target.mTvLimetCompleted = null;
    target.mDateTimeContainer = null;
    target.mDateTv = null;
    target.mTimeTv = null;
    target.mVILTRegisterBtn = null;
    target.mRegistrationBtnContainer = null;
    target.mProgressBarRegistrationRequesting = null;
    target.mRegistrationRequestingTV = null;
    target.mMeetingDetailLabelTv = null;

    // The listener is detached from the view itself because the anonymous listener captures the
    // fragment, and the view would otherwise keep holding it.
    imageContainerView.setOnClickListener(null);
    imageContainerView = null;

    // Base class fields are cleared last, the reverse of the constructor, where the base bound
    // first.
    super.unbind();
  }
}
