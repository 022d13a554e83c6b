/*
 * Builds the dependency graph for the skill coin screen. The Builder collects an ActivityModule
 * and an ApplicationComponent, build rejects either one if it is missing, and the constructor
 * wires all providers in initialize. The repository, thread executor and post-execution thread
 * come from ApplicationComponent through adapters that reject null. Each use case is created fresh
 * on each get, but both presenter providers are wrapped in DoubleCheck, so each component instance
 * hands out one SkillCoinPresenter and one PaymentPresenter. inject passes a fragment to the
 * members injector, which sets both presenters on it.
 */
package com.galvatro.feature.skillcoin.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase_Factory;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase_Factory;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.payment.presenter.PaymentPresenter_Factory;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter_Factory;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSkillCoinComponent implements SkillCoinComponent {
    /**
     * Wrapped in DoubleCheck, so getActivity returns the same Activity for the life of this
     * component.
     */
    private Provider<Activity> activityProvider;
    private MembersInjector<SkillCoinFragment> skillCoinFragmentMembersInjector;
    private Provider<PaymentUseCase> paymentUseCaseProvider;
    private Provider<PaymentPresenter> paymentPresenterProvider;
    private Provider<SkillCoinPresenter> skillCoinPresenterProvider;
    private Provider<WalletUseCase> walletUseCaseProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<WalletRepository> walletRepositoryProvider;

    private DaggerSkillCoinComponent(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: every provider is built before any provider that takes it as an argument. For
     * example, walletUseCaseProvider must exist before skillCoinPresenterProvider, or null would
     * be passed to the factory.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck calls the module's factory on the first get only and caches that result,
        // with locking for concurrent callers.
        activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(
                builder.activityModule));


        // The adapter copies the application component when it is created and delegates every get
        // to it, so the repository's lifetime is whatever ApplicationComponent gives.
        this.walletRepositoryProvider =
                new Factory<WalletRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public WalletRepository get() {
                        // Throws NullPointerException with this message if ApplicationComponent
                        // returns null, instead of passing null into a use case.
                        return Preconditions.checkNotNull(
                                applicationComponent.getWalletRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.threadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.postExecutionThreadProvider =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        // noOp means no field injection runs after the constructor. This provider is not cached,
        // but it is reached only through the cached presenter below, so in practice one
        // WalletUseCase is built per component.
        this.walletUseCaseProvider = WalletUseCase_Factory.create(
                MembersInjectors.noOp(), walletRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);

        // Cached, so every fragment injected by this component shares one SkillCoinPresenter and
        // the WalletUseCase inside it.
        this.skillCoinPresenterProvider = DoubleCheck.provider(SkillCoinPresenter_Factory.create(walletUseCaseProvider));


        // PaymentUseCase uses the same repository and thread providers as WalletUseCase, but it is
        // a separate object.
        this.paymentUseCaseProvider = PaymentUseCase_Factory.create(
                MembersInjectors.noOp(), walletRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);

        this.paymentPresenterProvider = DoubleCheck.provider(PaymentPresenter_Factory.create(paymentUseCaseProvider));

        // The injector receives providers, not instances, so the presenters are first created when
        // inject runs.
        this.skillCoinFragmentMembersInjector = SkillCoinFragment_MembersInjector.create(skillCoinPresenterProvider, paymentPresenterProvider);

    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(SkillCoinFragment view) {
        skillCoinFragmentMembersInjector.injectMembers(view);
    }

    /**
     * Each setter rejects null at once, and build rejects a module that was never set.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Each build creates a new component with its own presenter and activity caches, so two
         * builds do not share presenters.
         */
        public SkillCoinComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new com.galvatro.feature.skillcoin.components.DaggerSkillCoinComponent(this);
        }

        public com.galvatro.feature.skillcoin.components.DaggerSkillCoinComponent.Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public com.galvatro.feature.skillcoin.components.DaggerSkillCoinComponent.Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);

            return this;
        }
    }
}
