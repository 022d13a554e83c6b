/*
 * Binds PeopleV3Activity's toolbar, search view, back arrow, search icon and title from the
 * layout. It wires taps on the arrow and the icon to the activity's handler methods and loads
 * colours, drawables and a string from resources. unbind clears the view fields and removes both
 * click listeners.
 */
package com.galvatro.feature.people.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PeopleV3Activity_ViewBinding implements Unbinder {
  private PeopleV3Activity target;

  /**
   * Keeps the clickable views here as well, so unbind can still remove their listeners after the
   * activity fields are set to null.
   */
  private View backArrowView;

  private View searchIconView;

  @UiThread
  public PeopleV3Activity_ViewBinding(PeopleV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleV3Activity_ViewBinding(final PeopleV3Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchView.class);
    // The view is looked up as a plain View for the click listener, then cast separately for the
    // field; the description names both the field and the handler method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'mBackArrow' and method 'onBackArrowPressed'");
    target.mBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'mBackArrow'", AppCompatImageView.class);
    backArrowView = view;
    // A debouncing listener ignores further taps until the current one is processed, so a rapid
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_search_icon, "field 'mSearchIcon' and method 'onSearchIconClicked'");
    target.mSearchIcon = Utils.castView(view, R.id.aciv_search_icon, "field 'mSearchIcon'", AppCompatImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchIconClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.actv_title, "field 'mTitle'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours and drawables are resolved once, at bind time, against the source view's context;
    // unbind does not clear them.
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBackArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_back_arrow);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_accessory);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mSearchText = res.getString(R.string.search);
  }

  @Override
  public void unbind() {
    PeopleV3Activity target = this.target;
    // Guards against a second unbind, which would otherwise reach null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mBackArrow = null;
    target.mSearchIcon = null;
    target.mTitle = null;

    // Removing the listeners drops the anonymous click handlers, which hold a reference to the
    // activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
