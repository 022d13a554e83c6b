/*
 * Extends the base card-detail binding to a text-and-image fragment. The parent constructor binds
 * the shared views first, then this class looks up the fragment's own layout views by ID and
 * stores them in its fields. Both the main image and its blurred copy get a debounced click
 * handler that calls onVideoPlayIconClick. A color, a placeholder drawable and two strings are
 * read from resources at bind time. unbind clears this class's fields and listeners first and then
 * calls the parent's unbind, so teardown runs in the reverse order of binding.
 */
package com.galvatro.feature.textAndImageDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.RichEditor;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.material.card.MaterialCardView;

public final class TextAndImageDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * A separate reference from the parent's. It is nulled in unbind so a second call on this
   * subclass throws before the parent is reached.
   */
  private TextAndImageDetailV2Fragment target;

  private View textImageView;

  private View textBlurImageView;

  @UiThread
  public TextAndImageDetailV2Fragment_ViewBinding(TextAndImageDetailV2Fragment target,
      View source) {
    // The parent binds first, so its fields are already set when the subclass fields below are
    // filled.
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_textAndImageDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_textAndImageDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_textAndImageDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mConstraintMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_textAndImageDetailV2_mainContainer, "field 'mConstraintMainContainer'", ConstraintLayout.class);
    target.mTvCardInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_textAndImageDetailV2_cardInfo, "field 'mTvCardInfoContainer'", ConstraintLayout.class);
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_textAndImageDetailV2_title, "field 'mTvCardTitle'", AppCompatTextView.class);
    // The description is bound as a RichEditor rather than a text view, so the cast fails if the
    // layout holds a different type under this ID.
    target.mTvCardDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_textAndImageDetailV2_desc, "field 'mTvCardDescription'", RichEditor.class);
    target.mMaterailCardImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_textAndImageDetailV2_imageContainer, "field 'mMaterailCardImageContainer'", MaterialCardView.class);
    // Tapping either the sharp image or the blurred image triggers the same handler, so both
    // surfaces respond to a play tap.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_textAndImageDetailV2_image, "field 'mIvTextImage' and method 'onVideoPlayIconClick'");
    target.mIvTextImage = Utils.castView(view, R.id.appCompatImageView_textAndImageDetailV2_image, "field 'mIvTextImage'", AppCompatImageView.class);
    textImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoPlayIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_textAndImageDetailV2_blurImage, "field 'mIvTextBlurImage' and method 'onVideoPlayIconClick'");
    target.mIvTextBlurImage = Utils.castView(view, R.id.appCompatImageView_textAndImageDetailV2_blurImage, "field 'mIvTextBlurImage'", AppCompatImageView.class);
    textBlurImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoPlayIconClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The color and placeholder drawable are resolved once against the source view's context, so
    // later theme changes are not picked up until the fragment binds again.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDrawableTextImagePlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    target.mStringTextImageViewAspectRatio = res.getString(R.string.aspect_ratio_4_3);
    target.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  @Override
  public void unbind() {
    TextAndImageDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mConstraintMainContainer = null;
    target.mTvCardInfoContainer = null;
    target.mTvCardTitle = null;
    target.mTvCardDescription = null;
    target.mMaterailCardImageContainer = null;
    target.mIvTextImage = null;
    target.mIvTextBlurImage = null;

    // Detaching both listeners drops the references they hold to the fragment through the captured
    // target.
    textImageView.setOnClickListener(null);
    textImageView = null;
    textBlurImageView.setOnClickListener(null);
    textBlurImageView = null;

    // The parent's teardown runs last and performs its own already-cleared check on its own target
    // field.
    super.unbind();
  }
}
