/*
 * Connects ChannelListActivity to its layout through ButterKnife. The constructor looks up the
 * coordinator layout, the toolbar and the create-channel button, wires a debounced click on that
 * button to onCreateChannelButtonClick, and reads two colors, a drawable and a header string into
 * the activity. unbind must follow the constructor exactly once; it drops the view references and
 * the click listener but leaves the resource fields set.
 */
package com.galvatro.feature.channelList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChannelListActivity_ViewBinding implements Unbinder {
  private ChannelListActivity target;

  /**
   * Kept separately from the activity's field so unbind can still detach the listener after
   * mFabCreateChannel has been nulled.
   */
  private View createChannelButton;

  @UiThread
  public ChannelListActivity_ViewBinding(ChannelListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelListActivity_ViewBinding(final ChannelListActivity target, View source) {
    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_channeList, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the handler so that a missing view produces a
    // readable error; the view is then cast to FloatingActionButton in a separate step.
    view = Utils.findRequiredView(source, R.id.floatingButton_channelListV2_createChannel, "field 'mFabCreateChannel' and method 'onCreateChannelButtonClick'");
    target.mFabCreateChannel = Utils.castView(view, R.id.floatingButton_channelListV2_createChannel, "field 'mFabCreateChannel'", FloatingActionButton.class);
    createChannelButton = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateChannelButtonClick();
      }
    });

    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mDarkColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mCreateChannelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_create_channel);
    target.mChannelsHeader = resources.getString(R.string.channels_header);
  }

  @Override
  public void unbind() {
    ChannelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mFabCreateChannel = null;

    createChannelButton.setOnClickListener(null);
    createChannelButton = null;
  }
}
