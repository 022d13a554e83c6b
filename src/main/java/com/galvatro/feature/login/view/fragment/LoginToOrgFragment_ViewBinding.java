/*
 * Connects LoginToOrgFragment's annotated fields and handlers to its inflated layout. The
 * constructor looks up each required view by id and casts it to the field's type. It forwards the
 * name field's text changes and the login button's clicks to the fragment's handler methods. It
 * also loads the colors and strings from the view's resources. unbind reverses this by nulling the
 * view fields and detaching both listeners; the color and string fields keep their values.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginToOrgFragment_ViewBinding extends LoadDataFragment_ViewBinding {

    private LoginToOrgFragment target;

    private View orgNameView;
    private TextWatcher orgNameTextWatcher;
    private View loginButtonView;

    @UiThread
    public LoginToOrgFragment_ViewBinding(final LoginToOrgFragment target, View source) {
        // The parent binding sets LoadDataFragment's own fields first.
        super(target, source);

        this.target = target;

        // Throws when the id is absent from the layout; the quoted description names the field in
        // the error message.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout,
                "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        View mOrgNameView = Utils.findRequiredView(source, R.id.org_name,
                "field 'mOrgName' and method 'OnTextChangedEmailAutoCompleteTextView'");
        target.mOrgName = Utils.castView(mOrgNameView, R.id.org_name, "field 'mOrgName'",
                AppCompatEditText.class);
        // Kept so that unbind can remove this same watcher.
        orgNameView = mOrgNameView;
        // Only onTextChanged forwards to the fragment, so every edit reaches it, including setText
        // calls.
        orgNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChangedEmailAutoCompleteTextView();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // nothing to do
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // nothing to do
            }
        };
        ((TextView) mOrgNameView).addTextChangedListener(orgNameTextWatcher);

        target.mDomainName = Utils.findRequiredViewAsType(source, R.id.domain_name,
                "field 'mDomainName'", AppCompatEditText.class);
        target.mOrgDomainName = Utils.findRequiredViewAsType(source, R.id.org_domain_name,
                "field 'mOrgDomainName'", AppCompatTextView.class);
        target.mTeamUrlLabel = Utils.findRequiredViewAsType(source, R.id.tv_team_url_label,
                "field 'mTeamUrlLabel'", AppCompatTextView.class);
        View mOrgLoginButtonView = Utils.findRequiredView(source, R.id.button_login_to_org,
                "field 'mOrgLoginButton' and method 'onClickLoginToOrg'");
        target.mOrgLoginButton = Utils.castView(mOrgLoginButtonView, R.id.button_login_to_org,
                "field 'mOrgLoginButton'", AppCompatButton.class);
        loginButtonView = mOrgLoginButtonView;
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // starts only one lookup.
        mOrgLoginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginToOrg();
            }
        });

        target.mLoginToOrgInstruction = Utils.findRequiredViewAsType(source,
                R.id.login_to_org_instruction, "field 'mLoginToOrgInstruction'",
                AppCompatTextView.class);
        target.mLoginToOrgErrorMessage1 = Utils.findRequiredViewAsType(source,
                R.id.login_to_org_error_message1, "field 'mLoginToOrgErrorMessage1'",
                AppCompatTextView.class);
        target.mLoginToOrgErrorMessage2 = Utils.findRequiredViewAsType(source,
                R.id.login_to_org_error_message2, "field 'mLoginToOrgErrorMessage2'",
                AppCompatTextView.class);
        target.mTeamUrlHintInfo = Utils.findRequiredViewAsType(source, R.id.team_url_hint_info,
                "field 'mTeamUrlHintInfo'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Colors are resolved against the view's context, so they follow that context's theme and
        // configuration.
        target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
        target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
        // mOrgNameHint and mNewEnterOrgNameHint both read the same string resource.
        target.mOrgNameHint = resources.getString(R.string.signup_email_team_hint);
        target.mLoginMessageSignInToYourTeamStr = resources.getString(R.string.login_message_login_to_organization_instruction);
        target.mSignupMessageCreateYourAccountForOrganization = resources.getString(R.string.signup_message_create_your_account_for_organization);
        target.mSignupEmailEditTextTeamHintUse = resources.getString(R.string.signup_email_edit_text_team_hint_use);
        target.mLoginMessageError1 = resources.getString(R.string.login_message_error1);
        // Reloaded on every bind, which resets the combined text that updateInstructionText builds
        // into this field.
        target.mLoginMessageError2 = resources.getString(R.string.login_message_error2);
        target.mLoginMessageError3 = resources.getString(R.string.login_message_error3);
        target.mNewEnterOrgNameHint = resources.getString(R.string.signup_email_team_hint);
        target.mTeamUrlLabelText = resources.getString(R.string.new_org_team_url_label);
    }

    @Override
    public void unbind() {
        LoginToOrgFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as used before any field is nulled.
        this.target = null;

        // Only the view fields are nulled; the color and string fields keep their values.
        target.mCoordinatorLayout = null;
        target.mOrgName = null;
        target.mDomainName = null;
        target.mOrgDomainName = null;
        target.mTeamUrlLabel = null;
        target.mOrgLoginButton = null;
        target.mLoginToOrgInstruction = null;
        target.mLoginToOrgErrorMessage1 = null;
        target.mLoginToOrgErrorMessage2 = null;
        target.mTeamUrlHintInfo = null;

        ((TextView) orgNameView).removeTextChangedListener(orgNameTextWatcher);
        // The watcher was removed above and the click listener is cleared next, so the views no
        // longer call into the fragment.
        orgNameTextWatcher = null;
        orgNameView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        // The parent binding clears LoadDataFragment's fields last.
        super.unbind();
    }
}
