/*
 * Drives the chat-assistant screen by turning calls from an attached EdBotView into use-case
 * executions and sending each result back to the view through its own SingleSubscriber. Chat
 * paging, posting and deleting messages, keyword and smart search, interest topics, and card
 * actions all follow this request-then-callback path. These actions are like, bookmark, promote,
 * delete and detail fetch. attachView must run before any request, because the callbacks and
 * showError call the view directly. The fields chatId, userId, query, searchLimit and searchOffset
 * are shared state: chat, search and interest calls write them, and searchAllContentTypes and the
 * delete-message callback read them later.
 */
package com.galvatro.feature.edBot.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.edBot.view.EdBotView;
import com.galvatro.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Holds every use case it drives, the attached view, and the values remembered from the most
 * recent requests.
 */
@PerActivity
public class EdBotPresenter {

    /**
     * Set only by attachView and null until then; the subscribers that check it drop their result
     * while it is still null.
     */
    private EdBotView view;

    private GetUserEdBotChatUseCase chatListUseCase;
    private AddUserChatMessageUseCase addChatMessageUseCase;
    private GetUserInterestTopicList interestTopicListUseCase;
    private DeleteUserInterestUseCase deleteInterestUseCase;
    private AddUserInterestUseCase addInterestUseCase;
    private DeleteUserChatMessageUseCase deleteChatMessageUseCase;
    private final SearchUseCase searchUseCase;

    private UnLikeCard unLikeCardUseCase;

    private LikeCard likeCardUseCase;

    private BookmarkCard bookmarkCardUseCase;

    private UnBookmarkCard unBookmarkCardUseCase;

    private final PromoteCardUseCase promoteCardUseCase;

    private final UnPromoteCardUseCase unPromoteCardUseCase;

    private final DeleteCard deleteCardUseCase;

    /**
     * Holds the last topic passed to addInterest, or null after deleteInterest.
     * UserInterestSubscriber shows a snackbar only when it is non-null, and searchAllContentTypes
     * sends it as the search text.
     */
    private String query = null;

    /**
     * Written by loadChatItems, searchCards and deleteChatMessage, then read by
     * searchAllContentTypes and by the reload that follows a successful message delete.
     */
    private int chatId;
    private int userId;
    /**
     * Page size and start used by searchAllContentTypes, taken from the last addInterest or
     * deleteInterest call.
     */
    private int searchLimit;
    private int searchOffset;

    private InternalSearchUseCase internalSearchUseCase;

    private GetCard cardUseCase;

    /**
     * Copied from the view in attachView, so it stays null until a view is attached.
     */
    public SessionManagerService sessionManager;

