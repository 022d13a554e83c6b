/*
 * Once the activity is created, the fragment injects its event bus, registers for DiagnosisEvent
 * and shows or hides the host's settings icon for the service's current state. toggleSettings
 * opens the report-issue dialog. Its send callback stores the three choices as preferences, then
 * either starts log-only collection directly or, when the screen is to be recorded, asks for
 * screen-capture consent and starts recording from onActivityResult. Later state events keep the
 * icon in step. The bus registration is undone in onDestroyView.
 */
package com.galvatro.feature.diagnosis.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.diagnosis.event.DiagnosisEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.diagnosis.component.DiagnosisComponent;
import com.galvatro.feature.diagnosis.services.RecorderService;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseFragment;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;
import timber.log.Timber;

/**
 * "Report an issue" screen of DiagnosisActivity. The settings dialog picks what to send (system
 * logs, screen recording, audio); sending starts RecorderService, which records and uploads them.
 * While a run is going the activity hides its settings icon.
 */
public class DiagnosisFragment extends BaseFragment {

    /**
     * onActivityResult matches this code to pick out the screen-capture consent result.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 1001;

    @Inject
    EventBus eventBus;

    /**
     * Stays null if the host does not implement FragmentListener. The organization and user are
     * then null, and icon updates are skipped.
     */
    private FragmentListener listener;

    public static DiagnosisFragment newInstance() {
        return new DiagnosisFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty container, because the screen's content is the host's toolbar and the settings
        // dialog.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a component the bus is never injected and the fragment receives no events. The
        // icon still reflects the state read below.
        DiagnosisComponent component = getComponent(DiagnosisComponent.class);
        if (component != null) {
            component.inject(this);
        }
        // The isRegistered check stops a repeated onActivityCreated from registering twice, which
        // EventBus rejects.
        if (eventBus != null && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // The state is read directly because events posted before registration never reached this
        // fragment.
        updateSettingsIcon(RecorderService.Companion.getCurrentState());
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated, so a recreated view registers again.
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Opens the settings dialog (called from the activity's settings icon).
     */
    public void toggleSettings() {
        if (getActivity() == null) {
            return;
        }
        Organization organization = listener != null ? listener.getOrganization() : null;
        // With no organization, the colour preference is looked up for id 0.
        int primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getContext(),
                organization != null ? organization.id : 0));
        DialogBuilderUtil.showReportIssueSettingsDialog(getActivity(), getContext(), dialogueListener, true, primaryColor);
    }

    private final FragmentDialogueListener dialogueListener = new FragmentDialogueListener() {
        @Override
        public void onSendLogs(boolean systemLogs, boolean videoLogs, boolean audioLogs) {
            sendLogs(systemLogs, videoLogs, audioLogs);
        }

        @Override
        public void onDismissDialog() {
            // The dialog closes itself; nothing is started.
        }
    };

    private void sendLogs(boolean systemLogs, boolean videoLogs, boolean audioLogs) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // All three choices are stored first, so they are saved even when consent is then refused.
        PresentationUtility.saveBooleanPref(context, "system_logs", systemLogs);
        PresentationUtility.saveBooleanPref(context, "record_screen", videoLogs);
        PresentationUtility.saveBooleanPref(context, "record_audio", audioLogs);
        if (videoLogs) {
            // Screen recording needs the user's consent first; recording starts in onActivityResult.
            MediaProjectionManager projectionManager =
                    (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // Without the projection service nothing is started and the user gets no feedback.
            if (projectionManager != null) {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
            }
        } else {
            // Log-only collection needs no consent, so the service starts at once.
            RecorderService.Companion.startLogging(context, getCurrentUser());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives after the fragment is detached has no context and is dropped.
        if (requestCode == REQUEST_SCREEN_CAPTURE && getContext() != null) {
            if (resultCode == Activity.RESULT_OK) {
                // The consent result code and data are handed to the service unchanged.
                RecorderService.Companion.startRecording(getContext(), resultCode, data, getCurrentUser());
            } else if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Screen capture permission was not granted");
            }
        }
    }

    /**
     * The onEventMainThread name makes this EventBus deliver the event on the main thread, where
     * the host's views can be changed.
     */
    public void onEventMainThread(DiagnosisEvent event) {
        if (event != null) {
            updateSettingsIcon(event.state);
        }
    }

    /** The settings cannot change while a run is going. */
    private void updateSettingsIcon(DiagnosisEvent.DiagnosisState state) {
        if (listener != null) {
            // STARTED, PAUSED and RESUME hide the icon. Any other value, including null, shows it
            // again.
            boolean running = state == DiagnosisEvent.DiagnosisState.STARTED
                    || state == DiagnosisEvent.DiagnosisState.PAUSED
                    || state == DiagnosisEvent.DiagnosisState.RESUME;
            listener.setSettingsIconHidden(running);
        }
    }

    private User getCurrentUser() {
        // Null when the host does not implement FragmentListener, and that null is passed on to
        // the service.
        return listener != null ? listener.getUser() : null;
    }

    /**
     * Implemented by the hosting activity.
     */
    public interface FragmentListener {

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        void setSettingsIconHidden(boolean isHideRequest);
    }

    /**
     * Result of the report-an-issue settings dialog.
     */
    public interface FragmentDialogueListener {

        void onSendLogs(boolean systemLogs, boolean videoLogs, boolean audioLogs);

        void onDismissDialog();
    }
}
