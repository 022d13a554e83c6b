package com.galvatro.util;

import timber.log.Timber;

public class ReleaseTree extends Timber.Tree {

  /**
   * Every priority, tag and throwable is ignored.
   */
  @Override
  public void log(int priority, String tag, String message, Throwable t) {
    // release builds drop all log output
  }
}
