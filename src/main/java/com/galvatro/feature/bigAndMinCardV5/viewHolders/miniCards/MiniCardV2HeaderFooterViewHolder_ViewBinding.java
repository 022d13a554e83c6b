/*
 * Binds the header and footer views shared by mini cards into a view holder, and clears them on
 * unbind. The course, file and image mini card bindings extend this class: they call this
 * constructor first and call this unbind last. The constructor looks up the author, lock, avatar,
 * like, price and menu views in the given root view. It then resolves colors, drawables, two
 * integers and one string from that view's context.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardV2HeaderFooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Private, so each subclass keeps its own reference to its holder. This field guards only this
   * class's unbind.
   */
  private MiniCardV2HeaderFooterViewHolder viewHolder;

  @UiThread
  public MiniCardV2HeaderFooterViewHolder_ViewBinding(MiniCardV2HeaderFooterViewHolder viewHolder, View view) {
    // Runs before any subclass lookup, because the subclass constructors call super first.
    this.viewHolder = viewHolder;

    // Header and footer ids are all looked up in the same root view. A card layout missing any of
    // them fails here, before the subclass's own lookups start.
    viewHolder.mClHeaderParent = Utils.findRequiredViewAsType(view, R.id.cl_miniV2Header_parent, "field 'mClHeaderParent'", ConstraintLayout.class);
    viewHolder.mIvLock = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Header_lock, "field 'mIvLock'", AppCompatImageView.class);
    viewHolder.mIvAvatar = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Header_avatar, "field 'mIvAvatar'", AppCompatImageView.class);
    viewHolder.mIvSuspended = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Header_suspended, "field 'mIvSuspended'", AppCompatImageView.class);
    viewHolder.mTvAuthorName = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Header_name, "field 'mTvAuthorName'", AppCompatTextView.class);
    viewHolder.mTvJobTitle = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Header_jobTitle, "field 'mTvJobTitle'", AppCompatTextView.class);
    viewHolder.mTvAuthorDrawableText = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Header_authorDrawableText, "field 'mTvAuthorDrawableText'", AppCompatTextView.class);
    viewHolder.mIvCompleteCheck = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Footer_completeCheck, "field 'mIvCompleteCheck'", AppCompatImageView.class);
    viewHolder.mIvLike = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Footer_likeIcon, "field 'mIvLike'", AppCompatImageView.class);
    viewHolder.mIvThreeDotMenu = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Footer_threeDotMenu, "field 'mIvThreeDotMenu'", AppCompatImageView.class);
    viewHolder.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Footer_price, "field 'mTvPrice'", AppCompatTextView.class);
    viewHolder.mTvLikeCount = Utils.findRequiredViewAsType(view, R.id.tv_miniV2Footer_likeCount, "field 'mTvLikeCount'", AppCompatTextView.class);
    viewHolder.mTvCardType = Utils.findRequiredViewAsType(view, R.id.iv_miniV2Footer_cardType, "field 'mTvCardType'", AppCompatTextView.class);

    Context context = view.getContext();
    Resources resources = context.getResources();

    // Colors are stored as resolved ints from the root view's context at bind time.
    viewHolder.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    viewHolder.mDefaultSourceColor = ContextCompat.getColor(context, R.color.default_source_drawable_color);
    viewHolder.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);

    viewHolder.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    // The like and like-selected drawables are loaded as a pair, so the holder can swap between
    // the two states without further resource lookups.
    viewHolder.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like_18px);
    viewHolder.mDrawableLikeSelected = ContextCompat.getDrawable(context, R.drawable.ic_like_filled_18px);
    viewHolder.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_tick);
    viewHolder.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    viewHolder.mDrawableSkillCoin = ContextCompat.getDrawable(context, R.drawable.ic_price_skillcoin);
    // Integer resources are read once into plain int fields.
    viewHolder.mInteger100 = resources.getInteger(R.integer.integer_100);
    viewHolder.mInteger30 = resources.getInteger(R.integer.integer_30);

    viewHolder.mTwoStringBinder = resources.getString(R.string.two_string_binder);
  }

  /**
   * Subclasses that override this must call it. The three shown subclasses do so as their final
   * step, after clearing their own fields.
   */
  @CallSuper
  @Override
  public void unbind() {
    MiniCardV2HeaderFooterViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call stops at the check above.
    this.viewHolder = null;

    // Only view references are nulled here. The colors, drawables, integers and mTwoStringBinder
    // stay on the holder.
    viewHolder.mClHeaderParent = null;
    viewHolder.mIvLock = null;
    viewHolder.mIvAvatar = null;
    viewHolder.mIvSuspended = null;
    viewHolder.mTvAuthorName = null;
    viewHolder.mTvJobTitle = null;
    viewHolder.mTvAuthorDrawableText = null;
    viewHolder.mIvCompleteCheck = null;
    viewHolder.mIvLike = null;
    viewHolder.mIvThreeDotMenu = null;
    viewHolder.mTvPrice = null;
    viewHolder.mTvLikeCount = null;
    viewHolder.mTvCardType = null;
  }
}
