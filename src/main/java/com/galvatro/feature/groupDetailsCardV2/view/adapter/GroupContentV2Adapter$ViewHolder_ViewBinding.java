/*
 * Fills a GroupContentV2Adapter.ViewHolder from an inflated item view. The constructor looks up
 * six child views by id and stores them in the holder, then reads one color, six drawables and six
 * strings from the view's context into holder fields. unbind() later nulls only the six view
 * fields, so the color, drawable and string fields keep their values after unbinding.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link GroupContentV2Adapter.ViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class GroupContentV2Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and the first unbind() nulls it, which is how a
   * repeated unbind() is detected.
   */
  private GroupContentV2Adapter.ViewHolder target;

  /**
   * Must run on the main thread. Each lookup below throws IllegalStateException naming the quoted
   * field if source has no view with that id, or if the view found is of another class.
   */
  @UiThread
  public GroupContentV2Adapter$ViewHolder_ViewBinding(GroupContentV2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.contentImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2ContentItem_contentImageIcon, "field 'contentImageView'", AppCompatImageView.class);
    target.contentNameTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2ContentItem_nameTextView, "field 'contentNameTextView'", AppCompatTextView.class);
    target.contentCountTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2ContentItem_countTextView, "field 'contentCountTextView'", AppCompatTextView.class);
    target.dividerLineView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2ContentItem_verticalDividerLine, "field 'dividerLineView'", AppCompatTextView.class);
    target.mContainerConstraintLayout = Utils.findRequiredViewAsType(source, R.id.containerConstraintLayout_groupDetails, "field 'mContainerConstraintLayout'", ConstraintLayout.class);
    target.shimmerEffectView = Utils.findRequiredViewAsType(source, R.id.view_groupDetailsV2_shimmerEffectView, "field 'shimmerEffectView'", View.class);

    // Colors, drawables and strings come from source's own context, so they follow its theme and
    // configuration. Strings are read once here in the current locale and are not refreshed if the
    // locale changes while the holder lives.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mMembersDrawable = ContextCompat.getDrawable(context, R.drawable.ic_members);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_channel);
    target.mFeaturedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_featured);
    target.mAssignedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_assigned);
    target.mSharedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_shared);
    target.mDefaultSmartCardsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_smartcards);
    target.mMembersStr = res.getString(R.string.group_member_text);
    target.mPendingMemberStr = res.getString(R.string.group_pending_member);
    target.mFeaturedStr = res.getString(R.string.screen_label_featured);
    target.mAssignedStr = res.getString(R.string.assigned_card_string);
    target.mSharedStr = res.getString(R.string.shared_card_string);
    target.mChannelsStr = res.getString(R.string.channels_label);
  }

  @Override
  public void unbind() {
    // Copies the field to a local and nulls it before clearing the views. A second call then finds
    // null and throws, while this call still clears through the local.
    GroupContentV2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImageView = null;
    target.contentNameTextView = null;
    target.contentCountTextView = null;
    target.dividerLineView = null;
    target.mContainerConstraintLayout = null;
    target.shimmerEffectView = null;
  }
}
