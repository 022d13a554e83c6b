package com.galvatro.feature.editProfile.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * This component will control the dependencies in the module only for Edit Profile screen.
 * This is a interface in which dagger will generate implementation in the module
 *
 * @see PerActivity
 * @see Component
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                FileResourceModule.class,
                UserModule.class,
                EditProfileModule.class
        }
)
public interface EditProfileComponent extends ActivityComponent {

    /**
     * Injects dependencies into the given edit profile fragment.
     */
    void injectEditProfileFragment(EditProfileFragmentV3 editProfileFragment);

    // Re-declared so this component exposes the Activity bound by ActivityModule. The
    // implementation caches it, so every call within one component returns the same Activity.
    @Override
    Activity getActivity();
}
