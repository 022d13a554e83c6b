/*
 * Builds EdBotPresenter instances for Dagger. It holds one Provider for each of the presenter's
 * sixteen constructor dependencies, and on every get() it asks each provider for a value and
 * passes the values to the constructor. The static create method is only a shortcut to the
 * constructor. Arguments are passed by position, so the order here must stay in step with the
 * presenter's constructor parameters whenever either one changes.
 */
package com.galvatro.feature.edBot.presenter;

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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Dagger Factory is itself a Provider of EdBotPresenter, so the container can request a
 * presenter from it like any other dependency.
 */
public final class EdBotPresenter_Factory implements Factory<EdBotPresenter> {
  /**
   * Each field supplies one constructor argument. The providers themselves are stored, not their
   * values, so dependencies are resolved on each get() call rather than once when the factory is
   * built.
   */
  private final Provider<GetUserEdBotChatUseCase> getUserChatUseCaseProvider;

  private final Provider<AddUserChatMessageUseCase> addChatMessageUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetUserInterestTopicList> interestTopicListUseCaseProvider;

  private final Provider<DeleteUserInterestUseCase> deleteInterestUseCaseProvider;

  private final Provider<AddUserInterestUseCase> addInterestUseCaseProvider;

  private final Provider<DeleteUserChatMessageUseCase> deleteChatMessageUseCaseProvider;

  private final Provider<LikeCard> likeCardUseCaseProvider;

  private final Provider<UnLikeCard> unLikeCardUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardUseCaseProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<DeleteCard> deleteCardUseCaseProvider;

  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private final Provider<GetCard> getCardUseCaseProvider;

  /**
   * Only stores the providers; nothing is requested from them here, so building the factory
   * creates no use case.
   */
  public EdBotPresenter_Factory(Provider<GetUserEdBotChatUseCase> getUserChatUseCaseProvider,
      Provider<AddUserChatMessageUseCase> addChatMessageUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetUserInterestTopicList> interestTopicListUseCaseProvider,
      Provider<DeleteUserInterestUseCase> deleteInterestUseCaseProvider,
      Provider<AddUserInterestUseCase> addInterestUseCaseProvider,
      Provider<DeleteUserChatMessageUseCase> deleteChatMessageUseCaseProvider,
      Provider<LikeCard> likeCardUseCaseProvider, Provider<UnLikeCard> unLikeCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardUseCaseProvider,
      Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<GetCard> getCardUseCaseProvider) {
    this.getUserChatUseCaseProvider = getUserChatUseCaseProvider;
    this.addChatMessageUseCaseProvider = addChatMessageUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.interestTopicListUseCaseProvider = interestTopicListUseCaseProvider;
    this.deleteInterestUseCaseProvider = deleteInterestUseCaseProvider;
    this.addInterestUseCaseProvider = addInterestUseCaseProvider;
    this.deleteChatMessageUseCaseProvider = deleteChatMessageUseCaseProvider;
    this.likeCardUseCaseProvider = likeCardUseCaseProvider;
    this.unLikeCardUseCaseProvider = unLikeCardUseCaseProvider;
    this.bookmarkCardUseCaseProvider = bookmarkCardUseCaseProvider;
    this.unBookmarkCardUseCaseProvider = unBookmarkCardUseCaseProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.deleteCardUseCaseProvider = deleteCardUseCaseProvider;
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.getCardUseCaseProvider = getCardUseCaseProvider;
  }

  /**
   * Creates a new EdBotPresenter on each call; whether the use cases inside are shared or new
   * depends on how each provider is scoped. The arguments follow the constructor's parameter
   * order, with the search use case third and GetCard last. All sixteen types differ, so swapping
   * any two arguments would not compile.
   */
  @Override
  public EdBotPresenter get() {
    return new EdBotPresenter(
        getUserChatUseCaseProvider.get(),
        addChatMessageUseCaseProvider.get(),
        searchUseCaseProvider.get(),
        interestTopicListUseCaseProvider.get(),
        deleteInterestUseCaseProvider.get(),
        addInterestUseCaseProvider.get(),
        deleteChatMessageUseCaseProvider.get(),
        likeCardUseCaseProvider.get(),
        unLikeCardUseCaseProvider.get(),
        bookmarkCardUseCaseProvider.get(),
        unBookmarkCardUseCaseProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        deleteCardUseCaseProvider.get(),
        internalSearchUseCaseProvider.get(),
        getCardUseCaseProvider.get());
  }

  /**
   * Static shortcut that passes the same sixteen providers, in the same order, to the constructor.
   */
  public static Factory<EdBotPresenter> create(
      Provider<GetUserEdBotChatUseCase> getUserChatUseCaseProvider,
      Provider<AddUserChatMessageUseCase> addChatMessageUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetUserInterestTopicList> interestTopicListUseCaseProvider,
      Provider<DeleteUserInterestUseCase> deleteInterestUseCaseProvider,
      Provider<AddUserInterestUseCase> addInterestUseCaseProvider,
      Provider<DeleteUserChatMessageUseCase> deleteChatMessageUseCaseProvider,
      Provider<LikeCard> likeCardUseCaseProvider, Provider<UnLikeCard> unLikeCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardUseCaseProvider,
      Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<GetCard> getCardUseCaseProvider) {
    return new EdBotPresenter_Factory(getUserChatUseCaseProvider, addChatMessageUseCaseProvider, searchUseCaseProvider, interestTopicListUseCaseProvider, deleteInterestUseCaseProvider, addInterestUseCaseProvider, deleteChatMessageUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, bookmarkCardUseCaseProvider, unBookmarkCardUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardUseCaseProvider, internalSearchUseCaseProvider, getCardUseCaseProvider);
  }
}
