/*
 * Connects a SearchV3Activity to its layout. It looks up each required view by id and stores it in
 * the activity. It attaches click listeners to the primary-filters icon and the back arrow. It
 * also copies strings, drawables and colours from resources into the activity's fields. The
 * resource fields keep their values after unbind, and the stored target is the flag that detects a
 * repeated call.
 */
package com.galvatro.feature.searchV3.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link SearchV3Activity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SearchV3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is live; unbind sets it to null.
   */
  private SearchV3Activity target;

  /**
   * Kept only so unbind can remove the listener; the activity holds the same view, cast, in
   * mSearchV3PrimaryFilters.
   */
  private View searchV3PrimaryFiltersView;

  /**
   * The back arrow has no field on the activity, so this is the only reference used to detach its
   * listener.
   */
  private View btnSearchBackArrowView;

  @UiThread
  public SearchV3Activity_ViewBinding(SearchV3Activity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchV3Activity_ViewBinding(final SearchV3Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message built from the quoted description, if the id is
    // missing from source or the view is of another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    // Looked up untyped first because the same view is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.search_v3_primary_filters, "field 'mSearchV3PrimaryFilters' and method 'onAllFiltersClicked'");
    target.mSearchV3PrimaryFilters = Utils.castView(view, R.id.search_v3_primary_filters, "field 'mSearchV3PrimaryFilters'", AppCompatImageView.class);
    searchV3PrimaryFiltersView = view;
    // The listener captures target and so keeps the activity reachable until unbind removes it;
    // the debouncing base class ignores repeat clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllFiltersClicked();
      }
    });
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'", View.class);
    target.mViewNoInternetSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'", View.class);
    // The description mentions only the method because this view is used solely for its click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_search_back_arrow, "method 'onBackArrowPressed'");
    btnSearchBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowPressed();
      }
    });

    // Resources are read once, from the context of source, when the binding is built; this class
    // never refreshes them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mIcSearchWhite = ContextCompat.getDrawable(context, R.drawable.ic_search_white);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mContentLabel = res.getString(R.string.content_label);
    target.mPeopleLabel = res.getString(R.string.people_label);
    target.mChannelsLabel = res.getString(R.string.channels_label);
    target.mGroupsLabel = res.getString(R.string.groups_label);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mSearchText = res.getString(R.string.search);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    // Colours are stored as resolved int values, not as resource ids.
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    SearchV3Activity target = this.target;
    // The target is copied to a local and the field nulled before any other work, so a repeated
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mImageViewNextIcon = null;
    target.mImageViewNoWifi = null;
    target.mSearchV3PrimaryFilters = null;
    target.mTextViewInternetAvailable = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mTextViewNoInternetTitle = null;
    target.mToolbar = null;
    target.mViewInternetAvailable = null;
    target.mViewNoInternetSheet = null;

    // These views were found in the constructor, so they are non-null for a live binding; clearing
    // the listeners drops their captured activity.
    searchV3PrimaryFiltersView.setOnClickListener(null);
    searchV3PrimaryFiltersView = null;
    btnSearchBackArrowView.setOnClickListener(null);
    btnSearchBackArrowView = null;
  }
}
