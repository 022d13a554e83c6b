/*
 * Declares the Dagger component that exposes the Activity and injects SuggestedCourseListFragment,
 * drawing on ApplicationComponent plus ActivityModule, CourseModule and UserModule.
 */
package com.galvatro.feature.suggestedCourseList.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * DaggerSuggestedCourseComponent implements this and refuses to build without an
 * ApplicationComponent and an ActivityModule.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {ActivityModule.class, CourseModule.class, UserModule.class})
public interface SuggestedCourseComponent extends ActivityComponent {
  @Override
  Activity getActivity();

  // Injects
  void injectFragment(SuggestedCourseListFragment suggestedCourseListFragment);
}
