/*
 * Connects the quiz card creation fragment to its layout. After the base binding runs, the
 * constructor looks up fifteen views by id and stores each on the fragment. It attaches click
 * listeners to five of those views, and each listener calls one of the fragment's no-argument
 * handlers. It then reads five strings and four colors from the view's context. The five clickable
 * views are also held in this binding's own fields, so that unbind() can later remove their
 * listeners. unbind() nulls the fragment's view fields, detaches the listeners and finally lets
 * the base binding clear its own fields.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * ButterKnife binding for {@link QuizCardCreationFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class QuizCardCreationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind(). A null value here is the only sign that the
   * bindings are already cleared.
   */
  private QuizCardCreationFragment target;

  /**
   * This field and the four below it exist only so that unbind() can reach each clickable view and
   * remove its listener.
   */
  private View addQuestionBtnView;

  private View nextBtnView;

  private View uploadThumbnailBtnView;

  private View cancelButtonTVView;

  private View deleteTheThumbnailView;

  @UiThread
  public QuizCardCreationFragment_ViewBinding(final QuizCardCreationFragment target, View source) {
    // The base binding runs first, so its part of the fragment is bound before any view of this
    // class is looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // NestedScrollView. The quoted text names the field in that error.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_quizCardCreationV2, "field 'mNestedScrollView'", NestedScrollView.class);
    // Lookup and cast are separate steps here because the raw View is also needed for the listener
    // and for unbind(). The error text names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.btn_quizCardCreationV2_addQuestion, "field 'mAddQuestionBtn' and method 'addOptionClick'");
    target.mAddQuestionBtn = Utils.castView(view, R.id.btn_quizCardCreationV2_addQuestion, "field 'mAddQuestionBtn'", MaterialButton.class);
    addQuestionBtnView = view;
    // The listener holds the fragment through the captured target parameter, not through
    // this.target. It passes nothing of the clicked view on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOptionClick();
      }
    });
    target.mRVOptionList = Utils.findRequiredViewAsType(source, R.id.rv_quizCardCreationV2_optionList, "field 'mRVOptionList'", RecyclerView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_quizCardCreationV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    target.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    target.mThumbnailCardView = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mThumbnailCardView'", CardView.class);
    target.mThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mThumbnailContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_quizCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_quizCardCreationV2_next, "field 'mNextBtn'", MaterialButton.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createCardButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quizCardCreationV2_upload, "field 'mUploadThumbnailBtn' and method 'thumbnailClick'");
    target.mUploadThumbnailBtn = Utils.castView(view, R.id.btn_quizCardCreationV2_upload, "field 'mUploadThumbnailBtn'", MaterialButton.class);
    uploadThumbnailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thumbnailClick();
      }
    });
    target.mThumbnailIV = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mThumbnailIV'", AppCompatImageView.class);
    // The cancel control is a text view, not a button. It still gets the same kind of click
    // listener as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelButtonTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerCancelViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail' and method 'deleteThumbnailButtonClick'");
    target.mDeleteTheThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteTheThumbnail'", AppCompatImageView.class);
    deleteTheThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThumbnailButtonClick();
      }
    });

    // Resources are read once, at bind time. Values on the fragment therefore reflect the
    // configuration at that moment and are not refreshed for the life of this binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMaxLimitErrorMessage = res.getString(R.string.max_char_allow_for_card_title);
    // ContextCompat.getColor returns the resolved color as a packed ARGB int, using the context's
    // theme where the platform supports themed colors.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
  }

  @Override
  public void unbind() {
    QuizCardCreationFragment target = this.target;
    // A second unbind() fails here with IllegalStateException, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The strings and colors set in the constructor stay on the
    // fragment.
    target.mNestedScrollView = null;
    target.mAddQuestionBtn = null;
    target.mRVOptionList = null;
    target.mHeaderLayoutContainer = null;
    target.mMainContainer = null;
    target.mScreenTitleTextView = null;
    target.mAttachmentLabelTv = null;
    target.mAttachmentDescLabelTv = null;
    target.mThumbnailCardView = null;
    target.mThumbnailContainer = null;
    target.mNextBtn = null;
    target.mUploadThumbnailBtn = null;
    target.mThumbnailIV = null;
    target.mCancelButtonTV = null;
    target.mDeleteTheThumbnail = null;

    // Each anonymous listener keeps the fragment reachable through the captured target. Setting
    // the listener to null drops that reference from the view.
    addQuestionBtnView.setOnClickListener(null);
    addQuestionBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    uploadThumbnailBtnView.setOnClickListener(null);
    uploadThumbnailBtnView = null;
    cancelButtonTVView.setOnClickListener(null);
    cancelButtonTVView = null;
    deleteTheThumbnailView.setOnClickListener(null);
    deleteTheThumbnailView = null;

    // The base binding is cleared last, after all of this class's fields.
    super.unbind();
  }
}
