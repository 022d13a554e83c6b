/*
 * Binds SignUpConfirmMailFragment to its inflated view. Four required text views are looked up by
 * id, each throwing with the field name in the message if missing, and four strings are read
 * through the view's context. unbind nulls the four view fields but leaves the strings, and it
 * works only once per binding.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SignUpConfirmMailFragment_ViewBinding implements Unbinder {
  private SignUpConfirmMailFragment target;

  @UiThread
  public SignUpConfirmMailFragment_ViewBinding(SignUpConfirmMailFragment target, View source) {
    this.target = target;

    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_nm_view, "field 'mUserNameView'", AppCompatTextView.class);
    target.mThanksMessageView = Utils.findRequiredViewAsType(source, R.id.thanks_message_view, "field 'mThanksMessageView'", AppCompatTextView.class);
    target.mVerificationView = Utils.findRequiredViewAsType(source, R.id.verification_mail_view, "field 'mVerificationView'", AppCompatTextView.class);
    target.mInsideMailView = Utils.findRequiredViewAsType(source, R.id.inside_mail_view, "field 'mInsideMailView'", AppCompatTextView.class);

    // Strings are resolved through the view's context, so they follow that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.mSignUpHiMessage = res.getString(R.string.sign_up_hi_message);
    target.mSignUpThanksMessage = res.getString(R.string.sign_up_thanks_message);
    target.mSignUpVerificationMessage = res.getString(R.string.sign_up_verification_message);
    target.mSignUpInsideMessage = res.getString(R.string.sign_up_inside_mail_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpConfirmMailFragment target = this.target;
    // Rejects a second unbind; the fragment can still unbind on each onDestroyView because each
    // ButterKnife.bind in onCreateView creates a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameView = null;
    target.mThanksMessageView = null;
    target.mVerificationView = null;
    target.mInsideMailView = null;
  }
}
