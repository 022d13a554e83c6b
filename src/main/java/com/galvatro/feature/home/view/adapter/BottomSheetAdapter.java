/*
 * Builds and runs the action list of a card's bottom sheet. The constructor binds strings and
 * colors from the hosting Activity. loadItems then picks the actions that fit the card, user,
 * organization, screen name and search tags, and stores them as the rows the RecyclerView shows.
 * ItemHolder tints each row by its enabled flag and, on tap, either hands the position to an
 * external OnItemClickListener or passes the item to handleItemSelected, which dispatches on the
 * title resource id. Most actions that open another screen first call addCardToCache and navigate
 * only on a true result, while network actions mostly check connectivity and delegate to the
 * OnBottomSheetItemClickListener callback, which is also asked to close the sheet after each
 * dispatch.
 */
package com.galvatro.feature.home.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.BottomSheetItem;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.projectDetailV2.helper.DownloadProjectAttachmentHelper;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.CustomBottomSheetDialog;
import com.galvatro.view.CustomBottomSheetDialog.OnBottomSheetItemClickListener;
import com.galvatro.view.CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener;

import de.greenrobot.event.EventBus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ItemHolder> {

    @BindString(R.string.empty_lines_2)
    public String mStringEmptyLines2;

    @BindString(R.string.pathway_publish_successfully_message)
    public String mPathwayPublishSuccessfully;

    @BindString(R.string.journey_publish_successfully_message)
    public String mJourneyPublishSuccessfully;

    @BindString(R.string.pathway_not_publish_successfully_message)
    public String mPathwayNotPublishSuccessfully;

    @BindString(R.string.journey_not_publish_successfully_message)
    public String mJourneyNotPublishSuccessfully;

    @BindString(R.string.pathway_nocard_error_message)
    public String mPathwayNoCardErrorMessage;

    @BindString(R.string.pathway_bookmark_message)
    public String mBookMarkPathwayLabel;

    @BindString(R.string.pathway_unbookmark_message)
    public String mUnBookMarkPathwayLabel;

    /**
     * Positional format of home page, content type, slug and card id. For example, home page H,
     * type insights, slug S and id 42 give H/insights/S?deep_link_id=42&deep_link_type=card.
     */
    private final String shareUrlFormat = "%1$s/%2$s/%3$s?deep_link_id=%4$s&deep_link_type=card";

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;

    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    public String mBookMarkSmartCardLabel;

    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    public String mUnBookMarkSmartCardLabel;

    @BindString(R.string.journey_nocard_error_message)
    public String mJourneyNoErrorMessage;

    @BindString(R.string.journey_delete_successfully_message)
    public String mJourneyDeleteSuccessfullMessage;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.pathway_delete_successfully_message)
    public String mPathwayDeleteSuccessfullMessage;

    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfulMessage;

    @BindString(R.string.card_footer_un_book_mark_text)
    public String mUnBookmarkText;

    @BindString(R.string.unbookmark_confirm_message)
    public String mUnbookmarkConfirmLabel;

    @BindString(R.string.yes)
    public String mYesLable;

    @BindString(R.string.cancel_label)
    public String mCancelLabel;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.poll)
    public String mPollLabel;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.delete_confirm_message)
    public String mDeleteConfirmMessage;

    @BindString(R.string.dismiss_assignment_confirm_message)
    public String mDismissAssignmentConfirmMessage;

    @BindString(R.string.dismiss_assignment_label)
    public String mDismissAssignmentLabel;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmText;

    /**
     * Tint for icons and color for titles of enabled rows; disabled rows use mDisableColor for
     * both.
     */
    @BindColor(R.color.text_primary_v2)
    public int mTextPrimaryV2;

    @BindColor(R.color.themeDefaultIconColor)
    public int mThemeDefaultIconColor;

    @BindColor(R.color.grey)
    public int mDisableColor;

    @BindString(R.string.message_downloading_started)
    public String mStringDownloadingStarted;

    @BindString(R.string.message_already_downloaded)
    public String mStringDownloaded;

    @BindString(R.string.message_downloading_in_progress)
    public String mStringDownloadingInProgress;

    @BindString(R.string.bookmark_failed)
    public String mBookMarkFailed;

    @BindString(R.string.unbookmark_failed)
    public String mUnBookmarkFailed;

    @BindString(R.string.bottom_sheet_report_it_text)
    public String mStringReportIt;

    /**
     * The card that every action works on. openEditScreen can replace it with the copy handed back
     * by addCardToCache.
     */
    private Card card;
    /**
     * Screen the sheet was opened from. It decides the channel-only rows, hides Delete on some
     * screens, is the source passed to the report screen, and is what updateBookmarkState places
     * in the UpdateCardEvent.
     */
    private String screenName;
    private Organization organization;
    private Context context;
    /**
     * Rows shown by the adapter, replaced as a whole by loadItems. The offline status listener can
     * later swap the Download row inside this same list object.
     */
    private List<BottomSheetItem> items;
    private SessionManagerService sessionManagerService;
    /**
     * Exact tags that switch on the remove-from-channel, featured, un-featured, bookmark and
     * dismiss rows. A null or empty list turns all of them off.
     */
    private List<String> searchTags;
    /**
     * When set, taps go only to this listener with the position, so handleItemSelected and the
     * sheet dismissal at its end do not run.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Host callback that runs network actions, shows messages and closes the sheet; most actions
     * do nothing when it is null.
     */
    private OnBottomSheetItemClickListener itemClickCallback;
    private CustomBottomSheetDialog bottomSheetDialog;
    private PreferenceUtil preferenceUtil;
    private OnBottomSheetSearchScreenClickListener searchScreenClickCallback;
    /**
     * Created in loadItems only for a non-null user whose organization does not have the
     * download-disable setting on. Without it no Download row is added, no status is requested,
     * and retry does nothing.
     */
    private OfflineAccessHelper offlineAccessHelper;

    /**
     * Message shown by downloadAttachment, which starts no download of its own.
     */
    @BindString(R.string.download_attachment_from_web)
    public String mDownloadAttachmentFromWeb;


    private User user;
    /**
     * Holds one row's views and routes its taps back to the adapter that created it.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public LinearLayout containerView;
        /**
         * Read on each tap, so a listener set after this holder was created still takes effect.
         */
        private BottomSheetAdapter adapter;

        public ItemHolder(View v, BottomSheetAdapter adapter) {
            super(v);
            this.adapter = adapter;
            iconView = v.findViewById(R.id.imageView);
            titleView = v.findViewById(R.id.textView);
            containerView = v.findViewById(R.id.bottom_sheet_parent_view);
            // The tap listener is set once per holder, and the row it acts on is looked up by
            // position at tap time.
            v.setOnClickListener(view -> onItemViewClick(view));
        }

        /**
         * With an external listener only the position leaves the adapter; otherwise the item at
         * that position is sent to handleItemSelected.
         */
        private void onItemViewClick(View v) {
            OnItemClickListener listener = adapter.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            } else {
                BottomSheetItem item = items.get(getAdapterPosition());
                handleItemSelected(item);
            }
        }

        /**
         * The enabled flag decides container state, icon tint and text color together. For
         * example, Edit and Delete on a live video stream are added with false and show grey.
         */
        public void bind(BottomSheetItem item) {
            titleView.setText(context.getResources().getString(item.getTitleId()));
            if (item.getIsEnabled()) {
                containerView.setEnabled(true);
                containerView.setClickable(true);
                iconView.setImageDrawable(DrawableUtil.getTintedDrawable(context, item.getImageId(), mThemeDefaultIconColor));
                titleView.setTextColor(mTextPrimaryV2);
            } else {
                containerView.setEnabled(false);
                containerView.setClickable(false);
                iconView.setImageDrawable(DrawableUtil.getTintedDrawable(context, item.getImageId(), mDisableColor));
                titleView.setTextColor(mDisableColor);
            }
        }
    }

    /**
     * Result of addCardToCache: onCardCached after a true progress update; onError with null after
     * a false one, or with the thrown error on failure.
     */
    public interface OnAddCardInCacheListener {
        void onCardCached(Card card);

        void onError(Throwable throwable);
    }

    /**
     * The context must be an Activity, because ButterKnife binds through it and the cast throws
     * ClassCastException otherwise. Every field is set before loadItems, which reads card, user,
     * organization, screenName, searchTags and preferenceUtil.
     */
    public BottomSheetAdapter(Context context, Card card, String screenName, User user,
                              SessionManagerService sessionManagerService,
                              CustomBottomSheetDialog bottomSheetDialog,
                              OnBottomSheetItemClickListener itemClickListener,
                              OnBottomSheetSearchScreenClickListener searchScreenClickCallback,
                              Organization organization, List<String> searchTags) {
        this.card = card;
        this.screenName = screenName;
        this.user = user;
        this.organization = organization;
        this.context = context;
        this.searchTags = searchTags;
        this.preferenceUtil = PreferenceUtil.getInstance(context);
        this.sessionManagerService = sessionManagerService;
        this.itemClickCallback = itemClickListener;
        this.searchScreenClickCallback = searchScreenClickCallback;
        this.bottomSheetDialog = bottomSheetDialog;
        // Resources are bound before loadItems so the colors are ready when the first rows bind.
        ButterKnife.bind(this, (Activity) this.context);
        // Builds the initial rows. It may also start an offline status request whose answer
        // arrives after construction.
        loadItems();
    }

    /**
     * Uses the same condition as the Download row in loadItems, so a status is requested only when
     * that row exists for replaceItemInList to find.
     */
    private void updateDownloadItem(List<BottomSheetItem> modifiedItems) {

        if (offlineAccessHelper != null && card != null && organization != null && !PresentationUtility.requiresPurchase(card, organization, user) && !organization.isDisableDownloadContent && !card.hidden && offlineAccessHelper.isAvailableOffline(user, card)) {
            // The status arrives through a listener, possibly after loadItems has returned. The
            // download entry is then swapped in the same list object that the adapter shows.
            // Pending and in progress both show the downloading label. Any status other than pending,
            // in progress, complete or failed leaves the plain download entry in place.
            offlineAccessHelper.requestDownloadStatus(this.card.id, new OfflineAccessHelper.OfflineAccessStatusListener() {
                @Override
                public void onStatusChanged(int updatedStatus) {
                    // Swap the download entry for one matching the reported status
                    if (updatedStatus == Card.DOWNLOAD_STATUS_FAILED) {
                        // A failed download becomes a Retry row, and handleItemSelected sends that
                        // to retryDownload.
                        replaceItemInList(modifiedItems, new BottomSheetItem(R.string.btn_text_retry, R.drawable.ic_offline_download, true));
                    } else if (updatedStatus == Card.DOWNLOAD_STATUS_IN_PROGRESS) {
                        replaceItemInList(modifiedItems, new BottomSheetItem(R.string.downloading, R.drawable.ic_offline_download, true));
                    } else if (updatedStatus == Card.DOWNLOAD_STATUS_COMPLETE) {
                        // A complete download shows the downloaded icon. Tapping it only shows a
                        // message.
                        replaceItemInList(modifiedItems, new BottomSheetItem(R.string.downloaded, R.drawable.ic_offline_downloaded, true));
                    } else if (updatedStatus == Card.DOWNLOAD_STATUS_PENDING) {
                        replaceItemInList(modifiedItems, new BottomSheetItem(R.string.downloading, R.drawable.ic_offline_download, true));
                    }
                }

                // Status errors are ignored, and the plain Download row stays.
                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Returns the list the adapter itself shows rather than a copy, so any change through it
     * changes the rows.
     */
    public List<BottomSheetItem> getItemsList() {
        return items;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Binds the item at the given position; text and tint come from ItemHolder.bind.
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the view itself.
     */
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottomsheet_item, parent, false);
        return new ItemHolder(view, this);
    }

    /**
     * loadItems always assigns a list in the constructor, so items is not null here.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Setting a listener replaces the built-in dispatch for every later tap. Passing null restores
     * it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Without a connection or a callback the tap does nothing. The callback chooses how promotion
     * is carried out.
     */
    private void promoteCard() {
        if (SystemUtil.hasInternetConnection(context) && itemClickCallback != null) {
            itemClickCallback.promoteCard(card);
        }
    }

    /**
     * Same guard as promoteCard; the callback handles the unpromote request.
     */
    private void unpromoteCard() {
        if (SystemUtil.hasInternetConnection(context) && itemClickCallback != null) {
            itemClickCallback.unpromoteCard(card);

        }
    }

    /**
     * mConfirmText serves as both the title and the positive label, and the negative button only
     * closes the dialog. Organization id 0 is passed when there is no user.
     */
    private void showDeleteConfirmDialog() {
        DialogInterface.OnClickListener listenerPositive = (dialog, which) ->
                onDeleteConfirmed(dialog, which);
        DialogInterface.OnClickListener listenerNegative = (dialog, which) ->
                closeDialog(dialog, which);
        DialogBuilderUtil.showAlertDialog(context, mConfirmText,
                mDeleteConfirmMessage, mConfirmText, mCancel, listenerPositive,
                listenerNegative, true, user != null ? user.organizationId : 0);
    }

    /**
     * The positive button dismisses the assignment through the callback; Cancel only closes the
     * dialog.
     */
    private void showDismissAssignmentDialog() {
        DialogInterface.OnClickListener listenerPositive = (dialog, which) ->
                onDismissAssignmentConfirmed(dialog, which);
        DialogInterface.OnClickListener listenerNegative = (dialog, which) ->
                closeAssignmentDialog(dialog, which);
        DialogBuilderUtil.showAlertDialog(context, mDismissAssignmentLabel,
                mDismissAssignmentConfirmMessage, mConfirmText, mCancelLabel, listenerPositive,
                listenerNegative, true, user != null ? user.organizationId : 0);
    }


    /**
     * Only tells the user, through the host callback, to get the attachment from the web.
     */
    private void downloadAttachment() {
        showMessage(mDownloadAttachmentFromWeb);
    }

    /**
     * Returns null, not an empty list, when there are no items; otherwise it returns the resolved
     * titles in row order.
     */
    private List<String> getItemTitles() {
        List<String> list = null;
        if (items != null && items.size() > 0) {
            list = new ArrayList<>();
            for (BottomSheetItem item : items) {
                list.add(context.getString(item.getTitleId()));
            }
        }
        return list;
    }

    /**
     * Case-insensitive match with the smart card message as the default. For example, "pack" gives
     * the pathway message, "video_stream" the stream message, and an unlisted type such as
     * "project" the smart card message.
     */
    private String getDeleteMessage(String cardType) {
        String message = mSmartCardDeleteSuccessfullMessage;
        if ("Card".equalsIgnoreCase(cardType) ||
                "media".equalsIgnoreCase(cardType) ||
                "article".equalsIgnoreCase(cardType) ||
                "poll".equalsIgnoreCase(cardType) ||
                "training".equalsIgnoreCase(cardType) ||
                "quiz".equalsIgnoreCase(cardType)) {
            message = mSmartCardDeleteSuccessfullMessage;
        } else if ("video_stream".equalsIgnoreCase(cardType)) {
            message = mStreamDeleteSuccessfulMessage;
        } else if ("pack".equalsIgnoreCase(cardType)) {
            message = mPathwayDeleteSuccessfullMessage;
        } else if ("journey".equalsIgnoreCase(cardType)) {
            message = mJourneyDeleteSuccessfullMessage;
        }
        return message;
    }

    /**
     * After caching, a pathway ("pack") opens the pathway/journey screen with the whole card, and
     * any other card opens the add-to-pathway flow by id. Both use unknown-source labels.
     */
    private void addToPathway() {
        //Prevent to add to pathway if no internet
        if (SystemUtil.hasInternetConnection(context)) {
            // addCardToCache calls sessionManagerService, so the cache-first actions check it for
            // null first.
            if (card != null && sessionManagerService != null) {
                addCardToCache(card, new OnAddCardInCacheListener() {
                    @Override
                    public void onCardCached(Card card) {
                        if ("pack".equalsIgnoreCase(BottomSheetAdapter.this.card.cardType)) {
                            CardNavigator.openPathwayJourneyFromCard(context, BottomSheetAdapter.this.card, null,
                                    EdDataConstant.unknownPathLabel, user, null);
                        } else {
                            CardNavigator.openAddSmartBiteToPathway(context, BottomSheetAdapter.this.card.id, EdDataConstant.unknownSourceLabel);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
            }
        }
    }

    /**
     * Callers check the card id and connectivity. Opens the shared share/assign screen in
     * assign_to_me_screen mode.
     */
    private void assignToMe() {
        if (card != null && sessionManagerService != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardCached(Card card) {
                    CardNavigator.openShareAssignCard(context, BottomSheetAdapter.this.card.id, "assign_to_me_screen");
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Navigates with the card handed to the callback, which is the same object passed in. Failures
     * are logged only once settings have loaded.
     */
    private void generateQrCode() {
        if (card != null && sessionManagerService != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardCached(Card card) {
                    BaseNavigator.openQrCodeGenerator(context, card.id);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("add card in cache onError ==>> " + (throwable != null ? throwable.getMessage() : null));
                    }
                }
            });
        }
    }


    /**
     * Same flow as assignToMe, but opens the screen in assign_card_screen mode for assigning to
     * others.
     */
    private void assignCard() {
        if (card != null && sessionManagerService != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardCached(Card card) {
                    CardNavigator.openShareAssignCard(context, BottomSheetAdapter.this.card.id, "assign_card_screen");
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * The screen string picks the mode of the shared share/assign screen, for example
     * post_to_channel_screen or share_card_screen.
     */
    private void openShareScreen(String screen) {
        if (card != null && sessionManagerService != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardCached(Card card) {

                    CardNavigator.openShareAssignCard(context, BottomSheetAdapter.this.card.id, screen);
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Dispatch keys on the title resource id, so a row swapped by the status listener (Retry,
     * Downloading, Downloaded) reaches its own case. An unmatched id does nothing and goes
     * straight to the dismissal at the end.
     */
    private void handleItemSelected(BottomSheetItem item) {
        switch (item.getTitleId()) {
            case R.string.add_to_pathway:
                addToPathway();
                break;
            case R.string.assign_to_me_title:
                // Assign actions need a card id and a connection; otherwise the tap only closes
                // the sheet.
                if (card != null && card.id != null && SystemUtil.hasInternetConnection(context)) {
                    assignToMe();
                }
                break;
            case R.string.assign_this_title:
                if (card != null && card.id != null && SystemUtil.hasInternetConnection(context)) {
                    assignCard();
                }
                break;

            case R.string.bottom_sheet_post_to_channel:
                if (card != null && card.id != null && SystemUtil.hasInternetConnection(context)) {
                    // A private card asks for confirmation first, and confirming opens the same
                    // post-to-channel screen as a public card.
                    if (card != null && !card.isPublic) {
                        showPrivateContentDialog(true);
                    } else {
                        openShareScreen("post_to_channel_screen");
                    }
                }
                break;

            case R.string.home_actionbar_title_share:
                if (card != null && card.id != null && SystemUtil.hasInternetConnection(context)) {
                    // Same rule as posting: private cards confirm first through
                    // showPrivateContentDialog(false), then open the share screen.
                    if (card != null && !card.isPublic) {
                        showPrivateContentDialog(false);
                    } else {
                        openShareScreen("share_card_screen");
                    }
                }
                break;
            case R.string.card_promote:
                promoteCard();
                break;
            case R.string.card_unpromote:
                unpromoteCard();
                break;
            // Both labels share one case, and the card's current flag decides the path. A card
            // that is not bookmarked is bookmarked at once; a bookmarked one asks for confirmation
            // before unbookmarking.
            case R.string.bookmark_text:
            case R.string.card_footer_un_book_mark_text:
                if (SystemUtil.hasInternetConnection(context) && itemClickCallback != null) {
                    try {

                        if (!card.isBookmarked) {
                            toggleBookmark();
                        } else if (context != null) {
                            // No dialog is shown over an Activity that is finishing.
                            if (!((Activity) context).isFinishing()) {
                                DialogInterface.OnClickListener listenerPositive = (dialog, which) ->
                                        onUnbookmarkConfirmed(dialog, which);
                                DialogInterface.OnClickListener listenerNegative = (dialog, which) ->
                                        closeUnbookmarkDialog(dialog, which);
                                DialogBuilderUtil.showAlertDialog(context, mUnBookmarkText,
                                        mUnbookmarkConfirmLabel, mYesLable, mCancelLabel, listenerPositive,
                                        listenerNegative, true, user != null ? user.organizationId : 0);
                            }
                        }

                    } catch (Exception ex) {
                        // Any exception in this block is logged, and only once settings have
                        // loaded.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("BookmarkCard Exception ==>> " + ex.getMessage());
                        }
                    }
                }
                break;
            case R.string.dismiss:
                if (itemClickCallback != null && SystemUtil.hasInternetConnection(context)) {
                    itemClickCallback.dismissCard(card);
                }
                break;
            case R.string.dismiss_from_assignments:
                showDismissAssignmentDialog();
                break;
            case R.string.remove_from_channel:
                removeFromChannel();
                break;
            case R.string.featured:
                toggleFeatured();
                break;
            case R.string.un_featured:
                toggleFeatured();
                break;
            case R.string.mark_as_incomplete_title:
                markAsIncomplete();
                break;
            case R.string.bottom_sheet_edit:
                openEditScreen();
                break;
            case R.string.bottom_sheet_delete:
                showDeleteConfirmDialog();
                break;
            case R.string.bottom_sheet_share_external:
                shareCard();
                break;
            case R.string.generate_qr:
                if (SystemUtil.hasInternetConnection(context)) {
                    generateQrCode();
                }
                break;
            case R.string.bottom_sheet_report_it_text:
                openReportIt();
                break;
            case R.string.bottom_sheet_content_analytics:
                if (SystemUtil.hasInternetConnection(context)) {
                    openContentAnalytics();
                }
                break;
            case R.string.interest_topic_remove:
                if (SystemUtil.hasInternetConnection(context) && itemClickCallback != null) {
                    itemClickCallback.removeInterestTopic(this.card);
                }
                break;
            case R.string.schedule_ama_invitation_user:
                PresentationUtility.inviteUsersForAma(context, card, user.organizationHostName, user);
            // The Download row is added only when offlineAccessHelper exists, which needs a
            // non-null user, so user.uid is available on that path.
            case R.string.download:
                if (SystemUtil.hasInternetConnection(context)) {
                    showMessage(mStringDownloadingStarted);
                    // The new offline record starts as pending, which the status listener shows
                    // as downloading. Both timestamps take the current time.
                    OfflineContent content = new OfflineContent();
                    // The record's content id and type come from the card, and its owner is the
                    // current user.
                    content.contentID = card.id;
                    content.contentType = card.cardType;
                    content.uid = user.uid;
                    content.createTimestamp = DateTimeUtil.currentDateTimeEnglish();
                    content.modifyTimestamp = DateTimeUtil.currentDateTimeEnglish();
                    content.status = Card.DOWNLOAD_STATUS_PENDING;
                    if (offlineAccessHelper != null) {
                        offlineAccessHelper.addOfflineContent(content);
                    }
                }
                break;

            // A download already under way only shows a progress message.
            case R.string.downloading:
                showMessage(mStringDownloadingInProgress);
                break;

            // Retry needs both a connection and the offline helper.
            case R.string.btn_text_retry:
                if (SystemUtil.hasInternetConnection(context) && offlineAccessHelper != null) {
                    offlineAccessHelper.retryDownload(card);
                }
                break;

            // A finished download only shows a message.
            case R.string.downloaded:
                showMessage(mStringDownloaded);
                break;

            case R.string.download_attachment:
                downloadAttachment();
                break;

            case R.string.pathway_label_publish:
                if (SystemUtil.hasInternetConnection(context) && card != null && itemClickCallback != null && itemClickCallback.publishCard(card.id) != null) {
                    try {
                        // Both flags are computed once and captured by the callbacks. A result
                        // message appears only when the flag and card type agree, for example
                        // isPack together with cardType "pack".
                        final boolean isPack = DataUtils.hasPacks(card);
                        final boolean isJourney = DataUtils.hasJourneyPacks(card);
                        if (isPack || isJourney) {
                            // Runs on the io scheduler and delivers to the main thread, so the
                            // callbacks can show messages directly.
                            itemClickCallback.publishCard(card.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<ResponseResult>() {
                                        @Override
                                        public void onSuccess(ResponseResult responseResult) {
                                            // State is set on the local card before the event is
                                            // posted, so postCardUpdateEvent sees "published" and
                                            // tags the event with it.
                                            card.state = "published";
                                            postCardUpdateEvent(card);
                                            if (isPack && "pack".equalsIgnoreCase(card.cardType)) {
                                                if (EdDataConstant.hasLoadedSettings) {
                                                    Timber.d("Pathway Publish successful");
                                                }
                                                showMessage(mPathwayPublishSuccessfully);
                                            } else if (isJourney && "journey".equalsIgnoreCase(card.cardType)) {
                                                if (EdDataConstant.hasLoadedSettings) {
                                                    Timber.d("Journey Publish successful");
                                                }
                                                showMessage(mJourneyPublishSuccessfully);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            // On failure the card state is left unchanged, and the
                                            // message is chosen by the same flag-and-type pairing
                                            // as on success.
                                            if (isPack && "pack".equalsIgnoreCase(card.cardType)) {
                                                if (EdDataConstant.hasLoadedSettings) {
                                                    Timber.e("Pathway Publish onError ==>> " + error.getMessage());
                                                }
                                                showMessage(mPathwayNotPublishSuccessfully);
                                            } else if (isJourney && "journey".equalsIgnoreCase(card.cardType)) {
                                                if (EdDataConstant.hasLoadedSettings) {
                                                    Timber.e("Journey Publish onError ==>> " + error.getMessage());
                                                }
                                                showMessage(mJourneyNotPublishSuccessfully);
                                            }
                                        }
                                    });
                        } else if ("pack".equalsIgnoreCase(card.cardType)) {
                            // Nothing to publish: a pack or journey gets its own no-content
                            // message, and other types get none.
                            showMessage(mPathwayNoCardErrorMessage);
                        } else if ("journey".equalsIgnoreCase(card.cardType)) {
                            showMessage(mJourneyNoErrorMessage);
                        }
                    } catch (Exception ex) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Pathway Publish Exception ==>> " + ex.getMessage());
                        }
                    }
                }
                break;
        }
        // Runs after every case, including those that only opened a confirmation dialog or started
        // async work, so the sheet closes without waiting for their results.
        if (itemClickCallback != null && bottomSheetDialog != null) {
            itemClickCallback.dismissBottomSheet(bottomSheetDialog);
        }
    }


    /**
     * Sets the flag on the shared card object and posts an UpdateCardEvent carrying that card and
     * the given string in cardId. toggleBookmark passes screenName.
     */
    private void updateBookmarkState(boolean isBookmark, String message) {
        card.isBookmarked = isBookmark;
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.card = card;
        updateCardEvent.cardId = message;
        EventBus.getDefault().post(updateCardEvent);

    }

    /**
     * Uses indexOf, which relies on equals, so tags match exactly and case-sensitively.
     */
    private boolean containsSearchTag(String tag) {
        return (searchTags != null && searchTags.size() > 0 && searchTags.indexOf(tag) > -1);
    }

    /**
     * True unless the card is a poll assessment, a standard poll, a quiz, or disabled for its
     * source. A project passes only when the user is its author.
     */
    private boolean isNotSpecialCardType() {
        return !CardTypeUtil.isPollAssessment(card) && !CardTypeUtil.isStandardPoll(card)
                && !CardTypeUtil.isQuiz(card) &&
                (!CardTypeUtil.isProject(card) || CardTypeUtil.isAuthor(card, user))
                && !CardTypeUtil.isFeatureDisabledForSource(card);
    }

    /**
     * A poll can be edited only while the user has not attempted it and its attempt count is zero.
     */
    private boolean isUnattemptedPoll() {
        return card != null && "poll".equalsIgnoreCase(card.cardType) && !card.hasAttempted && card.attemptCount == 0;
    }

    /**
     * Connectivity is checked again when the user confirms, and getDeleteMessage picks the text
     * handed to the callback by card type.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if (SystemUtil.hasInternetConnection(context)) {
            if (itemClickCallback != null) {
                itemClickCallback.deleteCard(card, getDeleteMessage(card.cardType));
            }
        }
    }

    /**
     * Static because it needs no adapter state; closeAssignmentDialog and closeUnbookmarkDialog do
     * the same for their dialogs.
     */
    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Hands the card to the callback without a connectivity check.
     */
    private void onDismissAssignmentConfirmed(DialogInterface dialog, int which) {
        if (itemClickCallback != null) {
            itemClickCallback.dismissAssignment(card);
        }
    }

    private static void closeAssignmentDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * toggleBookmark requests the opposite of the current flag. This dialog appears only for
     * bookmarked cards, so confirming unbookmarks.
     */
    private void onUnbookmarkConfirmed(DialogInterface dialog, int which) {
        toggleBookmark();
    }

    private static void closeUnbookmarkDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Appends the short url to the text from shareCard (title or message, then mStringEmptyLines2)
     * and opens the system chooser for plain text. On a link error nothing is shared, and the
     * error is logged only once settings have loaded.
     */
    private void shareBranchLink(StringBuilder stringBuilder,
                                 String url,
                                 BranchError error) {
        if (error == null) {
            stringBuilder.append(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, context.getText(R.string.home_actionbar_title_share)));
        } else if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Error occurred in generateShortUrl ==>> %s", error.getMessage());
        }
    }

    /**
     * Serves both dialog buttons. Only BUTTON_POSITIVE goes on to the share screen, and any other
     * button just closes the dialog.
     */
    private void onSharePrivateConfirmed(boolean forPost, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (forPost) {
                openShareScreen("post_to_channel_screen");
            } else {
                openShareScreen("share_card_screen");
            }
        }
    }

    /**
     * Featured and Un-featured both come here, so the callback decides the direction from the
     * card.
     */
    private void toggleFeatured() {
        if (SystemUtil.hasInternetConnection(context) && itemClickCallback != null) {
            itemClickCallback.toggleFeaturedCard(card);
        }
    }

    /**
     * Used for cards whose completion state is completed; the callback carries out the change.
     */
    private void markAsIncomplete() {
        if (SystemUtil.hasInternetConnection(context) && itemClickCallback != null) {
            itemClickCallback.markAsIncomplete(card);
        }
    }

    /**
     * The caller has checked connectivity. An empty id skips the analytics screen.
     */
    private void openContentAnalytics() {
        if (card != null && card.id.length() > 0) {
            BaseNavigator.openContentAnalyticsV2(context, card.id);
        }
    }

    /**
     * Caches first, then opens the report screen with the field card's id and screenName as the
     * source. Failures are logged only once settings have loaded.
     */
    private void openReportIt() {
        if (card != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardCached(Card cachedCard) {
                    CardNavigator.openReportIt(context, card.id, null, screenName);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("inside onError of openReportItScreen in BottomSheetAdapter", throwable != null ? throwable.getMessage() : null);
                    }
                }
            });
        }
    }

    /**
     * Offered only on channel screens with the remove_from_channel tag; the callback does the
     * removal.
     */
    private void removeFromChannel() {
        if (SystemUtil.hasInternetConnection(context) && itemClickCallback != null) {
            itemClickCallback.removeCardFromChannel(card);
        }
    }

    /**
     * Asks the callback to set the flag opposite to the current one and handles the Single on the
     * main thread. The search-screen callback hears about both success and failure so that screen
     * can refresh.
     */
    private void toggleBookmark() {
        if (itemClickCallback != null) {
            itemClickCallback.bookmarkCard(card, !card.isBookmarked)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("Bookmark successful");
                            }
                            // The message is chosen while card.isBookmarked still holds the old
                            // value. For example, false on a pack gives mBookMarkPathwayLabel, and
                            // then the next line flips the flag to true.
                            String message = !card.isBookmarked ?
                                    ("pack".equalsIgnoreCase(card.cardType) ? mBookMarkPathwayLabel
                                            : mBookMarkSmartCardLabel) :
                                    "pack".equalsIgnoreCase(card.cardType) ? mUnBookMarkPathwayLabel
                                            : mUnBookMarkSmartCardLabel;
                            updateBookmarkState(!card.isBookmarked, screenName);
                            if (searchScreenClickCallback != null) {
                                searchScreenClickCallback.onBookmarkChanged();
                            }
                            itemClickCallback.showMessage(message);
                            // Runs after the flip, so analytics receives the new bookmark state.
                            CleverTapUtil.INSTANCE.trackBookmarkEvent(card, card.isBookmarked);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("BookmarkCard onError ==>> " + error.getMessage());
                            }
                            // On error the flag is not changed, so the old value picks the failure
                            // text: not bookmarked gives mBookMarkFailed, bookmarked gives
                            // mUnBookmarkFailed.
                            String message = !card.isBookmarked ? mBookMarkFailed : mUnBookmarkFailed;
                            itemClickCallback.showMessage(message);
                            if (searchScreenClickCallback != null) {
                                searchScreenClickCallback.onBookmarkChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Needs a connection and a non-empty card id. The card is cached first, and the editor is
     * chosen from the returned copy.
     */
    private void openEditScreen() {
        if (SystemUtil.hasInternetConnection(context) && card != null && card.id.length() > 0) {
            //Prevent to edit if no internet
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardCached(Card cachedCard) {
                    // The cached copy replaces the field, so the checks below and later actions
                    // use it.
                    card = cachedCard;
                    // Checks run in order and the first match wins: a pack with a user, then
                    // role_play, audio, media text, VILT, link/SCORM/course, image/video/file, and
                    // a standard poll with the V2 flag. Anything else opens the smart bite editor.
                    if ("pack".equalsIgnoreCase(cachedCard.cardType) && user != null) {
                        CardNavigator.openCreatePathway(context, card.id, "edit_pathway_request");
                    } else if ("role_play".equalsIgnoreCase(card.templateType)) {
                        BaseNavigator.openAnalyzePitch(context, card.id, true);
                    } else if ("audio".equalsIgnoreCase(card.templateType)) {
                        CardNavigator.openPodcastPreview(context, null, false, "bottom_sheet_edit_screen", card.id);
                    } else if (CardTypeUtil.isMediaText(card)) {
                        // Media text opens the rich text editor when its flag is on for the
                        // organization (0 without a user), and the smart bite editor otherwise.
                        if (LaunchDarklyManager.isRichTextEditorEnable(context, user != null ? user.organizationId : 0)) {
                            CardNavigator.openTextCardCreation(context, card.id, null, "bottom_sheet_edit_screen", null, true);
                        } else {
                            CardNavigator.openEditSmartBite(context, card.id, null);
                        }
                    } else if (CardTypeUtil.isVilt(card)) {
                        CardNavigator.openCreateLiveEvent(context, card.id, "bottom_sheet_edit_screen", true);
                    } else if (CardTypeUtil.isMediaLink(card) || CardTypeUtil.isScorm(card) || CardTypeUtil.isCourse(card)) {
                        CardNavigator.openLinkCardCreation(context, card.id, null, "bottom_sheet_edit_screen", null, true);
                    } else if (CardTypeUtil.isMediaImage(card) || CardTypeUtil.isMediaVideo(card) || CardTypeUtil.isMediaFile(card)) {
                        CardNavigator.openUploadCardCreation(context, card.id, null, "bottom_sheet_edit_screen", null, true, null, null, null);
                    } else if (CardTypeUtil.isStandardPoll(card) && LaunchDarklyManager.isCardCreationV2UiEnable(context, user)) {
                        CardNavigator.openPollCreation(context, card.id, mPollLabel, screenName, null, true);
                    } else {
                        CardNavigator.openEditSmartBite(context, card.id, null);
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Rows appear in the order of the checks below. A user_interest card outside the individual
     * journey screen gets only the remove-topic row. Draft and hidden cards lose most rows, and
     * Publish is offered only for drafts.
     */
    private void loadItems() {
        // The helper is created before any row checks so the Download row and updateDownloadItem
        // can use it.
        if (user != null && !PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content",
                user.organizationId)) {
            offlineAccessHelper = new OfflineAccessHelper(context, user.uid);
        }
        // A local list that is filled completely, then assigned to the field and announced in one
        // step at the end.
        List<BottomSheetItem> items = new ArrayList<>();
        if (card != null && card.type != null
                && card.type.equalsIgnoreCase("user_interest") && !"individual_journey_card_screen".equals(screenName)) {
            items.add(new BottomSheetItem(R.string.interest_topic_remove, R.drawable.icon_close, true));
        } else if (card != null) {
            // Add to my pathway
            if (!"pack".equalsIgnoreCase(card.cardType)
                    && !"journey".equalsIgnoreCase(card.cardType) && !"draft".equalsIgnoreCase(card.state) && UserPermissionUtil.canAddToPathway(user) && !card.hidden) {
                items.add(new BottomSheetItem(R.string.add_to_pathway, R.drawable.add_to_pathway, true));
            }

            // Post to channel
            if (!"draft".equalsIgnoreCase(card.state) && PresentationUtility.isCardVisible(user, card) && organization != null && user != null) {
                // Per-organization, per-user preference key: organization 5 and user 9 read
                // post_channel_preference_5_9. A missing key counts as off.
                String key = "post_channel_preference_" + organization.id + "_" + user.id;
                boolean isEnabled = preferenceUtil.getBooleanWithDefault(key, false);
                if (isEnabled) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_post_to_channel, R.drawable.ic_channel, true));
                }
            }

            // Remove from channel
            if (card != null && containsSearchTag("remove_from_channel")
                    && ("channel_detail_screen_type".equalsIgnoreCase(screenName)
                    || "channel_detail_view_all_screen".equalsIgnoreCase(screenName))) {
                // Offered only with the matching tag on one of the two channel detail screens.
                items.add(new BottomSheetItem(R.string.remove_from_channel, R.drawable.bottom_sheet_dismiss, true));
            }

            //Featured
            if (card != null && containsSearchTag("featured")
                    && ("channel_detail_screen_type".equalsIgnoreCase(screenName)
                    || "channel_detail_view_all_screen".equalsIgnoreCase(screenName))) {
                items.add(new BottomSheetItem(R.string.featured, R.drawable.ic_bottom_sheet_featured, true));
            }

            //UnFeatured
            if (card != null && containsSearchTag("un_featured") && "channel_detail_screen_type".equalsIgnoreCase(screenName)) {
                // Un-featured needs the tag and only the channel detail screen, not the view-all
                // screen.
                items.add(new BottomSheetItem(R.string.un_featured, R.drawable.ic_bottom_sheet_un_featured, true));
            }

            // Assign to me
            if (user != null && card != null && !card.isAssigned &&
                    !"draft".equalsIgnoreCase(card.state)
                    && !card.hidden) {
                items.add(new BottomSheetItem(R.string.assign_to_me_title, R.drawable.ic_individual_share, true));
            }
            // Assign this
            if (UserPermissionUtil.canAssignContent(user) && card != null
                    && !"draft".equalsIgnoreCase(card.state) && !card.hidden) {
                // Assigning to others needs a public card, the user as the card's author, or an
                // admin.
                if (card.isPublic || (card.author != null && card.author.id == user.id) || UserPermissionUtil.isAdmin(user)) {
                    items.add(new BottomSheetItem(R.string.assign_this_title, R.drawable.ic_assign, true));
                }
            }

            //  Promote card
            if (card != null && !"draft".equalsIgnoreCase(card.state) && UserPermissionUtil.canPromoteCard(user) && UserPermissionUtil.canManageCard(user)) {
                // Promote and Unpromote are mutually exclusive, chosen by isOfficial.
                if (!card.hidden) {
                    if (!card.isOfficial) {
                        items.add(new BottomSheetItem(R.string.card_promote, R.drawable.ic_promote, true));
                    } else {
                        items.add(new BottomSheetItem(R.string.card_unpromote, R.drawable.ic_unpromote, true));
                    }

                }
            }

            // Mark as incomplete
            if (card != null && isNotSpecialCardType() && Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) &&
                    UserPermissionUtil.canMarkAsComplete(user)) {
                items.add(new BottomSheetItem(R.string.mark_as_incomplete_title, R.drawable.ic_mark_as_complete_check, true));
            }

            // Bookmark card
            if (containsSearchTag("bookmark") && !"draft".equalsIgnoreCase(card.state) && UserPermissionUtil.canBookmarkContent(user)) {
                if (!card.hidden) {
                    // Label and icon both follow the current bookmark flag, and handleItemSelected
                    // handles both labels in one case.
                    items.add(new BottomSheetItem(card.isBookmarked ? R.string.card_footer_un_book_mark_text : R.string.bookmark_text, card.isBookmarked ? R.drawable.ic_bookmark_fill : R.drawable.ic_bookmark, true));
                }
            }

            // Share
            if (UserPermissionUtil.canShare(user) && !"draft".equalsIgnoreCase(card.state) && PresentationUtility.isCardVisible(user, card)) {
                // Needs share permission, a non-draft card, and a card visible to the user.
                items.add(new BottomSheetItem(R.string.home_actionbar_title_share, R.drawable.ic_share_internal, true));
            }

            // Dismiss
            if (containsSearchTag("dismiss") && UserPermissionUtil.canDismissContent(user)) {
                items.add(new BottomSheetItem(R.string.dismiss, R.drawable.bottom_sheet_dismiss, true));
            }
            //Dismiss Card from assignment
            if (card != null && card.isAssigned && UserPermissionUtil.hasDismissAssignmentPermission(user)) {
                // Shown for assigned cards when the user may dismiss assignments; it opens a
                // confirmation dialog.
                items.add(new BottomSheetItem(R.string.dismiss_from_assignments, R.drawable.bottom_sheet_dismiss, true));
            }

            //Share externally when the share setting is visible
            if (organization != null && card != null && !"draft".equalsIgnoreCase(card.state) && CustomTabConfigUtil.isSettingVisible(organization, "share") && !card.hidden) {
                // Share
                items.add(new BottomSheetItem(R.string.bottom_sheet_share_external, R.drawable.ic_share_external, true));
            }

            //Generate QRcode
            if (user != null && card != null && !"draft".equalsIgnoreCase(card.state)) {
                // QR needs the QR_CODE feature setting for the organization, the share setting
                // visible, and a card that is not hidden.
                if (PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.QR_CODE, user.organizationId) && CustomTabConfigUtil.isSettingVisible(organization, "share") && !card.hidden) {
                    items.add(new BottomSheetItem(R.string.generate_qr, R.drawable.ic_qr_code, true));
                }
            }

            // Download
            if (offlineAccessHelper != null && card != null && organization != null && !PresentationUtility.requiresPurchase(card, organization, user) && !organization.isDisableDownloadContent && !card.hidden && offlineAccessHelper.isAvailableOffline(user, card)) {
                // Same condition as in updateDownloadItem. The row starts as plain Download and
                // may be swapped once the status arrives.
                items.add(new BottomSheetItem(R.string.download, R.drawable.ic_offline_download, true));
            }
            // Publish card
            if (card != null && "draft".equalsIgnoreCase(card.state) && CardTypeUtil.isAuthor(card, user) &&
                    ("pack".equalsIgnoreCase(card.cardType) && DataUtils.hasPacks(card) || ("journey".equalsIgnoreCase(card.cardType) && DataUtils.hasJourneyPacks(card)))) {
                // Only the author's draft pack with packs or draft journey with journey packs
                // qualifies, since && binds tighter than || and pairs each type with its own
                // content check.
                items.add(new BottomSheetItem(R.string.pathway_label_publish, R.drawable.ic_publish_bottom_sheet, true));
            }
            // Edit
            if (card != null && !"journey".equalsIgnoreCase(card.cardType) && !CardTypeUtil.isPollAssessment(card) && (UserPermissionUtil.isAdmin(user) || CardTypeUtil.isAuthor(card, user) || CardTypeUtil.isContributor(card, user)) &&
                    ("media".equalsIgnoreCase(card.cardType)
                            || "training".equalsIgnoreCase(card.cardType)
                            || ("pack".equalsIgnoreCase(card.cardType) && UserPermissionUtil.canAddToPathway(user))
                            || isUnattemptedPoll()
                            || "video_stream".equalsIgnoreCase(card.cardType))
                    && ("role_play".equalsIgnoreCase(card.templateType)
                    || ("text".equalsIgnoreCase(card.templateType) && UserPermissionUtil.canCreateTextCard(user))
                    || "image".equalsIgnoreCase(card.templateType)
                    || "link".equalsIgnoreCase(card.templateType)
                    || "simple".equalsIgnoreCase(card.templateType)
                    || "video".equalsIgnoreCase(card.templateType)
                    || "audio".equalsIgnoreCase(card.templateType)
                    || ("file".equalsIgnoreCase(card.templateType) && CardTypeUtil.isEditableFile(card))
                    || "vilt".equalsIgnoreCase(card.templateType))) {
                // Edit passed three groups of checks: admin, author or contributor; a type among
                // media, training, pack with add-to-pathway permission, unattempted poll or
                // video_stream; and an editable template. Journeys and poll assessments are
                // excluded. A live stream keeps the row but disables it.
                if (card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_edit, R.drawable.bottom_sheet_edit, false));
                } else {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_edit, R.drawable.bottom_sheet_edit, true));
                }
            }

            // Delete
            if (card != null && card.author != null && (UserPermissionUtil.isAdmin(user) || CardTypeUtil.isAuthor(card, user) || CardTypeUtil.isContributor(card, user))
                    &&

                    !"featuredproviders".equalsIgnoreCase(screenName)
                    && !"featured_content_screen_type".equalsIgnoreCase(screenName)
                    && !"home_today_learning_screen_type".equalsIgnoreCase(screenName)
                ) {
                // Delete needs an author on the card and admin, author or contributor rights, and
                // is left out on the featured providers, featured content and today's learning
                // screens. A live stream keeps the row but disables it.
                if (card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_delete, R.drawable.bottom_sheet_delete, false));
                } else {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_delete, R.drawable.bottom_sheet_delete, true));
                }
            }

            // Report it

            if (card != null && !"draft".equalsIgnoreCase(card.state)) {
                // Report needs a card that is neither reported nor hidden and an organization with
                // content reporting enabled.
                if (!card.isReported && organization != null && organization.isContentReportingEnabled && !card.hidden) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_report_it_text, R.drawable.ic_report, true));
                }
            }

            // Content Analytics
            if (card != null && !"draft".equalsIgnoreCase(card.state)) {
                // Ids that start with "ECL-" get no analytics row, and the rest need analytics
                // permission.
                if (card.id != null && !card.id.startsWith("ECL-") && UserPermissionUtil.canViewCardAnalytics(user)) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_content_analytics, R.drawable.card_analytics, true));
                }
            }
            //Download Project Attachment
            if (card != null && card.projectDetails != null && "project".equalsIgnoreCase(card.cardType) && DownloadProjectAttachmentHelper.hasDownloadableAttachment(card.projectDetails.getFilestack())) {
                // Needs project details whose filestack has a downloadable attachment; tapping it
                // only shows a message.
                items.add(new BottomSheetItem(R.string.download_attachment, R.drawable.ic_offline_download, true));
            }

            // Runs with the complete list, so the Download row is present for the status swap.
            updateDownloadItem(items);
        }
        this.items = items;
        // In the constructor no holders exist yet; the call refreshes whatever is bound.
        notifyDataSetChanged();
    }

    private void shareCard() {
        if (card != null && user != null) {
            // pack maps to "pathways" and journey to "journey", and every other type maps to
            // "insights", all ignoring case.
            final String contentType = card.cardType.equalsIgnoreCase("pack") ? "pathways" : card.cardType.equalsIgnoreCase("journey") ? "journey" : "insights";
            String domain = organization.customDomain;
            // A non-blank custom domain gets the https prefix and wins; otherwise the user's home
            // page is used.
            final String organizationHomePage = PresentationUtility.isNonBlank(domain) ? PresentationUtility.addHttpsPrefixWithSlashes(domain) : user.organizationHomePage;

            final String deepLinkUrl = String.format(shareUrlFormat, organizationHomePage, contentType, card.slug, card.id);

            String imageStackUrl = ImageUtil.getCardProfileImageUrl(card);
            // The card's image url is resolved for the current user before it goes into the link
            // preview.
            String appImageStackUrl = PresentationUtility.resolveFilestackUrl(context, imageStackUrl, true, user);

            BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
            // The title falls back to the message, and the description carries the message only
            // when there is a title, so the same text does not appear twice.
            branchUniversalObject.setTitle(card.title == null ? card.message : card.title);
            branchUniversalObject.setContentDescription(card.title != null ? card.message : null);
            branchUniversalObject.setContentImageUrl(appImageStackUrl);

            branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            // Built here and captured by the link callback, which appends the url to it.
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(card.title == null ? card.message : card.title).append(mStringEmptyLines2);

            // host_url always carries the user's home page, while $desktop_url and original_url
            // carry deepLinkUrl, which may use the custom domain.
            final LinkProperties properties = new LinkProperties()
                    .setFeature("sharing")
                    .addControlParameter("$deeplink_path", "open_card")
                    .addControlParameter("deep_link_type", "card")
                    .addControlParameter("deep_link_id", String.valueOf(card.id))
                    .addControlParameter("host_url", user.organizationHomePage)
                    .addControlParameter("$desktop_url", deepLinkUrl)
                    .addControlParameter("original_url", deepLinkUrl);
            // Generation is asynchronous, and shareBranchLink receives the url or the error.
            branchUniversalObject.generateShortUrl(context, properties, (url, error) -> shareBranchLink(stringBuilder, url, error));
        }
    }

    /**
     * Shows the message through the given listener, and nothing happens when that listener is
     * null.
     */
    private void invokeListener(OnBottomSheetItemClickListener itemClickListener, String message) {
        if (itemClickListener != null) {
            itemClickListener.showMessage(message);
        }

    }

    /**
     * No title, and one listener for both buttons; onSharePrivateConfirmed tells them apart by
     * which.
     */
    private void showPrivateContentDialog(boolean forPost) {
        String message = context.getResources().getString(R.string.share_private_content_popup_message);
        DialogInterface.OnClickListener listener = (dialog, which) ->
                onSharePrivateConfirmed(forPost, dialog, which);
        String positiveLabel = context.getResources().getString(R.string.assign_confirm_text);
        String negativeLabel = context.getResources().getString(R.string.cancel);
        DialogBuilderUtil.showAlertDialog(context, null, message, positiveLabel, negativeLabel,
                listener, listener, true, user != null ? user.organizationId : 0);
    }

    /**
     * Messages are shown only through the host callback, so without it they are dropped.
     */
    private void showMessage(String message) {
        if (itemClickCallback != null) {
            itemClickCallback.showMessage(message);
        }
    }

    /**
     * Replaces the first row with the Download title and notifies only that position. When no row
     * has that title, for example after an earlier swap, the list stays as it is.
     */
    private void replaceItemInList(List<BottomSheetItem> modifiedItems, BottomSheetItem newItem) {
        int counter = -1;

        for (BottomSheetItem item : modifiedItems) {
            counter++;
            if (item.getTitleId() == R.string.download) {
                modifiedItems.set(counter, newItem);
                notifyItemChanged(counter);
                break;
            }
        }
    }

    /**
     * channelId carries "published" for a published card and stays unset otherwise.
     */
    private void postCardUpdateEvent(final Card card) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            if ("published".equalsIgnoreCase(card.state)) {
                updateCardEvent.channelId = "published";
            }
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Sends the user's uid, or 0 without a user. A false result becomes onError(null), so each
     * listener must accept a null throwable. The card passed in, not the field, is handed to
     * onCardCached.
     */
    private void addCardToCache(Card card, OnAddCardInCacheListener addCardInCacheListener) {
        sessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    addCardInCacheListener.onCardCached(card);
                } else {
                    addCardInCacheListener.onError(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                addCardInCacheListener.onError(error);
            }
        }, card, user != null ? user.uid : 0);
    }
}
