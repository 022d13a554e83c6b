/*
 * Runs a chat-style screen in which bot prompts and user replies are built as EdBotChatItem
 * objects, sent through EdBotPresenter, and shown by EdBotAdapter in a RecyclerView. Input comes
 * from the text box (postCardComment) or from adapter callbacks such as onInterestSelected, and
 * items handed back through addChatItem are routed by sender: user messages go to
 * handleUserChoice, bot card results go to the found-message flow. Three flags, addingTopic,
 * removingTopic and selectingTopics, carry the conversation state between turns and decide what
 * handleUserChoice, showSuggestions and postCardComment do next. Paging uses offset and pageSize,
 * which showChatItems advances and refreshChat resets. The host activity supplies the user,
 * organization and session manager through EdBotFragmentListener.
 */
package com.galvatro.feature.edBot.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.edBot.di.components.EdBotComponent;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.edBot.view.EdBotView;
import com.galvatro.feature.edBot.view.adapter.EdBotAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class EdBotFragment extends LoadDataFragment implements EdBotView, AssignmentView {

    /**
     * Type value that marks the trailing in-progress row. hideLoading removes the adapter's last
     * item only when its type equals this string.
     */
    public static final String PROGRESS_TYPE = "progress";

    /**
     * Filled by injection in initializeDependencies, which runs from onActivityCreated. It is null
     * before then, which is why most callers check it first.
     */
    @Inject
    public EdBotPresenter mEdBotPresenter;

    @BindView(R.id.post_comment)
    public AppCompatAutoCompleteTextView mPostComment;

    @BindView(R.id.post_comment_button)
    public AppCompatImageView mPostCommentButton;

    @BindView(R.id.edbot_chat_list)
    public CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.edbot_a_comment)
    public String mEdBotWriteMessage;

    @BindString(R.string.edbot_no_message)
    public String mEdBotNoMessage;

    @BindString(R.string.edbot_alex_title)
    public String mEdbotAlexTitle;

    @BindString(R.string.edbot_learning_msg)
    public String mEdbotLearningMsg;

    @BindString(R.string.edbot_message_found)
    public String mEdBotFoundSBMessage;

    @BindString(R.string.edbot_interest_question)
    public String mEdBotInterestQuestionMessage;

    @BindString(R.string.edbot_select_topic_message)
    public String mEdBotSelectTopicMessage;

    @BindString(R.string.edbot_select_topic_remove)
    public String mEdBotRemoveTopicMessage;

    @BindString(R.string.edbot_add_topic)
    public String mEdBotAddTopicMessage;

    @BindString(R.string.edbot_no_topic_remove)
    public String mEdBotNoTopicToRemoveMessage;

    @BindString(R.string.edbot_intro_message)
    public String mEdBotIntroMessage;

    @BindString(R.string.edbot_user_choice_message)
    public String mEdBotUserChoiceMessage;

    @BindString(R.string.edbot_understand_message)
    public String mEdBotUnderstandMessage;

    @BindString(R.string.yes)
    public String mEdBotYesOption;

    @BindString(R.string.no)
    public String mEdBotNoOption;

    @BindString(R.string.edbot_string_other)
    public String mEdBotStringOther;

    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;

    @Inject
    public AssignmentPresenter mAssignmentPresenter;

    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;

    @BindView(R.id.no_learning_message)
    public AppCompatTextView mNoLearningMessage;

    @BindView(R.id.bot_msg)
    public AppCompatTextView mBotMsgTextView;

    @BindView(R.id.bot_title)
    public AppCompatTextView mBotTitleTextView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.edbot_rv)
    public RecyclerView mRecyclerView;

    @Inject
    public EventBus mEventBus;

    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;

    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;

    /**
     * Set in onCreate to the hosting activity. It is used for resources, preferences, connectivity
     * checks and the keyboard.
     */
    private Context context;

    /**
     * Assigned in onCreate only when the activity implements EdBotFragmentListener. Otherwise it
     * stays null.
     */
    private EdBotFragmentListener listener;

    private EdBotAdapter adapter;

    /**
     * Copied from the listener in initializeDependencies, after injection. It is returned to the
     * adapter and to the presenter through getSessionManager.
     */
    public SessionManagerService sessionManager;

    private User user;

    private Organization organization;

    private Unbinder unbinder;

    /**
     * Computed once in onCreate from the user and organization, and passed as the first argument
     * of every smart search.
     */
    private String searchId;

    /**
     * Shared paging position for chat history, searches and interest requests. showChatItems adds
     * the size of each page of 10 or more items, and refreshChat resets it to 0.
     */
    private int offset = 0;

    /**
     * Page limit passed to chat history, search and interest requests.
     */
    private int pageSize = 10;

    /**
     * Action saved by requestCardAction before a delete request. setTitle later hands it to the
     * adapter together with the title it receives.
     */
    private String pendingSource;

    /**
     * Bridges adapter events to the presenter, the host listener, the session manager and the
     * analytics service, so the adapter never calls them directly.
     */
    private EdBotAdapter.EdBotAdapterListener adapterListener = new EdBotAdapter.EdBotAdapterListener() {
        @Override
        public void onCardSelected(Card card) {
            listener.onCardComment(card, "edbot_screen_type");
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManager;
        }

        @Override
        public Single fetchCardSingle(Card card, String cardAction) {
            return mEdBotPresenter.unlikeCard(card.id, cardAction);
        }

        // Skipped when the presenter or card is missing. The target type is sent as the fixed
        // string "Card".
        @Override
        public void updateCardLikeStatus(Card card, boolean isAdd, ApiRequestCallback callback) {
            if (mEdBotPresenter != null && card != null)
                mEdBotPresenter.executeLikeAndBookmark(card.id, "Card", isAdd, callback);
        }

        @Override
        public Single fetchCardCountSingle(Card card, String cardAction) {
            return mEdBotPresenter.likeCard(card.id, cardAction);
        }

        // A tapped interest chip is posted as a user message, with interestId stored as the item's
        // type. When that item comes back through addChatItem, handleUserChoice dispatches on this
        // type, so it decides which branch the reply takes.
        @Override
        public void onInterestSelected(String interest, String interestId) {
            postChatItem(interest, EdBotChatItem.CHAT_MESSAGE_FROM_USER, interestId, null, null);
        }

        @Override
        public void onCardAction(Card card, String source) {
            listener.onCardSelected(card, source);
        }

        @Override
        public void onCardRemoved(Card card) {
            listener.onCardDismiss(card);
        }

        @Override
        public void onCardOpened(Card card) {
            listener.onCardPromote(card);
        }

        // Records progress for the card in the session manager under the user's uid, or 0 when
        // there is no user. The outcome is only logged, and only once settings have loaded.
        @Override
        public void onCardDetailRequested(Card card) {
            sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean insertedFlag) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Card inserted in Db");
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to add card in Db: " + error.getMessage());
                }

            }, card, (user != null ? user.uid : 0));
        }

        // Re-sends an edited item with the update flag set to true, where new posts use false.
        // Nothing is sent unless the presenter, listener and user are all present.
        @Override
        public void onChatItemUpdated(EdBotChatItem chatItem) {

            if (mEdBotPresenter != null && listener != null && user != null)
                mEdBotPresenter.postChatMessage(chatItem, user.uid, true);
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onTextAction(String title) {
            showMessage(title);
        }

        @Override
        public void onRefreshRequested() {
            showNetworkSnackBar();
        }

        // The share event is logged only when the analytics service has been injected.
        @Override
        public void onShareRequested(Context context, String cardTypeJson, ArrayList<String> shareArray) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, cardTypeJson, shareArray);
            }
        }

        @Override
        public void onQuerySubmitted(String message) {
            listener.onChatAction(message);
        }

        @Override
        public void onMessageAction(int msgAction, String cardId) {

        }
    };

    /**
     * Set by refreshChat. The next non-empty page in showChatItems then clears the adapter before
     * appending, so refreshed history replaces the old rows instead of being added to them.
     */
    private boolean refreshing = false;

    /**
     * While true, an empty history response shows the intro message. It is cleared by the first
     * non-empty page and set again by reloadFirstPage.
     */
    private boolean firstLoad = true;

    /**
     * Set by showChatItems: true after a page of 10 or more items, false after a shorter one.
     */
    private boolean hasMore = true;

    /**
     * When true, a topic chosen by the user starts a search instead of opening the options menu.
     * showCards clears it once results arrive.
     */
    public boolean selectingTopics = false;

    /**
     * When true, the next text typed in postCardComment is added as a new interest instead of
     * being treated only as a message.
     */
    public boolean addingTopic = false;

    /**
     * When true, the next topic the user picks is deleted. It also keeps the "other" chip out of
     * showSuggestions.
     */
    public boolean removingTopic = false;

    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    public static EdBotFragment newInstance() {
        return new EdBotFragment();
    }

    /**
     * Turns each entry of the string array into a choice-type Topic and posts them as chips under
     * the user-choice message. For example, a three-entry array gives three chips.
     */
    private void showUserOptions() {
        String[] optionArray = context.getResources().getStringArray(R.array.edbot_user_option_array);
        List<String> options = new ArrayList<>(Arrays.asList(optionArray));

        List<Topic> choiceItems = new ArrayList<>();

        for (String option : options) {
            Topic topic = new Topic();
            topic.topicLabel = option;
            topic.type = EdBotChatItem.CARD_TYPE_CHOICE;
            choiceItems.add(topic);
        }
        postChatItem(mEdBotUserChoiceMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_CHOICE, choiceItems, null);
    }

    private void showInterestQuestion() {
        postChatItem(mEdBotInterestQuestionMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_MESSAGE, null, null);
    }

    /**
     * Sets the flags so that the next typed message is sent to loadCardsForTopic by
     * postCardComment. selectingTopics is also set, so an answer that lands in handleUserChoice's
     * default branch does not reopen the options menu.
     */
    private void showAddTopicPrompt() {
        addingTopic = true;
        removingTopic = false;
        selectingTopics = true;
        postChatItem(mEdBotAddTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, null, null);
    }

    /**
     * Uses the organization's smart-search setting to choose the search path. Smart search uses
     * searchId and the current offset, and otherwise the older card search runs. Any exception is
     * logged and the search is dropped.
     */
    private void proceedToSearch(String searchTerm) {

        try {
            if (mEdBotPresenter != null) {
                if (user != null && PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {

                    mEdBotPresenter.smartSearch(searchId, buildSearchParameter(searchTerm, offset));

                } else {
                    callSearchApi(searchTerm);
                }

            }

        } catch (Exception exception) {

            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception Caught in proceedToSearchV3ApiCall " + exception.getMessage());
        }
    }

    /**
     * Builds a smart-search request with the current pageSize, the given offset and the admin
     * status of the user. If any step throws, for example because organization is null, the error
     * is logged and the partly filled params are still returned.
     */
    private SmartSearchParameter buildSearchParameter(String searchTerm, int offset) {

        SmartSearchParameter params = new SmartSearchParameter();
        try {

            params.candidates = PresentationUtility.getOrgSecuredValue(context, organization.id);
            params.limit = pageSize;
            params.offset = offset;
            params.aggsEnabled = true;
            params.searchTerm = searchTerm;
            params.isAdmin = UserPermissionUtil.isAdmin(user);
            params.loadHidden = false;
            params.type = "search";

            // Fixed list of content types requested by smart search. It does not depend on the
            // user or the organization.
            params.contentType = new ArrayList<>();
            params.contentType.add("video");
            params.contentType.add("article");
            params.contentType.add("insight");
            params.contentType.add("quiz");
            params.contentType.add("text");
            params.contentType.add("document");
            params.contentType.add("book");
            params.contentType.add("project");
            params.contentType.add("audio");
            params.contentType.add("media");
            params.contentType.add("vilt");
            params.contentType.add("quiz");

        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSearchParameter ==>> " + ex.getMessage());
        }

        return params;
    }

    /**
     * The term is URL-encoded as UTF-8 before sending, so "data science" goes out as
     * "data+science". Results are limited to four types, and the remaining string arguments are
     * passed to the presenter as they are.
     */
    private void callSearchApi(String searchTerm) {

        try {
            String convertedSearchTerm = URLEncoder.encode(searchTerm, "UTF-8");
            ArrayList<String> typeList = new ArrayList<>();

            typeList.add("insight");
            typeList.add("article");
            typeList.add("video");
            typeList.add("media");

            if (mEdBotPresenter != null && user != null) {
                mEdBotPresenter.searchCards(convertedSearchTerm, pageSize, offset, user.id, user.uid,
                        typeList,
                        "or",
                        "other",
                        "other");
            }

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception Caught in callSearchAPI " + e.getMessage());
        }
    }

    /**
     * Requests the user's interests with a fixed limit of 10 and offset 0, not pageSize and
     * offset. The refreshing flag is passed along.
     */
    private void loadUserTopics() {

        if (user == null)
            return;

        mEdBotPresenter.loadUserInterestList(user.uid, 10, 0, refreshing);
    }

    /**
     * Adds the typed label as an interest, sending the current pageSize and offset. Nothing
     * happens without a presenter or user.
     */
    private void loadCardsForTopic(String topicLabel) {

        if (mEdBotPresenter == null || user == null)
            return;

        mEdBotPresenter.addInterest(user.uid, topicLabel, pageSize, offset);

    }

    private void removeTopic(String topicLabel) {

        if (user == null)
            return;

        mEdBotPresenter.deleteInterest(user.uid, topicLabel, pageSize, offset);
    }

    /**
     * Order matters here. Injection has to run first so the presenters exist, and both presenters
     * are attached before loadChatItems so the first response has a view to reach.
     */
    private void initializeDependencies() {
        getComponent(EdBotComponent.class).inject(this);
        sessionManager = listener.getSessionManager();
        mEdBotPresenter.attachView(this);
        mAssignmentPresenter.attachView(this);
        loadChatItems(offset, refreshing);
    }

    /**
     * shouldClear is passed straight to the presenter. refreshChat sends true, and the initial
     * load sends the refreshing flag, which is false at that point.
     */
    private void loadChatItems(int offset, boolean shouldClear) {

        if (mEdBotPresenter != null && user != null)
            mEdBotPresenter.requestChatItems(user.id, user.uid, pageSize, offset, shouldClear);
    }

    /**
     * Decides the bot's next step from the text and type of a user message, together with the
     * current flags. Branch order matters. For example, tapping the "Yes" chip from the intro
     * arrives with type CARD_TYPE_CHOICE and matches the third branch, which shows the add-topic
     * prompt. Tapping "No" shows the interest question instead.
     */
    private void handleUserChoice(String command, String type) {

        // A found-message item resets all three flags and offers the main options again.
        if (type != null && type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_FOUND_MESSAGE)) {
            addingTopic = false;
            removingTopic = false;
            selectingTopics = false;
            showUserOptions();

        } else if (type != null && command != null && type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_USER_TOPIC)) {
            // Picking the "other" chip switches to adding a new topic, whatever mode was active.
            if (command.equalsIgnoreCase(mEdBotStringOther)) {
                addingTopic = true;
                removingTopic = false;
                selectingTopics = true;
                showAddTopicPrompt();
            } else if (selectingTopics) {
                proceedToSearch(command);
            } else if (removingTopic) {
                removingTopic = false;
                removeTopic(command);
            } else {
                showUserOptions();
            }
        } else if (command.equalsIgnoreCase(mEdBotYesOption) && type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CHOICE)) {
            addingTopic = true;
            removingTopic = false;
            selectingTopics = true;
            showAddTopicPrompt();
        } else if (command.equalsIgnoreCase(mEdBotNoOption) && type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CHOICE)) {
            addingTopic = true;
            removingTopic = false;
            selectingTopics = true;
            showInterestQuestion();
        } else {
            // These cases compare against fixed English labels and are case-sensitive, unlike the
            // equalsIgnoreCase checks above. A menu label that differs in any character falls
            // through to default.
            switch (command) {
                case "Add a Topic":
                    addingTopic = true;
                    removingTopic = false;
                    selectingTopics = false;
                    showAddTopicPrompt();
                    break;
                case "Remove a Topic":
                    addingTopic = false;
                    removingTopic = true;
                    selectingTopics = false;
                    loadUserTopics();
                    break;
                case "Start Learning":
                    addingTopic = false;
                    removingTopic = false;
                    selectingTopics = true;
                    loadUserTopics();
                    break;
                // Free text typed outside selection mode brings back the options menu. During
                // selection it is ignored here.
                default:
                    if (!selectingTopics)
                        showUserOptions();
                    break;
            }
        }
    }

    /**
     * Only builds the item and hands it to the presenter with the update flag false. Nothing is
     * added to the adapter here, and the item is dropped when the presenter or user is missing.
     */
    private void postChatItem(String message, String messageFrom, String type, List<Topic> topics, List<Card> cards) {

        EdBotChatItem chatItem = new EdBotChatItem();
        chatItem.message = message;
        chatItem.messageFrom = messageFrom;
        chatItem.type = type;
        chatItem.userTopic = topics;
        chatItem.searchCards = cards;

        if (mEdBotPresenter != null && user != null) {
            mEdBotPresenter.postChatMessage(chatItem, user.uid, false);
        }
    }

    /**
     * The user's name is formatted into the intro text, and the result is stored back into the
     * field. Yes and No chips of type CARD_TYPE_CHOICE are attached, so the answer reaches the
     * choice branches of handleUserChoice.
     */
    private void showIntroMessage() {

        if (user != null)
            mEdBotIntroMessage = String.format(mEdBotIntroMessage, user.name);

        List<Topic> topics = new ArrayList<>();
        Topic topic1 = new Topic();
        topic1.topicLabel = mEdBotYesOption;
        topic1.type = EdBotChatItem.CARD_TYPE_CHOICE;
        topics.add(topic1);

        Topic topic2 = new Topic();
        topic2.topicLabel = mEdBotNoOption;
        topic2.type = EdBotChatItem.CARD_TYPE_CHOICE;
        topics.add(topic2);

        postChatItem(mEdBotIntroMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_MESSAGE, topics, null);
    }

    /**
     * Size of the last non-empty card list from showCards. It fills the count in the found
     * message.
     */
    private int searchResultCount = 0;

    private void showFoundMessage() {

        // The count is formatted into the template. For example, 7 returned cards put 7 into the
        // message.
        String finalMessage = String.format(mEdBotFoundSBMessage, searchResultCount);

        postChatItem(finalMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_FOUND_MESSAGE, null, null);
    }


    public EdBotFragment() {
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    /**
     * Worked cases. On the first load an empty or null list shows the intro. A page of 10 items
     * moves offset from 0 to 10 and sets hasMore. A page of 4 sets hasMore to false and leaves
     * offset unchanged. After the first load, an empty list changes nothing. Exceptions are logged
     * only.
     */
    @Override
    public void showChatItems(List<EdBotChatItem> chatItemList) {

        try {

            if ((chatItemList == null || chatItemList.size() == 0) && firstLoad) {
                // show intro message
                showIntroMessage();
                hideRefreshIndicator();
                // The adapter is emptied after the intro is posted, so rows left from earlier are
                // not shown with it.
                adapter.clearChatItems();
            } else {

                if (chatItemList != null && chatItemList.size() != 0) {

                    firstLoad = false;
                    mNoLearningMessage.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    adapter.finishLoading(); // stop the progress indicator

                    if (chatItemList.size() >= 10) {

                        hasMore = true;

                        offset += (chatItemList.size()); // adjust search offset only if there are more items

                    } else {
                        hasMore = false;
                    }

                    // Clearing happens here, just before the append, so the old rows stay on
                    // screen until the refreshed page is ready.
                    if (refreshing) {
                        refreshing = false;
                        adapter.clearChatItems();
                    }

                    adapter.appendChatItems(chatItemList);
                    hideRefreshIndicator();
                }
            }

        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception occured when render ChatItemList of EdbotFragment: " + exception.getMessage());
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return sessionManager;
    }

    /**
     * The progress row is removed only once offset has reached 10, meaning at least one full page
     * has loaded. The last item is removed from the adapter's own list, and the notified position
     * is the new size, which equals the old last index.
     */
    @Override
    public void hideLoading() {

        super.hideLoading();
        hideRefreshIndicator();

        if (offset >= 10) {

            List<EdBotChatItem> chatItemList = adapter.getChatItems();

            if (chatItemList != null && chatItemList.size() > 0) { // remove the 'in progress' item

                String type = chatItemList.get(chatItemList.size() - 1).type;

                if (type != null && type.equals(PROGRESS_TYPE)) {

                    chatItemList.remove(chatItemList.size() - 1);
                    adapter.notifyItemRemoved(chatItemList.size());
                }

                adapter.finishLoading();
            }
        }
    }

    /**
     * An empty list is ignored, so no found message is posted and selectingTopics stays set. A
     * non-empty list is posted as one card item, and selection mode ends.
     */
    @Override
    public void showCards(List<Card> cardList) {

        if (cardList.size() > 0) {
            searchResultCount = cardList.size();
            postChatItem(null, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_CARD, null, cardList);
            selectingTopics = false;
        }
    }

    private void hideRefreshIndicator() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    /**
     * Sets the card's official flag, broadcasts the change as a PROMOTE or UN_PROMOTE event, and
     * shows the matching confirmation text.
     */
    @Override
    public void updateCardStatus(Card card, boolean promote) {

        card.isOfficial = promote;

        postCardUpdate(card, promote ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);

        showMessage(promote ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    /**
     * Null cards are ignored. The event goes to the default EventBus instance.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState state) {

        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.updateState = state;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showChatItemCard(EdBotChatItem chatItem, Card card) {

        adapter.updateCardInChatItem(card, chatItem);
    }

    /**
     * No snackbar is shown. With smart search enabled for the user's organization, the message is
     * used as a search term. Otherwise the presenter searches all content types.
     */
    @Override
    public void showSnackbar(String message) {

        if (user != null && PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {
            proceedToSearch(message);
        } else {
            mEdBotPresenter.searchAllContentTypes();
        }
    }

    /**
     * Checks connectivity first and then the trimmed text. The message is posted before the field
     * is cleared. When addingTopic is set, it is cleared before the same text is sent as a new
     * interest, so only one message becomes a topic.
     */
    @OnClick(R.id.post_comment_button)
    public void postCardComment() {

        // check for internet
        if (!SystemUtil.hasInternetConnection(context)) {

            showNetworkSnackBar();
            return;
        }

        if (mPostComment.getText() == null ||
                mPostComment.getText().toString().trim().isEmpty()) {

            if (mPostComment.getText().toString().trim().isEmpty()) {
                showMessage(mPostEmptyMessage);
            }
            return;
        }

        SystemUtil.hideKeyboardFromAutoComplete(context, mPostComment);

        String msg = (mPostComment.getText().toString().trim());

        postChatItem(msg, EdBotChatItem.CHAT_MESSAGE_FROM_USER, EdBotChatItem.CARD_TYPE_MESSAGE, null, null);

        mPostComment.setText("");
        mPostComment.clearFocus();

        if (addingTopic) {
            addingTopic = false;
            loadCardsForTopic(msg);
        }
    }


    @OnClick(R.id.delete_user_chat_message_button)
    public void deleteUserChatMessageButtonClick() {
    }

    /**
     * Passes organization id 0 when there is no user.
     */
    public void showNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Offline failures: the presenter asks for a retry, shown as the no-internet snackbar.
     */
    @Override
    public void showRetry() {
        showNetworkSnackBar();
    }

    /**
     * The presenter calls this when a load ends (its hideLoading), so it ends the loading state.
     */
    @Override
    public void showEmptyState() {
        hideLoading();
    }

    /**
     * Resets paging and sets refreshing, so that the next non-empty page in showChatItems replaces
     * the adapter contents instead of being appended.
     */
    public void refreshChat() {
        offset = 0;
        refreshing = true;
        hasMore = true;
        loadChatItems(offset, true);
    }

    /**
     * Has to run after ButterKnife binding, since it uses mRecyclerView and mCoordinatorLayout.
     * stackFromEnd keeps the list anchored to the bottom, as in a chat. The adapter starts with an
     * empty list.
     */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new EdBotAdapter(getActivity(), mRecyclerView, mCoordinatorLayout, new ArrayList<>(), user, organization);
        adapter.setListener(adapterListener);
        mRecyclerView.setAdapter(adapter);
    }

    public void onCardSelected(Card card) {
        if (mEdBotPresenter != null) {
            mEdBotPresenter.promoteCard(card);
        }
    }

    /**
     * The card is passed to markIncomplete with the flag true and no callbacks.
     */
    public void markCardAsComplete(Card card) {
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.markIncomplete(card, true, null, null);
        }
    }

    public void performCardAction(Card card) {
        if (mEdBotPresenter != null) {
            mEdBotPresenter.unpromoteCard(card);
        }
    }

    /**
     * Adds the item to the adapter. When smart search is on, its cards are rendered through the
     * presenter. A null item only shows the options menu. User messages are routed to
     * handleUserChoice. For bot messages, a text equal to the found-message template shows the
     * options, and a card-type item posts the found message.
     */
    @Override
    public void addChatItem(EdBotChatItem chatItem) {

        if (chatItem != null) {

            adapter.addChatItem(chatItem);

            if (user != null && PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {

                List<Card> searchCards = chatItem.searchCards;

                if (searchCards != null && searchCards.size() > 0) {

                    mEdBotPresenter.renderSearchCards(chatItem, (user != null ? user.uid : 0));
                }
            }

            if (chatItem.messageFrom.equalsIgnoreCase(EdBotChatItem.CHAT_MESSAGE_FROM_USER)) {
                handleUserChoice(chatItem.message, chatItem.type);
            } else {

                if (chatItem.message != null && chatItem.message.equalsIgnoreCase(mEdBotFoundSBMessage)) {
                    showUserOptions();
                } else if (chatItem.type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CARD)) {
                    showFoundMessage();
                }
            }
        } else {
            showUserOptions();
        }
    }

    /**
     * Dependencies are set up here, after onCreateView has built the adapter, so responses to the
     * first chat load can render.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeDependencies();
    }

    /**
     * The host activity has to implement EdBotFragmentListener. The user and organization read
     * from it here are used by nearly every request, and searchId is derived from them once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        context = activity;
        if (activity instanceof EdBotFragmentListener) {
            listener = (EdBotFragmentListener) activity;
        }
        user = listener.getCurrentUser();
        organization = listener.getOrganization();
        searchId = PresentationUtility.getEclUrl(context, user, organization);
    }

    /**
     * Inflates and binds the layout, sets up the list, and tints the refresh spinner with the
     * organization's primary colour. Pulling to refresh while offline shows the network snackbar
     * and stops the spinner instead of reloading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edbot_fragment_chat_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();

        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));

        mSwipeNotificationList.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!SystemUtil.hasInternetConnection(context)) {
                            showNetworkSnackBar();
                            hideRefreshIndicator();
                        } else {
                            refreshChat();
                        }
                    }
                }
        );

        mPostComment.setHint(mEdBotWriteMessage);
        mNoLearningMessage.setText(mEdBotNoMessage);
        mBotTitleTextView.setText(mEdbotAlexTitle);
        mBotMsgTextView.setText(mEdbotLearningMsg);
        // Enables the send button only when the trimmed text is non-empty, and tints it with the
        // organization colour. afterTextChanged runs last, so for empty text the button ends up
        // gray-tinted and disabled.
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                            user != null ? user.organizationId : 0)), PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {

                    mPostCommentButton.setImageResource(R.drawable.action_post_empty);
                    mPostCommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPostComment.getText() != null && !mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                            user != null ? user.organizationId : 0)), PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setColorFilter(Color.GRAY);
                    mPostCommentButton.setEnabled(false);
                }
            }

        });

        return view;
    }

    /**
     * Unregisters from the bus registered in onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mEventBus) {
            mEventBus.unregister(this);
        }
    }

    /**
     * The presenters are stopped before the views are unbound, since their callbacks touch bound
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mEdBotPresenter != null) {
            mEdBotPresenter.unsubscribeAll();
        }

        if (null != mAssignmentPresenter) {
            mAssignmentPresenter.stop();

        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so the adapter can be
     * updated here directly. Events without a card, or arriving before the adapter exists, are
     * ignored.
     */
    public void onEventMainThread(UpdateCardEvent cardSubscribeEvent) {
        if (cardSubscribeEvent != null && cardSubscribeEvent.card != null && adapter != null) {
            adapter.updateCard(cardSubscribeEvent.card);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mEdBotPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        mEdBotPresenter.onStop();

    }

    /**
     * The isRegistered check matters because EventBus rejects registering the same subscriber
     * twice, and onStart runs again each time the fragment becomes visible. The second argument is
     * the subscriber priority.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mEventBus != null) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10);
            }
        }
    }

    /**
     * Builds one topic chip per interest and appends an "other" chip unless removing. For example,
     * with interests Java and Design in selection mode, three chips are posted with "other" last.
     * In removal mode an empty list posts the no-topic message.
     */
    @Override
    public void showSuggestions(List<String> interestList) {

        List<Topic> choiceItems = new ArrayList<>();
        if (interestList != null && interestList.size() > 0) {

            for (String suggestion : interestList) {
                Topic topic = new Topic();
                topic.topicLabel = suggestion;
                topic.type = EdBotChatItem.CARD_TYPE_USER_TOPIC;
                choiceItems.add(topic);
            }
        }

        if (!removingTopic) {
            Topic topic = new Topic();
            topic.topicLabel = mEdBotStringOther;
            topic.type = EdBotChatItem.CARD_TYPE_USER_TOPIC;
            choiceItems.add(topic);
        }

        if (selectingTopics) {
            if (choiceItems.size() > 0) {
                postChatItem(mEdBotSelectTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, choiceItems, null);
            } else {
                showAddTopicPrompt();
            }

        } else {
            if (choiceItems.size() > 0) {
                postChatItem(mEdBotRemoveTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, choiceItems, null);
            } else {

                postChatItem(mEdBotNoTopicToRemoveMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, null, null);
            }

        }
    }

    /**
     * Sets firstLoad again so that an empty history shows the intro once more, then asks the
     * presenter to delete the stored chat messages for the user.
     */
    public void reloadFirstPage() {
        firstLoad = true;
        if (mEdBotPresenter != null && user != null) {
            mEdBotPresenter.deleteChatMessage(user.id, user.uid);
        }
    }

    /**
     * Contract the host activity has to implement. It supplies the session, the user and the
     * organization, and receives card and chat actions raised by the adapter.
     */
    public interface EdBotFragmentListener {

        SessionManagerService getSessionManager();

        User getCurrentUser();

        Organization getOrganization();

        void onCardSelected(Card card, String source);

        void onCardDismiss(Card card);

        void onCardPromote(Card card);

        void onCardComment(Card card, String previousScreenType);

        void sendChatMessage(String message, String messageFrom, boolean promptUser, String node);

        void onChatAction(String message);
    }

    /**
     * Hands the title to the adapter together with the action saved by the last requestCardAction.
     */
    @Override
    public void setTitle(String title) {
        adapter.updateCardStatus(title, pendingSource);
    }

    public Single observeCardAction(Card card, boolean isAdd) {

        return mEdBotPresenter.toggleBookmark(card.id, "Card", isAdd);
    }

    /**
     * The action is stored before the delete request, so that setTitle can pair the later title
     * with it. Nothing happens without a presenter, card or user.
     */
    public void requestCardAction(Card card, String action) {

        if (mEdBotPresenter != null && card != null && user != null) {
            pendingSource = action;
            mEdBotPresenter.deleteCard(card.id, user.uid);
        }
    }

    /**
     * The user's uid is sent, or 0 when there is no user.
     */
    public void requestAssignment(final Card card) {

        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.dismissAssignment(card, (user != null ? user.uid : 0), context);
        }
    }

    /**
     * Shows the success text and posts a DISMISS_ASSIGNMENT event for the card on the default
     * EventBus.
     */
    @Override
    public void showCardDismissed(Card card) {
        showMessage(mDismissAssignmentSuccessMessage);
        final UpdateCardEvent location = new UpdateCardEvent();
        location.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
        location.card = card;
        EventBus.getDefault().post(location);
    }
}
