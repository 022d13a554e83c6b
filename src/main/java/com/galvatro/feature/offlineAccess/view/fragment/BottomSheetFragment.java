/*
 * Shows a bottom sheet that offers either cancelling or deleting an offline download for one card,
 * depending on that card's download status. The caller supplies the card and a listener.
 * setupDialog then inflates and binds the layout, injects the event bus, registers for update
 * events and draws the first button state. Later download events for the same card copy the new
 * status in and redraw the buttons, and onDestroy unregisters from the bus. Both click paths
 * dismiss the sheet before notifying the listener.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.view.listener.BottomSheetFragmentListener;
import com.galvatro.util.PresentationUtility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.delete_layout)
    public RelativeLayout mRelativeLayoutDelete;

    @BindView(R.id.cancel_layout)
    public RelativeLayout mRelativeLayoutCancel;

    @BindView(R.id.delete_text)
    public TextView mTextViewDelete;

    @BindView(R.id.cancel_text)
    public TextView mTextViewCancel;

    @BindString(R.string.delete_download_text)
    public String mStringDelete;

    @BindString(R.string.download_cancel_label)
    public String mStringCancel;

    private Context context;
    private BottomSheetFragmentListener listener;
    private Card card;
    @Inject
    public EventBus mEventBus;

    /**
     * Dismisses the dialog as soon as the sheet reaches the hidden state, so swiping the sheet
     * away closes the dialog as well.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * The cancel path reports onSheetDismissed, while the delete path reports
     * onSheetOptionSelected. The listener is set when these run, because updateButtons attaches
     * them only when a listener exists.
     */
    private void onCancelClick(View view) {
        dismiss();
        listener.onSheetDismissed();
    }

    private void onDeleteClick(View view) {
        this.dismiss();
        listener.onSheetOptionSelected();
    }

    /**
     * Does nothing until both card and listener are set. A status outside 1 to 5 leaves visibility
     * and click handlers as they were. For example, status 2 shows the cancel row and hides
     * delete, and status 4 does the reverse.
     */
    private void updateButtons() {
        if (card != null && listener != null) {
            int status = card.downloadStatus;
            // statuses 1 and 2 offer cancelling, statuses 3 to 5 offer deleting
            switch (status) {
                case 1:
                case 2:
                    mRelativeLayoutCancel.setVisibility(View.VISIBLE);
                    mRelativeLayoutDelete.setVisibility(View.GONE);
                    mRelativeLayoutCancel.setOnClickListener(BottomSheetFragment.this::onCancelClick);
                    break;

                case 3:
                case 4:
                case 5:
                    mRelativeLayoutCancel.setVisibility(View.GONE);
                    mRelativeLayoutDelete.setVisibility(View.VISIBLE);
                    mRelativeLayoutDelete.setOnClickListener(BottomSheetFragment.this::onDeleteClick);
                    break;
            }
        }
    }

    /**
     * Call this and setCard before the dialog is set up. Otherwise updateButtons sees a null
     * value, and it runs again only when a matching update event arrives.
     */
    public void setListener(BottomSheetFragmentListener listener) {
        this.listener = listener;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * Unregisters the subscription taken in setupDialog. The null check covers the case where
     * injection never ran, such as when no activity was attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null)
            mEventBus.unregister(this);
    }

    /**
     * Runs on the main thread through the event bus naming convention. It acts only on the five
     * download types listed, and only when the event card's id equals this sheet's card id,
     * ignoring case. The status is written into the stored Card object itself, so any other holder
     * of that same reference sees it too.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(OfflineAccessUpdateEvent event) {
        if (event != null && PresentationUtility.isNonBlank(event.type)) {
            switch (event.type) {
                case "download_start":
                case "download_status_changed_pending":
                case "download_cancel":
                case "download_failed":
                case "download_complete":
                    try {
                        Card card = event.card;
                        if (this.card != null && card != null && this.card.id.equalsIgnoreCase(card.id)) {
                            this.card.downloadStatus = card.downloadStatus;
                            updateButtons();
                        }
                    } catch (Exception e) {
                        // Exceptions are logged only once settings have loaded; otherwise they are
                        // dropped silently.
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Error occurred in BottomSheetFragment==>>>" + e.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Views must be bound before the texts are set and before updateButtons runs. The bus is
     * injected and registered only when an activity is attached.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.offline_bottom_sheet_layout, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The content's parent carries the BottomSheetBehavior in its CoordinatorLayout params, so
        // the hide callback is attached there.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        mTextViewCancel.setText(mStringCancel);
        mTextViewDelete.setText(mStringDelete);
        if(getActivity() != null){
            try {
                context = getActivity().getApplicationContext();
                GalvaTroApplication.getApplicationComponent().injectBottomSheetFragment(BottomSheetFragment.this);
                // Registers at priority 10. The isRegistered check keeps the same subscriber from
                // being registered twice.
                if (mEventBus != null && !mEventBus.isRegistered(this))
                    mEventBus.register(this, 10);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings){
                    Timber.e("Error occurred in setupDialog ===>>" + e.getMessage());
                }
            }
        }
        updateButtons();
    }

}
