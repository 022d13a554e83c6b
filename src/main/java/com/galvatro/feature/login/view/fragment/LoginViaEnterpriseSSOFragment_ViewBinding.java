/*
 * Connects the SSO fragment's annotated fields to its inflated layout and resources. The
 * constructor first lets the parent binding handle the inherited fields. It then looks up each
 * required view by id and type, and reads the colors and strings from the view's context. unbind
 * clears the view references and then hands off to the parent, so the fragment keeps no views
 * after its view is destroyed.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginViaEnterpriseSSOFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private LoginViaEnterpriseSSOFragment target;

    @UiThread
    public LoginViaEnterpriseSSOFragment_ViewBinding(LoginViaEnterpriseSSOFragment target, View source) {
        super(target, source);
        this.target = target;

        // A missing id or a wrong view type makes the required-view lookup throw, and the error
        // names the field from the description string.
        target.mNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", AppCompatButton.class);
        target.mCompanyNameEditText = Utils.findRequiredViewAsType(source, R.id.company_name_edit_text, "field 'mCompanyNameEditText'", AppCompatEditText.class);
        target.mLoginWithEnterpriseSSO = Utils.findRequiredViewAsType(source, R.id.login_with_enterprise_sso_tv, "field 'mLoginWithEnterpriseSSO'", AppCompatTextView.class);
        target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name_text_view, "field 'mCompanyNameTV'", AppCompatTextView.class);
        target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.org_logo, "field 'mLogoImageView'", AppCompatImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors are read through ContextCompat so the lookup works the same across platform
        // versions.
        target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
        target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
        target.mLoginWithEnterpriseSso = res.getString(R.string.login_with_enterprise_sso);
        target.mCompanyNameMsgStr = res.getString(R.string.company_name_message);
        target.mErrorMsgCompanyName = res.getString(R.string.error_message_company_name);
        target.mNext = res.getString(R.string.next_button_text);
        target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    }

    @Override
    public void unbind() {
        LoginViaEnterpriseSSOFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are cleared; the colors and strings stay on the fragment because they hold no
        // view references.
        target.mNextButton = null;
        target.mCompanyNameEditText = null;
        target.mLoginWithEnterpriseSSO = null;
        target.mCompanyNameTV = null;
        target.mLogoImageView = null;

        super.unbind();
    }
}
