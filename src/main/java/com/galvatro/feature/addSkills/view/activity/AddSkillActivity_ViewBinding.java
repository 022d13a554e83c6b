/*
 * Attaches the activity's toolbar view and three string resources to AddSkillActivity fields, and
 * detaches the view on unbind. The activity's content must already be set when this runs on the UI
 * thread.
 */
package com.galvatro.feature.addSkills.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class AddSkillActivity_ViewBinding implements Unbinder {
  private AddSkillActivity target;

  @UiThread
  public AddSkillActivity_ViewBinding(AddSkillActivity target) {
    // Searches the window's decor view, so the toolbar can sit anywhere in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSkillActivity_ViewBinding(AddSkillActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Resources res = source.getContext().getResources();
    target.mAddSkill = res.getString(R.string.add_skills);
    target.mTopic = res.getString(R.string.topic_label);
    target.mAddString = res.getString(R.string.add);
  }

  @Override
  public void unbind() {
    AddSkillActivity target = this.target;
    // A second unbind fails fast with this exception, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar is cleared; the three string fields stay set because they hold no views.
    target.mToolbar = null;
  }
}
