/*
 * Binds an MKPCourseDetailFragment to its layout on top of the bindings its base detail fragment
 * already sets up. The constructor first lets the parent binding handle the base class's views. It
 * then finds each course-detail view by id under the source view and stores it, cast, in the
 * fragment. It wires a debounced click on the schedule filter icon and resolves a color, a
 * drawable and several strings from the source context. unbind() clears this class's fields and
 * listener before delegating to the parent's unbind(), so teardown runs in the reverse order of
 * setup.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class MKPCourseDetailFragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Separate from any target kept by the parent binding. It is nulled in unbind() to mark this
   * layer as cleared.
   */
  private MKPCourseDetailFragment target;

  /**
   * Retained so the filter icon's click listener can be removed in unbind() after
   * mIvScheduleCourseFilter is nulled.
   */
  private View scheduleFilterView;

  @UiThread
  public MKPCourseDetailFragment_ViewBinding(final MKPCourseDetailFragment target,
      View source) {
    // The parent binding runs first, so the base fragment's views are assigned before any of the
    // course-detail lookups below. It also sees the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is mandatory. A missing id or wrong view type throws an exception naming the
    // quoted field, and the fields assigned before it stay set.
    target.mCourseViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_mkpCourseDetail_viewContainer, "field 'mCourseViewContainer'", MaterialCardView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_mkpCourseDetail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_mkpCourseDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_mkpCourseDetail_title, "field 'mTvCourseTitle'", AppCompatTextView.class);
    target.mIvArticleImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_mkpCourseDetail_articleImage, "field 'mIvArticleImage'", AppCompatImageView.class);
    target.mIvArticleBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_mkpCourseDetail_articleBlurImage, "field 'mIvArticleBlurImage'", AppCompatImageView.class);
    target.mTvLinkTitle = Utils.findRequiredViewAsType(source, R.id.materialCardView_mkpCourseDetail_linkTitleTextView, "field 'mTvLinkTitle'", AppCompatTextView.class);
    target.mTvLinkDescription = Utils.findRequiredViewAsType(source, R.id.materialCardView_mkpCourseDetail_linkDescriptionTextView, "field 'mTvLinkDescription'", AppCompatTextView.class);
    target.mTvScheduleCourseEventsTitle = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseDetail_scheduleCourseEventsTitle, "field 'mTvScheduleCourseEventsTitle'", AppCompatTextView.class);
    target.mPbScheduleCourseLoader = Utils.findRequiredViewAsType(source, R.id.pb_mkpCourseDetail_scheduleCourseLoader, "field 'mPbScheduleCourseLoader'", ProgressBar.class);
    target.mRvScheduleCourseEvents = Utils.findRequiredViewAsType(source, R.id.rv_mkpCourseDetail_scheduleCourseEvents, "field 'mRvScheduleCourseEvents'", RecyclerView.class);
    // Looked up untyped first so the same view can carry the click listener and be stored for
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_mkpCourseDetail_scheduleFilter, "field 'mIvScheduleCourseFilter' and method 'onScheduleEventFilterOptionClick'");
    target.mIvScheduleCourseFilter = Utils.castView(view, R.id.iv_mkpCourseDetail_scheduleFilter, "field 'mIvScheduleCourseFilter'", AppCompatImageView.class);
    scheduleFilterView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread has run
    // again, so a double tap opens the filter handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleEventFilterOptionClick();
      }
    });
    target.mTvEnrolledCourseEventsTitle = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseDetail_enrolledCourseEventsTitle, "field 'mTvEnrolledCourseEventsTitle'", AppCompatTextView.class);
    target.mPbEnrolledCourseLoader = Utils.findRequiredViewAsType(source, R.id.pb_mkpCourseDetail_enrolledCourseLoader, "field 'mPbEnrolledCourseLoader'", ProgressBar.class);
    target.mRvEnrolledCourseEvents = Utils.findRequiredViewAsType(source, R.id.rv_mkpCourseDetail_enrolledCourseEvents, "field 'mRvEnrolledCourseEvents'", RecyclerView.class);
    target.mMCVNoCourseEventsContainer = Utils.findRequiredViewAsType(source, R.id.mcv_mkpCourseDetail_noCourseEventsContainer, "field 'mMCVNoCourseEventsContainer'", MaterialCardView.class);
    target.mTvNoCourseEventText = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseDetail_noCourseEventText, "field 'mTvNoCourseEventText'", AppCompatTextView.class);
    target.mClOverlayContainer = Utils.findRequiredViewAsType(source, R.id.cl_mkpCourseDetail_overlyContainer, "field 'mClOverlayContainer'", ConstraintLayout.class);
    target.mPbOverlayLoader = Utils.findRequiredViewAsType(source, R.id.pb_mkpCourseDetail_overlayLoader, "field 'mPbOverlayLoader'", ProgressBar.class);
    // Resources come from the source view's context, so theme-dependent values such as the color
    // are resolved for that context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The color is resolved once into an int at bind time. A later theme or configuration change
    // is not picked up unless the fragment is bound again.
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // The filter drawable and the strings below are fixed values captured now. unbind() does not
    // reset them, only the view fields.
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mCardPaymentTitle = res.getString(R.string.card_payment_dialog_title);
    target.mCardPaymentMessage = res.getString(R.string.card_payment_dialog_message);
    target.mDismissLabel = res.getString(R.string.dismiss);
    target.mNoCourseEventMessage = res.getString(R.string.no_course_events_message);
    target.mNoCourseEventMatchedMessage = res.getString(R.string.no_course_events_matched_with_filter_message);
    target.mOK = res.getString(R.string.ok);
    target.mSuccessLabel = res.getString(R.string.success_label);
    target.mFailureLabel = res.getString(R.string.failure_label);
    target.mBranchIoLinkDomain = res.getString(R.string.branch_io_link_domain);
  }

  @Override
  public void unbind() {
    MKPCourseDetailFragment target = this.target;
    // A second unbind() throws here before touching anything, including the parent's bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseViewContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mTvCourseTitle = null;
    target.mIvArticleImage = null;
    target.mIvArticleBlurImage = null;
    target.mTvLinkTitle = null;
    target.mTvLinkDescription = null;
    target.mTvScheduleCourseEventsTitle = null;
    target.mPbScheduleCourseLoader = null;
    target.mRvScheduleCourseEvents = null;
    target.mIvScheduleCourseFilter = null;
    target.mTvEnrolledCourseEventsTitle = null;
    target.mPbEnrolledCourseLoader = null;
    target.mRvEnrolledCourseEvents = null;
    target.mMCVNoCourseEventsContainer = null;
    target.mTvNoCourseEventText = null;
    target.mClOverlayContainer = null;
    target.mPbOverlayLoader = null;

    // Detaching the listener stops the filter view from keeping the anonymous listener, which
    // captures the fragment, alive.
    scheduleFilterView.setOnClickListener(null);
    scheduleFilterView = null;

    // Called last so that this class's views and listener are released before the parent clears
    // the base fragment's bindings, the reverse of the constructor's order.
    super.unbind();
  }
}