    /**
     * Each named qualifier picks which binding of that type is injected, so a name here must match
     * a binding provided under the same name.
     */
    @Inject
    public EdBotPresenter(@Named("edBotChat") GetUserEdBotChatUseCase getUserChatUseCase,
                          @Named("addEdBotChat") AddUserChatMessageUseCase addChatMessageUseCase,
                          @Named("search") SearchUseCase searchUseCase,
                          @Named("getUserInterest") GetUserInterestTopicList interestTopicListUseCase,
                          @Named("deleteIntrestTopic") DeleteUserInterestUseCase deleteInterestUseCase,
                          @Named("addIntrestTopic") AddUserInterestUseCase addInterestUseCase,
                          @Named("deleteEdBotChat") DeleteUserChatMessageUseCase deleteChatMessageUseCase,
                          @Named("likeCard") LikeCard likeCardUseCase,
                          @Named("unLikeCard") UnLikeCard unLikeCardUseCase,
                          @Named("bookmarkCard") BookmarkCard bookmarkCardUseCase,
                          @Named("unBookmarkCard") UnBookmarkCard unBookmarkCardUseCase,
                          PromoteCardUseCase promoteCardUseCase,
                          UnPromoteCardUseCase unPromoteCardUseCase,
                          DeleteCard deleteCardUseCase,
                            InternalSearchUseCase internalSearchUseCase,  GetCard cardUseCase) {
        this.chatListUseCase = getUserChatUseCase;
        this.addChatMessageUseCase = addChatMessageUseCase;
        this.interestTopicListUseCase = interestTopicListUseCase;
        this.deleteInterestUseCase = deleteInterestUseCase;
        this.addInterestUseCase = addInterestUseCase;
        this.deleteChatMessageUseCase = deleteChatMessageUseCase;
        this.unLikeCardUseCase = unLikeCardUseCase;
        this.likeCardUseCase = likeCardUseCase;
        this.bookmarkCardUseCase = bookmarkCardUseCase;
        this.unBookmarkCardUseCase = unBookmarkCardUseCase;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.deleteCardUseCase = deleteCardUseCase;
        this.internalSearchUseCase = internalSearchUseCase;
        this.cardUseCase = cardUseCase;
        this.searchUseCase = searchUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    private void showChatItems(List<EdBotChatItem> collection) {
        view.showChatItems(collection);
    }

    /**
     * Failures that EdDomainUtility judges to be offline get a retry prompt. Any other failure
     * becomes a readable message built from the view's context, so a view must be attached.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException()))
            view.showRetry();
        else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(),
                    errorBundle.getException());
            view.showMessage(errorMessage);
        }
    }

    private void showLoading() {
        view.showLoading();
    }

    /**
     * Must be called before any request, since every callback path reaches the view; it also
     * captures the session manager that the view supplies.
     */
    public void attachView(@NonNull EdBotView view) {
        this.view = view;
        sessionManager = view.getSessionManager();
    }

    /**
     * Entry point for chat history paging: limit and offset pick the page, and silent suppresses
     * the first-page loading indicator.
     */
    public void requestChatItems(int userId, int chatId, int limit, int offset, boolean silent) {
        loadChatPage(userId, chatId, limit, offset, silent);
    }

    /**
     * Sends one message to the given chat; with silent true the saved item is not added to the
     * view, though loading is still hidden afterwards.
     */
    public void postChatMessage(EdBotChatItem chatItem, int chatId, boolean silent) {
        addChatMessageUseCase.execute(new PostMessageSubscriber(silent), chatItem, chatId);
    }

    /**
     * Shows loading only for a visible first page. For example, offset 0 with silent false shows
     * it, while offset 20, or offset 0 with silent true, goes straight to the fetch.
     */
    private void loadChatPage(int userId, int chatId, int limit, int offset, boolean silent) {
        if (offset == 0 && !silent)
            showLoading();
        loadChatItems(userId, chatId, limit, offset, silent);
    }


    /**
     * Remembers the chat and user so later searches and the post-delete reload reuse them.
     */
    private void loadChatItems(int userId, int chatId, int limit, int offset, boolean silent) {
        this.chatId = chatId;
        this.userId = userId;
        chatListUseCase.execute(new GetChatItemListSubscriber(), chatId, limit, offset);
    }

    /**
     * Receives one page of chat items and passes the whole list to the view as it arrives.
     */
    public final class GetChatItemListSubscriber extends SingleSubscriber<List<EdBotChatItem>> {

        private GetChatItemListSubscriber() {
        }

        @Override
        public void onSuccess(List<EdBotChatItem> collection) {
            showChatItems(collection);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            // Debug and error logging throughout this class runs only once
            // EdDataConstant.hasLoadedSettings is true.
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("called GetChatItemListSubscriber onError()= >");
            showError(new DefaultErrorBundle((Exception) e));
            hideEmptyState();
        }
    }

    /**
     * Runs searchCards over four fixed content types with an "and" query type. It reuses the
     * query, page size and offset stored by the last interest call, and the chat and user ids
     * stored by the last chat or search call.
     */
    public void searchAllContentTypes() {
        ArrayList<String> contents = new ArrayList<>();
        contents.add("insight");
        contents.add("article");
        contents.add("video");
        contents.add("media");

        searchCards(query, searchLimit, searchOffset, userId, chatId, contents, "and", "other", "other");
    }

    /**
     * Runs the smart-search use case; SearchV3Subscriber handles its result with the same
     * show-or-empty rule as keyword search.
     */
    public void smartSearch(String query, SmartSearchParameter smartSearchParameter) {
        internalSearchUseCase.execute(new SearchV3Subscriber(), query, smartSearchParameter);
    }


    public final class SearchV3Subscriber extends SingleSubscriber<SmartSearchItem> {

        private SearchV3Subscriber() {

        }

        /**
         * Cards are shown only when the result, the view and a non-empty card list are all
         * present; otherwise a null chat item is added to the view.
         */
        @Override
        public void onSuccess(SmartSearchItem searchProcessedResult) {
            hideLoading();

            if (searchProcessedResult != null && view != null && searchProcessedResult.cards != null && searchProcessedResult.cards.size() > 0) {
                view.showCards(searchProcessedResult.cards);
            } else
                view.addChatItem(null);
        }

        /**
         * A failed smart search ends the same way as an empty one, by adding a null chat item.
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            view.addChatItem(null);
        }
    }

    /**
     * Copies limit, offset, query, content types and query type into a SearchQueryModel; the two
     * filter strings go to the use case separately. The ids are stored for later searches.
     */
    public void searchCards(String query, int limit, int offset, int userId, int chatId, ArrayList<String> contentTypes, String queryType, String sourceFilter, String filterSourceType) {
        this.chatId = chatId;
        this.userId = userId;
        SearchQueryModel searchQueryModel = new SearchQueryModel();
        searchQueryModel.limit = limit;
        searchQueryModel.offset = offset;
        searchQueryModel.query = query;
        searchQueryModel.contentType = contentTypes;
        searchQueryModel.queryType = queryType;
        searchUseCase.executeSearch(new SearchSubscriber(), searchQueryModel, userId, chatId, sourceFilter, filterSourceType);
    }


    public final class SearchSubscriber extends SingleSubscriber<Search> {

        private SearchSubscriber() {

        }

        /**
         * For example, a result holding three cards shows those three, while zero cards or a null
         * card list adds a null chat item instead.
         */
        @Override
        public void onSuccess(Search searchProcessedResult) {
            hideLoading();

            if (searchProcessedResult != null && view != null && searchProcessedResult.cards != null && searchProcessedResult.cards.size() > 0) {
                view.showCards(searchProcessedResult.cards);
            } else
                view.addChatItem(null);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            view.addChatItem(null);
        }
    }

    /**
     * The silent flag is fixed per request, so each posted message decides on its own whether its
     * saved copy is shown.
     */
    public final class PostMessageSubscriber extends SingleSubscriber<EdBotChatItem> {

        public boolean silent;

        public PostMessageSubscriber(boolean silent) {
            this.silent = silent;
        }

        @Override
        public void onSuccess(EdBotChatItem edBotChatItem) {
            // A null returned item is never added, whatever silent says.
            if (edBotChatItem != null && view != null) {
                if (!silent)
                    view.addChatItem(edBotChatItem);
            }
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    private void hideEmptyState() {
        view.hideLoading();
    }

    private void hideLoading() {
        view.showEmptyState();
    }

    /**
     * Stores the topic as the query so the callback can name it in a snackbar, and stores the page
     * values for searchAllContentTypes, before the topic is added.
     */
    public void addInterest(int userId, String userInterest, int searchLimit, int searchOffset) {
        this.query = userInterest;
        this.searchLimit = searchLimit;
        this.searchOffset = searchOffset;
        addInterestUseCase.execute(new UserInterestSubscriber(), userInterest, userId);
    }


    /**
     * Shared by addInterest and deleteInterest, which it tells apart only through the stored
     * query; deleteInterest sets that query to null.
     */
    public final class UserInterestSubscriber extends SingleSubscriber<Boolean> {

        private UserInterestSubscriber() {
        }

        /**
         * For example, adding "java" with a true result shows a snackbar for "java". A false
         * result, or any deleteInterest result because the query is then null, adds a null chat
         * item instead.
         */
        @Override
        public void onSuccess(Boolean deleted) {
            hideLoading();
            if (deleted && query != null) {
                view.showSnackbar(query);
            } else
                view.addChatItem(null);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Delete UserInterest Subscriber onError ==>> " + e.getMessage());
            hideLoading();
        }
    }

    /**
     * Stores the ids first, because the callback uses them to reload the chat once the delete
     * succeeds.
     */
    public void deleteChatMessage(int userId, int chatId) {
        this.chatId = chatId;
        this.userId = userId;
        deleteChatMessageUseCase.execute(new DeleteUserChatMessageSubscriber(), chatId);
    }

    /**
     * Clears the stored query, which makes the shared callback skip the snackbar.
     */
    public void deleteInterest(int userId, String userInterest, int searchLimit, int searchOffset) {
        this.query = null;
        this.searchLimit = searchLimit;
        this.searchOffset = searchOffset;
        deleteInterestUseCase.execute(new UserInterestSubscriber(), userInterest, userId);
    }

    public final class DeleteUserChatMessageSubscriber extends SingleSubscriber<Boolean> {

        private DeleteUserChatMessageSubscriber() {
        }

        /**
         * After a confirmed delete with a positive chat id, reloads the first ten items silently,
         * so no loading indicator appears. A chat id of 0 or below skips the reload.
         */
        @Override
        public void onSuccess(Boolean deleted) {
            hideLoading();
            if (deleted && chatId > 0) {
                requestChatItems(userId, chatId, 10, 0, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Delete UserChat Message Subscriber onError ==>> " + e.getMessage());
            hideLoading();
        }
    }

    /**
     * Asks each held use case to unsubscribe; the null checks let this run even if a use case is
     * absent.
     */
    public void unsubscribeAll() {
        if (searchUseCase != null) {
            searchUseCase.unsubscribe();
        }
        if (chatListUseCase != null) {
            chatListUseCase.unsubscribe();
        }
        if (interestTopicListUseCase != null) {
            interestTopicListUseCase.unsubscribe();
        }
        if (addChatMessageUseCase != null) {
            addChatMessageUseCase.unsubscribe();
        }
        if (internalSearchUseCase != null) {
            internalSearchUseCase.unsubscribe();
        }
        if (deleteInterestUseCase != null) {
            deleteInterestUseCase.unsubscribe();
        }
        if (addInterestUseCase != null) {
            addInterestUseCase.unsubscribe();
        }
        if (deleteChatMessageUseCase != null) {
            deleteChatMessageUseCase.unsubscribe();
        }
        if (unLikeCardUseCase != null)
            unLikeCardUseCase.unsubscribe();
        if (likeCardUseCase != null)
            likeCardUseCase.unsubscribe();
        if (bookmarkCardUseCase != null)
            bookmarkCardUseCase.unsubscribe();
        if (unBookmarkCardUseCase != null)
            unBookmarkCardUseCase.unsubscribe();
        if (promoteCardUseCase != null)
            promoteCardUseCase.unsubscribe();
        if (unPromoteCardUseCase != null)
            unPromoteCardUseCase.unsubscribe();
        if (deleteCardUseCase != null)
            deleteCardUseCase.unsubscribe();
    }

    /**
     * Returns the Single without subscribing to it, so the caller must subscribe; true selects
     * bookmarking and false selects unbookmarking.
     */
    public Single toggleBookmark(String channelId, String cardId, boolean isBookmark) {
        if (isBookmark)
            return bookmarkCardUseCase.bookmarkCard(channelId, cardId);
        else return unBookmarkCardUseCase.buildUnbookmarkSingle(channelId, cardId);
    }

    /**
     * Passes both like use cases, the card, the caller's callback and isLiked as the positive
     * action to a LikeAndBookmarkExecute builder, then runs its like path.
     */
    public void executeLikeAndBookmark(String cardId, String cardType, boolean isLiked, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isLiked)
                .build()
                .executeLike();
    }

    /**
     * Like unlikeCard below, hands the Single to the caller to subscribe to.
     */
    public Single likeCard(String channelId, String cardId) {
        return likeCardUseCase.likeCard(channelId, cardId);
    }

    public Single unlikeCard(String channelId, String cardId) {
        return unLikeCardUseCase.buildUnlikeSingle(channelId, cardId);
    }

    /**
     * The whole card travels with the subscriber so the view can update that card on success; only
     * its id is sent to the use case.
     */
    public void promoteCard(Card card) {
        promoteCardUseCase.execute(new PromoteCardSubscriber(card), card.id);
    }

    public class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        /**
         * Marks the card as promoted in the view with true; unpromote uses the same path with
         * false.
         */
        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("PromoteCardSubscriber onSuccess");
            if (view != null) {
                view.updateCardStatus(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    public void unpromoteCard(Card card) {
        unPromoteCardUseCase.execute(new UnPromoteCardSubscriber(card), card.id);
    }

    public class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        public Card card;

        public UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("UnPromoteCardSubscriber onSuccess");
            if (view != null) {
                view.updateCardStatus(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * The card id is kept in the subscriber for the success callback, and the position is passed
     * through to the use case.
     */
    public void deleteCard(String cardId, int position) {
        deleteCardUseCase.executeDeleteCard(new DeleteCardSubscriber(cardId), cardId, position, false);
    }

    public class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {

        private String cardId;

        public DeleteCardSubscriber(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("deleteCardSubscriber onSuccess ==>> " + "Card deleted successfully");
            // The view removes the deleted card
            if (view != null)
                view.setTitle(cardId);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Pulls the card ids referenced by a chat item's search cards and fetches each card's details
     * on an io thread, one fetch per id.
     */
    public void renderSearchCards(EdBotChatItem chatItem, int position) {
        try {
            ArrayList<String> cardIds = DataUtils.extractCardIds(chatItem.searchCards);

            if (cardIds != null && cardIds.size() > 0) {
                // Fetch the details of every referenced card in the background
                Observable.from(cardIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(String s) {
                                    // Null ids are skipped. Every fetch gets its own
                                    // RenderCardDetailSubscriber bound to the same chat item, so
                                    // one item can receive several cards, one per successful
                                    // fetch.
                                    if(s !=null && cardUseCase!=null)
                                    cardUseCase.executeFetchCard(new RenderCardDetailSubscriber(chatItem), s, false, position);
                                }
                            });
            }

        } catch (Throwable e) {
            // Any Throwable raised while extracting ids or starting the stream is caught here and
            // logged only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getCardsMetaData ==>> " + e.getMessage());
        }
    }

    public final class RenderCardDetailSubscriber extends SingleSubscriber<Card> {

        public EdBotChatItem chatItem;

        public RenderCardDetailSubscriber(EdBotChatItem chatItem) {
            this.chatItem = chatItem;
        }

        /**
         * Attaches the fetched card to the chat item it was requested for.
         */
        @Override
        public void onSuccess(Card card) {
            if(view!=null) {
                view.showChatItemCard(chatItem, card);
            }
        }

        @Override
        public void onError(Throwable error) {

        }
    }

    /**
     * Passes algoId, page size, offset and silent straight to the topic-list use case; the
     * returned strings become suggestions in the view.
     */
    public void loadUserInterestList(int algoId, int searchLimit, int searchOffset, boolean silent) {
        interestTopicListUseCase.execute(new UserInterestListSubscriber(), algoId, searchLimit, searchOffset, silent);
    }

    public final class UserInterestListSubscriber extends SingleSubscriber<List<String>> {

        private UserInterestListSubscriber() {
        }

        @Override
        public void onSuccess(List<String> collection) {
            hideLoading();
            if (view!=null) {
                view.showSuggestions(collection);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }
    }
}
