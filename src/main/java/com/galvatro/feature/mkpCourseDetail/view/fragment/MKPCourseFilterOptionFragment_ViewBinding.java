/*
 * Looks up the filter sheet's views inside a root view and stores them in fields of an
 * MKPCourseFilterOptionFragment. It attaches click handlers to the language, location and done
 * views, and reads a colour, a pixel size and three strings from resources into further fields.
 * The constructor must run before the fragment touches any of these fields. unbind then nulls the
 * view fields and detaches the listeners, and may run only once per binding.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

public final class MKPCourseFilterOptionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone, which
   * unbind uses to reject a second call with an IllegalStateException.
   */
  private MKPCourseFilterOptionFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls that field before it removes this
   * view's listener.
   */
  private View languageSelectionView;

  private View locationSelectionView;

  private View doneButtonView;

  @UiThread
  public MKPCourseFilterOptionFragment_ViewBinding(final MKPCourseFilterOptionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // a layout lacking any of these ids fails here rather than with a later null.
    target.mTvDoneButton = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_button_done, "field 'mTvDoneButton'", AppCompatTextView.class);
    target.mTvBottomSheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTitle'", AppCompatTextView.class);
    // Found and cast in two steps because the same view is both stored on the fragment and given a
    // listener; the description names both so an error message points at each.
    view = Utils.findRequiredView(source, R.id.tv_mkpCourseFilter_languageSelection, "field 'mTvLanguageSelectionFilter' and method 'onLanguageSelectionClick'");
    target.mTvLanguageSelectionFilter = Utils.castView(view, R.id.tv_mkpCourseFilter_languageSelection, "field 'mTvLanguageSelectionFilter'", AppCompatTextView.class);
    languageSelectionView = view;
    // The debouncing listener keeps a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageSelectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mkpCourseFilter_locationSelection, "field 'mTvLocationSelectionFilter' and method 'onLocationSelectionClick'");
    target.mTvLocationSelectionFilter = Utils.castView(view, R.id.tv_mkpCourseFilter_locationSelection, "field 'mTvLocationSelectionFilter'", AppCompatTextView.class);
    locationSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationSelectionClick();
      }
    });
    target.mRadioGroupOrderBy = Utils.findRequiredViewAsType(source, R.id.radioGroup_mkpCourseFilter_orderBy, "field 'mRadioGroupOrderBy'", RadioGroup.class);
    target.mRbCourseDateSelectionFilter = Utils.findRequiredViewAsType(source, R.id.rb_mkpCourseFilter_courseDateSelection, "field 'mRbCourseDateSelectionFilter'", AppCompatRadioButton.class);
    target.mRbAscendingOrderFilter = Utils.findRequiredViewAsType(source, R.id.rb_mkpCourseFilter_ascendingOrderSelection, "field 'mRbAscendingOrderFilter'", AppCompatRadioButton.class);
    target.mRbDescendingOrderFilter = Utils.findRequiredViewAsType(source, R.id.rb_mkpCourseFilter_descendingOrderSelection, "field 'mRbDescendingOrderFilter'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_mkpCourseFilter_doneButton, "field 'mBtnDone' and method 'onDoneButtonClick'");
    target.mBtnDone = Utils.castView(view, R.id.btn_mkpCourseFilter_doneButton, "field 'mBtnDone'", MaterialButton.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });

    // Resources come from the root view's context, so the colour, size and strings follow that
    // view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectionWidgetDefaultColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    // getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at one pixel or
    // more.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mBottomSheetTitle = res.getString(R.string.sort_and_filter);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
    target.mLocationsLabel = res.getString(R.string.locations_text);
  }

  @Override
  public void unbind() {
    MKPCourseFilterOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDoneButton = null;
    target.mTvBottomSheetTitle = null;
    target.mTvLanguageSelectionFilter = null;
    target.mTvLocationSelectionFilter = null;
    target.mRadioGroupOrderBy = null;
    target.mRbCourseDateSelectionFilter = null;
    target.mRbAscendingOrderFilter = null;
    target.mRbDescendingOrderFilter = null;
    target.mBtnDone = null;

    // Each listener is an anonymous class holding the fragment, so clearing it stops the views
    // from keeping the fragment reachable after unbind.
    languageSelectionView.setOnClickListener(null);
    languageSelectionView = null;
    locationSelectionView.setOnClickListener(null);
    locationSelectionView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
