/*
 * ButterKnife binding for the search activity. The one-argument constructor binds against the
 * activity window's decor view. The two-argument constructor finds the search view and the
 * toolbar, and attaches a debouncing click listener to the back arrow that calls
 * onBackArrowPressed. It also reads strings, drawables and colors from the root's context. The
 * back arrow view is stored only so unbind can detach its listener.
 */
package com.galvatro.feature.searchSmartCard.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link SearchSmartCardV3Activity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SearchSmartCardV3Activity_ViewBinding implements Unbinder {
  private SearchSmartCardV3Activity target;

  private View ivBackArrowView;

  @UiThread
  public SearchSmartCardV3Activity_ViewBinding(SearchSmartCardV3Activity target) {
    // The decor view only holds these ids after setContentView, so binding earlier throws from
    // findRequiredView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSmartCardV3Activity_ViewBinding(final SearchSmartCardV3Activity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names the target method for the error that findRequiredView throws when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onBackArrowPressed'");
    ivBackArrowView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap triggers one
    // back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowPressed();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    // Drawables and colors go through ContextCompat against the root's context, so the current
    // theme and configuration at bind time apply.
    target.mIcSearchWhite = ContextCompat.getDrawable(context, R.drawable.ic_search_white);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mSearchText = res.getString(R.string.search);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    // Color ints are resolved once; they are plain values, not resource references.
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
  }

  @Override
  public void unbind() {
    SearchSmartCardV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mToolbar = null;

    // The listener is detached because the anonymous listener holds the activity, and the view
    // could otherwise keep it alive.
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
  }
}
