/*
 * Declares the activity-scoped injection graph for the comment list screen, built on the
 * application graph and four modules; its implementation fills a CommentListFragment through
 * inject.
 */
package com.galvatro.feature.comment.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.view.fragment.CommentListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CommentModule.class, UserModule.class,

        CardModule.class})
public interface CommentComponent extends ActivityComponent {

    @Override
    Activity getActivity();

    // The fragment's injectable fields stay unset until this is called on it.
    void inject(CommentListFragment commentListFragment);
}
