/*
 * Attaches the views, click handlers and text resources of a forum post creation screen to a
 * CreateForumPostFragment, and releases them again on unbind. The constructor first lets the
 * LoadDataFragment_ViewBinding parent bind its own fields. It then finds each required view by id
 * in the source hierarchy, casts it to its widget type and stores it on the fragment. Four of
 * those views also get click listeners that forward to fragment methods, and the strings are read
 * once from the source view's resources. unbind clears the view fields and listeners and then
 * defers to the parent, so a binding can be unbound only once.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CreateForumPostFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being filled in; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private CreateForumPostFragment target;

  /**
   * The four clickable views are kept in their own fields so that unbind can detach their
   * listeners after the typed fields on the fragment have been cleared.
   */
  private View viewActionBarCancel;

  private View viewActionBarPost;

  private View viewCameraButton;

  private View viewRemoveImageAttachment;

  @UiThread
  public CreateForumPostFragment_ViewBinding(final CreateForumPostFragment target, View source) {
    // The parent binding runs before any of this class's lookups, so the parent's fields are
    // already set when these are assigned.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is not in the source hierarchy or the view
    // is not of the given class; the quoted text names the field in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.create_forum_post_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A clickable view is found and cast in two steps because the same view is needed both for the
    // field and for the listener; the description names both, so a missing view is reported
    // against the field and the handler method.
    view = Utils.findRequiredView(source, R.id.action_bar_cancel, "field 'mCancel' and method 'onClickCancelButton'");
    target.mCancel = Utils.castView(view, R.id.action_bar_cancel, "field 'mCancel'", AppCompatTextView.class);
    viewActionBarCancel = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another, so a
    // double tap on cancel calls onClickCancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelButton();
      }
    });
    target.mForumPostDetailTitle = Utils.findRequiredViewAsType(source, R.id.forum_post_detail_title, "field 'mForumPostDetailTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_post, "field 'mCreateForum' and method 'onClickActionBarPostButton'");
    target.mCreateForum = Utils.castView(view, R.id.action_bar_post, "field 'mCreateForum'", AppCompatTextView.class);
    viewActionBarPost = view;
    // Same debouncing applies to the post action, so a fast double tap does not call
    // onClickActionBarPostButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionBarPostButton();
      }
    });
    target.mPostingTo = Utils.findRequiredViewAsType(source, R.id.posting_to, "field 'mPostingTo'", AppCompatTextView.class);
    target.mCreateCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCreateCourseTitle'", AppCompatTextView.class);
    target.mCreateForumTitle = Utils.findRequiredViewAsType(source, R.id.create_forum_post_title, "field 'mCreateForumTitle'", AppCompatAutoCompleteTextView.class);
    target.mCreateForumMessage = Utils.findRequiredViewAsType(source, R.id.create_forum_post_description, "field 'mCreateForumMessage'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.camera_button, "field 'mCameraButton' and method 'onClickCameraButton'");
    target.mCameraButton = Utils.castView(view, R.id.camera_button, "field 'mCameraButton'", AppCompatImageView.class);
    viewCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCameraButton();
      }
    });
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'onClickRemoveAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    viewRemoveImageAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemoveAttachment();
      }
    });
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'mImageContainer'", RelativeLayout.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    // Strings are resolved from the source view's context at bind time and stored as plain values,
    // so they keep that context's locale until the next binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCreateForumPostSuccessfulmessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mTitleDescriptionValidationMessage = res.getString(R.string.title_description_validation_msg);
    target.mCreateForumPostFailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mCreateForumPostEditTitleHint = res.getString(R.string.create_forum_post_edit_title_hint);
    target.mCreateForumPostEditDescHint = res.getString(R.string.create_forum_post_edit_desc_hint);
    target.mCreateForumPostCancel = res.getString(R.string.create_forum_post_cancel);
    target.mCreateForumPostNewPost = res.getString(R.string.create_forum_post_new_post);
    target.mCreateForumPost = res.getString(R.string.create_forum_post_post);
    target.mCreateForumPostPostingTo = res.getString(R.string.create_forum_post_postingto);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
    CreateForumPostFragment target = this.target;
    // Calling unbind twice fails here instead of calling setOnClickListener on the view fields,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the string fields keep their values after unbind.
    target.mCoordinatorLayout = null;
    target.mActionBar = null;
    target.mToolbar = null;
    target.mCancel = null;
    target.mForumPostDetailTitle = null;
    target.mCreateForum = null;
    target.mPostingTo = null;
    target.mCreateCourseTitle = null;
    target.mCreateForumTitle = null;
    target.mCreateForumMessage = null;
    target.mCameraButton = null;
    target.mImageAttachment = null;
    target.mRemoveImageAttachment = null;
    target.mImageContainer = null;
    target.mProgressBarLayout = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from a
    // view that may outlive this binding.
    viewActionBarCancel.setOnClickListener(null);
    viewActionBarCancel = null;
    viewActionBarPost.setOnClickListener(null);
    viewActionBarPost = null;
    viewCameraButton.setOnClickListener(null);
    viewCameraButton = null;
    viewRemoveImageAttachment.setOnClickListener(null);
    viewRemoveImageAttachment = null;

    // The parent is unbound last, after this class has released its own views.
    super.unbind();
  }
}
