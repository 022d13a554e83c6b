/*
 * Shows the user's offline downloads as a list, with a summary of the item count and the disk size
 * of the user's download directory, and an empty-state panel when the list has no rows. The
 * Android lifecycle sets the order: onCreate takes the user and organization from the host
 * activity, onCreateView binds views and pull-to-refresh, onActivityCreated injects the presenter
 * and event bus, builds the adapter and requests the list, and onStart subscribes to download
 * events. The presenter is given this fragment as its view and reports through the
 * OfflineContentListView methods. EventBus events update single rows as downloads change. The row
 * listener and bottom sheet send cancel and delete actions to the presenter.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessActivityComponent;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;
import com.galvatro.feature.offlineAccess.view.OfflineContentListView;
import com.galvatro.feature.offlineAccess.view.adapter.OfflineListAdapter;
import com.galvatro.feature.offlineAccess.view.listener.BottomSheetFragmentListener;
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class OfflineFragment extends LoadDataFragment implements OfflineContentListView {

    @BindView(R.id.offline_list_recycler_view)
    public RecyclerView mOfflineRecyclerView;

    @BindView(R.id.download_text)
    public AppCompatTextView mDownloadText;

    @BindView(R.id.offline_list_container)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.delete_layout)
    public RelativeLayout mDeleteLayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;

    @BindView(R.id.offline_container)
    public RelativeLayout mOfflineContainer;

    @BindView(R.id.empty_icon)
    public AppCompatImageView mEmptyImage;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyViewMessage1;

    @Inject
    public OfflineListPresenter mOfflineListPresenter;

    private OfflineListAdapter adapter;

    private Unbinder unbinder;

    @Inject
    public EventBus mEventBus;

    /**
     * Number of downloaded cards in the list. Each full load sets it, each successful delete
     * lowers it by one, and it picks the singular or plural summary text.
     */
    private int downloadCount = 0;

    @BindDrawable(R.drawable.ic_new_offline_download)
    public Drawable mOfflineDownloadIcon;

    @BindString(R.string.label_total_download_multiple)
    public String mStringTotalDownloadsMultiple;

    @BindString(R.string.label_total_download_single)
    public String mStringTotalDownloadsSingle;

    @BindString(R.string.label_download_size)
    public String mStringDownloadSize;

    @BindString(R.string.download_empty_title)
    public String mDownloadEmptyTitle;

    @BindString(R.string.offline_message)
    public String mOfflineMessage;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.delete_offline_header)
    public String mDeleteOfflineHeader;

    @BindString(R.string.delete_confirm)
    public String mConfirmText;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.delete_offline_message)
    public String mDeleteConfirmMessage;

    public static final String progressKey = "progress";
    /**
     * Tag under which the cancel bottom sheet is added to the activity's fragment manager.
     */
    private final String sheetTag = "Bottom Sheet Dialog Fragment";

    private OfflineItemClickListener activityListener;

    /**
     * The host activity, captured in onCreate; used for file paths, colors, connectivity checks
     * and dialogs.
     */
    private Context context;
    /**
     * Stays null when the host activity does not implement OfflineItemClickListener, and then
     * every use falls back to user id 0 or organization id 0.
     */
    private User user;
    private Organization organization;
    /**
     * Card last chosen in onCardCancelled; the bottom sheet and delete confirmation callbacks act
     * on this value.
     */
    private Card card;

    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    /**
     * Builds the summary from count and the size of the user's directory, read in megabytes. Below
     * 1 no size is shown, below 1024 it is shown as MB, and larger values are divided by 1024 and
     * shown as GB: 0.4 gives an empty size, 512.3 gives "512.30 MB", and 2048 gives "2.00 GB". The
     * decimal separator follows the default locale. A count of 1 uses the single-item template, a
     * count above 1 is put before the plural label, and a count below 1 leaves the text unchanged.
     */
    private void updateDownloadText(int count) {
        float downloadSize = 0;
        // With no user the directory is computed for user id 0; a directory that does not exist
        // counts as size 0.
        File directory = OfflineAccessHelper.getUserDirectory(this.context, user != null ? user.uid : 0);
        if (directory.exists()) {
            downloadSize = OfflineAccessHelper.getFileSizeMb(directory);
        }
        String downloadSizeText = "";
        if (downloadSize < 1) {
            downloadSizeText = "";
        } else if (downloadSize < 1024) {
            downloadSizeText = String.format(mStringDownloadSize, String.format(Locale.getDefault(), "%.2f", downloadSize) + " MB");
        } else {
            downloadSize = downloadSize / 1024;
            downloadSizeText = String.format(mStringDownloadSize, String.format(Locale.getDefault(), "%.2f", downloadSize) + " GB");
        }
        if (count == 1) {
            mDownloadText.setText(String.format(mStringTotalDownloadsSingle, downloadSizeText));
        } else if (count > 1) {
            mDownloadText.setText(count + " " + mStringTotalDownloadsMultiple + " " + downloadSizeText);
        }
    }

    /**
     * Starts with an empty list that showOfflineContent fills later. Change animations are off so
     * the frequent per-row progress updates redraw in place without a cross-fade. An exception
     * here is swallowed; if it happens before the assignment, adapter stays null and the later
     * null checks skip their work.
     */
    private void setupRecyclerView() {
        try {
            mOfflineRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
            adapter = new OfflineListAdapter(getActivity(), new ArrayList<>(), user, this.organization);
            adapter.setItemClickListener(itemClickListener);
            mOfflineRecyclerView.setAdapter(adapter);
            ((SimpleItemAnimator) mOfflineRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            // Errors during list setup are ignored.
        }
    }

    private void setupSwipeRefresh() {
        // The spinner color is the organization's primary color read from preferences;
        // Color.parseColor throws if that value is not a valid color string.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context,
                this.user != null ? this.user.organizationId : 0)));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOfflineList();
                // The spinner stops at once instead of waiting for the reload; showOfflineContent
                // also hides it when results arrive.
                hideRefreshing();
            }
        });
    }

    /**
     * Presenter callback for a delete; a failed delete changes nothing. On success the row is
     * removed and the card's files under the user's directory are deleted before the summary is
     * recomputed, so the shown size already leaves them out. Example: with 2 downloads, one delete
     * leaves count 1 and the single-item text; a further delete brings the count to 0 and shows
     * the empty state.
     */
    @Override
    public void onTaskDeleted(String cardId, boolean success) {
        if (success) {
            adapter.removeCard(cardId);
            if (user != null) {
                OfflineAccessHelper.deleteRecursively(OfflineAccessHelper.getUserSubdirectory(this.context,
                        user.uid, cardId));
            }
            downloadCount--;
            updateDownloadText(downloadCount);
            displayMessage(mSmartCardDeleteSuccessfullMessage);

            if (downloadCount < 1) {
                updateEmptyView();
            }
        }
    }

    /**
     * Refreshes the changed card's row and posts a download_cancel event with the card and its id
     * on the default EventBus; does nothing until the adapter exists.
     */
    @Override
    public void onCardUpdated(Card card) {
        if (adapter != null) {
            adapter.updateCard(card);
            OfflineAccessUpdateEvent updateEvent = new OfflineAccessUpdateEvent();
            updateEvent.type = "download_cancel";
            updateEvent.message = card.id;
            updateEvent.card = card;
            EventBus.getDefault().post(updateEvent);
        }
    }

    /**
     * Replaces all rows and sets downloadCount to the list size. A null list keeps the current
     * rows and count but still updates the empty state and stops the spinner. Exceptions are
     * logged only when EdDataConstant.hasLoadedSettings is true and are dropped otherwise.
     */
    @Override
    public void showOfflineContent(List<Card> cards) {
        try {
            if (cards != null) {
                downloadCount = cards.size();
                updateDownloadText(downloadCount);
                adapter.setCards(cards);
                adapter.notifyDataSetChanged();
            }

            updateEmptyView();
            hideRefreshing();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getOfflineContentList onSuccess ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Must run after the views are bound. Injection fills the presenter and event bus, the
     * presenter then gets this view, and the adapter is built before the first load so the results
     * have a list to fill.
     */
    public void init() {
        OfflineAccessActivityComponent component = getComponent(OfflineAccessActivityComponent.class);
        component.inject(this);
        mOfflineListPresenter.setView(this);
        setupRecyclerView();
        loadOfflineList();
    }

    /**
     * Null-checked because onDestroyView clears the swipe layout field when the bindings are
     * released.
     */
    public void hideRefreshing() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout,
                this.context, this.user != null ? this.user.organizationId : 0);
    }

    /**
     * Event delivery stops and the presenter is told to unsubscribe before unbind sets the view
     * fields to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mOfflineListPresenter != null) {
            mOfflineListPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs before the view exists. The user and organization are read from the host activity once
     * per fragment instance.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.context = getActivity();
        if(this.context instanceof OfflineItemClickListener) {
            this.activityListener = (OfflineItemClickListener) context;
        }
        if (activityListener != null) {
            this.user = activityListener.getUser();
            this.organization = activityListener.getOrganization();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with priority 10 only when not yet registered, because onStart runs on every
        // return to the foreground while unregistering happens only in onDestroyView. The bus is
        // injected in onActivityCreated, which comes before onStart.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.offline_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Relies on context and user from onCreate to pick the spinner color.
        setupSwipeRefresh();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * EventBus calls this on the main thread for each posted OfflineAccessUpdateEvent; a blank
     * type or an unlisted type is ignored. Each listed type replaces the matching row with the
     * event's card.
     */
    public void onEventMainThread(OfflineAccessUpdateEvent updateEvent) {
        if (updateEvent != null && PresentationUtility.isNonBlank(updateEvent.type)) {
            switch (updateEvent.type) {
                case "download_start":
                case "download_progress_update":
                case "download_status_changed_pending":
                case "download_cancel":
                    try {
                        if (updateEvent.card != null && adapter != null) {
                            adapter.updateCard(updateEvent.card);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error occurred in TYPE_DOWNLOAD_START==>>>" + e.getMessage());
                        }
                    }
                    break;
                case "download_complete":
                    try {
                        if (updateEvent.card != null && adapter != null) {
                            adapter.updateCard(updateEvent.card);
                            // The summary is recomputed for the new directory size, but
                            // downloadCount itself is not changed here.
                            updateDownloadText(downloadCount);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error occurred in TYPE_DOWNLOAD_COMPLETE==>>>" + e.getMessage());
                        }
                    }
                    break;
                case "download_failed":
                    try {
                        if (updateEvent.card != null && adapter != null) {
                            adapter.updateCard(updateEvent.card);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error occurred in TYPE_DOWNLOAD_FAILED==>>>" + e.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Row actions from the adapter. Opening a card is passed to the host activity, and user and
     * organization come from this fragment's copies.
     */
    private OfflineItemClickListener itemClickListener = new OfflineItemClickListener() {
        @Override
        public void onCardOpened(Card card) {
            activityListener.onCardOpened(card);
        }

        @Override
        public void onCardDeleted(Card card) {
            // Requires a connection. When online, the card goes to
            // OfflineAccessHelper.retryDownload for the current user, skipped if card or user is
            // null. When offline, the no-internet snack bar is shown.
            if (SystemUtil.hasInternetConnection(context)) {
                if (card != null && user != null) {
                    new OfflineAccessHelper(context, user.uid).retryDownload(card);
                }
            } else {
                showSnackBar();
            }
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
        public void onCardCancelled(Card card) {
            // The card is stored in the field before the sheet opens because the sheet listener
            // reads it from there; no sheet is shown once the fragment is detached from its
            // activity.
            OfflineFragment.this.card = card;
            if (getActivity() != null) {
                BottomSheetFragment modalBottomSheet = new BottomSheetFragment();
                modalBottomSheet.setListener(bottomSheetListener);
                modalBottomSheet.setCard(card);
                modalBottomSheet.show(getActivity().getSupportFragmentManager(), sheetTag);
            }
        }

        @Override
        public void showMessage(String message) {
            displayMessage(message);
        }
    };

    /**
     * Bottom sheet callbacks, each acting on the card saved by onCardCancelled.
     */
    private BottomSheetFragmentListener bottomSheetListener = new BottomSheetFragmentListener() {
        @Override
        public void onSheetDismissed() {
            mOfflineListPresenter.updateCancelTask(card, user != null ? user.uid : 0);
        }

        @Override
        public void onSheetOptionSelected() {
            // Asks for confirmation first. The positive button deletes through the presenter,
            // whose result comes back through onTaskDeleted, and the negative button only closes
            // the dialog.
            DialogBuilderUtil.showAlertDialog(context, mDeleteOfflineHeader, mDeleteConfirmMessage,
                    mConfirmText, mCancel, (dialog, which) -> {
                onDeleteConfirmed(dialog, which);
            }, (dialog, which) -> {
                dismissDialog(dialog, which);
            }, true, user != null ? user.organizationId : 0);
        }

        private void onDeleteConfirmed(DialogInterface dialog, int which) {
            deleteCard();
        }

        private void dismissDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private void deleteCard() {
        // Uses the card saved by onCardCancelled, with user id 0 when no user is known.
        mOfflineListPresenter.deleteTask(card.id, user != null ? user.uid : 0);
    }


    /**
     * Shows the empty panel with its icon and texts when the adapter has no rows; with no adapter
     * at all, the list container is shown instead.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getItemCount() < 1) {
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mOfflineContainer.setVisibility(View.GONE);
            mEmptyImage.setImageDrawable(mOfflineDownloadIcon);
            mEmptyViewMessage.setText(mDownloadEmptyTitle);
            mEmptyViewMessage1.setText(mOfflineMessage);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
            mOfflineContainer.setVisibility(View.VISIBLE);
        }
    }

    private void loadOfflineList() {
        // Requests the offline list for the current user, or for user id 0 when none is known.
        mOfflineListPresenter.loadOfflineContent(user != null ? user.uid : 0);
    }
}
