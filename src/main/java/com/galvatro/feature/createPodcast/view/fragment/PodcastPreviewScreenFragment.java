/*
 * Previews a recorded or imported audio clip before it is posted as an audio card, and either
 * creates a new card or edits an existing one. The host activity supplies the user, organization,
 * source screen and card through the listener, while the audio location is kept in static fields
 * mirrored in the fragment arguments. On post, the audio and any cover image are handed to an
 * upload service whose status comes back as a local broadcast; each result becomes a Filestack
 * entry. The presenter's metadata callback, or its error, then leads to submitPost, which builds a
 * PostInsight. Pathway screens send that body through the presenter; other screens pass it to a
 * background card action service and go home.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;
import com.galvatro.feature.createPodcast.view.PodcastPreviewView;
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lifecycle order matters here: onCreate reads the listener and arguments, onCreateView binds
 * views and builds the MediaPlayer, and onActivityCreated loads the audio, injects the presenter,
 * registers the upload receiver and sets up the views. onDestroyView undoes each of these steps.
 */
@Instrumented
public class PodcastPreviewScreenFragment extends LoadDataFragment implements PodcastPreviewView {

    @BindView(R.id.card_create_screen_title)
    public AppCompatTextView mPreviewPodcastTextView;
    @BindView(R.id.card_creation_cancel_tv)
    public AppCompatTextView mCancelView;
    @BindView(R.id.listen_view)
    public AppCompatButton mListenRecordedButton;
    @BindView(R.id.add_title_auto_complete_text_view)
    public AutoCompleteTextView mAddTitleAutoCompleteTextView;
    @BindView(R.id.post_button)
    public AppCompatButton mPostButton;
    @BindView(R.id.card_creation_setting_iv)
    public AppCompatImageView mCardCreationSettingIcon;
    @BindView(R.id.selected_image_view)
    public AppCompatImageView mSelectedImageView;
    @BindView(R.id.cancel_podcast_image)
    public AppCompatImageView mCancelSelectedImageView;
    @BindView(R.id.btn_podcastPreview_retry)
    public AppCompatButton mBtnRetry;
    @BindView(R.id.headphone)
    public AppCompatImageView mHeadPhoneImageView;
    @BindView(R.id.cover_image_text_view)
    public AppCompatTextView mAddCoverImageTextView;
    @BindView(R.id.parent_layout)
    public ConstraintLayout mParentLayout;
    @BindView(R.id.audio_image_view)
    public ConstraintLayout mAudioImageConstraintView;
    @BindView(R.id.card_create_post_type_container)
    public HorizontalScrollView mCardCreatePostTypeContainer;
    @BindView(R.id.card_create_top_header_container)
    public ConstraintLayout mHeaderLayoutContainer;
    /**
     * The channel, group and individual buttons show either their plain label or a pluralized
     * count of the entries kept in selectedNames under the keys Channel, Group and Individual.
     */
    @BindView(R.id.card_create_post_to_channel_btn)
    public AppCompatButton mPostToChnannelLayoutView;
    @BindView(R.id.card_create_post_to_group_btn)
    public AppCompatButton mPostToGroupLayoutView;
    @BindView(R.id.card_create_post_to_individual_btn)
    public AppCompatButton mPostToIndividualLayoutView;
    @BindView(R.id.add_title_text_input_layout)
    public TextInputLayout mAddTitleTextInputLayout;

    @BindString(R.string.assign_my_group_list_title)
    public String mGroupText;
    @BindString(R.string.screen_label_channel)
    public String mChannelText;
    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualText;
    @BindString(R.string.profile_update)
    public String mStringUpdate;
    @BindString(R.string.retry_label)
    public String mStringRetry;
    @BindString(R.string.podcast_upload_again_text)
    public String mStringUploadAgain;
    /**
     * Bound to the same string resource as mPodcastPreviewTitleTextHint below; this one is set as
     * the field's own hint, the other moves to the TextInputLayout once the field is touched.
     */
    @BindString(R.string.podcast_preview_add_title_star_hint)
    public String mPodcastPreviewAddTitleHint;
    @BindString(R.string.podcast_preview_add_cover_image)
    public String mAddCoverImageText;
    @BindString(R.string.podcast_edit_text)
    public String mStringEditPodcast;
    @BindString(R.string.podcast_preview_text)
    public String mPodcastPreviewText;

    @BindString(R.string.podcast_preview_listen_text)
    public String mListenText;
    @BindString(R.string.post_pathway_button_text)
    public String mCreateText;
    @BindString(R.string.podcast_preview_add_title_star_hint)
    public String mPodcastPreviewTitleTextHint;
    @BindString(R.string.exception_message_no_connection)
    public String mShowNoInternetMessage;
    /**
     * Used as a format string, with mTagsLabel filled in, when tags are mandatory and none are
     * set.
     */
    @BindString(R.string.fields_are_required)
    public String mValidationMsg;
    @BindString(R.string.tag_static_text)
    public String mTagsLabel;
    @BindString(R.string.change_image)
    public String mChangeImageText;
    @BindString(R.string.cancel_podcast_title)
    public String mCancelPodcastTitle;
    @BindString(R.string.cancel_podcast_message)
    public String mCancelPodcastMessage;
    @BindString(R.string.yes)
    public String mYesStr;
    @BindString(R.string.no)
    public String mNoStr;
    @BindString(R.string.create_forum_post_successful_message)
    public String mCreateAudioPostSuccessfulMessage;
    @BindString(R.string.create_forum_post_not_successful_message)
    public String mCreateAudioPostNotSuccessfulMessage;
    @BindString(R.string.create_forum_post_updated_message)
    public String mCardUpdatedSuccessfully;
    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrong;
    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    public String mCreateForumPostSuccessfulMessageForPathway;
    @BindString(R.string.create_forum_post_cancel)
    public String mCancelText;
    @BindString(R.string.maximum_image_size_crossed_message)
    public String mMaxSizeCrossedMessage;

    @BindDrawable(R.drawable.ic_gallery)
    public Drawable mIcGallery;
    @BindDrawable(R.drawable.organization_background)
    public Drawable mTransparentBlackBackround;
    @BindColor(R.color.black_shade_alpha_00)
    public int mTransparentColor;
    @BindDrawable(R.drawable.ic_podcast_add)
    public Drawable mIcAddImage;
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    public Drawable mDrawableButtonBackground;
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    public Drawable mDrawableDeactiveButtonBackground;
    @BindColor(R.color.white_shade_gainsboro)
    public int mPostInactiveColor;
    @BindDrawable(R.drawable.ic_pause_pod_audio)
    public Drawable mPauseDrawableIcon;
    @BindDrawable(R.drawable.ic_play_audio)
    public Drawable mPlayDrawableIcon;
    /**
     * Height threshold in pixels that updateListenButtonVisibility compares against the gap
     * between the root view and the parent layout.
     */
    @BindDimen(R.dimen.dimen_100dp)
    public int mTwoHundredMargin;
    @BindColor(R.color.white)
    public int mColorWhite;
    @BindColor(R.color.text_secondary_v2)
    public int mColorTextSecondary;
    @BindColor(R.color.media_thumbnail_default_background_color)
    public int mPodcastDefaultColor;

