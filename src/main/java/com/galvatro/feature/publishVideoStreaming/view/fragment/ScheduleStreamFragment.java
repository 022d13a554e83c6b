/*
 * Drives a screen for scheduling a live video stream post: the user types a title, picks a date
 * and then a time, may attach an image, and chooses channels, groups and card settings before
 * posting. Posting may start an upload through UploadService, and uploadReceiver hears its
 * broadcast. The receiver may chain a second upload of a provider image, ask the presenter for
 * thumbnail metadata (which calls back into showUploadedThumbnail), or go straight to submitPost.
 * submitPost rechecks the ten-minute lead, builds a PostInsight, hands it to CardActionService and
 * opens home. Picks live in two maps keyed "Channel" and "Group", where channel id 0 pairs with
 * the My Team label and sets privacy.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The host activity is expected to implement ScheduleStreamListener to supply the user and
 * organization and to display the picked image. The fragment also serves as the presenter's view
 * and as the listener for the upload options grid.
 */
public class ScheduleStreamFragment extends LoadDataFragment implements PublishVideoStreamingView, UploadPopupAdapter.UploadPopupAdapterListener {
    //region Member Variable
    /* Selected scheduling date */
    private static int year;
    /**
     * Together with year and day this field is static, so one picked date is shared by every
     * instance and outlives a recreated fragment; onDateSet writes all three, and the time
     * listener and submitPost read them.
     */
    private static int month;
    private static int day;
    /**
     * Written by newInstance before the instance exists, which is why it is static; the last call
     * wins for all instances.
     */
    private static String launchSource;
    /**
     * Becomes true when the time picker opens or a valid time is shown; it is one of the three
     * conditions updatePostButtonState requires.
     */
    private boolean dateSelected = false;
    private boolean shouldFinishOnResume = false;
    /**
     * Injected in onActivityCreated, so it is still null in onCreate and onCreateView.
     */
    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;
    /**
     * Copied from the channel sheet's done callback and forwarded with the create request in
     * sendCardActionRequest.
     */
    private boolean isCuratorChannel;
    /**
     * Built from the first completed upload; showUploadedThumbnail later replaces its key with the
     * thumbnail key, and submitPost attaches it only when non-null.
     */
    private Filestack uploadedFilestack;
    private UploadPopupAdapter uploadPopupAdapter;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * popupLabels and popupIcons are parallel lists: entry i of each describes grid cell i, and
     * onOptionClicked reads the label at the tapped position.
     */
    private List<String> popupLabels;
    private List<Integer> popupIcons;
    private ScheduleStreamListener listener;
    private Unbinder unbinder;
    /**
     * channelNames and channelIds both map "Channel" and "Group" to lists; updateChannelSelection
     * adds or removes the My Team name together with id 0 so the two stay in step.
     */
    private HashMap<String, ArrayList<String>> channelNames;
    private HashMap<String, ArrayList<Integer>> channelIds;
    /**
     * Local path of the file to upload; set by handleImageUpload2, or replaced by the provider URL
     * before a provider-image upload.
     */
    private String filePath;
    /**
     * True from an accepted pick until its upload completes; uploadReceiver uses it to tell the
     * picked image's upload apart from a provider-image upload.
     */
    private boolean fileSelected;
    /**
     * Set once the picked image has uploaded, so the post button can stay enabled after
     * fileSelected is cleared.
     */
    private boolean uploadComplete;
    private Context context;
    private User user;
    private Organization organization;
    @BindView(R.id.screen_title)
    public AppCompatTextView mScreenTitleTextView;
    @BindView(R.id.schedule_cancel)
    public AppCompatTextView mScheduleCancelTextView;
    @BindView(R.id.create_stream_title)
    public AppCompatEditText mStreamTitleTextView;
    @BindView(R.id.post_ama_button)
    public AppCompatButton mSchedulePostButton;
    @BindView(R.id.schedule_action_bar)
    public ConstraintLayout mScheduleActionBar;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.stream_channel_name)
    public AppCompatTextView mChannelName;
    @BindView(R.id.stream_group_name)
    public AppCompatTextView mGroupName;
    @BindView(R.id.channel_selector_layout)
    public RelativeLayout mChannelSelectorLayout;
    @BindView(R.id.group_selector_layout)
    public RelativeLayout mGroupSelectorLayout;
    @BindView(R.id.image_attachment)
    public AppCompatImageView mImageAttachment;
    @BindView(R.id.image_attachment_container)
    public RelativeLayout mImageContainer;
    @BindView(R.id.card_creation_setting_iv)
    public AppCompatImageView mCardCreationSettingIcon;
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    public Drawable mSettingDrawable;
    @BindColor(R.color.white_shade_gainsboro)
    public int mPostInactiveColor;

    @BindView(R.id.scheduled_time_label)
    public AppCompatTextView mStartingNowLabel;

    @BindView(R.id.remove_image_attachment)
    public AppCompatImageView mRemoveImageAttachment;

    @BindView(R.id.schedule_time_selector_layout)
    public RelativeLayout mScheduleTimeSelectorLayout;

    /**
     * When true the post is sent with isPublic "false". It is seeded in onCreateView and later
     * changed by channel picks, card settings or the alert's confirm action.
     */
    private boolean isPrivateContent;
    private CardCreationSetting cardCreationSetting;
    /**
     * Hour and minute are kept so submitPost can recheck the ten-minute lead at the moment of
     * posting, not only when the time was picked.
     */
    private int selectedHour;
    private int selectedMinute;

    /* Selected scheduling date and time for timestamp */
    private String userTimestamp;
    private String apiTimestamp;
    private String selectedImageUrl;
    /**
     * Passed to inviteUsersForAma when the storage permission result is granted.
     */
    private Card card;

    @BindView(R.id.separater_group)
    public View mGroupSeparaterGroup;

    @BindString(R.string.private_livestream_alert_message)
    public String mPrivateLiveStreamAlertMessage;
    @BindString(R.string.alert)
    public String mAlertText;
    @BindString(R.string.yes)
    public String mYesMessage;
    @BindString(R.string.no)
    public String mNoMessage;
    //endregion

    //region Presentation Variables
    @BindString(R.string.schedule_stream_title)
    public String mScheduleStreamTitleStr;
    @BindString(R.string.create_forum_post_cancel)
    public String mCreateForumPostCancelStr;
    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.fields_are_required)
    public String mValidationMsg;

    @BindString(R.string.tag_static_text)
    public String mTagsLabel;

    @BindString(R.string.ama_error_message_schedule_ten_minutes_in_future)
    public String mAmaTenMinuteInFuture;

    @BindString(R.string.publishvideostream_show_shedule_stream_time_message)
    public String mScheduleStreamTimeMessage;

    @BindString(R.string.my_team)
    public String mMyTeamName;

    @BindString(R.string.maximum_image_size_crossed_message)
    public String mMaxSizeCrossedMessage;

    //endregion

    @BindString(R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;

    @BindString(R.string.bottom_sheet_post_to_channel)
    public String mAddChannel;

    @BindString(R.string.bottom_sheet_share_to_group)
    public String mPostToGroup;

    //region Camera Uploading Variables
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;

    @BindString(R.string.record_audio_permission_denied)
    public String mRecordAudioPermissionDeniedMsg;

    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;

    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;

    /**
     * Upload Service.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The upload service reports through a "status" extra; any value other than
            // "complete", including a missing one, takes the failure branch at the end.
            String status = intent.getStringExtra("status");

            if ("complete".equalsIgnoreCase(status)) {
                // fileSelected separates the two uploads this receiver can see: first the picked
                // image, then optionally the provider image.
                if (fileSelected) {
                    final Selection sel = (Selection) intent
                            .getParcelableExtra("selection");
                    FileLink link = (FileLink) intent
                            .getSerializableExtra("fileLink");
                    uploadedFilestack = PresentationUtility.buildFilestack(link, sel);
                    // Cleared before a possible second upload, so the next broadcast falls into
                    // the provider-image branch instead of repeating this one.
                    fileSelected = false;
                    uploadComplete = true;
                    // A provider image waiting for upload is sent now; its completion reaches the
                    // else branch below, which then submits the post.
                    if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload) {
                        filePath = cardCreationSetting.mProviderUrl;
                        uploadSelectedFile();
                    } else {
                        String cardImageUrl = FilestackUtil.getFileUrl(ScheduleStreamFragment.this.context, link.getHandle()
                                , user);
                        // With no provider image pending, the picked image's URL goes to the
                        // presenter as a thumbnail. submitPost() then runs from
                        // showUploadedThumbnail(). If the URL is empty, the post is submitted
                        // directly without a thumbnail.
                        if (PresentationUtility.isNonBlank(cardImageUrl)) {
                            mCreateVideoStreamPresenter.fetchFileStackMetaData(cardImageUrl, link.getHandle());
                        } else {
                            submitPost();
                        }
                    }
                } else {
                    // Provider-image completion: the handle becomes a CDN URL stored in the
                    // settings, and getProviderUrl later copies it into providerImage.
                    FileLink link = (FileLink) intent
                            .getSerializableExtra("fileLink");
                    // With a null link or no settings, nothing further happens in this branch.
                    if (link != null) {
                        if (cardCreationSetting != null) {
                            cardCreationSetting.mProviderUrl = "https://cdn.filestackcontent.com/" + link.getHandle();
                            cardCreationSetting.mIsProviderImageReadyForUpload = false; /* Setting false so that same file should not upload again */
                            submitPost();
                        }
                    }
                }
            } else {
                // Failure restores the screen so the user can retry: it shows the message, hides
                // loading and re-enables the post button.
                showErrorMessage(mUploadFailureMessage);
                hideLoading();
                setPostButtonEnabled(true);
            }
        }
    };

    /**
     * Receives the picks from the channel and group bottom sheet opened by showSearchOptions.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionListener
            = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onDoneSelection(String category, HashMap<String, ArrayList<Integer>> idsMap, HashMap<String, ArrayList<String>> contentNames, boolean isCuratorChannel) {
            // The sheet's maps replace the fragment's own, so later checks and submitPost see
            // exactly what the sheet returned.
            channelNames = contentNames;
            channelIds = idsMap;
            ScheduleStreamFragment.this.isCuratorChannel = isCuratorChannel;
            // The label shows the list's toString, e.g. names "Design" and "Ops" display as
            // "[Design, Ops]"; an empty or missing list falls back to the add-channel prompt.
            if (channelNames.get("Channel") != null && channelNames.get("Channel").size() > 0) {
                mChannelName.setText(channelNames.get("Channel").toString());
            } else {
                mChannelName.setText(mAddChannel);
            }
            // Privacy is recomputed from the new channel ids before the group label is set.
            updatePrivacyFromChannels();

            if (channelNames.get("Group") != null && channelNames.get("Group").size() > 0) {
                mGroupName.setText(channelNames.get("Group").toString());
            } else {
                mGroupName.setText(mPostToGroup);
            }
        }

        // On cancel the maps are still adopted, but the labels and the privacy flag are left
        // unchanged.
        @Override
        public void onCancelSelection(String category, HashMap<String, ArrayList<Integer>> idsMap, HashMap<String, ArrayList<String>> contentNames) {
            channelNames = contentNames;
            channelIds = idsMap;
        }
    };

    /**
     * Enabled only when three things hold: an image is picked or already uploaded, dateSelected is
     * set, and the title has non-space text. A title of "   " keeps it disabled.
     */
    private void updatePostButtonState() {
        boolean isEnabled = (fileSelected || uploadComplete)
                && dateSelected && isValidTitle();
        setPostButtonEnabled(isEnabled);
    }

    /**
     * Null-safe: it reports false before binding or when the field has no text.
     */
    private boolean isValidTitle() {
        return mStreamTitleTextView != null
                && mStreamTitleTextView.getText() != null
                && mStreamTitleTextView.getText().toString().trim().length() > 0;
    }

    /**
     * Final step of every posting path: it is called directly from the post button, after a
     * provider upload, after thumbnail metadata arrives, or from showMessage2.
     */
    private void submitPost() {
        SystemUtil.hideKeyboard(context, mStreamTitleTextView);
        String title = "";
        if (mStreamTitleTextView.getText() != null) {
            title = mStreamTitleTextView.getText().toString().trim();
        }
        String message = HtmlUtils.escapeText(title);
        // Rechecked here because time passes between picking and posting. A time picked 12 minutes
        // ahead and posted 5 minutes later fails this test and sends the user back to the time
        // picker.
        if (DateTimeUtil.isDateAtLeastTenMinutesAhead(year, month, day, selectedHour, selectedMinute)) { // it should be more than 10 mins ahead of now
            List<String> cIds = null;
            // Only positive channel ids are sent, so [0, 12, 7] becomes ["12", "7"] and the My
            // Team id 0 never reaches the request. With no channels, cIds stays null rather than
            // an empty list.
            if (channelIds != null && channelIds.get("Channel") != null && channelIds.get("Channel").size() > 0) {
                cIds = new ArrayList<>();
                for (int cId : channelIds.get("Channel")) {
                    if (cId > 0)
                        cIds.add(String.valueOf(cId));
                }
            }
            // Refreshes isPrivateContent from the channel ids just before it is turned into
            // isPublic below.
            updatePrivacyFromChannels();
            List<String> gIds = null;
            // Group ids are sent as they are, without the positive-id filter used for channels.
            if (channelIds != null && channelIds.get("Group") != null && channelIds.get("Group").size() > 0) {
                gIds = new ArrayList<>();
                for (int gId : channelIds.get("Group")) {
                    gIds.add(String.valueOf(gId));
                }
            }
            PostInsight postInsight = new PostInsight();
            postInsight.message = message;
            CreateStreamParameter createStreamParameter = new CreateStreamParameter();
            // The stream parameter is attached before its fields are set; both references point at
            // the same object.
            postInsight.videoStream = createStreamParameter;
            createStreamParameter.startTime = apiTimestamp;
            createStreamParameter.status = "upcoming";
            // The agora vendor is set only when both an application id and an API endpoint are
            // stored for the organization; organization is dereferenced here, so it must have been
            // supplied in onCreate.
            if (PresentationUtility.isNonBlank(PresentationUtility.getAgoraApplicationId(context, organization.id))
                    && PresentationUtility.isNonBlank(PresentationUtility.getAgoraApiEndpoint(context, organization.id))) {
                postInsight.videoStream.vendor = "agora";
            }
            postInsight.channelIds = cIds;
            postInsight.groupIds = gIds;
            postInsight.topics = null;
            // filestack stays unset on the request when nothing was uploaded.
            List<Filestack> filestackList = new ArrayList<>();
            if (uploadedFilestack != null) {
                filestackList.add(uploadedFilestack);
                postInsight.filestack = filestackList;
            }
            // Sent as the string "true" or "false", the inverse of isPrivateContent.
            postInsight.isPublic = String.valueOf(!isPrivateContent);
            /* Additional settings objects is added here */
            if (cardCreationSetting != null) {
                postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                postInsight.topics = cardCreationSetting.mTags;
                postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                postInsight.provider = getProviderName();
                postInsight.providerImage = getProviderUrl();
                postInsight.language = cardCreationSetting.mLanguageListItemsEntity != null ?
                        cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
            }
            // The button stays disabled because the fragment navigates away; the creation request
            // itself is carried out by CardActionService.
            setPostButtonEnabled(false);
            sendCardActionRequest(postInsight);
            navigateToPostList();
        } else {
            // Too soon: the time picker reopens, the error is shown, and loading and the button
            // are restored so the user can pick again.
            showTimePicker();
            displayMessage(mAmaTenMinuteInFuture);
            hideLoading();
            setPostButtonEnabled(true);
        }
    }

    /**
     * The enabled state tints the button shape with the organization's primary colour, using
     * organization id 0 when there is no user. The disabled state uses a flat inactive colour.
     */
    private void setPostButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            mSchedulePostButton.setEnabled(true);

            mSchedulePostButton.setBackgroundDrawable(DrawableUtil.getTintedDrawable
                    (context, R.drawable.button_default_shape,
                            Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ?
                                    user.organizationId : 0))));

        } else {
            mSchedulePostButton.setEnabled(false);
            mSchedulePostButton.setBackgroundColor(mPostInactiveColor);
        }
    }

    /**
     * Opens home through BaseNavigator rather than finishing this activity.
     */
    private void navigateToPostList() {
        new BaseNavigator().openHomeAfterOrgSwitch(
                context, user, false, true);
    }

    /**
     * Returns an empty string instead of null when there are no settings or no provider name, so
     * the request always carries a value.
     */
    private String getProviderName() {
        String providerName = "";
        if (cardCreationSetting != null && cardCreationSetting.mProviderName != null) {
            providerName = cardCreationSetting.mProviderName;
        }
        return providerName;
    }

    /**
     * Same empty-string fallback as getProviderName, applied to the provider image URL set by the
     * receiver.
     */
    private String getProviderUrl() {
        String providerUrl = "";
        if (cardCreationSetting != null && cardCreationSetting.mProviderUrl != null) {
            providerUrl = cardCreationSetting.mProviderUrl;
        }
        return providerUrl;
    }

    /**
     * Updates private content flag from selected Team/Group/Channel/User
     */
    private void updatePrivacyFromChannels() {
        // The post is private unless the Channel ids contain 0, the id paired with the My Team
        // label: [0, 5] gives public, while [5] or [] gives private. A missing Channel key leaves
        // the flag unchanged, and an exception such as null channelIds is logged only in debug
        // builds.
        try {
            if (channelIds.get("Channel") != null) {
                isPrivateContent = channelIds.get("Channel").indexOf(0) > -1 ?
                        false : true;
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in isMyTeamSelected ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Used by the tag validation dialog to send the user straight to card settings.
     */
    private void openCardSettings() {
        settingIconClick();
    }

    /**
     * Confirm action of the alert shown when no channel or group is chosen. It sets the post
     * private, shows loading, disables the button and uploads filePath, and the upload broadcast
     * then drives the rest of posting.
     */
    private void confirmPublicAndUpload(DialogInterface dialog, int which) {
        isPrivateContent = true;
        showLoading();
        setPostButtonEnabled(false);
        uploadSelectedFile();
        dialog.dismiss();
    }

    /**
     * Cancel action of the same alert; nothing else changes.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Method to request for camera permission
     */
    private void requestCameraPermission() {
        // Of the request codes used here (camera, storage, audio), only the storage code is handled
        // in onRequestPermissionsResult().
        SystemUtil.requestPermission(context, getActivity(), Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
                mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    /**
     * Method to request for external storage permission
     */
    private void requestStoragePermission() {
        // Uses the same prompt helper as the camera request and differs only in the permission,
        // the request code and the denial text.
        SystemUtil.requestPermission(context, getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    /**
     * Method to request for record audio permission
     */
    private void requestRecordAudioPermission() {
        SystemUtil.requestPermission(context,
                getActivity(), Manifest.permission.RECORD_AUDIO
                , SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                mRecordAudioPermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    /**
     * used in OnChannel Selector Layout Click
     *
     * @param view
     */

    private void onChannelSelectorClick(View view) {
        // Both selector handlers only log and open the same sheet on a different starting option;
        // the view argument is not read.
        if (EdDataConstant.DEBUG) {
            Timber.d("called clickingOnSelectWriteableChannelItem !");
        }
        showSearchOptions("Channel");

    }

    /**
     * used in OnGroupSelectorLayout Click
     *
     * @param view
     */
    private void onGroupSelectorClick(View view) {
        if (EdDataConstant.DEBUG) {
            Timber.d("called clickingOnSelectWriteableChannelItem !");
        }
        showSearchOptions("Group");
    }

    /**
     * Returns new instance for ScheduleStreamFragment
     *
     * @return ScheduleStreamFragment fragment instance
     */
    public static ScheduleStreamFragment newInstance(String source) {
        // The source goes into a static field because it is set before the fragment exists; it is
        // then shared by every instance.
        launchSource = source;
        return new ScheduleStreamFragment();
    }

    /**
     * Method to show filter options to select Group, Channel, Feature, Private, Public
     */
    private void showSearchOptions(String selectedOption) {
        // The sheet gets the current maps so previous picks show as selected, and results return
        // through searchOptionListener. Any exception while building or showing it is logged only
        // in debug builds.
        try {
            SearchOptionBottomSheetFragment mSearchOptionBottomSheetFragment = new
                    SearchOptionBottomSheetFragment(context);
            mSearchOptionBottomSheetFragment.configure(selectedOption, channelIds,
                    channelNames, null, true, "ama_screen", user, organization, searchOptionListener, false, false);
            mSearchOptionBottomSheetFragment.show(this.getChildFragmentManager(),
                    mSearchOptionBottomSheetFragment.getTag());
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> %s", e.getMessage());
            }
        }
    }

    private void populateUploadOptions() {
        // The lists are created in onActivityCreated, so before that there is nothing to fill.
        if (popupLabels == null || popupIcons == null) {
            return;
        }
        // Clearing first means repeated calls always yield exactly two options, camera then
        // gallery, with each label at the same index as its icon.
        popupLabels.clear();
        popupIcons.clear();

        popupLabels.add(mCameraOptionStr);
        popupIcons.add(R.drawable.ic_create_card_camera);

        popupLabels.add(mGalleryLabel);
        popupIcons.add(R.drawable.ic_create_card_gallery);

        // The adapter exists only after showUploadPopup has run; before that, the adapter reads
        // these lists when it is built.
        if (uploadPopupAdapter != null) {
            uploadPopupAdapter.updateOptions(popupLabels, popupIcons);
        }
    }

    /**
     * With isMyTeam true, the My Team pair (name and id 0) is removed; with false, it is added
     * once. The channel label is then rebuilt from the id count.
     */
    private void updateChannelSelection(boolean isMyTeam) {

        if (channelNames == null || channelIds == null || channelNames.get("Channel") == null) {
            return;
        }
        if (isMyTeam) {
            if (channelNames.get("Channel").contains(mMyTeamName)) {
                channelNames.get("Channel").remove(mMyTeamName);
            }
            if (channelIds.get("Channel").contains(0)) {
                int index = channelIds.get("Channel").indexOf(0);
                if (index > -1) {
                    // remove(int) deletes by position, which is why id 0 is located with indexOf
                    // first; calling remove(0) would drop the first element whatever its value.
                    channelIds.get("Channel").remove(index);
                }
            }
        } else {
            // Guarded on id 0, so a second call does not add My Team twice.
            if (!channelIds.get("Channel").contains(0)) {
                channelNames.get("Channel").add(mMyTeamName);
                channelIds.get("Channel").add(0);
            }
        }
        // If the only id is 0, the label shows the My Team name. Any other non-empty list shows a
        // pluralized count that includes My Team, e.g. [0, 4, 9] gives pluralize("Channel", 3). An
        // empty list shows the add-channel prompt.
        if (channelIds.get("Channel").size() > 0) {
            if (channelIds.get("Channel").size() == 1 && channelIds.get("Channel").contains(0)) {
                mChannelName.setText(mMyTeamName);
            } else {
                mChannelName.setText(PresentationUtility.pluralize("Channel", channelIds.get("Channel").size()));
            }
        } else {
            mChannelName.setText(mAddChannel);
        }
    }


    //region OnClick View Resources
    @OnClick(R.id.close_label)
    public void clickingOnCancelbutton() {
        // Closes the whole host activity, not just this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }

    }

    /**
     * Method will be called on camera button tap
     * Used to take image to be updated with post
     */
    @OnClick(R.id.camera_butn)
    public void clickingOnCameraButton() {
        if (EdDataConstant.DEBUG) {
            Timber.d("Clicked on Camera button");
        }
        // Image picking begins only after the permission checks in checkPermissionsAndPickImage
        // pass.
        checkPermissionsAndPickImage();
    }


    @OnClick(R.id.post_ama_button)
    public void clickingOnActionBarDoneButton() {
        // When the organization makes tags mandatory and the settings hold no tags, a validation
        // dialog offers to open card settings and posting stops here.
        if (OrganizationUtil.isSmartCardTagsMandatory(organization)) {
            if (cardCreationSetting == null || cardCreationSetting.mTags == null || cardCreationSetting.mTags.size() <= 0) {
                DialogBuilderUtil.showValidationAlertDialog(context, user != null ?
                                user.organizationId : 0,
                        String.format(mValidationMsg, mTagsLabel), () -> {
                            openCardSettings();
                        }, false, false);
                return;
            }
        }

        // With at least one group or channel the post goes ahead; otherwise the user is asked to
        // confirm a private post. The check reads both keys, which onCreateView seeds as empty
        // lists.
        if (channelIds != null && channelIds.size() > 0 && (channelIds.get("Group").size() > 0 || channelIds.get("Channel").size() > 0)) {
            // There are three paths. A picked file uploads first, and the receiver may chain the
            // provider image. A pending provider image uploads alone, with filePath set to its
            // URL. Otherwise the post is submitted at once.
            if (fileSelected) {
                showLoading();
                setPostButtonEnabled(false);
                uploadSelectedFile();
            } else {
                if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload) {
                    filePath = cardCreationSetting.mProviderUrl;
                    showLoading();
                    setPostButtonEnabled(false);
                    uploadSelectedFile();
                } else {
                    submitPost();
                }
            }

        } else {
            // Yes runs confirmPublicAndUpload, and No only dismisses the dialog.
            DialogBuilderUtil.showAlertDialog(context, mAlertText, mPrivateLiveStreamAlertMessage, mYesMessage, mNoMessage
                    , (dialog, which) -> confirmPublicAndUpload(dialog, which)
                    , (dialog, which) -> dismissDialog(dialog, which), true, user != null ?
                            user.organizationId : 0);
        }

    }

    //endregion

    public void showDatePicker() {
        // The date listener decides whether the time picker follows; see dateSetListener.
        if (getActivity() != null) {
            DatePickerFragment mDatePickerFragment = new DatePickerFragment();
            mDatePickerFragment.configure(dateSetListener, true, 0);
            mDatePickerFragment.show(getActivity().getSupportFragmentManager(),
                    "datePicker");
        }
    }

    public void showTimePicker() {
        // Set before the picker is shown, so the button check treats a date as chosen as soon as
        // the time step opens.
        dateSelected = true;
        TimePickerFragment mTimePickerFragment = new TimePickerFragment();
        mTimePickerFragment.setOnTimeSetListener(timeSetListener);
        mTimePickerFragment.show(getActivity().getSupportFragmentManager(),
                "timePicker");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection has to come before setView and before any presenter call; setupSelectors
        // relies on the views bound in onCreateView.
        super.onActivityCreated(savedInstanceState);
        getComponent(PublishVideoStreamingComponent.class).injectScheduleStream(this);
        mCreateVideoStreamPresenter.setView(this);
        setupSelectors();

        // The receiver listens for the Filestack upload broadcast on the local broadcast manager.
        // It is unregistered in onDestroyView, so uploads that finish after that are not heard.
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, intentFilter);

        // The lists are created here and filled once; showUploadPopup later passes these same
        // lists to its adapter.
        popupLabels = new ArrayList<>();
        popupIcons = new ArrayList<>();
        populateUploadOptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results without data are ignored, but super is still called at the end.
        if (data != null) {
            try {
                Bundle extras = data.getExtras();
                // Code 101 with result 101 carries serialized channel and group maps, handled the
                // same way as the bottom sheet's done callback.
                if (requestCode == 101 && resultCode == 101 && extras != null) {
                    channelNames = (HashMap<String, ArrayList<String>>) extras.getSerializable("channelNames");
                    channelIds = (HashMap<String, ArrayList<Integer>>) extras.getSerializable("channelIds");
                    if (channelNames.get("Channel") != null && channelNames.get("Channel").size() > 0) {
                        mChannelName.setText(channelNames.get("Channel").toString());
                    } else {
                        mChannelName.setText(mAddChannel);
                    }
                    updatePrivacyFromChannels();

                    if (channelNames.get("Group") != null && channelNames.get("Group").size() > 0) {
                        mGroupName.setText(channelNames.get("Group").toString());
                    } else {
                        mGroupName.setText(mPostToGroup);
                    }
                } else if (requestCode == 115 && extras != null) {
                    CardCreationSetting settings = (CardCreationSetting) extras.getSerializable("create_card_settings");
                    cardCreationSetting = settings;
                    if (cardCreationSetting != null) {
                        isPrivateContent = cardCreationSetting.mIsPrivateContent;
                    }
                    updateChannelSelection(isPrivateContent);

                }
            } catch (Exception e) {
                // Cast or null errors from the extras are logged only in debug builds.
                if (EdDataConstant.DEBUG) {
                    Timber.e("requestPermissions() Error : " + e.getMessage());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as context, listener, and source of user and organization. A
        // host that does not implement ScheduleStreamListener leaves user and organization null.
        this.context = getActivity();
        if (context instanceof ScheduleStreamListener) {
            listener = (ScheduleStreamListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // Organization id 0 is used when there is no user, the same fallback used for theming
        // throughout.
        setOrganizationId(user != null ?
                user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.schedule_stream_fragment, container, false);
        // Binding must come before any use of the annotated views, strings, colours and drawables
        // below.
        unbinder = ButterKnife.bind(this, view);
        // The post starts private only when the user can share and the organization allows private
        // cards.
        isPrivateContent = UserPermissionUtil.canShare(user)
                && UserPermissionUtil.canCreatePrivateCard(organization);

        // Both maps start with empty Channel and Group lists, so later size checks always find
        // both keys.
        channelNames = new HashMap<>();
        channelNames.put("Channel", new ArrayList<>());
        channelNames.put("Group", new ArrayList<>());
        channelIds = new HashMap<>();
        channelIds.put("Channel", new ArrayList<>());
        channelIds.put("Group", new ArrayList<>());
        // A public start pre-selects My Team: updateChannelSelection(false) adds id 0 and its
        // name, and the label is then set to the My Team name.
        if (isPrivateContent) {
            mChannelName.setText(mAddChannel);
        } else {
            updateChannelSelection(false);
            mChannelName.setText(mMyTeamName);
        }
        mGroupName.setText(mPostToGroup);

        selectedImageUrl = null;
        // Theming needs both the action bar layout and the toolbar, and uses organization id 0
        // when there is no user.
        if (mScheduleActionBar != null && mToolbar != null) {
            ActionBarUtil.applyToolbarTheme(context, mToolbar, true, null, user != null ?
                    user.organizationId : 0);
            ActionBarUtil.setLayoutBackground(context, mScheduleActionBar, null, user != null ?
                    user.organizationId : 0);
        }

        setupActionBar();

        return view;
    }

    private void setupActionBar() {

        ActionBarUtil.setTextWithContrast(context, mScheduleCancelTextView,
                mCreateForumPostCancelStr, user != null ?
                        user.organizationId : 0);
        ActionBarUtil.setTextWithContrast(context, mScreenTitleTextView,
                mScheduleStreamTitleStr, user != null ?
                        user.organizationId : 0);
        // The settings icon is tinted with the action bar's contrast colour, and the image is set
        // only if tinting returned a drawable.
        mSettingDrawable = DrawableUtil.applyThemeTint(mSettingDrawable
                , ActionBarUtil.resolveContrastTextColor(context, user != null ?
                        user.organizationId : 0));
        if ((mSettingDrawable != null)) {
            mCardCreationSettingIcon.setImageDrawable(mSettingDrawable);
        }
        // The button starts disabled; the text watcher and the pickers re-evaluate it as each
        // condition is met.
        setPostButtonEnabled(false);
        mStreamTitleTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-runs the full enable check, not just the title test.
                updatePostButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Teardown undoes the setup in onActivityCreated and onCreateView: presenter
        // subscriptions, the upload receiver, then the view bindings.
        super.onDestroyView();
        if (mCreateVideoStreamPresenter != null) {
            mCreateVideoStreamPresenter.unsubscribeAll();
        }
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(
                    context).unregisterReceiver(uploadReceiver);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    /**
     * Setup Privacy Selectors
     */
    private void setupSelectors() {
        // Users who cannot share don't see the group selector or its separator.
        final boolean isMyTeamPermitted = UserPermissionUtil.canShare(user);
        mGroupSelectorLayout.setVisibility(isMyTeamPermitted ? View.VISIBLE : View.GONE);
        mGroupSeparaterGroup.setVisibility(isMyTeamPermitted ? View.VISIBLE : View.GONE);
        mChannelSelectorLayout.setOnClickListener(view -> onChannelSelectorClick(view));
        mGroupSelectorLayout.setOnClickListener(view -> onGroupSelectorClick(view));
        mScheduleTimeSelectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("Clicked on schedule time selector");
                }
                SystemUtil.hideKeyboard(context, mStreamTitleTextView);
                // Tapping the schedule selector hides the keyboard, then starts the date-then-time
                // sequence.
                showDatePicker();

            }
        });

        // The remove-attachment button starts hidden.
        mRemoveImageAttachment.setVisibility(View.GONE);
    }

    /**
     * Date Set Listener
     */
    private DatePickerFragment.OnDateSetListener dateSetListener = new DatePickerFragment.OnDateSetListener() {
        // Before showing, the picker reports whether a date is permitted; this seeds dateSelected,
        // which onDateSet reads next.
        @Override
        public void onBeforeShow(boolean isDatePermitted) {
            dateSelected = isDatePermitted;

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            if (EdDataConstant.DEBUG) {
                Timber.d("year  ==>> " + year);
                Timber.d("month ==>> " + month);
                Timber.d("day ==>> " + day);
            }

            // set person join schedule date time
            ScheduleStreamFragment.year = year;
            // Static fields are written, so the pick is still there when the time listener and
            // submitPost read it.
            ScheduleStreamFragment.month = month;
            ScheduleStreamFragment.day = day;

            // The time picker opens only while dateSelected is false; showTimePicker then sets it
            // to true.
            if (!dateSelected) {
                if (getActivity() != null) {
                    showTimePicker();
                }
            }
        }
    };

    private TimePickerFragment.OnTimeSetListener timeSetListener = new TimePickerFragment.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // create userTimestamp

            userTimestamp = DateTimeUtil.formatDateTimeFromParts(year, month, day, hour, minute, TimeZone.getDefault());

            // create apiTimestamp
            apiTimestamp = DateTimeUtil.formatDateTimeFromParts(year, month, day, hour, minute, TimeZone.getTimeZone("UTC"));
            // userTimestamp (device zone) is for display, and apiTimestamp (UTC) becomes the
            // stream's startTime; hour and minute are kept for the recheck in submitPost.
            selectedHour = hour;
            selectedMinute = minute;
            if (EdDataConstant.DEBUG) {
                Timber.d("hour ==>> " + hour);
                Timber.d("minute ==>> " + minute);
                Timber.d("schedule stream timestamp For User ==>> " + userTimestamp);
                Timber.d("schedule stream timestamp For API ==>> " + apiTimestamp);
            }

            // Three outcomes, taking 14:00 as now. 13:50 is in the past and shows the
            // schedule-time message. 14:05 is not past but less than ten minutes ahead, so the
            // picker reopens with the error. 14:30 shows the chosen time in the label.
            if (DateTimeUtil.isDateTimeNotInPast(year, month, day, hour, minute)) {
                // it should be not less than ama expected date
                if (DateTimeUtil.isDateAtLeastTenMinutesAhead(year, month, day, hour, minute)) {
                    showStartingNow();
                } else {
                    showTimePicker();
                    showAmaTimeError(mAmaTenMinuteInFuture);
                }
            } else {

                showTimeMessage(mScheduleStreamTimeMessage);
            }
            // Runs after every outcome so the button reflects the latest state.
            updatePostButtonState();
        }
    };

    public void showStartingNow() {
        // Shows the local timestamp formatted for the device zone and marks the date as chosen.
        mStartingNowLabel.setText(DateTimeUtil.formatDateTimeLocalized(userTimestamp, TimeZone.getDefault()));
        dateSelected = true;
    }

    private void showUploadPopup() {
        // Builds a grid of options, three per row, inside a bottom sheet. The adapter and dialog
        // are kept so populateUploadOptions can refresh the adapter and onOptionClicked can
        // dismiss the dialog.
        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater
                .inflate(R.layout.file_stack_pop_layout, null);
        RecyclerView popupRecycler = (RecyclerView) popupView.findViewById(R.id.popup_rv);
        popupRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        uploadPopupAdapter = new UploadPopupAdapter(context, popupLabels,
                popupIcons);
        uploadPopupAdapter.setListener(this);
        popupRecycler.setAdapter(uploadPopupAdapter);
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(popupView);
        bottomSheetDialog.show();
    }

    @Override
    public void onOptionClicked(int position) {

        // Dismisses the sheet only if it is still showing.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        // The label at the tapped position is the mode passed to the host, so position 0 passes
        // the camera label. listener must be set, which onCreate does when the host implements the
        // interface.
        String mode = popupLabels.get(position);
        listener.showAttachedImage(mImageAttachment, mImageContainer, mode);
    }

    public void checkPermissionsAndPickImage() {
        // From API 23, permissions are checked one at a time: camera, then storage, then audio.
        // Each tap requests only the first missing one, and the popup opens only when all three
        // are granted. Earlier versions grant permissions at install, so the popup opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow or plus
            if (ContextCompat.checkSelfPermission
                    (context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission
                    (context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else if (ContextCompat.checkSelfPermission
                    (context, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                requestRecordAudioPermission();
            } else {
                showUploadPopup();
            }
        } else {
            //below Marshmallow
            showUploadPopup();
        }
    }

    @Override
    public void showResult(ResponseResult message) {

    }

    private void sendCardActionRequest(PostInsight postInsight) {
        // The request goes as an Intent extra to CardActionService, together with the curator
        // flag, so creation runs in the service rather than in this fragment.
        CardActionDataEvent<PostInsight> cardActionDataEvent = new CardActionDataEvent<>();
        cardActionDataEvent.requestData = postInsight;
        cardActionDataEvent.isCuratorChannel = isCuratorChannel;
        Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", "card_action_type_create");
        intent.putExtra("request_param", cardActionDataEvent);
        context.startService(intent);
    }

    @Override
    public void showUploadedThumbnail(Filestack filestackThumbNail, String filePath) {
        // Presenter callback after fetchFileStackMetaData: the thumbnail's key replaces the
        // uploaded file's key, and the post is submitted even if either object is null.
        if (uploadedFilestack != null && filestackThumbNail != null) {
            uploadedFilestack.key = filestackThumbNail.key;
        }
        submitPost();
    }

    private void startUploadService(ArrayList<Selection> selections) {
        // Nothing starts for a null or empty list; otherwise the service's result comes back
        // through uploadReceiver.
        if (selections != null && selections.size() > 0) {
            Intent uploadIntent = new Intent(context, UploadService.class);
            uploadIntent.putExtra("selectionList", selections);
            context.startService(uploadIntent);
        }
    }

    /**
     * Uploading Image to the Post
     */
    private void uploadSelectedFile() {
        try {
            // Offline: no upload starts, and the button and loading state are restored without a
            // message.
            if (SystemUtil.hasInternetConnection(context)) {
                File file = new File(filePath);
                ArrayList<Selection> selections = new ArrayList<>();
                Selection sel = createSelectionFromFile(file);
                if (sel != null) {
                    selections.add(sel);
                }
                // Initializing Filestack configuration before uploading the file

                Util.initializeClient(FilestackUtil.getConfig(context, user), null);
                // The client is initialized with the user's Filestack config right before the
                // service starts.
                startUploadService(selections);
            } else {
                setPostButtonEnabled(true);
                hideLoading();
            }
        } catch (Exception e) {
            // Any exception, such as one from a null filePath, is logged only in debug builds.
            if (EdDataConstant.DEBUG) {
                Timber.e("inside Exception file browser selections : " + e.getMessage());
            }
        }
    }

    /**
     * Builds a device-sourced Selection. The length is narrowed to int, and the MIME type is
     * guessed from the file extension, giving null for an unknown extension. Any exception returns
     * null, which uploadSelectedFile skips.
     */
    public Selection createSelectionFromFile(File file) {
        Selection selection = null;
        if (file != null) {
            try {
                String name = file.getName();
                int size = (int) file.length();
                String mimeType = URLConnection.guessContentTypeFromName(name);
                selection = new Selection("device", Uri.fromFile(file), size,
                        mimeType, name);
            } catch (Exception e) {
                selection = null;
            }
        }
        return selection;
    }

    /**
     * Accepts a picked path only if it is non-null and a media type the organization supports; any
     * other path is ignored silently. An accepted path marks the file as selected and refreshes
     * the button.
     */
    public void handleImageUpload2(String filePath) {
        if (EdDataConstant.DEBUG) {
            Timber.d("called handleImageUpload() . Path " + filePath);
        }

        if (filePath != null && OrganizationUtil.isSupportedMediaType(context, filePath, organization)) {
            fileSelected = true;
            this.filePath = filePath;
            updatePostButtonState();
        }
    }

    /**
     * This helper and the two below only route their text to displayMessage.
     */
    public void showErrorMessage(String message) {
        displayMessage(message);
    }


    private void showAmaTimeError(String amaTenMinuteInFuture) {
        displayMessage(amaTenMinuteInFuture);
    }

    private void showTimeMessage(String scheduleStreamTimeMessage) {
        displayMessage(scheduleStreamTimeMessage);
    }

    /**
     * Contract for the host activity: onCreate reads the user and organization, and
     * onOptionClicked asks the host to show the picked image.
     */
    public interface ScheduleStreamListener {

        /**
         * Will be called to get user details
         * @return result
         */
        User getUser();

        /**
         * Will be called to get organization details
         * @return result
         */
        Organization getOrganization();

        /**
         * Will be called to get session manager
         * @return result
         */

        SessionManagerService getSessionManager();

        /**
         * Will be called to show attached image
         * @param imageAttachment image attached
         * @param imageContainer image container
         * @param fileName name of file
         */
        void showAttachedImage(AppCompatImageView imageAttachment, RelativeLayout imageContainer, String fileName);
    }

    //region UnUsed Codes
    public void onPreSignedUrlReceived(VideoStreamPreSigned videoStreamPreSigned) {
    }

    public void onStreamStarted() {

    }

    public void onCardLoaded(Card card) {

    }

    public void onVideoStreamReceived(VideoStream videoStream) {

    }

    public void onStreamStatusReceived(VideoStreamViewer streamStatusResponse) {

    }

    public void showProgress(boolean isProgressVisible) {

    }

    public void onStreamEnded() {

    }

    public void onStreamStopped() {

    }

    public void onStreamUrlReceived(String url) {

    }

    public void showUploadProgress(boolean isProgressVisible, int percent) {

    }

    public void onCardCreated(Card card) {

    }

    public void onCloudRecordingConfigReceived(CloudRecordingConfigResponse cloudRecordingConfigResponse) {

    }

    @Override
    public void showComments(List<Comment> comments) {

    }

    public void onCloudRecordingConfigForCard(CloudRecordingConfigResponse cloudRecordingConfigResponse, Card card) {

    }

    public void onCloudRecordingUrlReceived(String cloudRecordingUrl) {

    }

    public void onCardUpdated(Card card) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only the storage code is handled: when it is granted, AMA invitations go out for the
        // card field using the user's organization host name. Other codes do nothing, and
        // exceptions are logged only in debug builds.
        try {
            switch (requestCode) {
                case SystemUtil.STORAGE_PERMISSION_REQUEST_CODE: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PresentationUtility.inviteUsersForAma(context, card, user.organizationHostName, user);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
            }
        }
    }

    /**
     * Ignores the message and submits the post.
     */
    public void showMessage2(String message) {
        submitPost();
    }

    @OnClick(R.id.card_creation_setting_iv)
    public void settingIconClick() {
        // Settings are created on the first open and always carry the current privacy flag into
        // the settings screen.
        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }
        cardCreationSetting.mIsPrivateContent = isPrivateContent;
        CardNavigator.openCardCreationSettings(context, "video_stream", null, false, cardCreationSetting, "live_stream_screen", user);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When shouldFinishOnResume is set, returning to this screen closes the host activity.
        if (shouldFinishOnResume) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
    //endregion
}
