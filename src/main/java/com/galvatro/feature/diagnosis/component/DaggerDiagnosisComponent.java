/*
 * Injects dependencies into a DiagnosisFragment. The Builder collects a UserModule and an
 * ApplicationComponent, supplying a default UserModule and refusing to build without the
 * component; the constructor then runs initialize, which makes one EventBus provider from the
 * UserModule and wraps it in a members injector. Each inject call hands the fragment to that
 * injector.
 */
package com.galvatro.feature.diagnosis.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.diagnosis.view.DiagnosisFragment;
import com.galvatro.feature.diagnosis.view.DiagnosisFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerDiagnosisComponent implements DiagnosisComponent {
    private Provider<EventBus> eventBusProvider;
    private MembersInjector<DiagnosisFragment> membersInjector;

    private DaggerDiagnosisComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck caches the factory's result, so the module's EventBus is created once per
        // component and the same instance goes to every injected fragment.
        this.eventBusProvider =
                DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
        this.membersInjector = DiagnosisFragment_MembersInjector.create(this.eventBusProvider);
    }

    /**
     * Sets the fragment's injected fields from the shared EventBus provider.
     */
    @Override
    public void inject(DiagnosisFragment diagnosisFragment) {
        membersInjector.injectMembers(diagnosisFragment);
    }

    public static final class Builder {
        private UserModule userModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public DiagnosisComponent build() {
            // A missing UserModule is created with its no-argument constructor.
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            // Without an ApplicationComponent, build throws IllegalStateException naming that
            // class.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDiagnosisComponent(this);
        }
    }
}
