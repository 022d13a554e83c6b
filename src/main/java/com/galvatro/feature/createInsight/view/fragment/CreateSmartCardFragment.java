/*
 * Drives a screen for creating or editing a card: a plain or insight post with a title, rich-text
 * description and one image, video, file or link, or a poll or quiz with a list of options.
 * Configuration arrives through static fields set by newInstance; onCreateView binds views,
 * injects and attaches the presenter and reads shared notification content, and onActivityCreated
 * sets up the header, loads the card in edit mode and wires both editors. Picked media are queued
 * in uploadingSelections, sent to UploadService, and counted back through a local broadcast
 * receiver until every queued item has reported. submitInsight then assembles a PostInsight from
 * the fields, cardCreationSetting, the audience maps and the uploaded Filestack entries, and hands
 * it to the presenter on pathway screens or to CardActionService before going home.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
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
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.CardCreationActivityCallback;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;
import com.galvatro.feature.createInsight.view.CardCreationView;
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener;
import com.galvatro.feature.createInsight.view.adapter.CardCreationPollQuizCardOptionAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.publishVideoStreaming.view.fragment.DatePickerFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.TimePickerFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.RichEditor;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Implements CardCreationView so the presenter can push its results back through showCard,
 * showResource, showInsight, showCardDetails and showFilestack, and UploadPopupAdapterListener so
 * that a tap in the upload bottom sheet arrives in onOptionClicked.
 */
