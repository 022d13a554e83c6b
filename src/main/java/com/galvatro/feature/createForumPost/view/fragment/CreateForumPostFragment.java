/*
 * Screen for writing a forum post with a title, a message, at most one image attachment and
 * @-mentions, driven by a presenter that is injected in onActivityCreated. Typing after an '@' in
 * either field asks the presenter for matching users. The results come back through showUsers into
 * one adapter that both fields share, and picking a user rewrites whichever field was edited last.
 * The post button sets postPending and submits at once unless an image upload is running; in that
 * case attachFileResource submits once the file id arrives. The hosting activity, when it
 * implements CreateForumPostFragmentListener, supplies the current user, shows the attachment
 * picker and receives the created post.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.createForumPost.di.components.CreateForumPostComponent;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;
import com.galvatro.feature.createForumPost.view.CreateForumPostView;
import com.galvatro.feature.createInsight.view.adapter.UserSelectionAutoCompleteAdapter;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * ui class responsible for create forum post view
 */
public class CreateForumPostFragment extends LoadDataFragment implements CreateForumPostView {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Views for action bar
     */
    @BindView(R.id.action_bar)
    public RelativeLayout mActionBar;
    @BindView(R.id.course_title)
    public AppCompatTextView mCreateCourseTitle;
    @BindView(R.id.action_bar_cancel)
    public AppCompatTextView mCancel;
    @BindView(R.id.forum_post_detail_title)
    public AppCompatTextView mForumPostDetailTitle;
    @BindView(R.id.action_bar_post)
    public AppCompatTextView mCreateForum;
    @BindView(R.id.posting_to)
    public AppCompatTextView mPostingTo;
    @BindView(R.id.create_forum_post_title)
    public AppCompatAutoCompleteTextView mCreateForumTitle;
    @BindView(R.id.create_forum_post_description)
    public AppCompatAutoCompleteTextView mCreateForumMessage;
    @BindView(R.id.create_forum_post_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.camera_button)
    public AppCompatImageView mCameraButton;
    @BindView(R.id.image_attachment_container)
    public RelativeLayout mImageContainer;
    @BindView(R.id.image_attachment)
    public AppCompatImageView mImageAttachment;
    @BindView(R.id.remove_image_attachment)
    public AppCompatImageView mRemoveImageAttachment;

    @BindString(R.string.create_forum_post_failed_to_upload_image)
    public String mCreateForumPostFailedToUploadImage;
    @BindString(R.string.create_forum_post_cancel)
    public String mCreateForumPostCancel;
    @BindString(R.string.create_forum_post_new_post)
    public String mCreateForumPostNewPost;
    @BindString(R.string.create_forum_post_post)
    public String mCreateForumPost;
    @BindString(R.string.create_forum_post_postingto)
    public String mCreateForumPostPostingTo;
    @BindString(R.string.create_forum_post_edit_title_hint)
    public String mCreateForumPostEditTitleHint;
    @BindString(R.string.create_forum_post_edit_desc_hint)
    public String mCreateForumPostEditDescHint;
    @BindString(R.string.create_forum_post_successful_message)
    public String mCreateForumPostSuccessfulmessage;
    @BindString(R.string.create_forum_post_not_successful_message)
    public String mCreateForumPostNotSuccessfulMessage;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;
    @BindString(R.string.title_description_validation_msg)
    public String mTitleDescriptionValidationMessage;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    /**
     * Created in onCreateView and shared by both text fields, so showUsers needs the view to exist
     * before it is called.
     */
    private UserSelectionAutoCompleteAdapter mentionAdapter;
    /**
     * true when the title field was edited last, false for the message field
     */
    private boolean titleFocused;
    /**
     * Current user, taken from the listener in onCreate. It stays null when the activity is not a
     * listener, and then submitPost never calls the presenter.
     */
    private User user;
    /**
     * Taken from the user, or 0 when there is none. It is passed to the color, text, snackbar and
     * permission helpers.
     */
    private int organizationId;
    /**
     * Instance variable to hold attachment if any
     */
    private int attachmentId = -1;
    /**
     * Last image string handed to showImageResource. It is cleared only after a successful post;
     * attachmentId uses -1 to mean no attachment.
     */
    private String imageResource = null;
    /**
     * True from showImageResource until attachFileResource or closeView runs. While it is set, a
     * tap on post defers the submit instead of sending at once.
     */
    private boolean imageUploading = false;
    /**
     * Set by the post button. When an upload finishes, attachFileResource submits only if this is
     * still set, and clears it first.
     */
    private boolean postPending = false;
    /**
     * context of the hosting activity
     */
    private Context context;
    /**
     * forum group id
     */
    private static int groupId;
    /**
     * course title
     */
    private static String courseTitle;
    /**
     * Unbinder for the fragment
     */
    private Unbinder unbinder;
    /**
     * creating forum post presenter
     */
    @Inject
    public CreateForumPostPresenter mCreateForumPostPresenter;
    /**
     * Null when the hosting activity does not implement the interface, and every use of it checks
     * for null.
     */
    private CreateForumPostFragmentListener listener;

