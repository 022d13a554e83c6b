/*
 * Supplies ProjectViewSubmissionFragment with its presenter through Dagger: create wraps a
 * provider in this injector, and injectMembers asks that provider for an instance and writes it
 * into the fragment's mProjectDetailV2Presenter field, which is therefore set only once
 * injectMembers has run.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ProjectViewSubmissionFragment_MembersInjector
    implements MembersInjector<ProjectViewSubmissionFragment> {
  private final Provider<ProjectDetailV2Presenter> presenterProvider;

  public ProjectViewSubmissionFragment_MembersInjector(
      Provider<ProjectDetailV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProjectViewSubmissionFragment> create(
      Provider<ProjectDetailV2Presenter> presenterProvider) {
    return new ProjectViewSubmissionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProjectViewSubmissionFragment instance) {
    // A null fragment fails here with this message before the provider is asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mProjectDetailV2Presenter = presenterProvider.get();
  }
}
