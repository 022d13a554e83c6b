/*
 * Declares the activity-scoped injection graph for course screens. It combines application-wide
 * objects from ApplicationComponent with the activity, course, detailed course and user modules.
 * Callers build one per activity and then call the matching inject method for each of the six
 * fragment types. Bindings scoped with PerActivity are shared by every fragment injected through
 * the same component instance.
 */
package com.galvatro.feature.detailedCourse.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class, CourseModule.class, DetailedCourseModule.class, UserModule.class})
public interface CourseComponent extends ActivityComponent {

    // Overrides the ActivityComponent accessor. The implementation returns the Activity supplied
    // through ActivityModule.
    @Override
    Activity getActivity();

    void injectCourseVerticalFragment(CourseVerticalFragment courseVerticalFragment);

    void injectCourseFragment(CourseFragment courseFragment);

    void injectNewDetailedCourseFragment(NewDetailedCourseFragment newDetailedCourseFragment);

    void injectCoursewareFragment(CoursewareFragment coursewareFragment);

    void injectBrowseContentItemFragment(BrowseContentItemFragment browseContentItemFragment);

    void injectDetailedCourseFragment(DetailedCourseFragment detailedCourseFragment);
}
