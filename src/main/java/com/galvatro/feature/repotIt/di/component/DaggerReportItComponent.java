/*
 * Builds the dependency graph for the report-it fragment. Adapter providers read the card
 * repository, comments repository and both executors from the ApplicationComponent. Module
 * factories feed those into card and comment reporting use cases, which feed the presenter
 * provider and then the fragment's members injector. The Builder must receive an
 * ApplicationComponent, while ReportItModule falls back to a new default instance. inject only
 * delegates to the members injector.
 */
package com.galvatro.feature.repotIt.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.feature.repotIt.di.module.ReportItModule;
import com.galvatro.feature.repotIt.di.module.ReportItModule_ProvideCommentReportingUseCaseFactory;
import com.galvatro.feature.repotIt.di.module.ReportItModule_ProvideOfflineContentUseCaseFactory;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter_Factory;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReportItComponent implements ReportItComponent {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<CommentReportingUseCase> commentReportingUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<CardReportItUseCase> cardReportItUseCaseProvider;

  private Provider<ReportItPresenter> reportItPresenterProvider;

  private MembersInjector<ReportItFragment> reportItFragmentMembersInjector;

  private DaggerReportItComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each adapter keeps the ApplicationComponent from the builder and calls its getter on every
    // get, so caching, if any, comes only from the DoubleCheck wrappers below.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public CardRepository get() {
        // A null from the application component throws NullPointerException with this message
        // instead of reaching a use case.
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck makes the card report use case a single lazily created instance for this
    // component. Every provider it takes must already be assigned here, which fixes the order of
    // these statements.
    this.cardReportItUseCaseProvider = DoubleCheck.provider(ReportItModule_ProvideOfflineContentUseCaseFactory.create(builder.reportItModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.commentsRepositoryProvider = new Factory<CommentsRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public CommentsRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCommentsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The comment reporting use case reuses the same executor providers as the card use case and
    // is also created once per component.
    this.commentReportingUseCaseProvider = DoubleCheck.provider(ReportItModule_ProvideCommentReportingUseCaseFactory.create(builder.reportItModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter is memoized as well, so every fragment injected through one component instance
    // receives the same presenter.
    this.reportItPresenterProvider = DoubleCheck.provider(ReportItPresenter_Factory.create(cardReportItUseCaseProvider, commentReportingUseCaseProvider));
    this.reportItFragmentMembersInjector = ReportItFragment_MembersInjector.create(reportItPresenterProvider);
  }

  @Override
  public void inject(ReportItFragment reportItFragment) {
    // Assigns the memoized presenter into the fragment; the fragment must not be null.
    reportItFragmentMembersInjector.injectMembers(reportItFragment);
  }

  public static final class Builder {
    private ReportItModule reportItModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder reportItModule(ReportItModule reportItModule) {
      // Both setters reject null at once instead of deferring the failure to build.
      this.reportItModule = Preconditions.checkNotNull(reportItModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module is replaced by new ReportItModule(), but a missing ApplicationComponent
     * throws IllegalStateException naming that class.
     */
    public ReportItComponent build() {
      if (reportItModule == null) {
        this.reportItModule = new ReportItModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportItComponent(this);
    }
  }
}
