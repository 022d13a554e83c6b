/*
 * Declares as package-private fields the views, drawables and strings of the upload card screen,
 * together with its click handlers. Only three handlers change anything. Two of them hide the
 * picked file row or image and bring the attachment button back. The third sends the cancel tap to
 * the host activity's back handling.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter;
import com.google.android.exoplayer2.ui.PlayerView;

import javax.inject.Inject;

/**
 * First version of the upload (file, image, video) card creation screen, superseded by
 * UploadCardCreationV2Fragment. Holds the views and resources UploadCardCreationFragment_ViewBinding
 * binds, the presenter UploadCardCreationFragment_MembersInjector injects, and the binding's click
 * handlers. No screen opens it.
 */
public class UploadCardCreationFragment extends CreateCardBaseFragment {

    /**
     * Dagger assigns this field after construction, and package visibility lets a members injector
     * in the same package write it.
     */
    @Inject
    UploadCardCreatePresenter mUploadCardCreatePresenter;

    /**
     * The view fields are null until a binding sets them and again after it clears them. The
     * handlers that touch them check for null first.
     */
    ConstraintLayout mMainContainer;
    AppCompatTextView mTitleLabelTv;
    AppCompatEditText mEdtTitleFieldView;
    ConstraintLayout mUploadCardFooterView;
    HorizontalScrollView mHorizontalScrollView;
    CardView mVideoThumbnailViewContainer;
    AppCompatImageView mVideoThumbnailImage;
    AppCompatTextView mChangeVideoImageLabelTv;
    CardView mUploadCardImageContainer;
    AppCompatImageView mCardBlurImageView;
    AppCompatImageView mCardImageView;
    AppCompatTextView mUploadChangeImageView;
    ConstraintLayout mPDFThumbnailContainer;
    AppCompatTextView mUploadThumbnailLabelTV;
    AppCompatImageView mUploadAttachmentBtn;
    ConstraintLayout mFileTypeItemContainer;
    AppCompatImageView mFileTypeImageView;
    AppCompatTextView mFileTypeNameTV;
    AppCompatTextView mFileSizeTV;
    AppCompatImageView mRemoveFileViewIcon;
    AppCompatTextView mChangeTheFileIcon;
    AppCompatImageView mVideoIconIv;
    RelativeLayout mVideoPlayerViewContainer;
    PlayerView mVideoPlayerView;
    AppCompatImageView mCancelSelectedImage;

    /**
     * These drawables and strings are set alongside the views, and nothing in this class clears
     * them.
     */
    Drawable mDrawableCustomPlaceHolder;
    Drawable mPDFTypeDrawable;
    String mUploadLabel;
    String mCameraOptionStr;
    String mGalleryLabel;
    String mUploadFailureMessage;
    String mValidationMsg;
    String mTagsLabel;
    String mContentTypeLabel;
    String mChangeImageLabel;
    String mChangeVideoLabel;
    String mDurationLabel;
    String mMaxSizeCrossedMessage;
    String mUploadThumbnail;
    String mUploadPDFThumbnail;

    void videoThumbnailClick() {
    }

    void thumbnailClick() {
    }

    void selectPdfThumbnail() {
    }

    void tapOnAttachment() {
    }

    /** Drops the picked file: the file row is hidden and the attachment button shown again. */
    void tapOnFileItemRemoveIcon() {
        // GONE also removes the row from layout, so the space it took is released rather than left
        // blank.
        if (mFileTypeItemContainer != null) {
            mFileTypeItemContainer.setVisibility(View.GONE);
        }
        // Each view is checked separately. If only one of the two is bound, that one still
        // changes.
        if (mUploadAttachmentBtn != null) {
            mUploadAttachmentBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changing the file goes through the same handler as the first pick of an attachment.
     */
    void tapOnChangeFileItemView() {
        tapOnAttachment();
    }

    /** Drops the picked image: the image container is hidden and the attachment button shown again. */
    void tapOnCancelSelectedImage() {
        // This mirrors the file-removal case, but for the image container instead of the file row.
        if (mUploadCardImageContainer != null) {
            mUploadCardImageContainer.setVisibility(View.GONE);
        }
        if (mUploadAttachmentBtn != null) {
            mUploadAttachmentBtn.setVisibility(View.VISIBLE);
        }
    }

    void postToChannelClick() {
    }

    void postToGroupClick() {
    }

    void postToIndividualClick() {
    }

    void headerSettingViewClick() {
    }

    void headerCancelViewClick() {
        // getActivity() is null while the fragment is detached. In that case the tap does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    void createCardButtonClick() {
    }
}
