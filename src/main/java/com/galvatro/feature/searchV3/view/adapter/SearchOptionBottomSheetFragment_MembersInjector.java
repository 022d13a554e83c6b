/*
 * Sets the presenter field of a SearchOptionBottomSheetFragment from the provider passed to create
 * or to the constructor.
 */
package com.galvatro.feature.searchV3.view.adapter;

import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class SearchOptionBottomSheetFragment_MembersInjector implements MembersInjector<SearchOptionBottomSheetFragment> {
  /**
   * Held as given; the injector has no other state, so it can serve every fragment of this type.
   */
  private final Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  public SearchOptionBottomSheetFragment_MembersInjector(Provider<SearchOptionPresenter> searchOptionPresenterProvider) {
    this.searchOptionPresenterProvider = searchOptionPresenterProvider;
  }

  public static MembersInjector<SearchOptionBottomSheetFragment> create(Provider<SearchOptionPresenter> searchOptionPresenterProvider) {
    return new SearchOptionBottomSheetFragment_MembersInjector(searchOptionPresenterProvider);
  }

  @Override
  public void injectMembers(SearchOptionBottomSheetFragment instance) {
    // Rejects a null fragment before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must be non-private and named mSearchOptionPresenter for this direct write to
    // compile.
    instance.mSearchOptionPresenter = searchOptionPresenterProvider.get();
  }
}