    /**
     * replaces the typed mention with the handle of the selected user
     */
    private final UserSelectionAutoCompleteAdapter.OnItemClickListener mentionClickListener = new UserSelectionAutoCompleteAdapter.OnItemClickListener() {
        @Override
        public void onUserClicked(User user) {
            // Works on the last '@' segment of the field edited last. For the title "Hi @jo",
            // split gives ["Hi ", "jo"] and the query is "@jo". Every occurrence of "@jo" is then
            // replaced by the user's handle plus a space, and the cursor moves to the end of the
            // new text.
            if (titleFocused) {
                String title = mCreateForumTitle.getText().toString();

                if (!title.contains("@")) return;

                String mention[] = title.split("@");

                // A trailing '@' yields no last segment because split drops trailing empty
                // strings; "Hi @" gives one element and returns here.
                if (mention.length < 2) return;

                String query = "@" + mention[mention.length - 1];
                if (query.length() == 0) return;
                title = title.replace(query, user.handle + " ");
                mCreateForumTitle.setText(title);
                mCreateForumTitle.setSelection(mCreateForumTitle.getText().length());
            } else {
                // Same rewrite as above, applied to the message field.
                String body = mCreateForumMessage.getText().toString();

                if (!body.contains("@")) return;

                String mention[] = body.split("@");

                if (mention.length < 2) return;

                String query = "@" + mention[mention.length - 1];
                if (query.length() == 0) return;
                body = body.replace(query, user.handle + " ");
                mCreateForumMessage.setText(body);
                mCreateForumMessage.setSelection(mCreateForumMessage.getText().length());
            }
        }
    };

    /**
     * Implemented by the hosting activity; onCreate picks it up by checking the activity's type
     * and casting it.
     */
    public interface CreateForumPostFragmentListener {
        void onForumPostCreated(ForumPost forumPost);
        void showAttachmentPicker(AppCompatImageView imageView, RelativeLayout container);
        User getCurrentUser();
    }

    @Override
    public void attachFileResource(FileResource fileResource) {
        // Receives the uploaded file's id. If post was tapped while the upload ran, the deferred
        // submit happens here and includes this id.
        this.attachmentId = fileResource.id;
        imageUploading = false;
        if (postPending) {
            postPending = false;
            submitPost();
        }
    }


    @Override
    public void onPostCreated(ForumPost forumPost) {
        // Hands the created post to the activity; without a listener nothing happens.
        if(this.listener != null) {
            this.listener.onForumPostCreated(forumPost);
        }
    }

    @Override
    public void showUsers(List<User> userList) {
        // Passes a copy, so the adapter holds its own list rather than the caller's.
        mentionAdapter.replaceUsers(new ArrayList<>(userList));
    }

    @Override
    public void setPostButtonEnabled(boolean success) {

        // The post button is re-enabled in both outcomes. Success also resets imageResource and
        // attachmentId, so a later post does not resend the file id. Any exception is logged, not
        // thrown.
        try {
            if (mCreateForum != null) {
                mCreateForum.setEnabled(true);
            }
            if (success) {
                imageResource = null;
                attachmentId = -1;
                showMessage(mCreateForumPostSuccessfulmessage);
            } else {
                showMessage(mCreateForumPostNotSuccessfulMessage);
                if (mCreateForum != null) {
                    mCreateForum.setEnabled(true);
                }
            }
        } catch (Exception e) {
            Timber.e(" Exception when Enable post button: " + e);
        }

    }

