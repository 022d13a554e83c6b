/*
 * Declares the screen's activity-scoped component: it needs an ApplicationComponent plus the
 * activity and skills-passport modules, and it can inject the add/update fragment and hand out the
 * activity.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule;

import dagger.Component;

/**
 * Activity-scoped component of the add/update skills-passport screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, SkillsPassportModule.class})
public interface AddAndUpdateSkillsPassportComponent extends ActivityComponent {

    // Fills the fragment's injected fields; call before the fragment uses them.
    void inject(AddAndUpdateSkillsPassportFragment addAndUpdateSkillsPassportFragment);

    @Override
    Activity getActivity();
}
