/*
 * Binds the email sign-up fragment's widgets, listeners and resource values into its fields, then
 * releases them in unbind. The constructor calls the base binding first, then finds each required
 * view by id and casts it to its widget type. It attaches a text watcher to the email field and
 * debounced click listeners to the sign-up and sign-in buttons, then reads colors and strings from
 * the root view's context. The binding keeps the email view, its watcher and both buttons so that
 * unbind can detach exactly those listeners. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public class SignUpWithEmailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Holds the fragment until unbind; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private SignUpWithEmailFragment target;
    /**
     * Kept with userEmailTextWatcher because removeTextChangedListener needs the same watcher
     * instance that was added.
     */
    private View userEmailView;
    private TextWatcher userEmailTextWatcher;
    /**
     * Button views are kept only so unbind can clear their click listeners, which capture the
     * fragment.
     */
    private View signUpWithEmailButton;
    private View signInButton;

    @UiThread
    public SignUpWithEmailFragment_ViewBinding(final SignUpWithEmailFragment target, View source) {
        // The base binding fills the fields inherited from the parent fragment before this class
        // binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the description string is only used
        // to name the field and method in that error.
        view = Utils.findRequiredView(source, R.id.user_email, "field 'mUserEmail' and method 'OnTextChangedEmailAutoCompleteTextView'");
        // castView throws if the view with this id is not an AutoCompleteTextView, so a layout
        // change to another widget type fails at bind time.
        target.mUserEmail = Utils.castView(view, R.id.user_email, "field 'mUserEmail'", AutoCompleteTextView.class);
        userEmailView = view;
        // Only onTextChanged forwards to the fragment, so the fragment is called on every edit,
        // including text set from code.
        this.userEmailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.OnTextChangedEmailAutoCompleteTextView();
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(this.userEmailTextWatcher);

        view = Utils.findRequiredView(source, R.id.button_sign_up_with_email, "field 'mEmailSignUpButton' and method 'OnClickSignupWithEmail'");
        target.mEmailSignUpButton = Utils.castView(view, R.id.button_sign_up_with_email, "field 'mEmailSignUpButton'", AppCompatButton.class);
        signUpWithEmailButton = view;
        // The debouncing listener turns rapid repeated taps into a single doClick, so the sign-up
        // action is not started twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickSignupWithEmail();
            }
        });

        // These views get no listeners, so unbind only has to set their fields to null.
        target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
        target.mOrgNameLabel = Utils.findRequiredViewAsType(source, R.id.signup_org_name, "field 'mOrgNameLabel'", AppCompatTextView.class);
        target.mSignupInstruction = Utils.findRequiredViewAsType(source, R.id.signup_instruction, "field 'mSignupInstruction'", AppCompatTextView.class);
        target.mUserEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.user_email_text_input_layout, "field 'mUserEmailTextInputLayout'", TextInputLayout.class);
        target.mCheckBoxUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.cb_signUpEmailFrag_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage'", AppCompatCheckBox.class);
        target.mTextViewUserAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_signUpEmailFrag_userAcceptanceMsg, "field 'mTextViewUserAcceptance'", AppCompatTextView.class);
        // The sign-in button has no field in the fragment; only its listener is bound, and the
        // view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'navigateToLoginFeature'");
        signInButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigateToLoginFeature();
            }
        });

        // Colors and strings are read once, at bind time, and unbind does not clear them.
        Context context = source.getContext();
        Resources r = context.getResources();
        // ContextCompat.getColor returns the resolved ARGB int and uses the context's theme on API
        // levels that support themed colors.
        target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
        target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
        target.mSignupMessageSocialauthSignupWithEmailInstruction = r.getString(R.string.signup_message_socialauth_signup_with_email_instruction);
        target.mSignupEdittextSignupWithEmailHint = r.getString(R.string.signup_edittext_signup_with_email_hint);
        target.mNextButtonText = r.getString(R.string.next_button_text);
        target.mSignupEmailValidationErrorMsg = r.getString(R.string.signupwithemail_validation_message_email);
        target.mInvalidEmailDomainErrorMsg = r.getString(R.string.invalid_email_domain_errormsg);
        target.mSomeThingWentWrong = r.getString(R.string.onboarding_api_failure_msg);
        target.mStringUserAcceptanceErrorMessage = r.getString(R.string.error_please_accept_terms_and_conditions);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and set to null first, so any later call finds it null
        // and throws.
        SignUpWithEmailFragment target = this.target;
        if (target != null) {
            this.target = null;

            target.mUserEmail = null;
            target.mEmailSignUpButton = null;
            target.mOrgLogoImage = null;
            target.mOrgNameLabel = null;
            target.mSignupInstruction = null;
            target.mUserEmailTextInputLayout = null;
            target.mCheckBoxUserAcceptanceMessage = null;
            target.mTextViewUserAcceptance = null;

            ((TextView) this.userEmailView).removeTextChangedListener(this.userEmailTextWatcher);
            this.userEmailTextWatcher = null;
            this.userEmailView = null;
            // Setting the listeners to null drops the anonymous listeners and with them their
            // reference to the fragment.
            this.signUpWithEmailButton.setOnClickListener(null);
            this.signUpWithEmailButton = null;
            this.signInButton.setOnClickListener(null);
            this.signInButton = null;

            // The base class clears its own bindings last, after this class has released
            // everything it added.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