    /**
     * to submit forum
     */
    private void submitPost() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  createForumPost !");
        }
        // Both fields are compared after trim, so text made only of whitespace counts as empty.
        // The user then sees the validation message, the button is re-enabled and loading is
        // hidden through the presenter.
        if (mCreateForumTitle.getText().toString().trim().isEmpty()
                || mCreateForumMessage.getText().toString().trim().isEmpty()) {
            if (mCreateForumTitle.getText().toString().trim().isEmpty()
                    || mCreateForumMessage.getText().toString().trim().isEmpty()) {
                showMessage(mTitleDescriptionValidationMessage);
                mCreateForum.setEnabled(true);
                mCreateForumPostPresenter.hideLoading();
            }
        } else {
            // The button stays disabled until setPostButtonEnabled turns it back on.
            mCreateForum.setEnabled(false);
            SystemUtil.hideKeyboardFromAutoComplete(context, mCreateForumTitle);
            SystemUtil.hideKeyboardFromAutoComplete(context, mCreateForumMessage);

            PostForumPost postForumPost = new PostForumPost();
            postForumPost.group_id = groupId;
            postForumPost.title = mCreateForumTitle.getText().toString().trim();
            postForumPost.message = mCreateForumMessage.getText().toString().trim();
            // Every post sent from this screen has the type "Question".
            postForumPost.type = "Question";

            // file_ids is set only when an attachment exists (-1 means none), holding that single
            // id.
            if (attachmentId != -1) {
                List<Integer> fileIds = new ArrayList<>();
                fileIds.add(attachmentId);
                postForumPost.file_ids = fileIds;
            }
            // The request needs the user's uid; when there is no user the presenter is not called.
            if (user != null)
                mCreateForumPostPresenter.createForumPost(groupId, postForumPost, user.uid);
            mCreateForumTitle.clearFocus();
            mCreateForumMessage.clearFocus();
        }
    }

    /**
     * Fills mCreateForumPostPresenter and then calls attachView so the presenter can call back
     * into this view. It runs from onActivityCreated, after onCreateView; the text watchers only
     * reach the presenter once the user types.
     */
    private void injectDependencies() {
        getComponent(CreateForumPostComponent.class).inject(this);
        mCreateForumPostPresenter.attachView(this);
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showNoInternetMessage();
        }
    }

    /**
     * instance of CreateForumPost fragment
     *
     * @return new fragment for the given forum group and course title
     */
    public static CreateForumPostFragment newInstance(int id, String title) {
        CreateForumPostFragment createForumPostFragment = new CreateForumPostFragment();
        // The id and title go into static fields, so all instances share them and the latest
        // newInstance call wins. onCreateView and submitPost read them.
        groupId = id;
        courseTitle = title;
        return createForumPostFragment;
    }

    /**
     * request for camera permission
     */
    private void requestCameraPermission() {

        // The result is handled outside this class.
        SystemUtil.requestPermission(context, getActivity(), Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    /**
     * request for external storage permission
     */
    private void requestStoragePermission() {

        // Same flow as the camera request, but for reading external storage.
        SystemUtil.requestPermission(context, getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    /**
     * picking the image
     */
    public void pickImage() {

        // On API 23 and up, permissions are checked one at a time. Camera is requested first,
        // storage only once camera is granted, and the picker opens only when both are held, so
        // each tap requests at most one permission. Older versions open the picker directly.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                int storagePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    if(listener != null) {
                        listener.showAttachmentPicker(mImageAttachment, mImageContainer);
                    }
                }
            }
        } else {
            if(listener != null) {
                listener.showAttachmentPicker(mImageAttachment, mImageContainer);
            }
        }
    }

    public void showImageResource(String resource) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Show Image Resources: " + resource);
        }
        // Marks an upload as running before it starts, so a post tap in the meantime waits.
        // attachFileResource or closeView clears the flag.
        imageUploading = true;
        imageResource = resource;
        mCreateForumPostPresenter.uploadImageAttachment(resource);
    }

    /**
     * show no internet message
     */
    public void showNoInternetMessage() {
        // The snackbar is anchored to the bound coordinator layout.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    /**
     * to hide loading
     */
    @Override
    public void hideLoading() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  hideLoading  !");
        }
        // A failure to reach the progress layout is logged instead of thrown. The activity's
        // indeterminate progress indicator is switched off as well.
        try {
            mProgressBarLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("Exception when trying to hide loading: " + e);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(false);
        }
    }

    @Override
    public void closeView() {
        // Clears the upload flag and attachment id, hides the preview, hides loading through the
        // presenter and shows the failed-upload message.
        imageUploading = false;
        attachmentId = -1;
        mImageContainer.setVisibility(View.GONE);
        mCreateForumPostPresenter.hideLoading();
        showMessage(mCreateForumPostFailedToUploadImage);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreate and onCreateView have run.
        injectDependencies();
    }

    /**
     * onclick event of post button in action bar
     */
    @OnClick(R.id.action_bar_post)
    public void onClickActionBarPostButton() {
        // When offline, a tap only shows the snackbar and leaves the button enabled.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showNoInternetMessage();
        } else {
            // postPending is set first so that, if an upload is still running, attachFileResource
            // submits when it finishes. Otherwise the post is submitted now.
            postPending = true;
            mCreateForumPostPresenter.showLoading();
            mCreateForum.setEnabled(false);
            if (!imageUploading) {
                submitPost();
            }
        }
    }

    /**
     * onclick event of camera icon
     */
    @OnClick(R.id.camera_button)
    public void onClickCameraButton() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onClickCameraButton !");
        }
        pickImage();
    }

    /**
     * onclick event of cancel tag
     */
    @OnClick(R.id.action_bar_cancel)
    public void onClickCancelButton() {
        if (getActivity() != null) {
            // Finishes the whole hosting activity, not only this fragment.
            getActivity().finish();
        }
    }

    /**
     * remove the atatchment
     */
    @OnClick(R.id.remove_image_attachment)
    public void onClickRemoveAttachment() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called onClickRemoveAttachment!");
        }
        // Clears only the id and the preview; imageUploading and imageResource are left unchanged.
        attachmentId = -1;
        mImageContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity serves as the context. When it implements the listener, it also acts as the
        // listener and supplies the current user.
        context = getActivity();
        if(context instanceof CreateForumPostFragmentListener) {
            this.listener = (CreateForumPostFragmentListener) context;
        }

        if(listener != null) {
            this.user = this.listener.getCurrentUser();
        }

        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_forum_post_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (mActionBar != null && mToolbar != null) {
            // Header colors come from stored organization preferences. Color.parseColor throws
            // IllegalArgumentException if a stored string is not a valid color.
            mActionBar.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorPref(
                    context, organizationId)));
            mToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorPref(context,
                    organizationId)));
        }
        mCreateCourseTitle.setText(courseTitle);
        mCreateCourseTitle.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        // One adapter serves both fields; its click listener reads titleFocused to decide which
        // field to rewrite.
        mentionAdapter = new UserSelectionAutoCompleteAdapter(getActivity(), new ArrayList<>(), user);
        mentionAdapter.setItemClickListener(mentionClickListener);
        mCreateForumTitle.setAdapter(mentionAdapter);
        mCreateForumMessage.setAdapter(mentionAdapter);
        mCreateForumTitle.setHint(mCreateForumPostEditTitleHint);
        mCreateForumMessage.setHint(mCreateForumPostEditDescHint);

        ActionBarUtil.setTextWithContrast(context, mCancel, mCreateForumPostCancel, organizationId);

        ActionBarUtil.setTextWithContrast(context, mForumPostDetailTitle, mCreateForumPostNewPost, organizationId);

        ActionBarUtil.setTextWithContrast(context, mCreateForum, mCreateForumPost, organizationId);
        mPostingTo.setText(mCreateForumPostPostingTo);
        mCreateForumTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change marks the title as the field edited last, which the mention click
                // listener relies on.
                titleFocused = true;
                String text = charSequence.toString();

                // A search runs only when the last '@' starts the text or follows a space, so
                // "mail@x" is ignored. For "Hi @jo", the substring "Hi " ends with a space and the
                // last segment is "jo". It has no space and is longer than one character, so "jo"
                // is searched.
                if (!text.contains("@")) return;
                String substring = text.substring(0, text.lastIndexOf("@"));

                if ((!(substring.length() == 0)) && substring.charAt(substring.length() - 1) != ' ') {
                    return;
                }

                // The split uses every '@', not just the last one, and drops trailing empty
                // strings, so "Hi @" has one element and stops below.
                String mention[] = text.split("@");

                if (mention.length < 2) return;

                String query = mention[mention.length - 1].trim();
                // A space inside the trimmed segment means the mention has ended, as in "@jo x".
                // Queries of one character or fewer are not searched.
                if (query.contains(" ") || query.length() <= 1) {
                    if (query.contains(" ")) {
                    }
                    return;
                }

                mCreateForumPostPresenter.searchUserSelection(query.trim(), false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mCreateForumMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Follows the same rules as the title watcher, but marks the message as the field
                // edited last.
                titleFocused = false;
                String text = charSequence.toString();

                if (!text.contains("@")) return;
                String substring = text.substring(0, text.lastIndexOf("@"));

                if ((!(substring.length() == 0)) && substring.charAt(substring.length() - 1) != ' ') {
                    return;
                }

                String mention[] = text.split("@");

                if (mention.length < 2) return;

                String query = mention[mention.length - 1].trim();
                if (query.contains(" ") || query.length() <= 1) {
                    if (query.contains(" ")) {
                    }
                    return;
                }

                mCreateForumPostPresenter.searchUserSelection(query.trim(), false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view: the presenter is destroyed first, then the ButterKnife bindings are
        // released. Both are null-checked.
        if (mCreateForumPostPresenter != null) mCreateForumPostPresenter.destroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCreateForumPostPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCreateForumPostPresenter.stop();
    }

    /**
     * to show loading
     */
    @Override
    public void showLoading() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called  showLoading  !");
        }
        // Mirrors hideLoading: a failure is logged, not thrown, and the activity's indeterminate
        // progress indicator is switched on.
        try {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Timber.e("Exception when trying to show loading: " + e);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(true);
        }

    }
}
