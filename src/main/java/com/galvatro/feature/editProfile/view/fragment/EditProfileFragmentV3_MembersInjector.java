package com.galvatro.feature.editProfile.view.fragment;

import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * This class is responsible for injecting the members of EditProfileFragmentV3 class.
 */
public final class EditProfileFragmentV3_MembersInjector implements MembersInjector<EditProfileFragmentV3> {

    // Providers of EventBus, SkillsPassportPresenter and EditProfilePresenter
    private final Provider<EventBus> eventBusProvider;
    /**
     * Each provider is held rather than resolved here, so a fresh get() happens on every
     * injectMembers call and scoping is left to the provider.
     */
    private final Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;
    private final Provider<EditProfilePresenter> editProfilePresenterProvider;

    /**
     * Constructor with provider instances for injecting the instance of EventBus,
     * SkillsPassportPresenter and EditProfilePresenter.
     * @param eventBus          Provider instance of EventBus
     * @param skillsPassportPresenter    Provider instance of SkillsPassportPresenter
     * @param editProfilePresenter        Provider instance of EditProfilePresenter
     */
    public EditProfileFragmentV3_MembersInjector(Provider<EventBus> eventBus,
                                                 Provider<SkillsPassportPresenter> skillsPassportPresenter,
                                                 Provider<EditProfilePresenter> editProfilePresenter) {
        // Arguments are stored as given with no null check; a null provider only fails later, when
        // injectMembers calls get() on it.
        this.eventBusProvider = eventBus;
        this.skillsPassportPresenterProvider = skillsPassportPresenter;
        this.editProfilePresenterProvider = editProfilePresenter;
    }

    /**
     * Creates a MemberInjector interface object with provider instances of EventBus,
     * SkillsPassportPresenter and EditProfilePresenter
     * @param eventBus          Provider instance of EventBus
     * @param skillsPassportPresenter    Provider instance of SkillsPassportPresenter
     * @param editProfilePresenter        Provider instance of EditProfilePresenter
     * @return: MemberInjector<EditProfileFragmentV3> object
     */
    public static MembersInjector<EditProfileFragmentV3> create(Provider<EventBus> eventBus,
                                                                Provider<SkillsPassportPresenter> skillsPassportPresenter,
                                                                Provider<EditProfilePresenter> editProfilePresenter) {
        // Static factory so callers depend on the MembersInjector interface; every call builds a
        // new injector around the same providers.
        return new EditProfileFragmentV3_MembersInjector(eventBus, skillsPassportPresenter, editProfilePresenter);
    }

    /**
     * Injects instance of EditProfilePresenter in mEditProfilePresenter instance.
     * @param instance                  EditProfileFragmentV3 type object
     * @param editProfilePresenter    Provider instance of EditProfilePresenter
     */
    public static void injectEditProfilePresenter(EditProfileFragmentV3 instance,
                                                  Provider<EditProfilePresenter> editProfilePresenter) {
        // Writes the package-visible field directly, so mEditProfilePresenter must stay
        // non-private and in this package or this assignment stops compiling.
        instance.mEditProfilePresenter = editProfilePresenter.get();
    }

    /**
     * Injects instance of EventBus in mEventBus instance.
     * @param instance                  EditProfileFragmentV3 type object
     * @param eventBus          Provider instance of EventBus
     */
    public static void injectEventBus(EditProfileFragmentV3 instance,
                                      Provider<EventBus> eventBus) {
        // Whatever the provider returns, including null, is assigned as is; no value is checked
        // before it reaches mEventBus.
        instance.mEventBus = eventBus.get();
    }

    /**
     * Injects instance of SkillsPassportPresenter in mSkillsPassportPresenter instance.
     * @param instance                  EditProfileFragmentV3 type object
     * @param skillsPassportPresenter   Provider instance of SkillsPassportPresenter
     */
    public static void injectSkillsPassportPresenter(EditProfileFragmentV3 instance,
                                                     Provider<SkillsPassportPresenter> skillsPassportPresenter) {
        // Static so other generated code can inject this one field without building a whole
        // injector.
        instance.mSkillsPassportPresenter = skillsPassportPresenter.get();
    }

    /**
     * Injects the instances of EventBus, SkillsPassportPresenter and EditProfilePresenter into the specified EditProfileFragmentV3 instance.
     * @param instance                  EditProfileFragmentV3 type object
     */
    @Override
    public void injectMembers(EditProfileFragmentV3 instance) {
        // Fails fast with a clear message instead of a less obvious NullPointerException inside
        // the first inject call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in a fixed order: event bus, skills passport presenter, then edit
        // profile presenter. If a provider throws, the fields after it stay unset.
        injectEventBus(instance, eventBusProvider);
        injectSkillsPassportPresenter(instance, skillsPassportPresenterProvider);
        injectEditProfilePresenter(instance, editProfilePresenterProvider);
    }
}
