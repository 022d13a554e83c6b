/*
 * Binds the featured-provider view-all activity's fields to its layout and resources. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument one
 * fills three view fields, two colors, one drawable and twelve strings on the target. unbind()
 * later clears only the three view fields, and it can run only once per binding.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class FeaturedProviderViewAllActivity_ViewBinding implements Unbinder {
  private FeaturedProviderViewAllActivity target;

  @UiThread
  public FeaturedProviderViewAllActivity_ViewBinding(FeaturedProviderViewAllActivity target) {
    // Delegates with the whole window as the search root, so the activity's content view must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedProviderViewAllActivity_ViewBinding(FeaturedProviderViewAllActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchSuggestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestion_list_recycler_view, "field 'mSearchSuggestionRecyclerView'", RecyclerView.class);
    target.mSearchSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.suggestion_list_container, "field 'mSearchSuggestionContainer'", LinearLayout.class);
    // The colors, the drawable and the strings are resolved once from the source view's context
    // and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
   target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
   target.mMenuSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target. mTypeOfAssignmentString=res.getString(R.string.user_assign_to);
    target. mTypeOfAssignmentGroupString=res.getString(R.string.user_assign_dialog_group_message);
    target. mTypeOfAssignmentIndividualString=res.getString(R.string.user_assign_dialog_member_message);
    target. mBrowsAllCardsTitle=res.getString(R.string.featured_provider_empty_text_title2);
    target. mSearchLabel=res.getString(R.string.search_label_search);
    target. mSuccessfulAssignmentLabel=res.getString(R.string.successful_assignment_label);
    target. mPostToChannelSuccessfulMsg=res.getString(R.string.post_to_channel_successful);
    target. mPleaseNoteStr=res.getString(R.string.please_note);
    target. mMarkAsIncompleteMessageStr=res.getString(R.string.mark_as_incomplete_message_text);
    target. mConfirmStr=res.getString(R.string.assign_confirm_text);
    target. mCancelLabel=res.getString(R.string.cancel_label);
    target. mComingSoonLabel=res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProviderViewAllActivity target = this.target;
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the resolved colors, drawable and strings stay on the activity.
    target.mToolbar = null;
    target.mSearchSuggestionRecyclerView = null;
    target.mSearchSuggestionContainer = null;
  }
}
