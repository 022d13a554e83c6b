package com.galvatro.data.cache;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helper for the files of the on-disk cache. Nothing in the app uses it yet; Dagger builds it
 * through FileManager_Factory.
 */
@Singleton
public class FileManager {

  @Inject
  public FileManager() {
  }
}
