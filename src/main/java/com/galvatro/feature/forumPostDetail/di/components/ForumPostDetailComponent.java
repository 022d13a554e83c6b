/*
 * Declares the per-activity component for the forum post detail screen: it depends on
 * ApplicationComponent for shared objects and combines the activity, forum post detail, user and
 * card modules.
 */
package com.galvatro.feature.forumPostDetail.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * A scope {@link com.galvatro.di.PerActivity} component.
 */
@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class, ForumPostDetailModule.class, UserModule.class, CardModule.class})
public interface ForumPostDetailComponent extends ActivityComponent {
    // Fills the fragment's injected members; the implementation above supplies the scoped
    // presenter.
    void inject(ForumPostDetailFragment forumPostDetailFragment);

    @Override
    Activity getActivity();
}
