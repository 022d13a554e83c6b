/*
 * Builds the dependency graph that injects an EditLinkPreviewFragment with its presenter. Its
 * Builder must receive an ApplicationComponent, which supplies the card repository and the two
 * executors; build fails without it. initialize then chains providers in order: three bridges to
 * the ApplicationComponent, two card interactors fed by those bridges, a presenter fed by both
 * interactors, and a members injector fed by the presenter. inject hands each fragment to that one
 * injector.
 */
package com.galvatro.feature.editLinkPreview.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreateNewResource_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter;
import com.galvatro.feature.editLinkPreview.presenter.EditLinkPreviewPresenter_Factory;
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment;
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditLinkPreviewComponents implements EditLinkPreviewComponents {
    /**
     * Each provider field is set once in initialize and never reassigned, and each depends on
     * providers assigned before it.
     */
    private Provider<CardRepository> getCardRepositoryProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<CreateNewResource> createNewResourceProvider;

    private Provider<CreateInsight> createInsightProvider;

    private Provider<EditLinkPreviewPresenter> editLinkPreviewPresenterProvider;

    private MembersInjector<EditLinkPreviewFragment> editLinkPreviewFragmentMembersInjector;

    private DaggerEditLinkPreviewComponents(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Bridges to the ApplicationComponent captured from the builder; every get calls through
        // to it rather than caching a result.
        this.getCardRepositoryProvider = new Factory<CardRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public CardRepository get() {
                // A null from the ApplicationComponent becomes a NullPointerException with this
                // message instead of being passed on.
                return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getThreadExecutorProvider = new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getPostExecutionThreadProvider = new Factory<PostExecutionThread>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Both interactors share the same three bridge providers, and noOp means no field
        // injection is done on them. This must follow the bridge assignments, because create
        // receives the provider fields as they stand at this point.
        this.createNewResourceProvider = CreateNewResource_Factory.create(MembersInjectors.<CreateNewResource>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);
        this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);
        // The presenter needs both interactor providers, so it is wired after them; moving it up
        // would hand it null providers.
        this.editLinkPreviewPresenterProvider = EditLinkPreviewPresenter_Factory.create(createNewResourceProvider, createInsightProvider);
        this.editLinkPreviewFragmentMembersInjector = EditLinkPreviewFragment_MembersInjector.create(editLinkPreviewPresenterProvider);
    }

    @Override
    public void inject(EditLinkPreviewFragment editLinkPreviewFragment) {
        editLinkPreviewFragmentMembersInjector.injectMembers(editLinkPreviewFragment);
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The module argument is checked for null and then dropped, so it has no effect on the
         * graph.
         */
        @Deprecated
        public Builder cardModule(CardModule cardModule) {
            Preconditions.checkNotNull(cardModule);
            return this;
        }

        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Null is rejected at once, so build can fail only when this setter was never called.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public EditLinkPreviewComponents build() {
            // For example, builder().cardModule(m).build() throws here, because
            // applicationComponent is the only required input.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEditLinkPreviewComponents(this);
        }
    }
}
