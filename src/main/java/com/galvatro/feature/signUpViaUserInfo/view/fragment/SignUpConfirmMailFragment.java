/*
 * Shows the post-sign-up confirmation: a greeting with the user's name and three fixed lines taken
 * from string resources. The name is passed to newInstance and kept in a static field, so every
 * instance shares it and it outlives any single fragment. onCreateView inflates and binds the
 * views, and onActivityCreated fills them afterwards, so texts are set only once the bindings
 * exist.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.view.BaseFragment;

public class SignUpConfirmMailFragment extends BaseFragment {

  public static String userName;
  @BindView(R.id.user_nm_view)
  public AppCompatTextView mUserNameView;
  @BindView(R.id.thanks_message_view)
  public AppCompatTextView mThanksMessageView;
  @BindView(R.id.verification_mail_view)
  public AppCompatTextView mVerificationView;
  @BindView(R.id.inside_mail_view)
  public AppCompatTextView mInsideMailView;
  @BindString(R.string.sign_up_hi_message)
  public String mSignUpHiMessage;
  @BindString(R.string.sign_up_thanks_message)
  public String mSignUpThanksMessage;
  @BindString(R.string.sign_up_verification_message)
  public String mSignUpVerificationMessage;
  @BindString(R.string.sign_up_inside_mail_message)
  public String mSignUpInsideMessage;
  private Unbinder unbinder;
  private Context hostActivity;

  public static SignUpConfirmMailFragment newInstance(String message) {
    // Static assignment: the latest call wins for all instances, including ones the system
    // recreates without going through newInstance.
    userName = message;
    return new SignUpConfirmMailFragment();
  }

  private void setupTexts() {
    if (userName != null) {
      // A hi message H and userName x give "H x,"; when userName is null the view keeps its layout
      // text.
      mUserNameView.setText(mSignUpHiMessage + " " + userName + ",");
    }

    mThanksMessageView.setText(mSignUpThanksMessage);
    mVerificationView.setText(mSignUpVerificationMessage);
    mInsideMailView.setText(mSignUpInsideMessage);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupTexts();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    hostActivity = getActivity();
    View view = inflater.inflate(R.layout.new_signup_confirm_mail_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
