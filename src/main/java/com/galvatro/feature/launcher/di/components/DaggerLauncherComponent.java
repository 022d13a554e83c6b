/*
 * Assembles the launcher's dependency graph. The activity comes from ActivityModule and the
 * repositories and executors are read from the ApplicationComponent. The REST initialization and
 * login-to-organization requests are built from those, and the presenter is built from the two
 * requests. The Builder must receive both the module and the application component before build,
 * and initialize wires every provider once, in dependency order. injectFragment then fills a
 * LauncherFragment from the request and presenter providers, and getActivity returns the activity.
 */
package com.galvatro.feature.launcher.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization_Factory;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;
import com.galvatro.feature.launcher.presenter.LauncherPresenter_Factory;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLauncherComponent implements LauncherComponent {
  private Provider<Activity> activityProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  private Provider<LoginToOrganization> loginToOrganizationProvider;

  private Provider<LauncherPresenter> launcherPresenterProvider;

  private MembersInjector<LauncherFragment> launcherFragmentMembersInjector;

  private DaggerLauncherComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // DoubleCheck makes the activity be created on the first get, with that same instance returned
    // afterward; none of the other providers here are wrapped this way.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each application-level dependency is adapted into a Factory that asks the
    // ApplicationComponent on every get, so nothing is cached here, and a null return throws a
    // NullPointerException.
    this.restApiServiceRepositoryProvider = new Factory<RestApiServiceRepository>(){
      private final ApplicationComponent applicationComponent;

      {
        // The component reference is captured from the builder when initialize runs, so a later
        // change to the builder does not reach this factory.
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public RestApiServiceRepository get() {  
        return Preconditions.checkNotNull(applicationComponent.getRestApiServiceRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>(){
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public ThreadExecutor get() {  
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>(){
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public PostExecutionThread get() {  
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Order matters: the repository and executor fields must be assigned before this line, because
    // the factory keeps the references it is given and a still-null field would be passed along.
    this.restApiServiceRequestProvider = RestApiServiceRequest_Factory.create(MembersInjectors.<RestApiServiceRequest>noOp(), restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.loginUserRepositoryProvider = new Factory<LoginUserRepository>(){
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public LoginUserRepository get() {  
        return Preconditions.checkNotNull(applicationComponent.getLoginUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.loginToOrganizationProvider = LoginToOrganization_Factory.create(MembersInjectors.<LoginToOrganization>noOp(), loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.launcherPresenterProvider = LauncherPresenter_Factory.create(restApiServiceRequestProvider, loginToOrganizationProvider);
    // The fragment receives the request and login providers as well as the presenter provider, so
    // the fragment's objects and the presenter's objects come from separate get calls.
    this.launcherFragmentMembersInjector = LauncherFragment_MembersInjector.create(restApiServiceRequestProvider, launcherPresenterProvider, loginToOrganizationProvider);
  }

  @Override
  public void injectFragment(LauncherFragment fragment) {  
    launcherFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {  
    return activityProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    public LauncherComponent build() {  
      // build fails fast with an IllegalStateException naming the missing type, instead of failing
      // later inside a provider.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLauncherComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {  
      // Null is rejected here with a NullPointerException, so the checks in build only catch a
      // setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
