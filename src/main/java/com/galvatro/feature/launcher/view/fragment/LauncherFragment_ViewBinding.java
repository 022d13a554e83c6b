/*
 * Connects a launcher fragment to its inflated layout. The constructor first runs the parent
 * binding, then looks up each required view by id under `source`, casts it and stores it on the
 * fragment. It gives five clickable views debounced click listeners that call the fragment's
 * navigation and retry methods, and keeps those views in its own fields. It also copies strings, a
 * color, a dimension and a drawable from the source view's resources onto the fragment. `unbind`
 * undoes this in reverse, clearing fragment fields, then listeners, then the parent binding, and
 * may run only once.
 */
package com.galvatro.feature.launcher.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LauncherFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held until `unbind`; setting it to null there is what marks the bindings as cleared.
   */
  private LauncherFragment target;

  /**
   * This field and the four below keep the clicked views so that `unbind` can detach the listener
   * from the same view instance that received it.
   */
  private View individualSignUpTextView;

  private View enterpriseSignInView;

  private View individualSignInView;

  private View individualSignUpButtonView;

  private View retryButtonView;

  @UiThread
  public LauncherFragment_ViewBinding(final LauncherFragment target, View source) {
    // The parent binding runs on the same target and source before any field of this class is set.
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw when the layout lacks the id or the view has another type, and
    // the quoted text names the field in that error.
    target.mClPublicAppOrganizationHeader = Utils.findRequiredViewAsType(source, R.id.orgnization_info_header, "field 'mClPublicAppOrganizationHeader'", ConstraintLayout.class);
    // Looked up and cast in two steps because the same view also gets a listener; the description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_launcherFragment_signUp, "field 'mIndividualSignUp' and method 'navigateToiIndividualSignUpFeature'");
    target.mIndividualSignUp = Utils.castView(view, R.id.appCompatTextView_launcherFragment_signUp, "field 'mIndividualSignUp'", AppCompatButton.class);
    individualSignUpTextView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToiIndividualSignUpFeature();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatButton_launcherFragment_enterpriseSignIn, "field 'mEnterpriseSignInButton' and method 'navigateToEnterpriseSignInFeature'");
    target.mEnterpriseSignInButton = Utils.castView(view, R.id.appCompatButton_launcherFragment_enterpriseSignIn, "field 'mEnterpriseSignInButton'", AppCompatButton.class);
    enterpriseSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToEnterpriseSignInFeature();
      }
    });
    target.mRectangle1 = Utils.findRequiredViewAsType(source, R.id.rectangle_1, "field 'mRectangle1'", AppCompatImageView.class);
    target.mRectangle2 = Utils.findRequiredViewAsType(source, R.id.rectangle_2, "field 'mRectangle2'", AppCompatImageView.class);
    target.mRectangle3 = Utils.findRequiredViewAsType(source, R.id.rectangle_3, "field 'mRectangle3'", AppCompatImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.launcher_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mIndividualSignUpInstruction = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_launcherFragment_individualSignUpInstruction, "field 'mIndividualSignUpInstruction'", AppCompatTextView.class);
    target.mSloganMessage = Utils.findRequiredViewAsType(source, R.id.slogan_message, "field 'mSloganMessage'", AppCompatTextView.class);
    target.mIvPublicAppLogo = Utils.findRequiredViewAsType(source, R.id.orgnization_logo, "field 'mIvPublicAppLogo'", AppCompatImageView.class);
    target.mIvWhiteLabelLogo = Utils.findRequiredViewAsType(source, R.id.iv_launcher_white_label_logo, "field 'mIvWhiteLabelLogo'", AppCompatImageView.class);
    target.mTagLine = Utils.findRequiredViewAsType(source, R.id.tag_line, "field 'mTagLine'", AppCompatTextView.class);
    target.mRetryView = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'mRetryView'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.appCompatButton_launcherFragment_individualSignIn, "field 'mIndividualSignInButton' and method 'navigateToIndividualSignInFeature'");
    target.mIndividualSignInButton = Utils.castView(view, R.id.appCompatButton_launcherFragment_individualSignIn, "field 'mIndividualSignInButton'", AppCompatButton.class);
    individualSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToIndividualSignInFeature();
      }
    });
    // A second view, a button, calls the same `navigateToiIndividualSignUpFeature` as the text
    // view above, so both lead to one sign-up path.
    view = Utils.findRequiredView(source, R.id.appCompatButton_launcherFragment_individualSignUp, "field 'mIndividualSignUpButton' and method 'navigateToiIndividualSignUpFeature'");
    target.mIndividualSignUpButton = Utils.castView(view, R.id.appCompatButton_launcherFragment_individualSignUp, "field 'mIndividualSignUpButton'", AppCompatButton.class);
    individualSignUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToiIndividualSignUpFeature();
      }
    });
    // The retry button has no field on the fragment, only a click method, so it is found but never
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryButtonClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClick();
      }
    });

    // Resources come from the source view's context, so they reflect that context's theme and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBusinessSystemArray = res.getStringArray(R.array.business_system_list);
    // `ContextCompat` resolves the color with the context's theme where the platform supports it.
    target.mBlueColor = ContextCompat.getColor(context, R.color.primaryColor);
    // Already converted to whole pixels for this screen's density, ready to use as a layout
    // margin.
    target.mSignUpButtonSideMargin = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mGalvaTroLogoDrawable = ContextCompat.getDrawable(context, R.drawable.orglogo);
    target.mLauncherDoNotHaveAccountMessage = res.getString(R.string.launcher_dont_have_account_message);
    target.mLauncherSignUp = res.getString(R.string.launcher_btnText_signup);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    LauncherFragment target = this.target;
    // A second `unbind` call fails here, because the first one left `target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even an exception later in this method leaves later calls
    // failing fast.
    this.target = null;

    target.mClPublicAppOrganizationHeader = null;
    target.mIndividualSignUp = null;
    target.mEnterpriseSignInButton = null;
    target.mRectangle1 = null;
    target.mRectangle2 = null;
    target.mRectangle3 = null;
    target.mCoordinatorLayout = null;
    target.mIndividualSignUpInstruction = null;
    target.mSloganMessage = null;
    target.mIvPublicAppLogo = null;
    target.mIvWhiteLabelLogo = null;
    target.mTagLine = null;
    target.mRetryView = null;
    target.mProgressBar = null;
    target.mIndividualSignInButton = null;
    target.mIndividualSignUpButton = null;

    // Each listener holds the fragment through its anonymous class, so detaching it stops the
    // views from keeping the fragment alive.
    individualSignUpTextView.setOnClickListener(null);
    individualSignUpTextView = null;
    enterpriseSignInView.setOnClickListener(null);
    enterpriseSignInView = null;
    individualSignInView.setOnClickListener(null);
    individualSignInView = null;
    individualSignUpButtonView.setOnClickListener(null);
    individualSignUpButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
