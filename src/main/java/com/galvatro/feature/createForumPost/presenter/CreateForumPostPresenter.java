/*
 * Mediates between the forum-post creation view and three use cases: submitting a post, uploading
 * an image attachment and searching users for suggestions. attachView must be called before any
 * method that reaches the view. The view field starts null, and the loading methods, the error
 * path and every subscriber callback dereference it. Each action passes a fresh inner subscriber
 * whose callbacks drive the view, and destroy unsubscribes all three use cases.
 */
package com.galvatro.feature.createForumPost.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.createForumPost.view.CreateForumPostView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class CreateForumPostPresenter {

    private final CreateForumPost createForumPost;
    private final UploadImageFile uploadImageFile;
    private final GetUserSuggestionList getUserSuggestionList;

    /**
     * Set only through attachView and never cleared in this class.
     */
    private CreateForumPostView view;

    @Inject
    public CreateForumPostPresenter(@Named("createForumPost") CreateForumPost createForumPostUseCase, @Named("uploadImage") UploadImageFile uploadImageFileUseCase, @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionList) {
        this.createForumPost = createForumPostUseCase;
        this.uploadImageFile = uploadImageFileUseCase;
        this.getUserSuggestionList = getUserSuggestionList;
    }

    /**
     * start and stop do nothing; releasing work happens only in destroy.
     */
    public void start() {
    }

    public void stop() {
    }

    public void attachView(@NonNull CreateForumPostView view) {
        this.view = view;
    }

    /**
     * The constructor accepts nulls without checking, so each use case is tested before it is
     * unsubscribed.
     */
    public void destroy() {
        if (this.createForumPost != null) {
            this.createForumPost.unsubscribe();
        }

        if (this.uploadImageFile != null) {
            this.uploadImageFile.unsubscribe();
        }

        if (this.getUserSuggestionList != null) {
            this.getUserSuggestionList.unsubscribe();
        }

    }

    public void searchUserSelection(String search, boolean offline) {
        try {
            // The search text is URL-encoded as UTF-8 before the request, so "a b&c" becomes
            // "a+b%26c". If encoding fails, the failure is only logged and no search is sent.
            search = URLEncoder.encode(search, "UTF-8");
            this.getUserSuggestionList.subscribeSuggestionList(new UserSelectionListSubscriber(), 20, search, 0, offline);

        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("UnsupportedEncodingException: " + e);
        }

    }

    public void showLoading() {
        this.view.showLoading();
    }

    public void hideLoading() {
        this.view.hideLoading();
    }

    public void createForumPost(int courseId, PostForumPost forumPost, int organizationId) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called createForumPostRequest !");
            Timber.d("courseId == > " + courseId);
        }
        // A new subscriber is used per call, and courseId, the post and organizationId pass
        // through unchanged.
        this.createForumPost.execute(new CreateForumPostPresenter.CreateForumPostSubscriber(), courseId, forumPost, organizationId);
    }

    public void uploadImageAttachment(String path) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("called uploadImageAttachment !");
        this.uploadImageFile.executeUpload(new CreateForumPostPresenter.UploadImageAttachmentSubscriber(), path);
    }

    /**
     * Turns the exception into text using the view's context, so the view must be attached.
     */
    private void showErrorMessage(ErrorBundle errorBundle) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("called showErrorMessage");
        String errorMessage = ErrorMessageFactory.create(this.view.getContext(), errorBundle.getException());
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("errorMessage ==>" + errorMessage);
        this.view.showMessage(errorMessage);
    }

    public final class UploadImageAttachmentSubscriber extends DefaultSubscriber<FileResource> {
        private UploadImageAttachmentSubscriber() {
        }

        public void onCompleted() {
        }

        /**
         * An upload failure shows the message and then closes the view. The cast requires the
         * throwable to be an Exception.
         */
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onError of UploadImageAttachmentSubscriber");
                Timber.d("Throwable e==>" + e.getMessage());
            }
            CreateForumPostPresenter.this.showErrorMessage(new DefaultErrorBundle((Exception)e));
            CreateForumPostPresenter.this.view.closeView();
        }

        /**
         * Pretty-printed JSON is logged only when settings have loaded; the view receives the
         * resource either way.
         */
        public void onNext(FileResource fileResource) {
            if (EdDataConstant.hasLoadedSettings) {
                Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
                String JSONObject = gson.toJson(fileResource);
                Timber.d(JSONObject);
            }
            CreateForumPostPresenter.this.view.attachFileResource(fileResource);
        }
    }

    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        private UserSelectionListSubscriber() {
        }

        /**
         * A null list is ignored, while an empty list is still passed to showUsers.
         */
        public void onSuccess(List<User> user) {
            if (user != null) {
                CreateForumPostPresenter.this.view.showUsers(user);
            }
        }

        public void onError(Throwable e) {
            CreateForumPostPresenter.this.showErrorMessage(new DefaultErrorBundle((Exception)e));
        }
    }

    public final class CreateForumPostSubscriber extends DefaultSubscriber<ForumPost> {
        private CreateForumPostSubscriber() {
        }

        public void onCompleted() {
            CreateForumPostPresenter.this.view.hideLoading();
        }

        /**
         * On failure the post button is disabled and loading hidden. No message is shown here, in
         * contrast to the other two subscribers.
         */
        public void onError(Throwable e) {
            CreateForumPostPresenter.this.view.setPostButtonEnabled(false);
            CreateForumPostPresenter.this.view.hideLoading();
        }

        public void onNext(ForumPost forumPost) {
            if (EdDataConstant.hasLoadedSettings) {
                Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
                String JSONObject = gson.toJson(forumPost);
                Timber.d(JSONObject);
            }

            // The button is re-enabled before the view hears about the created post.
            CreateForumPostPresenter.this.view.setPostButtonEnabled(true);
            // Replaces the last four characters of createdAt with "000Z", zeroing the fraction, so
            // "…:07.123Z" becomes "…:07.000Z". The object is modified in place. A value shorter
            // than four characters throws StringIndexOutOfBoundsException.
            forumPost.createdAt = forumPost.createdAt.substring(0, forumPost.createdAt.length() - 4) + "000Z";
            CreateForumPostPresenter.this.view.onPostCreated(forumPost);
        }
    }
}
