/*
 * Starts use-case requests for pathway creation and bookmark screens, then routes each single
 * result back to one of two optional views through an inner subscriber class. Badge,
 * pathway-detail and file-stack results go to CreatePathwayView, while card lists, card details
 * and all search results go to BookmarkPathwayView. Most entry points call showLoading first, and
 * each subscriber except RenderCardDetailSubscriber and the success path of
 * FileStackMetaDataSubscriber calls hideLoading when its outcome arrives. Views must be attached
 * with setView or setBookmarkView before results arrive, or those results are dropped. The offset
 * field carries paging state between openSmartSearch calls, and unsubscribe releases all eleven
 * use cases.
 */
package com.galvatro.feature.createPathway.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createPathway.view.CreatePathwayView;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@PerActivity public class CreatePathwayPresenter {

    private final PathwayBadgeUseCase pathwayBadgeUseCase;

    private final InternalSearchUseCase internalSearchUseCase;
    private final BookmarkSmartBitesList bookmarkSmartBitesList;
    private GetPathwayDetail pathwayDetailUseCase;
    private OpenSmartSearchUseCase openSmartSearchUseCase;
    private OrgSmartSearchUseCase orgSmartSearchUseCase;
    private GetCard getCard;
    private PostCustomPathwayBadgeUseCase postCustomPathwayBadgeUseCase;
    /**
     * Either view may be null. showLoading and hideLoading prefer this one, so when both are
     * attached the bookmark view's indicator is never touched.
     */
    private CreatePathwayView view;
    private BookmarkPathwayView bookmarkView;
    private GetCustomPathwayBadgesUseCase getCustomPathwayBadgesUseCase;
    private SearchUseCase searchUseCase;
    /**
     * Paging cursor used only by openSmartSearch. It starts at 0, is copied into each request's
     * parameter and is replaced by the nextOffset of each non-null result. Nothing in this class
     * sets it back to 0.
     */
    private int offset = 0;
    private CreateInsight createInsight;

    @Inject public CreatePathwayPresenter(PathwayBadgeUseCase pathwayBadgeUseCase, BookmarkSmartBitesList
            bookmarkSmartBitesList, GetPathwayDetail pathwayDetailUseCase, OpenSmartSearchUseCase
            openSmartSearchUseCase, GetCard getCard, OrgSmartSearchUseCase orgSmartSearchUseCase,
            PostCustomPathwayBadgeUseCase postCustomPathwayBadgeUseCase, GetCustomPathwayBadgesUseCase
            getCustomPathwayBadgesUseCase,InternalSearchUseCase internalSearchUseCase,
            SearchUseCase searchUseCase,CreateInsight createInsight) {
        this.pathwayBadgeUseCase = pathwayBadgeUseCase;
        this.bookmarkSmartBitesList = bookmarkSmartBitesList;
        this.pathwayDetailUseCase = pathwayDetailUseCase;
        this.openSmartSearchUseCase = openSmartSearchUseCase;
        this.orgSmartSearchUseCase = orgSmartSearchUseCase;
        this.getCard = getCard;
        this.postCustomPathwayBadgeUseCase = postCustomPathwayBadgeUseCase;
        this.getCustomPathwayBadgesUseCase = getCustomPathwayBadgesUseCase;
        this.internalSearchUseCase = internalSearchUseCase;
        this.searchUseCase = searchUseCase;
        this.createInsight = createInsight;
    }

    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Targets exactly one view: view if attached, otherwise bookmarkView, otherwise nothing. For
     * example, with both attached, only CreatePathwayView hides its indicator.
     */
    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        } else if (bookmarkView != null) {
            bookmarkView.hideLoading();
        }
    }

    /**
     * Uses the same choice of view as hideLoading, so a show/hide pair reaches the same indicator
     * as long as the attached views do not change in between.
     */
    private void showLoading() {
        if (view != null) {
            view.showLoading();
        } else if (bookmarkView != null) {
            bookmarkView.showLoading();
        }
    }

    /**
     * Releases the subscriptions held by each of the eleven use cases. The null checks mean an
     * unset one is simply skipped.
     */
    public void unsubscribe() {
        if (pathwayBadgeUseCase != null) {
            pathwayBadgeUseCase.unsubscribe();
        }
        if (bookmarkSmartBitesList != null) {
            bookmarkSmartBitesList.unsubscribe();
        }
        if (internalSearchUseCase != null) {
            internalSearchUseCase.unsubscribe();
        }
        if(searchUseCase != null){
            searchUseCase.unsubscribe();
        }
        if (pathwayDetailUseCase != null) {
            pathwayDetailUseCase.unsubscribe();
        }
        if (openSmartSearchUseCase != null) {
            openSmartSearchUseCase.unsubscribe();
        }
        if (orgSmartSearchUseCase != null) {
            orgSmartSearchUseCase.unsubscribe();
        }
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (postCustomPathwayBadgeUseCase != null) {
            postCustomPathwayBadgeUseCase.unsubscribe();
        }
        if (getCustomPathwayBadgesUseCase != null) {
            getCustomPathwayBadgesUseCase.unsubscribe();
        }
        if (createInsight != null) {
            createInsight.unsubscribe();
        }
    }

    /**
     * Results reach bookmarkView through RenderCardListSubscriber. The use case receives
     * bookmarkFilter right after type, which is not the order of this method's parameters.
     */
    public void loadBookmarkedCards(int type, int limit, int page, int size, boolean shouldSync, String
            sortBy, String siteUrl, ArrayList<String> bookmarkFilter) {
        showLoading();
        bookmarkSmartBitesList.execute(new RenderCardListSubscriber(), type, bookmarkFilter, limit, page, size,
                shouldSync, sortBy, siteUrl);
    }

    /**
     * Issues one separate card fetch per id on the io scheduler, passing the same index to every
     * fetch. Each card then arrives on its own through RenderCardDetailSubscriber. A null or empty
     * list does nothing, and null ids are skipped.
     */
    public void loadCardDetails(ArrayList<String> cardIds, int index) {
        try {
            if (cardIds != null && cardIds.size() > 0) {
                Observable.from(cardIds).subscribeOn(Schedulers.io()).
                        observeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override public void onCompleted() {
                    }

                    // Errors of the id stream itself are dropped here. Per-card outcomes go to
                    // RenderCardDetailSubscriber instead.
                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(String s) {
                        if (s != null && getCard != null) {
                            getCard.executeFetchCard(new
                                    RenderCardDetailSubscriber(), s,
                                    false, index);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // The catch covers failures thrown while the stream is being set up. Logging happens
            // only once hasLoadedSettings is true.
            if(EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in getCardsMetaData ==>> " + e.getMessage());
            }
        }
    }

    /**
     * No loading indicator is shown before this request. The key is only carried through to
     * onFileUploaded alongside the result.
     */
    public void loadFileStackMetaData(String fileStackId,String key) {
            createInsight.executeFetchInsight(new FileStackMetaDataSubscriber(key), fileStackId);
    }
    public void openSmartSearch(String searchQuery, SmartSearchParameter parameter) {
        showLoading();
        // Without a use case or a parameter, no request is made.
        if (openSmartSearchUseCase != null && parameter != null) {
            // Overwrites the caller's offset with the stored cursor. For example, a first call
            // sends 0; if that result's nextOffset is 20, the next call sends 20.
            parameter.offset = offset;
            openSmartSearchUseCase.executeSearch(new OpenSmartSearchSubscriber(), searchQuery, parameter);
        }
    }

    public void orgSmartSearch(String searchQuery, SmartSearchParameter parameter) {
        showLoading();
        // Unlike openSmartSearch, the parameter is not checked for null, and the offset cursor is
        // neither read nor updated.
        if (orgSmartSearchUseCase != null) {
            orgSmartSearchUseCase.executeSearch(new OrgSmartSearchSubscriber(), searchQuery, parameter);
        }
    }

    /**
     * Success adds the badge to CreatePathwayView, and failure makes that view navigate back.
     */
    public void loadPathwayBadge(int badgeId, String entityName, boolean isCustomBadge) {
        showLoading();
        pathwayBadgeUseCase.subscribeBadge(new GetPathwayBadgeSubscriber(), badgeId, entityName, isCustomBadge);
    }

    public void loadCustomPathwayBadges(BucketInfoModel parameter) {
        showLoading();
        getCustomPathwayBadgesUseCase.execute(new GetCustomPathwayBadgeSubscriber(), parameter);
    }

    /**
     * Only the URL reaches the use case. RenderPathwayDetailSubscriber shows the card, or null
     * after an error.
     */
    public void loadPathwayDetail(String pathwayDetailUrl, boolean shareableLink) {
        showLoading();
        pathwayDetailUseCase.execute(new RenderPathwayDetailSubscriber(), pathwayDetailUrl);
    }

    public void postCustomPathwayBadge(UserBadges badge) {
        showLoading();
        postCustomPathwayBadgeUseCase.execute(new PostCustomPathwayBadgeSubscriber(), badge);
    }

    /**
     * No showLoading here, but SearchV3Subscriber still calls hideLoading on either outcome.
     */
    public void searchV3(String query, SmartSearchParameter parameter) {
        internalSearchUseCase.execute(new SearchV3Subscriber(), query, parameter);
    }

    /**
     * limit and offset are passed explicitly on each call and are independent of the offset field.
     */
    public void search(int limit, int offset, String siteUrl, String type, SearchQueryModel models) {
        showLoading();
        searchUseCase.executeSearch(new SearchSubscriber(), models, limit, offset, siteUrl, type);
    }


    /**
     * Passing null detaches the view, because every subscriber checks for null before calling it.
     */
    public void setView(CreatePathwayView view) {
        this.view = view;
    }

    public void setBookmarkView(BookmarkPathwayView view) {
        this.bookmarkView = view;
    }

    /**
     * Under the SingleSubscriber contract, exactly one of onSuccess or onError runs per request,
     * so each path ends by hiding the loading indicator.
     */
    private final class GetPathwayBadgeSubscriber extends SingleSubscriber<Badge> {

        @Override public void onSuccess(Badge badge) {
            if (view != null) {
                view.addBadge(badge);
            }
            hideLoading();
        }

        /**
         * A failed badge load leaves the screen instead of showing an error message.
         */
        @Override public void onError(Throwable throwable) {
            if (view != null) {
                view.navigateBack();
            }
            hideLoading();
        }
    }

    private final class GetCustomPathwayBadgeSubscriber extends SingleSubscriber<List<UserBadges>> {

        /**
         * The list is handed over as received, including when it is empty.
         */
        @Override public void onSuccess(List<UserBadges> userBadges) {
            if (view != null) {
                view.showUserBadges(userBadges);
            }
            hideLoading();
        }

        @Override public void onError(Throwable throwable) {
            if (view != null) {
                view.navigateBack();
            }
            hideLoading();
        }
    }

    private final class PostCustomPathwayBadgeSubscriber extends SingleSubscriber<UserBadges> {

        /**
         * The server's copy of the posted badge is what the view receives as the selection.
         */
        @Override public void onSuccess(UserBadges userBadges) {
            if (view != null) {
                view.onBadgeSelected(userBadges);
            }
            hideLoading();
        }

        @Override public void onError(Throwable throwable) {
            if (view != null) {
                view.navigateBack();
            }
            hideLoading();
        }
    }

    private final class RenderPathwayDetailSubscriber extends SingleSubscriber<Card> {

        @Override public void onSuccess(Card card) {
            if (view != null) {
                view.showCard(card);
            }
            hideLoading();
        }

        /**
         * If e is null, the view gets nothing. Otherwise it gets the message and then
         * showCard(null), so showCard must accept null.
         */
        @Override public void onError(Throwable e) {
            if (view != null && e != null) {
                view.showMessage(e.getMessage());
                view.showCard(null);
            }
            hideLoading();
        }
    }

    /**
     * The only subscriber that advances offset. It hides loading before touching the view, which
     * is the reverse order of most of the others.
     */
    private class OpenSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {

        @Override public void onSuccess(SmartSearchItem smartSearchItem) {
            hideLoading();
            if (bookmarkView != null) {
                if (smartSearchItem != null) {
                    // remember where the next page of results starts
                    offset = smartSearchItem.nextOffset;
                    bookmarkView.showCards(smartSearchItem.cards);
                } else {
                    bookmarkView.showNoResults();
                }
            }
        }

        @Override public void onError(Throwable e) {
            hideLoading();
            if (bookmarkView != null) {
                bookmarkView.showNoResults();
            }
        }
    }

    /**
     * Declared public, but the private constructor means only the presenter can create instances.
     */
    public class OrgSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {

        private OrgSmartSearchSubscriber() {
        }

        @Override public void onSuccess(SmartSearchItem smartSearchItem) {
            if (bookmarkView != null) {
                if (smartSearchItem != null) {
                    bookmarkView.showCards(smartSearchItem.cards);
                } else {
                    bookmarkView.showNoResults();
                }
            }
            hideLoading();
        }

        @Override public void onError(Throwable e) {
            if (bookmarkView != null) {
                bookmarkView.showNoResults();
            }
            hideLoading();
        }
    }

    /**
     * Handles results the same way as OrgSmartSearchSubscriber: a null item means no results, and
     * a non-null item shows its cards.
     */
    private final class SearchV3Subscriber extends SingleSubscriber<SmartSearchItem> {

        @Override public void onSuccess(SmartSearchItem smartSearchItem) {
            if (bookmarkView != null) {
                if (smartSearchItem != null) {
                    bookmarkView.showCards(smartSearchItem.cards);
                } else {
                    bookmarkView.showNoResults();
                }
            }
            hideLoading();
        }

        @Override public void onError(Throwable e) {
            if (bookmarkView != null) {
                bookmarkView.showNoResults();
            }
            hideLoading();
        }
    }
    /**
     * Uses the same null-versus-cards rule as the smart-search subscribers, but for the plain
     * Search model.
     */
    private final class SearchSubscriber extends SingleSubscriber<com.galvatro.domain.model.Search> {

        @Override public void onSuccess(com.galvatro.domain.model.Search smartSearchItem) {
            if (bookmarkView != null) {
                if (smartSearchItem != null) {
                    bookmarkView.showCards(smartSearchItem.cards);
                } else {
                    bookmarkView.showNoResults();
                }
            }
            hideLoading();
        }

        @Override public void onError(Throwable e) {
            if (bookmarkView != null) {
                bookmarkView.showNoResults();
            }
            hideLoading();
        }
    }


    /**
     * An empty list still goes to showCards. showNoResults is used only on error.
     */
    private final class RenderCardListSubscriber extends SingleSubscriber<List<Card>> {

        @Override public void onSuccess(List<Card> cards) {
            hideLoading();
            if (bookmarkView != null) {
                bookmarkView.showCards(cards);
            }
        }

        @Override public void onError(Throwable e) {
            hideLoading();
            if (bookmarkView != null) {
                bookmarkView.showNoResults();
            }
        }
    }

    /**
     * Leaves the loading indicator alone, matching loadCardDetails, which never shows it. Each
     * card is added individually as its fetch completes.
     */
    private final class RenderCardDetailSubscriber extends SingleSubscriber<Card> {

        @Override public void onSuccess(Card card) {
            if (bookmarkView != null) {
                bookmarkView.addCard(card);
            }
        }

        @Override public void onError(Throwable e) {
            if (bookmarkView != null && e != null) {

                bookmarkView.showError(e.getMessage());
            }
        }
    }

    /**
     * The key is handed back unchanged with the result. Errors are logged and only end the loading
     * indicator, so the view hears nothing else on failure.
     */
    public class FileStackMetaDataSubscriber extends SingleSubscriber<Filestack> {

        public String key;

        public FileStackMetaDataSubscriber(String key) {
            this.key = key;
        }

        @Override
        public void onSuccess(Filestack filestack) {
            if (view != null) {
                view.onFileUploaded(filestack,key);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Logs only once settings are loaded. Success, by contrast, does not call hideLoading.
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.getMessage());
            }
            hideLoading();
        }
    }
}
