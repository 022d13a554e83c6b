/*
 * Drives a chat-style RecyclerView in which each EdBotChatItem becomes a text bubble, a horizontal
 * strip of mini cards or a load-more spinner, chosen by the item's type. The caller's chat item
 * list is held as given and changed in place by addChatItem, appendChatItems and clearChatItems.
 * Card updates arriving from outside are written into the matching items' searchCards. When the
 * row is the most recently bound card strip, they are also pushed into that strip's
 * MiniCardAdapter. User actions from the strips and topic tags are forwarded to an
 * EdBotAdapterListener, which should be set with setListener before rows are bound or tapped
 * because several paths call it directly. Scrolling near the end asks the listener for more items
 * once, and finishLoading re-arms that request.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.onboarding.view.adapter.OnBoardingInterestAdapter;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

import timber.log.Timber;

public class EdBotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each code maps to one row layout.
     */
    public static final int VIEW_TYPE_CHAT = 1;
    public static final int VIEW_TYPE_PROGRESS = 2;
    public static final int VIEW_TYPE_CARD = 3;
    /**
     * Written only by the scroll listener, as a snapshot of the layout manager's item count and
     * last visible position at the latest scroll event.
     */
    private int lastVisibleItem, cachedItemCount;
    /**
     * True from the moment load-more is requested until finishLoading is called, so repeated
     * scroll events near the end do not request again.
     */
    private boolean isLoading;
    private List<OnBoardingInterestAdapter> onboardingAdapters = new ArrayList<>();
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 2;
    private final boolean enabled = true;
    /**
     * Only the most recently bound card row's adapter is kept, together with its row, so
     * updateCardStatus and updateCard touch that strip only when the matching card sits in it.
     */
    private MiniCardAdapter miniCardAdapter;
    /**
     * The chat item that miniCardAdapter was built for, compared by reference, so only that exact
     * item object counts as the one shown in the strip.
     */
    private EdBotChatItem miniCardItem;

    public CoordinatorLayout coordinatorLayout;
    private List<EdBotChatItem> chatItems;
    private EdBotAdapterListener listener;
    private Context context;
    private User user;
    private Organization organization;
    private RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    /**
     * Bridges callbacks from each card strip's MiniCardAdapter to the adapter listener; callbacks
     * with empty bodies ignore the event.
     */
    private MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void fetchCount(String cardEclId, int activityTypeCode, ApiCallback<Integer> completionHandler) {

        }

        // A removal request from the strip is forwarded as a card detail request, not as
        // onCardRemoved.
        @Override
        public void removeCard(Card card) {
            // card detail
            listener.onCardDetailRequested(card);
        }

        @Override
        public void setTeamItemSelected(TeamListItem teamListItem, boolean isSelected) {

        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(EdBotAdapter.this.context, user.uid, card);
        }

        @Override
        public Single requestCardEnrollment(Card card, boolean isEnroll) {
            return null;
        }

        @Override
        public void showMessage(String message) {
            if (listener != null)
                listener.onTextAction(message);
        }

        @Override
        public void bindCardView(View v, Context context, User user, String source) {
            // Builds a user click handler and fires its onClick at once with the given view, so a
            // tap inside the strip acts as a tap on that user.
            createUserOnClickListener(context, listener.getSessionManagerService(), user, source).onClick(v);
        }

        @Override
        public Card getCard() {
            return null;
        }

        @Override
        public void shareCard(Card card, String clickSource) {
            listener.onCardAction(card, clickSource);
        }

        @Override
        public void setCardProgress(Card card, int progress) {
        }

        @Override
        public void dismiss() {
            // refresh card list ...
            if (listener != null)
                listener.onRefreshRequested();
        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
            // Selection changes are only reported to analytics tracking; the adapter listener is
            // not told.
            CleverTapUtil.Companion.trackCardSelection(card, isSelected);
        }

        @Override
        public void joinTeam(TeamListItem teamListItem, boolean joinAction, ApiRequestCallback apiRequestCallback) {

        }

        // A card action from the strip reaches the listener as onCardSelected.
        @Override
        public void onCardAction(Card card) {
            // card detail
            EdBotAdapter.this.listener.onCardSelected(card);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // The count comes from the offline status of this card id for the current user, so
            // user must be non-null here.
            return PresentationUtility.getOfflineStatusSingle(context, user.uid, card.id);
        }

        @Override
        public void joinChannel(Channel channel, boolean joinAction, ApiRequestCallback apiRequestCallback) {

        }

        // The tag dialog request is passed on as a share request with the card id and selected tag
        // ids, and only when a listener is set.
        @Override
        public void showTagsDialog(Context context, String selectedCardId, ArrayList<String> selectedTagIds) {
            // card share
            if (EdBotAdapter.this.listener != null)
                EdBotAdapter.this.listener.onShareRequested(context, selectedCardId, selectedTagIds);
        }

        @Override
        public void followUser(User user, boolean followAction, ApiRequestCallback apiRequestCallback) {

        }

        @Override
        public void toggleCardLike(Card card, boolean likeAction, ApiRequestCallback apiRequestCallback) {
            // The like toggle and its callback go straight to the listener, which is then
            // responsible for completing the callback.
            EdBotAdapter.this.listener.updateCardLikeStatus(card, likeAction, apiRequestCallback);
        }

    };

    private UserOnClickListener createUserOnClickListener(Context context, SessionManagerService sessionManager, User user, String source) {
        return new UserOnClickListener(context, sessionManager, user, this.user, "discover_tab_screen_type");
    }

    /**
     * Passed to every tag adapter built in bindChatViewHolder; only EdBot topic clicks are
     * forwarded, as an interest selection, while select and deselect events are ignored.
     */
    public OnBoardingInterestAdapter.OnItemClickListener tagClickListener = new OnBoardingInterestAdapter.OnItemClickListener() {
        @Override
        public void onTopicSelected(Topic topic) {

        }

        @Override
        public void onTopicDeselected(Topic topic) {

        }

        @Override
        public void onEdBotTopicClicked(String topicId, String topicName) {
            listener.onInterestSelected(topicId, topicName);
        }
    };

    /**
     * The layout manager is kept only when it is a LinearLayoutManager, and the scroll listener
     * attached here reads it on every scroll, so the RecyclerView should already have a linear
     * layout manager. The chat list is stored, not copied, so later add and clear calls change the
     * caller's list too.
     */
    public EdBotAdapter(Context context, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, List<EdBotChatItem> chatItems, User user, Organization organization) {
        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        attachScrollListener();

        this.chatItems = chatItems;
        this.user = user;
        this.organization = organization;
    }

    /**
     * A card row gets a fresh horizontal WrapContentLinearLayoutManager and a fresh
     * MiniCardAdapter on every bind, so a recycled holder shows this row's cards; an item with no
     * searchCards leaves the holder as it was.
     */
    private void bindCardViewHolder(CardViewHolder viewHolder, final int position) {

        EdBotChatItem item = chatItems.get(position);
        if (item != null && item.searchCards != null) {
            List<Card> searchCards = item.searchCards;
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            viewHolder.mCardListRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);

            // The organization's primary color preference is looked up by the user's organization
            // id, or by 0 when there is no user, and parsed into a color int for the strip.
            int primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                    user != null ? user.organizationId : 0));

            miniCardAdapter = new MiniCardAdapter(context, searchCards,
                    "from_edbot",
                    primaryColor, true
                    , user, organization, viewHolder.mCardListRecyclerView, false);
            miniCardAdapter.setListener(miniCardListener);
            // Recording the adapter together with its item is what lets updateCardStatus and
            // updateCard reach the visible strip later; binding another card row replaces both.
            miniCardItem = item;
            viewHolder.mCardListRecyclerView.setAdapter(miniCardAdapter);
        }
    }

    /**
     * Example: a provider id of abc becomes ECL-abc, the form that replaceCardInList compares
     * against card ids in the list.
     */
    private String toEclId(String providerCardId) {
        return "ECL-" + providerCardId;
    }

    // if obtained card is of type ECL add the ECL-<id> prefix to search the card in the list
    public void replaceCardInList(Card updatedCard, List<Card> cardList) {
        try {
            if (cardList == null || cardList.size() <= 0) {
                return;
            }

            if (updatedCard == null) {
                return;
            }

            // A list card matches if its id equals, ignoring case, the ECL-prefixed eclId, the
            // ECL-prefixed id, or the plain id of the updated card, checked in that order at each
            // position; the first matching position wins. Example: an eclId of abc matches a list
            // card whose id is ecl-ABC.
            int index = -1;
            for (int i = 0; i < cardList.size(); i++) {
                Card chatCard = cardList.get(i);
                if (updatedCard.eclId != null && toEclId(updatedCard.eclId).equalsIgnoreCase(chatCard.id)) {
                    index = i;
                    break;
                }
                if (updatedCard.id != null && toEclId(updatedCard.id).equalsIgnoreCase(chatCard.id)) {
                    index = i;
                    break;
                }
                if (updatedCard.id != null && updatedCard.id.equalsIgnoreCase(chatCard.id)) {
                    index = i;
                    break;
                }
            }
            // With no match, both the list and the view are left untouched.
            if (index == -1) {
                return;
            }

            // replace eclCard with the updated one
            cardList.set(index, updatedCard);
            // The whole adapter is refreshed, since only the card list is known here and not the
            // row position that holds it.
            notifyDataSetChanged();
        } catch (Exception e) {
            // Exceptions are swallowed, and they are logged only when
            // EdDataConstant.hasLoadedSettings is set.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in updateCardInList ==>> %s ", e.getMessage());
        }
    }

    /**
     * Looks for chat items whose id equals chatItem's id and replaces the card in each of their
     * card lists; chatItem must be non-null whenever updatedCard is.
     */
    public void updateCardInChatItem(Card updatedCard, EdBotChatItem chatItem) {
        if (updatedCard == null) {
            return;
        }

        for (EdBotChatItem ecItem : chatItems) {
            if (ecItem == null) {
                continue;
            }

            if (ecItem.id == chatItem.id) {
                replaceCardInList(updatedCard, ecItem.searchCards);
            }
        }
    }

    private void attachScrollListener() {
        // Example: with 10 items, the last visible item at position 8 and a threshold of 2, the
        // check 10 <= 10 holds, so onLoadMore fires and isLoading is set. Further scrolls skip the
        // request until finishLoading resets it, and isLoading is set even when no listener is
        // attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                cachedItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (!isLoading && cachedItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached here, you can load more
                    if (listener != null)
                        listener.onLoadMore();
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // Item types are compared ignoring case; null items, null types and any type other than
        // card or progress become chat rows.
        EdBotChatItem item = chatItems.get(position);
        if (item != null && item.type != null && item.type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CARD)) {
            return VIEW_TYPE_CARD;
        } else if (item != null && item.type != null && item.type.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        } else {
            return VIEW_TYPE_CHAT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, which returns only the three codes handled
        // here, so the holder is not left null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case VIEW_TYPE_CHAT:
                v = inflater.inflate(R.layout.edbot_chat_list_item, parent, false);
                viewHolder = new ChatViewHolder(v);
                break;
            case VIEW_TYPE_CARD:
                v = inflater.inflate(R.layout.edbot_chat_card_list_view, parent, false);
                viewHolder = new CardViewHolder(v);
                break;
            case VIEW_TYPE_PROGRESS:
                v = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.
                                         ViewHolder holder, int position) {
        // Dispatch uses the holder's own view type, which matches the type at this position
        // because RecyclerView created the holder for it.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_CARD:
                bindCardViewHolder((CardViewHolder) holder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A progress row is re-tinted on every bind, using a new
                // ConfigureProgressViewHolder for the current user.
                ConfigureProgressViewHolder mConfigureCardUtil = new ConfigureProgressViewHolder(this.context, user);
                mConfigureCardUtil.tintProgress(progressViewHolder);
                break;
            case VIEW_TYPE_CHAT:
                bindChatViewHolder((ChatViewHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return chatItems != null ? chatItems.size() : 0;
    }

    /**
     * Messages from EdBot get the coach bubble and coach color, a visible profile icon and start
     * alignment; all other messages get the user bubble and user color, no icon and end alignment.
     */
    public void bindChatViewHolder(ChatViewHolder holder, int position) {
        try {
            EdBotChatItem chatItem = chatItems.get(position);

            holder.mChatMessage.setText(chatItem.message);

            // New layout params on every bind keep a recycled row from carrying both the start and
            // the end rule left by an earlier message.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (chatItem.messageFrom != null && chatItem.messageFrom.equalsIgnoreCase(EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT)) {
                holder.mChatMessage.setBackgroundResource(R.drawable.edbot_coach_message);
                holder.mChatMessage.setTextColor(holder.mCoachChatColor);

                holder.mProfileIcon.setVisibility(View.VISIBLE);

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else {
                holder.mProfileIcon.setVisibility(View.GONE);
                holder.mChatMessage.setBackgroundResource(R.drawable.edbot_user_message);
                holder.mChatMessage.setTextColor(holder.mUserChatColor);

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            holder.mChatMessage.setLayoutParams(layoutParams);

            // Each bind with topics builds a new tag adapter on the row's CloudTagLayout and keeps
            // it in onboardingAdapters so clearChatItems can clear it later; the listener must be
            // set, since getCurrentUser is called on it.
            if (chatItem.userTopic != null && chatItem.userTopic.size() > 0) {
                OnBoardingInterestAdapter onBoardingInterestAdapter = new OnBoardingInterestAdapter(context, holder.mTagListLayout, new ArrayList<>(), listener.getCurrentUser(), "from_edbot");
                onboardingAdapters.add(onBoardingInterestAdapter);
                onBoardingInterestAdapter.clear();

                onBoardingInterestAdapter.setTopics(chatItem.userTopic);
                onBoardingInterestAdapter.setOnItemClickListener(tagClickListener);
                holder.mTagListLayout.setVisibility(View.VISIBLE);

            }else{
                // Hiding the tag layout when there are no topics stops a recycled row from showing
                // the previous message's tags.
                holder.mTagListLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Any failure while binding is logged, and the row stays as far as binding got.
            Timber.e("Exception caught in configureChatViewHolder ==>> " + ex.getMessage());
        }
    }

    /**
     * For each chat item holding a card whose id equals selectedCardId, ignoring case, the
     * listener is told that the item changed. Only the first matching card in an item counts, but
     * later items are still checked, and the visible strip is changed only when the item is the
     * one last bound to miniCardAdapter.
     */
    public void updateCardStatus(String selectedCardId, String cardStatus) {
        if (chatItems != null) {
            for (int i = 0; i < chatItems.size(); i++) {
                EdBotChatItem eCardItem = chatItems.get(i);
                if (eCardItem.searchCards != null && eCardItem.searchCards.size() > 0) {
                    for (Card card : eCardItem.searchCards) {
                        if (card.id.equalsIgnoreCase(selectedCardId)) {
                            if (miniCardAdapter != null && miniCardItem == eCardItem) {
                                miniCardAdapter.removeCard(selectedCardId, cardStatus, null);
                                // The row takes its cards back from the last-bound strip adapter,
                                // which belongs to this row.
                                eCardItem.searchCards = miniCardAdapter.getCards();
                            }

                            if (listener != null) {
                                listener.onChatItemUpdated(eCardItem);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers show in the adapter
     * after a notify.
     */
    public List<EdBotChatItem> getChatItems() {
        return chatItems;
    }

    /**
     * Empties the chat list and every tag adapter built so far, then redraws; the list object
     * stays the same, so the caller's list is emptied too.
     */
    public void clearChatItems() {
        if (chatItems != null)
            chatItems.clear();

        if (onboardingAdapters != null) {
            for (OnBoardingInterestAdapter onBoardingInterestAdapter : onboardingAdapters) {
                onBoardingInterestAdapter.clear();
            }
            onboardingAdapters.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * New items go after the current ones, and the view scrolls to the last item. Math.max keeps
     * the target at 0 when both lists are empty, where size minus one would give -1.
     */
    public void appendChatItems(List<EdBotChatItem> chatItems) {
        this.chatItems.addAll(chatItems);
        notifyDataSetChanged();

        if (recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, Math.max(0, this.chatItems.size() - 1));
    }

    /**
     * Call this once the listener's load-more work finishes; until then the scroll listener will
     * not request more again.
     */
    public void finishLoading() {
        isLoading = false;
    }

    /**
     * Card URLs in a new item are resolved once, before the item is stored. Example: with 3 items,
     * the new one lands at index 3, notifyItemInserted(3) animates just that row, and the view
     * scrolls to it.
     */
    public void addChatItem(EdBotChatItem chatItem) {
        if (chatItem != null && chatItem.searchCards != null && chatItem.searchCards.size() > 0) {
            chatItem.searchCards = PresentationUtility.resolveCardListUrls(context, chatItem.searchCards, user);
        }
        chatItems.add(chatItems.size(), chatItem);
        notifyItemInserted(chatItems.size() - 1);

        if (recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, this.chatItems.size() - 1);
    }

    public void setListener(EdBotAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the first card with a matching id, ignoring case, in each chat item with
     * removedCard, and tells the listener about every changed item. index counts positions by hand
     * because the loop is a for-each; set keeps the list size and the loop breaks right after, so
     * the iteration is not disturbed.
     */
    public void updateCard(Card removedCard) {
        if (chatItems != null) {
            int index;
            for (EdBotChatItem chatItem : chatItems) {
                if (chatItem.searchCards != null && chatItem.searchCards.size() > 0) {
                    index = -1;
                    for (Card card : chatItem.searchCards) {
                        index++;
                        if (card.id.equalsIgnoreCase(removedCard.id)) {
                            chatItem.searchCards.set(index, removedCard);
                            // Only the strip bound last receives the change, at the same index,
                            // with the card's URLs resolved for the user.
                            if (miniCardAdapter != null && miniCardItem == chatItem)
                                miniCardAdapter.updateCardAt(PresentationUtility.resolveCardUrls(context, removedCard, user), index);

                            listener.onChatItemUpdated(chatItem);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Holder for a card strip row; ButterKnife fills mCardListRecyclerView from the row view in
     * the constructor.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_list_recycler_view)
        public RecyclerView mCardListRecyclerView;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a text bubble row; ButterKnife binds its views, the coach and user text colors
     * and a string resource in the constructor.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_message)
        public AppCompatTextView mChatMessage;

        @BindView(R.id.tag_list_layout)
        public CloudTagLayout mTagListLayout;

        @BindView(R.id.profile_icon)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.chat_item_rv)
        public RelativeLayout mChatItemRV;

        @BindColor(R.color.black)
        public int mCoachChatColor;

        @BindColor(R.color.white)
        public int mUserChatColor;

        @BindString(R.string.edbot_string_other)
        public String mStringOther;

        public ChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks the host supplies through setListener; the adapter calls them for card, share,
     * like, tag, refresh and load-more events from its rows and strips.
     */
    public interface EdBotAdapterListener {
        void onQuerySubmitted(String query);

        void onCardSelected(Card card);

        void onCardRemoved(Card card);

        void onCardOpened(Card card);

        void onCardDetailRequested(Card card);

        void onMessageAction(int cardPosition, String selectedInterest);

        void onLoadMore();

        void onTextAction(String message);

        void onRefreshRequested();

        void onShareRequested(Context context, String selectedCardId, ArrayList<String> selectedTagIds);

        Single fetchCardCountSingle(Card card, String selectedCardId);

        void onCardAction(Card card, String clickSource);

        void updateCardLikeStatus(Card card, boolean likeAction, ApiRequestCallback apiRequestCallback);

        void onChatItemUpdated(EdBotChatItem edBotChatItem);

        Single fetchCardSingle(Card card, String selectedCardId);

        SessionManagerService getSessionManagerService();

        User getCurrentUser();

        void onInterestSelected(String topicId, String topicName);
    }

}
