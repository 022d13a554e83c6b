/*
 * Lets the user change their password. It reads the current, new and confirmation passwords and,
 * as the new one is typed, highlights which strength conditions it meets. After validation and a
 * yes/no confirmation, it sends the encrypted values to the presenter. The host activity supplies
 * the user through ChangePasswordListener in onCreate, the presenter is injected and attached
 * before the views are set up, and onDestroyView disposes the presenter and releases the bound
 * views. On success it closes the host activity, posts a session-expired event and stops the audio
 * player service.
 */
package com.galvatro.feature.changePassword.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.feature.changePassword.di.components.ChangePasswordComponent;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;
import com.galvatro.feature.changePassword.view.ChangePasswordView;
import com.galvatro.util.CryptoUtility;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.AudioPlayerService;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class ChangePasswordFragment extends LoadDataFragment implements ChangePasswordView {
    @Inject
    public ChangePasswordPresenter mChangePasswordPresenter;

    @BindView(R.id.current_password_edit_text)
    public AppCompatEditText mEditCurrentPassword;
    @BindView(R.id.new_password_edit_text)
    public AppCompatEditText mEditNewPassword;
    @BindView(R.id.confirm_password_edit_text)
    public AppCompatEditText mEditConfirmPassword;
    @BindView(R.id.tv_password_conditions)
    public AppCompatTextView mTvPasswordConditions;
    @BindString(R.string.edit_new_password_error_msg)
    public String mPasswordErrorMessage;
    @BindString(R.string.onboarding_validation_message_password)
    public String mPasswordValidationMessage;
    @BindString(R.string.change_password_validation_msg)
    public String mCurrentPasswordValidationMessage;
    @BindString(R.string.old_password_should_match_with_new_error_msg)
    public String mPasswordMatchErrorMessage;
    @BindString(R.string.new_password_blank_error_msg)
    public String mNewPasswordBlankErrorMessage;
    @BindString(R.string.confirm_password_blank_error_msg)
    public String mConfirmPasswordBlankErrorMessage;
    @BindString(R.string.profile_user_password_update)
    public String mUserPasswordUpdateSuccessfullyMessage;
    @BindString(R.string.password_condition_hint)
    public String mPasswordConditionsStr;
    @BindString(R.string.at_least_8_characters)
    public String mStrAtLeastEightCharacters;
    @BindString(R.string.one_uper_case_letter)
    public String mStrOneUpperCaseLetter;
    @BindString(R.string.one_symbol)
    public String mStrOneSymbol;
    @BindString(R.string.one_number)
    public String mStrOneNumber;

    @BindString(R.string.change_password_session_expire_message)
    public String mChangePasswordSessionExpireMessage;

    @BindString(R.string.yes)
    public String mYesLabel;
    @BindString(R.string.no)
    public String mNoLabel;

    private User user;
    private Organization organization;
    /**
     * Copied from the user in onCreate, or 0 when the host gives no user; the text watcher uses it
     * to look up the highlight colour.
     */
    private int organizationId;
    private ChangePasswordListener listener;
    private Unbinder unbinder;
    /**
     * The host activity captured in onCreate; dialogs and services use it, and onSuccess casts it
     * back to Activity.
     */
    private Context context;

    /**
     * These static accessors let the anonymous TextWatcher in setupViews read the context and
     * organization id of the fragment passed to it.
     */
    public static Context getFragmentContext(ChangePasswordFragment fragment) {
        return fragment.context;
    }

    public static int getOrganizationId(ChangePasswordFragment fragment) {
        return fragment.organizationId;
    }

    /**
     * Takes no arguments because the user data comes from the host activity in onCreate, not from
     * fragment arguments.
     */
    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // If the host activity does not implement ChangePasswordListener, user stays null and
        // every later user id and organization id falls back to 0.
        if (getActivity() instanceof ChangePasswordListener) {
            listener = (ChangePasswordListener) getActivity();
            user = listener.getUser();
            organization = listener.getOrganization();
            organizationId = (user != null) ? user.organizationId : 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.change_password_fragment, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes first because attachView needs the injected presenter; setupViews relies
        // on the views bound in onCreateView.
        injectDependencies();
        setupViews();
    }

    private void injectDependencies() {
        getComponent(ChangePasswordComponent.class).inject(this);
        mChangePasswordPresenter.attachView(this);
    }

    private void setupViews() {
        // All three fields start empty.
        mEditCurrentPassword.setText("");
        mEditNewPassword.setText("");
        mEditConfirmPassword.setText("");
        mEditCurrentPassword.setClickable(true);
        mEditNewPassword.setClickable(true);


        // Highlights each password condition that the new password already meets
        final SpannableString conditionsSpan = new SpannableString(mPasswordConditionsStr);
        mEditNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence constraint, int start, int before, int count) {
                try {
                    // Each change first repaints the whole hint grey, then recolours only the
                    // phrases for the conditions the trimmed text meets. For example, "  abc  "
                    // trims to 3 characters, so the eight-character phrase stays grey.
                    conditionsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_shade_mortar)), 0, mPasswordConditionsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!constraint.toString().equals("")) {
                        CharSequence newPass = constraint.toString().trim();
                        if (newPass.length() >= 8) {
                            // Each phrase is located in the hint with indexOf. If the hint lacks
                            // the phrase, the start is -1 and setSpan throws; the same happens if
                            // parseColor cannot read the colour preference. The catch below then
                            // skips updating the text view.
                            conditionsSpan.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getFragmentContext(ChangePasswordFragment.this), getOrganizationId(ChangePasswordFragment.this)))), mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters),
                                    mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters) + mStrAtLeastEightCharacters.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (PresentationUtility.indexOfFirstUppercase(newPass.toString()) >= 0) {
                            conditionsSpan.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getFragmentContext(ChangePasswordFragment.this), getOrganizationId(ChangePasswordFragment.this)))), mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter),
                                    mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter) + mStrOneUpperCaseLetter.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (PresentationUtility.indexOfSpecialChar(newPass.toString()) >= 0) {
                            conditionsSpan.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getFragmentContext(ChangePasswordFragment.this), getOrganizationId(ChangePasswordFragment.this)))), mPasswordConditionsStr.indexOf(mStrOneSymbol),
                                    mPasswordConditionsStr.indexOf(mStrOneSymbol) + mStrOneSymbol.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (PresentationUtility.indexOfFirstDigit(newPass.toString()) >= 0) {
                            conditionsSpan.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getFragmentContext(ChangePasswordFragment.this), getOrganizationId(ChangePasswordFragment.this)))), mPasswordConditionsStr.indexOf(mStrOneNumber),
                                    mPasswordConditionsStr.indexOf(mStrOneNumber) + mStrOneNumber.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // The text view is only refreshed when every span was applied without an
                    // exception.
                    mTvPasswordConditions.setText(conditionsSpan);
                } catch (Exception e) {
                    // Failures are only logged, and only once settings have loaded; typing itself
                    // is unaffected.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Exception caught in mEditNewPassword ==>> " + e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mEditConfirmPassword.setClickable(true);
    }

    private void stopAudioService() {
        // The stop intent is sent only when the service is running.
        if (SystemUtil.isServiceRunning(context, AudioPlayerService.class)) {
            Intent stopIntent = new Intent(context, AudioPlayerService.class);
            context.stopService(stopIntent);
        }
    }

    private void updatePassword() {
        // The presenter is null until injection in onActivityCreated, so nothing is sent before
        // then.
        if (mChangePasswordPresenter != null) {
            UpdateProfileParameters postParameters = new UpdateProfileParameters();
            // Each field is trimmed before encryption, matching the trimmed values that
            // validateInputs checked.
            postParameters.currentPassword = encryptPassword(mEditCurrentPassword.getText().toString().trim());
            postParameters.password = encryptPassword(mEditNewPassword.getText().toString().trim());
            postParameters.passwordConfirmation = encryptPassword(mEditConfirmPassword.getText().toString().trim());
            showLoading();
            // The user id and organization id fall back to 0 when the host supplied no user.
            mChangePasswordPresenter.changePassword(user != null ? user.id : 0, user != null ? user.organizationId : 0, postParameters);
        }
    }

    private String encryptPassword(String password) {
        return CryptoUtility.encrypt(password);
    }

    /**
     * Nothing is sent unless validateInputs passes and the second listener runs; that listener
     * dismisses the dialog and calls updatePassword, while the first only dismisses it.
     */
    public void showConfirmDialog() {
        if (validateInputs()) {
            DialogBuilderUtil.showAlertDialog(context, null, mChangePasswordSessionExpireMessage, mNoLabel, mYesLabel,
                    (dialog, which) -> {
                        dialog.dismiss();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                        updatePassword();
                    }, true, user != null ? user.organizationId : 0);
        }
    }

    private boolean validateInputs() {
        // The keyboard is hidden before the fields are read, so any error message is not covered.
        SystemUtil.hideKeyboard(getActivity());
        SystemUtil.hideKeyboardFromEditText(context, mEditNewPassword);
        SystemUtil.hideKeyboardFromEditText(context, mEditConfirmPassword);
        SystemUtil.hideKeyboardFromEditText(context, mEditCurrentPassword);
        // A missing field or null text becomes "", so the isNonBlank checks below treat it as
        // blank.
        String currentPassword = (mEditCurrentPassword != null && mEditCurrentPassword.getText() != null) ? mEditCurrentPassword.getText().toString().trim() : "";
        String newPassword = (mEditNewPassword != null && mEditNewPassword.getText() != null) ? mEditNewPassword.getText().toString().trim() : "";
        String confirmPassword = (mEditConfirmPassword != null && mEditConfirmPassword.getText() != null) ? mEditConfirmPassword.getText().toString().trim() : "";
        boolean isValidPassword = false;
        try {
            // The checks run in order: current, new and confirmation are non-blank, current
            // differs from new, new equals confirmation, then strength. The first one that fails
            // shows its message and leaves the result false.
            if (PresentationUtility.isNonBlank(currentPassword)) {
                if (PresentationUtility.isNonBlank(newPassword)) {
                    if (PresentationUtility.isNonBlank(confirmPassword)) {
                        // Both comparisons ignore case. A current "Secret1!" with a new "SECRET1!"
                        // is rejected as unchanged, and a new "Abc1" with a confirmation "aBC1"
                        // counts as matching.
                        if (!currentPassword.equalsIgnoreCase(newPassword)) {
                            if (newPassword.equalsIgnoreCase(confirmPassword)) {
                                // Strength is checked only after every other rule passes, so at
                                // most one message is shown per attempt.
                                if (!PresentationUtility.isStrongPassword(newPassword)) {
                                    showMessage(mPasswordValidationMessage);
                                } else {
                                    isValidPassword = true;
                                }
                            } else {
                                showMessage(mPasswordErrorMessage);
                            }
                        } else {
                            showMessage(mPasswordMatchErrorMessage);
                        }
                    } else {
                        showMessage(mConfirmPasswordBlankErrorMessage);
                    }
                } else {
                    showMessage(mNewPasswordBlankErrorMessage);
                }
            } else {
                showMessage(mCurrentPasswordValidationMessage);
            }
            return isValidPassword;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in validatePassword ==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public void onSuccess() {
        // After the message, the host activity is finished and animated out. The session-expired
        // event and the audio service stop follow, using the stored context.
        showMessage(mUserPasswordUpdateSuccessfullyMessage);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        notifySessionExpired();
        stopAudioService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is disposed along with the view; it is still null if injection never ran.
        if (mChangePasswordPresenter != null) {
            mChangePasswordPresenter.dispose();
        }
        if (unbinder != null) {
            // The Unbinder is null if onCreateView never ran.
            unbinder.unbind();
        }
    }


    private void notifySessionExpired() {
        // 0 is used as the user id when no user was supplied.
        int userId = (user != null) ? user.id : 0;
        PresentationUtility.toggleFeaturesOnLogout(context, userId);
        SessionExpiredEvent event = new SessionExpiredEvent();
        // Posted on the default EventBus with errorCode 4, for subscribers elsewhere to act on.
        event.errorCode = 4;
        EventBus.getDefault().post(event);
    }


    /**
     * The host activity implements this to hand over the user and organization, which onCreate
     * reads once.
     */
    public interface ChangePasswordListener {
        User getUser();

        Organization getOrganization();
    }
}