    /**
     * Injected in onActivityCreated, so it is still null before that point; onDestroyView checks
     * for null before disposing it.
     */
    @Inject
    public PodcastPreviewPresenter mPodcastPreviewPresenter;

    /**
     * Replaced in applyActionBarStyles by a copy tinted with the organization's toolbar color.
     */
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    public Drawable mSettingDrawable;
    private Unbinder unbinder;
    /**
     * Set to the hosting activity in onCreate; it is used for services, broadcasts, dialogs and
     * navigation.
     */
    private Context context;
    /**
     * Drives edit mode, the pathway handling in submitPost and the choice of success message in
     * onInsightCreated.
     */
    private String sourceScreen;
    /**
     * Set only when the host is PodcastPreviewScreenActivity; otherwise it stays null, and
     * onCreate then leaves the user, organization, card and source screen unset.
     */
    private PodcastPreviewScreenInterface listener;
    /**
     * Keyed by Channel, Group and Individual. Both maps are replaced wholesale by the bottom sheet
     * callbacks and by activity results, and are read by submitPost.
     */
    private HashMap<String, ArrayList<String>> selectedNames;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    /**
     * Created in onCreateView and released and set to null in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Static, so every instance shares it. newInstance, onCreate and setAudioSource all write it,
     * and uploadSelection reads it as the audio path or URI.
     */
    private static String audioUri;
    /**
     * Decides whether the audio is uploaded through a content URI selection or a file selection,
     * and which audio mime type the upload receiver records.
     */
    private static boolean isContentUri;
    /**
     * Set by setCoverImage. When an upload completes while it is true, the receiver starts the
     * cover image upload next and clears it, so audio and image go up one after the other.
     */
    private boolean isImageUpload;
    /**
     * Gathers one entry per upload broadcast, plus metadata keys from onFileStackReady, and
     * becomes the filestack list of the posted body.
     */
    private List<Filestack> filestacks = new ArrayList<>();
    private String imagePath = null;
    private boolean isEditMode = false;
    private Card card;
    /**
     * Set by setAudioSource. Together with imageChanged it decides which upload postButtonClick
     * starts in edit mode.
     */
    private boolean audioUpdated = false;
    private boolean imageChanged = false;
    /**
     * Comes either from the settings screen result (request 115) or, when editing, from
     * populateCardSettings. It feeds the tags check and most optional fields of the post.
     */
    private CardCreationSetting cardCreationSetting;
    private User currentUser;
    private Organization organization;
    /**
     * Parsed from the organization's stored primary color in onCreate; it tints the enabled post
     * button.
     */
    private int primaryColor = 0;
    private int organizationId;
    /**
     * Copied from the settings result. While true, the next completed upload triggers an upload of
     * the provider image.
     */
    private boolean providerImageReady;
    /**
     * Once true, later upload broadcasts stop adding Filestack entries.
     */
    private boolean providerUrlSet;
    private PodcastPreviewBottomSheet bottomSheet;

    /**
     * Refreshes the listen label with the playback position every 500 ms while the player is
     * playing, and stops rescheduling itself once it is not. For example, at position 75000 ms the
     * label reads "(01:15)" after the listen text. playPauseAudioButtonPress posts it, and
     * onDestroyView removes it before the player is released.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                mListenRecordedButton.setText(mediaPlayer != null ? mListenText + " (" + formatMillis(mediaPlayer.getCurrentPosition()) + ")" : mListenText);
                mListenRecordedButton.postDelayed(this, 500);
            } else {
                mListenRecordedButton.removeCallbacks(this);
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * audio source is then restored from the arguments.
     */
    public PodcastPreviewScreenFragment() {
    }


    /**
     * Implemented by the host activity. The getters are read once in onCreate; the other methods
     * carry picker requests and the posted card back to the host.
     */
    public interface PodcastPreviewScreenInterface {
        void openAudioPicker();

        void onCardPosted(Card card);

        User getUser();

        Organization getOrganization();

        /**
         * Passed true for importing a file and false for recording, as chosen in the retry bottom
         * sheet.
         */
        void selectAudioSource(boolean isFileChooser);

        String getSourceScreen();

        Card getCard();
    }

