package com.galvatro.feature.editLinkPreview.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment;

import dagger.Component;

/**
 * Per-activity graph for editing a link card's preview: the presenter with the create-resource
 * and create-insight use cases over the application's card repository.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CardModule.class})
public interface EditLinkPreviewComponents {

    void inject(EditLinkPreviewFragment editLinkPreviewFragment);
}
