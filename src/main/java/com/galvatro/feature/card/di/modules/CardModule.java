/*
 * Declares Dagger bindings for the card feature's use cases: each method takes a repository plus
 * the shared ThreadExecutor and PostExecutionThread and returns a new use case built from them.
 * The repository is one of three types, CardRepository, DetailedCardRepository or
 * GetTrendingContentCardRepository, depending on the use case. Every binding carries @PerActivity,
 * and most also carry a @Named qualifier, which an injection site must repeat with the exact same
 * string or Dagger will not match it to that binding.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Holds no fields, so the module keeps no state between calls; every input arrives as a parameter
 * that Dagger resolves.
 */
@dagger.Module
public class CardModule {
    /**
     * Bound under "bookmarkCard"; a request for BookmarkCard without that qualifier does not
     * resolve to this method.
     */
    @PerActivity
    @Provides
    @Named("bookmarkCard")
    public BookmarkCard provideBookmarkCardUseCase(CardRepository cardRepository,
                                                   ThreadExecutor threadExecutor,
                                                   PostExecutionThread postExecutionThread) {
        return new BookmarkCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Takes the same CardRepository, executor and thread inputs as the bookmark binding and is
     * qualified "addSmartBiteToPathwayUseCase".
     */
    @PerActivity
    @Provides
    @Named("addSmartBiteToPathwayUseCase")
    public AddSmartBiteToPathwayUseCase provideAddSmartBiteToPathwayUseCase(CardRepository cardRepository,
                                   ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        return new AddSmartBiteToPathwayUseCase(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Counterpart of the bookmark binding under "unBookmarkCard"; both resolve their repository
     * from the same CardRepository binding.
     */
    @PerActivity
    @Provides
    @Named("unBookmarkCard")
    public UnBookmarkCard provideUnBookmarkCardUseCase(CardRepository cardRepository,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new UnBookmarkCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Injection sites depend on the "likeCard" string and the LikeCard type; the method name only
     * matters to the factory class and proxy method named after it.
     */
    @PerActivity
    @Provides
    @Named("likeCard")
    public LikeCard provideLikCardUseCase(CardRepository cardRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new LikeCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound as "unLikeCard" from the same three inputs as the like binding.
     */
    @PerActivity
    @Provides
    @Named("unLikeCard")
    public UnLikeCard provideUnLikeCardUseCase(CardRepository cardRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        return new UnLikeCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified "dismissCard"; the factory and proxy for it call this method by its exact name, so
     * renaming it means renaming those too.
     */
    @PerActivity
    @Provides
    @Named("dismissCard")
    public DismissCard provideDismissCardCardUseCase(CardRepository cardRepository,
                                               ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        return new DismissCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified "postPollCardOption" and built over CardRepository like the bindings above.
     */
    @PerActivity
    @Provides
    @Named("postPollCardOption")
    public PostPollCardOption providePostPollCardOptionUseCase(CardRepository cardRepository,
                                               ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        return new PostPollCardOption(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified "postContentRating", again over CardRepository.
     */
    @PerActivity
    @Provides
    @Named("postContentRating")
    public PostContentRating providePostContentRatingUseCase(CardRepository cardRepository,
                                                               ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new PostContentRating(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified "markUserContentCompletions"; the qualifier string, not the method name, is what
     * injection sites must match.
     */
    @PerActivity
    @Provides
    @Named("markUserContentCompletions")
    public MarkUserContentCompletions provideMarkUserContentCompeletionsUseCase(CardRepository repository,
                                                                   ThreadExecutor executor,
                                                                   PostExecutionThread postExecutionThread) {
        return new MarkUserContentCompletions(repository, executor, postExecutionThread);
    }


    /**
     * Draws on GetTrendingContentCardRepository rather than CardRepository, and its qualifier
     * "getTrendingContent" differs from the type name GetTrendingContentCardList.
     */
    @PerActivity
    @Provides
    @Named("getTrendingContent")
    public GetTrendingContentCardList provideGetTrendingContentListUseCase(GetTrendingContentCardRepository repository,
                                                 ThreadExecutor executor,
                                                 PostExecutionThread postExecutionThread) {
        return new GetTrendingContentCardList(repository, executor, postExecutionThread);
    }


    /**
     * Built from the same GetTrendingContentCardRepository type as the trending binding, so both
     * resolve their repository from one binding; qualified "getCarouselsCardList".
     */
    @PerActivity
    @Provides
    @Named("getCarouselsCardList")
    public GetCarouselsCardList provideGetCarouselsCardListUseCase(GetTrendingContentCardRepository repository,
                                                           ThreadExecutor executor,
                                                           PostExecutionThread postExecutionThread) {
        return new GetCarouselsCardList(repository, executor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public CardStartedUseCase provideCardStartedUseCase(DetailedCardRepository repository,
                                                               ThreadExecutor executor,
                                                               PostExecutionThread postExecutionThread) {
        return new CardStartedUseCase(repository, executor, postExecutionThread);
    }

    /**
     * Qualified "getCard" and built over DetailedCardRepository.
     */
    @PerActivity
    @Provides
    @Named("getCard")
    public GetCard provideGetCardUseCase(DetailedCardRepository repository,
                                               ThreadExecutor executor,
                                               PostExecutionThread postExecutionThread) {
        return new GetCard(repository, executor, postExecutionThread);
    }

    /**
     * Qualified "contentAnalytic", which is not the type name, so an injection site must use this
     * exact string; built over DetailedCardRepository.
     */
    @PerActivity
    @Provides
    @Named("contentAnalytic")
    public ContentAnalyticsUseCase provideContentAnalyticsUseCase(DetailedCardRepository repository,
                                               ThreadExecutor executor,
                                               PostExecutionThread postExecutionThread) {
        return new ContentAnalyticsUseCase(repository, executor, postExecutionThread);
    }

    /**
     * Unqualified. This constructor takes executor, thread and then repository, unlike the
     * bindings above that pass the repository first, so the arguments are reordered here to match
     * it.
     */
    @PerActivity
    @Provides
    public VILTCardStateApprovedOrDeniedUseCase provideVILTCardStateApprovedOrDeniedUseCase(
            CardRepository repository,
            ThreadExecutor executor,
            PostExecutionThread postExecutionThread) {
        return new VILTCardStateApprovedOrDeniedUseCase(executor, postExecutionThread, repository);
    }

    /**
     * Unqualified, with the same executor-first argument order as the approved-or-denied binding.
     */
    @PerActivity
    @Provides
    public VILTCardAttendeesUseCase provideVILTCardAttendeesUseCase(CardRepository repository,
                                                                                 ThreadExecutor executor,
                                                                                 PostExecutionThread postExecutionThread) {
        return new VILTCardAttendeesUseCase(executor, postExecutionThread, repository);
    }

    /**
     * Unqualified and bound by type; its factory class and proxy method are named after this
     * method, not after the returned type.
     */
    @PerActivity
    @Provides
    public VILTCardRegistrationUseCase provideVILTCardActionUseCase(CardRepository repository,
                                                             ThreadExecutor executor,
                                                             PostExecutionThread postExecutionThread) {
        return new VILTCardRegistrationUseCase(executor, postExecutionThread, repository);
    }

    /**
     * Unqualified, and back to passing the repository first.
     */
    @PerActivity
    @Provides
    public PromoteCardUseCase providePromoteCardUseCase(CardRepository repository,
                                                             ThreadExecutor executor,
                                                             PostExecutionThread postExecutionThread) {
        return new PromoteCardUseCase(repository, executor, postExecutionThread);
    }

    /**
     * Unqualified counterpart of the promote binding, with the same argument order.
     */
    @PerActivity
    @Provides
    public UnPromoteCardUseCase provideUnPromoteCardUseCase(CardRepository repository,
                                                             ThreadExecutor executor,
                                                             PostExecutionThread postExecutionThread) {
        return new UnPromoteCardUseCase(repository, executor, postExecutionThread);
    }

}
