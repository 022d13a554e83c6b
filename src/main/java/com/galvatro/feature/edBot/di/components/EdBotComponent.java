/*
 * Declares the per-activity injector for the EdBot screen. It depends on the application component
 * for repositories and threads, draws on six modules for activity, chat, interest, user, search
 * and card bindings, and exposes the activity and one fragment injection method.
 */
package com.galvatro.feature.edBot.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.edBot.di.modules.EdBotModule;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class, EdBotModule.class,
        FeaturedCardModule.class, UserModule.class, SearchModule.class, CardModule.class})
public interface EdBotComponent extends ActivityComponent {

    @Override
    Activity getActivity();

    // Populates an EdBot fragment's injected members from this component's providers.
    void inject(EdBotFragment fragment);
}
