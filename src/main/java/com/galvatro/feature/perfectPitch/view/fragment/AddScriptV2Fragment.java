/*
 * Lets the user add a new script or edit an existing one, with a title and body, and hands the
 * result to the host activity and a session service. onCreateView binds the views, takes the
 * listener, user, session service and organization colours from the host activity, and then either
 * asks the host to open the script named by the launching intent's "script_id" extra or shows
 * empty add-mode fields. Each text change passes through updateSaveButton, which stores the
 * current title and body in fields and enables the save button only when both are non-blank. The
 * save click reads those stored fields, so updateSaveButton must have run since the last edit.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.UUID;

import rx.SingleSubscriber;

import timber.log.Timber;

public class AddScriptV2Fragment extends LoadDataFragment{
    /**
     * Host activity cast to FragmentListener in onCreateView; it stays null when the activity does
     * not implement the interface, and every listener call below is guarded against that.
     */
    private FragmentListener listener;
    private Context context;
    private User user;
    /**
     * organizationColor stays 0 when there is no listener or user, and that 0 is then used as the
     * tint for the enabled save button.
     */
    private int actionBarTint,organizationColor;
    public SessionManagerService sessionManager;


    @BindColor(R.color.disable_button_text_color)
    public int mDisableColor;
    @BindColor(R.color.white)
    public int mColorWhite;
    @BindColor(R.color.text_secondary_v2)
    public int mColorTextSecondary;

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    public Drawable mDrawableButtonBackground;

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    public Drawable mDrawableDeavtiveButtonBackground;

    @BindView(R.id.appCompatEditText_pyp_scriptDescription)
    public AppCompatEditText mScriptContent;

    @BindView(R.id.appCompatEditText_pyp_scriptTitle)
    public AppCompatEditText mScriptTitle;

    @BindView(R.id.tv_liveEvent_titleLabel_count)
    public AppCompatTextView mScriptTitleCount;

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    public ConstraintLayout mHeaderLayoutContainer;

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    public AppCompatTextView mActionBarCancel;

    @BindView(R.id.tv_cardCreationV2_title)
    public AppCompatTextView mActionBarScriptTitle;

    @BindView(R.id.btn_uploadCardCreationV2_next)
    public AppCompatButton mSaveBtn;

    @BindString(R.string.add_script_label)
    public String mAddScriptLabelStr;
    @BindString(R.string.edit_script_label)
    public String mEditScriptLabelStr;
    @BindString(R.string.script_title_star_label)
    public String mSalesuTitleTextView;
    @BindString(R.string.save_label)
    public String mActionBarSaveStr;
    @BindString(R.string.profile_update)
    public String mActionBarUpdateStr;
    @BindString(R.string.create_forum_post_cancel)
    public String mActionBarCancelStr;
    @BindString(R.string.compose_or_paste_label)
    public String mSalesuAddNewScriptTitle;
    @BindString(R.string.add_script_label)
    public String mSalesuAddNewScriptTitleStr;
    @BindString(R.string.scripts_label)
    public String mSalesuToolbarScriptsButton;

    /**
     * Latest text of the two edit fields, copied in by updateSaveButton; the save click builds the
     * script from these copies rather than reading the views.
     */
    private String scriptTitle, scriptContent;
    /**
     * Null in add mode. showScript sets it to the loaded script's id, which switches the save
     * click from createScript to updateScript.
     */
    private String scriptId;

    private Unbinder unbinder;

    public AddScriptV2Fragment() {
    }

    public static AddScriptV2Fragment newInstance() {
        return new AddScriptV2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound first, because loadOrganization and updateActionBarColors need the
        // session data and header views, and bindScriptData needs the views before it can label
        // them.
        View rootView = inflater.inflate(R.layout.pyp_add_script_v2_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
        if (listener != null) {
            sessionManager = listener.getSessionManager();
        }
        // Runs before bindScriptData so that organizationColor is ready when updateSaveButton
        // tints the button.
        loadOrganization();
        updateActionBarColors();
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String scriptId = bundle.getString("script_id");
                // A non-blank id is passed to the host, which decides how the script is loaded.
                // With no listener, no id or no extras, the fragment falls back to add mode with
                // empty fields.
                if (listener != null && PresentationUtility.isNonBlank(scriptId)) {
                    listener.openScript(scriptId);
                } else {
                    bindScriptData(null);
                }
            } else {
                bindScriptData(null);
            }

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Shows edit mode ("edit" title, "update" button) only for a script whose title is non-null; a
     * null script or null title gives add mode. The save button state is refreshed in both cases.
     */
    public void bindScriptData(PYPScript pypScript) {
        if (pypScript != null && pypScript.scriptTitle != null) {
            mActionBarScriptTitle.setText(mEditScriptLabelStr);
            mSaveBtn.setText(mActionBarUpdateStr);
            showScript(pypScript);
        } else {
            mActionBarScriptTitle.setText(mAddScriptLabelStr);
            mSaveBtn.setText(mActionBarSaveStr);
        }
        updateSaveButton();
    }

    /**
     * Setting the text fires the field watchers, so the title counter and save button state update
     * without an explicit call.
     */
    public void showScript(PYPScript pypScript) {
        if (mScriptTitle != null && mScriptContent != null) {
            mScriptTitle.setText(pypScript.scriptTitle);
            mScriptContent.setText(pypScript.script);
            scriptId = pypScript.scriptId;
        }
    }

    @OnClick(R.id.btn_uploadCardCreationV2_next)
    public void onClickActionBarPostButton() {
        // The two blank checks repeat the rule that enables the button, so a click that arrives
        // while the fields are blank does nothing.
        if (listener != null && PresentationUtility.isNonBlank(scriptContent) && PresentationUtility.isNonBlank(scriptTitle)) {
            PYPScript pypScript = new PYPScript();
            // A random id is always generated first and is then replaced by scriptId in edit mode,
            // so an edited script keeps its original id.
            pypScript.scriptId = String.valueOf(UUID.randomUUID());
            pypScript.scriptTitle = scriptTitle;
            pypScript.script = scriptContent;
            pypScript.scriptCreatedDate = DateTimeUtil.currentDateTimeEnglish();
            if (scriptId != null) {
                pypScript.scriptId = scriptId;
                listener.updateScript(pypScript);
            } else {
                listener.createScript(pypScript);
            }
            // Runs for both create and update, after the listener call, and sends the same script
            // object to the session service.
            saveScript(pypScript);
            SystemUtil.hideKeyboardFromEditText(context, mScriptContent);
            SystemUtil.hideKeyboardFromEditText(context, mScriptTitle);
        }
    }

    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    public void onClickCancelButton() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnTextChanged(R.id.appCompatEditText_pyp_scriptDescription)
    public void onTextChangeScriptDescriptionEditView() {
        updateSaveButton();
    }

    @OnTextChanged(R.id.appCompatEditText_pyp_scriptTitle)
    public void onTextChangeScriptTitleEditView() {
        if (mScriptTitle.getText() != null) {
            // Title budget of 255 characters. For example, the title "Intro" gives 255 - 5 = 250
            // and shows "250/255". Past 255 the count goes negative, the label is not updated and
            // keeps its last value, but the save button is still refreshed.
            int allowed = 255;
            int tempCount = allowed - mScriptTitle.getText().toString().length();
            // Determines, number of character should be remained.
            if (tempCount >= 0) {
                mScriptTitleCount.setText(tempCount + "/" + allowed);
            }
            updateSaveButton();
        }
    }

    private void updateActionBarColors() {
        if (listener != null && listener.getOrganization() != null) {
            // The org id lookups are inside a non-null check. The background call below falls back
            // to 0 when there is no listener or no organization.
            ActionBarUtil.setTextWithContrast(context, mActionBarCancel, mActionBarCancel.getText().toString(), listener != null ? listener.getOrganization().id : 0);
            ActionBarUtil.setTextWithContrast(context, mActionBarScriptTitle, mActionBarScriptTitle.getText().toString(), listener != null ? listener.getOrganization().id : 0);
        }
        // The org-id fallback here needs both a listener and an organization.
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, listener != null && listener.getOrganization() != null ? listener.getOrganization().id : 0);
    }

    private void loadOrganization() {
        if (listener != null) {
            user = listener.getUser();
            if (user != null) {
                // Both values are resolved from the user's organizationId; Color.parseColor throws
                // if the stored preference is not a colour string it can parse.
                actionBarTint = ActionBarUtil.resolveContrastTextColor(context, user.organizationId);
                organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user.organizationId));
            }
        }
    }

    private void updateSaveButton() {
        // These copies are what onClickActionBarPostButton reads, so this must run after each
        // edit.
        scriptContent = mScriptContent.getText().toString();
        scriptTitle = mScriptTitle.getText().toString();


        if ((PresentationUtility.isNonBlank(scriptContent)) && PresentationUtility.isNonBlank(scriptTitle)) {
            mSaveBtn.setBackground(DrawableUtil.applyThemeTint(mDrawableButtonBackground, organizationColor));
            mSaveBtn.setTextColor(mColorWhite);
            mSaveBtn.setEnabled(true);
        } else {
            mSaveBtn.setBackground(mDrawableDeavtiveButtonBackground);
            mSaveBtn.setTextColor(mColorTextSecondary);
            mSaveBtn.setEnabled(false);
        }

    }

    /**
     * Hands the script and the user's uid to the session service; the outcome is only logged, and
     * only when settings have loaded. Nothing happens without a session service or a user.
     */
    private void saveScript(final PYPScript pypScript) {
        try {
            if (sessionManager != null && user != null) {
                sessionManager.runScript(new SingleSubscriber<Boolean>() {
                                             @Override
                                             public void onSuccess(Boolean value) {
                                                 if (EdDataConstant.hasLoadedSettings)
                                                     Timber.d("Script inserted succesfully !!!!!!" + value);
                                             }

                                             @Override
                                             public void onError(Throwable error) {
                                                 if (EdDataConstant.hasLoadedSettings)
                                                     Timber.e("Exception caught ==>> " + error.getMessage());
                                             }
                                         }
                        , pypScript, user.uid);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    /**
     * Contract the host activity must implement. The fragment gets its session data from it and
     * sends open, create and update requests back to it.
     */
    public interface FragmentListener {
        Organization getOrganization();

        void openScript(String scriptId);

        void createScript(PYPScript pypScript);

        void updateScript(PYPScript pypScript);

        User getUser();

        SessionManagerService getSessionManager();
    }

}
