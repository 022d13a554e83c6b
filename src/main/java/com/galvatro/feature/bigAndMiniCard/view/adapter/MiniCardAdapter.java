/*
 * Shows a list of Card objects in a RecyclerView. Each position gets a numeric view type from
 * CardTypeUtil, which selects a layout and view holder; a matching Bind class then fills the
 * holder from a ConfigureBuilder that bundles the card with the adapter's shared context, user,
 * organization, listener and selected index. A scroll listener notes which cards were on screen
 * when a drag starts, and once scrolling settles a Handler timer passes the collected ids to
 * MiniCardListener every ten seconds. Public methods change the shared card list in place and send
 * the matching RecyclerView notifications; the listener must be set before reports or messages can
 * go out.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindDiscoverChannelV2BigView;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCard2VideoUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ArticleUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ChannelUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2CourseUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2FileUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2GroupUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ImageUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2LiveStreamUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2MultiQuizUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PathwayJourneyUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PeopleUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PodcastUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PollUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ProjectUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2QuizUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2TextUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ViltUI;
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.DiscoverChannelV2BigView;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ArticleViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ChannelViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2CourseViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2FileViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2GroupViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ImageViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2LiveSteamViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2MultiQuizViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PathwayJourneyViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PeopleViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PodcastViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PollViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ProjectViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2QuizViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2TextViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2VideoViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ViltViewHolder;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView;
import com.galvatro.feature.bigAndMiniCard.interfaces.CardDeleteCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardEmptyViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Both switches below, in onCreateViewHolder and onBindViewHolder, must handle the same view type
 * numbers, because each binder expects the holder class created for that type.
 */
