/*
 * Dagger factory for ForumPostEntityDataMapper held in one enum constant.
 */
package com.galvatro.data.feature.forumPost.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum ForumPostEntityDataMapper_Factory implements Factory<ForumPostEntityDataMapper> {
  INSTANCE;

  @Override
  public ForumPostEntityDataMapper get() {
    return new ForumPostEntityDataMapper();
  }

  // Gives out the same INSTANCE on every call.
  public static Factory<ForumPostEntityDataMapper> create() {
    return INSTANCE;
  }
}
