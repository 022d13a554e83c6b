/*
 * Looks up the two views the filter holder needs from its item view and copies three colors and
 * two drawables into the holder, once per holder. unbind clears only the two view fields; the
 * colors and drawables stay assigned.
 */
package com.galvatro.feature.people.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link PeopleFilterAdapter.SearchV3FilterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PeopleFilterAdapter$SearchV3FilterViewHolder_ViewBinding implements Unbinder {
  private PeopleFilterAdapter.SearchV3FilterViewHolder target;

  @UiThread
  public PeopleFilterAdapter$SearchV3FilterViewHolder_ViewBinding(PeopleFilterAdapter.SearchV3FilterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.mSearchOptionItem = Utils.findRequiredViewAsType(source, R.id.search_option_item, "field 'mSearchOptionItem'", ConstraintLayout.class);
    target.mSearchFilterOption = Utils.findRequiredViewAsType(source, R.id.search_filter_option_ab, "field 'mSearchFilterOption'", AppCompatTextView.class);

    // Resources are resolved with the item view's context, so they follow that context's theme.
    Context context = source.getContext();
    target.mColorActive = ContextCompat.getColor(context, R.color.search_filter_color_enabled);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTabSelectedBackground = ContextCompat.getDrawable(context, R.drawable.custom_tab_selected_bg);
    target.mTabUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg);
  }

  @Override
  public void unbind() {
    PeopleFilterAdapter.SearchV3FilterViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchOptionItem = null;
    target.mSearchFilterOption = null;
  }
}
