/*
 * Declares the PerActivity-scoped graph that injects PodCastExplorerChannelDetailFragment, taking
 * shared objects from ApplicationComponent and bindings from ActivityModule and
 * PodCastExplorerChannelDetailModule.
 */
package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                PodCastExplorerChannelDetailModule.class
        })
public interface PodCastExplorerChannelDetailComponent {

    // Sole entry point; fills the fragment's injected members.
    void inject(PodCastExplorerChannelDetailFragment podCastExplorerChannelDetailFragment);

}
