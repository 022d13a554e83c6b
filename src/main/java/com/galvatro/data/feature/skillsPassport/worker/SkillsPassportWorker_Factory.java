/*
 * Builds SkillsPassportWorker instances by calling the no-argument constructor and then running
 * the supplied members injector over the new object, which is what fills mJobManager.
 */
package com.galvatro.data.feature.skillsPassport.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SkillsPassportWorker_Factory implements Factory<SkillsPassportWorker> {
  private final MembersInjector<SkillsPassportWorker> membersInjector;

  public SkillsPassportWorker_Factory(MembersInjector<SkillsPassportWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SkillsPassportWorker get() {
    // The injector runs after construction because mJobManager is a field rather than a
    // constructor parameter. The injected instance is what gets returned.
    return MembersInjectors.injectMembers(membersInjector, new SkillsPassportWorker());
  }

  public static Factory<SkillsPassportWorker> create(
      MembersInjector<SkillsPassportWorker> membersInjector) {
    return new SkillsPassportWorker_Factory(membersInjector);
  }
}
