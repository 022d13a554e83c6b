/*
 * Looks up four views on GroupListV3Activity, hooks the OK button of the group notification to
 * hideGroupNotificationOk, and copies one drawable, five strings and one color from resources onto
 * the activity. The one-argument constructor searches the activity's window decor view and passes
 * it to the two-argument one, which does all the work. unbind nulls only the four view fields and
 * removes the button's listener. The drawable, strings and color stay on the activity.
 */
package com.galvatro.feature.groupList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * ButterKnife binding for {@link GroupListV3Activity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class GroupListV3Activity_ViewBinding implements Unbinder {
  private GroupListV3Activity target;

  /**
   * Kept only so unbind can remove the click listener from this button.
   */
  private View buttonGroupListV2OkView;

  @UiThread
  public GroupListV3Activity_ViewBinding(GroupListV3Activity target) {
    // Search root is the whole window's decor view, so the ids may sit anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListV3Activity_ViewBinding(final GroupListV3Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in its message, when the id is
    // absent or the view has another type. A bad layout therefore fails at bind time rather than
    // later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGroupNotificationView = Utils.findRequiredViewAsType(source, R.id.layout_homeActivity_groupNotification, "field 'mGroupNotificationView'", View.class);
    target.mGroupNotificationMessageView = Utils.findRequiredViewAsType(source, R.id.group_notification_message_tv, "field 'mGroupNotificationMessageView'", AppCompatTextView.class);
    target.mFabCreateGroup = Utils.findRequiredViewAsType(source, R.id.floatingButton_groupListV2_createChannel, "field 'mFabCreateGroup'", FloatingActionButton.class);
    // The quoted method name is used only in the error message if the button is missing.
    view = Utils.findRequiredView(source, R.id.button_groupListV2_ok, "method 'hideGroupNotificationOk'");
    buttonGroupListV2OkView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap hides the notification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the constructor's final target, not the field, so clearing this.target in
        // unbind does not stop this call. Only removing the listener does.
        target.hideGroupNotificationOk$presentation_abgAppRelease();
      }
    });

    // Values are read once at bind time and copied into fields. Nothing here refreshes them
    // afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the drawable and color against this context's theme.
    target.mCreateGroupFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_fab_group);
    target.mGroupCreatedSuccessfully = res.getString(R.string.group_created_successfully_msg);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mGroupDeleteSuccessfully = res.getString(R.string.group_delete_successfully);
    target.mGroupsHeader = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
  }

  @Override
  public void unbind() {
    GroupListV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a repeat call reaches the throw above.
    this.target = null;

    target.mToolbar = null;
    target.mGroupNotificationView = null;
    target.mGroupNotificationMessageView = null;
    target.mFabCreateGroup = null;

    // Removing the listener matters because the anonymous listener keeps the activity reachable
    // through its captured target.
    buttonGroupListV2OkView.setOnClickListener(null);
    buttonGroupListV2OkView = null;
  }
}
