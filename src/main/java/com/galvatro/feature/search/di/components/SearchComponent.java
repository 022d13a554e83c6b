/*
 * Declares the Dagger component for the search screens. It inherits bindings exposed by
 * ApplicationComponent, adds bindings from nine modules, and offers members-injection methods for
 * three search fragments.
 */
package com.galvatro.feature.search.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchFragment;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;

import dagger.Component;

/**
 * Bindings these modules mark PerActivity must match this component's PerActivity scope. Any
 * dependency the modules need but do not provide themselves must be exposed by
 * ApplicationComponent.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        ActivityModule.class, UserAssignmentModule.class, PathwayModule.class, SearchModule.class,
        UserModule.class, CardModule.class, ChannelModule.class, FeaturedCardModule.class
        , CourseModule.class
})

public interface SearchComponent extends ActivityComponent {

    // Fills the injectable fields of the given fragment, which must happen before the fragment
    // uses them.
    void injectSmartSearchFragment(SmartSearchFragment smartSearchFragment);

    // Redeclared from ActivityComponent so the activity can be obtained from this component.
    @Override
    Activity getActivity();

    void injectSearchAllFragment(SearchAllFragment searchAllFragment);

    // Members injection for the search screen fragment (SearchFragment.onActivityCreated).
    void inject(SearchFragment searchFragment);
}
