/*
 * Copies views, a click handler, colors, drawables and strings from the inflated layout into the
 * fragment's fields, and later clears the view fields. The constructor lets the superclass bind
 * its own views first. It then looks up each required view by id and wires a debounced click on
 * the done button to doneButtonClick. Last, it reads colors, drawables and strings through the
 * view's context. unbind reverses this: it nulls the view fields and the listener, then hands off
 * to the superclass, and a second call throws.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class BookmarkPathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind, which also marks the binding as cleared; a later unbind sees null and
   * throws.
   */
  private BookmarkPathwayFragment boundFragment;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View doneButtonView;

  @UiThread
  public BookmarkPathwayFragment_ViewBinding(final BookmarkPathwayFragment fragment, View view) {
    super(fragment, view);
    this.boundFragment = fragment;

    fragment.mSmartCardRv = Utils.findRequiredViewAsType(view, R.id.smart_card_rv, "field 'mSmartCardRv'", RecyclerView.class);
    // A single lookup feeds both the field and the click handler. The description names both, so a
    // missing-view error points at both uses.
    View doneView = Utils.findRequiredView(view, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClick'");
    fragment.mDoneButton = Utils.castView(doneView, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
    this.doneButtonView = doneView;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a fast double tap calls doneButtonClick only once.
    doneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.doneButtonClick();
      }
    });
    fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(view, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    fragment.mEmptyIconView = Utils.findRequiredViewAsType(view, R.id.empty_view_icon, "field 'mEmptyIconView'", AppCompatImageView.class);
    fragment.mEmptyViewMessageView = Utils.findRequiredViewAsType(view, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    fragment.mSelectedCount = Utils.findRequiredViewAsType(view, R.id.selected_count, "field 'mSelectedCount'", AppCompatTextView.class);
    fragment.mTotalResultFound = Utils.findRequiredViewAsType(view, R.id.total_result_found, "field 'mTotalResultFound'", AppCompatTextView.class);
    fragment.mDynamicPathwayContainer = Utils.findRequiredViewAsType(view, R.id.dynamic_pathway_container, "field 'mDynamicPathwayContainer'", Group.class);
    fragment.mCardCountPicker = Utils.findRequiredViewAsType(view, R.id.card_count_number_picker, "field 'mCardCountPicker'", NumberPicker.class);
    fragment.mAddTopicEditTextView = Utils.findRequiredViewAsType(view, R.id.add_topic_edit_view, "field 'mAddTopicEditTextView'", AutoCompleteTextView.class);
    // Colors and drawables are resolved through the inflated view's context, so themed values
    // follow that view's theme. They are read once here and are not refreshed afterwards.
    Context context = view.getContext();
    Resources resources = context.getResources();
    fragment.mDoneInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
    fragment.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    fragment.mSearchEmptyIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_empty_icon);
    fragment.mDrawableButtonDefaultShape = ContextCompat.getDrawable(context, R.drawable.button_default_shape);
    fragment.mNoSearchResultFoundMessage = resources.getString(R.string.no_search_results_found);
    fragment.mGenerateLabel = resources.getString(R.string.generate_label);
    fragment.mNoBookmarksCoursesMessage = resources.getString(R.string.no_bookmarks_courses_message);
    fragment.mResultFoundForStr = resources.getString(R.string.result_found_for);
    fragment.mTotalSelectedText = resources.getString(R.string.total_selected_text);
    fragment.mNoCardsAddedErrorMessage = resources.getString(R.string.no_cards_added_error_msg);
    fragment.mLessCardsAddedErrorMessage = resources.getString(R.string.less_cards_added_error_msg);
  }

  @Override
  public void unbind() {
    BookmarkPathwayFragment fragment = this.boundFragment;
    if (fragment == null) {
      // Guards against unbinding twice, since every field below would already be null.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.boundFragment = null;
      // Only view references are cleared; the colors, drawables and strings read in the
      // constructor stay on the fragment.
      fragment.mSmartCardRv = null;
      fragment.mDoneButton = null;
      fragment.mEmptyViewContainer = null;
      fragment.mEmptyIconView = null;
      fragment.mEmptyViewMessageView = null;
      fragment.mSelectedCount = null;
      fragment.mTotalResultFound = null;
      fragment.mDynamicPathwayContainer = null;
      fragment.mCardCountPicker = null;
      fragment.mAddTopicEditTextView = null;
      // The anonymous listener captures the fragment, so it is detached before the view reference
      // is dropped, and the view no longer holds the fragment.
      this.doneButtonView.setOnClickListener(null);
      this.doneButtonView = null;
      // The superclass is unbound last, the reverse of the constructor, which binds the superclass
      // first.
      super.unbind();
    }
  }
}
