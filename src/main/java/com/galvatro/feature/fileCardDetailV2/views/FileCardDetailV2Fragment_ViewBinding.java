/*
 * Binds the file-card detail fragment's own views, click handlers and resources on top of the base
 * card-detail binding it extends. The constructor first lets the superclass bind. It then looks up
 * the swipe-refresh, title, file-type and image views in source, and attaches debounced click
 * handlers to the file-type row and the image card. Finally it loads drawables and strings that
 * the fragment reads later. unbind clears this class's fields and listeners, then hands off to the
 * superclass, so the base bindings are released last.
 */
package com.galvatro.feature.fileCardDetailV2.views;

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
import com.google.android.material.card.MaterialCardView;

public final class FileCardDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * This is separate from the reference held by the base binding. unbind nulls it and uses it to
   * reject a second call.
   */
  private FileCardDetailV2Fragment target;

  /**
   * Both container views are kept here so unbind can remove their listeners even after the
   * fragment's own fields are nulled.
   */
  private View fileTypeContainerView;

  private View fileImageContainerView;

  @UiThread
  public FileCardDetailV2Fragment_ViewBinding(FileCardDetailV2Fragment target, View source) {
    // The superclass binds first, so base fragment fields are set before these. If a base view is
    // missing, that call throws and none of this class's fields are assigned.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field if the id is missing
    // from source or has another view type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_fileDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_fileDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFileCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_fileDetailV2_title, "field 'mFileCardTitleTV'", AppCompatTextView.class);
    // The view is found untyped so the same reference can be cast into the field, stored for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.file_type_item_container, "field 'mFileTypeItemContainer' and method 'tapOnFileTypeContainer'");
    target.mFileTypeItemContainer = Utils.castView(view, R.id.file_type_item_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    fileTypeContainerView = view;
    // Debouncing ignores further clicks until a re-enable posted to the view runs, so a double tap
    // calls tapOnFileTypeContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tapOnFileTypeContainer();
      }
    });
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.file_type_image_view, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.file_type_name_tv, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.file_type_size_tv, "field 'mFileSizeTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.materialCardView_fileDetailV2_imageContainer, "field 'mFileImageContainer' and method 'tapOnFileCardImageContainer'");
    target.mFileImageContainer = Utils.castView(view, R.id.materialCardView_fileDetailV2_imageContainer, "field 'mFileImageContainer'", MaterialCardView.class);
    fileImageContainerView = view;
    // This listener is debounced the same way, so rapid taps on the image card reach
    // tapOnFileCardImageContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tapOnFileCardImageContainer();
      }
    });
    target.mFileBlurImageView = Utils.findRequiredViewAsType(source, R.id.iv_fileDetailV2_blurImage, "field 'mFileBlurImageView'", AppCompatImageView.class);
    target.mFileBannerImageView = Utils.findRequiredViewAsType(source, R.id.iv_fileDetailV2_bannerImage, "field 'mFileBannerImageView'", AppCompatImageView.class);
    // Drawables and strings are resolved through the source view's context, so they reflect that
    // context's theme and locale at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each drawable is loaded once per binding. unbind does not clear these resource fields, so
    // they stay on the fragment after unbinding.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    target.mPPTTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    target.mTextTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_text);
    target.mDocsTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    target.mDefaultFileTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
    target.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    // These strings are read once here, so the fragment can use them without further resource
    // lookups.
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mAspectRatio4By3 = res.getString(R.string.aspect_ratio_4_3);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    FileCardDetailV2Fragment target = this.target;
    // Checking and clearing target first makes a repeat unbind throw before any field or listener
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mFileCardTitleTV = null;
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mFileSizeTV = null;
    target.mFileImageContainer = null;
    target.mFileBlurImageView = null;
    target.mFileBannerImageView = null;

    // The anonymous listeners capture the fragment, so detaching them stops both container views
    // from keeping it reachable.
    fileTypeContainerView.setOnClickListener(null);
    fileTypeContainerView = null;
    fileImageContainerView.setOnClickListener(null);
    fileImageContainerView = null;

    // The base class releases its bindings last, which reverses the order the constructor used.
    super.unbind();
  }
}
