/*
 * Declares the per-activity Dagger component for the promotion course detail screen. It takes
 * shared services from ApplicationComponent, uses ActivityModule and CourseModule, exposes the
 * Activity, and injects the detail fragment.
 */
package com.galvatro.feature.promotionCourseDetail.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        ActivityModule.class, CourseModule.class
    }
)
public interface PromotionCourseComponent extends ActivityComponent {
  @Override
  Activity getActivity();

  // Sets the fragment's injected fields.
  void inject(PromotionCourseDetailFragment fragment);
}
