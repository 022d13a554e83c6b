/*
 * Wires a SearchOptionViewHolder to its row layout. The constructor looks up six child views of
 * the given row by id and assigns them to the holder's public fields. It then resolves two colors,
 * two drawables and one string from the row's context. unbind later clears only the view fields,
 * and it can run only once.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SearchOptionListAdapter$SearchOptionViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private SearchOptionListAdapter.SearchOptionViewHolder target;

  @UiThread
  public SearchOptionListAdapter$SearchOptionViewHolder_ViewBinding(
      SearchOptionListAdapter.SearchOptionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is missing from source or the
    // view has another class. A layout edit that drops one of these ids therefore breaks row
    // creation.
    target.mSearchFilterOptionab = Utils.findRequiredViewAsType(source, R.id.filter_option_ab, "field 'mSearchFilterOptionab'", AppCompatTextView.class);
    target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'mFilterContainer'", RelativeLayout.class);
    target.mFilterContentContainer = Utils.findRequiredViewAsType(source, R.id.filter_main_container_layout, "field 'mFilterContentContainer'", RelativeLayout.class);
    target.mSearchFilterOptiontv = Utils.findRequiredViewAsType(source, R.id.filter_option_tv, "field 'mSearchFilterOptiontv'", AppCompatTextView.class);
    target.mSelectedFilterItemTV = Utils.findRequiredViewAsType(source, R.id.selected_filter_item_tv, "field 'mSelectedFilterItemTV'", AppCompatTextView.class);
    target.mClearFilterListOption = Utils.findRequiredViewAsType(source, R.id.clear_filter_option_iv, "field 'mClearFilterListOption'", AppCompatImageView.class);
    // Colors, drawables and the string come from the row's own context, so they follow its theme
    // and configuration. The holder's constructor calls mutate on both drawables after this
    // constructor has run.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDropDrawable = ContextCompat.getDrawable(context, R.drawable.ic_expand);
    target.mDeleteButtonDrawable = ContextCompat.getDrawable(context, R.drawable.delete_black);
    target.mClearAllStr = res.getString(R.string.clear_all_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOptionListAdapter.SearchOptionViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared. The color, drawable and string fields keep their
    // values.
    target.mSearchFilterOptionab = null;
    target.mFilterContainer = null;
    target.mFilterContentContainer = null;
    target.mSearchFilterOptiontv = null;
    target.mSelectedFilterItemTV = null;
    target.mClearFilterListOption = null;
  }
}
