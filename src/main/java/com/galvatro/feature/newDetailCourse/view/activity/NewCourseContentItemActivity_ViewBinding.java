/*
 * Wires an activity's layout views into its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each required view by id under a root view and stores it in the
 * activity's field. For the four navigation and list controls, it also keeps the view locally and
 * attaches a listener that calls the matching activity method. It resolves two colour ints from
 * the root's context. unbind clears the activity's view fields and detaches those four listeners,
 * and can succeed only once per binding.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class NewCourseContentItemActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
   * call is detected.
   */
  private NewCourseContentItemActivity target;

  /**
   * Kept only so unbind can remove this control's click listener; the other three view fields
   * below serve the same purpose for their controls.
   */
  private View previousNavigationView;

  private View nextNavigationView;

  private View listIndicatorView;

  private View listArrowView;

  @UiThread
  public NewCourseContentItemActivity_ViewBinding(NewCourseContentItemActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseContentItemActivity_ViewBinding(final NewCourseContentItemActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given type; the quoted string names the
    // field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCourseCompletionProgressbar = Utils.findRequiredViewAsType(source, R.id.course_completion_progress, "field 'mCourseCompletionProgressbar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mFooterHeader = Utils.findRequiredViewAsType(source, R.id.footer_content_header, "field 'mFooterHeader'", AppCompatTextView.class);
    target.mCurrentIndexIndicator = Utils.findRequiredViewAsType(source, R.id.current_index_indicator, "field 'mCurrentIndexIndicator'", AppCompatTextView.class);
    target.mLastIndexIndicator = Utils.findRequiredViewAsType(source, R.id.last_index_indicator, "field 'mLastIndexIndicator'", AppCompatTextView.class);
    // Found as a plain View first because one reference is needed three ways: cast into the field,
    // kept for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.previous_navigation, "field 'mPreviousNavigation' and method 'onPreviousNavigationClick'");
    target.mPreviousNavigation = Utils.castView(view, R.id.previous_navigation, "field 'mPreviousNavigation'", AppCompatImageView.class);
    previousNavigationView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a rapid double
    // tap triggers the navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the constructor's final target parameter, not this.target, so it keeps reaching
        // the activity until unbind detaches the listener.
        target.onPreviousNavigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_navigation, "field 'mNextNavigation' and method 'onNextNavigationClick'");
    target.mNextNavigation = Utils.castView(view, R.id.next_navigation, "field 'mNextNavigation'", AppCompatImageView.class);
    nextNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextNavigationClick();
      }
    });
    target.mContentItemFooterCardView = Utils.findRequiredViewAsType(source, R.id.content_item_footer, "field 'mContentItemFooterCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.courses_item_list_indicator, "field 'mCourseContentItemsListIndicator' and method 'onListIndicatorClick'");
    target.mCourseContentItemsListIndicator = Utils.castView(view, R.id.courses_item_list_indicator, "field 'mCourseContentItemsListIndicator'", AppCompatImageView.class);
    listIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onListIndicatorClick();
      }
    });
    target.mNavigationArrowContainer = Utils.findRequiredViewAsType(source, R.id.navigation_arrow_container, "field 'mNavigationArrowContainer'", RelativeLayout.class);
    target.mNavigationListRL = Utils.findRequiredViewAsType(source, R.id.navigation_list_container, "field 'mNavigationListRL'", RelativeLayout.class);
    target.mCurrentModuleName = Utils.findRequiredViewAsType(source, R.id.current_module_name, "field 'mCurrentModuleName'", AppCompatTextView.class);
    target.mCurrentSequentialName = Utils.findRequiredViewAsType(source, R.id.current_sequential_name, "field 'mCurrentSequentialName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_list_arrow, "field 'mNavigationListArrow' and method 'onListArrowClick'");
    target.mNavigationListArrow = Utils.castView(view, R.id.navigation_list_arrow, "field 'mNavigationListArrow'", AppCompatImageView.class);
    listArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onListArrowClick();
      }
    });
    target.mNavigationItemListRV = Utils.findRequiredViewAsType(source, R.id.navigation_list_rv, "field 'mNavigationItemListRV'", RecyclerView.class);
    target.mOverlayContainer = Utils.findRequiredViewAsType(source, R.id.overlay_container, "field 'mOverlayContainer'", RelativeLayout.class);
    // Colours are read from the root's context at bind time; being ints, they are not reset in
    // unbind.
    Context context = source.getContext();
    target.mGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseContentItemActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCourseCompletionProgressbar = null;
    target.mViewPager = null;
    target.mFooterHeader = null;
    target.mCurrentIndexIndicator = null;
    target.mLastIndexIndicator = null;
    target.mPreviousNavigation = null;
    target.mNextNavigation = null;
    target.mContentItemFooterCardView = null;
    target.mCourseContentItemsListIndicator = null;
    target.mNavigationArrowContainer = null;
    target.mNavigationListRL = null;
    target.mCurrentModuleName = null;
    target.mCurrentSequentialName = null;
    target.mNavigationListArrow = null;
    target.mNavigationItemListRV = null;
    target.mOverlayContainer = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so these views no
    // longer reach it after unbind.
    previousNavigationView.setOnClickListener(null);
    previousNavigationView = null;
    nextNavigationView.setOnClickListener(null);
    nextNavigationView = null;
    listIndicatorView.setOnClickListener(null);
    listIndicatorView = null;
    listArrowView.setOnClickListener(null);
    listArrowView = null;
  }
}
