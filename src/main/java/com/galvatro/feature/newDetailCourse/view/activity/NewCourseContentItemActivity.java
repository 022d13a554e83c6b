/*
 * Loading is a strict chain. onCreate binds views and builds the structure use case, and the
 * session user then arrives asynchronously. Only after that is the structure requested with the
 * user's uid, and showItems builds the pager and the item list. A failure at either step finishes
 * the activity. Three lists filled side by side hold each item and its chapter and sequential
 * names at the same index. currentIndex is kept in step with the pager and drives the footer text,
 * the arrow states and the highlighted row of the overlay list.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.newDetailCourse.view.adapter.CourseContentItemPagerAdapter;
import com.galvatro.feature.newDetailCourse.view.adapter.NavigationCourseContentListAdapter;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Browses a course's content items one page at a time (CourseNavigator.openNewCourseContentItem:
 * "course_content_item_id", "courseId", "savannahCourseId"). The course structure is loaded for
 * the user, its items are flattened in order, and the pager opens on the requested item; each page
 * is a BrowseContentItemFragment that reads the items from here. The footer moves to the previous
 * or next item and opens the item list; the bar shows how many items are completed.
 */
public class NewCourseContentItemActivity extends BaseActivity
        implements HasComponent<CourseComponent>, BrowseContentItemFragment.BrowseContentItemFragmentListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.course_completion_progress)
    public ProgressBar mCourseCompletionProgressbar;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.footer_content_header)
    public AppCompatTextView mFooterHeader;
    @BindView(R.id.current_index_indicator)
    public AppCompatTextView mCurrentIndexIndicator;
    @BindView(R.id.last_index_indicator)
    public AppCompatTextView mLastIndexIndicator;
    @BindView(R.id.previous_navigation)
    public AppCompatImageView mPreviousNavigation;
    @BindView(R.id.next_navigation)
    public AppCompatImageView mNextNavigation;
    @BindView(R.id.content_item_footer)
    public CardView mContentItemFooterCardView;
    @BindView(R.id.courses_item_list_indicator)
    public AppCompatImageView mCourseContentItemsListIndicator;
    @BindView(R.id.navigation_arrow_container)
    public RelativeLayout mNavigationArrowContainer;
    @BindView(R.id.navigation_list_container)
    public RelativeLayout mNavigationListRL;
    @BindView(R.id.current_module_name)
    public AppCompatTextView mCurrentModuleName;
    @BindView(R.id.current_sequential_name)
    public AppCompatTextView mCurrentSequentialName;
    @BindView(R.id.navigation_list_arrow)
    public AppCompatImageView mNavigationListArrow;
    @BindView(R.id.navigation_list_rv)
    public RecyclerView mNavigationItemListRV;
    /**
     * Holds the item list. While it is visible, back and up close it instead of leaving the
     * screen.
     */
    @BindView(R.id.overlay_container)
    public RelativeLayout mOverlayContainer;

    /**
     * Arrow tint when a direction is unavailable; mBlackColor tints an available direction.
     */
    @BindColor(R.color.text_secondary_v2)
    public int mGrayColor;
    @BindColor(R.color.black)
    public int mBlackColor;

    private CourseComponent component;
    private GetSimplifiedCourseStructure getSimplifiedCourseStructure;
    /**
     * Released in onDestroy, after super.onDestroy and after the structure subscription is cut.
     */
    private Unbinder unbinder;
    /**
     * Item or vertical id to open first. A null or unmatched id opens the first item.
     */
    private String contentItemId;
    /**
     * 0 when the intent has no savannahCourseId extra. The same value goes to the structure
     * request and to both ids the pages read.
     */
    private int savannahCourseId;
    private User user;
    /**
     * Filled once by showItems and shared by reference with the pager adapter, the list adapter
     * and getContentItems(). The two name lists below always have the same length, one entry per
     * item.
     */
    private final List<CourseContentItem> contentItems = new ArrayList<>();
    private final List<String> moduleNames = new ArrayList<>();
    private final List<String> sequentialNames = new ArrayList<>();
    private NavigationCourseContentListAdapter navigationAdapter;
    /**
     * Index into all three lists. It is only read when contentItems is non-empty.
     */
    private int currentIndex;

    public static Intent createIntent(Context context) {
        return new Intent(context, NewCourseContentItemActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_course_content_item);
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectBaseActivity(this);
        contentItemId = getIntent().getStringExtra("course_content_item_id");
        savannahCourseId = getIntent().getIntExtra("savannahCourseId", 0);
        component = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Built directly from application-component dependencies rather than through
        // CourseComponent. Its subscription is released in onDestroy.
        getSimplifiedCourseStructure = new GetSimplifiedCourseStructure(getApplicationComponent().getCourseRepository(),
                getApplicationComponent().getThreadExecutor(), getApplicationComponent().getPostExecutionThread());
        // The structure request needs the user's uid, so it only starts once the session user has
        // arrived.
        loadUser();
    }

    @Override
    public void onDestroy() {
        if (getSimplifiedCourseStructure != null) {
            // Drops the pending structure request, so its callback cannot reach views that are
            // about to be unbound.
            getSimplifiedCourseStructure.unsubscribe();
        }
        super.onDestroy();
        // Views are unbound last, after callbacks have been cut off above.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                // The session may yield a null user. The toolbar then uses organization 0 and the
                // structure request uses uid 0.
                user = value;
                ActionBarUtil.setupBackToolbar(NewCourseContentItemActivity.this, mToolbar, null, true, true, null,
                        user != null ? user.organizationId : 0);
                loadCourseStructure();
            }

            @Override
            public void onError(Throwable e) {
                // Logged only once settings have loaded. The activity closes either way, since
                // nothing can be shown without the session.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                finish();
            }
        });
    }

    private void loadCourseStructure() {
        // Read from the services properties asset. An absent key gives null, which is passed to
        // the request as is.
        String endpoint = (String) EdDomainUtility.loadAssetProperties(this, EdDomainUtility.getServicesFileName(this))
                .get("savannah.api.endpoint.key");
        getSimplifiedCourseStructure.subscribeStructure(new SingleSubscriber<CourseStructure>() {
            @Override
            public void onSuccess(CourseStructure courseStructure) {
                showItems(courseStructure);
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to load course structure " + e.getMessage());
                }
                finish();
            }
        }, endpoint, savannahCourseId, false, user != null ? user.uid : 0);
    }

    /**
     * Flattens chapters, sequentials and verticals into one item list, keeping each item's chapter
     * and sequential name, and opens the pager on the requested item (matched by its id or its
     * vertical's id).
     */
    private void showItems(CourseStructure courseStructure) {
        // The structure can arrive after the user has already left; nothing is built in that case.
        if (isFinishing()) {
            return;
        }
        // Stays -1 until the first match, so a later item with the same id does not move the start
        // page.
        int selectedIndex = -1;
        if (courseStructure != null && courseStructure.chapters != null) {
            for (CourseChapter chapter : courseStructure.chapters) {
                if (chapter == null || chapter.sequentials == null) {
                    continue;
                }
                for (CourseSequential sequential : chapter.sequentials) {
                    if (sequential == null || sequential.verticals == null) {
                        continue;
                    }
                    for (CourseVertical vertical : sequential.verticals) {
                        if (vertical == null || vertical.contentItems == null) {
                            continue;
                        }
                        for (CourseContentItem item : vertical.contentItems) {
                            if (item == null) {
                                continue;
                            }
                            // Items are changed in place: verticalId is written onto the
                            // structure's own objects before they are listed.
                            item.verticalId = vertical.id;
                            // Matched case-insensitively against the item's id or its vertical's
                            // id, so a vertical id selects that vertical's first item. For
                            // example, with items a and b in vertical v and c in vertical w, the
                            // id "w" gives index 2.
                            if (selectedIndex < 0 && contentItemId != null
                                    && (contentItemId.equalsIgnoreCase(item.id) || contentItemId.equalsIgnoreCase(vertical.id))) {
                                // Taken before the add, so it is the position the item is about to
                                // occupy.
                                selectedIndex = contentItems.size();
                            }
                            contentItems.add(item);
                            moduleNames.add(chapter.name);
                            sequentialNames.add(sequential.name);
                        }
                    }
                }
            }
        }
        // No match, which includes an empty course, starts at index 0.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        currentIndex = selectedIndex;
        // The adapter also receives the start index along with the shared item list.
        mViewPager.setAdapter(new CourseContentItemPagerAdapter(this, getSupportFragmentManager(), contentItems, selectedIndex));
        // Registered once, since showItems runs once. Arrow taps and list picks also go through
        // the pager, so this listener is the single place that moves currentIndex.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateFooter();
            }
        });
        // Jumps without animation. currentIndex was already set above, so the footer drawn below
        // shows the right item whether or not this jump reports a page change.
        mViewPager.setCurrentItem(selectedIndex, false);
        navigationAdapter = new NavigationCourseContentListAdapter(this, contentItems, selectedIndex);
        navigationAdapter.setListener(new NavigationCourseContentListAdapter.NavigationCourseContentListAdapterListener() {
            @Override
            public void onItemSelected(int position) {
                // The overlay closes first; the page change listener then updates currentIndex and
                // the footer.
                mOverlayContainer.setVisibility(View.GONE);
                mViewPager.setCurrentItem(position, false);
            }
        });
        mNavigationItemListRV.setLayoutManager(new LinearLayoutManager(this));
        mNavigationItemListRV.setAdapter(navigationAdapter);
        // Both run after the adapters exist, because updateFooter needs navigationAdapter to
        // highlight the start row.
        updateCompletion();
        updateFooter();
    }

    private void updateCompletion() {
        int completed = 0;
        for (CourseContentItem item : contentItems) {
            // An item counts as done when its status equals the completed status, ignoring case. A
            // null status counts as not done.
            if (EdDataConstant.completedStatus.equalsIgnoreCase(item.status)) {
                completed++;
            }
        }
        // The max is at least 1, so an empty course gets an empty bar rather than a zero max. For
        // example, 3 completed of 8 items gives progress 3 of max 8.
        mCourseCompletionProgressbar.setMax(Math.max(contentItems.size(), 1));
        mCourseCompletionProgressbar.setProgress(completed);
    }

    private void updateFooter() {
        int size = contentItems.size();
        // With no items there is nothing to index, so the footer is hidden before any list is
        // read.
        if (size == 0) {
            mContentItemFooterCardView.setVisibility(View.GONE);
            return;
        }
        CourseContentItem item = contentItems.get(currentIndex);
        mFooterHeader.setText(item.name);
        // Shown one-based: index 0 of 5 items reads "1" and "/5".
        mCurrentIndexIndicator.setText(String.valueOf(currentIndex + 1));
        mLastIndexIndicator.setText("/" + size);
        mCurrentModuleName.setText(moduleNames.get(currentIndex));
        mCurrentSequentialName.setText(sequentialNames.get(currentIndex));
        // At either end the arrow is disabled and grayed. With 5 items, index 0 disables previous
        // and index 4 disables next; a single item disables both.
        mPreviousNavigation.setEnabled(currentIndex > 0);
        mPreviousNavigation.setColorFilter(currentIndex > 0 ? mBlackColor : mGrayColor);
        mNextNavigation.setEnabled(currentIndex < size - 1);
        mNextNavigation.setColorFilter(currentIndex < size - 1 ? mBlackColor : mGrayColor);
        if (navigationAdapter != null) {
            navigationAdapter.selectPosition(currentIndex);
        }
    }

    @OnClick(R.id.previous_navigation)
    public void onPreviousNavigationClick() {
        // Bounds are checked here as well, so currentIndex never steps outside the list. The
        // smooth scroll then triggers onPageSelected, which updates the footer.
        if (currentIndex > 0) {
            mViewPager.setCurrentItem(currentIndex - 1);
        }
    }

    @OnClick(R.id.next_navigation)
    public void onNextNavigationClick() {
        if (currentIndex < contentItems.size() - 1) {
            mViewPager.setCurrentItem(currentIndex + 1);
        }
    }

    /** Opens the item list over the pager. */
    @OnClick(R.id.courses_item_list_indicator)
    public void onListIndicatorClick() {
        // An empty course has no list to show, so the overlay stays hidden.
        if (!contentItems.isEmpty()) {
            mOverlayContainer.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the item list. */
    @OnClick(R.id.navigation_list_arrow)
    public void onListArrowClick() {
        mOverlayContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open item list, and only the next back leaves the screen. The null
        // check covers a call after the views have been unbound.
        if (mOverlayContainer != null && mOverlayContainer.getVisibility() == View.VISIBLE) {
            mOverlayContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the same path, so it also closes the list first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CourseComponent getComponent() {
        return component;
    }

    /** The course's id on the course server, which names its downloaded item files. */
    @Override
    public int getCourseId() {
        return savannahCourseId;
    }

    /** The course's id on the course server, which the item pages report progress against. */
    @Override
    public int getBatchId() {
        return savannahCourseId;
    }

    @Override
    public List<CourseContentItem> getContentItems() {
        // Returns the live list, not a copy. It is empty until showItems has run.
        return contentItems;
    }

    @Override
    public User getUser() {
        // Null until the session callback arrives, and may stay null if the session yields no
        // user.
        return user;
    }

    @Override
    public DownloadManagerService getDownloadManagerService() {
        return mDownloadManagerService;
    }
}
