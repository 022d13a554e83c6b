/*
 * Wires the leaderboard activity's toolbar view and title string, and on unbind clears the toolbar
 * reference.
 */
package com.galvatro.feature.leaderboard.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The title is read once from resources at bind time.
    target.mLeaderBoardTitle = source.getContext().getResources().getString(R.string.leaderboard_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar is released, and the bound title string is left in place.
    target.mToolbar = null;
  }
}
