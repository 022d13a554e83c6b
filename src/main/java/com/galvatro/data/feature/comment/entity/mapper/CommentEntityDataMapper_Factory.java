/*
 * Lets Dagger build CommentEntityDataMapper objects through this enum's lone INSTANCE, whose get()
 * returns a new mapper each time.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum CommentEntityDataMapper_Factory implements Factory<CommentEntityDataMapper> {
  INSTANCE;

  @Override
  public CommentEntityDataMapper get() {
    return new CommentEntityDataMapper();
  }

  public static Factory<CommentEntityDataMapper> create() {
    return INSTANCE;
  }
}
