/*
 * Enum-singleton Dagger factory for PostCommentEntityDataMapper.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum PostCommentEntityDataMapper_Factory implements Factory<PostCommentEntityDataMapper> {
  INSTANCE;

  @Override
  public PostCommentEntityDataMapper get() {
    // Takes no arguments and does no caching, so each call returns a distinct object.
    return new PostCommentEntityDataMapper();
  }

  public static Factory<PostCommentEntityDataMapper> create() {
    return INSTANCE;
  }
}
