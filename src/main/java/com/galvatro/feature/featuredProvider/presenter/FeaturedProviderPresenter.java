/*
 * Presenter for featured provider card lists that combines search, card actions and card fetching.
 * Searches (plain, org smart and internal) show a spinner only on a first, non-forced page, then
 * hand results to subscribers that push cards to the attached view; promote, unpromote and
 * mark-incomplete follow the same subscriber pattern, while like and bookmark either return a
 * Single or delegate to LikeAndBookmarkExecute. Inner subscribers read the view field at callback
 * time, so attachView should precede any request, and destroy releases every use case's
 * subscription.
 */
package com.galvatro.feature.featuredProvider.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FeaturedProviderPresenter {
    private final SearchUseCase searchUseCase;
    /**
     * Set by attachView and read by the subscribers at callback time; while it is null, most
     * results are silently dropped.
     */
    private FeaturedProviderListView view;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private UnLikeCard unLikeCard;
    private LikeCard likeCard;
    private Context context;
    private PromoteCardUseCase promoteCardUseCase;
    private UnPromoteCardUseCase unPromoteCardUseCase;
    private GetCard getCard;
    private InternalSearchUseCase internalSearchUseCase;
    private final OrgSmartSearchUseCase orgSmartSearchUseCase;
    private MarkUserContentInCompletions markCompletionUseCase;

    @Inject
    public FeaturedProviderPresenter(@Named("search") SearchUseCase searchUseCase,
                                  @Named("likeCard") LikeCard likeCard, @Named("unLikeCard") UnLikeCard unLikeCard,
                                  @Named("bookmarkCard") BookmarkCard bookmarkCard, @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                                  PromoteCardUseCase promoteCardUseCase, UnPromoteCardUseCase unPromoteCardUseCase,
                                  MarkUserContentInCompletions markCompletionUseCase,
                                  OrgSmartSearchUseCase orgSmartSearchUseCase,
                                  GetCard getCard,
                                  InternalSearchUseCase internalSearchUseCase) {

        this.unLikeCard = unLikeCard;
        this.likeCard = likeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.markCompletionUseCase = markCompletionUseCase;
        this.orgSmartSearchUseCase = orgSmartSearchUseCase;
        this.getCard = getCard;
        this.searchUseCase = searchUseCase;
        this.internalSearchUseCase = internalSearchUseCase;
    }

    /**
     * Unsubscribes all eleven use cases; the null checks let destroy run even if one was never
     * set.
     */
    public void destroy() {
        if (orgSmartSearchUseCase != null) orgSmartSearchUseCase.unsubscribe();
        if (searchUseCase != null) searchUseCase.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (bookmarkCard != null) bookmarkCard.unsubscribe();
        if (unBookmarkCard != null) unBookmarkCard.unsubscribe();
        if (promoteCardUseCase != null) promoteCardUseCase.unsubscribe();
        if (unPromoteCardUseCase != null) unPromoteCardUseCase.unsubscribe();
        if (markCompletionUseCase != null) markCompletionUseCase.unsubscribe();
        if (getCard != null) getCard.unsubscribe();
        if (internalSearchUseCase != null) internalSearchUseCase.unsubscribe();
    }

    /**
     * isInitializing true picks bookmarking, false removes the bookmark; the returned Single is
     * raw, so callers must know its element type from the use case.
     */
    public Single setBookmark(String cardId, String entityType, boolean isInitializing) {

        if (isInitializing) {
            return bookmarkCard.bookmarkCard(cardId, entityType);
        } else {
            return unBookmarkCard.buildUnbookmarkSingle(cardId, entityType);
        }
    }

    /**
     * Only the like and unlike use cases are handed to the builder, and isInitializing becomes its
     * positive-action flag; the outcome goes to apiCallBack rather than to the view.
     */
    public void executeLikeAndBookmark(String cardId, String entityType, boolean isInitializing, ApiRequestCallback apiCallBack) {
        new LikeAndBookmarkExecute.Builder().likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard).cardId(cardId)
                .cardType(entityType).apiRequestCallback(apiCallBack)
                .isPositiveAction(isInitializing).build().executeLike();
    }


    /**
     * like and unlike mirror setBookmark: they return raw Singles from the use cases and do not
     * update the view themselves.
     */
    public Single like(String id, String type) {
        return likeCard.likeCard(id, type);
    }

    public Single unlike(String id, String type) {
        return unLikeCard.buildUnlikeSingle(id, type);
    }

    /**
     * The subscriber keeps the card so the success callback can update that same object on the
     * view; only card.id goes to the request, and a null card throws here.
     */
    public void promoteCard(Card card) {
        promoteCardUseCase.execute(new PromoteCardSubscriber(card), card.id);
    }

    public void unpromoteCard(Card card) {
        unPromoteCardUseCase.execute(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * isIncomplete, contentType and sourceId pass through to the use case untouched; the card
     * stays with the subscriber for the view update on success.
     */
    public void markCardIncomplete(Card card, boolean isIncomplete, String contentType, String sourceId) {
        markCompletionUseCase.subscribeMarkUserContentInCompletions(new MarkAsInCompleteSubscriber(card), card.id, isIncomplete, contentType, sourceId);
    }


    /**
     * Fetches several cards by id: each non-null id triggers its own fetch with the same position,
     * and each fetched card is passed to view.removeCard. A null or empty list does nothing.
     * Emission runs on an io thread, so the catch below only covers what is thrown while setting
     * up the subscription, and per-item failures land in the empty onError methods.
     */
    public void loadCardsMetaData(ArrayList<String> ids, int position) {

        try {

            if (ids != null && ids.size() > 0) {

                Observable.from(ids).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String id) {
                                // The GetCard use case is read through the static accessor for
                                // every id; null ids and a missing use case are skipped rather
                                // than ending the stream.
                                if (id != null && getCardUseCase(FeaturedProviderPresenter.this) != null) {
                                    getCardUseCase(FeaturedProviderPresenter.this).executeFetchCard(new RenderCardDetailSubscriber(), id, false, position);
                                }
                            }
                        });

            }

        } catch (Throwable e) {
            // As with every log call here, logging is gated on hasLoadedSettings, so exceptions
            // pass silently before settings load.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getCardsMetaData ==>> " + e.getMessage());
        }
    }

    /**
     * The parameter's searchTerm, not the query argument, becomes the label the subscriber passes
     * back to the view with the cards.
     */
    private void executeOrgSmartSearch(String query, SmartSearchParameter smartSearchParameter) {

        try {

            if (orgSmartSearchUseCase != null)
                orgSmartSearchUseCase.executeSearch(new OrgSmartSearchSubscriber(smartSearchParameter.searchTerm), query, smartSearchParameter);
        } catch (Exception ex) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception: " + ex.getMessage());
            }
        }
    }

    /**
     * Shares OrgSmartSearchSubscriber with the org search, so both paths deliver cards to the view
     * the same way. There is no null check or try block on this path, so a missing use case or a
     * thrown exception reaches the caller.
     */
    private void executeInternalSearch(String query, SmartSearchParameter parameter) {
        internalSearchUseCase.execute(new OrgSmartSearchSubscriber(parameter.searchTerm), query, parameter);
    }

    /**
     * Wraps the arguments into a SearchQueryModel whose sourceId list holds exactly one entry,
     * domainId, even when that is null; for example query "java", limit 20, offset 40, domainId
     * "d1" yields sourceId ["d1"]. filterType, sort, postCategory and postOrder travel separately
     * to the use case.
     */
    private void executeSearch(String query, int limit, int offset, int filterType, int sort, String domainId, String postCategory, String postOrder) {
        try {
            SearchQueryModel queryModel = new SearchQueryModel();
            queryModel.query = query;
            queryModel.limit = limit;
            queryModel.offset = offset;
            queryModel.sourceId = new ArrayList<String>();
            queryModel.sourceId.add(domainId);

            if (searchUseCase != null) {
                searchUseCase.executeSearch(new SearchSubscriber(query), queryModel, filterType, sort, postCategory, postOrder);
            }
        } catch (Exception ex) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception: " + ex.getMessage());
            }

        }
    }

    /**
     * Turns the exception into user-facing text using the view's own context, not the stored
     * context field, and shows it as a toast; nothing happens without a view.
     */
    private void showError(DefaultErrorBundle errorBundle) {
        if (view != null) {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            view.showToast(errorMessage);
        }
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Parameter order differs from executeSearch: offset and limit come after domainId here and
     * are swapped when forwarded. The spinner appears only for offset 0 with forceLoad false;
     * offset 20, or forceLoad true, searches without it.
     */
    public void searchWithLoading(String query, int filterType, int sort, String domainId, int offset, int limit, boolean forceLoad, String postCategory, String postOrder) {
        if (offset == 0 && !forceLoad) {
            showLoading();
        }
        executeSearch(query, limit, offset, filterType, sort, domainId, postCategory, postOrder);

    }

    /**
     * Same first-page rule as searchWithLoading, but the offset is read from the parameter object,
     * so smartSearchParameter must not be null.
     */
    public void searchOrgSmart(String query, SmartSearchParameter smartSearchParameter, boolean forceSearch) {
        if (smartSearchParameter.offset == 0 && !forceSearch) {
            showLoading();
        }
        executeOrgSmartSearch(query, smartSearchParameter);
    }

    public void attachView(@NonNull FeaturedProviderListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Same spinner gating as searchOrgSmart; only the use case differs.
     */
    public void searchInternal(String searchQuery, SmartSearchParameter smartSearchParameter, boolean forceSearch) {
        if (smartSearchParameter.offset == 0 && !forceSearch) {
            showLoading();
        }
        executeInternalSearch(searchQuery, smartSearchParameter);
    }

    public void resume() {

    }

    public void pause() {

    }

    /**
     * These static accessors let the inner and anonymous subscribers reach presenter state through
     * an explicit instance.
     */
    public static GetCard getCardUseCase(FeaturedProviderPresenter presenter) {
        return presenter.getCard;
    }

    public static FeaturedProviderListView getView(FeaturedProviderPresenter presenter) {
        return presenter.view;
    }

    public static void reportError(FeaturedProviderPresenter presenter, DefaultErrorBundle errorBundle) {
        presenter.showError(errorBundle);
    }

    /**
     * Handles a promote result for one card: success calls setCardCompleted with true for that
     * card, failure is logged and shown as an error toast.
     */
    public class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        public Card card;

        public PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("PromoteCardSubscriber onSuccess");
            if (view != null)
                view.setCardCompleted(card, true);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            // Errors reach the user through showError, unlike the search subscribers, which hand
            // null cards to the view instead.
            FeaturedProviderPresenter.reportError(FeaturedProviderPresenter.this, new DefaultErrorBundle((Exception) e));
        }

    }

    /**
     * Mirror of PromoteCardSubscriber; success passes false to setCardCompleted for the card.
     */
    public class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        public Card card;

        public UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("UnPromoteCardSubscriber onSuccess");
            if (view != null)
                view.setCardCompleted(card, false);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            FeaturedProviderPresenter.reportError(FeaturedProviderPresenter.this, new DefaultErrorBundle((Exception) e));
        }

    }

    /**
     * Receives each card fetched by loadCardsMetaData and asks the view to remove it; fetch errors
     * are ignored, so a failed id leaves the view unchanged.
     */
    public final class RenderCardDetailSubscriber extends SingleSubscriber<Card> {
        private RenderCardDetailSubscriber() {
        }

        @Override
        public void onSuccess(Card responseResult) {
            if (view != null)
                view.removeCard(responseResult);
        }

        @Override
        public void onError(Throwable e) {
        }

    }

    /**
     * A non-null result sends its cards with the stored query, an error sends null cards with the
     * same query, and a null result sends nothing.
     */
    public final class SearchSubscriber extends SingleSubscriber<Search> {

        public String query;

        public SearchSubscriber(String query) {
            this.query = query;
        }

        @Override
        public void onSuccess(Search searchSubmissionModelArrayList) {
            if (view != null && searchSubmissionModelArrayList != null) {
                view.showFeaturedCards(searchSubmissionModelArrayList.cards, query);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showFeaturedCards(null, query);
            }
        }
    }

    /**
     * Used by both the org smart and the internal search paths, with the same rules as
     * SearchSubscriber.
     */
    public final class OrgSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {

        public String query;

        public OrgSmartSearchSubscriber(String query) {
            this.query = query;
        }

        @Override
        public void onSuccess(SmartSearchItem orgSmartSearchModel) {
            if (view != null && orgSmartSearchModel != null) {
                view.showFeaturedCards(orgSmartSearchModel.cards, query);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showFeaturedCards(null, query);
            }
        }
    }

    /**
     * On success the card's completionState is reset to Assignment.TYPE_INITIALIZED before the
     * view is told, so the view reads the new state; the view then gets a CARD_COMPLETE_EVENT
     * update and the card's bookmark flag is cleared. The success log needs a non-null result, but
     * the card update runs either way.
     */
    public class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        public Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete result) {
            if (EdDataConstant.hasLoadedSettings && result != null) {
                Timber.d("Card incompletion request success for card id : " + result.completableId);
            }
            card.completionState = Assignment.TYPE_INITIALIZED;
            // This callback does not check the view for null, so a view must be attached when the
            // result arrives.
            getView(FeaturedProviderPresenter.this).updateCardState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            getView(FeaturedProviderPresenter.this).setCardBookmarked(card, false);
        }

        @Override
        public void onError(Throwable e) {

            // Failures are only logged; the card and the view stay as they were.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + e.getMessage());
            }
        }
    }
}
