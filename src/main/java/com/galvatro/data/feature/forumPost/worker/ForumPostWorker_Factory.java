/*
 * Builds ForumPostWorker instances for Dagger: get() calls the empty constructor, then runs the
 * members injector to set the JobManager field before returning the instance. The factory keeps no
 * instance itself, so each get() builds a new one.
 */
package com.galvatro.data.feature.forumPost.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForumPostWorker_Factory implements Factory<ForumPostWorker> {
  private final MembersInjector<ForumPostWorker> membersInjector;

  public ForumPostWorker_Factory(MembersInjector<ForumPostWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ForumPostWorker get() {
    return MembersInjectors.injectMembers(membersInjector, new ForumPostWorker());
  }

  public static Factory<ForumPostWorker> create(MembersInjector<ForumPostWorker> membersInjector) {
    return new ForumPostWorker_Factory(membersInjector);
  }
}
