/*
 * Shows a feed of Card objects in a RecyclerView, choosing a layout and a binder for each row from
 * the view type that CardTypeUtil reports. Mutation methods edit the shared cards list and send
 * the matching change notifications. A scroll listener registered in the constructor asks
 * BigCardListener.refreshCards for more data when the last visible row comes within two of the
 * end, and asks again only after markNotLoading clears isLoading. The same listener records which
 * positions stayed on screen between an idle state and the next drag, and which cards were
 * scrolled past. Two handlers flush those records every ten seconds through
 * listener.showTagsDialog. They run only once a content holder exists, are paused on detach or
 * drag, and are restarted on attach or idle.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindArticleCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindAudioCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindBigCardJourneyUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindBigCardProjectUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindFileCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindImageVideoCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindMultiQuizCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindPathwayCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindPollCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindQuizCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindTextCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindVILTCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindVideoStreamCardViewUI;
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ArticleCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.AudioCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.FileCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneyCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.MultiQuizCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwayCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PollCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ProjectCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuizCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.TextCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VILTCardViewHolder;
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureBigChannelCard;
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardChannelViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardEmptyViewHolder;
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder;
import com.galvatro.feature.curate.interfaces.CurateContentCardActionListener;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class BigCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Card> cards;
    private String source;
    private RecyclerView recyclerView;
    private BigCardListener listener;
    private CurateContentCardActionListener curateListener;
    /**
     * Resolved int accent color, passed to every binder and to the progress footer.
     */
    public int accentColor;
    public User currentUser;
    public Organization organization;
    private LinearLayoutManager layoutManager;
    private boolean showHeader;
    private int totalScrollY;
    /**
     * Load-more fires when the item count is at most the last visible position plus this value.
     */
    private int visibleThreshold = 2;
    private int totalItemCount;
    private int previousLastVisible;
    private boolean isLoading;
    private boolean hasMoreFeed;
    /**
     * Positions taken as on screen since the last idle state. When a drag starts, their dwell time
     * is written into scrollDataByPosition and the list is emptied.
     */
    private ArrayList<Integer> visiblePositions;
    /**
     * Millisecond time of the last idle state, or of the first holder creation. It is subtracted
     * from the drag start to get dwell time.
     */
    private long idleStartTime = 0;
    private long dragStartTime = 0;
    /**
     * Guards the one-time setup in onCreateViewHolder that assumes positions 0 and 1 are on
     * screen.
     */
    private boolean isInitialized = false;
    /**
     * Dwell time in whole seconds, keyed by adapter position rather than card id. A later drag
     * overwrites the entry for a position, and the feed-view flush empties the map.
     */
    private HashMap<Integer, ScrollHelperData> scrollDataByPosition;
    /**
     * Cards scrolled past, keyed by card id, so a card seen repeatedly within one ten-second
     * window is reported once.
     */
    private HashMap<String, Card> feedScrollCards;
    /**
     * Both handlers are created without a Looper argument, so they post to the constructing
     * thread's looper. The adapter must be built on a thread that has one, normally the main
     * thread.
     */
    private Handler feedViewHandler;
    private Handler feedScrollHandler;
    /**
     * Set once a content card holder is created. Until then, scroll events are ignored for
     * analytics and attaching does not start the timers. Nothing here sets it back to false.
     */
    private boolean analyticsReady;
    /**
     * Last visible range read from the layout manager. When no LinearLayoutManager was found, the
     * scroll listener reuses these values unchanged.
     */
    public int firstVisibleItem = 0;
    public int lastVisiblePosition = 0;

    /**
     * Wires the adapter to the given RecyclerView by reading its layout manager, registering the
     * scroll and attach listeners and resolving the accent color. The cards reference is stored as
     * passed, so later edits change the caller's list.
     */
    public BigCardAdapter(Context context, RecyclerView recyclerView, List<Card> cards, String source,
                          String orgColorCode, User currentUser, Organization currentOrganization, boolean currentUserSwitching) {
        visiblePositions = new ArrayList<>();
        scrollDataByPosition = new HashMap<>();
        totalScrollY = 0;
        feedScrollCards = new HashMap<String, Card>();
        feedViewHandler = new Handler();
        feedScrollHandler = new Handler();
        this.context = context;
        // Only a LinearLayoutManager present at construction time is kept. Otherwise layoutManager
        // stays null, load-more never fires and the visible range never updates.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.cards = cards;
        this.source = source;
        this.currentUser = currentUser;
        this.organization = currentOrganization;
        this.recyclerView = recyclerView;
        // The currentUserSwitching flag is stored in hasMoreFeed, which createConfigureBuilder
        // forwards as the content-curate setting. It plays no part in load-more.
        this.hasMoreFeed = currentUserSwitching;
        registerScrollListener();
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Timers restart on reattach only after a content holder exists. Stopping first
                // removes anything still queued, so each handler holds one pending flush.
                if (analyticsReady) {
                    stopFeedViewTimer();
                    stopFeedScrollTimer();
                    startFeedViewTimer();
                    startFeedScrollTimer();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching cancels both pending flushes. Collected data stays in the maps and
                // goes out with the next flush after reattach.
                stopFeedViewTimer();
                stopFeedScrollTimer();
            }
        });
        // The org color passes through validColorOrDefault first, and the result is parsed into
        // the int accent color.
        accentColor = Color.parseColor(PresentationUtility.validColorOrDefault(orgColorCode));
    }

    /**
     * Appends a synthetic "progress" card as the footer spinner. It is skipped on an empty list,
     * so a first page never shows the load-more row. The insert and its notification are posted
     * to the RecyclerView together, which keeps them out of any layout or scroll callback that may
     * currently be running, and no layout sees the card before it is announced.
     */
    public void showLoadMoreProgress() {
        if (cards.size() > 0) {
            Card card = new Card();
            card.type = "progress";
            recyclerView.post(() -> {
                cards.add(card);
                notifyLoadingItemInserted();
            });
        }
    }

    public void setCurateListener(CurateContentCardActionListener curateListener) {
        this.curateListener = curateListener;
    }

    /**
     * Removes the first card whose id equals cardId and notifies that single removal. If message
     * is non-blank and a listener is set, the message is shown. Returns -1 for an empty cardId and
     * the removed index on a match. Removing inside the for-each works only because the loop
     * breaks right after.
     */
    public int removeCardById(String cardId, String message) {
        int index = -1;
        if (cardId.length() > 0) {
            for (Card card : cards) {
                ++index;
                if (cardId.equals(card.id)) {
                    cards.remove(index);
                    notifyItemRemoved(index);
                    if (PresentationUtility.isNonBlank(message) && listener != null) {
                        listener.showMessage(message);
                    }
                    break;
                }
            }
        }
        return index;
    }

    public List<Card> getCards() {
        return cards;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setShowHeader(Boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setListener(BigCardListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the trailing card only when its type is "progress", so a list without the footer is
     * left as is. After removal, cards.size() equals the old last index: with 11 entries the
     * footer sits at 10, the list shrinks to 10, and position 10 is reported removed.
     */
    public void removeLoadingItem() {
        if (cards != null && cards.size() > 0) {
            if ("progress".equalsIgnoreCase(cards.get(cards.size() - 1).type)) {
                cards.remove(cards.size() - 1);
                notifyItemRemoved(cards.size());
            }
        }
    }

    /**
     * A null or empty list skips the full refresh.
     */
    public void clearCards() {
        if (cards != null && cards.size() > 0) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Smooth-scrolls to position 0 through the layout manager, and does nothing if either the
     * RecyclerView or its manager is missing.
     */
    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    /**
     * The new cards are appended, then this.cards is replaced with the list that
     * DataUtils.removeDuplicateCards returns. A list obtained earlier from getCards may therefore
     * not be the one rendered afterward. Dedup can shift positions, so a full data-set change is
     * sent rather than a range insert. Null or empty input changes nothing.
     */
    public void appendCards(List<Card> cards) {
        if (null != cards && cards.size() > 0) {
            this.cards.addAll(cards);
            this.cards = DataUtils.removeDuplicateCards(this.cards);
            notifyDataSetChanged();
        }
    }

    /**
     * Re-arms load-more. After refreshCards is called, the scroll listener will not request
     * another page until this runs.
     */
    public void markNotLoading() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        return (cards != null) ? cards.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return CardTypeUtil.getCardViewType(position, cards);
    }

    /**
     * Copies only the vote, comment, bookmark, attempt and option fields into the card already at
     * position, keeping its other fields. A position at or past the end is ignored. The same
     * object is set back and its row is re-bound.
     */
    public void updateCardAt(Card card, int position) {
        if (cards.size() > position) {
            Card existingCard = cards.get(position);
            existingCard.votesCount = card.votesCount;
            existingCard.commentsCount = card.commentsCount;
            existingCard.upVoted = card.upVoted;
            existingCard.isBookmarked = card.isBookmarked;
            existingCard.attemptCount = card.attemptCount;
            existingCard.hasAttempted = card.hasAttempted;
            existingCard.options = card.options;
            cards.set(position, existingCard);
            notifyItemChanged(position);
        }
    }

    /**
     * Finds the first row matching the incoming card and swaps it in. Each row is tried in order:
     * same id, then the row id against toEclId of the incoming eclId, then against toEclId of the
     * incoming id. If none match and the row is a pack whose packData holds a card with the
     * incoming id, that pack row is only re-bound, not replaced. Null rows are skipped, and a null
     * card or list returns at once.
     */
    public void updateCardById(Card card) {
        if (null == card || null == cards) return;
        int index = -1;
        for (Card existingCard : cards) {
            ++index;
            if (null == existingCard) continue;
            if (null != card.id && card.id.equalsIgnoreCase(existingCard.id)) {
                cards.set(index, card);
                notifyItemChanged(index);
                break;
            } else if (null != card.eclId
                    && CardTypeUtil.toEclId(card.eclId).equalsIgnoreCase(existingCard.id)) {
                cards.set(index, card);
                notifyItemChanged(index);
                break;
            } else if (null != card.id
                    && CardTypeUtil.toEclId(card.id).equalsIgnoreCase(existingCard.id)) {
                cards.set(index, card);
                notifyItemChanged(index);
                break;
            } else if (null != existingCard && "pack".equalsIgnoreCase(existingCard.cardType) && existingCard.packData != null) {
                for (Card pCard : existingCard.packData) {
                    if (null != card.id && card.id.equalsIgnoreCase(pCard.id)) {
                        notifyItemChanged(index);
                        return;
                    }
                }
            }
        }
    }

    /**
     * An empty or null replacement leaves the current cards untouched. Otherwise the list is
     * emptied and a full refresh is sent. appendCards then adds and deduplicates the new cards and
     * sends a second full refresh.
     */
    public void replaceCards(List<Card> cards) {
        if (null != cards && cards.size() > 0) {
            this.cards.clear();
            notifyDataSetChanged();
            appendCards(cards);
        }
    }

    /**
     * Matches like updateCardById, but the id variants are built with prefixEclId. The order is
     * the prefixed incoming eclId, then the prefixed incoming id, then the raw id, each compared
     * case-insensitively to the row's id. Only the first matching row is replaced. Any exception
     * is swallowed and logged only after settings have loaded.
     */
    public void updateCard(Card card) {
        try {
            if (cards != null && cards.size() > 0 && card != null) {
                for (int i = 0; i < cards.size(); i++) {
                    Card _card = cards.get(i);
                    if (null != card.eclId && prefixEclId(card.eclId).equalsIgnoreCase(_card.id)) {
                        cards.set(i, card);
                        notifyItemChanged(i);
                        break;
                    } else if (null != card.id && prefixEclId(card.id).equalsIgnoreCase(_card.id)) {
                        cards.set(i, card);
                        notifyItemChanged(i);
                        break;
                    } else if (null != card.id && card.id.equalsIgnoreCase(_card.id)) {
                        cards.set(i, card);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateCardInList ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Applies the updateCard matching to every card in listCards, with one extra rule after the
     * prefixed eclId check: the incoming externalId is compared to the row's eclId. Each incoming
     * card replaces at most one row. The try wraps the outer loop, so one exception ends the whole
     * batch and later cards are not applied.
     */
    public void updateCards(List<Card> listCards) {
        try {
            for (Card card : listCards) {
                if (cards != null && cards.size() > 0 && card != null) {
                    for (int i = 0; i < cards.size(); i++) {
                        Card _card = cards.get(i);
                        if (null != card.eclId && prefixEclId(card.eclId).equalsIgnoreCase(_card.id)) {
                            cards.set(i, card);
                            notifyItemChanged(i);
                            break;
                        } else if (null != card.externalId && card.externalId.equalsIgnoreCase(_card.eclId)) {
                            cards.set(i, card);
                            notifyItemChanged(i);
                            break;
                        } else if (null != card.id && prefixEclId(card.id).equalsIgnoreCase(_card.id)) {
                            cards.set(i, card);
                            notifyItemChanged(i);
                            break;
                        } else if (card.id.equalsIgnoreCase(_card.id)) {
                            cards.set(i, card);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateCardInList ==>> %s ", e.getMessage());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        // On the very first holder creation the idle clock starts and positions 0 and 1 are
        // assumed on screen, because no idle scroll state has yet recorded them.
        if (!isInitialized) {
            isInitialized = true;
            idleStartTime = System.currentTimeMillis();
            addPositionRange(0, 1);
        }

        switch (i) {
            case 0:
                View v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new BigCardProgressViewHolder(v);
                break;
            case 9:
                v = inflater.inflate(R.layout.layout_big_card_channel_item, parent, false);
                holder = new BigCardChannelViewHolder(v);
                setAnalyticsReady(true);
                break;
            case 2:
            case 10:
                v = inflater.inflate(R.layout.layout_bigviewv2_article_course_card,
                        parent, false);
                holder = new ArticleCardViewHolder(v);
                setAnalyticsReady(true);
                break;
            case 3:
                v = inflater.inflate(R.layout.layout_bigcard2_video_stream_card,
                        parent, false);
                holder = new VideoStreamCardViewHolder(v);
                setAnalyticsReady(true);
                break;

            case 4:
            case 17:
                v = inflater.inflate(R.layout.layout_bigviewv2_image_video_card, parent,
                        false);
                holder = new ImageVideoCardViewHolder(v);
                setAnalyticsReady(true);
                break;

            case 1:
                v = inflater.inflate(R.layout.layout_bigviewv2_pathway_card, parent,
                        false);
                holder = new PathwayCardViewHolder(v);
                setAnalyticsReady(true);
                break;

            case 12:
                v = inflater.inflate(R.layout.layout_bigviewv2_journey_card, parent,
                        false);
                holder = new JourneyCardViewHolder(v);
                setAnalyticsReady(true);
                break;

            case 5:
                v = inflater.inflate(R.layout.layout_bigviewv2_textcard, parent, false);
                holder = new TextCardViewHolder(v);
                setAnalyticsReady(true);
                break;
            case 6:
                v = inflater.inflate(R.layout.layout_bigview2_poll_card, parent, false);
                holder = new PollCardViewHolder(v);
                setAnalyticsReady(true);
                break;

            case 7:
                v = inflater.inflate(R.layout.layout_bigviewv2_file_card, parent,
                        false);
                holder = new FileCardViewHolder(v);
                setAnalyticsReady(true);
                break;
            case 11:
                v = inflater.inflate(R.layout.layout_bigviewv2_audio_card, parent, false);
                holder = new AudioCardViewHolder(v);
                setAnalyticsReady(true);
                break;
            case 14:
                holder = createEmptyViewHolder(parent, inflater);
                break;
            case 16:
                v = inflater.inflate(R.layout.layout_big_card_vilt_v2_content, parent, false);
                holder = new VILTCardViewHolder(v);
                setAnalyticsReady(true);
                break;

            case 18:
                v = inflater.inflate(R.layout.layout_bigviewv2_quiz_card, parent, false);
                holder = new QuizCardViewHolder(v);
                setAnalyticsReady(true);
                break;

            case 20:
                v = inflater.inflate(R.layout.layout_bigviewv2_project_card, parent, false);
                holder = new ProjectCardViewHolder(v);
                setAnalyticsReady(true);
                break;
            case 19:
                v = inflater.inflate(R.layout.layout_bigviewv2_multi_quiz_card, parent, false);
                holder = new MultiQuizCardViewHolder(v);
                setAnalyticsReady(true);
                break;
        }
        return holder;
    }

    @NonNull
    private RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.layout_empty_feed, parent, false);
        return new BigCardEmptyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder orgHolder, int position) {
        int viewType = orgHolder.getItemViewType();
        // cards.get runs for every row, including the footer and the empty state, so position must
        // lie within the list.
        Card card = cards.get(position);
        switch (viewType) {
            case 9:
                final BigCardChannelViewHolder channelViewModel
                        = (BigCardChannelViewHolder) orgHolder;
                ConfigureBigChannelCard channelCard
                        = new ConfigureBigChannelCard(context, position, card, channelViewModel,
                        listener, currentUser, source, organization, accentColor);
                channelCard.bind();
                break;
            case 2:
            case 10:
                new BindArticleCardViewUI(
                        createConfigureBuilder(position, card, orgHolder));
                break;
            case 3:
                new BindVideoStreamCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;
            case 4:
            case 17:
                new BindImageVideoCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;

            case 1:
                new BindPathwayCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;

            case 12:
                new BindBigCardJourneyUI(createConfigureBuilder(position, card, orgHolder));
                break;

            case 5:
                new BindTextCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;

            case 7:
                new BindFileCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;
            case 6:
                new BindPollCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;
            case 11:
                new BindAudioCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;
            case 14:
                final BigCardEmptyViewHolder emptyViewHolder
                        = (BigCardEmptyViewHolder) orgHolder;
                break;

            case 0:
                final BigCardProgressViewHolder progressViewHolder
                        = (BigCardProgressViewHolder) orgHolder;
                ConfigureProgressView configureProgress = new ConfigureProgressView(context);
                configureProgress.showProgress(progressViewHolder, accentColor);
                break;

            case 16:
                new BindVILTCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;
            case 18:
                new BindQuizCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;

            case 20:
                new BindBigCardProjectUI(createConfigureBuilder(position, card, orgHolder));
                break;

            case 19:
                new BindMultiQuizCardViewUI(createConfigureBuilder(position, card, orgHolder));
                break;
        }
    }

    /**
     * Bundles the adapter's current state for one row. Values are read at bind time, so a listener
     * or flag set later reaches only rows bound after that. hasMoreFeed is passed as the
     * content-curate flag and showHeader as the user-posted flag.
     */
    private ConfigureBuilder createConfigureBuilder(int position, Card card, RecyclerView.ViewHolder viewHolder) {
        return new ConfigureBuilder.Builder().setContext(context)
                .setBigCardAdapter(this).setHolder(viewHolder)
                .setCard(card).setCardIndex(position)
                .setBigCardListener(listener).setUser(currentUser)
                .setScreenType(source)
                .setOrgColorCode(accentColor)
                .setContentCurateEnable(hasMoreFeed)
                .setCurateContentCardActionListener(curateListener)
                .setOrganization(organization)
                .setUserPostedContent(showHeader)
                .build();
    }

    private void setAnalyticsReady(boolean analyticsReady) {
        this.analyticsReady = analyticsReady;
    }


    private void registerScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (analyticsReady) {
                        if (layoutManager != null) {
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        }
                        // With an empty list the range can be -1 to -1; addFeedScrollItem ignores
                        // negative positions.
                        for (int position = firstVisibleItem; position <= lastVisiblePosition; position++) {
                            addFeedScrollItem(position);
                        }

                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            // The RecyclerView is being dragged/scrolled
                            stopFeedViewTimer();
                            stopFeedScrollTimer();
                            // Dwell time runs from the last idle to this drag, truncated to whole
                            // seconds. For example, idle at 1000 ms and drag at 5600 ms give 4600
                            // / 1000 = 4 for every position collected since that idle. The
                            // position, as text, is stored as the cardId.
                            dragStartTime = System.currentTimeMillis();
                            for (int i = 0; i < visiblePositions.size(); i++) {
                                long timeSpent = dragStartTime - idleStartTime;
                                scrollDataByPosition.put(
                                        visiblePositions.get(i),
                                        createScrollData(String.valueOf(visiblePositions.get(i)), timeSpent / 1000L)
                                );
                            }

                            // Cleared so that the next idle state starts a fresh set of positions.
                            visiblePositions.clear();
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Both flush timers restart on every idle state. Pending runs are
                            // cancelled first, so at most one pending run of each is queued at a time.
                            stopFeedViewTimer();
                            stopFeedScrollTimer();
                            startFeedViewTimer();
                            startFeedScrollTimer();
                            // The RecyclerView is idle/not being scrolled
                            idleStartTime = System.currentTimeMillis();
                            if (firstVisibleItem >= 0 && lastVisiblePosition >= 0) {
                                addPositionRange(firstVisibleItem, lastVisiblePosition);
                            }
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("exception caught in onScrollStateChanged ==>> " + e.getMessage());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the signed vertical offset, so scrolling up subtracts.
                totalScrollY += dy;
                if (layoutManager != null) {
                    totalItemCount = layoutManager.getItemCount();
                    previousLastVisible = layoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (previousLastVisible + visibleThreshold)) {
                        if (listener != null) {
                            listener.refreshCards();
                        }
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Called right after the progress card is appended, so the last index is the footer's
     * position.
     */
    private void notifyLoadingItemInserted() {
        notifyItemInserted(cards.size() - 1);
    }

    /**
     * Inclusive range: addPositionRange(3, 5) adds 3, 4 and 5. Repeated positions are kept, and on
     * drag they simply overwrite the same map key.
     */
    private void addPositionRange(int start, int end) {
        for (int i = start; i <= end; i++) {
            visiblePositions.add(i);
        }
    }

    private ScrollHelperData createScrollData(String cardId, long duration) {
        ScrollHelperData scrollHelperData = new ScrollHelperData();
        scrollHelperData.setCardId(cardId);
        scrollHelperData.setViewDuration(duration);
        return scrollHelperData;
    }

    /**
     * The first run comes 10 s after this call, then the runnable reposts itself every 10 s. A run
     * that finds dwell data collects the ids of cards viewed at least 3 seconds and sends them as
     * feed_view through showTagsDialog. It then empties the map, even when no id qualified. The
     * repost sits inside the same try, so an exception in a run ends the cycle until an idle or
     * attach restarts it.
     */
    private void startFeedViewTimer() {
        try {
            feedViewHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listener != null && scrollDataByPosition != null && scrollDataByPosition.size() > 0) {
                            ArrayList<String> cardIds = new ArrayList<>();
                            // Position keys that are no longer in the list are skipped.
                            for (Map.Entry<Integer, ScrollHelperData> entry : scrollDataByPosition.entrySet()) {
                                // only positions viewed for at least 3 seconds count as viewed
                                if (entry.getValue().getViewDuration() >= 3L &&
                                        entry.getKey() < cards.size() &&
                                        (cards.get(entry.getKey())) != null) {
                                    cardIds.add(cards.get(entry.getKey()).id);
                                }
                            }
                            listener.showTagsDialog(context,
                                    EdDataConstant.AnalyticsViewType.feed_view.toString(), cardIds);
                            scrollDataByPosition.clear();
                        }
                        feedViewHandler.postDelayed(this, 10000);
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("exception caught in mFeedViewHandler startAnalyticsService ==>> " + e.getMessage());
                        }
                    }
                }
            }, 10000);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("exception caught in startAnalyticsService ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Removing callbacks and messages with a null token cancels every pending flush on this
     * handler, including one that a running flush has just reposted.
     */
    private void stopFeedViewTimer() {
        if (feedViewHandler != null) {
            feedViewHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Follows the same 10-second cycle as the feed-view timer. It sends every collected card id as
     * feed_scroll, with no duration threshold, then empties the map.
     */
    private void startFeedScrollTimer() {
        try {
            feedScrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listener != null && feedScrollCards != null && feedScrollCards.size() > 0) {
                            ArrayList<String> cardIds = new ArrayList<>();
                            for (Map.Entry<String, Card> entry : feedScrollCards.entrySet()) {
                                cardIds.add(entry.getKey());
                            }
                            listener.showTagsDialog(context,
                                    EdDataConstant.AnalyticsViewType.feed_scroll.toString(), cardIds);
                            feedScrollCards.clear();
                        }
                        feedScrollHandler.postDelayed(this, 10000);
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("exception caught in mFeedScrollHandler startAnalyticsService ==>> " + e.getMessage());
                        }
                    }
                }
            }, 10000);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("exception caught in startFeedAnalyticsService ==>> " + e.getMessage());
            }
        }
    }

    private void stopFeedScrollTimer() {
        if (feedScrollHandler != null) {
            feedScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A position past the end makes cards.get throw IndexOutOfBoundsException, which is caught and
     * logged, so a stale visible range cannot break the scroll callback.
     */
    private void addFeedScrollItem(int position) {
        try {
            if (position >= 0) {
                feedScrollCards.put(this.cards.get(position).id, this.cards.get(position));
            }
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("exception caught in addItemInFeedScrollCollection ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Builds the id variant used by updateCard and updateCards; "123" becomes "ECL-123".
     */
    private String prefixEclId(String eclId) {
        return "ECL-" + eclId;
    }

    /**
     * Dwell record for one adapter position. viewDuration is in whole seconds, and cardId holds
     * the position as text, as filled in by createScrollData.
     */
    public static class ScrollHelperData {
        private long viewDuration;
        private String cardId;

        public long getViewDuration() {
            return viewDuration;
        }

        public String getCardId() {
            return cardId;
        }

        public void setViewDuration(long timeDuration) {
            this.viewDuration = timeDuration;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }
}
