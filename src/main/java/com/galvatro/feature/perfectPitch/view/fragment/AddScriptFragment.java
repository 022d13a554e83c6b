/*
 * A screen for writing a new script or editing one, with a title and a body. The host activity
 * supplies the user, organization and session manager through FragmentListener and receives
 * created or updated scripts. onCreateView binds views, colors the action bar for the user's
 * organization, and then either asks the host to open the script id from the intent extras or
 * shows the empty add mode. Each text change caches the title and body and recolors Save. Save
 * builds a PYPScript, passes it to the host and also persists it through the session manager.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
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
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.UUID;

import rx.SingleSubscriber;

import timber.log.Timber;

public class AddScriptFragment extends LoadDataFragment {

    @BindView(R.id.appCompatEditText_pyp_scriptDescription) public AppCompatEditText mScriptContent;
    @BindView(R.id.appCompatEditText_pyp_scriptTitle) public AppCompatEditText mScriptTitle;
    @BindView(R.id.toolbar_parent_relative_layout) public ConstraintLayout mHeaderLayoutContainer;
    @BindView(R.id.action_bar_cancel) public AppCompatTextView mActionBarCancel;
    @BindView(R.id.pyp_script_title) public AppCompatTextView mActionBarScriptTitle;
    @BindView(R.id.action_bar_save) public AppCompatTextView mActionBarSave;

    @BindColor(R.color.disable_button_text_color) public int mDisableColor;
    @BindString(R.string.add_script_label) public String mAddScriptLabelStr;
    @BindString(R.string.edit_script_label) public String mEditScriptLabelStr;
    @BindString(R.string.script_title_star_label) public String mSalesuTitleTextView;

    @BindString(R.string.save_label) public String mActionBarSaveStr;
    @BindString(R.string.profile_update) public String mActionBarUpdateStr;
    @BindString(R.string.create_forum_post_cancel) public String mActionBarCancelStr;
    @BindString(R.string.compose_or_paste_label) public  String mSalesuAddNewScriptTitle;
    @BindString(R.string.add_script_label) public  String mSalesuAddNewScriptTitleStr;
    @BindString(R.string.scripts_label) public  String mSalesuToolbarScriptsButton;

    /**
     * Contrast color for the user's organization, set in loadUser. It stays 0 when no user is
     * available.
     */
    private int enabledButtonColor;
    /**
     * Set only by fillScriptFields. When non-null, Save updates the script under this id and does
     * not create a new one.
     */
    private String scriptId;
    private Unbinder unbinder;
    private FragmentListener listener;
    private Context context;
    public SessionManagerService sessionManager;
    private User user;
    /**
     * Filled by updateSaveButtonState on every text change, including the setText calls in
     * fillScriptFields, which fire the bound watchers. Save reads these fields, not the views.
     */
    private String scriptContent;
    private String scriptTitle;

    private void loadUser() {

        if (null != listener) {
            user = listener.getUser();
            if (null!=user) {
                enabledButtonColor = ActionBarUtil.resolveContrastTextColor(context, user.organizationId);
            }
        }
    }

    /**
     * The write runs in the background and its result is only logged. Nothing is sent when the
     * session manager or user is missing.
     */
    private void saveScript(PYPScript script) {
        try {
            if (null!= sessionManager && null!=user) {

                sessionManager.runScript(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Script inserted succesfully !!!!!!" + value);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught ==>> " + error.getMessage());
                        }
                    }
                }, script, user.uid);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }


    public static AddScriptFragment newInstance() {
        return new AddScriptFragment();
    }

    /**
     * Text colors are applied only when the organization is known. The background is always set,
     * with organization id 0 when there is none.
     */
    private void updateActionBarColors() {

        if (null != listener && listener.getOrganization() != null) {
            ActionBarUtil.setTextWithContrast(context, mActionBarCancel, mActionBarCancel.getText().toString(), (listener!=null? listener.getOrganization().id: 0));
            ActionBarUtil.setTextWithContrast(context, mActionBarSave, mActionBarSave.getText().toString(), (listener!=null? listener.getOrganization().id: 0));
            ActionBarUtil.setTextWithContrast(context, mActionBarScriptTitle, mActionBarScriptTitle.getText().toString(), (listener!=null? listener.getOrganization().id: 0));
        }
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, (listener!=null && listener.getOrganization()!=null? listener.getOrganization().id: 0));
    }

    /**
     * Only the color of Save changes. The click handler checks the same non-blank condition, so a
     * gray Save does nothing.
     */
    private void updateSaveButtonState() {
        scriptContent = mScriptContent.getText().toString();
        scriptTitle = mScriptTitle.getText().toString();
        if (PresentationUtility.isNonBlank(scriptContent) && PresentationUtility.isNonBlank(scriptTitle)) {
            mActionBarSave.setTextColor(enabledButtonColor);
        } else {
            mActionBarSave.setTextColor(mDisableColor);
        }
    }

    /**
     * Skipped when the views are not bound, before onCreateView or after onDestroyView unbinds
     * them.
     */
    public void fillScriptFields(PYPScript script) {

        if (null!=mScriptTitle && null!=mScriptContent) {
            mScriptTitle.setText(script.scriptTitle);
            mScriptContent.setText(script.script);
            this.scriptId = script.scriptId;
        }
    }

    /**
     * A null script or a null title means add mode. Otherwise the labels switch to edit and
     * update, and the fields are filled.
     */
    public void showScript(PYPScript script) {

        if (script==null || null==script.scriptTitle) {
            mActionBarScriptTitle.setText(mAddScriptLabelStr);
            mActionBarSave.setText(mActionBarSaveStr);
        } else {
            mActionBarScriptTitle.setText(mEditScriptLabelStr);
            mActionBarSave.setText(mActionBarUpdateStr);
            fillScriptFields(script);
        }
    }

    /**
     * The random id is replaced by scriptId when editing, so an update keeps the script's
     * identity. The created date is always the current time, in both cases. listener is
     * dereferenced without a null check, so the host must implement FragmentListener.
     */
    @OnClick(R.id.action_bar_save) public void onClickActionBarPostButton() {

        if (PresentationUtility.isNonBlank(scriptContent) && PresentationUtility.isNonBlank(scriptTitle)) {

            PYPScript script = new PYPScript();
            script.scriptId = String.valueOf(UUID.randomUUID());
            script.scriptTitle = scriptTitle;
            script.script = scriptContent;
            script.scriptCreatedDate = DateTimeUtil.currentDateTimeEnglish();

            if (null!=scriptId) {
                script.scriptId = scriptId;
                listener.updateScript(script);
            } else {
                listener.createScript(script);
            }

            saveScript(script);
            SystemUtil.hideKeyboardFromEditText(context, mScriptContent);
            SystemUtil.hideKeyboardFromEditText(context, mScriptTitle);
        }
    }

    @OnClick(R.id.action_bar_cancel) public void onClickCancelButton() {

        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    /**
     * Binding must come first because everything after it touches bound views. context is assigned
     * before loadUser and updateActionBarColors, which both use it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pyp_add_script_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();

        if (getActivity() instanceof FragmentListener) {
            listener = (FragmentListener) getActivity();
        }

        if (null != listener) {
            sessionManager = listener.getSessionManager();
        }

        loadUser();
        updateActionBarColors();

        if (null != getActivity()) {

            // A non-blank "script_id" extra, with a host listener present, hands the loading to
            // the host. Missing extras or a blank id fall back to add mode.
            Bundle bundle = getActivity().getIntent().getExtras();
            if(null!=bundle) {
                String scriptId = bundle.getString("script_id");
                if (null!=listener && PresentationUtility.isNonBlank(scriptId)) {
                    listener.openScript(scriptId);
                } else {
                    showScript(null);
                }
            } else {
                showScript(null);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Both text fields route to the same state update, so editing either one re-evaluates Save.
     */
    @OnTextChanged(R.id.appCompatEditText_pyp_scriptDescription) public void onTextChangeScriptDescriptionEditView() {
        updateSaveButtonState();
    }

    @OnTextChanged(R.id.appCompatEditText_pyp_scriptTitle)    public void onTextChangeScriptTitleEditView() {
        updateSaveButtonState();
    }

    /**
     * Contract the host activity must implement. Without it, user, colors and session manager are
     * never loaded.
     */
    public interface FragmentListener {

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void createScript(PYPScript script);

        void updateScript(PYPScript script);

        void openScript(String scriptId);

    }
}
