/*
 * Declares the per-activity injection graph for the forum-post creation screen. It depends on the
 * application-wide component for shared objects and combines the activity, post-creation,
 * file-resource and user modules, so that a fragment can receive its presenter.
 */
package com.galvatro.feature.createForumPost.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.createForumPost.di.modules.CreateForumPostModule;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {
        ActivityModule.class, CreateForumPostModule.class, FileResourceModule.class, UserModule.class})
public interface CreateForumPostComponent extends ActivityComponent {

    // Fills the fragment's injectable fields. Call it before the fragment uses its presenter.
    void inject(CreateForumPostFragment createForumPostFragment);

    @Override
    Activity getActivity();
}
