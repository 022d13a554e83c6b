/*
 * Supplies PostForumPostEntityDataMapper to Dagger using a single-constant enum factory.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum PostForumPostEntityDataMapper_Factory implements Factory<PostForumPostEntityDataMapper> {
  INSTANCE;

  @Override
  public PostForumPostEntityDataMapper get() {
    // Creates a separate mapper per call with the no-argument constructor.
    return new PostForumPostEntityDataMapper();
  }

  public static Factory<PostForumPostEntityDataMapper> create() {
    return INSTANCE;
  }
}
