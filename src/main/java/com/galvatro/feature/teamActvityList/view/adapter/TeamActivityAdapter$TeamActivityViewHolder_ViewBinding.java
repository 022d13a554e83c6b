/*
 * Fills a TeamActivityViewHolder's fields from its item view: four child views are looked up by id
 * and checked for type, and one colour and seven strings are read from the view's resources. The
 * constructor must run before the holder is used. unbind then clears only the four view references
 * and the stored target, so calling it twice throws.
 */
package com.galvatro.feature.teamActvityList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class TeamActivityAdapter$TeamActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the holder's view fields; it is null once unbind has run.
   */
  private TeamActivityAdapter.TeamActivityViewHolder target;

  @UiThread
  public TeamActivityAdapter$TeamActivityViewHolder_ViewBinding(
      TeamActivityAdapter.TeamActivityViewHolder target, View source) {
    this.target = target;

    // A missing view or a view of another class makes this lookup throw, and the quoted field name
    // is used in that error message.
    target.mActivityListContainer = Utils.findRequiredViewAsType(source, R.id.activity_list_container, "field 'mActivityListContainer'", CardView.class);
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'mActivityImage'", AppCompatImageView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", AppCompatTextView.class);
    target.mActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'mActivityTime'", AppCompatTextView.class);
    // The colour and strings are resolved once per holder from the item view's context, so they
    // follow that context's locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGrayColor = ContextCompat.getColor(context, R.color.team_activity_icon_color);
    target.mLikedStr = res.getString(R.string.card_comment_post_liked);
    target.mCreatedStr = res.getString(R.string.card_comment_post_created);
    target.mCommentedStr = res.getString(R.string.card_commented_on_post_commented);
    target.mCompletedStr = res.getString(R.string.card_comment_post_completed);
    target.mCreatedLiveStream = res.getString(R.string.created_live_stream);
    target.mCreatedPathway = res.getString(R.string.created_pathway);
    target.mCreatedJourney = res.getString(R.string.created_journey);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivityAdapter.TeamActivityViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the colour and string fields keep their values.
    target.mActivityListContainer = null;
    target.mActivityImage = null;
    target.mActivityTitle = null;
    target.mActivityTime = null;
  }
}
