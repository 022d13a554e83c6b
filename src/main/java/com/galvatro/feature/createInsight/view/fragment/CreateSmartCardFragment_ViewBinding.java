/*
 * Connects a CreateSmartCardFragment to its inflated layout. The constructor first lets the parent
 * binding attach its views, then looks up each view by id, assigns it to the fragment's field,
 * wires twenty-six click listeners to fragment methods, and reads the colors, integers, strings
 * and drawables the fragment keeps. Each listener view is held in a clickViewN field only so
 * unbind can detach it. unbind must run once, after construction: it clears the view fields,
 * removes every listener and then clears the parent's bindings. The string, color, integer and
 * drawable values stay on the fragment after unbind.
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
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CreateSmartCardFragment's views, click handlers and resources, as ButterKnife generates it.
 */
public class CreateSmartCardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here marks the binding
   * as already released, and the second unbind call checks for it.
   */
  private CreateSmartCardFragment target;

  /**
   * Each clickViewN keeps the view whose listener was set in the constructor, so unbind can remove
   * that listener. Some of these are the same views also assigned to fragment fields, for example
   * the post button.
   */
  private View clickView0;
  private View clickView1;
  private View clickView2;
  private View clickView3;
  private View clickView4;
  private View clickView5;
  private View clickView6;
  private View clickView7;
  private View clickView8;
  private View clickView9;
  private View clickView10;
  private View clickView11;
  private View clickView12;
  private View clickView13;
  private View clickView14;
  private View clickView15;
  private View clickView16;
  private View clickView17;
  private View clickView18;
  private View clickView19;
  private View clickView20;
  private View clickView21;
  private View clickView22;
  private View clickView23;
  private View clickView24;
  private View clickView25;

  /**
   * Touches views and must run on the main thread. Any required view that is missing, or has the
   * wrong class, throws at this point, so a layout change that drops or retypes one of these ids
   * fails when the fragment binds, not later when it is used.
   */
  @UiThread
  public CreateSmartCardFragment_ViewBinding(final CreateSmartCardFragment target, View source) {
    // The parent binding attaches LoadDataFragment's own views first, so the base fragment's
    // fields are set before this class assigns any of its own.
    super(target, source);
    // Kept so unbind can reach the same fragment, and as the flag that stops a second unbind.
    this.target = target;

    // Each lookup searches the source view's hierarchy by id and casts to the given class. The
    // quoted text names the field in the exception thrown when the view is absent or of another
    // type. Fields are written directly, so they must not be private in the fragment.
    target.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_createCard_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    // Group is a ConstraintLayout helper, so setting its visibility shows or hides every view it
    // references together, here the description views as a set.
    target.mGroupDescriptionViews = Utils.findRequiredViewAsType(source, R.id.group_cardCreate_descriptionView, "field 'mGroupDescriptionViews'", Group.class);
    target.mGroupCardTitleViews = Utils.findRequiredViewAsType(source, R.id.group_cardCreate_titleView, "field 'mGroupCardTitleViews'", Group.class);
    // The link preview container, its image, blurred image, title and description are bound
    // separately, so the fragment can fill each part of a preview on its own.
    target.mLinkPreviewContainerView = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_container, "field 'mLinkPreviewContainerView'", CardView.class);
    target.mLinkPreviewImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mLinkPreviewImageView'", AppCompatImageView.class);
    target.mLinkPreviewImageViewBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mLinkPreviewImageViewBlur'", AppCompatImageView.class);
    target.mLinkPreviewTitleView = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_title, "field 'mLinkPreviewTitleView'", AppCompatTextView.class);
    target.mLinkPreviewDescriptionView = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_desc, "field 'mLinkPreviewDescriptionView'", AppCompatTextView.class);
    target.mActionAttachmentFileButton = Utils.findRequiredViewAsType(source, R.id.card_create_attachment_iv, "field 'mActionAttachmentFileButton'", AppCompatImageView.class);
    target.mAddLinkButton = Utils.findRequiredViewAsType(source, R.id.card_create_link_iv, "field 'mAddLinkButton'", AppCompatImageView.class);
    target.mTvDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_createCard_descriptionLabel, "field 'mTvDescriptionLabel'", AppCompatTextView.class);
    // The three post-to buttons are bound both as fields and, further down, as click targets
    // (clickView1 to clickView3), so the fragment can restyle the same buttons it reacts to.
    target.mPostToChannelBtn = Utils.findRequiredViewAsType(source, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn'", AppCompatButton.class);
    target.mPostToGroupBtn = Utils.findRequiredViewAsType(source, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn'", AppCompatButton.class);
    target.mPostToIndividualBtn = Utils.findRequiredViewAsType(source, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn'", AppCompatButton.class);
    target.mChangeImageLayout = Utils.findRequiredViewAsType(source, R.id.card_create_change_image_layout, "field 'mChangeImageLayout'", ConstraintLayout.class);
    target.mChangeVideoLayout = Utils.findRequiredViewAsType(source, R.id.card_create_change_video_view, "field 'mChangeVideoLayout'", AppCompatTextView.class);
    target.mTvTitleLabel = Utils.findRequiredViewAsType(source, R.id.tv_createCard_titleLabel, "field 'mTvTitleLabel'", AppCompatTextView.class);
    // The layout view must be this project's RichEditor, not a plain text field, or the cast check
    // fails during binding.
    target.mEdtCardDescriptionView = Utils.findRequiredViewAsType(source, R.id.edt_createCard_descriptionField, "field 'mEdtCardDescriptionView'", RichEditor.class);
    target.mLinkPreviewInfoGroupViewsId = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_info_group_views, "field 'mLinkPreviewInfoGroupViewsId'", Group.class);
    target.mRemoveCrossButtonIV = Utils.findRequiredViewAsType(source, R.id.remove_preview, "field 'mRemoveCrossButtonIV'", AppCompatImageView.class);
    target.mCancelButtonTV = Utils.findRequiredViewAsType(source, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    target.mSettingIconImageView = Utils.findRequiredViewAsType(source, R.id.card_creation_setting_iv, "field 'mSettingIconImageView'", AppCompatImageView.class);
    // Another Group: toggling it shows or hides all the poll and quiz attachment views at once.
    target.mPollQuizCardAttachmentFileButton = Utils.findRequiredViewAsType(source, R.id.poll_quiz_card_attachement_group_view, "field 'mPollQuizCardAttachmentFileButton'", Group.class);
    target.mLinkUploadHintTextView = Utils.findRequiredViewAsType(source, R.id.card_create_link_and_upload_hint_text_view, "field 'mLinkUploadHintTextView'", AppCompatTextView.class);
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.card_creation_parent_layout, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mCardCreatePostTypeContainer = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mCardCreatePostTypeContainer'", HorizontalScrollView.class);
    target.mAddAttachementLabelTV = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_card_attachment_tv, "field 'mAddAttachementLabelTV'", AppCompatTextView.class);
    target.mCardCreatePollQuizPostButton = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_card_create_btn, "field 'mCardCreatePollQuizPostButton'", AppCompatButton.class);
    target.mCardCreateSmartCardFooterLayout = Utils.findRequiredViewAsType(source, R.id.card_create_smart_card_footer_layout, "field 'mCardCreateSmartCardFooterLayout'", ConstraintLayout.class);
    // This button is also clickView0, so its visual state comes from this field while its taps go
    // to createCardButtonClick.
    target.mCardCreateSmartCardPostButton = Utils.findRequiredViewAsType(source, R.id.card_create_post_content_btn, "field 'mCardCreateSmartCardPostButton'", AppCompatButton.class);
    target.mRichEditorBottomViewLine = Utils.findRequiredViewAsType(source, R.id.rich_editor_bottom_view_line, "field 'mRichEditorBottomViewLine'", View.class);
    target.mCardCreatePlayVideoIcon = Utils.findRequiredViewAsType(source, R.id.card_create_video_player_view, "field 'mCardCreatePlayVideoIcon'", AppCompatImageView.class);
    target.mCardCreatePollQuizAddOptionTV = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_add_option_text_view, "field 'mCardCreatePollQuizAddOptionTV'", AppCompatTextView.class);
    target.mCardCreatePollQuizCardFooterLayout = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_footer_layout, "field 'mCardCreatePollQuizCardFooterLayout'", ConstraintLayout.class);
    // Holds the poll and quiz options; its adapter and layout manager are not set here.
    target.mCardCreatePollQuizCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_card_option_recycler_view, "field 'mCardCreatePollQuizCardRecyclerView'", RecyclerView.class);
    target.mFileTypeItemContainer = Utils.findRequiredViewAsType(source, R.id.file_type_item_container, "field 'mFileTypeItemContainer'", ConstraintLayout.class);
    target.mFileTypeImageView = Utils.findRequiredViewAsType(source, R.id.file_type_image_view, "field 'mFileTypeImageView'", AppCompatImageView.class);
    target.mFileTypeNameTV = Utils.findRequiredViewAsType(source, R.id.file_type_name_tv, "field 'mFileTypeNameTV'", AppCompatTextView.class);
    target.mFileSizeTV = Utils.findRequiredViewAsType(source, R.id.file_type_size_tv, "field 'mFileSizeTV'", AppCompatTextView.class);
    target.mRemoveFileViewIcon = Utils.findRequiredViewAsType(source, R.id.iv_fileItem_remove, "field 'mRemoveFileViewIcon'", AppCompatImageView.class);
    target.mChangeTheFileIcon = Utils.findRequiredViewAsType(source, R.id.tv_fileItem_change_file_view, "field 'mChangeTheFileIcon'", AppCompatTextView.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mUploadThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cl_uploadThumbnail_container, "field 'mUploadThumbnailContainer'", ConstraintLayout.class);
    target.mActionAlignmentLink = Utils.findRequiredViewAsType(source, R.id.card_create_action_alignment_iv, "field 'mActionAlignmentLink'", AppCompatImageView.class);
    target.mActionBold = Utils.findRequiredViewAsType(source, R.id.card_create_action_bold_iv, "field 'mActionBold'", AppCompatImageView.class);
    target.mActionItalic = Utils.findRequiredViewAsType(source, R.id.card_create_action_italic_iv, "field 'mActionItalic'", AppCompatImageView.class);
    target.mActionBullets = Utils.findRequiredViewAsType(source, R.id.card_create_action_bullets_iv, "field 'mActionBullets'", AppCompatImageView.class);
    target.mScheduleTimeValueTextView = Utils.findRequiredViewAsType(source, R.id.scheduled_time_value_textView, "field 'mScheduleTimeValueTextView'", AppCompatTextView.class);
    target.mScheduleTimeGroupIds = Utils.findRequiredViewAsType(source, R.id.schedule_time_ids_group, "field 'mScheduleTimeGroupIds'", Group.class);
    // The video player, its surrounding layout and its progress bar are bound as three fields so
    // the fragment can show loading and playback separately. The container is looked up under the
    // plain id container, and the lookup returns the first view with that id in the hierarchy.
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_container_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mVideoPlayerViewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mVideoPlayerViewContainer'", RelativeLayout.class);
    target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_videoPlayer, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
    target.mProgressLoadingMessage = Utils.findRequiredViewAsType(source, R.id.progress_loading_message, "field 'mProgressLoadingMessage'", AppCompatTextView.class);
    // From here on, views are found without a type check, because only a click listener is
    // attached. The quoted method name appears in the exception if the view is missing.
    clickView0 = Utils.findRequiredView(source, R.id.card_create_post_content_btn, "method 'createCardButtonClick'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on at the next main-thread post. Two taps landing before that, even on different views here,
    // run only the first handler.
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls a no-argument handler, so the fragment does not learn which view was tapped; this
        // is fine because only one view leads here.
        target.createCardButtonClick();
      }
    });
    // The post-to-channel button's taps go to postToChannelClick, while its appearance is handled
    // through the mPostToChannelBtn field bound above.
    clickView1 = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "method 'postToChannelClick'");
    clickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToChannelClick();
      }
    });
    clickView2 = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "method 'postToGroupClick'");
    clickView2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToGroupClick();
      }
    });
    clickView3 = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "method 'postToIndividualClick'");
    clickView3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToIndividualClick();
      }
    });
    // Views 4, 5 and 6 are found by literal resource ids rather than named constants, and all
    // three go to createCardLinkView. The tapped view is passed as the argument, so the fragment
    // tells them apart by that view.
    clickView4 = Utils.findRequiredView(source, 2131362721, "method 'createCardLinkView'");
    clickView4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardLinkView(p0);
      }
    });
    // Second of the three views that share createCardLinkView; the handler gets this view as its
    // argument.
    clickView5 = Utils.findRequiredView(source, 2131362723, "method 'createCardLinkView'");
    clickView5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardLinkView(p0);
      }
    });
    // Third view routed to createCardLinkView, again with the tapped view passed along.
    clickView6 = Utils.findRequiredView(source, 2131362720, "method 'createCardLinkView'");
    clickView6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCardLinkView(p0);
      }
    });
    // The attachment icon is also the mActionAttachmentFileButton field; taps start
    // clickOnAttachmentView.
    clickView7 = Utils.findRequiredView(source, R.id.card_create_attachment_iv, "method 'clickOnAttachmentView'");
    clickView7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnAttachmentView();
      }
    });
    // Found by a literal id; poll and quiz attachment taps are handled apart from the smart card
    // attachment icon above.
    clickView8 = Utils.findRequiredView(source, 2131362738, "method 'clickOnPollQuizCardAttachment'");
    clickView8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnPollQuizCardAttachment();
      }
    });
    // The change-file and remove-file controls of the file item (clickView9 and clickView11) are
    // also bound as fields, so the fragment can hide them while no file is attached.
    clickView9 = Utils.findRequiredView(source, R.id.tv_fileItem_change_file_view, "method 'tapOnChangeFileItemView'");
    clickView9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnChangeFileItemView();
      }
    });
    // Adding a poll or quiz option goes through addQuizPollOption; the same view is the
    // mCardCreatePollQuizAddOptionTV field.
    clickView10 = Utils.findRequiredView(source, R.id.card_create_poll_quiz_add_option_text_view, "method 'addQuizPollOption'");
    clickView10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addQuizPollOption();
      }
    });
    clickView11 = Utils.findRequiredView(source, R.id.iv_fileItem_remove, "method 'tapOnFileItemRemoveIcon'");
    clickView11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapOnFileItemRemoveIcon();
      }
    });
    // Change-image and change-video (clickView12 and clickView13) go to separate handlers, each
    // bound to a view that is also a fragment field.
    clickView12 = Utils.findRequiredView(source, R.id.card_create_change_image_layout, "method 'clickOnChangeImageView'");
    clickView12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnChangeImageView();
      }
    });
    clickView13 = Utils.findRequiredView(source, R.id.card_create_change_video_view, "method 'clickOnChangeVideo'");
    clickView13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnChangeVideo();
      }
    });
    // clickView14 and clickView15 use literal ids and both call updateScheduleButton with the
    // tapped view, so one method serves both controls and tells them apart by the view it gets.
    clickView14 = Utils.findRequiredView(source, 2131365997, "method 'updateScheduleButton'");
    clickView14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateScheduleButton(p0);
      }
    });
    // Second view routed to updateScheduleButton.
    clickView15 = Utils.findRequiredView(source, 2131365999, "method 'updateScheduleButton'");
    clickView15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateScheduleButton(p0);
      }
    });
    // The header setting icon passes the view to headerSettingViewClick; it is also the
    // mSettingIconImageView field.
    clickView16 = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "method 'headerSettingViewClick'");
    clickView16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerSettingViewClick(p0);
      }
    });
    // The poll and quiz create button has its own handler, clickOnCreatePollQuizCard, apart from
    // clickView0's createCardButtonClick.
    clickView17 = Utils.findRequiredView(source, R.id.card_create_poll_quiz_card_create_btn, "method 'clickOnCreatePollQuizCard'");
    clickView17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCreatePollQuizCard();
      }
    });
    // The header cancel text passes the tapped view to headerCancelViewClick.
    clickView18 = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "method 'headerCancelViewClick'");
    clickView18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerCancelViewClick(p0);
      }
    });
    // The link icon passes the view to clickOnLinkView. This id is different from the three
    // literal ids that go to createCardLinkView.
    clickView19 = Utils.findRequiredView(source, R.id.card_create_link_iv, "method 'clickOnLinkView'");
    clickView19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLinkView(p0);
      }
    });
    // Bullets is the only text-format control whose handler takes no view; alignment, bold and
    // italic each get the tapped view.
    clickView20 = Utils.findRequiredView(source, R.id.card_create_action_bullets_iv, "method 'clickOnBulletsView'");
    clickView20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBulletsView();
      }
    });
    // Alignment passes its view, so the handler can change that view's icon. The three alignment
    // drawables are loaded below for this purpose.
    clickView21 = Utils.findRequiredView(source, R.id.card_create_action_alignment_iv, "method 'clickOnAlignmentView'");
    clickView21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnAlignmentView(p0);
      }
    });
    clickView22 = Utils.findRequiredView(source, R.id.card_create_action_bold_iv, "method 'clickOnBoldView'");
    clickView22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBoldView(p0);
      }
    });
    clickView23 = Utils.findRequiredView(source, R.id.card_create_action_italic_iv, "method 'clickOnItalicView'");
    clickView23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnItalicView(p0);
      }
    });
    // Removing a link preview goes to clickingOnRemoveLinkPreview; the same view is the
    // mRemoveCrossButtonIV field.
    clickView24 = Utils.findRequiredView(source, R.id.remove_preview, "method 'clickingOnRemoveLinkPreview'");
    clickView24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickingOnRemoveLinkPreview();
      }
    });
    // The whole thumbnail container is the tap target, as well as the mUploadThumbnailContainer
    // field.
    clickView25 = Utils.findRequiredView(source, R.id.cl_uploadThumbnail_container, "method 'clickOnUploadThumbnail'");
    clickView25.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnUploadThumbnail();
      }
    });

    // Resources are resolved once, with the source view's context, at bind time. The values follow
    // the configuration, such as locale and theme, in force then, and they change only when the
    // fragment binds again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme on every API level and
    // stores it as a plain int.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // The value comes from an integer resource, so the number is set by the resources, not by this
    // code or the field name.
    target.integerTwenty = res.getInteger(R.integer.integer_20);
    target.integerFive = res.getInteger(R.integer.integer_5);
    // Strings are copied into fields here so the fragment's messages and labels need no Resources
    // access later.
    target.mSelectQuizOptionLabel = res.getString(R.string.please_select_correct_option_label);
    target.mVideoStreamLabel = res.getString(R.string.dismiss_videostream);
    target.mAmaTenMinuteInFuture = res.getString(R.string.ama_error_message_schedule_ten_minutes_in_future);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mAskAPollLabel = res.getString(R.string.title_star_label);
    target.mAskAQuestionLabel = res.getString(R.string.ask_a_question_label);
    target.mAddChoiceLabel = res.getString(R.string.add_choice_label);
    target.mAddAnswerLabel = res.getString(R.string.add_answer_label);
    target.mCancelPollMessage = res.getString(R.string.cancel_poll_message);
    target.mCancelPollLabel = res.getString(R.string.cancel_poll);
    target.mCancelQuizMessage = res.getString(R.string.cancel_quiz_message);
    target.mCancelQuizLabel = res.getString(R.string.cancel_quiz);
    target.mProgressLoadingMessageText = res.getString(R.string.progress_loading_message);
    // ContextCompat.getDrawable is called once per resource, and each field keeps the Drawable
    // object it returned for later use.
    target.mDefaultButtomColorBg = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mCardCreatePostButtonUnselectedBg = ContextCompat.getDrawable(context, R.drawable.card_create_post_button_unselected);
    // The centre, right and left alignment icons are kept together so the alignment handler can
    // switch among them without reloading.
    target.mCenterAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_rich_editor_alignment_icon);
    target.mRightAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_right_align_text);
    target.mLeftAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_left_align_text);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_white_pdf);
    // The URL validation messages, the title length limit message and the link dialog texts that
    // follow are used by the link and title checks in the fragment.
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mHttpValidUrlMsg = res.getString(R.string.http_missing_url_msg);
    target.mMaxLimitErrorMessage = res.getString(R.string.max_char_allow_for_card_title);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDoneText = res.getString(R.string.done);
    target.mInsertLinkText = res.getString(R.string.insert_link_text);
    target.mInsertLinkMessage = res.getString(R.string.insert_link_message);
    target.mAddLinkText = res.getString(R.string.add_link_text);
    target.mEditorHintLabel = res.getString(R.string.card_create_editor_hint_label);
    target.mPollCardEditorLabel = res.getString(R.string.start_typing_your_poll_label);
    target.mQuizCardEditorLabel = res.getString(R.string.start_typing_your_question_label);
    target.mYesLabel = res.getString(R.string.yes);
    target.mOkayStr = res.getString(R.string.okay);
    target.mOhLabel = res.getString(R.string.Oh_label);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mInvalidLinkUrlStr = res.getString(R.string.invalid_link_url);
    target.mInsertLinkTitle = res.getString(R.string.title_label);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mCardUpdatedSuccessfully = res.getString(R.string.create_forum_post_updated_message);
    target.mMyTeamName = res.getString(R.string.my_team);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mCreateLabel = res.getString(R.string.post_pathway_button_text);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    // Message shown for a duplicate smart card; like the others, it is loaded once here.
    target.mDuplicateSmartCardAlertMessage = res.getString(R.string.duplicate_smartCard_alert_message);
    target.mCreateCardTypeLabel = res.getString(R.string.create_card_type_label);
    target.mAddOptionLabel = res.getString(R.string.add_option_label);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mPollLabel = res.getString(R.string.poll);
    target.mDescriptionLabel = res.getString(R.string.description_label);
    target.mDescriptionStarLabel = res.getString(R.string.description_star_label);
    target.mScheduleStreamTimeMessage = res.getString(R.string.publishvideostream_show_shedule_stream_time_message);
    target.mAddAttachmentLabel = res.getString(R.string.add_attachment_label);
    target.mUploadButtonText = res.getString(R.string.post_insight_upload_option);
    // The validation messages from here to the end, including the generic upload failure text, are
    // read only at binding, like the strings above.
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mEditLabel = res.getString(R.string.bottom_sheet_edit);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mTitleDescriptionValidationMessage = res.getString(R.string.title_description_validation_msg);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
  }

  /**
   * Must be called at most once, after the constructor has finished, because every clickViewN is
   * dereferenced with no null check. Overrides must call through, as the parent's bindings are
   * cleared at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateSmartCardFragment target = this.target;
    // A second call fails here with IllegalStateException, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so even if a later step throws, another unbind
    // still stops at the check above.
    this.target = null;

    // Only view references are cleared; the colors, integers, strings and drawables copied in the
    // constructor stay on the fragment.
    target.mEdtCardTitleView = null;
    target.mGroupDescriptionViews = null;
    target.mGroupCardTitleViews = null;
    target.mLinkPreviewContainerView = null;
    target.mLinkPreviewImageView = null;
    target.mLinkPreviewImageViewBlur = null;
    target.mLinkPreviewTitleView = null;
    target.mLinkPreviewDescriptionView = null;
    target.mActionAttachmentFileButton = null;
    target.mAddLinkButton = null;
    target.mTvDescriptionLabel = null;
    target.mPostToChannelBtn = null;
    target.mPostToGroupBtn = null;
    target.mPostToIndividualBtn = null;
    target.mChangeImageLayout = null;
    target.mChangeVideoLayout = null;
    target.mTvTitleLabel = null;
    target.mEdtCardDescriptionView = null;
    target.mLinkPreviewInfoGroupViewsId = null;
    target.mRemoveCrossButtonIV = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mSettingIconImageView = null;
    target.mPollQuizCardAttachmentFileButton = null;
    target.mLinkUploadHintTextView = null;
    target.mMainContainerView = null;
    target.mCardCreatePostTypeContainer = null;
    target.mAddAttachementLabelTV = null;
    target.mCardCreatePollQuizPostButton = null;
    target.mCardCreateSmartCardFooterLayout = null;
    target.mCardCreateSmartCardPostButton = null;
    target.mRichEditorBottomViewLine = null;
    target.mCardCreatePlayVideoIcon = null;
    target.mCardCreatePollQuizAddOptionTV = null;
    target.mCardCreatePollQuizCardFooterLayout = null;
    target.mCardCreatePollQuizCardRecyclerView = null;
    target.mFileTypeItemContainer = null;
    target.mFileTypeImageView = null;
    target.mFileTypeNameTV = null;
    target.mFileSizeTV = null;
    target.mRemoveFileViewIcon = null;
    target.mChangeTheFileIcon = null;
    target.mHeaderLayoutContainer = null;
    target.mUploadThumbnailContainer = null;
    target.mActionAlignmentLink = null;
    target.mActionBold = null;
    target.mActionItalic = null;
    target.mActionBullets = null;
    target.mScheduleTimeValueTextView = null;
    target.mScheduleTimeGroupIds = null;
    target.mVideoPlayerView = null;
    target.mVideoPlayerViewContainer = null;
    target.mVideoPlayerProgressBar = null;
    target.mProgressLoadingMessage = null;
    // Each anonymous listener holds the fragment. Removing it from the view stops a view that
    // outlives the binding from keeping the fragment in memory, and nulling the field drops this
    // binding's own reference.
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
    clickView14.setOnClickListener(null);
    clickView14 = null;
    clickView15.setOnClickListener(null);
    clickView15 = null;
    clickView16.setOnClickListener(null);
    clickView16 = null;
    clickView17.setOnClickListener(null);
    clickView17 = null;
    clickView18.setOnClickListener(null);
    clickView18 = null;
    clickView19.setOnClickListener(null);
    clickView19 = null;
    clickView20.setOnClickListener(null);
    clickView20 = null;
    clickView21.setOnClickListener(null);
    clickView21 = null;
    clickView22.setOnClickListener(null);
    clickView22 = null;
    clickView23.setOnClickListener(null);
    clickView23 = null;
    clickView24.setOnClickListener(null);
    clickView24 = null;
    clickView25.setOnClickListener(null);
    clickView25 = null;

    // The parent binding is released last, the reverse of the constructor, which bound the parent
    // first.
    super.unbind();
  }
}
