/*
 * Binds CreateGroupActivity's toolbar view and loads its header icon and three strings from
 * resources, then clears the view reference on unbind.
 */
package com.galvatro.feature.createGroup.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // With no explicit root, the search uses the activity window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    this.target = target;

    // The toolbar is optional: if the layout has no view with this id, the field is left null
    // instead of throwing.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAdvancedSettingsIcon = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mGroupHeaderTitle = res.getString(R.string.create_group_label);
    target.mEditGroupHeadr = res.getString(R.string.edit_group_label);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // Unbinding twice fails fast. Only the toolbar is cleared, because the drawable and strings
    // hold no view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
