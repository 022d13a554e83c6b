/*
 * Hosts the promotion course detail screen. onCreate sets the shared layout, binds the toolbar and
 * title, runs base injection, reads the course from the intent, builds the screen's component and
 * then fetches the session user. The detail fragment is added only after that fetch finishes,
 * whether it succeeds or fails. On success the toolbar is first set up with the user's
 * organization. The activity serves as the fragment's listener, supplying the user and session
 * service, and shares its component through getComponent.
 */
package com.galvatro.feature.promotionCourseDetail.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.promotionCourseDetail.components.DaggerPromotionCourseComponent;
import com.galvatro.feature.promotionCourseDetail.components.PromotionCourseComponent;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PromotionCourseDetailActivity extends BaseActivity implements HasComponent<PromotionCourseComponent>,
    PromotionCourseDetailFragment.PromotionCourseDetailFragmentListener {
  private PromotionalCourse promotionalCourse;
  private PromotionCourseComponent promotionCourseComponent;
  private Unbinder unbinder;
  private User user;

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindString(R.string.detailedcourse_description_screen_title) public String mDetailedCourseScreenTitle;
  private Context activityContext;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    // Binding happens before loadUser, whose success path passes mToolbar and the title string to
    // the toolbar setup.
    unbinder = ButterKnife.bind(this);
    getApplicationComponent().injectBaseActivity(this);
    activityContext = this;
    // Missing extra gives null, which is later handed to the fragment; a Serializable of another
    // type throws ClassCastException here.
    promotionalCourse = (PromotionalCourse) getIntent().getSerializableExtra("promotional_course");
    // Built before loadUser, so the component exists whenever the fragment is added and calls
    // getComponent.
    initComponent();
    loadUser();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void loadUser() {
    // When the service is null no callback runs: no fragment is added and user stays null.
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          PromotionCourseDetailActivity.this.user = user;
          // Reads organizationId from the fetched user; the toolbar is set up only on this path.
          ActionBarUtil.setupBackToolbar(getActivityContext(PromotionCourseDetailActivity.this), mToolbar, mDetailedCourseScreenTitle, true, true, null, user.organizationId);
          showDetailFragment(PromotionCourseDetailActivity.this);
        }

        @Override
        public void onError(Throwable e) {
          // The failure is logged only once settings have loaded. The fragment is still added,
          // with user left null and no toolbar setup.
          if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Unable to get user from session manager " + e.getMessage());
          }
          showDetailFragment(PromotionCourseDetailActivity.this);
        }
      });
    }
  }

  private static Context getActivityContext(PromotionCourseDetailActivity promotionCourseDetailActivity) {
    return promotionCourseDetailActivity.activityContext;
  }

  private static void showDetailFragment(PromotionCourseDetailActivity promotionCourseDetailActivity) {
    promotionCourseDetailActivity.addDetailFragment();
  }

  private void addDetailFragment() {
    // The course is set on the fragment before it replaces the container's contents.
    PromotionCourseDetailFragment fragment = PromotionCourseDetailFragment.newInstance();
    fragment.setCourse(promotionalCourse);
    replaceFragment(R.id.fragment_common_container, fragment);
  }

  private void initComponent() {
    // courseModule is left out; the builder creates a default.
    promotionCourseComponent = DaggerPromotionCourseComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }


  /**
   * Adds no extras, so callers must put the "promotional_course" extra themselves; otherwise
   * promotionalCourse is null.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, PromotionCourseDetailActivity.class);
  }

  /**
   * Stays null until the session fetch succeeds.
   */
  @Override public User getUser() {
    return user;
  }

  @Override public SessionManagerService getSessionManagerService() {
    return mSessionManagerService;
  }

  @Override public PromotionCourseComponent getComponent() {
    return promotionCourseComponent;
  }
}
