/*
 * Hosts the course detail fragment and carries out the actions it requests. Startup is a chain of
 * asynchronous session-service calls. onCreate reads the course metadata and screen type from the
 * intent, builds the course injection component and fetches the user. The user's callback colours
 * the status bar and fetches the organization, whose callback resolves the course id; only then is
 * the fragment added. A failure at any step shows a generic error message and stops the chain. The
 * fragment then calls back through the listener methods for navigation, caching and menu
 * visibility, and for the shared user, organization and service.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewDetailedCourseActivity extends BaseActivity implements HasComponent<CourseComponent>,
    NewDetailedCourseFragment.NewDetailedCourseListener {

  /**
   * Built in onCreate before the fragment exists, and handed out through getComponent for the
   * fragment's injection.
   */
  private CourseComponent courseComponent;
  private Context context;
  private CourseMetaData courseMetaData;
  private MenuItem downloadMenuItem;
  /**
   * Stays 0 until loadCourseIdFromDatabase resolves it, so it only has a real value once the
   * fragment has been added.
   */
  private int courseId;
  private User user;
  private Organization organization;
  private String courseScreenType;
  private Unbinder unbinder;

  @BindString(R.string.some_thing_wrong_message) public String mSomeThingWentWrongMessage;
  @BindString(R.string.course_enroll_failed_message) public String mCourseEnrollFailedMessage;

  public static Intent createIntent(Context context) {
    return new Intent(context, NewDetailedCourseActivity.class);
  }

  private void loadCourseIdFromDatabase() {
    if(courseMetaData != null) {
      // Looks up a stored id keyed by the course's savannah id.
      mSessionManagerService.fetchSessionById(new SingleSubscriber<Integer>() {
        @Override
        public void onSuccess(Integer id) {
          // Example: a stored id of 57 sets courseId to 57 and also overwrites the metadata's id.
          // A stored 0 with metadata id 12 gives 12, and with metadata id 0 and savannah id 900
          // gives 900.
          if (id > 0) {
            courseId = id;
            courseMetaData.id = id;
          } else if (courseMetaData != null) {
            // No stored id: fall back to the metadata's own id, else its savannah id.
            courseId = courseMetaData.id > 0 ? courseMetaData.id : courseMetaData.savannahCourseId;
          }
          // A forum-post launch opens the forum right away, using a course built from the resolved
          // id and name with an empty description; the fragment is still added after it.
          if (courseScreenType != null && courseScreenType.equalsIgnoreCase("show_forum_post")) {
            Course course = new Course();
            course.id              = courseId;
            course.courseTitle     = courseMetaData.name;
            course.courseDescription = "";
            openCourseIfEnrolled(course);
          }
          // The fragment is added only after the id is resolved, so openContentItem sees a usable
          // courseId. A fragment restored with saved state is kept.
          if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            initializeFragment();
          }
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Exception in getCourseIdFromDatabase : " + error.getMessage());
          }
          // On failure no fragment is added and the screen shows only the error message.
          showMessage(mSomeThingWentWrongMessage);
        }
      }, courseMetaData.savannahCourseId);
    } else {
      showMessage(mSomeThingWentWrongMessage);
    }
  }

  private void loadUserAndApplyColor() {
    mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
      @Override
      public void onSuccess(User user) {
        NewDetailedCourseActivity.this.user = user;
        // The status bar is coloured before the null check, using organization id 0 when no user
        // came back.
        ActionBarUtil.setDarkenedStatusBar((Activity) context, Color.parseColor(PresentationUtility.getOrgHeaderColorPref(
            context, user != null ? user.organizationId : 0)));
        // Without a user the chain stops, so no organization or course id is loaded.
        if (user == null) {
          showMessage(mSomeThingWentWrongMessage);
          return;
        }
        loadOrganization();
      }

      @Override
      public void onError(Throwable error) {
        if (EdDataConstant.hasLoadedSettings) {
          Timber.e("Unable to get user from session manager " + error.getMessage());
        }
        showMessage(mSomeThingWentWrongMessage);
      }
    });
  }

  private void loadOrganization() {
    mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
      @Override
      public void onSuccess(Organization organization) {
        NewDetailedCourseActivity.this.organization = organization;
        loadCourseIdFromDatabase();
      }

      @Override
      public void onError(Throwable error) {
        if (EdDataConstant.hasLoadedSettings) {
          Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
        }
        showMessage(mSomeThingWentWrongMessage);
      }
    }, user.organizationId);
  }

  private void initializeCourseComponent() {
    // Combines the application component with this activity's module.
    courseComponent = DaggerCourseComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule()).build();
  }

  private void openDownloadScreen(){
    mCourseNavigator.openCourseDownload(context, user);
  }

  private void initializeFragment() {
    // A failure to add the fragment is only logged, leaving the container empty.
    try {
      addFragment(R.id.fragment_container, NewDetailedCourseFragment.newInstance(courseMetaData));
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception in initializeFragment : " + e.getMessage());
      }
    }
  }

  @Override
  public void openCourseDescription() {
    if (mCourseNavigator != null && courseMetaData != null) {
      // Prefers the savannah description and falls back to the plain one only when it is null.
      String description = courseMetaData.savannahCourseDescription == null ? courseMetaData.description : courseMetaData.savannahCourseDescription;
      mCourseNavigator.openNewCourseDescription(context, description, courseMetaData.name);
    }
  }

  // ~ Implement Interface
  @Override
  public CourseComponent getComponent() {
    return courseComponent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_no_actionbar);
    getApplicationComponent().injectBaseActivity(this);
    context = this;
    unbinder = ButterKnife.bind(this);
    Intent intent = getIntent();
    // If the extra is absent, courseMetaData is null and the chain later ends in
    // loadCourseIdFromDatabase's error message.
    courseMetaData = (CourseMetaData) intent.getSerializableExtra("course");
    courseScreenType = intent.getStringExtra("courseScreenType");
    initializeCourseComponent();
    // Starts the asynchronous chain that ends with the fragment being added.
    loadUserAndApplyColor();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if(unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    courseScreenType = intent.getStringExtra("courseScreenType");
    // Only the screen type is taken from the new intent; the fragment is rebuilt from the
    // courseMetaData read in onCreate.
    initializeFragment();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.new_detailed_course_menu, menu);
    downloadMenuItem = menu.findItem(R.id.action_view_download);
    // The icon is tinted for the user's organization, or for organization id 0 if the user has not
    // loaded yet.
    ActionBarUtil.setMenuItemIcon(context, downloadMenuItem.getIcon(), downloadMenuItem,
        user != null ? user.organizationId : 0);
    // The download item starts hidden; the fragment shows it through setDownloadMenuVisible.
    downloadMenuItem.setVisible(false);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_view_download:
        openDownloadScreen();
        // After opening downloads, the item still goes on to the superclass handler.
        break;
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // ~ NewDetailedCourseListener Interface
  @Override public void setDownloadMenuVisible(boolean state) {
    // Relies on downloadMenuItem, which onCreateOptionsMenu sets.
    if(state)
      downloadMenuItem.setVisible(true);
    else
      downloadMenuItem.setVisible(false);
  }

  @Override public void openCourseViewScreen() {
    // Passes the same metadata with the screen type "course_view_screen".
    CourseNavigator.openNewDetailedCourse(context, courseMetaData, "course_view_screen");
  }

  @Override public void cacheCourse(Course course) {
    if(course != null) {
      // The result is only logged; a null course sends no request.
      mSessionManagerService.fetchCourseDetails(new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean isCourseCached) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Course cached ==>> " + isCourseCached);
          }
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Course not cached ==>> " + error.getMessage());
          }
        }
      }, course);
    }
  }

  @Override public void openCourseIfEnrolled(Course course) {
    // Enrolment is judged from the metadata's flag alone, and null metadata counts as not
    // enrolled.
    if (courseMetaData != null && courseMetaData.isUserEnrolled) {
      mCourseNavigator.openForumPost(this, course);
    } else {
      showMessage(mCourseEnrollFailedMessage);
    }
  }

  @Override public User getLoggedInUser() {
    return user;
  }

  @Override public void openContentItem(CourseContentItem courseContentItem) {
    if(courseMetaData != null && courseContentItem != null) {
      // Passes the content item id together with both the resolved courseId and the savannah id.
      mCourseNavigator.openNewCourseContentItem(context, courseContentItem.id, courseId, courseMetaData.savannahCourseId);
    }
  }

  @Override public Organization getOrganization() {
    return organization;
  }

  @Override public SessionManagerService getSessionManagerService() {
    return mSessionManagerService;
  }

  @Override public String getType() {
    return courseScreenType;
  }
}
