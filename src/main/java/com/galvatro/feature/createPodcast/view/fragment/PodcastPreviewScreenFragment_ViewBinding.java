/*
 * Binds a PodcastPreviewScreenFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in a fragment field, attaches click handlers that forward to
 * fragment methods, and preloads colors, one dimension, drawables and strings into other fragment
 * fields. The superclass binding runs first, so the base fragment's views are bound before these.
 * The ten clickable views are also kept in this binding's own fields so unbind can detach their
 * listeners later. unbind undoes the view work in a fixed order (fragment view fields, then
 * listeners, then the superclass) and may succeed only once per binding.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

public class PodcastPreviewScreenFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Acts as the bound/unbound flag. It is non-null from construction until unbind and null
     * afterwards.
     */
    private PodcastPreviewScreenFragment boundFragment;

    /**
     * Each View field below holds the same object that is stored in a fragment field. It is kept
     * here so unbind can remove its click listener after the fragment field has already been
     * nulled.
     */
    private View cancelView;

    private View settingIconView;

    private View postToChannelView;

    private View postToGroupView;

    private View postToIndividualView;

    private View addCoverImageView;

    private View listenRecordedView;

    private View postButtonView;

    private View cancelSelectedImageView;

    private View retryButtonView;

    /**
     * Must run on the UI thread with a source view whose layout contains every id used below. Any
     * missing id aborts binding with an exception.
     */
    @UiThread
    public PodcastPreviewScreenFragment_ViewBinding(final PodcastPreviewScreenFragment fragment, final View source) {
        // Lets the base binding bind the base fragment's own views first. Java requires this call
        // before any other statement anyway.
        super(fragment, source);

        boundFragment = fragment;
        // The source view's context supplies every color, dimension, drawable and string below.
        // They are resolved once, for that context's theme and locale at binding time.
        Context context = source.getContext();
        Resources resources = context.getResources();

        // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the quoted
        // field if the id is absent or the view has another type. A broken layout therefore fails
        // here rather than with a later NullPointerException.
        fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
        // Reused for each clickable control. The view is looked up once, cast into the fragment
        // field, saved in a binding field, then given its listener.
        View view;
        // The lookup is untyped because the same view is both cast for the field and used as the
        // listener target. The description names both field and method, so a missing-id error
        // points at both.
        view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCancelView' and method 'cancelPodcastClick'");
        fragment.mCancelView = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCancelView'", AppCompatTextView.class);
        cancelView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances and
        // re-enables it on the next main-thread pass. Two taps in the same frame, even on
        // different buttons here, run only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls through the captured constructor parameter, not boundFragment. The handler
                // therefore keeps reaching the fragment until unbind removes the listener.
                fragment.cancelPodcastClick();
            }
        });
        // Views without handlers use only the typed lookup and get no binding field, since unbind
        // has no listener to remove from them.
        fragment.mPreviewPodcastTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mPreviewPodcastTextView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "field 'mCardCreationSettingIcon' and method 'settingIconClick'");
        fragment.mCardCreationSettingIcon = Utils.castView(view, R.id.card_creation_setting_iv, "field 'mCardCreationSettingIcon'", AppCompatImageView.class);
        settingIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.settingIconClick();
            }
        });
        // Channel, group and individual targets each get their own button and their own fragment
        // method, bound the same way as the cancel view.
        view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "field 'mPostToChnannelLayoutView' and method 'postToChannelLayoutClick'");
        fragment.mPostToChnannelLayoutView = Utils.castView(view, R.id.card_create_post_to_channel_btn, "field 'mPostToChnannelLayoutView'", AppCompatButton.class);
        postToChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.postToChannelLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "field 'mPostToGroupLayoutView' and method 'postToGroupLayoutClick'");
        fragment.mPostToGroupLayoutView = Utils.castView(view, R.id.card_create_post_to_group_btn, "field 'mPostToGroupLayoutView'", AppCompatButton.class);
        postToGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.postToGroupLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualLayoutView' and method 'postToIndividualLayoutClick'");
        fragment.mPostToIndividualLayoutView = Utils.castView(view, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualLayoutView'", AppCompatButton.class);
        postToIndividualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.postToIndividualLayoutClick();
            }
        });
        fragment.mAudioImageConstraintView = Utils.findRequiredViewAsType(source, R.id.audio_image_view, "field 'mAudioImageConstraintView'", ConstraintLayout.class);
        fragment.mHeadPhoneImageView = Utils.findRequiredViewAsType(source, R.id.headphone, "field 'mHeadPhoneImageView'", AppCompatImageView.class);
        // A tap on the cover-image text goes to addAudioImageClick. cancel_podcast_image further
        // down has its own handler, cancelSelectedPodcastImage.
        view = Utils.findRequiredView(source, R.id.cover_image_text_view, "field 'mAddCoverImageTextView' and method 'addAudioImageClick'");
        fragment.mAddCoverImageTextView = Utils.castView(view, R.id.cover_image_text_view, "field 'mAddCoverImageTextView'", AppCompatTextView.class);
        addCoverImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.addAudioImageClick();
            }
        });
        fragment.mAddTitleTextInputLayout = Utils.findRequiredViewAsType(source, R.id.add_title_text_input_layout, "field 'mAddTitleTextInputLayout'", TextInputLayout.class);
        fragment.mAddTitleAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.add_title_auto_complete_text_view, "field 'mAddTitleAutoCompleteTextView'", AutoCompleteTextView.class);
        // Bound to playPauseAudioButtonPress. The fragment also receives mPlayDrawableIcon and
        // mPauseDrawableIcon below for this button's icon states.
        view = Utils.findRequiredView(source, R.id.listen_view, "field 'mListenRecordedButton' and method 'playPauseAudioButtonPress'");
        fragment.mListenRecordedButton = Utils.castView(view, R.id.listen_view, "field 'mListenRecordedButton'", AppCompatButton.class);
        listenRecordedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.playPauseAudioButtonPress();
            }
        });
        // The post button's handler is postButtonClick. mDrawableButtonBackground and
        // mDrawableDeactiveButtonBackground are loaded below as two alternative backgrounds.
        view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButton' and method 'postButtonClick'");
        fragment.mPostButton = Utils.castView(view, R.id.post_button, "field 'mPostButton'", AppCompatButton.class);
        postButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.postButtonClick();
            }
        });
        fragment.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_image_view, "field 'mSelectedImageView'", AppCompatImageView.class);
        fragment.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_podcast_image, "field 'mCancelSelectedImageView' and method 'cancelSelectedPodcastImage'");
        fragment.mCancelSelectedImageView = Utils.castView(view, R.id.cancel_podcast_image, "field 'mCancelSelectedImageView'", AppCompatImageView.class);
        cancelSelectedImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.cancelSelectedPodcastImage();
            }
        });
        fragment.mCardCreatePostTypeContainer = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mCardCreatePostTypeContainer'", HorizontalScrollView.class);
        // The retry button is the last clickable view bound, and its binding field is likewise the
        // last one unbind clears.
        view = Utils.findRequiredView(source, R.id.btn_podcastPreview_retry, "field 'mBtnRetry' and method 'onRetryClick'");
        fragment.mBtnRetry = Utils.castView(view, R.id.btn_podcastPreview_retry, "field 'mBtnRetry'", AppCompatButton.class);
        retryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onRetryClick();
            }
        });
        // ContextCompat.getColor resolves each color to a packed ARGB int, applying the context's
        // theme on platforms that support themed colors.
        fragment.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
        fragment.mPodcastDefaultColor = ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
        fragment.mPostInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
        fragment.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
        fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
        // getDimensionPixelSize converts the dp resource to whole pixels for this screen's
        // density, rounding, and never yields 0 for a nonzero size. For example, a 100dp value at
        // density 2.0 gives 200.
        fragment.mTwoHundredMargin = resources.getDimensionPixelSize(R.dimen.dimen_100dp);
        // Each drawable is fetched once and stays on the fragment. unbind does not clear these or
        // any other resource field.
        fragment.mPauseDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_pause_pod_audio);
        fragment.mPlayDrawableIcon = ContextCompat.getDrawable(context, R.drawable.ic_play_audio);
        fragment.mTransparentBlackBackround = ContextCompat.getDrawable(context, R.drawable.organization_background);
        fragment.mIcGallery = ContextCompat.getDrawable(context, R.drawable.ic_gallery);
        fragment.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
        fragment.mIcAddImage = ContextCompat.getDrawable(context, R.drawable.ic_podcast_add);
        fragment.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
        fragment.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
        // Strings hold the text for the locale in effect at binding time. A later locale change
        // reaches these fields only through a new binding.
        fragment.mCancelText = resources.getString(R.string.create_forum_post_cancel);
        fragment.mPodcastPreviewText = resources.getString(R.string.podcast_preview_text);
        fragment.mChannelText = resources.getString(R.string.screen_label_channel);
        fragment.mGroupText = resources.getString(R.string.assign_my_group_list_title);
        fragment.mIndividualText = resources.getString(R.string.user_assign_dialog_member_message);
        fragment.mAddCoverImageText = resources.getString(R.string.podcast_preview_add_cover_image);
        // This field and the next one read the same string resource, so both hold identical text.
        fragment.mPodcastPreviewAddTitleHint = resources.getString(R.string.podcast_preview_add_title_star_hint);
        fragment.mPodcastPreviewTitleTextHint = resources.getString(R.string.podcast_preview_add_title_star_hint);
        fragment.mListenText = resources.getString(R.string.podcast_preview_listen_text);
        fragment.mCreateText = resources.getString(R.string.post_pathway_button_text);
        fragment.mMaxSizeCrossedMessage = resources.getString(R.string.maximum_image_size_crossed_message);
        // The messages from here on, covering no connection, generic failure and post success or
        // failure, are plain strings. None is shown here.
        fragment.mShowNoInternetMessage = resources.getString(R.string.exception_message_no_connection);
        fragment.mSomethingWentWrong = resources.getString(R.string.some_thing_wrong_message);
        fragment.mCreateAudioPostNotSuccessfulMessage = resources.getString(R.string.create_forum_post_not_successful_message);
        fragment.mCreateAudioPostSuccessfulMessage = resources.getString(R.string.create_forum_post_successful_message);
        fragment.mChangeImageText = resources.getString(R.string.change_image);
        fragment.mYesStr = resources.getString(R.string.yes);
        fragment.mNoStr = resources.getString(R.string.no);
        fragment.mCancelPodcastTitle = resources.getString(R.string.cancel_podcast_title);
        fragment.mCancelPodcastMessage = resources.getString(R.string.cancel_podcast_message);
        fragment.mCreateForumPostSuccessfulMessageForPathway = resources.getString(R.string.create_forum_post_successful_message_for_pathway);
        fragment.mCardUpdatedSuccessfully = resources.getString(R.string.create_forum_post_updated_message);
        fragment.mValidationMsg = resources.getString(R.string.fields_are_required);
        fragment.mTagsLabel = resources.getString(R.string.tag_static_text);
        fragment.mStringEditPodcast = resources.getString(R.string.podcast_edit_text);
        fragment.mStringUpdate = resources.getString(R.string.profile_update);
        fragment.mStringUploadAgain = resources.getString(R.string.podcast_upload_again_text);
        fragment.mStringRetry = resources.getString(R.string.retry_label);
    }

    /**
     * Releases this binding. Must be called at most once, after which the fragment's view fields
     * are null and its click handlers can no longer fire.
     */
    @Override
    public void unbind() {
        PodcastPreviewScreenFragment fragment = boundFragment;
        // A second call finds boundFragment null and throws here. Without this check it would
        // reach setOnClickListener on the already-nulled binding fields and fail with a
        // NullPointerException instead.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding counts as unbound even if a later step throws.
        boundFragment = null;
        // Nulling the view fields stops the fragment from holding the old view hierarchy after its
        // views are gone. The resource fields set in the constructor are left unchanged.
        fragment.mHeaderLayoutContainer = null;
        fragment.mCancelView = null;
        fragment.mPreviewPodcastTextView = null;
        fragment.mCardCreationSettingIcon = null;
        fragment.mPostToChnannelLayoutView = null;
        fragment.mPostToGroupLayoutView = null;
        fragment.mPostToIndividualLayoutView = null;
        fragment.mAudioImageConstraintView = null;
        fragment.mHeadPhoneImageView = null;
        fragment.mAddCoverImageTextView = null;
        fragment.mAddTitleTextInputLayout = null;
        fragment.mAddTitleAutoCompleteTextView = null;
        fragment.mListenRecordedButton = null;
        fragment.mPostButton = null;
        fragment.mSelectedImageView = null;
        fragment.mParentLayout = null;
        fragment.mCancelSelectedImageView = null;
        fragment.mCardCreatePostTypeContainer = null;
        fragment.mBtnRetry = null;
        // Detaching the listener drops the view's reference to the anonymous listener, which
        // captures the fragment. The binding field is then nulled as well.
        cancelView.setOnClickListener(null);
        cancelView = null;
        settingIconView.setOnClickListener(null);
        settingIconView = null;
        postToChannelView.setOnClickListener(null);
        postToChannelView = null;
        postToGroupView.setOnClickListener(null);
        postToGroupView = null;
        postToIndividualView.setOnClickListener(null);
        postToIndividualView = null;
        addCoverImageView.setOnClickListener(null);
        addCoverImageView = null;
        listenRecordedView.setOnClickListener(null);
        listenRecordedView = null;
        postButtonView.setOnClickListener(null);
        postButtonView = null;
        cancelSelectedImageView.setOnClickListener(null);
        cancelSelectedImageView = null;
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
        // Runs last, the reverse of the constructor, where the base binding ran first. It clears
        // the base class's own bindings and applies its own checks.
        super.unbind();
    }
}
