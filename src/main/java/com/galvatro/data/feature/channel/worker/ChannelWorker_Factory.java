/*
 * Builds ChannelWorker instances for dependency injection: get creates a worker with its empty
 * constructor, then passes it through the members injector, which sets the job manager field
 * before the worker is returned.
 */
package com.galvatro.data.feature.channel.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChannelWorker_Factory implements Factory<ChannelWorker> {
  private final MembersInjector<ChannelWorker> membersInjector;

  public ChannelWorker_Factory(MembersInjector<ChannelWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ChannelWorker get() {
    return MembersInjectors.injectMembers(membersInjector, new ChannelWorker());
  }

  public static Factory<ChannelWorker> create(MembersInjector<ChannelWorker> membersInjector) {
    return new ChannelWorker_Factory(membersInjector);
  }
}