public class MiniCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every binder and to the report callback.
     */
    private Context context;
    /**
     * The caller's list is stored here directly, not copied, and most public methods edit it in
     * place.
     */
    private List<Card> cards;
    private String feedName;
    private int cardStyle;
    private boolean compact;
    /**
     * Null until setListener is called. While it is null, timer reports and removal messages are
     * skipped, and binders receive null.
     */
    private MiniCardListener listener;
    private User user;
    private Organization organization;
    private RecyclerView recyclerView;
    /**
     * Stays null when the RecyclerView's layout manager is not a LinearLayoutManager
     * (GridLayoutManager counts, as it extends it). In that case the three public positions below
     * keep their last values, which start at 0.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Updated on each scroll state change once holderCreated is true. Each holds an adapter
     * position, or -1 (RecyclerView.NO_POSITION) when no item qualifies.
     */
    public int firstVisiblePosition;
    public int firstCompletelyVisiblePosition;
    public int lastCompletelyVisiblePosition;
    /**
     * Becomes true the first time a content holder is created and is never reset. Types 0, 8, 13
     * and 14 do not set it, so a list holding only progress, people or empty items never tracks
     * scrolling.
     */
    private boolean holderCreated;

    /**
     * Keyed by card id, so a card seen several times between two reports is sent once. For
     * example, if the first visible and first completely visible positions are both 3, only one
     * entry is added.
     */
    private HashMap<String, Card> viewedCards = new HashMap<>();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter. It carries only this adapter's report runnable, which is why
     * clearCallbacks can remove everything on it.
     */
    private Handler handler = new Handler();

    /**
     * Starts at -1 and is passed to every binder as the journey section index. A change takes
     * effect only for holders bound after it, because nothing here rebinds existing ones.
     */
    private int selectedIndex = -1;

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    private boolean discoverChannelMode;

    /**
     * The RecyclerView must already have its layout manager, since it is read once here and never
     * looked up again. The scroll listener is attached right away, but it does nothing until a
     * content holder exists.
     */
    public MiniCardAdapter(Context context, List<Card> cards, String feedName, int cardStyle, boolean compact, User user,
                           Organization organization, RecyclerView mRecyclerView, boolean discoverChannelMode) {
        this.context = context;
        this.cards = cards;
        this.feedName = feedName;
        this.cardStyle = cardStyle;
        this.compact = compact;
        this.user = user;
        this.organization = organization;
        this.recyclerView = mRecyclerView;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        }
        addScrollListener();
        this.discoverChannelMode = discoverChannelMode;
    }

    /**
     * A negative position, such as NO_POSITION, is ignored. A position past the end of the list
     * throws inside the try and is only logged, so a stale position cannot stop the scroll
     * handling.
     */
    private void recordViewedCard(int position) {
        try {
            if (position >= 0) {
                viewedCards.put(cards.get(position).id, cards.get(position));
            }
        } catch (Throwable ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("exception caught in addItemInTileViewCollection ==>> " + ex.getMessage());
        }
    }

    /**
     * Builds a fresh configuration for each bind, so changes to listener, selectedIndex or the
     * card at that position are seen on the next bind. cardStyle is passed as the organization
     * color code.
     */
    private ConfigureBuilder createConfigureBuilder(int position, Card card, RecyclerView.ViewHolder holder) {
        return new ConfigureBuilder.Builder()
                .setContext(context)
                .setMiniCardAdapter(this)
                .setHolder(holder)
                .setCard(card)
                .setCardIndex(position)
                .setMiniCardListener(listener)
                .setScreenType(feedName)
                .setUser(user)
                .setOrgColorCode(cardStyle)
                .setJourneySectionIndex(selectedIndex)
                .setOrganization(organization)
                .build();
    }

    private void setHolderCreated(boolean createdHolder) {
        this.holderCreated = createdHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // Types 1 and 12 share the pathway journey layout, and types 13 and 14 share the
        // empty-feed layout.
        switch (viewType) {
            case 0:
                View itemLoader = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new BigCardProgressViewHolder(itemLoader);
                break;
            case 1:
            case 12:
                View miniCardV2PathwayJourneyItem = inflater.inflate(R.layout.layout_mini_card_v2_pathway_journey, parent, false);
                viewHolder = new MiniCardV2PathwayJourneyViewHolder(miniCardV2PathwayJourneyItem);
                setHolderCreated(true);
                break;
            case 2:
                View miniCardV2ArticleItem = inflater.inflate(R.layout.layout_mini_card_v2_article, parent, false);
                viewHolder = new MiniCardV2ArticleViewHolder(miniCardV2ArticleItem);
                setHolderCreated(true);
                break;
            case 20:
                viewHolder = new MiniCardV2ProjectViewHolder(inflater.inflate(R.layout.layout_mini_card_v2_project, parent, false));
                setHolderCreated(true);
                break;
            case 3:
                View miniCardV2LiveStreamItem = inflater.inflate(R.layout.layout_mini_card_v2_livestream, parent, false);
                viewHolder = new MiniCardV2LiveSteamViewHolder(miniCardV2LiveStreamItem);
                setHolderCreated(true);
                break;
            case 4:
                View miniCardV2VideoItem = inflater.inflate(R.layout.layout_mini_card_v2_video, parent, false);
                viewHolder = new MiniCardV2VideoViewHolder(miniCardV2VideoItem);
                setHolderCreated(true);
                break;
            case 6:
                View miniCardV2PollItem = inflater.inflate(R.layout.layout_mini_card_v2_poll, parent, false);
                viewHolder = new MiniCardV2PollViewHolder(miniCardV2PollItem);
                setHolderCreated(true);
                break;
            case 7:
                View miniCardV2FileItem = inflater.inflate(R.layout.layout_mini_card_v2_file, parent, false);
                viewHolder = new MiniCardV2FileViewHolder(miniCardV2FileItem);
                setHolderCreated(true);
                break;
            case 9:
                // discoverChannelMode is set only in the constructor, so the holder picked here
                // always matches the binder picked for type 9 in onBindViewHolder.
                if (discoverChannelMode) {
                    View discoverChannelV2Item = inflater.inflate(R.layout.layout_discover_channel_v2_item, parent, false);
                    viewHolder = new DiscoverChannelV2BigView(discoverChannelV2Item, context);
                } else {
                    View miniCardV2ChannelItem = inflater.inflate(R.layout.layout_mini_card_v2_channel, parent, false);
                    viewHolder = new MiniCardV2ChannelViewHolder(miniCardV2ChannelItem);
                }
                setHolderCreated(true);
                break;
            // This case does not call setHolderCreated, unlike the other content cases.
            case 8:
                View miniCardV2PeopleItem = inflater.inflate(R.layout.layout_mini_card_v2_people, parent, false);
                viewHolder = new MiniCardV2PeopleViewHolder(miniCardV2PeopleItem);
                break;
            case 5:
                View miniCardV2TextItem = inflater.inflate(R.layout.layout_mini_card_v2_text, parent, false);
                viewHolder = new MiniCardV2TextViewHolder(miniCardV2TextItem);
                setHolderCreated(true);
                break;
            case 10:
                View miniCardV2CourseItem = inflater.inflate(R.layout.layout_mini_card_v2_course, parent, false);
                viewHolder = new MiniCardV2CourseViewHolder(miniCardV2CourseItem);
                setHolderCreated(true);
                break;
            case 11:
                View miniCardV2PodcastItem = inflater.inflate(R.layout.layout_mini_card_v2_podcast, parent, false);
                viewHolder = new MiniCardV2PodcastViewHolder(miniCardV2PodcastItem);
                setHolderCreated(true);
                break;
            case 13:
            case 14:
                viewHolder = createEmptyViewHolder(parent, inflater);
                break;
            case 16:
                View miniCardV2ViltItem = inflater.inflate(R.layout.layout_mini_card_v2_vilt, parent, false);
                viewHolder = new MiniCardV2ViltViewHolder(miniCardV2ViltItem);
                setHolderCreated(true);
                break;
            case 15:
                View miniCardV2GroupItem = inflater.inflate(R.layout.layout_mini_card_v2_group, parent, false);
                viewHolder = new MiniCardV2GroupViewHolder(miniCardV2GroupItem);
                setHolderCreated(true);
                break;
            case 17:
                View miniCardV2ImageItem = inflater.inflate(R.layout.layout_mini_card_v2_image, parent, false);
                viewHolder = new MiniCardV2ImageViewHolder(miniCardV2ImageItem);
                setHolderCreated(true);
                break;
            case 18:
                View miniCardV2QuizItem = inflater.inflate(R.layout.layout_mini_card_v2_quiz, parent, false);
                viewHolder = new MiniCardV2QuizViewHolder(miniCardV2QuizItem);
                setHolderCreated(true);
                break;
            case 19:
                viewHolder = new MiniCardV2MultiQuizViewHolder(inflater.inflate(R.layout.layout_mini_card_v2_multi_quiz, parent, false));
                setHolderCreated(true);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // CardTypeUtil decides the type from the whole list and the position, and onBindViewHolder
        // reuses that type through holder.getItemViewType().
        return CardTypeUtil.getCardViewType(position, cards);
    }

    @NonNull
    private RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View emptyCardItem = inflater.inflate(R.layout.layout_empty_feed, parent, false);
        return new BigCardEmptyViewHolder(emptyCardItem);
    }

    private void addScrollListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // Until a content holder has been created, scroll events neither record
                        // cards nor start the timer.
                        if (holderCreated) {
                            if (layoutManager != null) {
                                // These positions are read on every state change, including the
                                // move to idle, but they are recorded only when the next drag
                                // starts. The cards resting on screen after a fling are therefore
                                // counted when the user next touches the list.
                                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                                firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                                lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            }
                            // Starting a drag cancels any pending report, so the ten-second timer
                            // only runs out while the list stays idle.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                clearCallbacks();
                                recordViewedCard(firstVisiblePosition);
                                recordViewedCard(firstCompletelyVisiblePosition);
                                recordViewedCard(lastCompletelyVisiblePosition);
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                startAnalyticsService();
                            }
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("exception caught in onScrollStateChanged ==>> " + e.getMessage());
                    }
                }
            });
        }
    }

    // Reports the collected card ids every 10 seconds until cancelled.
    private void startAnalyticsService() {
        // clearCallbacks runs first, so repeated idle events never leave two timers running at
        // once.
        try {
            clearCallbacks();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When nothing was collected, the runnable only re-posts itself. The map
                        // is cleared right after the hand-off, so each id is sent in one report
                        // only, unless it is seen again.
                        if (listener != null && viewedCards != null && viewedCards.size() > 0) {
                            ArrayList<String> viewedCardIds = new ArrayList<>();
                            for (Map.Entry<String, Card> entry : viewedCards.entrySet()) {
                                viewedCardIds.add(entry.getKey());
                            }
                            listener.showTagsDialog(context, EdDataConstant.AnalyticsViewType.tile_view.toString(), viewedCardIds);
                            viewedCards.clear();
                        }
                        // The runnable re-posts itself after each run, and only clearCallbacks (on
                        // a drag or on detach) stops the cycle. An exception thrown before this
                        // line ends the cycle until the next idle event.
                        handler.postDelayed(this, 10000);
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("exception caught in mFeedScrollHandler startFeedAnalyticsService ==>> " + e.getMessage());
                    }
                }
            }, 10000);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("exception caught in startFeedAnalyticsService ==>> " + e.getMessage());
        }
    }

    /**
     * Passing null as the token removes every pending runnable and message on this adapter's
     * handler.
     */
    private void clearCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops the self-posting report runnable, which would otherwise keep firing, and keep this
     * adapter and its context reachable, after the list is detached. The scroll listener is left
     * attached.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        clearCallbacks();
    }

    /**
     * Copies only the counters, vote, attempt, option, follow and author fields onto the card
     * already in the list, keeping all its other fields and the same object. A position equal to
     * or past the list size is ignored. For example, with 5 cards, position 5 does nothing.
     */
    public void updateCardAt(Card card, int position) {
        if (cards.size() > position) {
            Card oldCard = cards.get(position);
            oldCard.votesCount = card.votesCount;
            oldCard.commentsCount = card.commentsCount;
            oldCard.upVoted = card.upVoted;
            oldCard.attemptCount = card.attemptCount;
            oldCard.hasAttempted = card.hasAttempted;
            oldCard.options = card.options;
            oldCard.following = card.following;
            oldCard.followers = card.followers;
            oldCard.author = card.author;
            // Writes back the same object that was just changed; notifyItemChanged then rebinds
            // that single row.
            this.cards.set(position, oldCard);
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces the whole Card object with the given one at the first matching position, then
     * stops. Four id matches are tried, all ignoring case: id to id, eclId converted by
     * CardTypeUtil.toEclId to id, id converted by toEclId to id, and externalId to the list card's
     * eclId.
     */
    public void updateCard(Card card) {
        try {
            if (card != null && cards != null) {
                int cardIndex = -1;
                for (Card crd : cards) {
                    // The counter is advanced before the null check, so it stays equal to the list
                    // position even when null entries are skipped.
                    cardIndex++;
                    if (crd != null) {
                        if ((card.id != null && card.id.equalsIgnoreCase(crd.id))
                                || (card.eclId != null && CardTypeUtil.toEclId(card.eclId)
                                .equalsIgnoreCase(crd.id))
                                || (card.id != null && CardTypeUtil.toEclId(card.id)
                                .equalsIgnoreCase(crd.id))
                                || (card.externalId != null && card.externalId
                                .equalsIgnoreCase(crd.eclId))) {
                            cards.set(cardIndex, card);
                            notifyItemChanged(cardIndex);
                            return;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in updateCard ==>> %s ",
                    ex.getMessage());
        }
    }

    /**
     * Unlike setCards, this removes duplicates through addCards. Null or empty input leaves the
     * list untouched, so clearing has to go through clearCards.
     */
    public void replaceCards(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            this.cards.clear();
            addCards(cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the card whose id matches groupId, ignoring case. If changeMembership is set, isMember
     * is flipped and followersCount moves by one in the direction given by joinAction; for
     * example, 10 becomes 11 on a join and 9 on a leave. The flip does not depend on joinAction.
     * In every case the row is rebound.
     */
    public void updateGroupCardById(String groupId, boolean joinAction, boolean changeMembership) {
        try {
            if (groupId != null && cards != null) {
                int cardIndex = -1;
                for (Card card : cards) {
                    cardIndex++;

                    if (card.id.equalsIgnoreCase(groupId)) {
                        Card groupCard = cards.get(cardIndex);
                        if (groupCard != null) {
                            if (changeMembership) {
                                groupCard.isMember = !groupCard.isMember;
                                groupCard.followersCount = joinAction ?
                                        groupCard.followersCount + 1 : groupCard.followersCount - 1;
                                cards.set(cardIndex, groupCard);
                            }
                            notifyItemChanged(cardIndex);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in updateGroupCardById ==>> %s ", e.getMessage());
        }
    }

    /**
     * Replaces the contents of the same list object without removing duplicates. Null or empty
     * input is ignored, as in replaceCards.
     */
    public void setCards(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            this.cards.clear();
            this.cards.addAll(cards);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    /**
     * A linear scan that ignores case. A card with a null id throws inside the try, and the method
     * then returns false.
     */
    public boolean containsCardId(String cardId) {
        try {
            if (cardId != null && cards != null) {
                for (Card card : cards) {
                    if (card.id.equalsIgnoreCase(cardId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in checkCardIdInCollection ==>> %s ", e.getMessage());
            return false;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The card is read before the switch, so every type, including progress and empty rows,
        // needs a card at this position.
        Card card = cards.get(position);
        // Types 13 and 14 (empty rows) have no case here; their layout is shown as inflated, with
        // nothing bound.
        switch (holder.getItemViewType()) {
            case 0:
                BigCardProgressViewHolder bigCardProgressViewHolder = (BigCardProgressViewHolder) holder;
                new ConfigureProgressView(context).showProgress(bigCardProgressViewHolder, cardStyle);
                break;
            case 1:
            case 12:
                // Each Bind object is created only for the work its constructor does, and the
                // instance is discarded at once.
                new BindMiniCardV2PathwayJourneyUI(createConfigureBuilder(position, card, holder));
                break;
            case 2:
                new BindMiniCardV2ArticleUI(createConfigureBuilder(position, card, holder));
                break;
            case 20:
                new BindMiniCardV2ProjectUI(createConfigureBuilder(position, card, holder));
                break;
            case 3:
                new BindMiniCardV2LiveStreamUI(createConfigureBuilder(position, card, holder));
                break;
            case 4:
                new BindMiniCard2VideoUI(createConfigureBuilder(position, card, holder));
                break;
            case 6:
                new BindMiniCardV2PollUI(createConfigureBuilder(position, card, holder));
                break;
            case 7:
                new BindMiniCardV2FileUI(createConfigureBuilder(position, card, holder));
                break;
            case 9:
                if (discoverChannelMode) {
                    new BindDiscoverChannelV2BigView(createConfigureBuilder(position, card, holder));
                } else {
                    new BindMiniCardV2ChannelUI(createConfigureBuilder(position, card, holder));
                }
                break;
            case 16:
                new BindMiniCardV2ViltUI(createConfigureBuilder(position, card, holder));
                break;
            case 15:
                new BindMiniCardV2GroupUI(createConfigureBuilder(position, card, holder));
                break;
            case 17:
                new BindMiniCardV2ImageUI(createConfigureBuilder(position, card, holder));
                break;
            case 18:
                new BindMiniCardV2QuizUI(createConfigureBuilder(position, card, holder));
                break;
            case 8:
                new BindMiniCardV2PeopleUI(createConfigureBuilder(position, card, holder));
                break;
            case 5:
                new BindMiniCardV2TextUI(createConfigureBuilder(position, card, holder));
                break;
            case 11:
                new BindMiniCardV2PodcastUI(createConfigureBuilder(position, card, holder));
                break;
            case 10:
                new BindMiniCardV2CourseUI(createConfigureBuilder(position, card, holder));
                break;
            case 19:
                new BindMiniCardV2MultiQuizUI(createConfigureBuilder(position, card, holder));
                break;
        }
    }

    /**
     * Matches id exactly, with case, unlike the other lookups here, and removes only the first
     * match. An empty id is ignored. The message goes through the adapter's own listener field,
     * while the callback parameter, which shadows it, is told only when the list becomes empty.
     */
    public void removeCard(String id, String showToast, CardDeleteCallback listener) {
        if (id.length() > 0) {
            int cardIndex = -1;
            boolean removed = false;
            for (Card c : cards) {
                cardIndex++;
                if (c.id.equals(id)) {
                    // Removing from the list while a for-each loop is running is allowed only
                    // because the loop breaks right after. Going on would throw
                    // ConcurrentModificationException on the next step.
                    cards.remove(cardIndex);
                    notifyItemRemoved(cardIndex);
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                return;
            }
            if (PresentationUtility.isNonBlank(showToast) && this.listener != null) {
                this.listener.showMessage(showToast);
            }
            if (listener != null && cards.isEmpty()) {
                listener.onListEmpty();
            }
        }
    }

    /**
     * Returns the live backing list. Changes made through it skip the adapter's notify calls, so
     * the caller must notify the adapter itself.
     */
    public List<Card> getCards() {
        return cards;
    }

    public MiniCardListener getListener() {
        return listener;
    }

    public void setListener(MiniCardListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike setCards and replaceCards, this empties the list even when it is already empty, and
     * always refreshes the whole view.
     */
    public void clearCards() {
        if (cards != null) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the new cards, then reassigns the field to whatever DataUtils.removeDuplicateCards
     * returns. References obtained earlier from getCards may therefore no longer be the adapter's
     * list. The whole data set is refreshed because removing duplicates can shift any position.
     */
    public void addCards(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            this.cards.addAll(cards);
            this.cards = DataUtils.removeDuplicateCards(this.cards);
            notifyDataSetChanged();
        }
    }
}
