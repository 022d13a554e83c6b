/*
 * Backs the screen-sharing bottom sheet list. The constructor fills the string fields through
 * ButterKnife, then builds a single row from titles.get(0) with the share_screen icon. A tap on a
 * row goes to an external OnItemClickListener if one is set. Otherwise the tapped item's title is
 * matched against "Share Screen" and "Stop Share Screen", and the matching option is passed to the
 * dialog's listener. After that, onDialogAttached is called with the owning dialog.
 */
package com.galvatro.feature.agoraLiveStream.misc.screenSharing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AgoraBottomSheetAdapter extends RecyclerView.Adapter<AgoraBottomSheetAdapter.ItemHolder> {
    /**
     * These strings are filled when the constructor calls ButterKnife.bind, which runs
     * AgoraBottomSheetAdapter_ViewBinding. They are public because that class assigns them
     * directly.
     */
    @BindString(R.string.assign_confirm_text)
    public String mConfirmText;

    @BindString(R.string.delete_confirm_message)
    public String mDeleteConfirmMessage;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfulMessage;

    @BindString(R.string.pathway_delete_successfully_message)
    public String mPathwayDeleteSuccessfullMessage;

    @BindString(R.string.journey_delete_successfully_message)
    public String mJourneyDeleteSuccessfullMessage;

    @BindString(R.string.message_downloading_started)
    public String mStringDownloadingStarted;

    @BindString(R.string.message_downloading_in_progress)
    public String mStringDownloadingInProgress;

    @BindString(R.string.message_already_downloaded)
    public String mStringDownloaded;

    @BindString(R.string.bottom_sheet_report_it_text)
    public String mStringReportIt;

    @BindString(R.string.pathway_publish_successfully_message)
    public String mPathwayPublishSuccessfully;

    @BindString(R.string.journey_publish_successfully_message)
    public String mJourneyPublishSuccessfully;

    @BindString(R.string.journey_not_publish_successfully_message)
    public String mJourneyNotPublishSuccessfully;

    @BindString(R.string.journey_nocard_error_message)
    public String mJourneyNoErrorMessage;

    @BindString(R.string.pathway_not_publish_successfully_message)
    public String mPathwayNotPublishSuccessfully;

    @BindString(R.string.pathway_nocard_error_message)
    public String mPathwayNoCardErrorMessage;

    @BindString(R.string.unbookmark_failed)
    public String mUnBookmarkFailed;

    @BindString(R.string.bookmark_failed)
    public String mBookMarkFailed;

    @BindString(R.string.pathway_bookmark_message)
    public String mBookMarkPathwayLabel;

    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    public String mBookMarkSmartCardLabel;

    @BindString(R.string.pathway_unbookmark_message)
    public String mUnBookMarkPathwayLabel;

    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    public String mUnBookMarkSmartCardLabel;

    @BindString(R.string.cancel_label)
    public String mCancelLabel;

    @BindString(R.string.card_footer_un_book_mark_text)
    public String mUnBookmarkText;

    @BindString(R.string.yes)
    public String mYesLable;

    @BindString(R.string.unbookmark_confirm_message)
    public String mUnbookmarkConfirmLabel;

    @BindString(R.string.dismiss_assignment_label)
    public String mDismissAssignmentLabel;

    @BindString(R.string.dismiss_assignment_confirm_message)
    public String mDismissAssignmentConfirmMessage;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    /**
     * Rows shown by the list. The field is set once in initItems and read by getItemCount,
     * onBindViewHolder and ItemHolder's click handling.
     */
    private List<BottomSheetItem> items;
    private Context context;
    private Card card;
    private User user;
    /**
     * Row labels from the caller. Only index 0 is read, so the list must hold at least one entry
     * or initItems throws IndexOutOfBoundsException.
     */
    private List<String> titles;
    private Organization organization;
    /**
     * Optional override: when it is non-null, row taps go here instead of to handleItemClick.
     */
    private OnItemClickListener itemClickListener;
    private PreferenceUtil preferenceUtil;
    private SessionManagerService sessionManagerService;
    private AgoraLiveStreamBottomSheetDialog.OnBottomSheetItemClickListener bottomSheetListener;
    private AgoraLiveStreamBottomSheetDialog dialog;

    public AgoraBottomSheetAdapter(Context context, Card card, User user, SessionManagerService sessionManagerService, AgoraLiveStreamBottomSheetDialog dialog, AgoraLiveStreamBottomSheetDialog.OnBottomSheetItemClickListener bottomSheetListener, Organization organization, List<String> titles) {
        this.card = card;
        this.user = user;
        this.organization = organization;
        this.context = context;
        this.titles = titles;
        this.preferenceUtil = PreferenceUtil.getInstance(context);
        this.sessionManagerService = sessionManagerService;

        this.bottomSheetListener = bottomSheetListener;
        this.dialog = dialog;
        // The cast means context must be an Activity; otherwise a ClassCastException is thrown
        // here before any row is built.
        ButterKnife.bind(this, (Activity)context);
        initItems();
    }

    /**
     * Dispatches on the exact, case-sensitive title text, so the title taken from titles.get(0)
     * must equal one of the two literals for the listener to receive a share option. Any other
     * title skips the switch. onDialogAttached is then called whenever both the listener and the
     * dialog are non-null, even if no case matched.
     */
    private void handleItemClick(BottomSheetItem item) {
        switch (item.getTitle()) {
            case "Share Screen":
                bottomSheetListener.onShareOptionSelected("Share Screen");
                break;

            case "Stop Share Screen":
                bottomSheetListener.onShareOptionSelected("Stop Share Screen");
                break;
        }

        if (bottomSheetListener != null && dialog != null) {
            bottomSheetListener.onDialogAttached(dialog);
        }

        return;
    }

    /**
     * Builds exactly one row. For example, titles ["Share Screen"] yields one item. With no item
     * listener set, tapping it calls onShareOptionSelected("Share Screen") and then
     * onDialogAttached(dialog).
     */
    private void initItems() {
        List<BottomSheetItem> itemList = new ArrayList<>();

        itemList.add(new BottomSheetItem(titles.get(0), R.drawable.share_screen));
        this.items = itemList;
        notifyDataSetChanged();
    }

    public OnItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public int getItemCount() {
        // This is 1 after construction, because only initItems sets items.
        // AgoraLiveStreamBottomSheetDialog.show checks this count before it opens the sheet.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        itemHolder.bind(this.items.get(i));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates bottomsheet_item without attaching it to the parent, because RecyclerView adds
        // the view itself. The holder keeps this adapter so it can look up the item listener when
        // a row is tapped.
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bottomsheet_item, viewGroup, false), this);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Row data that pairs a label with the drawable resource id used as the icon background.
     */
    public class BottomSheetItem {
        public String title;
        public int iconRes;

        public BottomSheetItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private AgoraBottomSheetAdapter adapter;
        public ImageView icon;
        public TextView title;

        public ItemHolder(View itemView, AgoraBottomSheetAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.icon = itemView.findViewById(R.id.imageView);
            this.title = itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(v -> onItemViewClick(v));
        }

        /**
         * The position is read at tap time through getAdapterPosition. When no item listener is
         * set, that position indexes items directly, so with the single row it is 0.
         */
        private void onItemViewClick(View v) {
            OnItemClickListener listener = adapter.getItemClickListener();
            if ((listener != null)) {
                listener.onItemClick(getAdapterPosition());
            } else {
                BottomSheetItem item = items.get(getAdapterPosition());
                handleItemClick(item);
            }
        }

        /**
         * Uses setBackgroundResource, so the icon drawable fills the view's background rather than
         * serving as its image source.
         */
        public void bind(BottomSheetItem item) {
            this.title.setText(item.getTitle());
            this.icon.setBackgroundResource(item.getIconRes());
        }
    }
}
