/*
 * Binds NewDetailedCourseFragment to its course-detail layout, on top of what
 * LoadDataFragment_ViewBinding binds. The constructor first lets the superclass bind, then looks
 * up each required child of source by id and stores it on the fragment. It wires seven views to
 * fragment click methods through DebouncingOnClickListener and loads three drawables and twenty
 * strings from the source view's context. The seven clickable views are also kept in fields of
 * this binding. unbind clears the fragment's view fields, then detaches those seven listeners, and
 * only then hands over to the superclass.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewDetailedCourseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment bound by this class. unbind sets it to null, and a second unbind is refused by
   * checking it.
   */
  private NewDetailedCourseFragment target;

  /**
   * Each view with a click listener is held here, apart from the fragment's typed field. unbind
   * nulls the fragment fields first and still needs these references to remove every listener
   * afterwards.
   */
  private View forumDiscussionView;

  private View downloadAllView;

  private View downloadAllCloseView;

  private View enrollButtonView;

  private View lastAccessedView;

  private View visitFullCourseView;

  private View bottomSheetMainView;

  @UiThread
  public NewDetailedCourseFragment_ViewBinding(final NewDetailedCourseFragment target,
      View source) {
    // The superclass binds first, against the same source, before any lookup below runs.
    super(target, source);

    this.target = target;

    // This local is reused for each clickable view. findRequiredView returns the plain View,
    // castView checks it against the field type, and the same View is then stored here and given
    // its listener.
    View view;
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDescription'", AppCompatTextView.class);
    target.mCourseDescriptionRippleView = Utils.findRequiredViewAsType(source, R.id.description_ripple_view, "field 'mCourseDescriptionRippleView'", RippleView.class);
    target.mInstructorContainer = Utils.findRequiredViewAsType(source, R.id.instructor_container, "field 'mInstructorContainer'", RelativeLayout.class);
    target.mInstructorListRv = Utils.findRequiredViewAsType(source, R.id.instructor_list_rv, "field 'mInstructorListRv'", RecyclerView.class);
    target.mInstructorLabelView = Utils.findRequiredViewAsType(source, R.id.instructor_label, "field 'mInstructorLabelView'", AppCompatTextView.class);
    // The quoted text names both the field and the click method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.forum_discussion_container, "field 'mForumDiscussionContainer' and method 'navigateToDiscussionForum'");
    target.mForumDiscussionContainer = Utils.castView(view, R.id.forum_discussion_container, "field 'mForumDiscussionContainer'", RelativeLayout.class);
    forumDiscussionView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap does not
    // normally reach navigateToDiscussionForum twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the final constructor parameter, not the field. The listener keeps reaching
        // this fragment even after unbind nulls this.target, and only removing the listener in
        // unbind stops it.
        target.navigateToDiscussionForum();
      }
    });
    target.mLectureCountContainer = Utils.findRequiredViewAsType(source, R.id.lecture_count_container, "field 'mLectureCountContainer'", RelativeLayout.class);
    target.mLectureCount = Utils.findRequiredViewAsType(source, R.id.lecture_count, "field 'mLectureCount'", AppCompatTextView.class);
    // The download-all button is bound both as a typed field and as the trigger for
    // onDownloadButtonClick.
    view = Utils.findRequiredView(source, R.id.download_all_btn, "field 'mDownloadAllBtn' and method 'onDownloadButtonClick'");
    target.mDownloadAllBtn = Utils.castView(view, R.id.download_all_btn, "field 'mDownloadAllBtn'", AppCompatButton.class);
    downloadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadButtonClick();
      }
    });
    // The progress container and circular progress bar are plain fields with no listener. Only the
    // close icon looked up next reacts to clicks.
    target.mDownloadProgressContainerRL = Utils.findRequiredViewAsType(source, R.id.download_progress_container, "field 'mDownloadProgressContainerRL'", RelativeLayout.class);
    target.mDownloadAllProgressbar = Utils.findRequiredViewAsType(source, R.id.download_all_progressbar, "field 'mDownloadAllProgressbar'", CircularProgressBar.class);
    // The close icon next to the download progress calls onCloseAllDownloadClick. It is kept in
    // downloadAllCloseView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.download_all_close, "field 'mDownloadAllCancelBtn' and method 'onCloseAllDownloadClick'");
    target.mDownloadAllCancelBtn = Utils.castView(view, R.id.download_all_close, "field 'mDownloadAllCancelBtn'", AppCompatImageView.class);
    downloadAllCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseAllDownloadClick();
      }
    });
    target.mDetailedCourseListRV = Utils.findRequiredViewAsType(source, R.id.detailed_course_list, "field 'mDetailedCourseListRV'", RecyclerView.class);
    target.mForumDiscussion = Utils.findRequiredViewAsType(source, R.id.forum_discussion, "field 'mForumDiscussion'", AppCompatTextView.class);
    // The whole last-accessed card is the click target, so a tap anywhere on it calls
    // onLastAccessedItemClicked. The title, module, unit and images found after it are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.last_accessed_container, "field 'mLastAccessedCourseContainer' and method 'onLastAccessedItemClicked'");
    target.mLastAccessedCourseContainer = Utils.castView(view, R.id.last_accessed_container, "field 'mLastAccessedCourseContainer'", CardView.class);
    lastAccessedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLastAccessedItemClicked();
      }
    });
    target.mLastAccessedTitle = Utils.findRequiredViewAsType(source, R.id.last_accessed_title, "field 'mLastAccessedTitle'", AppCompatTextView.class);
    target.mLastAccessedModuleName = Utils.findRequiredViewAsType(source, R.id.last_access_module, "field 'mLastAccessedModuleName'", AppCompatTextView.class);
    target.mLastAccessedCourseUnit = Utils.findRequiredViewAsType(source, R.id.last_access_course, "field 'mLastAccessedCourseUnit'", AppCompatTextView.class);
    target.mLastAccessedImage = Utils.findRequiredViewAsType(source, R.id.last_accessed_item_image, "field 'mLastAccessedImage'", AppCompatImageView.class);
    target.mLastAccessedStatusImage = Utils.findRequiredViewAsType(source, R.id.last_accessed_status_image, "field 'mLastAccessedStatusImage'", AppCompatImageView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mDetailedCourseContainer = Utils.findRequiredViewAsType(source, R.id.new_detailed_course_container, "field 'mDetailedCourseContainer'", RelativeLayout.class);
    target.mCourseEnrollContainer = Utils.findRequiredViewAsType(source, R.id.course_enroll_container, "field 'mCourseEnrollContainer'", RelativeLayout.class);
    target.mPrimaryEnrollTextView = Utils.findRequiredViewAsType(source, R.id.enroll_text_primary, "field 'mPrimaryEnrollTextView'", AppCompatTextView.class);
    target.mSecondaryEnrollTextView = Utils.findRequiredViewAsType(source, R.id.enroll_text_secondary, "field 'mSecondaryEnrollTextView'", AppCompatTextView.class);
    // The enroll button calls OnEnrollClick. Its two enroll text views and the enroll container
    // above are plain fields.
    view = Utils.findRequiredView(source, R.id.enroll_button, "field 'mEnrollButton' and method 'OnEnrollClick'");
    target.mEnrollButton = Utils.castView(view, R.id.enroll_button, "field 'mEnrollButton'", AppCompatButton.class);
    enrollButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnEnrollClick();
      }
    });
    target.mCourseCompletionContainer = Utils.findRequiredViewAsType(source, R.id.course_completion_container, "field 'mCourseCompletionContainer'", RelativeLayout.class);
    target.mRetryContainer = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'mRetryContainer'", RelativeLayout.class);
    // mRetryButton is bound here as a plain field, and this binding gives it no click listener.
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryButton'", AppCompatTextView.class);
    target.mErrorMessageView = Utils.findRequiredViewAsType(source, R.id.retry_error_message, "field 'mErrorMessageView'", AppCompatTextView.class);
    target.mCourseCompletionText = Utils.findRequiredViewAsType(source, R.id.course_completion_textview, "field 'mCourseCompletionText'", AppCompatTextView.class);
    // The visit-full-course text view is the click target for onVisitFullCourseClick.
    view = Utils.findRequiredView(source, R.id.visit_full_course, "field 'mVisitFullCourse' and method 'onVisitFullCourseClick'");
    target.mVisitFullCourse = Utils.castView(view, R.id.visit_full_course, "field 'mVisitFullCourse'", AppCompatTextView.class);
    visitFullCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVisitFullCourseClick();
      }
    });
    target.mCourseBottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.course_bottom_sheet, "field 'mCourseBottomSheetContainer'", RelativeLayout.class);
    target.mBottomSheetProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mBottomSheetProgressContainer'", FrameLayout.class);
    // Only the bottom sheet's main container is clickable and calls onBottomSheetClick. The sheet
    // container, progress container and list around it get no listener.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_main_container, "field 'mBottomSheetMainContainer' and method 'onBottomSheetClick'");
    target.mBottomSheetMainContainer = Utils.castView(view, R.id.bottom_sheet_main_container, "field 'mBottomSheetMainContainer'", RelativeLayout.class);
    bottomSheetMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomSheetClick();
      }
    });
    target.mBottomSheetProgress = Utils.findRequiredViewAsType(source, R.id.course_completion_progress, "field 'mBottomSheetProgress'", ProgressBar.class);
    target.mCurrentDownloadFileIndexTextView = Utils.findRequiredViewAsType(source, R.id.current_downloading_file_index, "field 'mCurrentDownloadFileIndexTextView'", AppCompatTextView.class);
    target.mTotalDownloadCountTextView = Utils.findRequiredViewAsType(source, R.id.total_download_count, "field 'mTotalDownloadCountTextView'", AppCompatTextView.class);
    target.mDownloadPercentage = Utils.findRequiredViewAsType(source, R.id.download_percentage, "field 'mDownloadPercentage'", AppCompatTextView.class);
    target.mBottomSheetContentItemName = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_content_item_name, "field 'mBottomSheetContentItemName'", AppCompatTextView.class);
    target.mBottomSheetTitleContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title_container, "field 'mBottomSheetTitleContainer'", LinearLayout.class);
    target.mDownloadStatusContainer = Utils.findRequiredViewAsType(source, R.id.download_status_container, "field 'mDownloadStatusContainer'", RelativeLayout.class);
    // The field name and the id differ here: mBottomSheetImage is taken from arrow_next, so a
    // rename on either side must keep this pairing.
    target.mBottomSheetImage = Utils.findRequiredViewAsType(source, R.id.arrow_next, "field 'mBottomSheetImage'", AppCompatImageView.class);
    target.mCompletedDownloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_completed_count, "field 'mCompletedDownloadTextView'", AppCompatTextView.class);
    target.mFailedDownloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_failed_count, "field 'mFailedDownloadTextView'", AppCompatTextView.class);
    target.mBottomSheetRv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_rv, "field 'mBottomSheetRv'", RecyclerView.class);

    // The drawables and strings resolve against source's context at bind time, so they follow that
    // context's configuration. unbind leaves all of them on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable is used, rather than the platform call, so the same line loads the
    // drawable on older API levels.
    target.mCourseDownArrow = ContextCompat.getDrawable(context, R.drawable.ic_course_down);
    target.mCourseUpArrow = ContextCompat.getDrawable(context, R.drawable.ic_course_up);
    target.mCourseStatusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    // Each string is read once here, with no format arguments applied. Any placeholders are left
    // for the fragment to fill when it uses the string.
    target.mLectureCountText = res.getString(R.string.lecture_count);
    target.mInstructorLabel = res.getString(R.string.promotion_course_instructor);
    target.mForumDiscussionText = res.getString(R.string.new_detailed_course_forum_discussion);
    target.mDownloadAllBtnLabel = res.getString(R.string.new_detailed_course_download_all);
    target.mCourseEnrollTextPrimary = res.getString(R.string.enroll_course_text_primary);
    target.mCourseEnrollTextSecondary = res.getString(R.string.enroll_course_text_secondary);
    target.mEnrollButtonText = res.getString(R.string.new_enroll_btn_text);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    target.mUnableToDownloadMessage = res.getString(R.string.not_download_message);
    target.mLastAccessLabelReading = res.getString(R.string.last_accessed_label_reading);
    target.mLastAccessLabelWatching = res.getString(R.string.last_accessed_label_watching);
    target.mCourseCompletedLabel = res.getString(R.string.course_completed_label);
    target.mCourseEndedLabel = res.getString(R.string.course_ended_label);
    target.mRetryMessage = res.getString(R.string.api_unavailable_error_message);
    target.mContentUnavaibleMessage = res.getString(R.string.content_unavailable_title);
    target.mLectureCountSeparator = res.getString(R.string.course_navigation_separator);
    target.mVisitFullCourseText = res.getString(R.string.view_full_course_text);
    target.mLowStorageText = res.getString(R.string.low_storage_text);
    target.mLowStorageDialogBody = res.getString(R.string.low_storage_dialog_body);
    target.mOKText = res.getString(R.string.ok);
  }

  /**
   * Overrides the superclass unbind and calls it at the end, so both sets of bindings are released
   * by one call.
   */
  @Override
  public void unbind() {
    NewDetailedCourseFragment target = this.target;
    // Unbinding twice throws IllegalStateException before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the work below, so the guard above catches any later call
    // even though the local copy is still in use.
    this.target = null;

    // Every view field assigned in the constructor is set back to null here. The drawable and
    // string fields are not.
    target.mSwipeRefreshView = null;
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mCourseDescription = null;
    target.mCourseDescriptionRippleView = null;
    target.mInstructorContainer = null;
    target.mInstructorListRv = null;
    target.mInstructorLabelView = null;
    target.mForumDiscussionContainer = null;
    target.mLectureCountContainer = null;
    target.mLectureCount = null;
    target.mDownloadAllBtn = null;
    target.mDownloadProgressContainerRL = null;
    target.mDownloadAllProgressbar = null;
    target.mDownloadAllCancelBtn = null;
    target.mDetailedCourseListRV = null;
    target.mForumDiscussion = null;
    target.mLastAccessedCourseContainer = null;
    target.mLastAccessedTitle = null;
    target.mLastAccessedModuleName = null;
    target.mLastAccessedCourseUnit = null;
    target.mLastAccessedImage = null;
    target.mLastAccessedStatusImage = null;
    target.mNestedScrollView = null;
    target.mDetailedCourseContainer = null;
    target.mCourseEnrollContainer = null;
    target.mPrimaryEnrollTextView = null;
    target.mSecondaryEnrollTextView = null;
    target.mEnrollButton = null;
    target.mCourseCompletionContainer = null;
    target.mRetryContainer = null;
    target.mRetryButton = null;
    target.mErrorMessageView = null;
    target.mCourseCompletionText = null;
    target.mVisitFullCourse = null;
    target.mCourseBottomSheetContainer = null;
    target.mBottomSheetProgressContainer = null;
    target.mBottomSheetMainContainer = null;
    target.mBottomSheetProgress = null;
    target.mCurrentDownloadFileIndexTextView = null;
    target.mTotalDownloadCountTextView = null;
    target.mDownloadPercentage = null;
    target.mBottomSheetContentItemName = null;
    target.mBottomSheetTitleContainer = null;
    target.mDownloadStatusContainer = null;
    target.mBottomSheetImage = null;
    target.mCompletedDownloadTextView = null;
    target.mFailedDownloadTextView = null;
    target.mBottomSheetRv = null;

    // Each stored view first loses its listener, which otherwise keeps the fragment reachable
    // through the captured target. The reference is then dropped from this binding. This relies on
    // the constructor having set all seven fields, which it does for every successful bind.
    forumDiscussionView.setOnClickListener(null);
    forumDiscussionView = null;
    downloadAllView.setOnClickListener(null);
    downloadAllView = null;
    downloadAllCloseView.setOnClickListener(null);
    downloadAllCloseView = null;
    lastAccessedView.setOnClickListener(null);
    lastAccessedView = null;
    enrollButtonView.setOnClickListener(null);
    enrollButtonView = null;
    visitFullCourseView.setOnClickListener(null);
    visitFullCourseView = null;
    bottomSheetMainView.setOnClickListener(null);
    bottomSheetMainView = null;

    // super.unbind runs last, after this class's fields and listeners are cleared, so its own
    // guard and clearing apply only to the bindings the superclass made.
    super.unbind();
  }
}
