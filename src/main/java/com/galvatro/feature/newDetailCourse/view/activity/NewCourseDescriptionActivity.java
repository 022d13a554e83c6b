/*
 * Shows a course title in a back-navigation toolbar and the course's HTML description in a
 * scrolling text view. onCreate reads both strings from the launching intent, injects
 * dependencies, binds views and then asks the session service for the current user. The toolbar
 * and text are filled only in that request's callback, so the user's organization can style the
 * toolbar. onDestroy releases the view bindings.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewCourseDescriptionActivity extends BaseActivity {

  @BindView(R.id.toolbar) public Toolbar mToolbar;

  @BindView(R.id.course_description) public AppCompatTextView mDescriptionView;

  private Context context;
  private User user;
  private String courseTitle;
  private String courseDescription;
  private Unbinder unbinder;

  /**
   * The intent carries no extras; callers must add "courseTitle" and "courseDescription", which
   * onCreate reads.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, NewCourseDescriptionActivity.class);
  }

  /**
   * The toolbar and text are only filled once the session state fetch completes, with or without a
   * user; without a session service they stay unset.
   */
  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          NewCourseDescriptionActivity.this.user = user;
          setupToolbarAndDescription();
        }

        @Override
        public void onError(Throwable throwable) {
          // Errors are logged only once settings have loaded.
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Unable to get user from session manager " + throwable.getMessage());
          }
          // A failed user fetch still fills the screen, with user null so the toolbar gets
          // organization id 0.
          setupToolbarAndDescription();
        }
      });
    }
  }

  private void setupToolbarAndDescription() {
    ActionBarUtil.setupBackToolbar(context, mToolbar, courseTitle, true, true, null, user != null ? user.organizationId : 0);
    // ScrollingMovementMethod lets the text view itself scroll long descriptions.
    mDescriptionView.setMovementMethod(new ScrollingMovementMethod());
    mDescriptionView.setText(Html.fromHtml(courseDescription));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    Intent intent = getIntent();
    courseTitle = intent.getStringExtra("courseTitle");
    courseDescription = intent.getStringExtra("courseDescription");
    setContentView(R.layout.activity_new_course_description);
    // Injection must come before loadUser, which reads the injected session service.
    getApplicationComponent().injectBaseActivity(this);
    unbinder = ButterKnife.bind(this);
    loadUser();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if(unbinder != null) {
      // Clears the toolbar and text-view fields bound in onCreate.
      unbinder.unbind();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
