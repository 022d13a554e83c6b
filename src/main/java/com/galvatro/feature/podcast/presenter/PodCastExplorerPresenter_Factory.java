/*
 * Dagger factory that yields a new PodCastExplorerPresenter from each get call, asking each of its
 * eleven providers for one instance at that moment and passing them in constructor order. The
 * providers are fixed at construction, so every presenter it builds draws from the same sources;
 * whether those sources hand out shared or new use cases is up to the providers. create is a
 * static shortcut to the constructor.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerPresenter_Factory implements Factory<PodCastExplorerPresenter> {
    /**
     * One provider per presenter constructor parameter, listed in the same order as that
     * constructor so get can pass them by position.
     */
    private final Provider<GetSuggestedChannelList> suggestedChannelListProvider;
    private final Provider<FollowChannel> followChannelProvider;
    private final Provider<UnFollowChannel> unFollowChannelProvider;
    private final Provider<UserInsightCardSubTypeUseCase> userInsightProvider;
    private final Provider<DeleteCard> deleteCardProvider;
    private final Provider<PromoteCardUseCase> promoteCardProvider;
    private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;
    private final Provider<BookmarkCard> bookmarkCardProvider;
    private final Provider<UnBookmarkCard> unBookmarkCardProvider;
    private final Provider<MarkUserContentInCompletions> markCompletionProvider;
    private final Provider<OfflineContentUseCase> offlineContentProvider;

    /**
     * Stores the providers without null checks or calls, so nothing is fetched until get runs.
     */
    public PodCastExplorerPresenter_Factory(
        Provider<GetSuggestedChannelList> suggestedChannelListProvider,
        Provider<FollowChannel> followChannelProvider,
        Provider<UnFollowChannel> unFollowChannelProvider,
        Provider<UserInsightCardSubTypeUseCase> userInsightProvider,
        Provider<DeleteCard> deleteCardProvider,
        Provider<PromoteCardUseCase> promoteCardProvider,
        Provider<UnPromoteCardUseCase> unPromoteCardProvider,
        Provider<BookmarkCard> bookmarkCardProvider,
        Provider<UnBookmarkCard> unBookmarkCardProvider,
        Provider<MarkUserContentInCompletions> markCompletionProvider,
        Provider<OfflineContentUseCase> offlineContentProvider
    ) {
        this.suggestedChannelListProvider = suggestedChannelListProvider;
        this.followChannelProvider = followChannelProvider;
        this.unFollowChannelProvider = unFollowChannelProvider;
        this.userInsightProvider = userInsightProvider;
        this.deleteCardProvider = deleteCardProvider;
        this.promoteCardProvider = promoteCardProvider;
        this.unPromoteCardProvider = unPromoteCardProvider;
        this.bookmarkCardProvider = bookmarkCardProvider;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        this.markCompletionProvider = markCompletionProvider;
        this.offlineContentProvider = offlineContentProvider;
    }

    /**
     * Returns the Factory interface type so callers depend on it rather than on this class; it
     * adds nothing beyond the constructor.
     */
    public static Factory<PodCastExplorerPresenter> create(
        Provider<GetSuggestedChannelList> suggestedChannelListProvider,
        Provider<FollowChannel> followChannelProvider,
        Provider<UnFollowChannel> unFollowChannelProvider,
        Provider<UserInsightCardSubTypeUseCase> userInsightProvider,
        Provider<DeleteCard> deleteCardProvider,
        Provider<PromoteCardUseCase> promoteCardProvider,
        Provider<UnPromoteCardUseCase> unPromoteCardProvider,
        Provider<BookmarkCard> bookmarkCardProvider,
        Provider<UnBookmarkCard> unBookmarkCardProvider,
        Provider<MarkUserContentInCompletions> markCompletionProvider,
        Provider<OfflineContentUseCase> offlineContentProvider
    ) {
        return new PodCastExplorerPresenter_Factory(suggestedChannelListProvider, followChannelProvider, unFollowChannelProvider, userInsightProvider, deleteCardProvider, promoteCardProvider, unPromoteCardProvider, bookmarkCardProvider, unBookmarkCardProvider, markCompletionProvider, offlineContentProvider);
    }

    /**
     * The eleven arguments are matched by position, so adding a presenter dependency needs a
     * matching field, constructor parameter, create parameter and argument in this call, all in
     * the presenter constructor's order.
     */
    @Override
    public PodCastExplorerPresenter get() {
        // Each get creates a separate presenter with its own view reference, so two screens never
        // share view state through it.
        return new PodCastExplorerPresenter(suggestedChannelListProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), userInsightProvider.get(), deleteCardProvider.get(), promoteCardProvider.get(), unPromoteCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), markCompletionProvider.get(), offlineContentProvider.get());
    }
}
