/*
 * Feeds a vertical RecyclerView of profile sections, one row per MeTabContentList, where each row
 * shows a header, a "view all" link, and one of three states: a spinner, an empty-state message,
 * or a horizontal strip of cards drawn by a nested MiniCardAdapter. getItemViewType maps each
 * list's type string to a TYPE_ constant. onBindViewHolder sends videos and pitches to
 * bindStreamList and every other known type to bindContentListHeader. Each bind records its inner
 * adapter in cardAdapters, so updateCard, updateAuthor and selectCardInList can reach a row's
 * cards without rebinding it. Set the click and card listeners before rows bind.
 */
package com.galvatro.feature.profile.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MeTabContentList;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.profile.viewHolder.ProfileContentViewHolder;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Row positions index straight into contentLists, so that list's order is the on-screen order.
 * Methods that add or remove whole lists notify this adapter, while card-level updates go only to
 * the inner adapters.
 */
public class ProfileContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Captured from the RecyclerView in the constructor, and stays null if that RecyclerView had
     * no LinearLayoutManager at construction time.
     */
    public LinearLayoutManager layoutManager;
    private User user;
    /**
     * The constructor keeps the ArrayList it is given rather than copying it, so adapter and
     * caller share one list until addContentLists reassigns the field.
     */
    private List<MeTabContentList> contentLists;
    private MiniCardListener miniCardListener;
    /**
     * Compared with "public_profile_page" ignoring case. That value switches headers to counted
     * titles, skips custom tab labels, and drops empty non-stream lists instead of showing an
     * empty state.
     */
    private String pageType;
    /**
     * Keyed by list type string, this holds the inner MiniCardAdapter from the most recent bind of
     * that row. A row gains an entry only when it is bound with at least one card.
     */
    private HashMap<String, MiniCardAdapter> cardAdapters;

    private final int maxVisibleCards = 10;
    /**
     * Passed as the expanded argument to every MiniCardAdapter this class builds, so every inner
     * strip is created with false.
     */
    private final boolean expanded = false;

    /**
     * View-type ids returned by getItemViewType. Any list type not in its switch maps to -5
     * instead, which gets a placeholder holder.
     */
    public static final int TYPE_SMARTBITE = 1;
    public static final int TYPE_PATHWAYS = 2;
    public static final int TYPE_VIDEOS = 3;
    public static final int TYPE_PITCHES = 4;
    public static final int TYPE_JOURNEY = 6;
    public static final int TYPE_SHARED = 7;
    public static final int TYPE_COMPLETED = 8;
    public static final int TYPE_PRIVATE = 9;
    public static final int TYPE_TEAM_SHARED = 10;
    public static final int TYPE_DISMISSED = 11;
    /**
     * Taken from the click listener in setOnItemClickListener and null until then; while it is
     * null the default header labels are used.
     */
    private Organization organization;
    
    private OnItemClickListener itemClickListener;

    /**
     * Call this after the RecyclerView has its layout manager, or layoutManager stays null.
     * contentLists must be non-null, because addContentLists calls addAll on it directly.
     */
    public ProfileContentAdapter(Context context, RecyclerView recyclerView, ArrayList<MeTabContentList> contentLists, String pageType, User user) {
        this.context = context;
        if ((recyclerView.getLayoutManager()) instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.contentLists = contentLists;
        this.user = user;
        this.pageType = pageType;
        cardAdapters = new HashMap<>();
    }

    /**
     * Binds every non-stream row: it picks the header, then shows exactly one of spinner, card
     * strip or empty state. isLoading is checked before the cards, so a loading list shows only
     * the spinner even if it already holds cards. That branch leaves the see-more link's
     * visibility as it was.
     */
    private void bindContentListHeader(final ProfileContentViewHolder viewHolder, final int position, final int contentListType) {
        MeTabContentList contentList = contentLists.get(position);
        if (contentList != null) {
            String headerTitle = null;
            String tabId = null;
            String tabBarCustomTitle = null;

            List<Card> cardList = contentList.cardList;
            tintProgressBar(viewHolder);
            //Set header label according to content type
            switch (contentListType) {
                case TYPE_SMARTBITE:
                    tabId = "smartbite";
                    // Public profile headers use the section title plus a count from appendTotal.
                    // Other pages use the holder's own "my" wording with no count.
                    headerTitle = "public_profile_page".equalsIgnoreCase(pageType) ? appendTotal(viewHolder.mSmartCardHeaderText, contentList) : viewHolder.mSmartCardHeaderText;
                    break;
                case TYPE_PATHWAYS:
                    tabId = "pathways";
                    headerTitle = "public_profile_page".equalsIgnoreCase(pageType) ? appendTotal(viewHolder.mPathwaysHeaderText, contentList) : viewHolder.mSmartBitePathwayHeaderText;
                    break;
                case TYPE_JOURNEY:
                    tabId = "journey";
                    headerTitle = "public_profile_page".equalsIgnoreCase(pageType) ? appendTotal(viewHolder.mJourneysHeaderText, contentList) : viewHolder.mMyJourneyHeaderText;
                    break;
                case TYPE_SHARED:
                    tabId = "shared";
                    // Shared, completed, dismissed, private and team-shared rows have no
                    // public-profile variant and never show a count.
                    headerTitle = viewHolder.mMySharedCardHeaderText;
                    break;
                case TYPE_COMPLETED:
                    tabId = "completed";
                    headerTitle = viewHolder.mMyCompletedCardHeaderText;
                    break;
                case TYPE_DISMISSED:
                    tabId = "dismissed";
                    headerTitle = viewHolder.mDismissedLabel;
                    break;
                case TYPE_PRIVATE:
                    tabId = "private";
                    headerTitle = viewHolder.mMyPrivateCardHeaderText;
                    break;
                case TYPE_TEAM_SHARED:
                    tabId = "team_shared";
                    headerTitle = viewHolder.mSharedWithTeamHeaderText;
                    break;
                default:
                    break;
            }

            //Replace header label, if the organization's tab config has a custom label
            if (organization != null && !"public_profile_page".equalsIgnoreCase(pageType)) {

                // tabId picks the organization's configured label for this section. A null result
                // keeps the default header chosen in the switch above.
                tabBarCustomTitle = CustomTabConfigUtil.getMeTabLabel(organization, tabId, context);
                if (tabBarCustomTitle != null) headerTitle = tabBarCustomTitle;
            }
            viewHolder.mContentListHeader.setText(headerTitle);
            viewHolder.mContentListSeeMore.setText(viewHolder.mViewAll);
            // Without a user, organization id 0 is passed to the colour lookup.
            viewHolder.mContentListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));

            if (contentList.isLoading) {
                viewHolder.mContentListRecyclerView.setVisibility(View.GONE);
                viewHolder.mEmptyTitle.setVisibility(View.GONE);
                viewHolder.mEmptyMessage.setVisibility(View.GONE);
                viewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
            } else {
                if (cardList != null && cardList.size() > 0) {

                    viewHolder.mContentListRecyclerView.setVisibility(View.VISIBLE);
                    viewHolder.mEmptyTitle.setVisibility(View.GONE);
                    viewHolder.mEmptyMessage.setVisibility(View.GONE);
                    viewHolder.mProgressBarLayout.setVisibility(View.GONE);

                    // The link appears only when the list holds 10 or more cards; for example, 9
                    // cards hide it and 10 show it.
                    if (cardList.size() < 10) {
                        viewHolder.mContentListSeeMore.setVisibility(View.GONE);
                    } else {
                        viewHolder.mContentListSeeMore.setVisibility(View.VISIBLE);
                    }

                    // A fresh horizontal layout manager and inner adapter are built on each bind,
                    // since a recycled holder may last have shown another section's cards.
                    WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    viewHolder.mContentListRecyclerView.setLayoutManager(linearLayoutManager);
                    viewHolder.mContentListRecyclerView.setNestedScrollingEnabled(false);

                    // With change animations off, updates pushed later through updateCardAt redraw
                    // in place instead of cross-fading. The cast expects a SimpleItemAnimator,
                    // which RecyclerView's default animator is.
                    if (viewHolder.mContentListRecyclerView.getItemAnimator() != null){
                        ((SimpleItemAnimator) viewHolder.mContentListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                    MiniCardAdapter innerCardAdapter = new MiniCardAdapter(context, cardList,
                            pageType, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)),
                            expanded, user, organization, viewHolder.mContentListRecyclerView, false);
                    innerCardAdapter.setListener(miniCardListener);
                    viewHolder.mContentListRecyclerView.setAdapter(innerCardAdapter);

                    // Taps forward this list's type string through onSeeMoreClicked, which calls
                    // itemClickListener directly, so the listener must be set before a tap.
                    viewHolder.mContentListSeeMore.setOnClickListener(view -> onSeeMoreClicked(contentList, view));
                    // Replaces any earlier adapter stored for the same type, so later card updates
                    // reach the most recently bound strip.
                    cardAdapters.put(contentList.type, innerCardAdapter);

                } else {

                    if ((user != null) && ("public_profile_page".equalsIgnoreCase(pageType))) {
                        // On the public profile an empty, non-loading list removes itself from the
                        // adapter right after bind; the loading check above runs first, so a list still
                        // fetching keeps its row and shows the progress bar instead.
                        viewHolder.itemView.post(() -> {
                            int index = contentLists.indexOf(contentList);
                            if (index >= 0) {
                                contentLists.remove(index);
                                notifyItemRemoved(index);
                            }
                        });
                        // Returns without setting the empty-state views, since this row is about
                        // to leave the adapter.
                        return;
                    }

                    viewHolder.mContentListRecyclerView.setVisibility(View.GONE);
                    viewHolder.mEmptyTitle.setVisibility(View.VISIBLE);
                    viewHolder.mEmptyMessage.setVisibility(View.VISIBLE);
                    viewHolder.mProgressBarLayout.setVisibility(View.GONE);
                    viewHolder.mContentListSeeMore.setVisibility(View.GONE);

                    // These are only starting values: every type that onBindViewHolder passes to
                    // this method has its own case below that replaces them.
                    String emptyHeader = viewHolder.mNoSmartBitesTitle;
                    String emptyMessage = viewHolder.mNoSmartCardMessage + "\n" + viewHolder.mNoSmartBiteMessage1;
                    switch (contentListType) {
                        case TYPE_SMARTBITE:
                            emptyHeader = viewHolder.mNoSmartBitesTitle;
                            // Off the public profile the message gains a second line; the public
                            // profile shows a single sentence.
                            emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? viewHolder.mNoSmartBiteMessage : viewHolder.mNoSmartCardMessage + "\n" + viewHolder.mNoSmartBiteMessage1;
                            break;
                        case TYPE_PATHWAYS:
                            emptyHeader = viewHolder.mNoPathwayTitle;
                            emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? viewHolder.mNoPathwayMessage : viewHolder.mNoPathwayMessage + "\n" + viewHolder.mNoPathwayMessage1;
                            break;
                        case TYPE_JOURNEY:
                            emptyHeader = viewHolder.mNoJourneyTitle;
                            emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? viewHolder.mNoJourneyMessage : viewHolder.mNoJourneyMessage + "\n" + viewHolder.mNoPathwayMessage1;
                            break;
                        // Shared, completed, private and team-shared sections show the same title
                        // text as both header and message.
                        case TYPE_SHARED:
                            emptyHeader = viewHolder.mNoSharedCardTitle;
                            emptyMessage = viewHolder.mNoSharedCardTitle;
                            break;
                        case TYPE_COMPLETED:
                            emptyHeader = viewHolder.mNoCompletedCardTitle;
                            emptyMessage = viewHolder.mNoCompletedCardTitle;
                            break;
                        case TYPE_PRIVATE:
                            emptyHeader = viewHolder.mNoPrivateCardTitle;
                            emptyMessage = viewHolder.mNoPrivateCardTitle;
                            break;
                        case TYPE_DISMISSED:
                            emptyHeader = viewHolder.mNoDismissedCard;
                            emptyMessage = viewHolder.mNoDismissedCardMessage;
                            break;
                        case TYPE_TEAM_SHARED:
                            emptyHeader = viewHolder.mNoSharedCardTitle;
                            emptyMessage = viewHolder.mNoSharedCardTitle;
                            break;
                    }
                    viewHolder.mEmptyTitle.setText(emptyHeader);
                    viewHolder.mEmptyMessage.setText(emptyMessage);
                }
            }
        }
    }

    /**
     * Binds videos and pitches rows. Unlike bindContentListHeader, it checks for cards before
     * isLoading, so a loading list that already holds cards shows them. The spinner appears only
     * for a loading list with no cards, and empty stream lists keep their row even on the public
     * profile.
     */
    private void bindStreamList(final ProfileContentViewHolder viewHolder,
                                       final int position, final int contentListType) {
        MeTabContentList contentList = contentLists.get(position);

        if (contentList != null) {
            String headerTitle = null;
            String tabId = null;
            String tabBarCustomTitle = null;
            List<Card> cardList = contentList.cardList;

            tintProgressBar(viewHolder);
            switch (contentListType) {

                case TYPE_VIDEOS:
                    tabId = "videos";
                    headerTitle = "public_profile_page".equalsIgnoreCase(pageType) ? appendTotal(viewHolder.mStreamsHeaderText, contentList) : viewHolder.mLiveStreamHeaderText;
                    break;
                case TYPE_PITCHES:
                    tabId = "pitches";
                    // On the public profile, pitches use a fixed title with no count appended.
                    headerTitle = "public_profile_page".equalsIgnoreCase(pageType) ? viewHolder.mPitchesTitle : viewHolder.mMyPitchesHeaderText;
                    break;
                default:
                    break;
            }

            //Replace header label, if the organization's tab config has a custom label
            if (itemClickListener != null) {
                if (organization != null && !"public_profile_page".equalsIgnoreCase(pageType)) {
                    tabBarCustomTitle = CustomTabConfigUtil.getMeTabLabel(organization, tabId, context);
                    if (tabBarCustomTitle != null) headerTitle = tabBarCustomTitle;
                }
                viewHolder.mContentListHeader.setText(headerTitle);

            } else {
                viewHolder.mContentListHeader.setText(headerTitle);
            }
            viewHolder.mContentListSeeMore.setText(viewHolder.mViewAll);
            viewHolder.mContentListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));

            if (cardList != null && cardList.size() > 0) {

                viewHolder.mContentListRecyclerView.setVisibility(View.VISIBLE);
                viewHolder.mEmptyTitle.setVisibility(View.GONE);
                viewHolder.mEmptyMessage.setVisibility(View.GONE);
                viewHolder.mProgressBarLayout.setVisibility(View.GONE);

                // Uses the same 10-card threshold for the see-more link as the other sections.
                if (cardList.size() < 10) {
                    viewHolder.mContentListSeeMore.setVisibility(View.GONE);
                } else {
                    viewHolder.mContentListSeeMore.setVisibility(View.VISIBLE);
                }

                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                viewHolder.mContentListRecyclerView.setLayoutManager(linearLayoutManager);
                viewHolder.mContentListRecyclerView.setNestedScrollingEnabled(false);

                MiniCardAdapter innerCardAdapter = new MiniCardAdapter(context, cardList,
                        pageType, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)),
                        expanded, user, organization, viewHolder.mContentListRecyclerView, false);
                innerCardAdapter.setListener(miniCardListener);
                viewHolder.mContentListRecyclerView.setAdapter(innerCardAdapter);

                viewHolder.mContentListSeeMore.setOnClickListener(view -> onStreamSeeMoreClicked(contentList, view));
                cardAdapters.put(contentList.type, innerCardAdapter);
            } else {

                if (contentList.isLoading) {
                    viewHolder.mContentListRecyclerView.setVisibility(View.GONE);
                    viewHolder.mEmptyTitle.setVisibility(View.GONE);
                    viewHolder.mEmptyMessage.setVisibility(View.GONE);
                    viewHolder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    viewHolder.mContentListSeeMore.setVisibility(View.GONE);
                } else {

                    viewHolder.mContentListRecyclerView.setVisibility(View.GONE);
                    viewHolder.mEmptyTitle.setVisibility(View.VISIBLE);
                    viewHolder.mEmptyMessage.setVisibility(View.VISIBLE);
                    viewHolder.mProgressBarLayout.setVisibility(View.GONE);
                    viewHolder.mContentListSeeMore.setVisibility(View.GONE);
                    String emptyHeader = viewHolder.mNoStreamTitle;
                    // Starting values; both stream cases in the switch below replace them.
                    String emptyMessage = viewHolder.mNoSmartBiteMessage + "\n" + viewHolder.mNoSmartBiteMessage1;
                    switch (contentListType) {

                        case TYPE_VIDEOS:
                            emptyHeader = viewHolder.mNoStreamTitle;
                            emptyMessage = "public_profile_page".equalsIgnoreCase(pageType) ? viewHolder.mNoLiveStreamMessage : viewHolder.mNoLiveStreamMessage + "\n" + viewHolder.mNoLiveStreamMessage1;
                            break;
                        case TYPE_PITCHES:
                            emptyHeader = viewHolder.mNoPitchesTitle;
                            // Pitches show the same two-line message on every page type.
                            emptyMessage = viewHolder.mNoPitchesRecordedMessage + "\n" + viewHolder.mNoLiveStreamMessage1;
                            break;
                    }
                    viewHolder.mEmptyTitle.setText(emptyHeader);
                    viewHolder.mEmptyMessage.setText(emptyMessage);
                }
            }
        }
    }

    /**
     * Example: header "Pathways" with total 7 gives "Pathways (7)"; a total of 0 or less returns
     * the header unchanged. The count comes from total, not cardList.size(), so it need not match
     * the cards shown.
     */
    private String appendTotal(String headerText, MeTabContentList contentList) {
        String cardSize = "";
        if (contentList.total > 0) cardSize =" ("+contentList.total+")";
        return headerText + cardSize;
    }

    /**
     * Passes only the tapped list's type to the host; itemClickListener must already be set.
     */
    private void onSeeMoreClicked(MeTabContentList contentList, View v) {
        itemClickListener.onSeeMoreClick(contentList.type);
    }
    /**
     * Same forwarding as onSeeMoreClicked, used by the stream rows.
     */
    private void onStreamSeeMoreClicked(MeTabContentList contentList, View v) {
        itemClickListener.onSeeMoreClick(contentList.type);
    }


    /**
     * Each bind reads contentLists.get(position), and every row after the removed one has just
     * shifted by one. Notifying from position onward makes those rows rebind with their new
     * positions.
     */
    private void removeItem(int position) {
        contentLists.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, contentLists.size());
    }

    /**
     * Tints the spinner with the organization's primary colour. The stored preference must be a
     * string that Color.parseColor accepts, or the call throws IllegalArgumentException.
     */
    private void tintProgressBar(ProfileContentViewHolder viewHolder) {
        Drawable drawable = viewHolder.mProgressBar.getIndeterminateDrawable();
        drawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user!=null? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return contentLists!= null ? contentLists.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // The type is switched on directly, so each list needs a non-null type. Matching here is
        // case-sensitive, unlike the equalsIgnoreCase lookups elsewhere in this class.
        String type = contentLists.get(position).type;
        switch (type) {
            case "smartbite":
                return TYPE_SMARTBITE;
            case "pathways":
                return TYPE_PATHWAYS;
            case "journey":
                return TYPE_JOURNEY;
            case "videos":
                return TYPE_VIDEOS;
            case "pitches":
                return TYPE_PITCHES;
            case "shared":
                return TYPE_SHARED;
            case "completed":
                return TYPE_COMPLETED;
            case "private":
                return TYPE_PRIVATE;
            case "dismissed":
                return TYPE_DISMISSED;
            case "team_shared":
                return TYPE_TEAM_SHARED;
        }
        // Placeholder id for unknown types; onCreateViewHolder gives it a NoViewHolder and binding
        // leaves it empty.
        return -5;
    }

    /**
     * Finds the first list whose cards include cardId, compared ignoring case, and passes the id
     * to selectCardInList with that list's type. A null or empty id, or no lists, does nothing.
     * isCardSend ends both loops after the first match, so a card present in two lists is handled
     * only in the first.
     */
    public void selectCard(String cardId) {
        if ((cardId != null) && (cardId.length() > 0) && (contentLists != null) && (contentLists.size() > 0)) {
            boolean isCardSend = false;
            // Find the first list holding the card and pass the card to that list's adapter
            for (MeTabContentList contentList : contentLists) {
                if (!isCardSend) {
                    if (contentList.cardList != null && contentList.cardList.size() > 0) {
                        for (Card card : contentList.cardList) {
                            if ((card.id != null) && (card.id.equalsIgnoreCase(cardId))) {
                                isCardSend = true;
                                selectCardInList(cardId, contentList.type);
                            }
                            if (isCardSend) {
                                break;
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Returns the same list the adapter binds from, not a copy. Changing it without a notify call
     * leaves the RecyclerView out of step with the data.
     */
    public List<MeTabContentList> getContentLists() {
        return contentLists;
    }
    /**
     * Calls removeCard on the inner adapter stored for this type. If that row has not yet been
     * bound with cards, no adapter exists and nothing happens.
     */
    public void selectCardInList(String cardId, String type) {
        if (cardId != null && cardId.length()>0) {
            if (cardAdapters != null && cardAdapters.size()>0 && (cardAdapters.get(type) != null)) {
                cardAdapters.get(type).removeCard(cardId, null,null);
            }
        }
    }

    /**
     * Removes only the first list whose type matches ignoring case; position counts up with the
     * loop, so it equals that list's index. The break right after removeItem is needed, because
     * continuing a for-each over a list that was just shortened would throw
     * ConcurrentModificationException.
     */
    public void removeListByType(String type) {
        // Remove a list on the basis of given type
        if ((type != null) && (contentLists != null) && (contentLists.size() > 0)) {
            int position = -1;
            for (MeTabContentList contentList : contentLists) {
                position++;
                if (contentList.type.equalsIgnoreCase(type)) {
                    removeItem(position);
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, which getItemViewType derived from the list at
        // this position.
        switch (holder.getItemViewType()) {
            case TYPE_SMARTBITE:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_SMARTBITE);
                break;
            case TYPE_PATHWAYS:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_PATHWAYS);
                break;
            case TYPE_JOURNEY:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_JOURNEY);
                break;
            case TYPE_VIDEOS:
                bindStreamList((ProfileContentViewHolder)holder, position, TYPE_VIDEOS);
                break;
            case TYPE_PITCHES:
                bindStreamList((ProfileContentViewHolder)holder, position, TYPE_PITCHES);
                break;
            case TYPE_SHARED:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_SHARED);
                break;
            case TYPE_COMPLETED:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_COMPLETED);
                break;
            case TYPE_DISMISSED:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_DISMISSED);
                break;
            case TYPE_PRIVATE:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_PRIVATE);
                break;
            case TYPE_TEAM_SHARED:
                bindContentListHeader((ProfileContentViewHolder)holder, position, TYPE_TEAM_SHARED);
                break;
            // Unknown types get nothing bound; the log line is written only once settings have
            // loaded.
            case -5:
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every known type shares the profile_content_list layout and holder; which views are
        // filled is decided at bind time by type.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SMARTBITE:
            case TYPE_PATHWAYS:
            case TYPE_VIDEOS:
            case TYPE_PITCHES:
            case TYPE_JOURNEY:
            case TYPE_SHARED:
            case TYPE_COMPLETED:
            case TYPE_DISMISSED:
            case TYPE_PRIVATE:
            case TYPE_TEAM_SHARED:
                View view = layoutInflater.inflate(R.layout.profile_content_list, parent, false);
                viewHolder = new ProfileContentViewHolder(view);
                break;
            case -5:
                viewHolder = new NoViewHolder(layoutInflater.inflate(R.layout.common_list_item_no_view, parent, false));
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
        }
        return viewHolder;
    }

    /**
     * Null or empty input is ignored. New lists are appended, then the field is replaced by the
     * result of removeDuplicateMeTabContents. A full notifyDataSetChanged follows because that
     * helper decides the final rows and order.
     */
    public void addContentLists(List<MeTabContentList> list) {
        if (list != null && list.size() > 0) {
                contentLists.addAll(list);
            contentLists = DataUtils.removeDuplicateMeTabContents(contentLists);
            notifyDataSetChanged();
        }
    }

    public void setMiniCardListener( final MiniCardListener cardListener) {
        miniCardListener = cardListener;
    }

    /**
     * onItemClickListener must be non-null, since getOrganization is called on it at once. The
     * organization is read only here, so set this before rows bind for custom labels to apply, and
     * set it again if the organization changes.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        organization = itemClickListener.getOrganization();
    }

    /**
     * Replaces the card whose id matches mCard.id, ignoring case, in every list that holds it,
     * stopping at the first match within each list. The stored list keeps mCard as given, while
     * the inner adapter gets the resolveCardUrls result at the same index. This adapter is not
     * notified, so rows are not rebound. mCard.id must be non-null.
     */
    public void updateCard(Card mCard) {
        int parentPosition = -1;
        for (MeTabContentList contentList: contentLists) {
            parentPosition++;
            if (contentList.cardList != null && contentList.cardList.size()>0) {
                List<Card> cardList = contentList.cardList;
                if (cardList != null) {
                    int position = -1;
                    for (Card variable : cardList) {
                        position++;
                        if (mCard.id.equalsIgnoreCase(variable.id)) {
                            cardList.set(position, mCard);
                            contentList.cardList = cardList;

                            if ((cardAdapters != null) && (contentList.type != null)) {
                                MiniCardAdapter miniCardAdapter = cardAdapters.get(contentList.type);
                                if (miniCardAdapter != null) {
                                    Card resolvedCard = PresentationUtility.resolveCardUrls(context, mCard, user);
                                    miniCardAdapter.updateCardAt(resolvedCard, position);
                                }
                            }
                            contentLists.set(parentPosition,contentList);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the first list whose type matches ignoring case, resolving its card URLs first,
     * then notifies that row with updatedList as payload. No payload-aware onBindViewHolder is
     * overridden, so RecyclerView runs a full bind of the row, which rebuilds its inner adapter.
     */
    public void updateContentList(MeTabContentList updatedList) {
        boolean isContentFound = false;
        if (contentLists != null) {
            int parentPosition = -1;
            for (MeTabContentList contentList : contentLists) {
                parentPosition++;
                if (contentList.type.equalsIgnoreCase(updatedList.type)) {

                    isContentFound = true;
                    if (updatedList.cardList != null && updatedList.cardList.size() > 0) {
                        updatedList.cardList = PresentationUtility.resolveCardListUrls(context, updatedList.cardList, user);
                    }
                    contentLists.set(parentPosition, updatedList);
                    notifyItemChanged(parentPosition, updatedList);
                    break;
                }
            }
        }
        // When no list matches, the updated list is passed to addContentLists, and the
        // duplicate removal there decides the result.
        if (!isContentFound && contentLists != null) {
            List<MeTabContentList> newLists = new ArrayList<>();
            newLists.add(updatedList);
            addContentLists(newLists);
        }
    }

    /**
     * Sets the new author on every card whose author id equals updatedUser.id, across all lists
     * and without stopping at the first match. Each changed card is sent, URL-resolved, to its
     * list's inner adapter at the same index. The cards are changed in place, so anything else
     * holding those Card objects sees the new author too.
     */
    public void updateAuthor(User updatedUser) {
        int parentPosition = -1;
        for (MeTabContentList contentList: contentLists) {
            parentPosition++;
            if ((contentList.cardList != null) && (contentList.cardList.size()>0)) {
                List<Card> cardList = contentList.cardList;
                if (cardList != null) {
                    int position = -1;
                    for (Card variable : cardList) {
                        position++;
                        if ((variable.author != null) && (updatedUser.id == variable.author.id)) {
                            variable.author = updatedUser;
                            cardList.set(position, variable);

                            if ((cardAdapters != null) && (contentList.type != null)) {
                                MiniCardAdapter miniCardAdapter = cardAdapters.get(contentList.type);
                                if (miniCardAdapter != null) {
                                    Card resolvedCard = PresentationUtility.resolveCardUrls(context, variable, user);
                                    miniCardAdapter.updateCardAt(resolvedCard, position);
                                }
                            }
                        }
                    }
                    contentList.cardList = cardList;
                }
                contentLists.set(parentPosition, contentList);
            }
        }
    }

    /**
     * Implemented by the host: it receives the list type from see-more taps and supplies the
     * organization that setOnItemClickListener reads once.
     */
    public interface OnItemClickListener{
        void onSeeMoreClick(String type);
        Organization getOrganization();
    }
}
