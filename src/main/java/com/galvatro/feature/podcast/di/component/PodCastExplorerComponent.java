/*
 * Declares the PerActivity-scoped graph that injects PodCastExplorerFragment, with shared objects
 * from ApplicationComponent and bindings from ActivityModule and PodCastExplorerModule.
 */
package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                PodCastExplorerModule.class
        })
public interface PodCastExplorerComponent {

    // Sole entry point; fills the fragment's injected members.
    void inject(PodCastExplorerFragment podCastExplorerFragment);

}
