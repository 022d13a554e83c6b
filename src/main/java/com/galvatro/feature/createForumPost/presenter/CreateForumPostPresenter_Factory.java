/*
 * Builds the presenter from three use-case providers, calling each provider's get every time a
 * presenter is requested. The component wraps this factory in DoubleCheck, so one presenter is
 * made per component, and the use-case providers it receives are themselves cached.
 */
package com.galvatro.feature.createForumPost.presenter;

import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateForumPostPresenter_Factory
    implements Factory<CreateForumPostPresenter> {
  private final Provider<CreateForumPost> createForumPostProvider;

  private final Provider<UploadImageFile> uploadImageFileProvider;

  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  public CreateForumPostPresenter_Factory(
      Provider<CreateForumPost> createForumPostProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    this.createForumPostProvider = createForumPostProvider;
    this.uploadImageFileProvider = uploadImageFileProvider;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
  }

  @Override
  public CreateForumPostPresenter get() {
    // Arguments follow the constructor's order: post creation, image upload, then user
    // suggestions. Swapping two providers of different types would not compile, but the order
    // still has to match the constructor's parameters.
    return new CreateForumPostPresenter(
        createForumPostProvider.get(),
        uploadImageFileProvider.get(),
        getUserSuggestionListProvider.get());
  }

  /**
   * Equivalent to the constructor. The component calls this with its cached use-case providers.
   */
  public static Factory<CreateForumPostPresenter> create(
      Provider<CreateForumPost> createForumPostProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    return new CreateForumPostPresenter_Factory(
        createForumPostProvider, uploadImageFileProvider, getUserSuggestionListProvider);
  }
}