@Instrumented
public class CreateSmartCardFragment extends LoadDataFragment implements CardCreationView, UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * Keys into uploadingSelections. Each key holds at most one pending Selection, so picking a
     * second image replaces the queued image instead of adding another upload, and the provider
     * image gets its own slot alongside the card media.
     */
    public static final String PROVIDER_IMAGE_KEY = "provider_image_attachment";
    public static final String IMAGE_ATTACHMENT_KEY = "image_attachment";
    public static final String VIDEO_ATTACHMENT_KEY = "video_attachment";
    public static final String FILE_ATTACHMENT_KEY = "file_attachment";

    /**
     * Option count at which the add-option control is hidden for polls; MAX_POLL_OPTIONS does the
     * same for quizzes. A poll starts with two empty options, so it can gain three more before the
     * control disappears at five.
     */
    public static final int MIN_POLL_OPTIONS = 5;
    public static final int MAX_POLL_OPTIONS = 30;

    /**
     * These values come from newInstance and are static, so they are shared by every instance of
     * the fragment and the latest newInstance call overwrites them; onDestroy resets only
     * cardType.
     */
    private static String cardType;
    private static boolean isEditMode;
    private static EdPostInsightNotification notification;
    /**
     * Date from the date picker, kept until the time picker reports a time; the month is stored
     * exactly as the picker delivers it and passed unchanged to DateTimeUtil.
     */
    private static int pickedYear;
    private static int pickedMonth;
    private static int pickedDay;
    private static User currentUser;
    private static String screenName;
    private static Organization organization;
    private static Uri initialImageUri;
    private static String initialImageUrl;
    /**
     * Chooses the preview path in restoreInitialImage: true with a URI gives the video-style
     * preview of showImageFromUri, anything else the file preview of showImagePreview. It is read
     * only when initialImageUrl is set.
     */
    private static Boolean hasInitialImage;
    /**
     * Filled by injectDependencies, which also attaches this fragment as the presenter's view;
     * every presenter call below relies on that having run in onCreateView.
     */
    @Inject
    public CardCreationPresenter mCardCreationPresenter;
    @BindColor(R.color.black)
    public int mBlackColor;
    /**
     * Bound integer resources: integerTwenty sets the rich editor height, integerFive is both the
     * editor padding and the length of the HTML suffix inspected in onDescriptionChanged.
     */
    @BindInt(R.integer.integer_20)
    public int integerTwenty;
    @BindInt(R.integer.integer_5)
    public int integerFive;
    @BindView(R.id.edt_createCard_titleField)
    public AppCompatEditText mEdtCardTitleView;
    @BindView(R.id.group_cardCreate_descriptionView)
    public Group mGroupDescriptionViews;
    @BindView(R.id.group_cardCreate_titleView)
    public Group mGroupCardTitleViews;
    @BindView(R.id.card_create_link_preview_container)
    public CardView mLinkPreviewContainerView;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mLinkPreviewImageView;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mLinkPreviewImageViewBlur;
    @BindView(R.id.card_create_link_preview_title)
    public AppCompatTextView mLinkPreviewTitleView;
    @BindView(R.id.card_create_link_preview_desc)
    public AppCompatTextView mLinkPreviewDescriptionView;
    @BindView(R.id.card_create_attachment_iv)
    public AppCompatImageView mActionAttachmentFileButton;
    @BindView(R.id.card_create_link_iv)
    public AppCompatImageView mAddLinkButton;
    @BindView(R.id.tv_createCard_descriptionLabel)
    public AppCompatTextView mTvDescriptionLabel;
    @BindView(R.id.card_create_post_to_channel_btn)
    public AppCompatButton mPostToChannelBtn;
    @BindView(R.id.card_create_post_to_group_btn)
    public AppCompatButton mPostToGroupBtn;
    @BindView(R.id.card_create_post_to_individual_btn)
    public AppCompatButton mPostToIndividualBtn;
    @BindView(R.id.card_create_change_image_layout)
    public ConstraintLayout mChangeImageLayout;
    @BindView(R.id.card_create_change_video_view)
    public AppCompatTextView mChangeVideoLayout;
    @BindView(R.id.tv_createCard_titleLabel)
    public AppCompatTextView mTvTitleLabel;
    @BindView(R.id.edt_createCard_descriptionField)
    public RichEditor mEdtCardDescriptionView;
    @BindView(R.id.card_create_link_preview_info_group_views)
    public Group mLinkPreviewInfoGroupViewsId;
    @BindView(R.id.remove_preview)
    public AppCompatImageView mRemoveCrossButtonIV;
    @BindView(R.id.card_creation_cancel_tv)
    public AppCompatTextView mCancelButtonTV;
    @BindView(R.id.card_create_screen_title)
    public AppCompatTextView mScreenTitleTextView;
    @BindView(R.id.card_creation_setting_iv)
    public AppCompatImageView mSettingIconImageView;
    @BindView(R.id.poll_quiz_card_attachement_group_view)
    public Group mPollQuizCardAttachmentFileButton;
    @BindView(R.id.card_create_link_and_upload_hint_text_view)
    public AppCompatTextView mLinkUploadHintTextView;
    @BindView(R.id.card_creation_parent_layout)
    public ConstraintLayout mMainContainerView;
    @BindView(R.id.card_create_post_type_container)
    public HorizontalScrollView mCardCreatePostTypeContainer;
    @BindView(R.id.card_create_poll_quiz_card_attachment_tv)
    public AppCompatTextView mAddAttachementLabelTV;
    @BindView(R.id.card_create_poll_quiz_card_create_btn)
    public AppCompatButton mCardCreatePollQuizPostButton;
    @BindView(R.id.card_create_smart_card_footer_layout)
    public ConstraintLayout mCardCreateSmartCardFooterLayout;
    @BindView(R.id.card_create_post_content_btn)
    public AppCompatButton mCardCreateSmartCardPostButton;
    @BindView(R.id.rich_editor_bottom_view_line)
    public View mRichEditorBottomViewLine;
    @BindView(R.id.card_create_video_player_view)
    public AppCompatImageView mCardCreatePlayVideoIcon;
    @BindView(R.id.card_create_poll_quiz_add_option_text_view)
    public AppCompatTextView mCardCreatePollQuizAddOptionTV;
    @BindView(R.id.card_create_poll_quiz_footer_layout)
    public ConstraintLayout mCardCreatePollQuizCardFooterLayout;
    @BindView(R.id.card_create_poll_quiz_card_option_recycler_view)
    public RecyclerView mCardCreatePollQuizCardRecyclerView;
    @BindView(R.id.file_type_item_container)
    public ConstraintLayout mFileTypeItemContainer;
    @BindView(R.id.file_type_image_view)
    public AppCompatImageView mFileTypeImageView;
    @BindView(R.id.file_type_name_tv)
    public AppCompatTextView mFileTypeNameTV;
    @BindView(R.id.file_type_size_tv)
    public AppCompatTextView mFileSizeTV;
    @BindView(R.id.iv_fileItem_remove)
    public AppCompatImageView mRemoveFileViewIcon;
    @BindView(R.id.tv_fileItem_change_file_view)
    public AppCompatTextView mChangeTheFileIcon;
    @BindView(R.id.card_create_top_header_container)
    public ConstraintLayout mHeaderLayoutContainer;
    @BindView(R.id.cl_uploadThumbnail_container)
    public ConstraintLayout mUploadThumbnailContainer;
    @BindView(R.id.card_create_action_alignment_iv)
    public AppCompatImageView mActionAlignmentLink;
    @BindView(R.id.card_create_action_bold_iv)
    public AppCompatImageView mActionBold;
    @BindView(R.id.card_create_action_italic_iv)
    public AppCompatImageView mActionItalic;
    @BindView(R.id.card_create_action_bullets_iv)
    public AppCompatImageView mActionBullets;
    @BindView(R.id.scheduled_time_value_textView)
    public AppCompatTextView mScheduleTimeValueTextView;
    @BindView(R.id.schedule_time_ids_group)
    public Group mScheduleTimeGroupIds;
    @BindView(R.id.video_player_container_view)
    public PlayerView mVideoPlayerView;
    @BindView(R.id.container)
    public RelativeLayout mVideoPlayerViewContainer;
    @BindView(R.id.pb_videoPlayer)
    public ProgressBar mVideoPlayerProgressBar;
    @BindString(R.string.please_select_correct_option_label)
    public String mSelectQuizOptionLabel;
    @BindString(R.string.dismiss_videostream)
    public String mVideoStreamLabel;
    @BindString(R.string.ama_error_message_schedule_ten_minutes_in_future)
    public String mAmaTenMinuteInFuture;
    @BindString(R.string.screen_label_channel)
    public String mAddChannel;
    @BindString(R.string.assign_my_group_list_title)
    public String mGroupStr;
    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualStr;
    @BindString(R.string.title_star_label)
    public String mAskAPollLabel;
    @BindString(R.string.ask_a_question_label)
    public String mAskAQuestionLabel;
    @BindString(R.string.add_choice_label)
    public String mAddChoiceLabel;
    @BindString(R.string.add_answer_label)
    public String mAddAnswerLabel;
    @BindString(R.string.cancel_poll_message)
    public String mCancelPollMessage;
    @BindString(R.string.cancel_poll)
    public String mCancelPollLabel;
    @BindString(R.string.cancel_quiz_message)
    public String mCancelQuizMessage;
    @BindString(R.string.cancel_quiz)
    public String mCancelQuizLabel;
    @BindString(R.string.progress_loading_message)
    public String mProgressLoadingMessageText;
    @BindView(R.id.progress_loading_message)
    public AppCompatTextView mProgressLoadingMessage;
    @BindDrawable(R.drawable.blue_white_bg)
    public Drawable mDefaultButtomColorBg;
    @BindDrawable(R.drawable.button_white_bg)
    public Drawable mDrawableCustomPlaceHolder;
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    public Drawable mSettingDrawable;
    @BindDrawable(R.drawable.card_create_post_button_unselected)
    public Drawable mCardCreatePostButtonUnselectedBg;
    @BindDrawable(R.drawable.ic_rich_editor_alignment_icon)
    public Drawable mCenterAlignTextdrawable;
    @BindDrawable(R.drawable.ic_right_align_text)
    public Drawable mRightAlignTextdrawable;
    @BindDrawable(R.drawable.ic_left_align_text)
    public Drawable mLeftAlignTextdrawable;
    @BindDrawable(R.drawable.ic_file_white_pdf)
    public Drawable mPDFTypeDrawable;

    @BindString(R.string.valid_url_msg)
    public String mValidUrlMsg;

    @BindString(R.string.http_missing_url_msg)
    public String mHttpValidUrlMsg;

    @BindString(R.string.max_char_allow_for_card_title)
    public String mMaxLimitErrorMessage;

    @BindString(R.string.cancel)
    public String mCancelText;

    @BindString(R.string.done)
    public String mDoneText;

    @BindString(R.string.insert_link_text)
    public String mInsertLinkText;

    @BindString(R.string.insert_link_message)
    public String mInsertLinkMessage;

    @BindString(R.string.add_link_text)
    public String mAddLinkText;

    @BindString(R.string.card_create_editor_hint_label)
    public String mEditorHintLabel;

    @BindString(R.string.start_typing_your_poll_label)
    public String mPollCardEditorLabel;

    @BindString(R.string.start_typing_your_question_label)
    public String mQuizCardEditorLabel;

    @BindString(R.string.yes)
    public String mYesLabel;

    @BindString(R.string.okay)
    public String mOkayStr;

    @BindString(R.string.Oh_label)
    public String mOhLabel;

    @BindString(R.string.profile_update)
    public String mUpdateLabel;

    @BindString(R.string.invalid_link_url)
    public String mInvalidLinkUrlStr;

    @BindString(R.string.title_label)
    public String mInsertLinkTitle;

    @BindString(R.string.create_forum_post_cancel)
    public String mCancelLabel;

    @BindString(R.string.create_forum_post_updated_message)
    public String mCardUpdatedSuccessfully;

    @BindString(R.string.my_team)
    public String mMyTeamName;

    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;

    @BindString(R.string.post_pathway_button_text)
    public String mCreateLabel;

    @BindString(R.string.post_insight_video_camera)
    public String mVideoCameraLabel;

    @BindString(R.string.post_insight_files)
    public String mFilesLabel;

    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    public String mCreateForumPostSuccessfulMessageForPathway;

    @BindString(R.string.create_forum_post_successful_message)
    public String mCreateForumPostSuccessfulMessage;

    @BindString(R.string.create_forum_post_not_successful_message)
    public String mCreateForumPostNotSuccessfulMessage;

    @BindString(R.string.duplicate_smartCard_alert_message)
    public String mDuplicateSmartCardAlertMessage;

    @BindString(R.string.create_card_type_label)
    public String mCreateCardTypeLabel;

    @BindString(R.string.add_option_label)
    public String mAddOptionLabel;

    @BindString(R.string.screen_label_quiz)
    public String mQuizLabel;

    @BindString(R.string.poll)
    public String mPollLabel;

    @BindString(R.string.description_label)
    public String mDescriptionLabel;

    @BindString(R.string.description_star_label)
    public String mDescriptionStarLabel;

    @BindString(R.string.publishvideostream_show_shedule_stream_time_message)
    public String mScheduleStreamTimeMessage;

    @BindString(R.string.add_attachment_label)
    public String mAddAttachmentLabel;

    @BindString(R.string.post_insight_upload_option)
    public String mUploadButtonText;

    @BindString(R.string.fields_are_required)
    public String mValidationMsg;

    @BindString(R.string.bottom_sheet_edit)
    public String mEditLabel;

    @BindString(R.string.content_type_label)
    public String mContentTypeLabel;

    @BindString(R.string.duration_text)
    public String mDurationLabel;

    @BindString(R.string.tag_static_text)
    public String mTagsLabel;

    @BindString(R.string.title_description_validation_msg)
    public String mTitleDescriptionValidationMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;
    /**
     * Last time picked in the time picker; onCreateClicked rechecks it with the picked date so an
     * AMA card cannot be posted with a start less than ten minutes ahead.
     */
    private int startHour;
    private int startMinute;
    /**
     * scheduleDate is the picked moment formatted in the device time zone and is only shown in the
     * label; scheduleTime is the same moment in UTC and is what submitInsight sends as the stream
     * start time.
     */
    private String scheduleDate;
    private String scheduleTime;
    private Context context;
    private Unbinder unbinder;
    private boolean isCuratorChannel;
    private boolean isBoldFormat = false;
    private boolean isItalicFormat = false;
    private boolean isBulletFormat = false;
    private boolean isAlignmentLinkFormat = false;
    private boolean isAttachmentFormat = false;
    /**
     * Alignment step: -1 none, 0 center, 1 right, 2 left. clickOnAlignmentView advances it and
     * wraps back to -1 after left.
     */
    private int textAlignment = -1;
    /**
     * Id of the card's first file resource, or -1 for none. submitInsight sends it as the only
     * fileResourceIds entry, and showCard resets it to -1 after each result.
     */
    private int fileResourceId = -1;

    private UploadPopupAdapter mUploadPopupAdapter;
    /**
     * Audience maps keyed "Channel", "Group" and "Individual", holding parallel name and id lists.
     * Id 0 in the channel list pairs with mMyTeamName and marks the "my team" entry that decides
     * whether AMA and video stream cards are private.
     */
    private HashMap<String, ArrayList<String>> channelNames;
    private HashMap<String, ArrayList<Integer>> channelIds;
    private CardCreationActivityCallback callback;
    /**
     * Resource returned by link metadata lookup; when its id is above zero submitInsight sends it
     * as resourceId ahead of the edited card's own link.
     */
    private Resource linkResource;
    private AlertDialog mLinkDialog;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Raised when the link dialog opens and lowered after the first accepted link, so repeated
     * taps on the done button cannot request a second preview.
     */
    private boolean isLinkDialogShow = false;
    private boolean isFileAdded;

    /**
     * True when the title and description fields are both shown. submitInsight then sends the
     * title as title and the description as markdown message; when false the title field text is
     * sent as the message with no title.
     */
    private boolean isPostAsInsight;

    private boolean isPollMode;
    private boolean isQuizMode;
    public boolean isPermissionRequested;
    private MediaController mediaController;

    private Selection selectedFile;
    private Selection selectedImage;
    private Selection providerImageSelection;
    /**
     * Pending uploads for the next post, keyed by the attachment constants; its size is the number
     * of completion broadcasts uploadReceiver waits for before submitting.
     */
    private HashMap<String, Selection> uploadingSelections = new HashMap<>();
    private Selection selectedVideo;
    private String videoPath;
    private String attachmentType;
    private String descriptionText;
    private boolean isVideoPlaying = false;
    private boolean isStreamCreateFail = false;
    /**
     * Parallel lists describing the upload popup; onOptionClicked uses the tapped position to
     * index uploadPopupTitles, so both lists must be filled in the same order.
     */
    private List<String> uploadPopupTitles;
    private List<Integer> uploadPopupIcons;
    private CardCreationPollQuizCardOptionAdapter pollOptionAdapter;

    private Card card;

    /**
     * Server options the user removed while editing a poll or quiz; they are flagged isDestroy and
     * appended to the options sent on update. It stays null until bindCard creates it.
     */
    private List<PollOption> removedPollOptions;
    private CardCreationSetting cardCreationSetting;
    /**
     * Completion broadcasts received in the current upload batch; reset to 0 when the batch
     * finishes or any upload reports another status.
     */
    private int uploadCount = 0;
    /**
     * Filestack entries for files uploaded in this session, or the card's copy when editing a file
     * card; submitInsight chooses between this list and card.filestack.
     */
    private List<Filestack> filestackList = new ArrayList<>();

    /**
     * Filled by validatePostFields: the number of missing mandatory settings and their labels
     * joined with "/", used to word the validation dialog.
     */
    private int invalidFieldCount;
    private String invalidFieldsMessage;
    /**
     * Paging values passed to the presenter's duplicate link check in requestLinkPreview.
     */
    public int linkCheckLimit = 10;
    public int linkCheckOffset = 0;

    /**
     * Set by the date picker's onBeforeShow, by showTimePicker and by showScheduledTimeLabel; when
     * true for an AMA card, onCreateClicked checks the ten minute rule and submitInsight sends
     * scheduleTime.
     */
    private boolean isScheduled = false;

    /**
     * Set when a new image or video preview is shown and cleared by resetAttachments;
     * submitInsight uses these with isFileAdded to decide whether card.filestack or filestackList
     * is sent.
     */
    private boolean isImageChange;

    private boolean isVideoChange;

    /**
     * Raised when a non-provider upload completes; without an existing card filestack,
     * submitInsight sends filestackList only when this is true.
     */
    private boolean isFileUploaded;

    // Passed to the picker when the user changes the current video or image
    private boolean isVideoChangeRequested;
    private boolean isImageChangeRequested;

    /**
     * Receives the audience picked in the search bottom sheet. Cancel stores the returned maps
     * without changing button labels; done stores them, records the curator flag and relabels the
     * button of the edited audience.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionsListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onCancelSelection(String screenName, HashMap<String, ArrayList<Integer>> channelIdMap, HashMap<String, ArrayList<String>> channelNameMap) {
            channelNames = channelNameMap;
            channelIds = channelIdMap;
        }

        @Override
        public void onDoneSelection(String screenName, HashMap<String, ArrayList<Integer>> channelIdMap, HashMap<String, ArrayList<String>> channelNameMap, boolean isCurationChannel) {
            channelNames = channelNameMap;
            channelIds = channelIdMap;
            isCuratorChannel = isCurationChannel;
            // Only the button for the screen that was edited changes, e.g. three selected groups
            // relabel the group button with pluralize("Group", 3); an unknown screen name resets
            // all three buttons to their default labels.
            if (channelNames != null) {
                if ("Channel".equalsIgnoreCase(screenName)) {
                    mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", channelIds.get(screenName).size()));
                    // For AMA and video stream cards the channel selection also decides privacy,
                    // so the "my team" id is checked again after each change.
                    if (CardTypeUtil.isAmaCard(card) || CardTypeUtil.isSimpleVideoStream(card)) {
                        updateChannelPrivacy();
                    }
                } else if ("Group".equalsIgnoreCase(screenName)) {
                    mPostToGroupBtn.setText(PresentationUtility.pluralize("Group", channelIds.get(screenName).size()));
                } else if ("Individual".equalsIgnoreCase(screenName)) {
                    mPostToIndividualBtn.setText(PresentationUtility.pluralize("Individual", channelIds.get(screenName).size()));
                } else {
                    mPostToChannelBtn.setText(mAddChannel);
                    mPostToGroupBtn.setText(mGroupStr);
                    mPostToIndividualBtn.setText(mIndividualStr);
                }
            }
        }
    };

    /**
     * Two-step scheduling: onBeforeShow copies the picker's isUnScheduled flag into isScheduled,
     * and onDateSet stores the date and continues to the time picker only while that flag is
     * false.
     */
    private DatePickerFragment.OnDateSetListener datePickerListener = new DatePickerFragment.OnDateSetListener() {
        @Override
        public void onBeforeShow(boolean isUnScheduled) {
            isScheduled = isUnScheduled;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("year  ==>> " + year);
                Timber.d("month ==>> " + monthOfYear);
                Timber.d("day ==>> " + dayOfMonth);
            }
            pickedYear = year;
            pickedMonth = monthOfYear;
            pickedDay = dayOfMonth;
            // The time picker needs an attached activity; showTimePicker then sets isScheduled so
            // the date is treated as a scheduled start.
            if (!isScheduled && getActivity() != null) {
                showTimePicker();
            }
        }
    };

    /**
     * Turns the picked date and time into the local display string and the UTC string sent to the
     * server, then validates the moment before showing the label.
     */
    private TimePickerFragment.OnTimeSetListener timePickerListener = new TimePickerFragment.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            scheduleDate = DateTimeUtil.formatDateTimeFromParts(pickedYear, pickedMonth, pickedDay, hour, min, TimeZone.getDefault());
            scheduleTime = DateTimeUtil.formatDateTimeFromParts(pickedYear, pickedMonth, pickedDay, hour, min, TimeZone.getTimeZone("UTC"));
            startHour = hour;
            startMinute = min;

            // A time in the past only shows a message; a future time less than ten minutes ahead
            // reopens the time picker with a warning. For example, picking 10:05 at 10:00 passes
            // the first check, fails the second, and asks again.
            if (DateTimeUtil.isDateTimeNotInPast(pickedYear, pickedMonth, pickedDay, hour, min)) {
                if (DateTimeUtil.isDateAtLeastTenMinutesAhead(pickedYear, pickedMonth, pickedDay, startHour, startMinute)) {
                    showScheduledTimeLabel();
                } else {
                    showTimePicker();
                    showMessage(mAmaTenMinuteInFuture);
                }
            } else {
                showMessage(mScheduleStreamTimeMessage);
            }
        }
    };

    /**
     * Upload complete broadcast receiver
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        // Counts upload results from UploadService. Each "complete" broadcast carries the uploaded
        // Selection and its FileLink; once as many completions as queued selections have arrived,
        // the post is submitted.
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            String status = intent.getStringExtra("status");
            if ("complete".equalsIgnoreCase(status)) {
                Selection selection = (Selection) intent.getParcelableExtra("selection");
                if (selection != null) {
                    uploadCount++;
                    FileLink file = (FileLink) intent.getSerializableExtra("fileLink");
                    // A completion whose file name equals the last path segment of mProviderUrl is
                    // the provider image: its URL becomes the CDN URL built from the handle, and
                    // the ready flag is cleared so the next post does not upload it again.
                    if (cardCreationSetting != null && cardCreationSetting.mProviderUrl != null && selection.getName().equalsIgnoreCase(new File(cardCreationSetting.mProviderUrl).getName())) {
                        cardCreationSetting.mProviderUrl = "https://cdn.filestackcontent.com/" + file.getHandle();
                        cardCreationSetting.mIsProviderImageReadyForUpload = false;
                    } else if (filestackList != null) {
                        isFileUploaded = true;
                        filestackList.add(buildFilestack(selection, file));
                        String filePath = FilestackUtil.getFileUrl(context, file.getHandle(), currentUser);
                        if (PresentationUtility.isNonBlank(filePath)) {
                            mCardCreationPresenter.fetchFileStackMetaData(filePath, file.getHandle());
                        }
                    }
                }

                // The batch ends when completions equal the queued selections; e.g. an image and a
                // file queued give size 2, so submitInsight runs on the second completion.
                // Selections without a name were already dropped in uploadSelectedFiles, so they
                // are not waited for.
                if (uploadingSelections.size() == uploadCount) {
                    uploadCount = 0;
                    submitInsight();
                }
            } else {
                // Any status other than "complete" ends the whole batch. The loading views are
                // hidden and uploadCount is reset.
                uploadCount = 0;
                showMessage(mUploadFailureMessage);
                mProgressLoadingMessage.setVisibility(View.GONE);
                mCardCreationPresenter.hideLoading();
                hideLoading();
            }
        }
    };
    /**
     * Keeps the add-option control and the post button in step with the option list held by the
     * poll and quiz adapter.
     */
    private OnPollQuizAdapterCallbackListener pollOptionListener = new OnPollQuizAdapterCallbackListener() {
        @Override
        public void onOptionsChanged(List<PollOption> options) {
            if (options != null) {
                // Polls hide the control at five options and quizzes at thirty; a null list always
                // shows it.
                if ((isPollMode && options.size() >= MIN_POLL_OPTIONS) || (isQuizMode && options.size() >= MAX_POLL_OPTIONS)) {
                    mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
                } else {
                    mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
                }
            } else {
                mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onOptionRemoved(PollOption option) {
            // Only options already saved on the server (id above zero) are remembered for
            // deletion; unsaved options are simply dropped. Nothing is recorded until bindCard has
            // created the list.
            if (removedPollOptions != null && option.id > 0) {
                option.isDestroy = true;
                removedPollOptions.add(option);
            }
        }

        @Override
        public void onAddOption() {
            // A new empty option makes the form incomplete, so the post button state is
            // recomputed.
            updatePostButtonState(isFormValid());
        }
    };

    /**
     * Stores every argument in the static fields and returns a fresh fragment; it must be called
     * before the fragment's view is created, because onCreateView and onActivityCreated read these
     * values.
     */
    public static CreateSmartCardFragment newInstance(String mCardType, boolean isForEditMode, String screen, EdPostInsightNotification mNotification, User user, Organization acOrg, String imageUrl, Uri initialImageUri, Boolean hasInitialImage) {
        cardType = mCardType;
        isEditMode = isForEditMode;
        screenName = screen;
        notification = mNotification;
        currentUser = user;
        organization = acOrg;
        initialImageUrl = imageUrl;
        CreateSmartCardFragment.initialImageUri = initialImageUri;
        CreateSmartCardFragment.hasInitialImage = hasInitialImage;
        return new CreateSmartCardFragment();
    }

    /**
     * Returns the card's message, or "" for a null card or a blank message; getCardTitle does the
     * same for the title.
     */
    public static String getCardMessage(Card card) {
        return card != null && PresentationUtility.isNonBlank(card.message) ? card.message : "";
    }

    public static String getCardTitle(Card card) {
        return card != null && PresentationUtility.isNonBlank(card.title) ? card.title : "";
    }

    public void setCallback(CardCreationActivityCallback callback) {
        this.callback = callback;
    }

    /**
     * Post button listener click handler
     */
    @OnClick(R.id.card_create_post_content_btn)
    public void createCardButtonClick() {
        onCreateClicked();
    }

    @OnClick(R.id.card_create_post_to_channel_btn)
    public void postToChannelClick() {
        openSearchOptions("Channel");
    }

    @OnClick(R.id.card_create_post_to_group_btn)
    public void postToGroupClick() {
        openSearchOptions("Group");
    }

    @OnClick(R.id.card_create_post_to_individual_btn)
    public void postToIndividualClick() {
        openSearchOptions("Individual");
    }

    /**
     * Opens the audience bottom sheet with the current maps so it starts from the existing
     * selection, in "ama_screen" mode for AMA cards. Results come back through
     * searchOptionsListener; any exception is only logged.
     */
    private void openSearchOptions(String screen) {
        try {
            SearchOptionBottomSheetFragment searchOptionFragment = new SearchOptionBottomSheetFragment(context);
            searchOptionFragment.configure(screen, channelIds, channelNames, null, true, CardTypeUtil.isAmaCard(card) ? "ama_screen" : "", currentUser, organization, searchOptionsListener, false, isEditMode);
            searchOptionFragment.show(getChildFragmentManager(), searchOptionFragment.getTag());
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in openSearchOptionsBottomSheetFragment ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * In edit mode these views reopen the link dialog, except for AMA cards; in create mode taps
     * are ignored.
     */
    @OnClick({2131362721, 2131362723, 2131362720})
    public void createCardLinkView(View view) {
        if (isEditMode && !CardTypeUtil.isAmaCard(card)) {
            clickOnLinkView(view);
        }
    }

    /**
     * Called from onCreateView for content shared into the app: an image path becomes an image
     * preview and a text/plain share is looked up as link metadata after adding an https prefix.
     * Without storage permission the activity callback takes over.
     */
    public void loadNotificationContent() {
        if (notification != null && mCardCreationPresenter != null) {
            // A result other than PERMISSION_GRANTED hands control to the activity instead of
            // reading the shared content. isPermissionRequested tells the caller that this flow is
            // waiting.
            if (callback != null && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                isPermissionRequested = true;
                callback.onSubmitClicked();
            } else {
                isPermissionRequested = false;
                if (notification.imagePath != null) {
                    showImagePreview(notification.imagePath);
                } else if (notification.type.equals("text/plain")) {
                    mCardCreationPresenter.fetchLinkMetaData(PresentationUtility.addHttpsPrefixWithSlashes(notification.message), null,
                            PresentationUtility.isCustomImagesBucket(context, currentUser, organization));
                }
            }
        }
    }

    /**
     * Maps the card's autoComplete flag to the automatic or manual label; a null card gives the
     * manual label.
     */
    private String getMarkAsComplete() {
        return (card != null && card.autoComplete) ? EdDataConstant.AUTOMATICALLY_LABEL : EdDataConstant.MANUALLY_LABEL;
    }

    /**
     * Sets isScheduled before showing the picker, so onCreateClicked treats the card as scheduled
     * even if the time picker is dismissed.
     */
    public void showTimePicker() {
        isScheduled = true;
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.setOnTimeSetListener(timePickerListener);
        timePickerFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
    }

    /**
     * Compares cardType case-insensitively with the localized poll and quiz labels; any other
     * value turns both modes off. Everything mode-dependent below reads these two flags.
     */
    private void setCardTypeFlags() {
        if (mPollLabel.equalsIgnoreCase(cardType)) {
            isPollMode = true;
        } else if (mQuizLabel.equalsIgnoreCase(cardType)) {
            isQuizMode = true;
        } else {
            isPollMode = false;
            isQuizMode = false;
        }
    }

    /**
     * Rebuilds the media preview of an edited card from its template type and records
     * attachmentType. The template type is checked before cardType, so a video_stream card whose
     * template is "video" takes the video branch.
     */
    private void bindCardPreview(Card card) {
        final String imageUrl = ImageUtil.getCardImageUrl(card);
        // An audio card with no image gets a centered headphone icon on the default media
        // background instead of a loaded image.
        if ((imageUrl == null) && cardType != null && cardType.equalsIgnoreCase("audio")) {
            mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER);
            mLinkPreviewImageView.setImageResource(R.drawable.ic_podcast_headphone);
            mLinkPreviewImageView.setBackgroundColor(getResources().getColor(R.color.media_thumbnail_default_background_color));
        } else if (PresentationUtility.isNonBlank(imageUrl)) {
            ImageUtil.getInstance().loadImage(context, imageUrl, mLinkPreviewImageView, false, currentUser);
            ImageUtil.getInstance().loadBlurImage(context, imageUrl, mLinkPreviewImageViewBlur, currentUser, mDrawableCustomPlaceHolder);
        }

        // Link cards show the fetched title and description; each view is hidden when its text is
        // blank.
        if ("link".equalsIgnoreCase(card.templateType)
                && card.link != null
                && card.link.originalUrl != null) {

            if (PresentationUtility.isNonBlank(card.link.title)) {
                mLinkPreviewTitleView.setText(card.link.title);
                mLinkPreviewTitleView.setVisibility(View.VISIBLE);
            } else {
                mLinkPreviewTitleView.setVisibility(View.GONE);
            }

            if (PresentationUtility.isNonBlank(card.link.description)) {
                mLinkPreviewDescriptionView.setText(card.link.description);
                mLinkPreviewDescriptionView.setVisibility(View.VISIBLE);
            } else {
                mLinkPreviewDescriptionView.setVisibility(View.GONE);
            }

            mLinkPreviewInfoGroupViewsId.setVisibility(View.VISIBLE);
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mChangeImageLayout.setVisibility(View.GONE);
            mCardCreatePlayVideoIcon.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.GONE);
        } else if ("video".equalsIgnoreCase(card.templateType)) {
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
            mChangeImageLayout.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.VISIBLE);
            mCardCreatePlayVideoIcon.setVisibility(View.VISIBLE);
            resizeLinkPreviewImage();
            attachmentType = "video";
        } else if ("video_stream".equalsIgnoreCase(card.cardType)) {
            showImageUploadPreview();
            attachmentType = this.card.templateType;
        } else if ("image".equalsIgnoreCase(card.templateType)) {
            showImageUploadPreview();
            attachmentType = "image";
        } else if ("text".equalsIgnoreCase(card.templateType)) {
            showImageUploadPreview();
            attachmentType = "text";
        } else if ("audio".equalsIgnoreCase(card.templateType)) {
            attachmentType = "audio";
            showImageUploadPreview();
        } else if ("file".equalsIgnoreCase(card.templateType)) {
            attachmentType = "file";
            if (imageUrl != null) {
                showImageUploadPreview();
                mUploadThumbnailContainer.setVisibility(View.GONE);
            }

            // For file cards the first Filestack entry is shown in the file row, and filestackList
            // now refers to card.filestackCopy, so later uploads and replacements work on that
            // list rather than on card.filestack.
            if (this.card != null && this.card.filestack != null && this.card.filestack.size() > 0) {
                Filestack filestack = this.card.filestack.get(0);
                filestackList = this.card.filestackCopy;
                mFileTypeItemContainer.setVisibility(View.VISIBLE);
                // The upload-thumbnail button appears only when no image preview is showing.
                mUploadThumbnailContainer.setVisibility(mLinkPreviewContainerView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                mChangeTheFileIcon.setVisibility(View.VISIBLE);
                showFileInfo(filestack.filename, filestack.size);
            }
        }

        // Setting file resource.
        if (card.fileResources != null && card.fileResources.size() > 0 && card.fileResources.get(0).fileUrl != null) {
            // Only the first file resource's id is kept, and only when it has a URL.
            fileResourceId = card.fileResources.get(0).id;
        }
    }

    /**
     * Fills the file row with the name and formatted size; the PDF drawable is used for every file
     * type.
     */
    private void showFileInfo(String filename, long fileSize) {
        mFileTypeNameTV.setText(filename);
        mFileTypeImageView.setImageDrawable(mPDFTypeDrawable);
        DataUtils.setFormattedFileSize(context, mFileSizeTV, fileSize);
    }

    /**
     * Switches the preview area to image mode: the change-image control is shown, the link text
     * and video controls are hidden, and the image height is fixed.
     */
    private void showImageUploadPreview() {
        mLinkPreviewContainerView.setVisibility(View.VISIBLE);
        mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
        mChangeImageLayout.setVisibility(View.VISIBLE);
        mChangeVideoLayout.setVisibility(View.GONE);
        mCardCreatePlayVideoIcon.setVisibility(View.GONE);
        resizeLinkPreviewImage();
    }

    /**
     * Sets up hint for poll or question card
     */
    private void updateTitleHint() {

        if (isPollMode || isQuizMode) {
            mEdtCardTitleView.setHint(isPollMode ? mPollCardEditorLabel : mQuizCardEditorLabel);
        } else {
            mEdtCardTitleView.setHint(mEditorHintLabel);
        }

    }

    /**
     * Returns a post button background (default disabled state)
     */
    private StateListDrawable buildPostButtonBackground() {
        Drawable enabledDrawable = DrawableUtil.applyThemeTint(mDefaultButtomColorBg, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)));
        return DrawableUtil.createEnabledStateSelector(enabledDrawable, mCardCreatePostButtonUnselectedBg);
    }

    /**
     * Sets up the option list for poll and quiz cards
     */
    private void setupPollQuizOptions(Card card) {
        if (isPollMode || isQuizMode) {
            mCardCreatePollQuizCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            pollOptionAdapter = new CardCreationPollQuizCardOptionAdapter(context, new ArrayList<PollOption>(), isPollMode, pollOptionListener, isEditMode);
            mCardCreatePollQuizCardRecyclerView.setAdapter(pollOptionAdapter);
            if (!isEditMode) {
                List<PollOption> pollOptions = new ArrayList<>();
                // The insert position is read from the adapter's list rather than from
                // pollOptions, and it must stay within pollOptions' size or ArrayList.add throws
                // IndexOutOfBoundsException.
                pollOptions.add(pollOptionAdapter.getOptions().size(), createEmptyPollOption());
                pollOptions.add(pollOptionAdapter.getOptions().size(), createEmptyPollOption());
                pollOptionAdapter.setOptions(pollOptions);
            } else {
                if ((card != null) && (pollOptionAdapter != null)) {
                    pollOptionAdapter.checkedPositions = buildCorrectAnswerMap(card.options);
                    pollOptionAdapter.setOptions(card.options);
                    // An edited poll that already has five or more options starts with the add
                    // control hidden.
                    if (isPollMode && pollOptionAdapter.getOptions().size() >= MIN_POLL_OPTIONS) {
                        mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A blank option; quiz options are explicitly marked incorrect so hasCorrectOption fails until
     * the user picks an answer.
     */
    private PollOption createEmptyPollOption() {
        PollOption pollOption = new PollOption();
        pollOption.label = "";
        if (isQuizMode) {
            pollOption.isCorrect = false;
        }
        return pollOption;
    }

    /**
     * True once any option is marked correct; a missing adapter or list gives false, which blocks
     * quiz posting.
     */
    private boolean hasCorrectOption() {
        boolean isCorrectOptionFound = false;
        if (pollOptionAdapter != null && pollOptionAdapter.getOptions() != null) {
            for (PollOption pollOption : pollOptionAdapter.getOptions()) {
                if (pollOption.isCorrect) {
                    isCorrectOptionFound = true;
                    break;
                }
            }
        }
        return isCorrectOptionFound;
    }

    /**
     * True only when every option has a non-blank label, e.g. ["Yes", " "] gives count 1 of 2 and
     * fails. An empty list passes because 0 equals 0; a missing adapter fails.
     */
    private boolean allOptionsFilled() {
        boolean isOptionsFieldSet = false;

        int count = 0;
        if (pollOptionAdapter != null && pollOptionAdapter.getOptions() != null) {
            for (PollOption pollOption : pollOptionAdapter.getOptions()) {
                if (PresentationUtility.isNonBlank(pollOption.label)) {
                    count++;
                }
            }
            if (count == pollOptionAdapter.getOptions().size()) {
                isOptionsFieldSet = true;
            }
        }
        return isOptionsFieldSet;
    }

    /**
     * Sets up the new header action bar
     */
    private void setupHeaderAndButtons() {
        setupActionBar();
        setButtonLabels();
        updatePostTargetVisibility();
    }

    /**
     * Group and individual targets need share permission; the channel button stays visible. On
     * pathway screens the whole audience row is hidden.
     */
    private void updatePostTargetVisibility() {
        if (!UserPermissionUtil.canShare(currentUser)) {
            mPostToGroupBtn.setVisibility(View.GONE);
            mPostToIndividualBtn.setVisibility(View.GONE);
        } else {
            mPostToGroupBtn.setVisibility(View.VISIBLE);
            mPostToIndividualBtn.setVisibility(View.VISIBLE);
        }
        if ("create_pathway_screen".equalsIgnoreCase(screenName) ||
                "edit_pathway_request".equalsIgnoreCase(screenName)) {
            mCardCreatePostTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before any presenter call; attachView lets the presenter deliver results to the
     * CardCreationView methods of this fragment.
     */
    private void injectDependencies() {
        getComponent(EditSmartBiteComponent.class).injectCreateSmartCardFragment(this);
        mCardCreationPresenter.attachView(this);
    }

    /**
     * Prepares the rich editor with a transparent background, black text and the bound height and
     * padding; every HTML change is routed to onDescriptionChanged.
     */
    private void setupDescriptionEditor() {
        mEdtCardDescriptionView.setEditorHeight(integerTwenty);
        mEdtCardDescriptionView.setEditorFontColor(mBlackColor);
        mEdtCardDescriptionView.setEditorBackgroundColor(Color.TRANSPARENT);
        mEdtCardDescriptionView.setBackgroundColor(Color.TRANSPARENT);
        mEdtCardDescriptionView.setInputEnabled(true);
        updateTitleHint();
        mEdtCardDescriptionView.setPadding(integerFive, integerFive, integerFive, integerFive);
        mEdtCardDescriptionView.setOnTextChangeListener(text -> onDescriptionChanged(text));
    }

    /**
     * Revalidates the post button on every title change and warns once the title reaches 256
     * characters, e.g. typing the 256th character shows the limit message. The hard 256 limit is
     * applied only if insight mode is already on when this runs.
     */
    private void setupTitleWatcher() {
        mEdtCardTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cardTitle = s.toString();
                if (PresentationUtility.isNonBlank(cardTitle) && cardTitle.length() >= 256) {
                    showMessage(mMaxLimitErrorMessage);
                }
                updatePostButtonState(isFormValid());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        if (isPostAsInsight) {
            mEdtCardTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        }
    }


    /**
     * A title counts only when it has non-whitespace text; a missing view or null text gives
     * false.
     */
    private boolean isTitleValid() {
        String cardTitle = "";
        if (mEdtCardTitleView != null && mEdtCardTitleView.getText() != null && PresentationUtility.isNonBlank(mEdtCardTitleView.getText().toString())) {
            cardTitle = mEdtCardTitleView.getText().toString().trim();
        }
        return PresentationUtility.isNonBlank(cardTitle) && cardTitle.trim().length() > 0;
    }

    /**
     * Handles description changes from the rich editor
     *
     * @param text editor html
     */
    private void onDescriptionChanged(String text) {
        if (text != null) {
            descriptionText = text.trim();

            // The last integerFive characters must be a substring of "</ul>"; when integerFive is
            // 5 that means the HTML ends with "</ul>", as in "<ul><li>a</li></ul>".
            if (text.length() > integerFive && "</ul>".contains(text.substring(text.length() - integerFive))) {
                isBulletFormat = true;
                mActionBullets.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)), PorterDuff.Mode.SRC_IN);
            }

            // An empty editor restores the title hint and clears every formatting flag and icon
            // color.
            if (text.length() == 0) {
                updateTitleHint();
                resetFormattingState();
            }

            updatePostButtonState(isFormValid());
        }
    }

    /**
     * Picks file, video, image, etc. via filestack
     */
    @OnClick(R.id.card_create_attachment_iv)
    public void clickOnAttachmentView() {
        buildUploadOptions(true, true, true, false);
        showUploadPopup();
    }

    /**
     * Similar to attachment view click listener
     */
    @OnClick(2131362738)
    public void clickOnPollQuizCardAttachment() {
        buildUploadOptions(true, false, true, false);
        showUploadPopup();
    }

    /**
     * True for a poll or quiz that has a title or is being edited; the cancel button uses it to
     * ask for confirmation before leaving.
     */
    public boolean canSubmitPollOrQuiz() {
        if ((isQuizMode || isPollMode) && (isTitleValid() || isEditMode)) {
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_fileItem_change_file_view)
    public void tapOnChangeFileItemView() {
        try {
            if (callback != null)
                callback.showShareOptions(mFilesLabel, "poll".equalsIgnoreCase(cardType), false);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in tapOnChangeFileItemView ==>> " + e.getMessage());
            }
        }
    }

    @OnClick(R.id.card_create_poll_quiz_add_option_text_view)
    public void addQuizPollOption() {
        addPollOption();
    }

    /**
     * Adds an empty option and hides the control when the limit is reached, e.g. a poll going from
     * four to five options hides it; the post button is disabled until the new option is filled.
     */
    private void addPollOption() {
        mEdtCardDescriptionView.clearFocusEditor();
        mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
        pollOptionAdapter.addOption(createEmptyPollOption());
        if (isPollMode && pollOptionAdapter.getOptions().size() >= MIN_POLL_OPTIONS) {
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
        }
        if (isQuizMode && pollOptionAdapter.getOptions().size() >= MAX_POLL_OPTIONS) {
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
        }
        updatePostButtonState(isFormValid());
    }

    /**
     * Removes the attached file
     */
    @OnClick(R.id.iv_fileItem_remove)
    public void tapOnFileItemRemoveIcon() {
        try {
            mUploadThumbnailContainer.setVisibility(View.GONE);
            removeUploadingSelection(FILE_ATTACHMENT_KEY);
            this.attachmentType = null;
            this.selectedFile = null;
            this.isFileAdded = false;
            mFileTypeItemContainer.setVisibility(View.GONE);
            resetDescription();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in tapOnFileItemRemoveIcon ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Removes item from uploading selection list
     *
     * @param key
     */
    private void removeUploadingSelection(String key) {
        try {
            this.uploadingSelections.remove(key);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeItemFromUploadingList : " + e.getMessage());
            }
        }
    }

    /**
     * Shows the picked file and queues it for upload
     *
     * @param fileName picked file name
     * @param uri      picked file uri
     */
    public void setFilePath(String fileName, Uri uri) {
        try {
            if (fileName != null) {
                Selection selections = ImageUtil.selectionFromUri(context, uri);
                if ((selections != null) && (OrganizationUtil.isSupportedMediaType(context, selections.getMimeType(), organization))) {
                    resetLinkPreviewMode();

                    showFileInfo(selections.getName(), selections.getSize());

                    // The queued Selection is built again from the uri rather than reusing the one
                    // checked above.
                    selectedFile = ImageUtil.selectionFromUri(context, uri);
                    selectedVideo = null;
                    attachmentType = "file";
                    isFileAdded = true;
                    if (this.selectedFile != null) {
                        putUploadingSelection(this.selectedFile, FILE_ATTACHMENT_KEY);
                    }

                    // The remove icon is hidden in edit mode, where a file can only be changed.
                    mRemoveFileViewIcon.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
                    mChangeTheFileIcon.setVisibility(View.VISIBLE);
                    mFileTypeItemContainer.setVisibility(View.VISIBLE);
                    mLinkPreviewContainerView.setVisibility(View.GONE);
                    mUploadThumbnailContainer.setVisibility(mLinkPreviewContainerView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    // Replaces an earlier document upload: the first document-type entry in
                    // filestackList is removed so the new file takes its place, e.g. [image, pdf]
                    // loses the pdf at index 1.
                    if ((filestackList != null) && (filestackList.size() > 0)) {
                        int pos = -1;
                        boolean isImageFile = false;
                        for (Filestack filestack : filestackList) {
                            pos++;
                            if (CardTypeUtil.isDocumentMimeType(filestack.mimetype)) {
                                isImageFile = true;
                                break;
                            }
                        }
                        if ((pos > -1) && isImageFile) {
                            filestackList.remove(pos);
                        }
                    }
                } else {
                    // An unsupported type leaves the file row hidden and nothing is queued.
                    mRemoveFileViewIcon.setVisibility(View.GONE);
                    mFileTypeItemContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in setFilesPath : " + e.getMessage());
        }
    }

    @OnClick(R.id.card_create_change_image_layout)
    public void clickOnChangeImageView() {
        if (isFileAdded) {
            if (callback != null) {
                callback.showShareOptions(mGalleryLabel, "poll".equalsIgnoreCase(cardType), false);
            }
        } else {
            isVideoChangeRequested = false;
            isImageChangeRequested = true;
            buildUploadOptions(true, false, true, false);
            showUploadPopup();
        }
    }

    @OnClick(R.id.card_create_change_video_view)
    public void clickOnChangeVideo() {
        isVideoChangeRequested = true;
        isImageChangeRequested = false;
        buildUploadOptions(false, false, true, true);
        showUploadPopup();
    }

    /**
     * Shows the picked image and queues it for upload
     *
     * @param path image file path
     */
    public void showImagePreview(String path) {
        if (path != null) {
            File file = new File(path);
            if (OrganizationUtil.isSupportedMediaType(context, path, organization)) {
                if ((mLinkPreviewImageView != null) && (mLinkPreviewContainerView != null)) {
                    mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mLinkPreviewImageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath()));
                    // A null URL is passed, so the blurred background shows only the placeholder
                    // drawable.
                    ImageUtil.getInstance().loadBlurImage(context, null, mLinkPreviewImageViewBlur, currentUser, mDrawableCustomPlaceHolder);
                    mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
                    mChangeImageLayout.setVisibility(View.VISIBLE);
                    mChangeVideoLayout.setVisibility(View.GONE);
                    mCardCreatePlayVideoIcon.setVisibility(View.GONE);
                    mLinkPreviewContainerView.setVisibility(View.VISIBLE);
                    mUploadThumbnailContainer.setVisibility(View.GONE);
                    resizeLinkPreviewImage();
                    // An edited insight card keeps title and description fields; every other case
                    // switches to title-only mode.
                    if (isPostAsInsight && isEditMode) {
                        setPostAsInsightMode();
                    } else {
                        resetLinkPreviewMode();
                    }
                    mLinkUploadHintTextView.setVisibility(View.GONE);
                    if (!isEditMode && !CardTypeUtil.isFeatureDisabledForSource(card)) {
                        setFormattingIconsVisible(true);
                    }
                }
                isImageChange = true;
                attachmentType = "image";
                selectedImage = ImageUtil.selectionFromFile(new File(path));
                if (this.selectedImage != null) {
                    putUploadingSelection(this.selectedImage, IMAGE_ATTACHMENT_KEY);
                    removeUploadingSelection(VIDEO_ATTACHMENT_KEY);
                }
                // Replaces an earlier image upload: the first image-type entry of filestackList is
                // removed before the new image is uploaded.
                if ((filestackList != null) && (filestackList.size() > 0)) {
                    int pos = -1;
                    boolean isImageFile = false;
                    for (Filestack filestack : filestackList) {
                        pos++;
                        if (CardTypeUtil.isImageMimeType(filestack.mimetype)) {
                            isImageFile = true;
                            break;
                        }
                    }
                    if ((pos > -1) && isImageFile) {
                        filestackList.remove(pos);
                    }
                }
            }
        }
    }

    /**
     * Shows the picked video and queues it for upload.
     *
     * @param url video path
     * @param uri video uri
     */
    public void showImageFromUri(String url, Uri uri) {
        if (OrganizationUtil.isSupportedMediaType(context, url, organization)) {
            if (mLinkPreviewImageView != null) {
                mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.getInstance().loadImageUri(context, uri, mLinkPreviewImageView, false);
                mLinkPreviewContainerView.setVisibility(View.VISIBLE);
                mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
                mChangeImageLayout.setVisibility(View.GONE);
                mChangeVideoLayout.setVisibility(View.VISIBLE);
                mCardCreatePlayVideoIcon.setVisibility(View.VISIBLE);
                mUploadThumbnailContainer.setVisibility(View.GONE);
                mFileTypeItemContainer.setVisibility(View.GONE);
                resizeLinkPreviewImage();
                resetLinkPreviewMode();
                mLinkUploadHintTextView.setVisibility(View.GONE);
                setFormattingIconsVisible(true);
                isVideoChange = true;
            }
            attachmentType = "video";
            videoPath = url;
            selectedVideo = ImageUtil.selectionFromUri(context, uri);
            selectedFile = null;
            if (this.selectedVideo != null) {
                putUploadingSelection(this.selectedVideo, VIDEO_ATTACHMENT_KEY);
                removeUploadingSelection(IMAGE_ATTACHMENT_KEY);
            }
        }
    }


    /**
     * Date picker for the schedule field
     */
    public void showDatePicker() {
        if (getActivity() != null) {
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.configure(datePickerListener, true, 0);
            newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
        }
    }

    /**
     * Both schedule views hide the keyboard and start the date-then-time picking sequence.
     */
    @OnClick({2131365997, 2131365999})
    public void updateScheduleButton(View view) {
        SystemUtil.hideKeyboard(getActivity());
        showDatePicker();
    }

    @OnClick(R.id.card_creation_setting_iv)
    public void headerSettingViewClick(View view) {
        CardNavigator.openCardCreationSettings(context, cardType, this.card, isEditMode, cardCreationSetting, screenName, currentUser);
    }

    @OnClick({R.id.card_create_poll_quiz_card_create_btn})
    public void clickOnCreatePollQuizCard() {
        onCreateClicked();
    }

    /**
     * Checks in order: a quiz needs a correct answer, mandatory settings must be present, and a
     * scheduled AMA card must start at least ten minutes ahead. Only then are queued files or a
     * local provider image uploaded, or the post submitted directly.
     */
    private void onCreateClicked() {
        if (isQuizMode && !hasCorrectOption()) {
            mEdtCardDescriptionView.clearFocus();
            showMessage(mSelectQuizOptionLabel);
            return;
        }
        SystemUtil.hideKeyboard(getActivity());
        if (validatePostFields()) {
            hideLoading();
            // validatePostFields returns true when something is missing; the dialog names the
            // missing fields, uses plural wording when more than one is missing, and its action
            // opens the settings screen.
            DialogBuilderUtil.showValidationAlertDialog(context, currentUser != null ? currentUser.organizationId : 0, String.format(mValidationMsg, invalidFieldsMessage), () -> {
                navigateToSettings();
            }, false, invalidFieldCount > 1);
        } else if (CardTypeUtil.isAmaCard(this.card) && isScheduled && !DateTimeUtil.isDateAtLeastTenMinutesAhead(pickedYear, pickedMonth, pickedDay, startHour, startMinute)) {
            showTimePicker();
            showMessage(mAmaTenMinuteInFuture);
        } else {
            showLoading();
            if (uploadingSelections.size() > 0) {
                startUploadIfValid();
            } else {
                // A provider image still on the device (its path has no "filestackcontent") and
                // marked ready is uploaded first; a URL already on the CDN is sent as is.
                if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload
                        && cardCreationSetting.mProviderUrl != null && !(cardCreationSetting.mProviderUrl.lastIndexOf("filestackcontent") != -1)) {
                    providerImageSelection = ImageUtil.selectionFromFile(new File(cardCreationSetting.mProviderUrl));
                    startUploadIfValid();
                } else {
                    submitInsight();
                }
            }
        }
    }

    /**
     * Uploading needs a network connection and a valid title; without a network the loading state
     * ends with no message, and without a title a validation message is shown.
     */
    private void startUploadIfValid() {
        try {
            boolean isNetworkAvailable = SystemUtil.hasInternetConnection(context);
            if (isNetworkAvailable) {
                if (isTitleValid()) {
                    SystemUtil.hideKeyboardFromRichEditor(context, mEdtCardDescriptionView);
                    mProgressLoadingMessage.setVisibility(View.VISIBLE);
                    uploadSelectedFiles();
                } else {
                    showMessage(mTitleDescriptionValidationMessage);
                    hideLoading();
                }
            } else {
                hideLoading();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("inside Exception file browser selections : " + e.toString());
            }
        }
    }

    /**
     * Returns true when a mandatory setting is missing, and builds the message from the missing
     * labels. For example, with tags and duration both mandatory and neither set, the message is
     * "Tags/Duration" and the count is 2.
     */
    private boolean validatePostFields() {
        boolean isInvalidFields = false;
        if (isSettingsRequired()) {
            invalidFieldsMessage = "";
            invalidFieldCount = 0;

            if (OrganizationUtil.isSmartCardTagsMandatory(organization)) {
                if (cardCreationSetting == null ||
                        (cardCreationSetting != null &&
                                (cardCreationSetting.mTags == null || cardCreationSetting.mTags.size() <= 0))) {
                    invalidFieldsMessage = mTagsLabel;
                    invalidFieldCount++;
                    isInvalidFields = true;
                }
            }

            // Duration and content type are checked only for cards not recognized as simple video
            // streams and not flagged by isFeatureDisabledForSource; content type is never
            // required for polls and quizzes.
            if ((!CardTypeUtil.isSimpleVideoStream(card) && !CardTypeUtil.isSimpleVideoStream(card)) && !CardTypeUtil.isFeatureDisabledForSource(card)) {
                if (!isDurationValid()) {
                    invalidFieldCount++;
                    invalidFieldsMessage = PresentationUtility.isNonBlank(invalidFieldsMessage) ? invalidFieldsMessage + "/" + mDurationLabel : mDurationLabel;
                    isInvalidFields = true;
                }

                if (!isPollMode && !isQuizMode && !isContentTypeValid()) {
                    invalidFieldCount++;
                    invalidFieldsMessage = PresentationUtility.isNonBlank(invalidFieldsMessage) ? invalidFieldsMessage + "/" + mContentTypeLabel : mContentTypeLabel;
                    isInvalidFields = true;
                }
            }
        }
        return isInvalidFields;
    }

    private void navigateToSettings() {
        CardNavigator.openCardCreationSettings(context, cardType, card, isEditMode, cardCreationSetting, screenName, currentUser);
    }

    /**
     * When the organization makes duration mandatory, only a duration above zero passes; otherwise
     * any value passes.
     */
    private boolean isDurationValid() {
        if (OrganizationUtil.isSmartCardDurationMandatory(organization)) {
            return cardCreationSetting != null && cardCreationSetting.mDuration > 0L;
        }
        return true;
    }

    private boolean isContentTypeValid() {
        if (OrganizationUtil.isSmartCardTypeMandatory(organization)) {
            return cardCreationSetting != null && PresentationUtility.isNonBlank(cardCreationSetting.mCardContentType);
        }
        return true;
    }

    /**
     * Validation runs only when at least one of duration, tags or content type is mandatory,
     * content type counting only outside poll and quiz mode.
     */
    private boolean isSettingsRequired() {
        return OrganizationUtil.isSmartCardDurationMandatory(organization) || OrganizationUtil.isSmartCardTagsMandatory(organization) ||
                (!isPollMode && !isQuizMode && OrganizationUtil.isSmartCardTypeMandatory(organization));
    }

    /**
     * Enables or disables the post button of the current mode
     */
    private void updatePostButtonState(boolean isValid) {
        if (isPollMode || isQuizMode) {
            if (mCardCreatePollQuizPostButton.isEnabled() == !isValid) {
                mCardCreatePollQuizPostButton.setEnabled(isValid);
                mCardCreatePollQuizPostButton.setClickable(isValid);
            }

        } else {
            if (mCardCreateSmartCardPostButton.isEnabled() == !isValid) {
                mCardCreateSmartCardPostButton.setEnabled(isValid);
                mCardCreateSmartCardPostButton.setClickable(isValid);
            }
        }
    }

    /**
     * Polls and quizzes need a title and every option filled, and quizzes also a correct answer;
     * other cards use the link rules. A poll titled "Lunch?" with options "Pizza" and "" is
     * invalid.
     */
    private boolean isFormValid() {
        return (isPollMode || isQuizMode) ? (isTitleValid() && allOptionsFilled()) && (!isQuizMode || hasCorrectOption()) : isLinkFormValid();
    }

    /**
     * In insight mode an organization can also require a description; otherwise a title is enough.
     */
    private boolean isLinkFormValid() {
        if (isPostAsInsight && OrganizationUtil.isSmartCardDescriptionMandatory(organization)) {
            return isTitleValid() && hasDescription();
        }
        return isTitleValid();
    }

    /**
     * The description must be non-blank HTML that still has text after conversion to markdown.
     */
    private boolean hasDescription() {
        return mEdtCardDescriptionView.getHtml() != null && PresentationUtility.isNonBlank(mEdtCardDescriptionView.getHtml().trim()) && !isDescriptionEmpty();
    }

    /**
     * Setup for header action bar
     */
    private void setupActionBar() {
        BrowserUtility.configureWebViewSettings(context, mEdtCardDescriptionView);
        mSettingDrawable = DrawableUtil.applyThemeTint(mSettingDrawable, ActionBarUtil.resolveContrastTextColor(context, currentUser != null ? currentUser.organizationId : 0));
        ActionBarUtil.applyToolbarTheme(context, null, true, null, currentUser != null ? currentUser.organizationId : 0);
        ActionBarUtil.setTextWithContrast(context, mCancelButtonTV, mCancelLabel, currentUser != null ? currentUser.organizationId : 0);
        String cardTypeStr = buildTitleLabel();
        ActionBarUtil.setTextWithContrast(context, mScreenTitleTextView, cardTypeStr, currentUser != null ? currentUser.organizationId : 0);
        if (mSettingDrawable != null) {
            mSettingIconImageView.setImageDrawable(mSettingDrawable);
        }
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, currentUser != null ? currentUser.organizationId : 0);
    }

    private void setButtonLabels() {
        mPostToChannelBtn.setText(mAddChannel);
        mPostToGroupBtn.setText(mGroupStr);
        mPostToIndividualBtn.setText(mIndividualStr);
        mProgressLoadingMessage.setText(mProgressLoadingMessageText);
        mCardCreatePollQuizPostButton.setText(isEditMode ? mUpdateLabel : mCreateLabel);
        mCardCreateSmartCardPostButton.setText(isEditMode ? mUpdateLabel : mCreateLabel);
        mCancelButtonTV.setText(mCancelLabel);
        mAddAttachementLabelTV.setText(mAddAttachmentLabel);
    }

    /**
     * Builds the screen title from the card type and mode
     */
    @NotNull
    private String buildTitleLabel() {
        String cardTypeStr = "";
        if (PresentationUtility.isNonBlank(cardType)) {
            if (isEditMode) {
                cardTypeStr = String.format(mCreateCardTypeLabel, mEditLabel, cardType);
            } else if (isPollMode || isQuizMode) {
                cardTypeStr = String.format(mCreateCardTypeLabel, mCreateLabel, cardType);
            } else {
                if ("video_stream".equalsIgnoreCase(cardType)) {
                    cardTypeStr = mVideoStreamLabel;
                } else {
                    cardTypeStr = cardType;
                }
            }
        }
        return cardTypeStr;
    }

    /**
     * Checks whether the description has no text once converted from HTML
     */
    private Boolean isDescriptionEmpty() {
        return MarkDownToHtmlUtil.htmlToMarkdown(mEdtCardDescriptionView.getHtml().trim()).length() == 0;
    }

    /**
     * Header cancel click listener
     */
    @OnClick(R.id.card_creation_cancel_tv)
    public void headerCancelViewClick(View view) {
        if (canSubmitPollOrQuiz()) {
            showCancelDialog();
        } else {
            callback.closeScreen();
        }
    }

    @Override
    public void showCard(Card card, boolean isSuccess) {
        if (isSuccess) {
            callback.showCardPreview(card);

            if ("create_pathway_screen".equalsIgnoreCase(screenName)) {
                showMessage(mCreateForumPostSuccessfulMessageForPathway);
            } else if ("edit_pathway_request".equalsIgnoreCase(screenName)) {
                showMessage(mCardUpdatedSuccessfully);
            } else {
                showMessage(mCreateForumPostSuccessfulMessage);
            }

            CleverTapUtil.trackCardCreated(card);
        } else {
            showMessage(mCreateForumPostNotSuccessfulMessage);
        }

        isFileUploaded = false;
        fileResourceId = -1;

        if (cardCreationSetting != null) {
            cardCreationSetting.mIsProviderImageReadyForUpload = false;
        }

    }

    @Override
    public void showFilestack(Filestack filestack, String fileHandle) {
        if (filestack != null && filestackList != null) {
            for (Filestack fs : filestackList) {
                if (fs.handle.equals(fileHandle)) {
                    fs.key = filestack.key;
                }
            }
        }
    }

    /**
     * Adds link to the editor
     */
    @OnClick(R.id.card_create_link_iv)
    public void clickOnLinkView(View view) {
        isLinkDialogShow = true;
        showLinkDialog();
    }

    /**
     * Adds links dialog
     */
    private void showLinkDialog() {
        if (isLinkDialogShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View dialogLayout =
                    LayoutInflater.from(context).inflate(R.layout.add_link_dialog_layout, null);
            final AppCompatEditText titleEditText = dialogLayout.findViewById(R.id.title_edit_text);
            titleEditText.setVisibility(View.GONE);
            final AppCompatEditText editText = dialogLayout.findViewById(R.id.add_link_edit_text);

            TextView cancelTextView =
                    dialogLayout.findViewById(R.id.cancel);

            AppCompatTextView dialogTitleTextView = dialogLayout.findViewById(R.id.tv_dialog_title);
            dialogTitleTextView.setVisibility(View.VISIBLE);
            dialogTitleTextView.setText(mInsertLinkText);

            cancelTextView.setText(mCancelText.toUpperCase());
            TextView addTextView =
                    dialogLayout.findViewById(R.id.done);
            addTextView.setText(mDoneText.toUpperCase());
            addTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)));
            editText.setHintTextColor(getResources().getColor(R.color.grey));
            editText.setHint(mInsertLinkMessage);

            try {
                if (isEditMode && card != null) {
                    editText.setText(card.link.originalUrl);
                } else {
                    ClipboardManager ClipMan = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (ClipMan != null && ClipMan.hasPrimaryClip()) {
                        ClipData clip = ClipMan.getPrimaryClip();
                        if (clip != null && clip.getDescription() != null &&
                                clip.getDescription().hasMimeType("text/plain")) {
                            String text = clip.getItemAt(0).getText().toString();
                            if (URLUtil.isValidUrl(text) && (text.toLowerCase(Locale.US).contains("http:") || text.toLowerCase(Locale.US).contains("https:"))) {
                                editText.setText(text);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e(" Error while set clipboard content : " + e.getMessage());
                }

            }

            builder.setView(dialogLayout);
            mLinkDialog = builder.create();
            mLinkDialog.show();

            cancelTextView.setOnClickListener(v -> {
                dismissLinkDialog(v);
            });

            // The handlers are attached after show, using views from the inflated layout held by
            // this dialog.
            addTextView.setOnClickListener(v -> {
                onLinkDialogDone(editText, v);
            });
        }
    }

    private void dismissLinkDialog(View v) {
        mLinkDialog.dismiss();
    }

    /**
     * Handles the link entered in the link dialog
     *
     * @param editText field holding the link entered by the user
     */
    private void onLinkDialogDone(AppCompatEditText editText, View v) {
        if (editText.getText() != null) {
            String link = editText.getText().toString().trim().replaceAll("\\s", "");
            if (link.length() > 0 && (!link.contains("http:")) && (!link.contains("https:"))) {
                if (isLinkDialogShow) {
                    requestLinkPreview(link);
                    mLinkDialog.dismiss();
                }
                // Lowering the flag means a later done tap on the same dialog sends nothing.
                isLinkDialogShow = false;
            } else if (PresentationUtility.isWebUrl(link)) {
                if (isLinkDialogShow) {
                    requestLinkPreview(link);
                    mLinkDialog.dismiss();
                }
                isLinkDialogShow = false;
            } else {
                mLinkDialog.dismiss();
                showMessage(mValidUrlMsg);
            }
        } else {
            mLinkDialog.dismiss();
            showMessage(mValidUrlMsg);
        }
    }

    /**
     * Method used to set the bullets over editor
     */
    @OnClick(R.id.card_create_action_bullets_iv)
    public void clickOnBulletsView() {
        if (mEdtCardDescriptionView.isFocused()) {
            mEdtCardDescriptionView.setBullets();
            isBulletFormat = !isBulletFormat;
        }
        updateFormattingIconColors();
    }

    /**
     * Cycles the text alignment of the editor
     */
    @OnClick(R.id.card_create_action_alignment_iv)
    public void clickOnAlignmentView(View view) {
        textAlignment++;
        if (mEdtCardDescriptionView.isFocused()) {
            if (textAlignment == 0) {
                isAlignmentLinkFormat = true;
                mEdtCardDescriptionView.setAlignCenter();
                mActionAlignmentLink.setImageDrawable(mCenterAlignTextdrawable);
            } else if (textAlignment == 1) {
                isAlignmentLinkFormat = true;
                mEdtCardDescriptionView.setAlignRight();
                mActionAlignmentLink.setImageDrawable(mRightAlignTextdrawable);
            } else if (textAlignment == 2) {
                isAlignmentLinkFormat = true;
                mEdtCardDescriptionView.setAlignLeft();
                mActionAlignmentLink.setImageDrawable(mLeftAlignTextdrawable);
            } else {
                textAlignment = -1;
                isAlignmentLinkFormat = false;
                mEdtCardDescriptionView.setAlignLeft();
                mActionAlignmentLink.setImageDrawable(mCenterAlignTextdrawable);
            }
        }
        updateFormattingIconColors();
    }

    /**
     * Applies bold on selected text in editor
     *
     * @param view
     */
    @OnClick(R.id.card_create_action_bold_iv)
    public void clickOnBoldView(View view) {
        // Bold toggles only while the editor is focused; the flag mirrors what the editor was
        // asked to do.
        if (mEdtCardDescriptionView.isFocused()) {
            mEdtCardDescriptionView.setBold();
            isBoldFormat = !isBoldFormat;
        }
        updateFormattingIconColors();
    }

    /**
     * Applies italic on selected text in editor
     *
     * @param view
     */
    @OnClick(R.id.card_create_action_italic_iv)
    public void clickOnItalicView(View view) {
        if (mEdtCardDescriptionView.isFocused()) {
            mEdtCardDescriptionView.setItalic();
            isItalicFormat = !isItalicFormat;
        }
        updateFormattingIconColors();
    }

    /**
     * Clears every formatting flag and recolors the icons; called when the editor becomes empty.
     */
    private void resetFormattingState() {
        isBoldFormat = false;
        isItalicFormat = false;
        isBulletFormat = false;
        isAlignmentLinkFormat = false;
        isAttachmentFormat = false;
        updateFormattingIconColors();
    }

    /**
     * Updates icons when the formatting of the selected text is changed
     */
    private void updateFormattingIconColors() {
        if (mEdtCardDescriptionView.isFocused()) {
            if (isBoldFormat) {
                mActionBold.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)), PorterDuff.Mode.SRC_IN);
            } else {
                mActionBold.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (isItalicFormat) {
                mActionItalic.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)), PorterDuff.Mode.SRC_IN);
            } else {
                mActionItalic.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (isBulletFormat) {

                mActionBullets.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)), PorterDuff.Mode.SRC_IN);
            } else {
                mActionBullets.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (isAlignmentLinkFormat) {
                mActionAlignmentLink.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)), PorterDuff.Mode.SRC_IN);
            } else {
                mActionAlignmentLink.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (isAttachmentFormat) {
                mActionAttachmentFileButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization != null ? organization.id : 0)), PorterDuff.Mode.SRC_IN);
            } else {
                mActionAttachmentFileButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Uses the poll texts when in poll mode and the quiz texts otherwise; confirming finishes the
     * activity, cancelling just closes the dialog.
     */
    public void showCancelDialog() {
        DialogBuilderUtil.showAlertDialog(context, isPollMode ? mCancelPollLabel : mCancelQuizLabel, isPollMode ? mCancelPollMessage : mCancelQuizMessage,
                mYesLabel, mCancelLabel, (dialog, id) -> {
                    finishActivityOnClick(dialog, id);
                }, (dialog, id) -> {
                    dismissCancelClick(dialog, id);
                }, true, currentUser != null ? currentUser.organizationId : 0);
    }

    /**
     * The context is the host activity, set in onCreateView.
     */
    private void finishActivityOnClick(DialogInterface dialog, int id) {
        ((Activity) context).finish();
    }

    private static void dismissCancelClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Shows the picked start time localized from scheduleDate and keeps the card marked as
     * scheduled.
     */
    public void showScheduledTimeLabel() {
        mScheduleTimeValueTextView.setText(DateTimeUtil.formatDateTimeLocalized(scheduleDate, TimeZone.getDefault()));
        isScheduled = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Retrieves the card settings and the channel selection results
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            try {
                Bundle extras = data.getExtras();

                if ((extras != null) && (requestCode == 115)) {
                    cardCreationSetting = (CardCreationSetting) extras.getSerializable("create_card_settings");
                    // AMA cards, and video stream cards with settings, re-sync the "my team"
                    // channel with the chosen privacy.
                    if ((CardTypeUtil.isAmaCard(card)) || (CardTypeUtil.isSimpleVideoStream(card) && cardCreationSetting != null)) {
                        updateChannelSelection(cardCreationSetting.mIsPrivateContent);
                    }
                } else if ((extras != null) && requestCode == 101) {
                    channelNames = (HashMap) extras.getSerializable("channelNames");
                    channelIds = (HashMap) extras.getSerializable("channelIds");
                    isCuratorChannel = extras.getBoolean("isCuratorChannel", false);
                    String screenName = data.getStringExtra("post_to_screen");
                    if (channelIds != null) {
                        if ("Channel".equalsIgnoreCase(screenName)) {
                            mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", channelIds.get(screenName).size()));
                            if (CardTypeUtil.isAmaCard(card) || CardTypeUtil.isSimpleVideoStream(card)) {
                                updateChannelPrivacy();
                            }
                        } else if ("Group".equalsIgnoreCase(screenName)) {
                            mPostToGroupBtn.setText(PresentationUtility.pluralize("Group", channelIds.get(screenName).size()));
                        } else if ("Individual".equalsIgnoreCase(screenName)) {
                            mPostToIndividualBtn.setText(PresentationUtility.pluralize("Individual", channelIds.get(screenName).size()));
                        } else {
                            mPostToChannelBtn.setText(mAddChannel);
                            mPostToGroupBtn.setText(mGroupStr);
                            mPostToIndividualBtn.setText(mIndividualStr);
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Excpetion in onActivityResult" + e.getMessage());
                }
            }
        }
    }

    /**
     * Keeps the "my team" entry (name mMyTeamName, id 0) in step with privacy: private removes it,
     * public adds it when missing. For example, channel ids [12] made public become [12, 0] and
     * the button reads pluralize("Channel", 2).
     */
    private void updateChannelSelection(boolean isPrivateContent) {
        if ((channelNames != null) && (channelIds != null) && (channelNames.get("Channel") != null)) {
            if (isPrivateContent) {
                if (channelNames.get("Channel").contains(mMyTeamName)) {
                    channelNames.get("Channel").remove(mMyTeamName);
                }
                if (channelIds.get("Channel").contains(0)) {
                    int index = channelIds.get("Channel").indexOf(0);
                    if (index > -1) {
                        channelIds.get("Channel").remove(index);
                    }
                }
            } else {
                if (!channelIds.get("Channel").contains(0)) {
                    channelNames.get("Channel").add(mMyTeamName);
                    channelIds.get("Channel").add(0);
                }
            }
            if (channelIds.get("Channel").size() > 0) {
                mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", channelIds.get("Channel").size()));
            } else {
                mPostToChannelBtn.setText(mAddChannel);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.hideKeyboard(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_card_create_text_link_upload, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        setOrganizationId(organization != null ? organization.id : 0);
        injectDependencies();
        setCardTypeFlags();
        loadNotificationContent();
        mediaController = new MediaController(context);
        setupVideoPlayer();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        cardType = null;
        if (uploadingSelections != null) {
            uploadingSelections.clear();
        }
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCardCreationPresenter != null) {
            mCardCreationPresenter.dispose();
        }
        pauseVideo();
        unbinder.unbind();
    }

    /**
     * Shows the views of the current card type and mode
     */
    private void updateViewsForMode() {
        if (isPollMode || isQuizMode) {
            mCardCreatePollQuizCardRecyclerView.setVisibility(View.VISIBLE);
            mCardCreatePollQuizCardFooterLayout.setVisibility(View.VISIBLE);
            // A poll is limited by MIN_POLL_OPTIONS and a quiz by MAX_POLL_OPTIONS at setup.
            if (pollOptionAdapter != null && ((isPollMode && pollOptionAdapter.getOptions().size() >= MIN_POLL_OPTIONS) || (isQuizMode && pollOptionAdapter.getOptions().size() >= MAX_POLL_OPTIONS))) {
                mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
            } else {
                mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
            }
            mCardCreateSmartCardFooterLayout.setVisibility(View.GONE);
            mRichEditorBottomViewLine.setVisibility(View.GONE);
            mTvTitleLabel.setText(isPollMode ? mAskAPollLabel : mAskAQuestionLabel);
            mCardCreatePollQuizAddOptionTV.setText(isPollMode ? mAddChoiceLabel : mAddAnswerLabel);
            mCardCreatePollQuizPostButton.setBackgroundDrawable(buildPostButtonBackground());
            resetLinkPreviewMode();
        } else {
            setPostAsInsightMode();
            mCardCreatePollQuizCardFooterLayout.setVisibility(View.GONE);
            mCardCreateSmartCardFooterLayout.setVisibility(View.VISIBLE);
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
            mRichEditorBottomViewLine.setVisibility(View.VISIBLE);
            mCardCreateSmartCardPostButton.setBackgroundDrawable(buildPostButtonBackground());
        }
        if (!isEditMode) {
            // Disable submit button until some content is entered
            updatePostButtonState(false);
            // Show link button based on user role
            mAddLinkButton.setVisibility(UserPermissionUtil.canPublishLinks(currentUser) ? View.VISIBLE : View.GONE);
            setFormattingIconsVisible(UserPermissionUtil.canCreateTextCard(currentUser));
            mActionAttachmentFileButton.setVisibility(UserPermissionUtil.canUpload(currentUser) ? View.VISIBLE : View.GONE);
            mPollQuizCardAttachmentFileButton.setVisibility((isPollMode || isQuizMode) ? View.VISIBLE : View.GONE);
            mLinkUploadHintTextView.setVisibility((!(UserPermissionUtil.canCreateTextCard(currentUser)) && !(isPollMode || isQuizMode)) ? View.VISIBLE : View.GONE);
        } else {
            // Distinguish between insight and link-based content (edit mode)
            if (CardTypeUtil.isInsightCard(card)) {
                setPostAsInsightMode();
            } else {
                resetLinkPreviewMode();
            }
            // Cards flagged by isFeatureDisabledForSource hide the formatting, link and attachment
            // actions and keep the post button enabled without validation.
            if (CardTypeUtil.isFeatureDisabledForSource(card)) {
                mActionBold.setVisibility(View.INVISIBLE);
                mActionItalic.setVisibility(View.INVISIBLE);
                mActionBullets.setVisibility(View.INVISIBLE);
                mAddLinkButton.setVisibility(View.INVISIBLE);
                mActionAttachmentFileButton.setVisibility(View.INVISIBLE);
                updatePostButtonState(true);
            } else {
                if (CardTypeUtil.isAmaCard(card)) {
                    mScheduleTimeGroupIds.setVisibility(View.VISIBLE);
                    mActionBold.setVisibility(View.INVISIBLE);
                    mActionItalic.setVisibility(View.INVISIBLE);
                    mActionBullets.setVisibility(View.INVISIBLE);
                    mActionAlignmentLink.setVisibility(View.INVISIBLE);
                    mAddLinkButton.setVisibility(View.INVISIBLE);
                    mActionAttachmentFileButton.setVisibility(View.INVISIBLE);
                    // Shows the stream start as date, 12-hour time and the short zone name,
                    // parsing startTime with the UTC-style pattern; this branch requires
                    // card.videoStream.
                    String streamTime = DateTimeUtil.formatDisplayDateCommaUtc(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") + " " + DateTimeUtil.formatTime12h(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") + " " + DateTimeUtil.timeZoneShortName();
                    mScheduleTimeValueTextView.setText(streamTime);
                }
                updatePostButtonState(isFormValid());
            }
        }
    }

    /**
     * Shows only the title field, as for link and attachment posts
     */
    private void resetLinkPreviewMode() {
        isPostAsInsight = false;
        mGroupCardTitleViews.setVisibility(View.VISIBLE);
        mGroupDescriptionViews.setVisibility(View.GONE);
        setFormattingIconsVisible(false);
        updatePostButtonState(isFormValid());
    }

    /**
     * Covers bold, italic and bullets only; the alignment and attachment icons are left as they
     * are.
     */
    private void setFormattingIconsVisible(boolean isVisible) {
        int viewState = isVisible ? View.VISIBLE : View.GONE;
        mActionBold.setVisibility(viewState);
        mActionItalic.setVisibility(viewState);
        mActionBullets.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows title and description fields when the user may post insights
     */
    private void setPostAsInsightMode() {
        boolean isInsightPostAllowed = UserPermissionUtil.canCreateTextCard(currentUser);
        isPostAsInsight = true;
        if (isInsightPostAllowed) {
            mGroupCardTitleViews.setVisibility(View.VISIBLE);
            mGroupDescriptionViews.setVisibility(View.VISIBLE);
            mTvDescriptionLabel.setText(OrganizationUtil.isSmartCardDescriptionMandatory(organization) ? mDescriptionStarLabel : mDescriptionLabel);
            setFormattingIconsVisible(true);
        } else {
            mGroupCardTitleViews.setVisibility(View.GONE);
            mGroupDescriptionViews.setVisibility(View.GONE);
            setFormattingIconsVisible(false);
        }
        updatePostButtonState(isFormValid());
    }

    /**
     * Removes the link or media preview
     */
    @OnClick(R.id.remove_preview)
    public void clickingOnRemoveLinkPreview() {
        try {
            if (mLinkPreviewContainerView != null
                    && mLinkPreviewImageView != null
                    && mLinkPreviewTitleView != null
                    && mLinkPreviewDescriptionView != null) {
                mLinkPreviewContainerView.setVisibility(View.GONE);
                mLinkPreviewImageView.setImageBitmap(null);
                mLinkPreviewTitleView.setText("");
                mLinkPreviewDescriptionView.setText("");
            }
            linkResource = new Resource();
            resetAttachments();
            resetDescription();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clickingOnRemoveLinkPreview ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Drops queued image and video and every change flag; a queued file is not affected.
     */
    private void resetAttachments() {
        this.attachmentType = null;
        removeUploadingSelection(IMAGE_ATTACHMENT_KEY);
        removeUploadingSelection(VIDEO_ATTACHMENT_KEY);
        this.selectedImage = null;
        this.selectedVideo = null;
        this.videoPath = null;
        isFileUploaded = false;
        isImageChange = false;
        isVideoChange = false;
    }

    /**
     * Empties the editor and returns to insight mode; for new cards the upload hint and formatting
     * icons follow the text-card permission.
     */
    private void resetDescription() {
        if (mEdtCardDescriptionView != null) {
            mEdtCardDescriptionView.setHtml("");
            setPostAsInsightMode();
            if (!isEditMode) {
                boolean canPostInsight = UserPermissionUtil.canCreateTextCard(currentUser);
                mLinkUploadHintTextView.setVisibility((!canPostInsight && !isPollMode && !isQuizMode) ? View.VISIBLE : View.GONE);
                setFormattingIconsVisible(canPostInsight);
            }
        }
    }

    /**
     * Prepares the inline player: fit resize, 10000 ms skip steps, no full-screen button. The play
     * icon starts playback and the close button releases the controller and hides the player.
     */
    private void setupVideoPlayer() {
        mVideoPlayerViewContainer.setVisibility(View.GONE);
        mVideoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        PlayerControlView playerControlView = mVideoPlayerView.findViewById(R.id.exo_controller);
        playerControlView.setFastForwardIncrementMs(10000);
        playerControlView.setRewindIncrementMs(10000);
        ImageView fullScreenBtn = playerControlView.findViewById(R.id.exo_full_screen);
        fullScreenBtn.setVisibility(View.GONE);
        mCardCreatePlayVideoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });

        ImageButton videoCloseBtn = playerControlView.findViewById(R.id.exo_close);
        videoCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaController.release();
                mVideoPlayerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays the selected local video through a one-item media list whose id is the current time;
     * without a selected video the player is hidden.
     */
    private void playVideo() {
        if (selectedVideo != null) {
            showVideoPlayerContainer();
            ArrayList<Media> mediaList = new ArrayList<>();
            Media media = new Media();
            media.setId(String.valueOf(System.currentTimeMillis()));
            media.setUrl(ImageUtil.getMediaUrl(context, selectedVideo.getPath()));
            media.setUrlType(Media.DEVICE_URL);
            media.setType(Media.VIDEO_TYPE);
            mediaList.add(media);
            mediaController.setEventListener(mediaPlayerListener);
            mediaController.initPlayer();
            mediaController.prepareMediaList(mediaList, true);
            mediaController.attachView(mVideoPlayerView);
            isVideoPlaying = true;
        } else {
            hideVideoPlayer();
        }
    }

    private void showVideoPlayerContainer() {
        mVideoPlayerViewContainer.setVisibility(View.VISIBLE);
    }

    private void hideVideoPlayer() {
        mVideoPlayerViewContainer.setVisibility(View.GONE);
    }


    /**
     * Only the PLAYING state is tracked, so isVideoPlaying tells onPause and pauseVideo whether
     * the controller needs stopping.
     */
    private MediaPlayerEventListener mediaPlayerListener = new MediaPlayerEventListener() {
        @Override
        public void onMediaChanged(String s, Media media, int i) {

        }

        @Override
        public void onPlaylistLoaded(List<Media> list, int listMediaIndex) {

        }

        @Override
        public void onPositionChanged(long l) {

        }

        @Override
        public void onPlaybackSpeedChanged(Media.PlayBackSpeed playBackSpeed) {

        }

        @Override
        public void onError(String s) {

        }

        @Override
        public void onDurationChanged(long l) {

        }

        @Override
        public void onMediaStateChanged(Media.MediaState mediaState, Media media) {
            if (Media.MediaState.PLAYING == mediaState) {
                isVideoPlaying = true;
            }
        }

        @Override
        public void onLoadingChanged(boolean b) {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (isVideoPlaying) {
            if (this.mediaController != null) {
                this.mediaController.pause();
            }
        }
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    /**
     * Unlike pauseVideo, this also clears isVideoPlaying and hides the player.
     */
    public void stopVideoPlayback() {
        pauseVideo();
        isVideoPlaying = false;
        mVideoPlayerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Stops and releases the controller but leaves isVideoPlaying set.
     */
    private void pauseVideo() {
        if (isVideoPlaying) {
            if (mediaController != null) {
                mediaController.stop();
                mediaController.release();
            }
        }
    }

    @Override
    public void showResource(Resource resource, String url, String errorMessage) {

        hideLoading();
        if (resource != null && resource.id > 0) {
            if (mEdtCardDescriptionView != null) {
                String title = PresentationUtility.isNonBlank(resource.title) ? resource.title : "";
                descriptionText = title;
                mEdtCardTitleView.setText(title);
                updatePostButtonState(isFormValid());
            }
            showLinkPreview(resource);

        } else {
            if (context != null && !((Activity) context).isFinishing()) {
                DialogBuilderUtil.showAlertDialog(context, mOhLabel, !PresentationUtility.isNonBlank(errorMessage) ? mValidUrlMsg : errorMessage, mOkayStr, null, (dialog, id) -> {
                    dismissDialogClick(dialog, id);
                }, null, true, organization != null ? organization.id : 0);
            }
        }
    }

    private static void dismissDialogClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override
    public void showCardDetails(Card card) {
        this.card = card;
        loadCardIntoEditor();
    }

    /**
     * Parses the bundled language list on every call and returns the entry whose server code
     * matches the card's language, ignoring case; no card language gives null.
     */
    public LanguageListItemsEntity findLanguageItem() {
        LanguageListEntity languageListEntity = DataUtils.parseDefaultLanguage(context, R.raw.language_list);
        if (languageListEntity != null) {
            for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities) {
                if (this.card != null && card.language != null && card.language.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                    return languageListItemsEntity;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupHeaderAndButtons();
        if (isEditMode) {
            loadCardForEdit();
        } else {
            initCardState(null);
        }
        updateViewsForMode();
        restoreInitialImage();
        setupTitleWatcher();
        setupDescriptionEditor();
    }

    /**
     * An image handed in at launch is previewed once the views are ready.
     */
    private void restoreInitialImage() {
        if (initialImageUrl != null) {
            if (hasInitialImage && initialImageUri != null) {
                showImageFromUri(initialImageUrl, initialImageUri);
            } else {
                showImagePreview(initialImageUrl);
            }
        }
    }

    /**
     * Shows the card held by the activity at once, then asks the presenter for the current
     * version, which arrives in showCardDetails.
     */
    private void loadCardForEdit() {
        if (callback != null) {
            this.card = callback.getCard();
            bindCard();
            loadCardIntoEditor();
        }

        if (mCardCreationPresenter != null && card != null) {
            mCardCreationPresenter.fetchCard(card.id, currentUser.uid);
        }
    }

    /**
     * Fresh empty lists for all three audiences; any earlier selection is discarded.
     */
    private void initChannelMaps() {
        channelIds = new HashMap<>();
        channelNames = new HashMap<>();

        channelIds.put("Channel", new ArrayList<>());
        channelIds.put("Group", new ArrayList<>());
        channelIds.put("Individual", new ArrayList<>());

        channelNames.put("Channel", new ArrayList<>());
        channelNames.put("Group", new ArrayList<>());
        channelNames.put("Individual", new ArrayList<>());
    }

    /**
     * Returns null only in edit mode without a card. The plan falls back to the lowercase free
     * plan and the metadata id to 0.
     */
    private CardLevel buildCardLevelForCard() {
        CardLevel cardLevel = null;

        if (isEditMode && card == null) {
            return null;
        }

        cardLevel = new CardLevel();
        cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
        cardLevel.level = card.skillLevel;
        cardLevel.plan = card.cardMetadatum != null && card.cardMetadatum.plan != null ? card.cardMetadatum.plan : Card.FREE.toLowerCase();

        return cardLevel;
    }

    /**
     * Records each option's correct flag by position, e.g. [false, true, false] gives {0: false,
     * 1: true, 2: false}; null or empty options give an empty map.
     */
    private SparseBooleanArray buildCorrectAnswerMap(List<PollOption> options) {
        SparseBooleanArray map = new SparseBooleanArray();
        if (options != null && options.size() > 0) {
            int position = -1;
            for (PollOption option : options) {
                position++;
                map.put(position, option.isCorrect);
            }
        }
        return map;
    }

    /**
     * initCardState must come first because it creates the audience maps and option adapter used
     * by the following steps.
     */
    private void bindCard() {
        initCardState(this.card);
        bindTitleAndDescription(this.card);
        populateChannelsTeamsUsers(this.card);
        bindCardPreview(this.card);
        updatePostButtonState(isFormValid());
        removedPollOptions = new ArrayList<>();
        if (isEditMode) {
            mRemoveCrossButtonIV.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the upload receiver, so each call adds a registration that onDestroy removes.
     */
    private void initCardState(Card card) {
        registerUploadReceiver();
        initChannelMaps();
        setupPollQuizOptions(card);
        uploadPopupTitles = new ArrayList<>();
        uploadPopupIcons = new ArrayList<>();
    }

    /**
     * Listens on the local broadcast action the upload service reports on.
     */
    private void registerUploadReceiver() {
        IntentFilter uploadFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, uploadFilter);
    }

    // Sets initial description and title values
    private void bindTitleAndDescription(Card card) {
        if (CardTypeUtil.isInsightCard(card)) {
            descriptionText = getCardMessage(this.card);
            mEdtCardTitleView.setText(getCardTitle(this.card));
            mEdtCardDescriptionView.setHtml(descriptionText);
        } else {
            mEdtCardTitleView.setText(PresentationUtility.isNonBlank(getCardMessage(this.card)) ? getCardMessage(this.card) : getCardTitle(this.card));
            mEdtCardDescriptionView.setHtml("");
        }
    }

    // Populate channels, teams and users for card
    private void populateChannelsTeamsUsers(Card card) {
        if (channelIds != null && channelNames != null) {
            if (card.channels != null && card.channels.size() > 0) {
                for (Channel channel : card.channels) {
                    channelIds.get("Channel").add(channelIds.get("Channel").size(), channel.id);
                    channelNames.get("Channel").add(channelNames.get("Channel").size(), channel.label);
                }
            }
            if (card.nonCuratedChannelIds != null && card.nonCuratedChannelIds.size() > 0) {
                for (Integer id : card.nonCuratedChannelIds) {
                    channelIds.get("Channel").add(channelIds.get("Channel").size(), id);
                }
            }
            mPostToChannelBtn.setText(PresentationUtility.pluralize(mAddChannel, channelIds.get("Channel").size()));


            if (card.teams != null && card.teams.size() > 0) {
                for (TeamListItem team : card.teams) {
                    channelIds.get("Group").add(channelIds.get("Group").size(), team.id);
                    channelNames.get("Group").add(channelNames.get("Group").size(), team.name);
                }
            }
            mPostToGroupBtn.setText(PresentationUtility.pluralize(mGroupStr, channelNames.get("Group").size()));


            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                for (User user : card.usersWithAccess) {
                    channelIds.get("Individual").add(channelIds.get("Individual").size(), user.id);
                    channelNames.get("Individual").add(channelNames.get("Individual").size(), user.name);
                }
            }
            mPostToIndividualBtn.setText(PresentationUtility.pluralize(mIndividualStr, channelNames.get("Individual").size()));
            // A non-public AMA or video stream card has the "my team" entry removed from its
            // channels.
            if (CardTypeUtil.isAmaCard(card) || CardTypeUtil.isSimpleVideoStream(this.card)) {
                boolean isPrivate = (!(card.isPublic));
                updateChannelSelection(isPrivate);
            }
        }
    }

    /**
     * Non-blank tag names of the card, or null when the card has no tags.
     */
    private List<String> collectTagNames() {
        List<String> tags = null;
        if (card != null && card.tags != null && card.tags.size() > 0) {
            tags = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (PresentationUtility.isNonBlank(tag.name)) {
                    tags.add(tag.name);
                }
            }
        }
        return tags;
    }

    /**
     * Maps the literal text "null", in any case, to "", and returns everything else unchanged.
     */
    private String nullToEmpty(String text) {
        if ("null".equalsIgnoreCase(text)) {
            return "";
        }
        return text;
    }

    /**
     * Null when the card has no permitted users, otherwise their ids; getTeamsPermittedIds does
     * the same for teams.
     */
    private List<Integer> getUsersPermittedIds() {
        List<Integer> userIds = null;
        if (card != null && card.usersPermitted != null) {
            userIds = new ArrayList<>();
            for (User user : card.usersPermitted) {
                userIds.add(user.id);
            }
        }
        return userIds;
    }

    private List<Integer> getTeamsPermittedIds() {
        List<Integer> userIds = null;
        if (card != null && card.teamsPermitted != null) {
            userIds = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted) {
                userIds.add(team.id);
            }
        }
        return userIds;
    }

    /**
     * Copies an edited card's properties into cardCreationSetting so the settings screen and
     * submitInsight start from the card's values. mDuration is assigned twice, and the second
     * value, the calculated duration or 0, is the one kept.
     */
    private void loadCardIntoEditor() {
        if (isEditMode && card != null) {
            isPostAsInsight = CardTypeUtil.isInsightCard(this.card);
            if (cardCreationSetting == null) {
                this.cardCreationSetting = new CardCreationSetting();
            }
            cardCreationSetting.mCardLevel = buildCardLevelForCard();
            cardCreationSetting.mMarkAsCompleteSelection = getMarkAsComplete();
            cardCreationSetting.mTags = collectTagNames();
            cardCreationSetting.mDuration = this.card.duration;
            cardCreationSetting.mCardContentType = card.readableCardType;
            cardCreationSetting.mMarkAsCompleteSelection = getMarkAsComplete();
            cardCreationSetting.mIsPrivateContent = (!this.card.isPublic);
            cardCreationSetting.mIsAllowRetryForQuiz = this.card.canBeReanswered;
            cardCreationSetting.mDuration = this.card.eclDurationMetadata != null ? this.card.eclDurationMetadata.calculatedDuration : 0L;
            cardCreationSetting.mLanguageListItemsEntity = findLanguageItem();
            cardCreationSetting.usersPermitted = getUsersPermittedIds();
            cardCreationSetting.teamsPermitted = getTeamsPermittedIds();
            cardCreationSetting.mProviderUrl = this.card.providerImage;
            cardCreationSetting.mProviderName = this.card.provider;
            cardCreationSetting.mIsPaid = this.card.isPaid;
            cardCreationSetting.mPlanType = ((this.card.cardMetadatum != null && this.card.cardMetadatum.plan != null) ?
                    this.card.cardMetadatum.plan : Card.FREE);
            if (this.card.priceMetaData.prices != null && this.card.priceMetaData.prices.size() > 0) {
                cardCreationSetting.mPriceList = this.card.priceMetaData.prices;
            }
        }
    }

    // Content is private when the "my team" channel (id 0) is not selected
    private void updateChannelPrivacy() {
        try {
            if (channelIds.get("Channel") != null && cardCreationSetting != null) {
                // indexOf returns -1 when id 0 is absent, so content is private without "my team",
                // e.g. [5, 0] is public and [5] private.
                cardCreationSetting.mIsPrivateContent = channelIds.get("Channel").indexOf(0) <= -1;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in isMyTeamSelected ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showInsight(Insight insight, String url) {
        hideLoading();
        if (insight != null && insight.cardList != null && insight.cardList.size() == 0) {
            postLinkForPreview(url);
        } else {
            DialogBuilderUtil.showAlertDialog(context, null, mDuplicateSmartCardAlertMessage, mOkayStr, null, (dialog, id) -> {
                dismissOkDialogClick(dialog, id);
            }, null, true, currentUser != null ? currentUser.organizationId : 0);
        }
    }

    private static void dismissOkDialogClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }


    /**
     * Shows link metadata with https-prefixed images, switches to title-only mode and then shows
     * the formatting icons again, which resetLinkPreviewMode has just hidden.
     */
    private void showLinkPreview(Resource resource) {

        linkResource = resource;

        if (resource.imageUrl != null) {
            mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(linkResource.imageUrl), mLinkPreviewImageView, false, currentUser);
            ImageUtil.getInstance().loadBlurImage(context, PresentationUtility.addHttpsPrefix(linkResource.imageUrl), mLinkPreviewImageViewBlur, currentUser, mDrawableCustomPlaceHolder);
        }

        if (linkResource.title != null) {
            mLinkPreviewTitleView.setText(linkResource.title);
            mLinkPreviewTitleView.setVisibility(View.VISIBLE);
        } else {
            mLinkPreviewTitleView.setVisibility(View.GONE);
        }

        if (linkResource.description != null) {
            mLinkPreviewDescriptionView.setText(linkResource.description);
            mLinkPreviewDescriptionView.setVisibility(View.VISIBLE);
        } else {
            mLinkPreviewDescriptionView.setVisibility(View.GONE);
        }

        mLinkPreviewInfoGroupViewsId.setVisibility(View.VISIBLE);
        mLinkPreviewContainerView.setVisibility(View.VISIBLE);
        mChangeImageLayout.setVisibility(View.GONE);
        mCardCreatePlayVideoIcon.setVisibility(View.GONE);
        mChangeVideoLayout.setVisibility(View.GONE);
        resetLinkPreviewMode();
        mLinkUploadHintTextView.setVisibility(View.GONE);
        setFormattingIconsVisible(true);
    }

    /**
     * True only for an edited card whose template type is audio.
     */
    private boolean isAudioCard() {
        return (card != null && "audio".equalsIgnoreCase(card.templateType));
    }

    /**
     * Fixes the height of the preview image
     */
    private void resizeLinkPreviewImage() {
        if ((mLinkPreviewImageView != null) && (mLinkPreviewImageView.getLayoutParams() != null)) {
            mLinkPreviewImageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            mLinkPreviewImageView.requestLayout();
        }
    }


    @OnClick(R.id.cl_uploadThumbnail_container)
    public void clickOnUploadThumbnail() {
        if (callback != null)
            callback.showShareOptions(mGalleryLabel, "poll".equalsIgnoreCase(cardType), false);
    }

    /**
     * When the organization disables duplicate cards, the URL is first checked and the answer
     * arrives in showInsight; otherwise metadata is fetched directly.
     */
    private void requestLinkPreview(String url) {
        if (OrganizationUtil.isDuplicateCardCreationDisabled(organization) && mCardCreationPresenter != null && url != null) {
            showLoading();
            mCardCreationPresenter.checkLinkDuplicate(url, linkCheckLimit, linkCheckOffset);
        } else {
            postLinkForPreview(url);
        }
    }

    /**
     * Metadata is requested with an https prefix and the organization's image bucket flag; the
     * answer arrives in showResource.
     */
    private void postLinkForPreview(String url) {
        if (mCardCreationPresenter != null && url != null) {
            showLoading();
            mCardCreationPresenter.fetchLinkMetaData(PresentationUtility.addHttpsPrefixWithSlashes(url), null,
                    PresentationUtility.isCustomImagesBucket(context, currentUser, organization));
        }
    }

    /**
     * Registered on UploadPopupAdapterListener
     *
     * @param position
     */
    @Override
    public void onOptionClicked(int position) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        String itemTitle = uploadPopupTitles.get(position);
        callback.showShareOptions(itemTitle, isImageChangeRequested || "poll".equalsIgnoreCase(cardType), isVideoChangeRequested);
    }

    /**
     * True only while the upload bottom sheet exists and is showing.
     */
    public boolean isUploadPopupShowing() {
        if (bottomSheetDialog != null) {
            return bottomSheetDialog.isShowing();
        }
        return false;
    }

    /**
     * Builds a three-column grid of the current options in a new bottom sheet with a new adapter;
     * the sheet is shown only while the description editor is bound.
     */
    private void showUploadPopup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sheetView = inflater.inflate(R.layout.file_stack_pop_layout, null);
        RecyclerView rvPopup = sheetView.findViewById(R.id.popup_rv);
        rvPopup.setLayoutManager(new GridLayoutManager(context, 3));
        mUploadPopupAdapter = new UploadPopupAdapter(context, uploadPopupTitles, uploadPopupIcons);
        mUploadPopupAdapter.setListener(this);
        rvPopup.setAdapter(mUploadPopupAdapter);

        bottomSheetDialog = new BottomSheetDialog(context);
        if (mEdtCardDescriptionView != null) {
            SystemUtil.hideKeyboardFromRichEditor(context, mEdtCardDescriptionView);
            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.show();
        }
    }

    /**
     * Builds the options of the upload popup
     *
     * @param showCardsOption camera option
     * @param showFileOption  file and video camera options
     * @param showImageOption gallery option
     * @param showVideoOption video camera option
     */
    private void buildUploadOptions(boolean showCardsOption, boolean showFileOption, boolean showImageOption, boolean showVideoOption) {
        if ((uploadPopupTitles != null) && (uploadPopupIcons != null)) {
            uploadPopupTitles.clear();
            uploadPopupIcons.clear();
        } else {
            return;
        }

        if (showCardsOption) {
            uploadPopupTitles.add(mCameraOptionStr);
            uploadPopupIcons.add(R.drawable.ic_create_card_camera);
        }

        if (showFileOption && !"poll".equalsIgnoreCase(cardType) && !(card != null && "audio".equalsIgnoreCase(card.templateType))) {
            uploadPopupTitles.add(mFilesLabel);
            uploadPopupIcons.add(R.drawable.ic_card_create_file_folder);
        }

        if (showFileOption && !"poll".equalsIgnoreCase(cardType) && !(card != null && "audio".equalsIgnoreCase(card.templateType))) {
            uploadPopupTitles.add(mVideoCameraLabel);
            uploadPopupIcons.add(R.drawable.create_live_stream);
        }

        if (showVideoOption) {
            uploadPopupTitles.add(mVideoCameraLabel);
            uploadPopupIcons.add(R.drawable.create_live_stream);
        }

        if (showImageOption) {
            uploadPopupTitles.add(mGalleryLabel);
            uploadPopupIcons.add(R.drawable.ic_create_card_gallery);
        }

        if (mUploadPopupAdapter != null) {
            mUploadPopupAdapter.updateOptions(uploadPopupTitles, uploadPopupIcons);
        }
    }

    /**
     * Builds the PostInsight from the current form and sends it; the upload path reaches this only
     * after every queued file has completed.
     */
    private void submitInsight() {
        SystemUtil.hideKeyboard(getActivity());
        PostInsight requestData = new PostInsight();

        // Insight mode sends an escaped title and the description converted to markdown; otherwise
        // there is no title and the title field text is the message.
        if (isPostAsInsight) {
            requestData.title = HtmlUtils.escapeText((mEdtCardTitleView.getText() != null) ? mEdtCardTitleView.getText().toString() : "");
            requestData.message = (mEdtCardDescriptionView.getHtml() != null) ? MarkDownToHtmlUtil.htmlToMarkdown(mEdtCardDescriptionView.getHtml().trim()) : "";
        } else {
            requestData.title = null;
            requestData.message = (mEdtCardTitleView.getText() != null) ? mEdtCardTitleView.getText().toString() : "";
        }

        SystemUtil.hideKeyboardFromRichEditor(context, mEdtCardDescriptionView);
        mEdtCardDescriptionView.clearFocus();

        // A newly fetched link wins over the edited card's own link.
        if ((linkResource != null) && (linkResource.id > 0)) {
            requestData.resourceId = String.valueOf(linkResource.id);
        } else if (card != null && card.link != null) {
            requestData.resourceId = String.valueOf(card.link.id);
        }

        if (fileResourceId != -1) {
            ArrayList<Integer> fileResourceIdList = new ArrayList<>();
            fileResourceIdList.add(fileResourceId);
            requestData.fileResourceIds = fileResourceIdList;
        }

        // The audience lists are assigned directly from the maps, one per key.
        if ((channelIds != null) && (channelIds.size() > 0)) {
            requestData.channelIds = channelIds.get("Channel");
            requestData.usersIds = channelIds.get("Individual");
            requestData.groupIds = channelIds.get("Group");
        }

        if (isQuizMode || isPollMode) {
            requestData.options = new ArrayList<>();
            // Edit mode appends removed server options flagged for deletion; new cards send the
            // adapter's options as they are.
            requestData.options = isEditMode ? mergePollOptions() : pollOptionAdapter.getOptions();
            requestData.cardType = (isQuizMode ? mQuizLabel : mPollLabel).toLowerCase();
            // Without settings the retry flag is sent as null.
            requestData.canBeReanswered = cardCreationSetting != null ? cardCreationSetting.mIsAllowRetryForQuiz : null;
        }

        if ((CardTypeUtil.isAmaCard(card)) || (CardTypeUtil.isSimpleVideoStream(card))) {
            updateChannelPrivacy();
        }

        // Settings decide through their private flag; without settings the result is "true" only
        // when the user cannot share or organization sharing is off, so a sharing user in a
        // sharing organization gets "false".
        requestData.isPublic = String.valueOf(cardCreationSetting != null ? (!cardCreationSetting.mIsPrivateContent) : !UserPermissionUtil.canShare(currentUser) || !(UserPermissionUtil.isOrgSharingEnabled(organization)));
        if (cardCreationSetting != null) {
            requestData.cardMetadatumAttributes = buildCardLevel();
            // Organizations with standardized content types get the translated label; others get
            // the raw selected type.
            requestData.readableCardTypeName = (organization != null && organization.isContentTypeStandardizationEnable) ? PresentationUtility.translateStandardTypeLabel(cardCreationSetting.mCardContentType, organization) : cardCreationSetting.mCardContentType;
            // Audio cards and past video streams take the calculated duration when there is one
            boolean useCalculatedDuration = card != null && ("audio".equalsIgnoreCase(card.templateType)
                    || ("video_stream".equalsIgnoreCase(card.cardType) && card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status)));
            requestData.duration = useCalculatedDuration && card.eclDurationMetadata != null ?
                    card.eclDurationMetadata.calculatedDuration : cardCreationSetting.mDuration;
            requestData.language = cardCreationSetting.mLanguageListItemsEntity != null ? cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
            requestData.topics = cardCreationSetting.mTags;
            requestData.usersWithPermissionIds = cardCreationSetting.usersPermitted;
            requestData.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
            requestData.provider = getProviderName();
            requestData.providerImage = getProviderImageUrl();
            requestData.pricesAttributes = getPriceList();
            requestData.isPaid = cardCreationSetting.mIsPaid;
        } else if (card != null && card.eclDurationMetadata != null) {
            requestData.duration = card.eclDurationMetadata.calculatedDuration;
        }

        // Chooses the file list: an audio card with a new image appends the uploads to the card's
        // list; other cards keep the card's list unless an image, video or file changed, in which
        // case the session uploads are sent; an unchanged audio card sends none.
        if ((card != null) && (card.filestack != null)) {
            if (isAudioCard() && isImageChange) {
                card.filestack.addAll(filestackList);
                requestData.filestack = moveImageFilestackFirst(card.filestack);
            } else if (!isAudioCard()) {
                if (!isImageChange && !isVideoChange && !isFileAdded) {
                    requestData.filestack = moveImageFilestackFirst(card.filestack);
                } else {
                    requestData.filestack = moveImageFilestackFirst(filestackList);
                }
            }
        } else if (isFileUploaded) {
            requestData.filestack = moveImageFilestackFirst(filestackList);
        }

        // The subtype comes from the card's template, or "file" whenever a file was picked; a
        // blank result is not sent.
        String attachmentSubType = resolveCardSubtype();
        if (PresentationUtility.isNonBlank(attachmentSubType)) {
            requestData.cardSubtype = attachmentSubType;
        }

        // For existing cards the card's own type replaces the poll or quiz type set above, and
        // stream cards send their status and start time.
        if (card != null) {
            requestData.hidden = card.hidden;
            requestData.cardType = card.cardType;
            if ((CardTypeUtil.isSimpleVideoStream(card) || CardTypeUtil.isAmaCard(card)) && card.videoStream != null) {
                requestData.videoStream = new CreateStreamParameter();
                if (card.videoStream.startTime != null) {
                    // A rescheduled AMA card sends the UTC time picked here; other stream cards
                    // keep their stored start time.
                    requestData.videoStream.startTime = (CardTypeUtil.isAmaCard(card) && isScheduled) ? scheduleTime : card.videoStream.startTime;
                }
                requestData.videoStream.status = card.videoStream.status;
            }
        }

        boolean networkAvailable = SystemUtil.hasInternetConnection(context);

        if (networkAvailable) {
            // Pathway screens post hidden cards through the presenter and wait for showCard; all
            // other screens hand the request to the background service and go home at once.
            // Without a network only the loading state ends.
            if ("create_pathway_screen".equalsIgnoreCase(screenName)
                    || "edit_pathway_request".equalsIgnoreCase(screenName)) {
                requestData.hidden = true;
                if (isEditMode) {
                    mCardCreationPresenter.editSmartbite(requestData, card);
                } else {
                    mCardCreationPresenter.createCard(requestData);
                }
            } else {
                sendCardActionEvent(requestData);
                navigateToHome();
            }
        } else {
            hideLoading();
        }
    }

    /**
     * Returns to the home screen only while attached to an activity.
     */
    private void navigateToHome() {
        if (getActivity() != null) {
            new BaseNavigator().openHomeAfterOrgSwitch(context, currentUser, false, true);
        }
    }

    /**
     * Reports whether the upload bottom sheet is showing.
     */
    public boolean isSettingsDialogShowing() {
        return bottomSheetDialog != null && bottomSheetDialog.isShowing();
    }

    public void dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Wraps the request with the curator flag and, when the activity holds a card, its id, and
     * starts CardActionService with the edit or create action.
     */
    private void sendCardActionEvent(PostInsight requestData) {
        CardActionDataEvent cardActionDataEvent = new CardActionDataEvent<>();
        cardActionDataEvent.isCuratorChannel = isCuratorChannel;
        cardActionDataEvent.requestData = requestData;
        if (callback != null && callback.getCard() != null) {
            cardActionDataEvent.cardId = callback.getCard().id;
        }
        Intent cardActionServiceIntent = new Intent(context.getApplicationContext(), CardActionService.class);
        cardActionServiceIntent.putExtra("card_action", isEditMode ? "card_action_type_edit" : "card_action_type_create");
        cardActionServiceIntent.putExtra("request_param", cardActionDataEvent);
        context.startService(cardActionServiceIntent);
    }

    /**
     * Moves the first document-type entry to the front of the given list in place, e.g. [image,
     * pdf, video] becomes [pdf, image, video]; lists of zero or one entry and lists without a
     * document are returned unchanged.
     */
    private List<Filestack> moveImageFilestackFirst(List<Filestack> filestacks) {
        if (filestacks != null && filestacks.size() > 1) {
            Filestack filestack = null;
            int position = -1;
            boolean fileFound = false;
            for (Filestack fileInfo : filestacks) {
                position++;
                if (CardTypeUtil.isDocumentMimeType(fileInfo.mimetype)) {
                    filestack = fileInfo;
                    fileFound = true;
                    break;
                }
            }
            if ((filestack != null) && (position > -1) && fileFound) {
                filestacks.remove(position);
                filestacks.add(0, filestack);
            }
        }
        return filestacks;
    }

    /**
     * Edit mode prefers the level in settings and otherwise builds one from the card metadata;
     * creation uses the settings level. Without either, null is sent.
     */
    private CardLevel buildCardLevel() {
        if (isEditMode) {
            if (cardCreationSetting != null && cardCreationSetting.mCardLevel != null) {
                return cardCreationSetting.mCardLevel;
            } else if (card != null && card.cardMetadatum != null) {
                CardLevel cardLevel = new CardLevel();
                cardLevel.id = card.cardMetadatum.id;
                cardLevel.level = card.skillLevel;
                cardLevel.plan = card.cardMetadatum.plan;
                return cardLevel;
            }
        } else {
            if (cardCreationSetting != null) {
                return cardCreationSetting.mCardLevel;
            }
        }
        return null;
    }

    /**
     * An empty or missing price list is sent as null.
     */
    private List<Price> getPriceList() {
        if (cardCreationSetting != null && cardCreationSetting.mPriceList != null && cardCreationSetting.mPriceList.size() > 0) {
            return cardCreationSetting.mPriceList;
        }
        return null;
    }

    /**
     * An empty string is sent when no provider name is set; getProviderImageUrl does the same for
     * the provider image.
     */
    private String getProviderName() {
        if ((cardCreationSetting != null) && (cardCreationSetting.mProviderName != null)) {
            return cardCreationSetting.mProviderName;
        }
        return "";
    }

    private String getProviderImageUrl() {
        if ((cardCreationSetting != null) && (cardCreationSetting.mProviderUrl != null)) {
            return cardCreationSetting.mProviderUrl;
        }
        return "";
    }

    /**
     * Adds the removed options to the list returned by the adapter and sends that list.
     */
    private List<PollOption> mergePollOptions() {
        List<PollOption> options = pollOptionAdapter.getOptions();

        if (removedPollOptions != null && removedPollOptions.size() > 0) {
            options.addAll(removedPollOptions);
        }

        return options;
    }

    /**
     * Queues a ready provider image, configures the upload client, and collects every named
     * selection. With nothing to upload the post is submitted at once; otherwise completion is
     * awaited through uploadReceiver. Exceptions are only logged.
     */
    private void uploadSelectedFiles() {

        try {
            if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload
                    && PresentationUtility.isNonBlank(cardCreationSetting.mProviderUrl)) {
                putUploadingSelection(ImageUtil.selectionFromFile(new File(cardCreationSetting.mProviderUrl)), PROVIDER_IMAGE_KEY);
            }

            Util.initializeClient(FilestackUtil.getConfig(context, currentUser), null);
            Iterator<Map.Entry<String, Selection>> uploadingListIterator = uploadingSelections.entrySet().iterator();
            Map.Entry<String, Selection> selectionEntry;
            ArrayList<Selection> selections = new ArrayList<>();

            while (uploadingListIterator.hasNext()) {
                selectionEntry = uploadingListIterator.next();
                // Entries without a name are left out of the upload and removed from
                // uploadingSelections, so the completion count can still reach the size.
                if (selectionEntry.getValue() != null) {
                    if (PresentationUtility.isNonBlank(selectionEntry.getValue().getName())) {
                        selections.add(selectionEntry.getValue());
                    } else {
                        uploadingListIterator.remove();
                    }
                }
            }
            if (selections.size() > 0) {
                startUploadService(selections);
            } else {
                submitInsight();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureFileStack : " + e.getMessage());
            }
        }
    }

    /**
     * A null selection is ignored; a selection under an existing key replaces it.
     */
    private void putUploadingSelection(Selection selection, String key) {
        if (selection != null) {
            uploadingSelections.put(key, selection);
        }
    }

    /**
     * Starts the background upload of the whole batch; its results come back as local broadcasts
     * to uploadReceiver.
     */
    private void startUploadService(ArrayList<Selection> selections) {
        Intent startIntent = new Intent(context, UploadService.class);
        startIntent.putExtra("selectionList", selections);
        context.startService(startIntent);
    }

    /**
     * Describes an uploaded file as stored from the local file system with a CDN URL built from
     * its handle; with a null selection or link the returned Filestack stays empty.
     */
    private Filestack buildFilestack(Selection selection, FileLink file) {
        Filestack filestack = new Filestack();

        if ((selection != null) && (file != null)) {
            filestack.mimetype = selection.getMimeType();
            filestack.handle = file.getHandle();
            filestack.filename = selection.getName();
            filestack.size = selection.getSize();
            filestack.status = "Stored";
            filestack.source = "local_file_system";
            filestack.url = "https://cdn.filestackcontent.com/" + file.getHandle();
        }

        return filestack;
    }

    /**
     * Resets attachmentType from an edited card's template, so a picked media type does not
     * override it; a picked file always wins. For example, an image card edited after picking a
     * file gives "file".
     */
    private String resolveCardSubtype() {
        if (card != null) {
            if ("file".equalsIgnoreCase(card.templateType)) {
                attachmentType = "file";
            } else if ("video".equalsIgnoreCase(card.templateType)) {
                attachmentType = "video";
            } else if ("video_stream".equalsIgnoreCase(card.cardType)) {
                attachmentType = card.templateType;
            } else if ("image".equalsIgnoreCase(card.templateType)) {
                attachmentType = "image";
            } else if ("text".equalsIgnoreCase(card.templateType)) {
                attachmentType = "text";
            } else if ("audio".equalsIgnoreCase(card.templateType)) {
                attachmentType = "audio";
            }
        }

        return selectedFile == null ? attachmentType : "file";
    }
}
