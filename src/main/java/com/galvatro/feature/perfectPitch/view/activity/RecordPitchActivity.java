/*
 * Opens by looking up the session user and then that user's organization. Each lookup goes on
 * after an error, and only when they finish is one recording fragment chosen and shown, so the
 * choice can depend on the user. Until then getUser and getOrganization return null. The fragment
 * calls back through its FragmentListener to close the screen, open the script editor or hand over
 * a finished recording. A script saved in the editor comes back through onActivityResult, is
 * looked up by id in the list fetched with the user's uid, and is passed to whichever fragment
 * exists.
 */
package com.galvatro.feature.perfectPitch.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.perfectPitch.di.component.DaggerPerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.view.BaseActivity;

import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Records a pitch (BaseNavigator.openRecordPitch: the script under "recorde_original_script",
 * "is_for_record_new_pitch" when it is a new take of one script, which then closes the screen when
 * the recording is stopped). Hosts RecordPitchV2Fragment or RecordPitchFragment, as
 * AnalyzePitchActivity picks its fragment. A finished recording goes to the analysis screen; the
 * script editor's result (request 1003, "script_id", "script_edit") is handed to the fragment.
 */
public class RecordPitchActivity extends BaseActivity
        implements HasComponent<PerfectPitchRecordVideoComponent>, RecordPitchFragment.FragmentListener,
        RecordPitchV2Fragment.FragmentListener {

    /**
     * The same object as this, kept for the feature-flag check.
     */
    private Context context;
    private PerfectPitchRecordVideoComponent component;
    /**
     * showRecordingFragment creates just one of fragment and v2Fragment per screen; the other
     * stays null.
     */
    private RecordPitchFragment fragment;
    private RecordPitchV2Fragment v2Fragment;
    /**
     * Script text from the launching intent, passed unchanged to the fragment.
     */
    private String originalScript;
    /**
     * False when the intent does not carry the flag.
     */
    private boolean forRecordNewPitch;
    private User user;
    private Organization organization;

    public static Intent newIntent(Context context) {
        return new Intent(context, RecordPitchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        context = this;
        // Runs before loadUser, which calls mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        originalScript = getIntent().getStringExtra("recorde_original_script");
        forRecordNewPitch = getIntent().getBooleanExtra("is_for_record_new_pitch", false);
        // Built here, before any fragment exists; getComponent returns it, and the fragment is
        // only added in a later callback.
        component = DaggerPerfectPitchRecordVideoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // The fragment is added only after the user and organization lookups finish, not in
        // onCreate itself.
        loadUser();
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged only once settings have loaded; the screen still opens, with a
                // null user.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // A failed user lookup skips the organization lookup.
                showRecordingFragment();
            }
        });
    }

    private void loadOrganization() {
        // The organization id comes from the loaded user, or is 0 when the user lookup returned
        // null.
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                showRecordingFragment();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get organization from session manager " + e.getMessage());
                }
                // An organization failure still opens the screen, with organization left null.
                showRecordingFragment();
            }
        }, user != null ? user.organizationId : 0);
    }

    private void showRecordingFragment() {
        // The lookups finish asynchronously, so the activity may already be closing; in that case
        // no fragment is added.
        if (isFinishing()) {
            return;
        }
        // The feature flag, read with the loaded user (which may be null), picks
        // RecordPitchV2Fragment when on and RecordPitchFragment otherwise.
        if (LaunchDarklyManager.isCardCreationV2UiEnable(context, user)) {
            v2Fragment = RecordPitchV2Fragment.newInstance(originalScript, forRecordNewPitch);
            replaceFragment(R.id.fragment_container, v2Fragment);
        } else {
            fragment = RecordPitchFragment.newInstance(originalScript, forRecordNewPitch);
            replaceFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out transition is applied after the default back handling.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
    }

    /**
     * The script editor returns the saved script's id; the script is read back from the user's
     * stored scripts and added to, or updated in, the fragment's list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1003 with extras is handled; other requests, and results without data, are
        // ignored.
        if (requestCode != 1003 || intent == null || intent.getExtras() == null) {
            return;
        }
        final String scriptId = intent.getExtras().getString("script_id");
        // When "script_edit" is missing, the script counts as new and is added rather than
        // updated.
        final boolean edited = intent.getExtras().getBoolean("script_edit", false);
        // A result that arrives without an id, or before the user lookup finished, is dropped.
        if (scriptId == null || user == null) {
            return;
        }
        // The list returned for the user's uid (sent as 0 when not positive) is searched for the
        // saved id. The first non-null match is handed on and the rest are ignored; with no match,
        // nothing changes.
        mSessionManagerService.fetchTeamById(new SingleSubscriber<List<PYPScript>>() {
            @Override
            public void onSuccess(List<PYPScript> scripts) {
                if (scripts == null) {
                    return;
                }
                for (PYPScript script : scripts) {
                    if (script != null && scriptId.equals(script.scriptId)) {
                        showScript(scriptId, script, edited);
                        return;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to load scripts " + e.getMessage());
                }
            }
        }, user.uid > 0 ? user.uid : 0);
    }

    private void showScript(String scriptId, PYPScript script, boolean edited) {
        // The V2 fragment is checked first; if neither fragment exists yet, the script is dropped.
        if (v2Fragment != null) {
            if (edited) {
                // An edit passes the id as the key of the entry to replace; a new script is
                // appended instead.
                v2Fragment.updateScript(scriptId, script);
            } else {
                v2Fragment.addScript(script);
            }
        } else if (fragment != null) {
            if (edited) {
                fragment.updateScript(scriptId, script);
            } else {
                fragment.addScript(script);
            }
        }
    }

    @Override
    public PerfectPitchRecordVideoComponent getComponent() {
        return component;
    }

    @Override
    public void onFragmentClose() {
        // Each fragment variant has its own close callback; both finish the activity.
        finish();
    }

    @Override
    public void onCloseScreen() {
        finish();
    }

    @Override
    public void saveRecording(String filePath, int duration, String text) {
        // The two variants name their finished-recording callback differently; both open the
        // analysis screen with the file path, the length in seconds and the script text.
        BaseNavigator.openAnalyzePitchAfterRecording(this, filePath, duration, text);
    }

    @Override
    public void onRecordingCompleted(String videoFilePath, int recordedSeconds, String script) {
        BaseNavigator.openAnalyzePitchAfterRecording(this, videoFilePath, recordedSeconds, script);
    }

    @Override
    public void onEditScript(PYPScript pypScript) {
        if (pypScript != null) {
            // Opens the editor with the script's id; a null script does nothing.
            mBaseNavigator.openAddScriptWithId(this, pypScript.scriptId);
        }
    }

    @Override
    public void onCreateScript() {
        // onCreateScript and onAddScript open the same editor for a result, which comes back
        // through onActivityResult.
        mBaseNavigator.openAddScriptForResult(this);
    }

    @Override
    public void onAddScript() {
        mBaseNavigator.openAddScriptForResult(this);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * The two listener interfaces ask for the session service under different names; both get the
     * same instance.
     */
    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }
}
