/*
 * Supplies FileManager objects to Dagger through a single enum-constant factory; each get() call
 * builds a new one.
 */
package com.galvatro.data.cache;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum FileManager_Factory implements Factory<FileManager> {
  INSTANCE;

  @Override
  public FileManager get() {
    return new FileManager();
  }

  public static Factory<FileManager> create() {
    return INSTANCE;
  }
}
