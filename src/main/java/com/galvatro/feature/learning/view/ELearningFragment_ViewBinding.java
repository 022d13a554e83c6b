/*
 * Binds the e-learning fragment's views, click handlers and resources after the superclass
 * binding, and undoes them in unbind. The two filter labels are looked up as plain views, cast to
 * text views for the fragment's fields, and kept here as well so their click listeners can be
 * removed later. Clicks pass through a debouncing listener to clickOnCourseTypeFilter or
 * clickOnStatusTypeFilter on the fragment. A drawable and three strings come from the layout's
 * context, and unbind may run only once.
 */
package com.galvatro.feature.learning.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ELearningFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ELearningFragment target;

  /**
   * Kept so unbind can detach the click listener without relying on the fragment's field, which is
   * nulled first.
   */
  private View courseTypeFilterLabelView;

  private View statusFilterLabelView;

  @UiThread
  public ELearningFragment_ViewBinding(final ELearningFragment target, View source) {
    super(target, source);

    this.target = target;

    View courseTypeFilterLabelView;
    // The description names both the field and the click method, so the error raised when this id
    // is missing lists every binding that needed the view.
    courseTypeFilterLabelView = Utils.findRequiredView(source, R.id.tv_eLeaningViewAll_courseTypeFilterLabel, "field 'mCourseTypeFilterLabelTV' and method 'clickOnCourseTypeFilter'");
    target.mCourseTypeFilterLabelTV = Utils.castView(courseTypeFilterLabelView, R.id.tv_eLeaningViewAll_courseTypeFilterLabel, "field 'mCourseTypeFilterLabelTV'", AppCompatTextView.class);
    this.courseTypeFilterLabelView = courseTypeFilterLabelView;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls the filter handler once.
    courseTypeFilterLabelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnCourseTypeFilter();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_eLearningViewAll, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View statusFilterLabelView;
    statusFilterLabelView = Utils.findRequiredView(source, R.id.tv_eLeaningViewAll_statusFilterLabel, "field 'mTvStatusFilterLabelTV' and method 'clickOnStatusTypeFilter'");
    target.mTvStatusFilterLabelTV = Utils.castView(statusFilterLabelView, R.id.tv_eLeaningViewAll_statusFilterLabel, "field 'mTvStatusFilterLabelTV'", AppCompatTextView.class);
    this.statusFilterLabelView = statusFilterLabelView;
    statusFilterLabelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnStatusTypeFilter();
      }
    });
    target.mFilterContainerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_eLeaningViewAll_filterContainer, "field 'mFilterContainerCardView'", CardView.class);
    target.mLearningItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_eLeaningViewAll_filterItems, "field 'mLearningItemsRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viewAll_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The drawable is loaded through the context rather than res, so the context's theme is
    // applied to it.
    target.mButtonColorBg = ContextCompat.getDrawable(context, R.drawable.sign_in_btn_style);
    target.mSomethingWentWrongMsg = res.getString(R.string.some_thing_wrong_message);
    target.mStatusLabel = res.getString(R.string.status);
    target.mCourseTypeLabel = res.getString(R.string.course_type);
  }

  @Override
  public void unbind() {
    ELearningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseTypeFilterLabelTV = null;
    target.mSwipeRefreshLayout = null;
    target.mTvStatusFilterLabelTV = null;
    target.mFilterContainerCardView = null;
    target.mLearningItemsRecyclerView = null;
    target.mEmptyViewContainer = null;

    // Listeners are removed before the references are dropped, because a view that outlives the
    // binding would otherwise still call into, and hold on to, the fragment.
    courseTypeFilterLabelView.setOnClickListener(null);
    courseTypeFilterLabelView = null;
    statusFilterLabelView.setOnClickListener(null);
    statusFilterLabelView = null;

    // Superclass unbind runs last, mirroring the constructor, which bound the superclass fields
    // first.
    super.unbind();
  }
}
