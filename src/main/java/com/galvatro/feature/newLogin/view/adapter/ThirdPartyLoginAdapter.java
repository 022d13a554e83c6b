/*
 * Shows one button row per single-sign-on entry in a RecyclerView and reports the tapped entry to
 * a listener. onCreateViewHolder inflates a row, and ThirdPartyViewHolder binds its views and
 * resources as it is built. onBindViewHolder then picks each row's label and icon from the entry's
 * labelName and ssoName and wires its click. The listener comes from setListener and is read only
 * when a row is tapped, so it can be set after rows are bound.
 */
package com.galvatro.feature.newLogin.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class ThirdPartyLoginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0 rows and bindItem does nothing.
     */
    public List<SingleSignOns> ssoList;
    public Context context;
    public ThirdPartyLoginAdapterListener listener;
    private String title;

    public ThirdPartyLoginAdapter(Context context, List<SingleSignOns> ssoList, String title){
        this.context = context;
        this.ssoList = ssoList;
        this.title = title;
    }

    /**
     * Enabling the button and setting the active text color on every bind gives a recycled holder
     * the same starting state as a new one.
     */
    private void bindItem(ThirdPartyViewHolder holder, final int position) {
        if(ssoList != null) {
            holder.mLayoutView.setEnabled(true);
            holder.mNameView.setTextColor(holder.mBtnActiveStateColor);

            final SingleSignOns singleSignOns = ssoList.get(position);

            // Label choice: a labelName containing "apple" in any case, such as "Sign in with
            // Apple", shows the apple button string; exactly "email", ignoring case, shows the
            // email string; any other non-blank labelName is shown as it is, and a blank one falls
            // back to the default SSO label.
            if (singleSignOns.labelName.toLowerCase().contains("apple")) {
                holder.mNameView.setText(holder.mStringSignInWithApple);
            } else if (PresentationUtility.isNonBlank(singleSignOns.labelName) && "email".equalsIgnoreCase(singleSignOns.labelName)) {
                holder.mNameView.setText(holder.mStringEmail);
            } else {
                holder.mNameView.setText(PresentationUtility.isNonBlank(singleSignOns.labelName) ? singleSignOns.labelName : holder.mSingleSignOnDefaultLabel);
            }

            Drawable drawable = null;
            // Icons are matched by comparing ssoName with the localized button strings, ignoring
            // case. An entry whose ssoName differs from all three gets no icon unless its
            // labelName contains "apple", which is checked last.
            if (holder.mGoogleLabel.equalsIgnoreCase(singleSignOns.ssoName)) {
                drawable = holder.mIcGoogle;
            } else if (holder.mFacebookLabel.equalsIgnoreCase(singleSignOns.ssoName)) {
                drawable = holder.mIcFacebook;
            } else if (holder.mLinkdinLabel.equalsIgnoreCase(singleSignOns.ssoName)) {
                drawable = holder.mIcLinkedin;
            } else if (singleSignOns.labelName.toLowerCase().contains("apple")) {
                drawable = holder.mDrawableAppleLogo;
            }

            if (drawable != null) {
                // SRC_ATOP paints the icon color only over the icon's opaque pixels, so the shape
                // is kept and recolored to the theme icon color.
                drawable.setColorFilter(holder.mSocialLoginIconcolor, PorterDuff.Mode.SRC_ATOP);
                holder.mLogoView.setBackgroundDrawable(drawable);
                holder.mLogoView.setVisibility(View.VISIBLE);
            } else {
                // Rows without an icon hide the logo. It is shown again when a recycled holder
                // later binds an entry with an icon.
                holder.mLogoView.setVisibility(View.GONE);
            }
            // The lambda captures this row's entry, so a tap reports the entry bound at that
            // moment; rebinding a recycled holder replaces the listener with one for the new
            // entry.
            holder.mLayoutView.setOnClickListener(v -> onItemClicked(singleSignOns, holder, v));
        }
    }
    private void onItemClicked(SingleSignOns singleSignOns, ThirdPartyViewHolder holder, View v) {
        // A tap made before setListener is called is ignored.
        if (listener != null) {
            listener.onSsoSelected(singleSignOns);
        }else if (listener != null) {
            listener.onError(holder.mSomeThingWentWrong);
        }
    }


    public void setListener(ThirdPartyLoginAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (this.ssoList != null ? this.ssoList.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ThirdPartyViewHolder, whatever
        // the view type.
        bindItem((ThirdPartyViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the adapter's Context. attachToRoot is false because RecyclerView adds
        // the row to the parent itself.
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.third_party_login_layout, parent, false);
        ThirdPartyViewHolder holder = new ThirdPartyViewHolder(view);
        return holder;
    }


    /**
     * Callbacks for the hosting screen: onSsoSelected receives the tapped entry, and onError
     * receives a display message.
     */
    public interface ThirdPartyLoginAdapterListener {
        void onSsoSelected(SingleSignOns singleSignOns);

        void onError(String errorMsg);

    }

    /**
     * Holds a row's three views and the colors, drawables and strings that bindItem compares and
     * shows. The constructor fills every one of these fields.
     */
    public static class ThirdPartyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_btn_view)
        public LinearLayout mLayoutView;
        @BindView(R.id.name_view)
        public AppCompatTextView mNameView;
        @BindView(R.id.logo_view)
        public AppCompatImageView mLogoView;

        @BindDrawable(R.drawable.ic_facebook)
        public Drawable mIcFacebook;
        @BindDrawable(R.drawable.ic_linkedin)
        public Drawable mIcLinkedin;
        @BindDrawable(R.drawable.ic_google)
        public Drawable mIcGoogle;
        @BindDrawable(R.drawable.ic_apple_logo_black)
        public Drawable mDrawableAppleLogo;
        @BindColor(R.color.secondary_btn_active_state_text_color)
        public int mBtnActiveStateColor;
        @BindColor(R.color.themeDefaultIconColor)
        public int mSocialLoginIconcolor;

        @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
        public String mGoogleLabel;
        @BindString(R.string.login_and_signup_message_socialauth_apple_button_text)
        public String mStringSignInWithApple;
        @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
        public String mLinkdinLabel;
        @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
        public String mFacebookLabel;
        @BindString(R.string.onboarding_api_failure_msg)
        public String mSomeThingWentWrong;
        @BindString(R.string.single_sign_on_sso)
        public String mSingleSignOnDefaultLabel;
        @BindString(R.string.login_and_signup_message_socialauth_email_button_text)
        public String mStringEmail;

        public ThirdPartyViewHolder(View view) {
            super(view);
            // This must run before any bindItem call, because bindItem reads these fields and
            // dereferences the views.
            ButterKnife.bind(this, view);
        }
    }

}