    /**
     * The audio source is kept in static fields and also in the arguments, from which it is
     * restored when the fragment is recreated.
     */
    public static PodcastPreviewScreenFragment newInstance(String uri, boolean isContentUriParam) {
        audioUri = uri;
        isContentUri = isContentUriParam;

        PodcastPreviewScreenFragment fragment = new PodcastPreviewScreenFragment();
        Bundle args = new Bundle();
        // onCreate reads these same keys, and setAudioSource rewrites them.
        args.putString("audio_uri", uri);
        args.putBoolean("is_content_uri", isContentUriParam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives results from the audience bottom sheet opened by
     * showHorizontalFilterOptionsBottomSheet.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener filterListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onCancelSelection(String screenTitle, HashMap<String, ArrayList<Integer>> unSelectedIds, HashMap<String, ArrayList<String>> finalSelectedNames) {
            // A cancel keeps whatever maps the sheet hands back and leaves the button labels as
            // they are.
            selectedNames = finalSelectedNames;
            selectedIds = unSelectedIds;
        }

        @Override
        public void onDoneSelection(String screenTitle, HashMap<String, ArrayList<Integer>> finalSelectedIds, HashMap<String, ArrayList<String>> finalSelectedNames, boolean cancelEdit) {
            selectedNames = finalSelectedNames;
            selectedIds = finalSelectedIds;
            // Only the button that matches screenTitle is relabelled. For example, "Group" with
            // three names gives pluralize("Group", 3). An unknown title, or a title with no list,
            // resets all three buttons to their plain labels.
            if ("Channel".equalsIgnoreCase(screenTitle) && selectedNames.get(screenTitle) != null) {
                mPostToChnannelLayoutView.setText(PresentationUtility.pluralize("Channel", selectedNames.get(screenTitle).size()));
            } else if ("Group".equalsIgnoreCase(screenTitle) && selectedNames.get(screenTitle) != null) {
                mPostToGroupLayoutView.setText(PresentationUtility.pluralize("Group", selectedNames.get(screenTitle).size()));
            } else if ("Individual".equalsIgnoreCase(screenTitle) && selectedNames.get(screenTitle) != null) {
                mPostToIndividualLayoutView.setText(PresentationUtility.pluralize("Individual", selectedNames.get(screenTitle).size()));
            } else {
                mPostToChnannelLayoutView.setText(mChannelText);
                mPostToGroupLayoutView.setText(mGroupText);
                mPostToIndividualLayoutView.setText(mIndividualText);
            }
        }
    };

    /**
     * Presenter callback after the metadata fetch. The returned key is copied onto every entry
     * whose handle equals fileStackKey, and the post is submitted whether or not a match or any
     * metadata was found.
     */
    @Override
    public void onFileStackReady(Filestack fileStack, String fileStackKey, String fileUrl) {
        if (fileStack != null && filestacks.size() > 0) {
            for (Filestack filestack : filestacks) {
                if (filestack.handle.equals(fileStackKey)) {
                    filestack.key = fileStack.key;
                }
            }
            submitPost();
        } else {
            submitPost();
        }
    }

    /**
     * A metadata failure is logged only once settings have loaded, and the post still goes out
     * with the entries collected so far.
     */
    @Override
    public void showUploadError(String errorMessage) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("getFileStackMetaFailed : %s", errorMessage);
        }
        submitPost();
    }

    /**
     * Presenter result for pathway create or edit. The success message depends on the source
     * screen; the card goes to the host and an analytics event is recorded. A null body, or no
     * host, re-enables the post button and shows the failure message.
     */
    @Override
    public void onInsightCreated(Card body) {
        if (body != null && listener != null) {
            if ("create_pathway_screen".equalsIgnoreCase(sourceScreen)) {
                showMessage(mCreateForumPostSuccessfulMessageForPathway);
            } else if ("edit_pathway_request".equalsIgnoreCase(sourceScreen)) {
                showMessage(mCardUpdatedSuccessfully);
            } else {
                showMessage(mCreateAudioPostSuccessfulMessage);
            }
            listener.onCardPosted(body);
            CleverTapUtil.trackCreateCard(body);
        } else {
            updatePostButtonState(false);
            showMessage(mCreateAudioPostNotSuccessfulMessage);
        }
    }

    /**
     * An empty list means no selection could be built from the chosen file, so the error is shown
     * and the post button is re-enabled. Otherwise the service uploads the list, and its progress
     * returns through uploadReceiver.
     */
    private void startUploadService(ArrayList<Selection> selections) {
        if (selections == null || selections.size() <= 0) {
            showMessage(mSomethingWentWrong);
            hideLoading();
            updatePostButtonState(false);
        } else {
            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("selectionList", selections);
            context.startService(intent);
        }
    }

    /**
     * Handles status broadcasts from the upload service. It records each uploaded file, then
     * chains the next upload or asks for metadata, which eventually leads to submitPost.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("status");
            // Each broadcast adds an entry built from its selection and file link, until
            // providerUrlSet turns true.
            if (!providerUrlSet) {
                Selection selection = intent.getParcelableExtra("selection");
                Filestack fileStack =
                    CardCreateExtensionUtil.createFilestack(selection, (FileLink) intent.getSerializableExtra("fileLink"));

                // The reported audio mime type is replaced: file recordings are labelled
                // audio/x-m4a and content URIs audio/mp3. Other files keep the selection's own
                // type.
                if (selection.getMimeType().contains("audio")) {
                    if (!isContentUri) {
                        fileStack.mimetype = "audio/x-m4a";
                    } else {
                        fileStack.mimetype = "audio/mp3";
                    }
                } else {
                    fileStack.mimetype = selection.getMimeType();
                }
                filestacks.add(fileStack);
            }

            // On "complete", a pending cover image upload goes first, then a provider image from
            // the settings, and only then a metadata request. For a new post with a cover image,
            // the audio completes, the image upload starts, and the image's completion falls
            // through to the metadata fetch.
            if (action != null && action.equalsIgnoreCase("complete")) {
                if (isImageUpload) {
                    uploadSelection(true);
                    isImageUpload = false;
                } else if ((cardCreationSetting != null) && providerImageReady) {
                    // The provider URL from the settings takes the place of the cover image path,
                    // and providerUrlSet stops this later broadcast from adding another entry.
                    imagePath = cardCreationSetting.mProviderUrl;
                    providerUrlSet = true;
                    uploadSelection(true);
                    providerImageReady = false;
                } else {
                    FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    // When the settings mark a provider image as ready, the uploaded handle
                    // becomes its CDN URL, which is later sent as providerImage. The flag is
                    // cleared so this happens only once.
                    if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload && fileLink != null) {
                        String fileUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                        cardCreationSetting.mProviderUrl = fileUrl;
                        cardCreationSetting.mIsProviderImageReadyForUpload = false;
                    }
                    String fileStackUrl = FilestackUtil.getFileUrl(PodcastPreviewScreenFragment.this.context, fileLink.getHandle(), currentUser);
                    // A blank URL skips the metadata request, so this broadcast leads to no
                    // submit.
                    if (PresentationUtility.isNonBlank(fileStackUrl)) {
                        mPodcastPreviewPresenter.fetchFileStackMetaData(fileStackUrl, fileLink.getHandle(), null);
                    }
                }
            } else {
                // Any status other than "complete", or a missing status, counts as a failure and
                // re-enables the post button.
                showMessage(mSomethingWentWrong);
                hideLoading();
                updatePostButtonState(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getActivity() instanceof PodcastPreviewScreenActivity) {
            listener = (PodcastPreviewScreenActivity) getActivity();
        }
        // Values from the arguments override the static fields, so a recreated fragment plays the
        // last source set by newInstance or setAudioSource.
        if (getArguments() != null && getArguments().containsKey("audio_uri")) {
            audioUri = getArguments().getString("audio_uri");
            isContentUri = getArguments().getBoolean("is_content_uri");
        }
        if (listener != null) {
            sourceScreen = listener.getSourceScreen();
            currentUser = listener.getUser();
            organization = listener.getOrganization();
            card = listener.getCard();
        }
        // Falls back to 0 when there is no user; several styling calls below use the same
        // fallback.
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
        // Reads the color stored for organization.id, so this line needs the organization supplied
        // by the listener.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization.id));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.podcast_preview_screen, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A fresh player for each view; onActivityCreated gives it its data source.
        mediaPlayer = new MediaPlayer();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown happens in the same method that tears down the views, because the receiver and
        // the player both write into bound views.
        if (mPodcastPreviewPresenter != null) {
            mPodcastPreviewPresenter.dispose();
        }

        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }
        if (mediaPlayer != null) {
            if (mListenRecordedButton != null) {
                // Callbacks are removed before release so the runnable never runs against a
                // released player.
                mListenRecordedButton.removeCallbacks(progressUpdater);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Edit mode holds only for these two source screens; it decides the audio source here
            // and the labels, uploads and request type later.
            isEditMode = "bottom_sheet_edit_screen".equalsIgnoreCase(sourceScreen) || "edit_pathway_request".equalsIgnoreCase(sourceScreen);
            if (isEditMode) {
                // When editing, the card's first file entry is played from its URL; with no
                // entries no source is set. A new post plays the picked audioUri.
                if (card != null && card.filestack != null && card.filestack.size() > 0) {
                    mediaPlayer.setDataSource(context, Uri.parse(card.filestack.get(0).url));
                }
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(audioUri));
            }

            // prepareAsync returns at once, so the duration is known only in onPrepared. For
            // example, 185000 ms makes the label read "(03:05)".
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mListenRecordedButton.setText(mediaPlayer != null ? mListenText + " (" + formatMillis(mediaPlayer.getDuration()) + ")" : mListenText);
                }
            });

            // Resets the icon and label when playback reaches the end.
            mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in Podcast Preview: " + e.getMessage());
            }
        }

        // Injection and receiver registration sit outside the try, so a data-source failure
        // skips neither.
        PostInsightComponent component = getComponent(PostInsightComponent.class);
        component.injectPodcastPreviewScreenFragment(this);
        mPodcastPreviewPresenter.attachView(this);

        // The action string must match what the upload service broadcasts, or no status ever
        // reaches uploadReceiver.
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, intentFilter);

        // Runs after injection, because setupViews leads into refreshFromCard and
        // populateCardSettings, which edit mode depends on.
        setupViews();

        applyActionBarStyles();
    }

    /**
     * Handles the two screens this fragment waits on. Any exception, such as missing extras, is
     * caught and logged only once settings have loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            try {
                Bundle extras = data.getExtras();
                // Result of the card creation settings screen
                if (requestCode == 115) {
                    CardCreationSetting setting = (CardCreationSetting) extras.getSerializable("create_card_settings");
                    cardCreationSetting = setting;
                    // The ready flag is copied so the next completed upload broadcast also uploads
                    // the provider image.
                    providerImageReady = setting != null && setting.mIsProviderImageReadyForUpload;
                } else if (extras != null && requestCode == 101) {
                    selectedNames = (HashMap<String, ArrayList<String>>) extras.getSerializable("channelNames");
                    selectedIds = (HashMap<String, ArrayList<Integer>>) extras.getSerializable("channelIds");
                    String postToScreen = data.getStringExtra("post_to_screen");
                    if ("Channel".equalsIgnoreCase(postToScreen) && selectedNames.get(postToScreen) != null) {
                        mPostToChnannelLayoutView.setText(PresentationUtility.pluralize("Channel", selectedNames.get(postToScreen).size()));
                    } else if ("Group".equalsIgnoreCase(postToScreen) && selectedNames.get(postToScreen) != null) {
                        mPostToGroupLayoutView.setText(PresentationUtility.pluralize("Group", selectedNames.get(postToScreen).size()));
                    } else if ("Individual".equalsIgnoreCase(postToScreen) && selectedNames.get(postToScreen) != null) {
                        mPostToIndividualLayoutView.setText(PresentationUtility.pluralize("Individual",
                            selectedNames.get(postToScreen).size()));
                    } else {
                        mPostToChnannelLayoutView.setText(mChannelText);
                        mPostToGroupLayoutView.setText(mGroupText);
                        mPostToIndividualLayoutView.setText(mIndividualText);
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onActivityResult ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Restores the play icon and shows the full duration again once playback ends.
     */
    private void onPlaybackCompleted(MediaPlayer player) {
        if (mListenRecordedButton != null) {
            mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPlayDrawableIcon, null, null, null);
            mListenRecordedButton.setText(mediaPlayer != null ? mListenText + " (" + formatMillis(mediaPlayer.getDuration()) + ")" : mListenText);
        }
    }

    /**
     * Formats minutes and remaining seconds with two digits each. For 125400 ms, toMinutes gives 2
     * and toSeconds gives 125, minus 120 leaves 5, so the result is "02:05". Minutes are not
     * capped, so 6000000 ms gives "100:00".
     */
    private String formatMillis(int millis) {
        return String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pausing keeps the position, so the listen button resumes from the same spot; the
            // icon switches to play to match.
            if (mediaPlayer != null && mListenRecordedButton != null && mPlayDrawableIcon != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPlayDrawableIcon, null, null, null);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception :" + e.getMessage());
            }
        }
    }

    /**
     * Confirmation dialog before leaving. Yes dismisses it and finishes the activity with the
     * slide-out animation; No only dismisses it. The organization id falls back to 0 without a
     * user.
     */
    @OnClick(R.id.card_creation_cancel_tv)
    public void cancelPodcastClick() {
        DialogBuilderUtil.showAlertDialog(context, mCancelPodcastTitle, mCancelPodcastMessage, mYesStr,
            mNoStr, (dialog, which) -> finishAfterCancel(dialog, which),
            (dialog, which) -> dismissDialog(dialog, which), true,
            currentUser != null ? currentUser.organizationId : 0);
    }

    private void finishAfterCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @OnClick(R.id.card_creation_setting_iv)
    public void settingIconClick() {
        // Opens the settings screen for an audio card, passing the current settings so any earlier
        // choices are shown again.
        CardNavigator.openCardCreationSettings(context, "audio", null, false,
            cardCreationSetting, sourceScreen, currentUser);
    }

    @OnClick(R.id.audio_image_view)
    public void addAudioImageClick() {
        // Cleared before the host's picker opens; setCoverImage sets it again when a usable image
        // comes back.
        isImageUpload = false;
        if (listener != null) {
            listener.openAudioPicker();
        }
    }

    @OnClick(R.id.btn_podcastPreview_retry)
    public void onRetryClick() {
        // Offers to import or record new audio. The choice goes to the host through
        // selectAudioSource, and the field lets the listener dismiss the sheet.
        bottomSheet = new PodcastPreviewBottomSheet();
        bottomSheet.setPodcastPreviewBottomSheetListener(bottomSheetListener);
        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
    }

    private PodcastPreviewBottomSheet.PodcastPreviewBottomSheetListener bottomSheetListener = new PodcastPreviewBottomSheet.PodcastPreviewBottomSheetListener() {
        @Override
        public void onClickImportAudio() {
            // Uses listener without a check, so this path assumes the host is
            // PodcastPreviewScreenActivity.
            listener.selectAudioSource(true);
            bottomSheet.dismiss();
        }

        @Override
        public void onClickRecordAudio() {
            listener.selectAudioSource(false);
            bottomSheet.dismiss();
        }
    };

    @OnClick(R.id.cancel_podcast_image)
    public void cancelSelectedPodcastImage() {
        // Only the views are reset here; imagePath, isImageUpload and imageChanged keep their
        // values.
        mCancelSelectedImageView.setVisibility(View.GONE);
        mSelectedImageView.setVisibility(View.GONE);
        mAddCoverImageTextView.setText(mAddCoverImageText);
        mAddCoverImageTextView.setCompoundDrawablesWithIntrinsicBounds(null, mIcAddImage, null, null);
        mAddCoverImageTextView.setBackgroundColor(mTransparentColor);
    }

    @OnClick(R.id.card_create_post_to_individual_btn)
    public void postToIndividualLayoutClick() {
        showHorizontalFilterOptionsBottomSheet("Individual");
    }

    @OnClick(R.id.card_create_post_to_group_btn)
    public void postToGroupLayoutClick() {
        showHorizontalFilterOptionsBottomSheet("Group");
    }

    @OnClick(R.id.card_create_post_to_channel_btn)
    public void postToChannelLayoutClick() {
        showHorizontalFilterOptionsBottomSheet("Channel");
    }

    /**
     * Opens the audience picker for one type, seeded with the current maps; results come back
     * through filterListener. Errors are logged only once settings have loaded.
     */
    private void showHorizontalFilterOptionsBottomSheet(String type) {
        try {
            SearchOptionBottomSheetFragment searchOptionBottomSheetFragment = new SearchOptionBottomSheetFragment(context);
            searchOptionBottomSheetFragment.configure(type, selectedIds, selectedNames, null, true,
                "", currentUser, organization, filterListener, false, false);
            searchOptionBottomSheetFragment.show(getChildFragmentManager(), searchOptionBottomSheetFragment.getTag());
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> %s", e.getMessage());
            }
        }
    }

    @OnClick(R.id.post_button)
    public void postButtonClick() {
        // When the organization makes tags mandatory and the settings hold none, a validation
        // dialog offers to open the settings instead of posting.
        if (OrganizationUtil.isSmartCardTagsMandatory(organization) &&
            ((cardCreationSetting == null || cardCreationSetting.mTags == null || cardCreationSetting.mTags.size() <= 0))) {
            DialogBuilderUtil.showValidationAlertDialog(
                context,
                currentUser != null ? currentUser.organizationId : 0,
                String.format(mValidationMsg, mTagsLabel),
                this::openCreateSettings,
                false, false
            );
        } else {
            // The button is disabled and loading shown before any upload starts; each failure path
            // re-enables it.
            showLoading();
            updatePostButtonState(true);
            // A new post always uploads its audio first. When editing, new audio is uploaded if it
            // was replaced, otherwise a changed cover image, and with neither the card is
            // submitted straight away with its existing files.
            if (isEditMode) {
                if (audioUpdated) {
                    uploadSelection(false);
                } else if (imageChanged) {
                    uploadSelection(true);
                    // Cleared right after the image upload starts, so its completion goes to the
                    // metadata path instead of uploading the image again.
                    isImageUpload = false;
                } else {
                    submitPost();
                }
            } else {
                uploadSelection(false);
            }
        }
    }

    /**
     * Action of the tag validation dialog; it opens the same settings screen as the settings icon.
     */
    private void openCreateSettings() {
        CardNavigator.openCardCreationSettings(context, "audio", null, false,
            cardCreationSetting, sourceScreen, currentUser);
    }

    /**
     * Accepts only media types the organization supports. The preview is decoded and the path
     * kept for upload only when the file is under 10 MB.
     */
    public void setCoverImage(String path) {

        if (path != null && OrganizationUtil.isSupportedMediaType(context, path, organization)) {
            File imageFile = new File(path);
            // The path and both flags are set before the size check; the else branch below clears
            // them again for images that are too large.
            imagePath = path;
            isImageUpload = true;
            imageChanged = isImageUpload;
            mCancelSelectedImageView.setVisibility(View.VISIBLE);
            mAddCoverImageTextView.setText(mChangeImageText);
            mAddCoverImageTextView.setCompoundDrawablesWithIntrinsicBounds(null, mIcGallery, null, null);
            mAddCoverImageTextView.setPadding(15, 15, 15, 15);
            mAddCoverImageTextView.setBackground(mTransparentBlackBackround);
            // Cover images must be smaller than 10 MB
            if (imageFile.length() < EdPresentationConstant.TEN_MB_BYTES) {
                if (mSelectedImageView != null) {
                    mSelectedImageView.setVisibility(View.VISIBLE);
                    mSelectedImageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(new File(path).getAbsolutePath()));
                }
            } else {
                // The view stays in its "change image" state, but with no path or flags set
                // nothing is uploaded.
                showMessage(mMaxSizeCrossedMessage);
                imagePath = null;
                isImageUpload = false;
                imageChanged = false;
            }
        }
    }

    /**
     * Called by the host when new audio is chosen. It updates both the static fields and the
     * arguments so recreation keeps the new source, and marks the audio as replaced for edit mode.
     */
    public void setAudioSource(String uri, boolean isUriContentType) {
        audioUri = uri;
        isContentUri = isUriContentType;
        if (getArguments() != null) {
            getArguments().putString("audio_uri", uri);
            getArguments().putBoolean("is_content_uri", isUriContentType);
        }
        audioUpdated = true;
        try {
            // stop and reset return the player to its idle state, which MediaPlayer requires
            // before a new data source can be set.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(uri));
            mediaPlayer.prepareAsync();
            mListenRecordedButton.setText(mediaPlayer != null ? mListenText + " (" + formatMillis(mediaPlayer.getDuration()) + ")" : mListenText);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in Podcast Preview: " + e.getMessage());
            }
        }
    }

    /**
     * Fills labels and visibility from edit mode, permissions and the source screen, wires the
     * title and layout listeners, and then loads any card being edited.
     */
    private void setupViews() {
        // Posts made from pathway screens hide the channel, group and individual selector.
        if ("create_pathway_screen".equalsIgnoreCase(sourceScreen) ||
            "edit_pathway_request".equalsIgnoreCase(sourceScreen)) {
            mCardCreatePostTypeContainer.setVisibility(View.GONE);
        }

        mCancelView.setText(mCancelText);
        mPreviewPodcastTextView.setText(isEditMode ? mStringEditPodcast : mPodcastPreviewText);
        mPostToChnannelLayoutView.setText(mChannelText);
        mPostToGroupLayoutView.setText(mGroupText);
        mPostToIndividualLayoutView.setText(mIndividualText);
        // The cover image option is shown only to users allowed to upload cover images.
        if (UserPermissionUtil.canUploadContentCoverImages(currentUser)) {
            mAddCoverImageTextView.setVisibility(View.VISIBLE);
            mAddCoverImageTextView.setText(isEditMode ? mChangeImageText : mAddCoverImageText);
        } else {
            mAddCoverImageTextView.setVisibility(View.GONE);
        }
        mAddTitleAutoCompleteTextView.setHint(mPodcastPreviewAddTitleHint);
        // The listen button background is tinted with the organization's primary color, looked up
        // by organizationId.
        mListenRecordedButton.setBackgroundDrawable(
            DrawableUtil.getTintedDrawable(context, R.drawable.podcast_listen_button,
                Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)))
        );
        mListenRecordedButton.setText(mListenText);
        mPostButton.setText(isEditMode ? mStringUpdate : mCreateText);

        mBtnRetry.setText(isEditMode ? mStringUploadAgain : mStringRetry);
        // The maps are made fresh, seeded with empty lists by initSelectionLists, and then
        // appended to by refreshFromCard; populateSelectionsFromCard relies on that order to find
        // its lists.
        selectedNames = new HashMap<>();
        selectedIds = new HashMap<>();

        mAddTitleAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The post button stays disabled while the trimmed title is empty, so a title of
                // only spaces counts as empty.
                updatePostButtonState(charSequence.toString().trim().length() == 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAddTitleAutoCompleteTextView.setOnTouchListener(this::onTitleTouch);
        // Runs on every layout pass, so the listen button follows the keyboard as it opens and
        // closes.
        mParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::updateListenButtonVisibility);

        initSelectionLists();
        // Starts disabled; refreshFromCard enables it when a card is being edited.
        updatePostButtonState(true);
        refreshFromCard();
    }

    /**
     * Moves the hint from the field to its TextInputLayout on the first touch. Returning false
     * lets the field still handle the touch as usual.
     */
    private boolean onTitleTouch(View view, MotionEvent event) {
        view.performClick();
        mAddTitleAutoCompleteTextView.setFocusableInTouchMode(true);
        mAddTitleAutoCompleteTextView.setHint("");
        mAddTitleTextInputLayout.setHint(mPodcastPreviewTitleTextHint);
        return false;
    }

    // Hides the listen button while the keyboard takes up the screen
    private void updateListenButtonVisibility() {
        // A gap between the root view and the parent layout larger than the threshold is taken as
        // the keyboard being open. For example, a root of 2000 px over a parent of 1200 px leaves
        // 800 px, which hides the button.
        if (mParentLayout.getRootView().getHeight() - mParentLayout.getHeight() > mTwoHundredMargin) {
            mListenRecordedButton.setVisibility(View.GONE);
        } else {
            mListenRecordedButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The group and individual buttons appear only for users allowed to mark content private; the
     * channel button always stays. Empty lists are seeded for the three keys that later code
     * reads.
     */
    private void initSelectionLists() {
        boolean userCanShareToGroupIds = UserPermissionUtil.canMarkAsPrivate(currentUser);
        mPostToGroupLayoutView.setVisibility(userCanShareToGroupIds ? View.VISIBLE : View.GONE);
        mPostToIndividualLayoutView.setVisibility(userCanShareToGroupIds ? View.VISIBLE : View.GONE);
        selectedIds.put("Channel", new ArrayList<>());
        selectedIds.put("Group", new ArrayList<>());
        selectedIds.put("Individual", new ArrayList<>());
        selectedNames.put("Channel", new ArrayList<>());
        selectedNames.put("Group", new ArrayList<>());
        selectedNames.put("Individual", new ArrayList<>());
    }

    /**
     * Public so it can also run after setup. Without a card it does nothing; otherwise it fills
     * the title, audiences, image and settings, and enables the post button.
     */
    public void refreshFromCard() {
        if (card != null) {
            mAddTitleAutoCompleteTextView.setText(getCardDisplayText(card));
            populateSelectionsFromCard(card);
            loadCardImage( card);
            populateCardSettings();
            updatePostButtonState(false);
        }
    }

    /**
     * Appends the card's channels, teams and users with access to the end of the seeded lists.
     * Each button label is pluralized from its localized text, for example pluralize(mChannelText,
     * 2) for two channels.
     */
    private void populateSelectionsFromCard(Card mCard) {
        if (selectedIds != null && selectedNames != null) {
            if (mCard.channels != null && mCard.channels.size() > 0) {
                for (Channel channel : mCard.channels) {
                    selectedIds.get("Channel").add(selectedIds.get("Channel").size(), channel.id);
                    selectedNames.get("Channel").add(selectedNames.get("Channel").size(), channel.label);
                }
            }
            mPostToChnannelLayoutView.setText(PresentationUtility.pluralize(mChannelText, selectedNames.get("Channel").size()));

            if (mCard.teams != null && mCard.teams.size() > 0) {
                for (TeamListItem team : mCard.teams) {
                    selectedIds.get("Group").add(selectedIds.get("Group").size(), team.id);
                    selectedNames.get("Group").add(selectedNames.get("Group").size(), team.name);
                }
            }
            mPostToGroupLayoutView.setText(PresentationUtility.pluralize(mGroupText, selectedNames.get("Group").size()));

            if (mCard.usersWithAccess != null && mCard.usersWithAccess.size() > 0) {
                for (User accessor : mCard.usersWithAccess) {
                    selectedIds.get("Individual").add(selectedIds.get("Individual").size(), accessor.id);
                    selectedNames.get("Individual").add(selectedNames.get("Individual").size(), accessor.name);
                }
            }
            mPostToIndividualLayoutView.setText(PresentationUtility.pluralize(mIndividualText, selectedNames.get("Individual").size()));
        }
    }

    private void loadCardImage( Card card) {
        // A non-blank card image URL is loaded into the preview; otherwise the preview is hidden.
        String profileImageUrl = ImageUtil.getCardProfileImageUrl(card);
        if (PresentationUtility.isNonBlank(profileImageUrl)) {
            mSelectedImageView.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadImage(context, profileImageUrl, mSelectedImageView, false, currentUser);
        } else {
            mSelectedImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles playback. Starting posts progressUpdater, which stops itself once the player is no
     * longer playing. Errors are logged only once settings have loaded.
     */
    @OnClick(R.id.listen_view)
    public void playPauseAudioButtonPress() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPlayDrawableIcon, null, null, null);
                } else {
                    mediaPlayer.start();
                    mListenRecordedButton.post(progressUpdater);
                    mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPauseDrawableIcon, null, null, null);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception happened In Podcast Preview: " + e.getMessage());
                }
            }
        }
    }

    /**
     * The parameter hides the field of the same name and picks the file: the cover image path when
     * true, the audio when false. Content URI audio resolves through ImageUtil; file paths go
     * through createSelection.
     */
    private void uploadSelection(boolean isImageUpload) {
        try {
            if (SystemUtil.hasInternetConnection(context)) {
                SystemUtil.hideKeyboardFromAutoComplete(context, mAddTitleAutoCompleteTextView);
                File file = new File(isImageUpload ? imagePath : audioUri);
                Selection selection;
                ArrayList<Selection> selections = new ArrayList<>();
                if (!isImageUpload) {
                    if (isContentUri) {
                        selection = ImageUtil.selectionFromUri(context, Uri.parse(audioUri));
                    } else {
                        selection = createSelection(file);
                    }
                } else {
                    selection = createSelection(file);
                }

                // A null selection leaves the list empty, which startUploadService reports as an
                // error.
                if (selection != null) {
                    selections.add(selection);
                }

                // The upload client is set up from the current user's configuration before each
                // service start.
                Util.initializeClient(FilestackUtil.getConfig(context, currentUser), null);
                startUploadService(selections);
            } else {
                updatePostButtonState(false);
                hideLoading();
                showNoInternet();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside Exception file browser selections : " + e.getMessage());
            }
            hideLoading();
            updatePostButtonState(false);
        }
    }

    /**
     * Builds a device selection from a local file. Any name containing ".mp3" is labelled
     * audio/mp3; other names get their type guessed from the extension, which can be null. The
     * file length is cast to int, and any exception gives null.
     */
    private Selection createSelection(File file) {
        if (file != null) {
            try {
                String name = file.getName();
                int size = (int) file.length();
                String mime;
                if (name != null && name.contains(".mp3")) {
                    mime = "audio/mp3";
                } else {
                    mime = URLConnection.guessContentTypeFromName(file.getName());
                }
                Uri uri = Uri.fromFile(file);
                return new Selection("device", uri, size, mime, name);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds the request body from the title, audiences, uploaded files and settings, then sends
     * it along the route chosen by the source screen.
     */
    private void submitPost() {
        if (isEditMode || mAddTitleAutoCompleteTextView != null) {
            PostInsight postInsightBody = new PostInsight();
            // The title is HTML-escaped before it is sent as the message.
            postInsightBody.message = HtmlUtils.escapeText(mAddTitleAutoCompleteTextView.getText().toString());
            postInsightBody.cardSubtype = "audio";
            // The audience lists are copied only when the map has entries; setupViews always seeds
            // all three keys.
            if (selectedIds != null && selectedIds.size() > 0) {
                postInsightBody.channelIds = selectedIds.get("Channel");
                postInsightBody.usersIds = selectedIds.get("Individual");
                postInsightBody.groupIds = selectedIds.get("Group");
            }

            // In edit mode, the audio goes to slot 0 and the cover image to slot 1
            for (Filestack filestack : filestacks) {
                if (isEditMode) {
                    // Whether an entry is audio is decided by whether its mimetype contains
                    // "audio", as set in uploadReceiver.
                    if (filestack.mimetype.contains("audio")) {
                        card.filestackCopy.set(0, filestack);
                    }
                    if (!filestack.mimetype.contains("audio")) {
                        if (card.filestackCopy.size() > 1) {
                            card.filestackCopy.set(1, filestack);
                        } else {
                            // Used when the card has only its audio entry, so the image becomes
                            // the second entry.
                            card.filestackCopy.add(1, filestack);
                        }
                    }
                }
            }
            // In edit mode, the card's file list, with any new uploads in their slots, is sent.
            if (isEditMode) {
                filestacks = card.filestackCopy;
            }
            postInsightBody.filestack = filestacks;

            // Sent as the string "true" unless the settings mark the content private; with no
            // settings at all it stays "true".
            postInsightBody.isPublic = String.valueOf(cardCreationSetting == null || !cardCreationSetting.mIsPrivateContent);

            // The optional fields are set only when settings exist; the provider name and URL
            // default to "" and prices to null.
            if (cardCreationSetting != null) {
                postInsightBody.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                postInsightBody.topics = cardCreationSetting.mTags;
                postInsightBody.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                postInsightBody.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                postInsightBody.provider = getProviderName();
                postInsightBody.providerImage = getProviderUrl();
                postInsightBody.pricesAttributes = getPriceList();
                postInsightBody.isPaid = cardCreationSetting.mIsPaid;
                postInsightBody.language = (cardCreationSetting.mLanguageListItemsEntity != null) ? cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
            }
            // Whole seconds, since integer division drops the rest: 185900 ms becomes 185.
            postInsightBody.duration = mediaPlayer.getDuration() / 1000;

            if (SystemUtil.hasInternetConnection(context)) {
                // Pathway screens send a hidden card through the presenter, and the answer arrives
                // in onInsightCreated. Other screens hand the body to the background service and
                // go home without waiting for a result.
                if (mPodcastPreviewPresenter != null && ("create_pathway_screen".equalsIgnoreCase(sourceScreen)
                    || "edit_pathway_request".equalsIgnoreCase(sourceScreen))) {
                    postInsightBody.hidden = true;
                    if (isEditMode) {
                        mPodcastPreviewPresenter.editSmartbite(card.id, postInsightBody);
                    } else {
                        mPodcastPreviewPresenter.createInsight(postInsightBody);
                    }
                } else {
                    startCardActionService(postInsightBody);
                    navigateToCards();
                }
            } else {
                // Without a connection only the loading indicator is hidden; nothing is sent.
                hideLoading();
            }
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Opens the home screen for the current user right after the background post has been handed
     * off.
     */
    private void navigateToCards() {
        BaseNavigator baseNavigator = new BaseNavigator();
        baseNavigator.openHomeAfterOrgSwitch(context, currentUser, false, true);
    }

    /**
     * Uses the application context for the service intent. The action type is edit or create, and
     * the card id is added only when editing.
     */
    private void startCardActionService(PostInsight postInsightBody) {
        CardActionDataEvent<PostInsight> cardActionDataEvent = new CardActionDataEvent<>();
        cardActionDataEvent.requestData = postInsightBody;
        if (isEditMode) {
            cardActionDataEvent.cardId = card.id;
        }
        Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", isEditMode ? "card_action_type_edit" : "card_action_type_create");
        intent.putExtra("request_param", cardActionDataEvent);
        context.startService(intent);
    }

    /**
     * Maps the card's autoComplete flag to the automatic or manual label; without a card the
     * manual label is used.
     */
    private String getMarkAsCompleteSetting() {
        return (card != null && card.autoComplete) ? EdDataConstant.automaticallyLabel : EdDataConstant.manuallyLabel;
    }

    /**
     * Blank tag names are dropped. Without tags the result is null, which leaves the settings
     * without tags and can trigger the mandatory tags check when posting.
     */
    private List<String> getTagNames() {
        if (card != null && card.tags != null && card.tags.size() > 0) {
            List<String> tagNames = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (PresentationUtility.isNonBlank(tag.name)) {
                    tagNames.add(tag.name);
                }
            }
            return tagNames;
        }
        return null;
    }

    /**
     * Returns an empty list for a card whose list is empty, and null when the card or its list is
     * missing.
     */
    private List<Integer> getTeamIds() {
        if (card != null && card.teamsPermitted != null) {
            List<Integer> teamIds = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted) {
                teamIds.add(team.id);
            }
            return teamIds;
        }
        return null;
    }

    /**
     * Same contract as getTeamIds, but for the users permitted on the card.
     */
    private List<Integer> getUserIds() {
        if (card != null && card.usersPermitted != null) {
            {
                List<Integer> userIds = new ArrayList<>();
                for (User user : card.usersPermitted) {
                    userIds.add(user.id);
                }
                return userIds;
            }
        }
        return null;
    }

    /**
     * An empty string stands in when there are no settings or no name.
     */
    private String getProviderName() {
        return (cardCreationSetting != null && cardCreationSetting.mProviderName != null) ? cardCreationSetting.mProviderName : "";
    }

    private String getProviderUrl() {
        return (cardCreationSetting != null && cardCreationSetting.mProviderUrl != null) ? cardCreationSetting.mProviderUrl : "";
    }

    /**
     * An empty price list is returned as null, so no empty list is sent.
     */
    private List<Price> getPriceList() {
        if (cardCreationSetting != null && cardCreationSetting.mPriceList != null &&
            cardCreationSetting.mPriceList.size() > 0) {
            return cardCreationSetting.mPriceList;
        }
        return null;
    }

    /**
     * Gives an empty string for a null card or a blank title.
     */
    public static String getCardTitleOrEmpty(Card card) {
        if (card == null) {
            return "";
        } else {
            return PresentationUtility.isNonBlank(card.title) ? card.title : "";
        }
    }

    /**
     * Edit mode only: copies the card's fields into the settings, creating them if needed, so the
     * settings screen and submitPost start from the card's values.
     */
    private void populateCardSettings() {
        if (isEditMode && card != null) {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            cardCreationSetting.mCardLevel = buildCardLevel();
            cardCreationSetting.mMarkAsCompleteSelection = getMarkAsCompleteSetting();
            cardCreationSetting.mTags = getTagNames();
            cardCreationSetting.mDuration = card.duration;
            cardCreationSetting.mCardContentType = card.readableCardType;
            cardCreationSetting.mIsPrivateContent = !card.isPublic;
            cardCreationSetting.mIsAllowRetryForQuiz = card.canBeReanswered;
            // mDuration is assigned twice, and this later assignment decides the value: the
            // calculated duration, or 0 without duration metadata.
            cardCreationSetting.mDuration = card.eclDurationMetadata != null ? card.eclDurationMetadata.calculatedDuration : 0L;
            cardCreationSetting.mLanguageListItemsEntity = findLanguageItem();
            cardCreationSetting.usersPermitted = getUserIds();
            cardCreationSetting.teamsPermitted = getTeamIds();
            cardCreationSetting.mProviderUrl = card.providerImage;
            cardCreationSetting.mProviderName = card.provider;
            cardCreationSetting.mIsPaid = card.isPaid;
            // The plan default here is Card.FREE as it stands, while buildCardLevel lowercases it.
            cardCreationSetting.mPlanType = card.cardMetadatum != null && card.cardMetadatum.plan != null ? card.cardMetadatum.plan : Card.FREE;
            if (card.priceMetaData.prices != null && card.priceMetaData.prices.size() > 0) {
                cardCreationSetting.mPriceList = card.priceMetaData.prices;
            }
        }
    }

    /**
     * Parses the bundled language list on each call and matches the card's language against each
     * server code, ignoring case. Returns null when the list, the card language or a match is
     * missing.
     */
    public LanguageListItemsEntity findLanguageItem() {
        LanguageListEntity mLanguageListEntity = DataUtils.parseDefaultLanguage(context, R.raw.language_list);
        if (mLanguageListEntity != null) {
            for (LanguageListItemsEntity item : mLanguageListEntity.languageListItemsEntities) {
                if ((card != null && card.language != null) &&
                    card.language.equalsIgnoreCase(item.serverLanguageCode)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The id is 0 when the card has no metadatum, and the plan defaults to the lowercased free
     * plan.
     */
    private CardLevel buildCardLevel() {
        if (isEditMode && card == null) return null;
        CardLevel cardLevel = new CardLevel();
        cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
        cardLevel.level = card.skillLevel;
        cardLevel.plan = card.cardMetadatum != null && card.cardMetadatum.plan != null ? card.cardMetadatum.plan : Card.FREE.toLowerCase();
        return cardLevel;
    }

    /**
     * Passing true greys the button out and disables it; false enables it with a background tinted
     * in primaryColor.
     */
    private void updatePostButtonState(boolean disable) {
        if (disable) {
            mPostButton.setEnabled(false);
            mPostButton.setTextColor(mColorTextSecondary);
            mPostButton.setBackgroundDrawable(mDrawableDeactiveButtonBackground);
        } else {
            mPostButton.setEnabled(true);
            mPostButton.setBackgroundDrawable(DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor));
            mPostButton.setTextColor(mColorWhite);
        }
    }

    private void showNoInternet() {
        showMessage(mShowNoInternetMessage);
    }

    /**
     * Returns the description when it is non-blank, and also when the message is non-blank and
     * equals the title, ignoring case. Otherwise it returns the title if non-blank, else the
     * message. For example, a blank description with message and title both "Intro" returns the
     * blank description.
     */
    public static String getCardDisplayText(Card mCard) {
        if (mCard == null) return "";
        return (PresentationUtility.isNonBlank(mCard.description) ||
            (PresentationUtility.isNonBlank(mCard.message) && mCard.message.equalsIgnoreCase(getCardTitleOrEmpty(mCard)))) ?
            mCard.description : (PresentationUtility.isNonBlank(mCard.title) ? mCard.title : mCard.message);
    }

    /**
     * Applies the organization's toolbar theme: the settings icon is tinted, header texts get
     * contrasting colors, and the header gets the organization's background. The organization id
     * falls back to 0 without a user.
     */
    private void applyActionBarStyles() {
        mSettingDrawable = DrawableUtil.applyThemeTint(mSettingDrawable, ActionBarUtil.resolveToolbarColor(context, currentUser != null ? currentUser.organizationId : 0));
        ActionBarUtil.applyToolbarTheme(context, null, true, null, currentUser != null ? currentUser.organizationId : 0);
        ActionBarUtil.setTextWithContrast(context, mCancelView, mCancelText, currentUser != null ? currentUser.organizationId : 0);
        ActionBarUtil.setTextWithContrast(context, mPreviewPodcastTextView, isEditMode ? mStringEditPodcast : mPodcastPreviewText, currentUser != null ? currentUser.organizationId : 0);
        if (mSettingDrawable != null) {
            mCardCreationSettingIcon.setImageDrawable(mSettingDrawable);
        }
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null,
            currentUser != null ? currentUser.organizationId : 0);
    }
}
