/*
 * Wires a ProgramRegistrationDetailsFragment to its inflated layout through ButterKnife. The
 * constructor first lets the LoadDataFragment binding bind its part, then looks up fourteen title
 * and value views and copies four resource strings into the fragment. unbind clears those view
 * fields, drops its own target reference and then hands off to the parent binding. Because of that
 * order, a second unbind call fails rather than clearing twice. Each binding instance pairs with
 * exactly one unbind for the life of the view.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ProgramRegistrationDetailsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only so unbind can reach the fragment; null after unbind marks the bindings as cleared.
   */
  private ProgramRegistrationDetailsFragment target;

  @UiThread
  public ProgramRegistrationDetailsFragment_ViewBinding(ProgramRegistrationDetailsFragment target,
      View source) {
    // The parent binding runs first, so the fields it binds exist before this subclass adds its
    // own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type; the
    // quoted text names the field in that error.
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_nameTitle, "field 'mTvNameTitle'", AppCompatTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_mobileTitle, "field 'mTvMobileTitle'", AppCompatTextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_mobile, "field 'mTvMobile'", AppCompatTextView.class);
    target.mTvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_emailTitle, "field 'mTvEmailTitle'", AppCompatTextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_email, "field 'mTvEmail'", AppCompatTextView.class);
    target.mTvDobTitle = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_dobTitle, "field 'mTvDobTitle'", AppCompatTextView.class);
    target.mTvDob = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_dob, "field 'mTvDob'", AppCompatTextView.class);
    target.mTvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_genderTitle, "field 'mTvGenderTitle'", AppCompatTextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_gender, "field 'mTvGender'", AppCompatTextView.class);
    target.mTvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_stateTitle, "field 'mTvStateTitle'", AppCompatTextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_state, "field 'mTvState'", AppCompatTextView.class);
    target.mTvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_programRegistrationDetails_photoTitle, "field 'mTvPhotoTitle'", AppCompatTextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_onBoardingV2UserInfo_userImage, "field 'mIvPhoto'", AppCompatImageView.class);

    // Strings come from the source view's Context, so they follow its configuration, such as
    // locale.
    Resources res = source.getContext().getResources();
    target.mStringHyphen = res.getString(R.string.hyphen);
    target.mStringMale = res.getString(R.string.onBoarding_additional_info_male);
    target.mStringFemale = res.getString(R.string.onBoarding_additional_info_female);
    target.mStringTransgender = res.getString(R.string.onBoarding_additional_info_transgender);
  }

  @Override
  public void unbind() {
    ProgramRegistrationDetailsFragment target = this.target;
    // A second unbind on the same binding throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view hierarchy without holding those
    // views; the string fields are kept.
    target.mTvNameTitle = null;
    target.mTvName = null;
    target.mTvMobileTitle = null;
    target.mTvMobile = null;
    target.mTvEmailTitle = null;
    target.mTvEmail = null;
    target.mTvDobTitle = null;
    target.mTvDob = null;
    target.mTvGenderTitle = null;
    target.mTvGender = null;
    target.mTvStateTitle = null;
    target.mTvState = null;
    target.mTvPhotoTitle = null;
    target.mIvPhoto = null;

    // The parent unbind runs last, after this subclass has released its own fields.
    super.unbind();
  }
}
