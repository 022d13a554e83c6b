/*
 * Declares the activity-scoped component for the skills passport screen. It depends on
 * ApplicationComponent for shared objects, uses the activity and skills-passport modules, and can
 * inject the passport fragment.
 */
package com.galvatro.feature.skillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, SkillsPassportModule.class})
public interface SkillsPassportComponent extends ActivityComponent{

    // Fills the fragment's injected members from this component's providers.
    void injectSkillsPassportFragment(SkillsPassportFragment skillsPassportFragment);

    @Override
    Activity getActivity();

}
