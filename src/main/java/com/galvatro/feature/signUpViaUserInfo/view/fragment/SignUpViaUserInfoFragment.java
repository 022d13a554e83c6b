/*
 * Runs the sign-up form: first and last name, email, password, a birthday chosen in a date dialog,
 * and a terms checkbox. Every text change checks whether all fields are non-empty and the terms
 * are accepted, and enables the sign-up button only then. The full checks (letters-only names,
 * email pattern and allowed domain, password length and strength, minimum age) run on click and
 * report only the first failure. A passing form goes to the injected SignUpWithEmailPresenter,
 * which answers through setEmailValidation, and navigation goes through the host's
 * ConfirmEmailButtonListener. Organization configs can pre-check the terms box and replace the
 * terms text.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.publishVideoStreaming.view.fragment.DatePickerFragment;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.feature.signup.view.SignUpwithEmailUserView;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SignUpViaUserInfoFragment extends LoadDataFragment implements SignUpwithEmailUserView {

  /**
   * The host activity, cast in onCreateView; it also supplies the organization.
   */
  public ConfirmEmailButtonListener listener = null;
  /**
   * Month/day/year with a 1-based month, set only by the date picker and null until a date is
   * picked.
   */
  public String birthDate;
  /**
   * Whole years from DateTimeUtil.calculateAge; it stays 0 until a date is picked, so the age
   * check in signUpClick fails before then.
   */
  public int age;
  @BindView(R.id.fn_view)
  public AppCompatEditText mFirstNameView;
  @BindView(R.id.ln_view)
  public AppCompatEditText mLastNameView;
  @BindView(R.id.email_view)
  public AppCompatEditText mUserEmail;
  @BindView(R.id.pass_view)
  public AppCompatEditText mPasswordView;
  @BindView(R.id.birth_view)
  public AppCompatEditText mBirthView;
  @BindView(R.id.sign_up_btn)
  public AppCompatButton mSignUpButtonView;
  @BindView(R.id.check_box_view)
  public AppCompatCheckBox mCheckBox;
  @BindView(R.id.already_have_account)
  public AppCompatTextView mAlreadyAccountView;
  @BindView(R.id.terms_and_condition)
  public AppCompatTextView mTermsAndConditionView;
  @BindView(R.id.already_have_account_sign_in)
  public AppCompatTextView mAlreadyHaveAccountSignInView;
  @BindString(R.string.signup_text_acceptance)
  public String mSignUpAcceptance;
  @BindString(R.string.terms_and_condition_message)
  public String mTermsAndConditionMessage;
  @BindString(R.string.new_sign_up_message)
  public String mSignUpMessage;
  @BindString(R.string.launcher_already_have_account_message)
  public String mAlreadyAccount;
  @BindString(R.string.log_in_text)
  public String mAlreadyAccountSignInMessage;
  @BindString(R.string.signup_edittext_signup_user_info_first_name_hint)
  public String mFirstNameHint;
  @BindString(R.string.signup_edittext_signup_user_info_last_name_hint)
  public String mLastNameHint;
  @BindString(R.string.login_screen_prompt_email)
  public String mEmailNameHint;
  @BindString(R.string.signup_edittext_signup_user_info_password_hint)
  public String mPasswordNameHint;
  @BindString(R.string.sign_up_birthday)
  public String mBirthDayLabel;
  @BindString(R.string.signupwithemail_validation_message_email)
  public String mEmailInvalidMsg;
  @BindString(R.string.invalid_email_domain_errormsg)
  public String mInvalidEmailDomainErrorMsg;
  @BindString(R.string.onboarding_validation_message_password)
  public String mPasswordValidationMsg;
  @BindString(R.string.sign_up_password_validation_msg)
  public String mCurrentPasswordValidationLengthMsg;

  @BindString(R.string.signup_validation_message_birthday)
  public String mBirthDayInvalidFormatMessage;
  @BindString(R.string.signup_validation_message_first_name)
  public String mFirstNameInvalidMessage;
  @BindString(R.string.signup_validation_message_last_name)
  public String mLastNameInvalidMessage;

  @Inject
  public SignUpWithEmailPresenter mSignUpWithEmailPresenter;

  private Unbinder unbinder;

  private Context hostActivity;

  private Organization organization;

  private String firstName;
  private String lastName;
  private String email;
  private String password;
  private String birthDayText;

  /**
   * Mirrors the checkbox; setChecked does not fire the click handler, so code that checks the box
   * programmatically must set this too.
   */
  private boolean termsAccepted;

  /**
   * A birthday giving an age below this fails signUpClick.
   */
  private int minimumAge = 13;

  public static SignUpViaUserInfoFragment newInstance() {
    return new SignUpViaUserInfoFragment();
  }

  /**
   * Static entry point used by textWatcher; it only re-runs validateForm on the given fragment.
   */
  public static void notifyFormChanged(SignUpViaUserInfoFragment activity) {
    activity.validateForm();
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Runs after every edit in any of the five watched fields, so the button state tracks the
      // current text.
      notifyFormChanged(SignUpViaUserInfoFragment.this);
    }
  };

  private DatePickerFragment.OnDateSetListener dateSetListener = new DatePickerFragment.OnDateSetListener() {
    @Override
    public void onBeforeShow(boolean show) {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.d("year  ==>> " + year);
        Timber.d("month ==>> " + monthOfYear);
        Timber.d("day ==>> " + dayOfMonth);
      }
      // Display text is day, month name, year, for example "9, " followed by the month name, a
      // space and the year.
      String date = dayOfMonth + ", " + DateTimeUtil.monthName(monthOfYear) + " " + year;
      // Left-to-right evaluation adds monthOfYear + 1 as numbers before concatenating, so
      // monthOfYear 4 and dayOfMonth 9 give "5/9/" followed by the year.
      birthDate = monthOfYear + 1 + "/" + dayOfMonth + "/" + year;
      age = DateTimeUtil.calculateAge(year, monthOfYear + 1, dayOfMonth); //+1 because Calendar provides numbers : 0-11
      // Setting the text fires textWatcher, which revalidates the form now that the birthday field
      // is non-empty.
      mBirthView.setText(date);
    }
  };

  private void validateForm() {

    // Each check also stores the trimmed text in its field; signUpClick uses these stored values,
    // so it sees what was last validated.
    boolean isValidFirstName = mFirstNameView.getText() != null &&
        (firstName = mFirstNameView.getText().toString().trim()).length() > 0;
    boolean isValidLastName = mLastNameView.getText() != null &&
        (lastName = mLastNameView.getText().toString().trim()).length() > 0;
    boolean isValidEmail = mUserEmail.getText() != null &&
        (email = mUserEmail.getText().toString().trim()).length() > 0;
    boolean isValidPassword = mPasswordView.getText() != null &&
        (password = mPasswordView.getText().toString().trim()).length() > 0;
    boolean isValidBirthday = mBirthView.getText() != null &&
        (birthDayText = mBirthView.getText().toString().trim()).length() > 0;

    // Only emptiness and terms matter here: all five fields filled but the box unchecked leaves
    // the button disabled.
    mSignUpButtonView.setEnabled(termsAccepted && isValidFirstName && isValidLastName && isValidEmail && isValidPassword && isValidBirthday);
  }

  private void applyOrganizationConfig() {

    if (organization != null) {
      List<OrganizationConfig> configs = organization.configs;

      if (configs != null && configs.size() > 0) {
        for (OrganizationConfig config : organization.configs) {
          if (config.name != null && config.value != null) {
            // Names match case-insensitively, and a later matching entry overrides an earlier one.
            if (config.name.equalsIgnoreCase("acceptancePromptEnabled")) {
              // Boolean.valueOf gives true only for "true" in any letter case; any other value,
              // such as "yes", unchecks the box and clears termsAccepted.
              boolean acceptancePromptEnabled = Boolean.valueOf(config.value);
              mCheckBox.setChecked(acceptancePromptEnabled);
              termsAccepted = acceptancePromptEnabled;
            } else if (config.name.equalsIgnoreCase("acceptancePromptMessage")) {
              String acceptanceMessage = config.value;
              // The message is rendered as HTML, and LinkMovementMethod makes its links clickable.
              mTermsAndConditionView.setText(Html.fromHtml(acceptanceMessage));
              mTermsAndConditionView.setMovementMethod(LinkMovementMethod.getInstance());
            }
          }
        }
      }
    }
  }

  private void setupViews() {

    applyOrganizationConfig();

    mSignUpButtonView.setText(mSignUpMessage);
    mTermsAndConditionView.setText(mTermsAndConditionMessage);
    mAlreadyAccountView.setText(mAlreadyAccount);
    mAlreadyHaveAccountSignInView.setText(mAlreadyAccountSignInMessage);
    mFirstNameView.setHint(mFirstNameHint);
    mLastNameView.setHint(mLastNameHint);
    mUserEmail.setHint(mEmailNameHint);
    mPasswordView.setHint(mPasswordNameHint);
    mBirthView.setHint(mBirthDayLabel);
    mCheckBox.setChecked(false);
    // Without a key listener the field takes no typing, so the birthday text can only come from
    // the date picker.
    mBirthView.setKeyListener(null);

    // Re-applies the organization config after the defaults above, so its terms message and
    // checkbox state take precedence over them.
    applyOrganizationConfig();
    // Watchers are attached after the texts are set, so setup triggers no validation; validateForm
    // then sets the initial button state once.
    mFirstNameView.addTextChangedListener(textWatcher);
    mLastNameView.addTextChangedListener(textWatcher);
    mUserEmail.addTextChangedListener(textWatcher);
    mPasswordView.addTextChangedListener(textWatcher);
    mBirthView.addTextChangedListener(textWatcher);
    validateForm();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection must come before attachView because it fills mSignUpWithEmailPresenter, and
    // setupViews comes last, after onCreateView has bound the views.
    getComponent(SignUpComponent.class).injectSignUpViaUserInfoFragment(this);
    mSignUpWithEmailPresenter.attachView(this);
    setupViews();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    hostActivity = getActivity();
    View view = inflater.inflate(R.layout.new_signup_fragment, container, false);
    // The host activity must implement ConfirmEmailButtonListener or this cast throws
    // ClassCastException; the organization is taken from it before the views are bound.
    listener = (ConfirmEmailButtonListener) getActivity();
    if (listener != null) {
      organization = listener.getOrganization();
    }
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mSignUpWithEmailPresenter != null) {
      mSignUpWithEmailPresenter.unsubscribe();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void setEmailValidation(boolean validation) {
    // The button that signUpClick disabled is re-enabled whatever the result; navigation happens
    // only when validation is true, passing the trimmed first name.
    mSignUpButtonView.setEnabled(true);
    if (listener != null && mFirstNameView != null && mFirstNameView.getText() != null && validation) {
      String userName = mFirstNameView.getText().toString().trim();
      listener.navigateToMailConfirm(userName);
    }
  }

  @OnClick(R.id.birth_view)
  public void birthDayClick() {
    if (getActivity() != null) {
      DatePickerFragment dialog = new DatePickerFragment();
      // Passes minimumAge + 1, which is 14, along with the listener that fills birthDate and age.
      dialog.configure(dateSetListener, false, (minimumAge + 1));
      dialog.show(getActivity().getSupportFragmentManager(), "datePicker");
    }
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  @OnClick(R.id.check_box_view)
  public void getTermsOfCondition() {
    // Reads the box state after the click has toggled it, then recomputes the button state.
    termsAccepted = mCheckBox.isChecked();
    validateForm();
  }

  @OnClick(R.id.sign_up_btn)
  public void signUpClick() {
    // Without a network or an organization the click ends with no message.
    if (!EdDomainUtility.isNetworkAvailable(hostActivity)) {
      return;
    } else if (organization == null) {
      return;
    } else if (!PresentationUtility.isAlphaOnly(firstName) || firstName.length() <= 1) {
      mFirstNameView.setError(mFirstNameInvalidMessage);
    } else if (!PresentationUtility.isAlphaOnly(lastName) || lastName.length() < 1) {
      mLastNameView.setError(mLastNameInvalidMessage);
    } else if (email == null || email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      mUserEmail.setError(mEmailInvalidMsg);
    } else if (!PresentationUtility.isEmailDomainAllowed(email, organization)) {
      mUserEmail.setError(mInvalidEmailDomainErrorMsg);
    } else if (password == null || password.isEmpty() || password.length() < 8) {
      mPasswordView.setError(mCurrentPasswordValidationLengthMsg);
    } else if (!PresentationUtility.isStrongPassword(password)) {
      mPasswordView.setError(mPasswordValidationMsg);
    } else if (age < minimumAge) {
      mBirthView.setError(mBirthDayInvalidFormatMessage);
    } else if (birthDate == null) {
      // no birth date picked yet
    } else if (!termsAccepted) {
      showMessage(mSignUpAcceptance);
    } else {
      // sign up using email presenter
      UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
      ProfileAttributes profileAttributes = new ProfileAttributes();
      updateProfileParameters.email = email;
      updateProfileParameters.firstName = firstName;
      updateProfileParameters.lastName = lastName;
      updateProfileParameters.password = password;
      profileAttributes.dateOfBirth = birthDate;
      // Terms acceptance is sent as the string "true".
      profileAttributes.tacAccepted = String.valueOf(true);
      updateProfileParameters.profileAttributes = profileAttributes;
      mSignUpWithEmailPresenter.signUpByUserInfo(updateProfileParameters);
      // Stays disabled until setEmailValidation or a later form edit re-enables it.
      mSignUpButtonView.setEnabled(false);
    }
  }

  @OnClick(R.id.already_have_account_sign_in)
  public void signInNavigation() {
    if (listener != null) {
      listener.navigateToSignIn();
    }
  }

  /**
   * Implemented by the host activity: getOrganization is read once in onCreateView,
   * navigateToMailConfirm is called on successful validation, and navigateToSignIn is called from
   * the sign-in link.
   */
  public interface ConfirmEmailButtonListener {

    void navigateToMailConfirm(String userName);

    Organization getOrganization();

    void navigateToSignIn();
  }

}
