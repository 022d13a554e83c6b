/*
 * Runs the screen where a user builds a new pathway or edits an existing one: a title, a rich-text
 * description, a cover image, an optional badge, audience picks and an ordered list of smart
 * cards. onActivityCreated sets things up in a fixed order: inject the presenter, attach the
 * rich-text toolbar, build the views and the card list, create the audience maps, then start
 * watching for the keyboard. A publish or draft tap runs validation first. It may then upload the
 * cover image and wait for the upload broadcast, and may post a custom badge, before
 * publishPathway builds a PostInsight, starts CardActionService and goes home. Flags such as
 * hasSelectedImage, isNewImageSelected, isDraft and hasBadge carry state from one of these
 * asynchronous steps to the next.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardBadgingAttributes;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.helper.CustomLayoutManager;
import com.galvatro.feature.createPathway.helper.OnStartDragListener;
import com.galvatro.feature.createPathway.helper.SimpleItemTouchHelperCallback;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.view.CreatePathwayView;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.detailedPathway.view.adapter.AddSmartBiteListAdapter;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.RichEditor;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Serves as the presenter's view, as the drag starter for the card list and as the listener for
 * the upload-option popup. The host activity must implement CreatePathwayFragmentListener;
 * otherwise onCreate leaves the user, organization, source screen and pathway id null.
 */
@Instrumented
public class CreatePathwayFragment extends LoadDataFragment implements
        CreatePathwayView,
        OnStartDragListener,
        UploadPopupAdapter.UploadPopupAdapterListener {

    @BindView(R.id.tv_pathwayCreation_descriptionLabel)
    public AppCompatTextView mDescriptionLabelTV;
    @BindString(R.string.description_label)
    public String mDescriptionText;
    @BindString(R.string.description_star_label)
    public String mDescriptionStarLabel;

    /**
     * Passed to CustomLayoutManager together with the screen width when the badge carousel is laid
     * out.
     */
    @BindDimen(R.dimen.dimen_88dp)
    public int mSpaceEightyEightMargin;
    @BindString(R.string.duration_text)
    public String mDurationLabel;

    /**
     * Used as the editor height of the description RichEditor in setupDescriptionEditor.
     */
    @BindInt(R.integer.integer_20)
    public int integerTwenty;

    /**
     * Used as the padding on all four sides of the description editor.
     */
    @BindInt(R.integer.integer_5)
    public int integerFive;

    @BindColor(R.color.white_shade_gainsboro)
    public int mDoneInactiveColor;

    @BindString(R.string.cancel)
    public String mCancelText;
    @BindString(R.string.go_back)
    public String mGoBackText;
    @BindString(R.string.edit_pathway_screen_title)
    public String mEditPathwayLabel;
    @BindString(R.string.create_pathway_label)
    public String mCreatePathwayLabel;
    private ItemTouchHelper itemTouchHelper;
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    public Drawable mSettingDrawable;
    @BindColor(R.color.themeDefaultPrimaryColor)
    public int mThemePrimaryColor;
    @BindColor(R.color.border_color)
    public int mBorderColor;
    @BindString(R.string.change_image)
    public String mChangeImageText;

    @BindString(R.string.ok)
    public String mOkLabel;

    @BindString(R.string.screen_label_channel)
    public String mChannelText;
    @BindString(R.string.exception_message_no_connection)
    public String mShowNoInternetMessage;

    @BindString(R.string.pathway_title_mandatory)
    public String mPathwayTitleMandatoryMessage;

    @BindString(R.string.pathway_badge_description)
    public String mBadgeDescriptionText;
    @BindString(R.string.pathway_badge_title)
    public String mPathwayBadgeTitleText;
    @BindString(R.string.assign_my_group_list_title)
    public String mGroupText;
    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualText;
    @BindString(R.string.title_star_label)
    public String mTitleHintText;
    @BindString(R.string.fields_are_required)
    public String mValidationMsg;
    @BindString(R.string.pathway_label_publish)
    public String mPublishLabel;
    @BindString(R.string.save_draft)
    public String mSaveDraftLabel;
    @BindString(R.string.remove)
    public String mRemoveLabel;
    @BindString(R.string.pathway_smart_card_hint_message)
    public String mAddSmartCardHintMessgeLabel;
    @BindString(R.string.pathway_add_smartcards)
    public String mAddSmartCardLabel;
    @BindString(R.string.screen_label_smartbites)
    public String mSmartCardsText;
    @BindString(R.string.confirmation_remove_pathway_smartcard_alert)
    public String mRemoveSmartCardMessage;
    @BindString(R.string.confirmation_delete_pathway_smartcard_alert)
    public String mPermanentlyDeleteSmartCardMessage;
    @BindString(R.string.pathway_publish_cancel_message)
    public String mCancelThePublishPathwayMsg;
    @BindString(R.string.no)
    public String mStringNoMessage;
    @BindString(R.string.yes)
    public String mStringYesMessage;
    @BindString(R.string.alert)
    public String mStringAlertTitle;
    @BindString(R.string.discard_label)
    public String mDiscardText;

    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.maximum_image_size_crossed_message)
    public String mMaxSizeCrossedMessage;
    @BindString(R.string.add_description)
    public String mAddDescriptionText;
    @BindString(R.string.podcast_preview_add_cover_image)
    public String mAddCoverImageText;
    @BindString(R.string.podcast_preview_add_title_star_hint)
    public String mAddTitleHintText;
    @BindString(R.string.pathway_draft_message)
    public String mDraftMessageText;
    @BindString(R.string.pathway_draft_title)
    public String mDraftTitleText;
    @BindString(R.string.badge_name_mandatory_label)
    public String mBadgeNameMandatoryLabel;
    @BindString(R.string.badge_title_length_err_message)
    public String mBadgeTitleLengthErrorMessage;
    @BindString(R.string.badge_name)
    public String mBadgeName;
    @BindString(R.string.select_badge_text)
    public String mSelectAddBadgeText;
    @BindString(R.string.add_badge_name_text)
    public String mAddBadgeNameText;
    @BindString(R.string.done)
    public String mDoneText;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mSomethingWentWrong;
    @BindString(R.string.add_tags_label)
    public String mAddTagsLabel;

    @BindDrawable(R.drawable.ic_podcast_add)
    public Drawable mIcAddImage;
    @BindDrawable(R.drawable.ic_gallery)
    public Drawable mIcGallery;
    @BindDrawable(R.drawable.ic_pathway_placeholder)
    public Drawable mIcPathwayPlaceHolder;
    @BindDrawable(R.drawable.ic_sample_add_badge)
    public Drawable mSampleBadgeImageIcon;
    @BindColor(R.color.shamrock_green_shade)
    public int mGreenShadeColor;
    @BindString(R.string.pathway_draft_share_error_msg)
    public String mPathwayDraftShareErrorMessage;
    @BindDrawable(R.drawable.organization_background)
    public Drawable mTransparentBlackBackround;
    @BindColor(R.color.black_shade_alpha_00)
    public int mTransparentColor;
    @BindString(R.string.automatically_label)
    public String mAutomaticallyLabel;

    /**
     * Maps each audience type, keyed "Channel", "Group" or "Individual", to the display names
     * picked for it. The map is created in setupViews, gets its three keys in initAudienceMaps,
     * and may be swapped for a whole new map by the bottom sheet callbacks or onActivityResult.
     */
    private HashMap<String, ArrayList<String>> channelNames;
    /**
     * Holds the ids that match channelNames, under the same three keys. It stays null until
     * setupViews runs, and publishPathway copies its lists straight into the request.
     */
    private HashMap<String, ArrayList<Integer>> channelIds = null;

    private String mSourceScreen;
    private User user;
    private Filestack filestack;
    private Organization organization;
    private Context mContext;

    @Inject
    public CreatePathwayPresenter mCreatePathwayPresenter;
    @Inject
    public EventBus mEventBus;

    @BindView(R.id.rd_pathwayCreation_view)
    public RichEditor mAddDescriptionEditTextView;
    @BindView(R.id.add_title_view)
    public AutoCompleteTextView mAddTitleEditTextView;
    @BindView(R.id.badge_description)
    public AppCompatTextView mBadgeDescriptionTextView;
    @BindView(R.id.badge_title)
    public AppCompatTextView mBadgeTitleTextView;
    @BindView(R.id.add_badge_layout)
    public ConstraintLayout mAddBadgeContainer;
    @BindView(R.id.card_create_post_to_individual_btn)
    public AppCompatButton mIndividualButton;
    @BindView(R.id.badge_image)
    public AppCompatImageView mBadgeImageView;
    @BindView(R.id.remove_badge_view)
    public AppCompatTextView mRemoveBadgeView;
    @BindView(R.id.cover_text_view)
    public AppCompatTextView mAddCoverImageTextView;
    @BindView(R.id.add_smart_card_hint_view)
    public AppCompatTextView mAddSmartCardHintView;
    @BindView(R.id.add_smart_card_hint_message_view)
    public AppCompatTextView mAddSmartCardHintMessgeView;
    @BindView(R.id.card_creation_setting_iv)
    public AppCompatImageView mCardSettingIcon;
    @BindView(R.id.card_creation_cancel_tv)
    public AppCompatTextView mCardCancelTv;
    @BindView(R.id.card_create_screen_title)
    public AppCompatTextView mCreatePathwayTextView;
    @BindView(R.id.add_title_text_input_layout)
    public TextInputLayout mAddTitleTextInputLayoutView;
    @BindView(R.id.card_create_top_header_container)
    public ConstraintLayout mHeaderLayoutContainer;
    @BindView(R.id.card_create_post_to_channel_btn)
    public AppCompatButton mChannelButton;
    @BindView(R.id.card_create_post_to_group_btn)
    public AppCompatButton mGroupButton;
    @BindView(R.id.draft_button)
    public AppCompatButton mDraftPathwayButton;
    @BindView(R.id.done_button)
    public AppCompatButton mPostPathwayButton;
    @BindView(R.id.post_draft_container)
    public ConstraintLayout mPostDraftContainer;
    @BindView(R.id.selected_smart_card_rv)
    public RecyclerView mSmartCardRv;
    /**
     * Filled by showUserBadges or addBadge; the snap-scroll listener and onBadgeSaveClick pick
     * entries from it by index.
     */
    public List<UserBadges> badgeList;
    public AlertDialog badgeDialog;
    /**
     * Set only by showCard when an existing pathway is loaded for editing. In create mode it stays
     * null, and every use checks for that and takes a default.
     */
    private Card pathwayCard;
    private boolean isCuratorChannel;
    private boolean isEditPathway;
    private Unbinder unbinder;
    private String pathwayId;
    /**
     * Holds the badge now shown on the form. It comes from the loaded card, the carousel snap or
     * the first list entry, and publishPathway and submitWithBadgeCheck read its id.
     */
    private UserBadges selectedBadge;
    private String selectedImagePath;
    /**
     * Holds the badge id the pathway had when it was loaded. It is 0 when there was none, and
     * submitWithBadgeCheck compares it with selectedBadge.id to decide whether a custom badge must
     * be posted again.
     */
    private int previousBadgeId;
    /**
     * Copied into the CardActionDataEvent as isDraftPathwayRequest. Only draftPathwayPathwayClick
     * sets it, just before it runs the publish flow.
     */
    private boolean isDraft;
    private SessionManagerService sessionManagerService;
    private CreatePathwayFragmentListener listener;
    /**
     * Set once any drag starts, so the request asks the service to call the custom card-order API.
     */
    private boolean isCustomOrderChanged;
    /**
     * Stays true from a successful image pick until the upload broadcast arrives; while it is
     * true, a publish uploads the file first.
     */
    private boolean hasSelectedImage;
    /**
     * Unlike hasSelectedImage, this stays true after the upload finishes, so publishPathway sends
     * the new filestack rather than the card's old one.
     */
    private boolean isNewImageSelected;
    private List<String> uploadOptionLabels;
    private List<Integer> uploadOptionIcons;
    private UploadPopupAdapter uploadPopupAdapter;
    private BottomSheetDialog uploadBottomSheet;
    /**
     * Ids of cards taken out of the pathway during this session. They are sent as
     * removedCardIdList so the service can detach them.
     */
    private List<String> removedCardIds;
    /**
     * Ids of hidden cards the user chose to delete for good, sent apart from the plain removals.
     */
    private List<String> permanentlyDeleteCardIds;
    private boolean hasBadge;
    private boolean isTitleSet;
    /**
     * Written by the title's focus listener and read by the keyboard listener to decide whether
     * the description toolbar should open.
     */
    private boolean isDescriptionFocused;
    /**
     * The boxed Boolean starts as null, so the first layout pass never equals it and always
     * applies a keyboard state.
     */
    private Boolean lastKeyBoardVisible;
    /**
     * Filled by validateForm and passed to the validation dialog together with
     * descriptionErrorMessage.
     */
    private boolean isDescriptionMissing;
    private String descriptionErrorMessage;
    /**
     * Holds the organization's primary color, parsed in onCreate. It stays 0 when there is no host
     * listener, and applyThemeToButtons uses it.
     */
    private int primaryColor = 0;
    /**
     * Holds what the card settings screen returned, or the edited card's values copied in by
     * populateCardForEdit. When it is null, publishPathway and validateForm fall back to the card
     * or to defaults.
     */
    private CardCreationSetting cardCreationSetting;
    private PathwayCreationRTOptionFragment rtOptionFragment;

    @BindView(R.id.empty_smartcard_view)
    public LinearLayout mEmptySmartCardView;
    @BindView(R.id.selected_image_view)
    public AppCompatImageView mPathwayImageView;
    @BindView(R.id.cancel_selected_image)
    public AppCompatImageView mCancelSelectedImageView;
    @BindView(R.id.cl_pathwayCreation_mainContainer)
    public ConstraintLayout mMainContainer;
    @BindView(R.id.floating_add_button)
    public AppCompatButton mFloatingAddButton;

    @BindView(R.id.smartbite_count_text)
    public AppCompatTextView mSmartBiteCountText;

    private AddSmartBiteListAdapter smartBiteAdapter;

    /**
     * Gets the result of the audience bottom sheet. Both callbacks take the maps back whole; only
     * the done callback updates the button labels and the curator-channel flag.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener badgeSheetListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onCancelSelection(String postToType, HashMap<String, ArrayList<Integer>> ids, HashMap<String, ArrayList<String>> names) {
            channelNames = names;
            channelIds = ids;
        }

        @Override
        public void onDoneSelection(String postToType, HashMap<String, ArrayList<Integer>> ids, HashMap<String, ArrayList<String>> names, boolean isCuratorChannel) {
            channelNames = names;
            channelIds = ids;
            CreatePathwayFragment.this.isCuratorChannel = isCuratorChannel;
            if ("Channel".equalsIgnoreCase(postToType)) {
                mChannelButton.setText(channelNames.get(postToType).size() + " " + mChannelText);
            } else if ("Group".equalsIgnoreCase(postToType)) {
                mGroupButton.setText(channelNames.get(postToType).size() + " " + mGroupText);
            } else if ("Individual".equalsIgnoreCase(postToType)) {
                mIndividualButton.setText(channelNames.get(postToType).size() + " " + mIndividualText);
            } else {
                mChannelButton.setText(mChannelText);
                mGroupButton.setText(mGroupText);
                mIndividualButton.setText(mIndividualText);
            }
        }
    };

    /**
     * Receives the upload service's local broadcast. In one publish it can fire twice: first for
     * the cover image, then for the provider image if that one is waiting to be uploaded.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("complete".equalsIgnoreCase(intent.getStringExtra("status"))) {
                // First pass: the cover image has just been uploaded. The result is stored in
                // filestack and the flag is cleared, so a second broadcast lands in the else
                // branch.
                if (hasSelectedImage) {
                    final Selection selection =
                            intent.getParcelableExtra("selection");

                    final FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    filestack = PresentationUtility.buildFilestack(fileLink, selection);
                    hasSelectedImage = false;
                    // When a provider image is still waiting, its URL becomes the next file to
                    // upload and a second upload starts; the publish goes on from the next
                    // broadcast.
                    if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload) {
                        selectedImagePath = cardCreationSetting.mProviderUrl;
                        startFileUpload();
                    } else {
                        // validate the uploaded image only when a file URL could be built
                        String fileUrl = FilestackUtil.getFileUrl(mContext, fileLink.getHandle(), user);
                        if (PresentationUtility.isNonBlank(fileUrl)) {
                            mCreatePathwayPresenter.loadFileStackMetaData(fileUrl, fileLink.getHandle());
                        }
                    }
                } else {
                    if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload) {
                        FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                        if (cardCreationSetting != null) {
                            if (fileLink != null) {
                                cardCreationSetting.mProviderUrl = "https://cdn.filestackcontent.com/"
                                        + fileLink.getHandle();
                                cardCreationSetting.mIsProviderImageReadyForUpload = false;
                            }
                        }
                        submitWithBadgeCheck();
                    }
                }
            } else {
                showErrorMessage(mSomethingWentWrong);
                hideLoading();
                updateSmartCardVisibility();
                setPublishButtonsEnabled(true);
            }
        }
    };

    /**
     * Passes card-list changes from the adapter up to the host and opens the remove/edit sheet for
     * a card's options. The session service getter reads the host listener without a null check,
     * so it needs one.
     */
    private AddSmartBiteListAdapter.AdapterListener smartBiteListener = new AddSmartBiteListAdapter.AdapterListener() {
        @Override
        public void onPackCardsUpdated(List<Card> cards, int duration) {
            if (listener != null) {
                listener.onSmartCardsChanged(cards, duration);
            }
        }

        @Override
        public void onCardOptionsClick(Card card, int position) {
            showRemoveCardSheet(card, position);
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return listener.getSessionManagerService();
        }
    };

    /**
     * Reads everything the screen needs from the host activity before any views exist. The
     * organization id falls back to 0 when there is no user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (mContext instanceof CreatePathwayFragmentListener) {
            listener = (CreatePathwayFragmentListener) mContext;
        }

        if (listener != null) {
            mSourceScreen = listener.getSourceScreen();
            pathwayId = listener.getPathwayId();
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
            // The color string comes from a stored organization preference and goes through
            // Color.parseColor, which throws if the string cannot be parsed.
            primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext,
                    user != null ? user.organizationId : 0));
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    /**
     * Keeps the Unbinder so onDestroyView can release the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.create_pathway_fragment, container, false);
        unbinder = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    /**
     * This order matters. The presenter and the upload option lists must exist before setupViews.
     * rtOptionFragment must be set before a focus change calls hideDescriptionEditor. setupViews
     * creates the audience maps that initAudienceMaps then fills with keys.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        initRtOptions();
        setupViews();
        applyThemeToViews();
        initAudienceMaps();
        setupKeyboardListener();
    }

    /**
     * Request code 115 brings back the card settings as a whole object. A result code of 101
     * brings back the audience maps and the type picked, and the matching button shows its count
     * just as in the bottom sheet callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                if (requestCode == 115) {
                    cardCreationSetting = (CardCreationSetting) bundle.getSerializable("create_card_settings");
                } else if (resultCode == 101) {
                    // These assignments replace the maps entirely, so the bundle must contain all
                    // three keys for later lookups such as the draft check.
                    channelNames = (HashMap) bundle.getSerializable("channelNames");
                    channelIds = (HashMap) bundle.getSerializable("channelIds");
                    String postToScreen = data.getStringExtra("post_to_screen");
                    if ("Channel".equalsIgnoreCase(postToScreen)) {
                        mChannelButton.setText(channelNames.get(postToScreen).size() + " " + mChannelText);
                    } else if ("Group".equalsIgnoreCase(postToScreen)) {
                        mGroupButton.setText(channelNames.get(postToScreen).size() + " " + mGroupText);
                    } else if ("Individual".equalsIgnoreCase(postToScreen)) {
                        mIndividualButton.setText(channelNames.get(postToScreen).size() + " " + mIndividualText);
                    } else {
                        mChannelButton.setText(mChannelText);
                        mGroupButton.setText(mGroupText);
                        mIndividualButton.setText(mIndividualText);
                    }
                }
            }
        }
    }

    /**
     * Stops events and presenter subscriptions before the views are unbound, so that no late
     * callback touches a released view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mCreatePathwayPresenter != null) {
            mCreatePathwayPresenter.unsubscribe();
        }
        unregisterUploadReceiver();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Applies card changes posted by other screens. When the event carries both a list of cards
     * and cardIds, the cards are added first, then the ids are removed from the list and added to
     * removedCardIds, so the submit detaches them. Otherwise a single card is added, deleted or
     * updated according to the action.
     */
    public void onEventMainThread(PathwayCardEvent cardEvent) {
        if (cardEvent != null && cardEvent.action != null && smartBiteAdapter != null) {
            if (cardEvent.cards != null && cardEvent.cards.size() > 0) {
                smartBiteAdapter.addCards(cardEvent.cards);
                if (cardEvent.cardIds != null && cardEvent.cardIds.size() > 0 && removedCardIds != null) {
                    for (String cardId : cardEvent.cardIds) {
                        smartBiteAdapter.removeCard(cardId);
                    }
                    removedCardIds.addAll(cardEvent.cardIds);
                }
            } else if (cardEvent.cardIds != null && cardEvent.cardIds.size() > 0) {
                smartBiteAdapter.addCards(cardEvent.cards);
                if (cardEvent.cardIds != null && cardEvent.cardIds.size() > 0 && removedCardIds != null) {
                    for (String cardId : cardEvent.cardIds) {
                        smartBiteAdapter.removeCard(cardId);
                    }
                    removedCardIds.addAll(cardEvent.cardIds);
                }
            } else if ("add".equalsIgnoreCase(cardEvent.action) && cardEvent.card != null) {
                smartBiteAdapter.addCard(cardEvent.card);
            } else if ("delete".equalsIgnoreCase(cardEvent.action) && cardEvent.card != null) {
                smartBiteAdapter.removeCard(cardEvent.card.id);
            } else if ("update".equalsIgnoreCase(cardEvent.action) && cardEvent.card != null) {
                smartBiteAdapter.updateCard(cardEvent.card);
            }
            // Runs after every change, so the count label, the empty view and the publish buttons
            // follow the list.
            updateSmartCardVisibility();
        }
    }

    /**
     * The isRegistered check keeps a second onStart from registering twice, since unregistering
     * only happens in onDestroyView. The 10 is the subscriber priority given to EventBus.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Group and individual sharing are shown only when the user may share. Every audience lookup
     * later in the file relies on the three empty lists put in here.
     */
    private void initAudienceMaps() {
        boolean isGroupSectionVisible = UserPermissionUtil.canShare(user);
        mGroupButton.setVisibility(isGroupSectionVisible ? View.VISIBLE : View.GONE);
        mIndividualButton.setVisibility(isGroupSectionVisible ? View.VISIBLE : View.GONE);

        channelIds.put("Channel", new ArrayList<>());
        channelIds.put("Group", new ArrayList<>());
        channelIds.put("Individual", new ArrayList<>());

        channelNames.put("Channel", new ArrayList<>());
        channelNames.put("Group", new ArrayList<>());
        channelNames.put("Individual", new ArrayList<>());
    }

    /**
     * Clearing focus first closes the description toolbar. The host gets the current card ids, in
     * list order, so the picker can mark cards already added.
     */
    @OnClick(R.id.floating_add_button)
    public void addSmartBiteClick() {
        mAddTitleEditTextView.clearFocus();
        mAddDescriptionEditTextView.clearFocus();
        if (null != listener && null != smartBiteAdapter) {
            listener.onAddSmartBitesClick(extractCardIds(smartBiteAdapter.getCards()));
        }
    }

    /**
     * The toolbar child fragment drives the description RichEditor and is tinted with the
     * organization's primary color, taken from organization.id here rather than
     * user.organizationId.
     */
    private void initRtOptions() {
        rtOptionFragment = (PathwayCreationRTOptionFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_pathwayCreation_rtOptionList);
        rtOptionFragment.setRichEditor(mAddDescriptionEditTextView);
        rtOptionFragment.setPrimaryColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, organization != null ? organization.id : 0)));

    }

    /**
     * An organization completion state decides first: "creatorNotChoose" forces true and
     * "disabledNext" forces false. In any other case the value comes from the settings, and it is
     * true only when the mark-as-complete choice equals the automatic label, ignoring case.
     */
    private boolean isAutoComplete() {
        if (organization != null && organization.pathwayCompletionState != null
                && "creatorNotChoose".equalsIgnoreCase(organization.pathwayCompletionState.state)) {
            return true;
        } else if (organization != null && organization.pathwayCompletionState != null
                && "disabledNext".equalsIgnoreCase(organization.pathwayCompletionState.state)) {
            return false;
        } else
            return cardCreationSetting != null && mAutomaticallyLabel != null && mAutomaticallyLabel
                    .equalsIgnoreCase(cardCreationSetting.mMarkAsCompleteSelection);
    }

    /**
     * Each audience button opens the same bottom sheet with its own type key, which decides the
     * list the sheet edits.
     */
    @OnClick({R.id.card_create_post_to_channel_btn})
    public void postToChannelClick(View view) {
        showPostToBottomSheet("Channel");
    }

    @OnClick({R.id.card_create_post_to_group_btn})
    public void postToGroupClick(View view) {
        showPostToBottomSheet("Group");
    }

    @OnClick({R.id.card_create_post_to_individual_btn})
    public void postToIndividualClick(View view) {
        showPostToBottomSheet("Individual");
    }

    /**
     * Because && binds tighter than ||, this finishes at once when there is no adapter, or when
     * there are no cards and no title. For example, zero cards and a title of only spaces closes
     * the screen, while two cards and no title opens the confirm dialog.
     */
    @OnClick({R.id.card_creation_cancel_tv})
    public void cancelPathwayClick() {
        if (smartBiteAdapter == null || (smartBiteAdapter.getCards() == null || smartBiteAdapter.getCards().size() <= 0) && !hasTitle()) {
            finishActivity();
        } else {
            showCancelDialog();
        }
    }

    /**
     * Shows the camera/gallery popup only when a host exists, because the option picked is sent to
     * the host listener.
     */
    @OnClick(2131363402)
    public void clickAddPathwayImage() {
        if (null != listener) {
            showUploadPopup();
        }
    }

    /**
     * A custom badge bucket is used only when the organization has both config entries and both
     * values are non-null. Otherwise the standard CardBadge list for the user is loaded. Either
     * way the presenter reports back through showUserBadges or addBadge.
     */
    @OnClick(R.id.add_badge_layout)
    public void clickAddBadgeLayout() {
        if (mCreatePathwayPresenter != null && user != null && organization != null) {
            String bucketName = PresentationUtility.getConfigValue(organization.configs, "custom_badges_bucket_name");
            String bucketRegion = PresentationUtility.getConfigValue(organization.configs, "custom_badges_region");
            if (!hasCustomBadgeConfig() || bucketName == null || bucketRegion == null) {
                mCreatePathwayPresenter.loadPathwayBadge(user.uid, "CardBadge", true);
            } else {
                BucketInfoModel bucketInfoModel = new BucketInfoModel();
                bucketInfoModel.bucketName = bucketName;
                bucketInfoModel.bucketRegion = bucketRegion;
                mCreatePathwayPresenter.loadCustomPathwayBadges(bucketInfoModel);
            }
        }
    }

    /**
     * A draft cannot carry an audience. If any of the three id lists has an entry, only a
     * dismissable alert is shown and nothing is submitted.
     */
    @OnClick(R.id.draft_button)
    public void draftPathwayPathwayClick() {
        if (channelIds != null && channelIds.size() > 0 &&
                (channelIds.get("Channel").size() > 0
                        || channelIds.get("Group").size() > 0
                        || channelIds
                        .get("Individual").size() > 0)) {
            DialogBuilderUtil.showAlertDialog(mContext, null, mPathwayDraftShareErrorMessage,
                    mOkLabel, null, CreatePathwayFragment::dismissDialogClickAlt,
                    CreatePathwayFragment::dismissDialogClick, true,
                    user != null ? user.organizationId : 0);
        } else {
            // Marks the request as a draft, then reuses the normal publish flow. The flag is
            // cleared again if validation fails or the buttons come back for a retry.
            isDraft = true;
            postPathwayToServerClick();
        }
    }

    /**
     * Entry point for publishing and saving drafts. A missing title stops the flow with an error
     * on the field. A failed validateForm shows a dialog that can open card settings. Otherwise
     * the buttons are disabled and the flow goes on to an upload or straight to
     * submitWithBadgeCheck.
     */
    @OnClick(R.id.done_button)
    public void postPathwayToServerClick() {
        if (!hasTitle()) {
            mAddTitleEditTextView.setError(mPathwayTitleMandatoryMessage);
            mAddTitleEditTextView.requestFocus();
            setPublishButtonsEnabled(true);
        } else if (validateForm()) {
            isDraft = false;
            DialogBuilderUtil.showValidationAlertDialog(mContext, user != null ? user.organizationId : 0,
                    String.format(mValidationMsg, descriptionErrorMessage),
                    this::openCardSettings, isDescriptionMissing, false);
        } else {
            // Disabling both buttons guards against a second tap while an upload or request is
            // running. Each failure path turns them back on through
            // setPublishButtonsEnabled(true).
            setPublishButtonsEnabled(false);
            if (hasSelectedImage) {
                showLoading();
                startFileUpload();
            } else if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload && cardCreationSetting.mIsChangeProviderImage) {
                selectedImagePath = cardCreationSetting.mProviderUrl;
                showLoading();
                startFileUpload();
            } else {
                submitWithBadgeCheck();
            }
        }
        updateSmartCardVisibility();
    }

    /**
     * In edit mode, passing null to setCoverImage reloads the card's current image. In create mode
     * the placeholder and the add-image label come back. Either way, publish will not upload a
     * file.
     */
    @OnClick(R.id.cancel_selected_image)
    public void cancelSelectedImage() {
        if (isEditPathway) {
            setCoverImage(null);
        } else {
            mCancelSelectedImageView.setVisibility(View.GONE);
            mPathwayImageView.setImageDrawable(mIcPathwayPlaceHolder);
            mAddCoverImageTextView.setText(mAddCoverImageText);
            mAddCoverImageTextView
                    .setCompoundDrawablesWithIntrinsicBounds(null, mIcAddImage, null,
                            null);
            mAddCoverImageTextView.setBackgroundColor(mTransparentColor);
        }

        hasSelectedImage = false;
    }

    /**
     * Resets the badge area to its sample look and clears hasBadge, so publishPathway leaves the
     * badge attributes out. selectedBadge itself is kept.
     */
    @OnClick(R.id.remove_badge_view)
    public void removeBadgeClick() {
        mBadgeTitleTextView.setText(mAddBadgeNameText);
        mBadgeDescriptionTextView.setText(mBadgeDescriptionText);
        mBadgeImageView.setImageDrawable(mSampleBadgeImageIcon);
        mRemoveBadgeView.setVisibility(View.GONE);
        hasBadge = false;
    }

    @OnClick(R.id.card_creation_setting_iv)
    public void headerSettingViewClick(View v) {
        openCardSettings();
    }

    /**
     * Only events with status 2 are applied. They replace the matching card in the list with the
     * event's card.
     */
    public void onEventMainThread(CardActionDataEvent dataEvent) {
        if (dataEvent != null && dataEvent.status == 2) {
            if (smartBiteAdapter != null) {
                smartBiteAdapter.updateCard(dataEvent.card);
            }
        }
    }

    /**
     * Switches the cover label to its change-image look before checking the file, so the label
     * changes even when the image is then rejected for its size.
     */
    public void setCoverImage(String filePath) {
        mAddCoverImageTextView.setText(mChangeImageText);
        mAddCoverImageTextView.setCompoundDrawablesWithIntrinsicBounds(null, mIcGallery, null, null);
        mAddCoverImageTextView.setPadding(15, 15, 15, 15);
        mAddCoverImageTextView.setBackground(mTransparentBlackBackround);
        if (null != filePath) {
            mCancelSelectedImageView.setVisibility(View.VISIBLE);
            hasSelectedImage = true;
            isNewImageSelected = true;
            File imageFile = new File(filePath);
            selectedImagePath = filePath;
            // Images must be under 10 MiB. Larger
            // files keep the preview unchanged, clear both image flags, and show a size error.
            // hasSelectedImage false means the file is not uploaded on publish.
            if (imageFile.length() < EdPresentationConstant.TEN_MB_BYTES) {
                if (null != mPathwayImageView) {
                    mPathwayImageView.setImageBitmap(BitmapFactoryInstrumentation.
                            decodeFile(new File(selectedImagePath).getAbsolutePath()));
                }
            } else {
                hasSelectedImage = false;
                isNewImageSelected = false;
                showErrorMessage(mMaxSizeCrossedMessage);
            }
        } else {
            if (isEditPathway) {
                mCancelSelectedImageView.setVisibility(View.GONE);
                mPathwayImageView.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(getActivity(),
                        ImageUtil.getCardImageUrl(pathwayCard),
                        mPathwayImageView, false, user);
            }
            hasSelectedImage = false;
            isNewImageSelected = false;
        }
    }

    /**
     * Builds the form for one of three modes set by the source screen. Edit loads the pathway
     * through the presenter and hides the add button. Add-to-pathway fetches one card to start the
     * list. Plain create only shows the add button. The badge area follows the organization's
     * badge option.
     */
    private void setupViews() {
        if (null != organization) {
            mAddBadgeContainer.setVisibility(organization.isPathwayBadgeOptionEnabled ? View.VISIBLE : View.GONE);
        }
        isEditPathway = "edit_pathway_request".equalsIgnoreCase(mSourceScreen);
        mPostPathwayButton.setText(mPublishLabel);
        mDraftPathwayButton.setText(mSaveDraftLabel);
        applyThemeToButtons();
        mCardSettingIcon.setVisibility(View.VISIBLE);
        mBadgeTitleTextView.setText(mPathwayBadgeTitleText);
        mAddTitleEditTextView.setHint(mAddTitleHintText);
        setupDescriptionEditor();
        mRemoveBadgeView.setText(mRemoveLabel);
        mAddSmartCardHintView.setText(mAddSmartCardLabel);
        mAddSmartCardHintMessgeView.setText(mAddSmartCardHintMessgeLabel);

        // On the first touch the placeholder hint moves from the field to the floating
        // TextInputLayout label. Returning false lets the touch go on to the field.
        mAddTitleEditTextView.setOnTouchListener((view, motionEvent) -> {
            mAddTitleEditTextView.setHint("");
            mAddTitleTextInputLayoutView.setHint(mTitleHintText);
            return false;
        });
        // Focusing the title closes the description toolbar and the publish area.
        mAddTitleEditTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                isDescriptionFocused = focused;
                if (focused) {
                    hideDescriptionEditor();
                }
            }
        });
        // In create mode the draft button appears once the trimmed title has text. In edit mode
        // its visibility is left to updateSmartCardVisibility.
        mAddTitleEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean isTitleNotEmpty = (charSequence != null && charSequence.toString().trim().length() > 0);
                if (isTitleNotEmpty && !isEditPathway) {
                    mDraftPathwayButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mCardCancelTv.setText(mCancelText);
        mChannelButton.setText(mChannelText);
        mGroupButton.setText(mGroupText);
        mIndividualButton.setText(mIndividualText);
        mAddCoverImageTextView.setText(mAddCoverImageText);
        mBadgeDescriptionTextView.setText(mBadgeDescriptionText);

        setupSmartBiteList();

        // The maps are created here, before initAudienceMaps adds their keys. The removal lists
        // start empty for each screen.
        channelNames = new HashMap<>();
        channelIds = new HashMap<>();
        removedCardIds = new ArrayList<>();

        permanentlyDeleteCardIds = new ArrayList<>();

        if (mCreatePathwayPresenter != null) {
            if (isEditPathway) {
                mCreatePathwayPresenter.loadPathwayDetail(pathwayId, true);
                CommonAdapterMethods.setViewVisibility(mFloatingAddButton, View.GONE);
            } else if ("add_to_pathway_screen_type".equalsIgnoreCase(mSourceScreen)) {
                showLoading();
                fetchPathwayCard();
                CommonAdapterMethods.setViewVisibility(mFloatingAddButton, View.VISIBLE);
            } else {
                CommonAdapterMethods.setViewVisibility(mFloatingAddButton, View.VISIBLE);
            }
        }

        // In night mode the add button is tinted with the green shade rather than its default
        // background.
        if (ThemeHelper.isNightModeActive(mContext)) {
            mFloatingAddButton.setBackgroundTintList(ColorStateList.valueOf(mGreenShadeColor));
        }
    }

    /**
     * Tints the header: the settings icon and the header texts get a color chosen for contrast
     * with the organization's toolbar color. The title reads edit or create depending on
     * isEditPathway, which setupViews has already set.
     */
    private void applyThemeToViews() {
        mSettingDrawable = DrawableUtil.applyThemeTint(mSettingDrawable,
                ActionBarUtil.resolveContrastTextColor(mContext, user != null ? user.organizationId : 0));
        ActionBarUtil.applyToolbarTheme(mContext, null, true, null, user != null ? user.organizationId : 0);
        ActionBarUtil.setTextWithContrast(mContext, mCardCancelTv, mCancelText, user != null ? user.organizationId : 0);
        ActionBarUtil.setTextWithContrast(mContext, mCreatePathwayTextView,
                isEditPathway ? mEditPathwayLabel : mCreatePathwayLabel, user != null ? user.organizationId : 0);
        if (null != mSettingDrawable) {
            mCardSettingIcon.setImageDrawable(mSettingDrawable);
        }
        ActionBarUtil.setLayoutBackground(mContext, mHeaderLayoutContainer, null,
                user != null ? user.organizationId : 0);
    }

    /**
     * Both buttons get color state lists built from the organization color, the theme primary and
     * the border color, so their enabled and disabled looks follow the organization theme.
     */
    private void applyThemeToButtons() {
        CompatUtils.applyButtonColors(mContext, mPostPathwayButton,
                CompatUtils.createColorStateList(primaryColor, mThemePrimaryColor),
                CompatUtils.createColorStateList(primaryColor, mBorderColor));
        CompatUtils.applyButtonColors(mContext, mDraftPathwayButton,
                CompatUtils.createColorStateList(mThemePrimaryColor, mThemePrimaryColor),
                CompatUtils.createColorStateList(primaryColor, mBorderColor));
    }

    /**
     * With at least one card, the list, the count text and the publish area are shown. The draft
     * button is shown in create mode, or while editing a card whose state is "draft". With no
     * cards the empty view takes their place and publishing is hidden.
     */
    private void updateSmartCardVisibility() {
        if (smartBiteAdapter != null && smartBiteAdapter.getCards().size() > 0) {
            mPostDraftContainer.setVisibility(View.VISIBLE);
            mPostPathwayButton.setVisibility(View.VISIBLE);
            if (isEditPathway) {
                if (pathwayCard != null && "draft".equalsIgnoreCase(pathwayCard.state)) {
                    mDraftPathwayButton.setVisibility(View.VISIBLE);
                }
            } else {
                mDraftPathwayButton.setVisibility(View.VISIBLE);
            }
            mSmartCardRv.setVisibility(View.VISIBLE);
            mEmptySmartCardView.setVisibility(View.GONE);
            mSmartBiteCountText.setVisibility(View.VISIBLE);
            mSmartBiteCountText.setText(smartBiteAdapter.getCards().size() + " " + mSmartCardsText);
        } else {
            mSmartCardRv.setVisibility(View.GONE);
            mPostDraftContainer.setVisibility(View.GONE);
            mEmptySmartCardView.setVisibility(View.VISIBLE);
            mSmartBiteCountText.setVisibility(View.GONE);
            mPostPathwayButton.setVisibility(View.GONE);
        }
    }

    /**
     * The description label gets a star when the organization requires a description. The editor's
     * background is made transparent so the form background shows through the web view.
     */
    private void setupDescriptionEditor() {
        mDescriptionLabelTV.setText(OrganizationUtil.isPathwayDescriptionMandatory(organization) ? mDescriptionStarLabel : mDescriptionText);
        mAddDescriptionEditTextView.setPlaceholder(mAddDescriptionText);
        mAddDescriptionEditTextView.setEditorHeight(integerTwenty);
        mAddDescriptionEditTextView.setInputEnabled(Boolean.TRUE);
        mAddDescriptionEditTextView.setPadding(integerFive, integerFive, integerFive, integerFive);
        mAddDescriptionEditTextView.setEditorBackgroundColor(Color.TRANSPARENT);
        mAddDescriptionEditTextView.setBackgroundColor(Color.TRANSPARENT);
        BrowserUtility.configureWebViewSettings(mContext, mAddDescriptionEditTextView);

        mAddDescriptionEditTextView.setOnTextChangeListener(this::onDescriptionTextChanged);
        mAddDescriptionEditTextView.setOnFocusChangeListener(this::onDescriptionFocusChanged);
    }

    /**
     * Treats a card as an editable poll only when it is a poll that nobody has answered: not
     * attempted and an attempt count of 0.
     */
    private boolean isPollCard(Card card) {
        if (card != null && "poll".equalsIgnoreCase(card.cardType)
                && !card.hasAttempted && card.attemptCount == 0) {
            return true;
        }
        return false;
    }

    /**
     * This presenter callback goes on with the normal submit path through submitWithBadgeCheck.
     */
    @Override
    public void showValidationError() {
        submitWithBadgeCheck();
    }

    /**
     * Title text made only of spaces counts as missing.
     */
    private boolean hasTitle() {
        return mAddTitleEditTextView != null && !mAddTitleEditTextView.getText().toString().trim().isEmpty();
    }

    /**
     * Returns true when the form must not be sent. Checks run only for organizations that require
     * a description or tags. A blank description HTML sets the description error. Tags count as
     * present if the edited card still has tags and no settings came back, or if the settings hold
     * at least one tag.
     */
    private boolean validateForm() {
        if (isSpecialOrganization()) {
            descriptionErrorMessage = "";
            boolean isTagsError = false;
            boolean hasDescriptionError = false;
            isDescriptionMissing = false;
            if (OrganizationUtil.isPathwayDescriptionMandatory(organization)) {
                if (mAddDescriptionEditTextView.getHtml() == null
                        || !PresentationUtility.isNonBlank(mAddDescriptionEditTextView.getHtml().toString())) {
                    isDescriptionMissing = true;
                    descriptionErrorMessage = mDescriptionText;
                    hasDescriptionError = true;
                }
            }

            if (OrganizationUtil.isPathwayTagsMandatory(organization)) {
                isTagsError = true;
                // check if tags already exist
                if (isEditPathway
                        && pathwayCard != null
                        && cardCreationSetting == null
                        && pathwayCard.tags != null
                        && pathwayCard.tags.size() > 0) {
                    isTagsError = false;
                }

                // check if tags has been added
                if (cardCreationSetting != null && cardCreationSetting.mTags != null && cardCreationSetting.mTags.size() > 0) {
                    isTagsError = false;
                }

                // A tags error adds to any description error and turns off isDescriptionMissing.
                // For example, with both missing the text becomes the description label, "/", then
                // the add-tags label.
                if (isTagsError) {
                    isDescriptionMissing = false;
                    descriptionErrorMessage = PresentationUtility.isNonBlank(descriptionErrorMessage) ? descriptionErrorMessage + "/" + mAddTagsLabel : mAddTagsLabel;
                    return true;
                }
            }

            return hasDescriptionError;
        }
        return false;
    }

    /**
     * True when the organization requires a description or tags, which is the only case where
     * validateForm checks anything.
     */
    private boolean isSpecialOrganization() {
        return (OrganizationUtil.isPathwayDescriptionMandatory(organization) || OrganizationUtil.isPathwayTagsMandatory(organization));
    }

    /**
     * Needs both the custom badge bucket name and region in the organization configs; a null
     * organization counts as having no config.
     */
    private boolean hasCustomBadgeConfig() {
        return (null != organization && PresentationUtility.hasConfig(organization.configs, "custom_badges_bucket_name")
                && PresentationUtility.hasConfig(organization.configs, "custom_badges_region"));
    }

    /**
     * Treats the keyboard as open when the part of the root view covered below the visible frame
     * is more than 15 percent of the root height. Each state change toggles the toolbar, the
     * publish area and the add button.
     */
    private void setupKeyboardListener() {
        mMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mMainContainer.getWindowVisibleDisplayFrame(r);
            int screenHeight = mMainContainer.getRootView().getHeight();

            // For example, a root height of 2000 px with a visible bottom of 1300 gives 700 px,
            // which is more than 300, so the keyboard counts as open. A bottom of 1950 gives 50
            // px, so it counts as closed.
            int keypadHeight = screenHeight - r.bottom;
            Boolean isKeyBoardVisible = keypadHeight > screenHeight * 0.15;
            // The views below flip (hidden, then shown again), which lays out once more; they are set only when the
            // keyboard state changes, or every pass would lay out again without end.
            if (isKeyBoardVisible.equals(lastKeyBoardVisible)) {
                return;
            }
            lastKeyBoardVisible = isKeyBoardVisible;
            // The toolbar opens only when the keyboard is shown while the title is not focused. In
            // every other case the editor closes and the publish area comes back to match the card
            // count and draft rules.
            if (isKeyBoardVisible && mAddDescriptionEditTextView.isFocusable() && !isDescriptionFocused) {
                showFormViews();
            } else {
                hideDescriptionEditor();
                if (smartBiteAdapter != null && smartBiteAdapter.getCards().size() > 0) {
                    mPostDraftContainer.setVisibility(View.VISIBLE);
                    mPostPathwayButton.setVisibility(View.VISIBLE);
                    if (!isEditPathway || pathwayCard != null && "draft".equalsIgnoreCase(pathwayCard.state)) {
                        mDraftPathwayButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    mPostDraftContainer.setVisibility(View.GONE);
                }
            }
            mFloatingAddButton.setVisibility(isKeyBoardVisible ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Posts the badge first only when the organization uses custom badges, a badge is set, and it
     * is new or changed. For example, a loaded badge id of 12 that is kept publishes at once,
     * while picking 15 posts a CardBadge first, and onBadgeSelected then publishes.
     */
    private void submitWithBadgeCheck() {
        if ((hasCustomBadgeConfig() && hasBadge)
                && selectedBadge != null && mCreatePathwayPresenter != null &&
                (previousBadgeId <= 0 || previousBadgeId != selectedBadge.id)) {
            UserBadges userBadges = new UserBadges();
            userBadges.type = "CardBadge";
            userBadges.imageUrl = PresentationUtility.addHttpsPrefix(selectedBadge.imageUrl);
            mCreatePathwayPresenter.postCustomPathwayBadge(userBadges);
        } else {
            publishPathway();
        }
    }

    /**
     * The null check on the publish button also covers the draft button, since both are bound
     * together and only exist while the view is bound.
     */
    private void setPublishButtonsEnabled(boolean isEnabled) {
        // The buttons come back only after a failed attempt, so a retry is a publish unless
        // draft is tapped again.
        if (isEnabled) {
            isDraft = false;
        }
        if (null != mPostPathwayButton) {
            mPostPathwayButton.setEnabled(isEnabled);
            mDraftPathwayButton.setEnabled(isEnabled);
        }
    }

    /**
     * Shows a three-option dialog. For a published pathway, or when there is no title, it asks to
     * cancel with No/Yes. For an unpublished pathway with a title it offers go back, discard or
     * save as draft.
     */
    private void showCancelDialog() {
        if (mContext != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.three_options_dialog_box, null);
            TextView mTitleTV = (AppCompatTextView) dialogView.findViewById(R.id.title);
            TextView mMessageTV = (AppCompatTextView) dialogView.findViewById(R.id.message);
            TextView mOptionOneTV = (AppCompatTextView) dialogView.findViewById(R.id.option_one);
            TextView mOptionTwoTV = (AppCompatTextView) dialogView.findViewById(R.id.option_two);
            TextView mOptionThreeTV = (AppCompatTextView) dialogView.findViewById(R.id.option_three);
            mTitleTV.setText(CardTypeUtil.isPublished(pathwayCard) ? mCancelText : hasTitle() ? mDraftTitleText : mCancelText);
            mMessageTV.setText(CardTypeUtil.isPublished(pathwayCard) ? mCancelThePublishPathwayMsg : hasTitle() ? mDraftMessageText : mCancelThePublishPathwayMsg);
            mOptionOneTV.setText(CardTypeUtil.isPublished(pathwayCard) ? mStringNoMessage : hasTitle() ? mGoBackText : mStringNoMessage);
            mOptionTwoTV.setText(CardTypeUtil.isPublished(pathwayCard) ? mStringYesMessage : hasTitle() ? mDiscardText : mStringYesMessage);
            mOptionThreeTV.setText(mDraftTitleText);

            // The save-as-draft option is hidden when editing a published card or when there is no
            // title, so a draft is never started without a title.
            if (isEditPathway && pathwayCard != null && "published".equalsIgnoreCase(pathwayCard.state) || !hasTitle()) {
                mOptionThreeTV.setVisibility(View.GONE);
            }

            dialogBuilder.setView(dialogView);
            AlertDialog mAlertDialog = dialogBuilder.show();
            mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.themeDefaultSecondaryColor)));
            mOptionTwoTV.setOnClickListener(v -> onDiscardConfirmClick(mAlertDialog, v));
            mOptionOneTV.setOnClickListener(v -> onDialogCancelClick(mAlertDialog, v));
            mOptionThreeTV.setOnClickListener(v -> onSaveDraftClick(mAlertDialog, v));
        }
    }

    /**
     * Closes the dialog, then runs the same draft path as the draft button, including the check
     * that blocks a draft with an audience.
     */
    private void onSaveDraftClick(AlertDialog dialog, View view) {
        dismissDialog(dialog);
        draftPathwayPathwayClick();
    }

    private void onDiscardConfirmClick(AlertDialog dialog, View view) {
        dismissDialog(dialog);
        finishActivity();
    }

    /**
     * Assumes mContext is the hosting Activity, and plays the slide-out transition after finish.
     */
    private void finishActivity() {
        if (null != mContext) {
            ((Activity) mContext).finish();
            ((Activity) mContext).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        }
    }

    private void onDialogCancelClick(AlertDialog dialog, View view) {
        dismissDialog(dialog);
    }

    /**
     * Returns the ids in list order, or null when the list is null, so the caller must accept a
     * null list.
     */
    private ArrayList<String> extractCardIds(List<Card> cardList) {
        ArrayList<String> cardIds = null;
        if (null != cardList) {
            cardIds = new ArrayList<>();
            for (Card card : cardList) {
                cardIds.add(card.id);
            }
        }
        return cardIds;
    }

    /**
     * Collects the ids of the non-null contributors on the loaded card, and returns an empty list
     * in create mode.
     */
    private List<Integer> getContributorIds() {
        List<Integer> contributorList = new ArrayList<>();
        if (pathwayCard != null && pathwayCard.contributors != null && pathwayCard.contributors.size() > 0) {
            for (User user : pathwayCard.contributors) {
                if (user != null) {
                    contributorList.add(user.id);
                }
            }
        }
        return contributorList;
    }

    /**
     * Returns the loaded card's taxonomy topics, or null when no pathway is loaded.
     */
    private List<Topic> getUserTaxonomyTopics() {
        if (pathwayCard != null) {
            return pathwayCard.userTaxonomyTopics;
        }
        return null;
    }

    /**
     * Presenter failure callback: shows a general error and turns the publish buttons back on for
     * another try.
     */
    @Override
    public void navigateBack() {
        showErrorMessage(mSomethingWentWrong);
        setPublishButtonsEnabled(true);
    }

    /**
     * The editor's placeholder is set again each time the text becomes empty.
     */
    private void onDescriptionTextChanged(String text) {
        if (text.isEmpty()) {
            mAddDescriptionEditTextView.setPlaceholder(mAddDescriptionText);
        }
    }

    /**
     * Whenever the description gains focus, the rich-text toolbar and the publish area open.
     */
    private void onDescriptionFocusChanged(View view, boolean focused) {
        isDescriptionFocused = false;
        if (focused) {
            showFormViews();
        }
    }

    /**
     * Shows the toolbar and the publish area, but hides the publish, draft and add buttons while
     * the description is edited. Nothing changes until the toolbar fragment has its view.
     */
    private void showFormViews() {
        if (null != rtOptionFragment.getView()) {
            mDescriptionLabelTV.setVisibility(View.VISIBLE);
            mPostDraftContainer.setVisibility(View.VISIBLE);
            rtOptionFragment.getView().setVisibility(View.VISIBLE);
            mPostPathwayButton.setVisibility(View.GONE);
            mDraftPathwayButton.setVisibility(View.GONE);
            mFloatingAddButton.setVisibility(View.GONE);
        }
    }

    /**
     * The publish area is hidden even when the toolbar view does not exist yet; the other views
     * change only once it does.
     */
    private void hideDescriptionEditor() {
        if (null != rtOptionFragment.getView()) {
            mDescriptionLabelTV.setVisibility(View.GONE);
            mPostPathwayButton.setVisibility(View.GONE);
            mDraftPathwayButton.setVisibility(View.GONE);
            rtOptionFragment.getView().setVisibility(View.GONE);
            mFloatingAddButton.setVisibility(View.GONE);
        }
        mPostDraftContainer.setVisibility(View.GONE);
    }

    /**
     * In add-to-pathway mode, the card fetched by the host's id becomes the first smart card in
     * the new pathway's list. Errors show the raw error message.
     */
    private void fetchPathwayCard() {
        if (null != sessionManagerService) {
            sessionManagerService.fetchCardById(new SingleSubscriber<Card>() {
                                        @Override
                                        public void onSuccess(Card card) {
                                            hideLoading();
                                            if (null != card) {
                                                addSmartBiteCard(card);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            hideLoading();
                                            if (EdDataConstant.DEBUG) {
                                                Timber.e("executed onError of the getCard " + error.getMessage());
                                            }
                                            showMessage(error.getMessage());
                                        }
                                    },
                    pathwayId);
        }
    }

    /**
     * Wraps the single card in a list so the adapter's bulk add can be reused, then refreshes the
     * visibility.
     */
    private void addSmartBiteCard(Card card) {
        if (null != card && null != smartBiteAdapter) {
            List<Card> cardList = new ArrayList<>();
            cardList.add(card);
            smartBiteAdapter.addCards(cardList);
            updateSmartCardVisibility();
        }
    }

    /**
     * Appends the card's channels, teams and permitted users to the matching lists, since adding
     * at index size puts them at the end. Each button then shows a pluralized count of its names.
     */
    private void populateAudience(Card card) {
        if (channelIds != null && channelNames != null) {
            if (card.channels != null && card.channels.size() > 0) {
                for (Channel channel : card.channels) {
                    channelIds.get("Channel").add(channelIds.get("Channel").size(), channel.id);
                    channelNames.get("Channel").add(channelNames.get("Channel").size(), channel.label);
                }
            }

            mChannelButton.setText(PresentationUtility.pluralize("Channel", channelNames.get("Channel").size()));


            if (card.teams != null && card.teams.size() > 0) {
                for (TeamListItem team : card.teams) {
                    channelIds.get("Group").add(channelIds.get("Group").size(), team.id);
                    channelNames.get("Group").add(channelNames.get("Group").size(), team.name);
                }
            }

            mGroupButton.setText(PresentationUtility.pluralize("Group", channelNames.get("Group").size()));

            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                for (User selectedUsers : card.usersWithAccess) {
                    channelIds.get("Individual").add(channelIds.get("Individual").size(), selectedUsers.id);
                    channelNames.get("Individual").add(channelNames.get("Individual").size(), selectedUsers.name);
                }
            }

            mIndividualButton.setText(PresentationUtility.pluralize("Individual", channelNames.get("Individual").size()));
        }

    }

    /**
     * Presenter callback for the loaded pathway in edit mode. The add button is shown again even
     * when the card is null.
     */
    @Override
    public void showCard(Card card) {
        if (null != card) {
            pathwayCard = card;
            bindPathwayCard();
        }
        CommonAdapterMethods.setViewVisibility(mFloatingAddButton, View.VISIBLE);
    }

    /**
     * Fills the form from the loaded card. populateCardForEdit runs first, so settings-based
     * checks see the server values. setCoverImage(null) loads the existing cover image. The cards
     * are added before the visibility refresh.
     */
    private void bindPathwayCard() {
        if (null != pathwayCard) {
            populateCardForEdit();
            setCoverImage(null);
            if (null != pathwayCard.packData) {
                smartBiteAdapter.addCards(pathwayCard.packData);
            }
            updateSmartCardVisibility();
            if (null != mAddTitleEditTextView) {
                if (null != pathwayCard.title && !pathwayCard.title.isEmpty() && null != mAddTitleTextInputLayoutView) {
                    isTitleSet = true;
                    mAddTitleEditTextView.setText(pathwayCard.title);
                    mAddTitleTextInputLayoutView.setHint(mTitleHintText);
                }
            }

            if (null != mAddDescriptionEditTextView) {
                if (pathwayCard.message != null) {
                    String htmlData = pathwayCard.message;
                    // If the card has no title, its message goes into the title field rather than
                    // the description.
                    if (isTitleSet) {
                        mAddDescriptionEditTextView.setHtml(htmlData.trim());
                    } else if (null != mAddTitleTextInputLayoutView && null != mAddTitleEditTextView && null != mTitleHintText) {
                        mAddTitleEditTextView.setText(htmlData.trim());
                        mAddTitleTextInputLayoutView.setHint(mTitleHintText);
                    }
                }
            }

            if (null != pathwayCard.badging && null != pathwayCard.badging.title) {
                selectedBadge = pathwayCard.badging;
                // Copies badgeId into the badging id, so selectedBadge.id matches the badge list,
                // and records it as the original for submitWithBadgeCheck. The remove link stays
                // hidden for a badge the card already had.
                previousBadgeId = pathwayCard.badging.id = pathwayCard.badging.badgeId;
                ImageUtil.getInstance().loadImage(mContext, PresentationUtility.addHttpsPrefix(selectedBadge.imageUrl),
                        mBadgeImageView, false, user);
                mBadgeTitleTextView.setText(selectedBadge.title);
                mRemoveBadgeView.setVisibility(View.GONE);
                hasBadge = true;
            }

            populateAudience(pathwayCard);
        }
    }

    /**
     * Nested scrolling is off so the list scrolls with the outer form. The ItemTouchHelper uses
     * the adapter callback for moves, and onStartDrag starts a drag for it.
     */
    private void setupSmartBiteList() {
        mSmartCardRv.setLayoutManager(new LinearLayoutManager(mContext));
        mSmartCardRv.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        smartBiteAdapter = new AddSmartBiteListAdapter(getActivity(), null, new ArrayList<>(),
                "create_pathway_screen", mSmartCardRv);
        smartBiteAdapter.setAdapterListener(smartBiteListener);
        smartBiteAdapter.setDragListener(this);
        mSmartCardRv.setAdapter(smartBiteAdapter);
        mSmartCardRv.setNestedScrollingEnabled(false);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(smartBiteAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mSmartCardRv);
    }

    /**
     * Called from the adapter's drag handle. The order flag is set even if the drag ends with no
     * change of position.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (itemTouchHelper != null) {
            isCustomOrderChanged = true;
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    /**
     * Standard badge result from the presenter. A null list shows a general error rather than an
     * empty picker.
     */
    @Override
    public void showUserBadges(List<UserBadges> userBadgesList) {
        if (userBadgesList != null) {
            badgeList = userBadgesList;
            showBadgeSelectionDialog();
        } else {
            showErrorMessage(mSomethingWentWrong);
        }
    }

    /**
     * Presenter callback after a custom badge is posted: the returned id replaces the selected
     * badge's id before publishing. Nothing happens if either badge is null.
     */
    @Override
    public void onBadgeSelected(UserBadges userBadges) {
        if (userBadges != null && selectedBadge != null) {
            selectedBadge.id = userBadges.id;
            publishPathway();
        }
    }

    /**
     * Custom bucket badge result, handled just like showUserBadges, using the badge's list.
     */
    @Override
    public void addBadge(Badge badge) {
        if (badge != null) {
            badgeList = badge.userBadgesList;
            showBadgeSelectionDialog();
        } else {
            showErrorMessage(mSomethingWentWrong);
        }
    }

    /**
     * Builds a badge picker: a snapping horizontal carousel of badge images, a name field of at
     * most 25 characters, and a switch for unlocking after all quizzes. If a badge is already set,
     * the dialog starts with its name, its position and its switch state.
     */
    private void showBadgeSelectionDialog() {
        if (null != mContext && null != badgeList) {
            AlertDialog.Builder badgeDialogBuilder = new AlertDialog.Builder(mContext);
            View dialogView = LayoutInflater.from(mContext)
                    .inflate(R.layout.badge_selection_dialog, null);
            RecyclerView badgeRv = (RecyclerView) dialogView
                    .findViewById(R.id.badge_rv);
            TextView selectBadgeTextView = (AppCompatTextView) dialogView
                    .findViewById(R.id.select_badge_view);
            AppCompatEditText addBadgeEditTextView = (AppCompatEditText) dialogView
                    .findViewById(R.id.add_badge_view);
            TextView cancelBtn = (AppCompatTextView) dialogView
                    .findViewById(R.id.cancel_view);
            AppCompatTextView doneBtn = (AppCompatTextView) dialogView
                    .findViewById(R.id.confirm_view);
            TextInputLayout iconTitleTextInputLayout = (TextInputLayout) dialogView
                    .findViewById(R.id.add_badge_name_text_input_layout);
            Switch countSwitch = (Switch) dialogView.findViewById(R.id.unlock_badge_switch_view);

            selectBadgeTextView.setText(mSelectAddBadgeText);
            doneBtn.setText(mDoneText);
            cancelBtn.setText(mCancelText);
            cancelBtn.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, organization != null ? organization.id : 0)));
            addBadgeEditTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Over 25 characters only shows an error and leaves the done button as it was;
                    // onBadgeSaveClick rejects that length anyway. For any length up to 25, the
                    // button is enabled exactly when the trimmed name is not empty.
                    if (s.length() > 25) {
                        addBadgeEditTextView.setError(mBadgeTitleLengthErrorMessage);
                    } else if (s.toString().trim().length() > 0) {
                        doneBtn.setEnabled(true);
                        doneBtn.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, organization != null ? organization.id : 0)));
                    } else {
                        doneBtn.setEnabled(false);
                        doneBtn.setTextColor(mDoneInactiveColor);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            addBadgeEditTextView.setOnTouchListener((view, motionEvent) -> {
                addBadgeEditTextView.setHint("");
                iconTitleTextInputLayout.setHint(mBadgeName);
                return false;
            });

            // The screen width and the 88dp margin are passed to CustomLayoutManager to size the
            // carousel.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            CustomLayoutManager mLayoutManager = new CustomLayoutManager(mContext, displayMetrics.widthPixels, mSpaceEightyEightMargin);
            badgeRv.setLayoutManager(mLayoutManager);
            badgeRv.setAdapter(new BadgeListAdapter(mContext, badgeList, user));
            SnapHelper snapHelper = new LinearSnapHelper();
            attachBadgeSnapScroll(snapHelper, mLayoutManager, badgeRv);
            snapHelper.attachToRecyclerView(badgeRv);
            if (hasBadge && null != mBadgeTitleTextView && PresentationUtility.isNonBlank(mBadgeTitleTextView.getText().toString()) && selectedBadge != null) {
                addBadgeEditTextView.setText(mBadgeTitleTextView.getText().toString());
                iconTitleTextInputLayout.setHint(mBadgeName);
                badgeRv.getLayoutManager().scrollToPosition(getSelectedBadgeIndex());
                countSwitch.setChecked(selectedBadge.allQuizzesAnswered);
                doneBtn.setEnabled(true);
                doneBtn.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, organization != null ? organization.id : 0)));
            } else {
                addBadgeEditTextView.setHint(mAddBadgeNameText);
                doneBtn.setEnabled(false);
                doneBtn.setTextColor(mDoneInactiveColor);
            }
            doneBtn.setOnClickListener(view -> onBadgeSaveClick(addBadgeEditTextView, countSwitch, view));
            cancelBtn.setOnClickListener(view -> onBadgeCancelClick(addBadgeEditTextView, view));
            badgeDialogBuilder.setView(dialogView);
            badgeDialog = badgeDialogBuilder.show();
            if (null != badgeDialog && badgeDialog.getWindow() != null) {
                badgeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    private void onBadgeCancelClick(AppCompatEditText addBadgeEditTextView, View view) {
        SystemUtil.hideKeyboard(mContext, addBadgeEditTextView);
        dismissDialog(badgeDialog);
    }

    /**
     * Saves a name of 1 to 25 characters onto the selected badge. Spaces alone pass here, since
     * the text is not trimmed. If the carousel never snapped, the first badge in the list is used.
     * A badge the edited card already had keeps the remove link hidden.
     */
    private void onBadgeSaveClick(AppCompatEditText addBadgeEditTextView, Switch countSwitch, View view) {
        if (null != addBadgeEditTextView) {
            SystemUtil.hideKeyboard(mContext, addBadgeEditTextView);
            String badgeTitle = "";
            if (null != addBadgeEditTextView.getText()) {
                badgeTitle = addBadgeEditTextView.getText().toString();
            }
            if (!badgeTitle.isEmpty() && badgeTitle.length() <= 25) {
                if (null == selectedBadge) {
                    selectedBadge = badgeList.get(0);
                }
                selectedBadge.allQuizzesAnswered = countSwitch.isChecked();
                ImageUtil.getInstance().loadImage(mContext, PresentationUtility.addHttpsPrefix(selectedBadge.imageUrl),
                        mBadgeImageView, false, user);
                mBadgeTitleTextView.setText(addBadgeEditTextView.getText());
                if (isEditPathway && pathwayCard != null && pathwayCard.badging != null) {
                    mRemoveBadgeView.setVisibility(View.GONE);
                } else {
                    mRemoveBadgeView.setVisibility(View.VISIBLE);
                }
                hasBadge = true;
                dismissDialog(badgeDialog);
            } else {
                addBadgeEditTextView.setError(badgeTitle.isEmpty() ? mBadgeNameMandatoryLabel : mBadgeTitleLengthErrorMessage);
            }
        }
    }

    /**
     * Returns the carousel index whose id matches the selected badge, or 0 when nothing matches.
     */
    private int getSelectedBadgeIndex() {
        int position = 0;
        if (null != selectedBadge && null != badgeList) {
            for (int i = 0; i < badgeList.size(); i++) {
                if (selectedBadge.id == badgeList.get(i).id) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Attaches snap scrolling to the badge list and selects the badge at the snapped position.
     */
    private void attachBadgeSnapScroll(SnapHelper snapHelper, CustomLayoutManager mLayoutManager, RecyclerView recyclerView) {
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            public boolean isScrolling = false;
            // lastPosition starts at 0, so settling back on the first badge before any other snap
            // leaves selectedBadge as it was.
            public int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling) {
                    isScrolling = false;

                    View snapView = snapHelper.findSnapView(mLayoutManager);
                    if (snapView == null) {
                        return;
                    }

                    final int position = mLayoutManager.getPosition(snapView);
                    if (lastPosition != position) {
                        lastPosition = position;
                        selectedBadge = badgeList.get(position);
                        selectedBadge.selectedItemPosition = lastPosition;
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any non-zero move marks a scroll, so the next idle state reads the snapped item.
                if (dx != 0 || dy != 0)
                    isScrolling = true;
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Rebuilds the two option lists, camera then gallery, in matching order, so index i of the
     * labels goes with index i of the icons.
     */
    private void setupUploadOptions() {
        if (null != uploadOptionLabels && null != uploadOptionIcons) {
            uploadOptionLabels.clear();
            uploadOptionIcons.clear();
            uploadOptionLabels.add(mCameraOptionStr);
            uploadOptionIcons.add(R.drawable.ic_create_card_camera);
            uploadOptionLabels.add(mGalleryLabel);
            uploadOptionIcons.add(R.drawable.ic_create_card_gallery);
            if (null != uploadPopupAdapter) {
                uploadPopupAdapter.updateOptions(uploadOptionLabels, uploadOptionIcons);
            }
        }
    }

    /**
     * Shows the upload options in a three-column grid inside a bottom sheet; onOptionClicked
     * handles the choice.
     */
    private void showUploadPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.file_stack_pop_layout, null);
        RecyclerView fileStackRv = (RecyclerView) popupView.findViewById(R.id.popup_rv);
        fileStackRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        uploadPopupAdapter = new UploadPopupAdapter(mContext, uploadOptionLabels, uploadOptionIcons);
        uploadPopupAdapter.setListener(this);
        fileStackRv.setAdapter(uploadPopupAdapter);
        uploadBottomSheet = new BottomSheetDialog(mContext);
        uploadBottomSheet.setContentView(popupView);
        uploadBottomSheet.show();
    }

    /**
     * Sends the option's label, not its index, to the host, which starts the camera or gallery
     * flow.
     */
    @Override
    public void onOptionClicked(int position) {
        if (null != uploadBottomSheet && uploadBottomSheet.isShowing()) {
            uploadBottomSheet.dismiss();
        }
        final String action = uploadOptionLabels.get(position);
        listener.onUploadOptionSelected(action);
    }

    /**
     * Registers the receiver before starting the service so the completion broadcast is not
     * missed. Offline, the publish state is undone and a message shows. Exceptions are only logged
     * in debug builds.
     */
    private void startFileUpload() {
        try {
            if (SystemUtil.hasInternetConnection(mContext)) {
                registerUploadReceiver();
                final File file = new File(selectedImagePath);
                ArrayList<Selection> fileList = new ArrayList<>();
                Selection selection = createSelectionFromFile(file);
                if (null != selection) {
                    fileList.add(selection);
                }
                Util.initializeClient(FilestackUtil.getConfig(mContext, user), null);
                startUploadService(fileList);
            } else {
                updateSmartCardVisibility();
                setPublishButtonsEnabled(true);
                hideLoading();
                showNoInternetMessage();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("inside Exception file browser selections : " + e.getMessage());
            }
        }
    }

    /**
     * Listens only for the upload action, through LocalBroadcastManager, so broadcasts stay inside
     * the app.
     */
    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
    }

    /**
     * The size is cast to int and the MIME type is guessed from the file name, so it may be null.
     * Any exception gives a null selection.
     */
    public Selection createSelectionFromFile(File file) {
        Selection selection = null;
        try {
            if (file != null) {
                String fileName = file.getName();
                int fileSize = (int) file.length();
                String fileType = URLConnection.guessContentTypeFromName(fileName);
                selection = new Selection("device", Uri.fromFile(file), fileSize, fileType, fileName);
            }
        } catch (Exception e) {
        }
        return selection;
    }

    /**
     * An empty list, such as when the selection could not be built, ends the attempt with a
     * general error and the buttons turned back on.
     */
    private void startUploadService(ArrayList<Selection> fileList) {
        if (null != fileList && fileList.size() > 0) {
            Intent intent = new Intent(mContext, UploadService.class);
            intent.putExtra("selectionList", fileList);
            mContext.startService(intent);
        } else {
            showErrorMessage(mSomethingWentWrong);
            updateSmartCardVisibility();
            setPublishButtonsEnabled(true);
            hideLoading();
        }
    }

    /**
     * Copies the returned key into the stored filestack only when both objects exist, then goes on
     * to submit either way.
     */
    @Override
    public void onFileUploaded(Filestack filestack, String url) {
        int fileStack = filestack != null ? 1 : 0;
        if ((fileStack & (this.filestack != null ? 1 : 0)) != 0) {
            this.filestack.key = filestack.key;
        }
        submitWithBadgeCheck();
    }

    /**
     * The field is always set, so this always unregisters; it runs on view destruction and again
     * at the start of publishPathway.
     */
    private void unregisterUploadReceiver() {
        if (null != uploadReceiver) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
        }
    }

    private void showNoInternetMessage() {
        showErrorMessage(mShowNoInternetMessage);
    }

    /**
     * Injects the presenter and the event bus from the activity's component and attaches this
     * view. It also creates the upload option lists that showUploadPopup hands to its adapter.
     */
    private void injectDependencies() {
        CreatePathwayComponents createPathwayComponents =
                getComponent(CreatePathwayComponents.class);
        createPathwayComponents.injectCreatePathway(this);
        mCreatePathwayPresenter.setView(this);

        uploadOptionLabels = new ArrayList<>();
        uploadOptionIcons = new ArrayList<>();
        setupUploadOptions();
    }

    /**
     * Rebinds the card's row when the sheet is dismissed without an action, so it shows its normal
     * state again.
     */
    private void onSheetCancel(int position, DialogInterface dialog) {
        if (null != smartBiteAdapter) {
            smartBiteAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Builds the options sheet for one card. Remove is always available. Edit is offered to the
     * card's author or an admin, for media, unanswered poll or video_stream cards with one of six
     * template types. Permanent delete is offered for hidden cards to those users or to the
     * pathway's author.
     */
    private void showRemoveCardSheet(Card card, int position) {
        if (null != card) {
            try {
                BottomSheetDialog removeSmartCardBottomSheet = new BottomSheetDialog(mContext);
                View removeSmartCardBottomSheetView = getLayoutInflater().inflate(R.layout.remove_smart_card_bottom_sheet, null);
                TextView mRemoveTextView = (AppCompatTextView) removeSmartCardBottomSheetView
                        .findViewById(R.id.remove_text_view);
                TextView mPermanentDeleteTextView = (AppCompatTextView) removeSmartCardBottomSheetView
                        .findViewById(R.id.appCompatImageView_createPathwayFragment_permanentlyDeleteText);
                ImageView mPermanentDeleteIconImageView = (AppCompatImageView) removeSmartCardBottomSheetView
                        .findViewById(R.id.appCompatImageView_createPathwayFragment_permanentlyDeleteIcon);
                ImageView mEditImageView = (AppCompatImageView) removeSmartCardBottomSheetView
                        .findViewById(R.id.edit_icon_view);
                TextView mEditTextView = (AppCompatTextView) removeSmartCardBottomSheetView
                        .findViewById(R.id.edit_text_view);
                // The user counts as author only when both the card author and the user exist and
                // their ids match.
                boolean isAuthorUser = card.author != null && user != null && card.author.id == user.id;
                boolean canEditCard = isAuthorUser || UserPermissionUtil.isAdmin(user);
                if (canEditCard) {
                    if (("media".equalsIgnoreCase(card.cardType) || isPollCard(card)
                            || "video_stream".equalsIgnoreCase(card.cardType))
                            && ("text".equalsIgnoreCase(card.templateType)
                                || "image".equalsIgnoreCase(card.templateType)
                                || "link".equalsIgnoreCase(card.templateType)
                                || "simple".equalsIgnoreCase(card.templateType)
                                || "video".equalsIgnoreCase(card.templateType)
                                || "audio".equalsIgnoreCase(card.templateType))) {
                        mEditImageView.setVisibility(View.VISIBLE);
                        mEditTextView.setVisibility(View.VISIBLE);
                        mEditTextView.setOnClickListener(
                                view -> onChooseBadgeClick(card, removeSmartCardBottomSheet, view));
                    }
                }
                if (canEditCard || CardTypeUtil.isAuthor(pathwayCard, user)) {
                    if (card.hidden) {
                        mPermanentDeleteTextView.setVisibility(View.VISIBLE);
                        mPermanentDeleteIconImageView.setVisibility(View.VISIBLE);
                        mPermanentDeleteTextView.setOnClickListener(
                                view -> onPermanentDeleteClick(removeSmartCardBottomSheet, card, position, view));
                    }
                }
                mRemoveTextView.setOnClickListener(view -> onRemoveClick(removeSmartCardBottomSheet, card, position, view));
                removeSmartCardBottomSheet.setContentView(removeSmartCardBottomSheetView);
                removeSmartCardBottomSheet.setOnCancelListener(dialog -> onSheetCancel(position, dialog));
                removeSmartCardBottomSheet.show();
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in createRemoveSmartCardBottomSheet ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Opens the card in the editor that fits its type and hides the sheet without cancelling it,
     * so onSheetCancel does not run.
     */
    private void onChooseBadgeClick(Card card, BottomSheetDialog removeSmartCardBottomSheet, View view) {
        openCardForEdit(card);
        removeSmartCardBottomSheet.hide();
    }

    /**
     * After a yes, the card id goes into removedCardIds and the card leaves the list. After a no,
     * the row is rebound. The sheet is hidden as the alert appears.
     */
    private void onRemoveClick(BottomSheetDialog removeSmartCardBottomSheet, Card card, int position, View view) {
        if (null != smartBiteAdapter && null != removeSmartCardBottomSheet) {
            DialogBuilderUtil.showAlertDialog(mContext, mStringAlertTitle,
                    mRemoveSmartCardMessage, mStringYesMessage, mStringNoMessage,
                    ((dialog, which) -> {
                        dialog.dismiss();
                        removedCardIds.add(card.id);
                        smartBiteAdapter.removeCard(card.id);
                        updateSmartCardVisibility();
                    }), (dialog, which) -> {
                        dialog.dismiss();
                        if (null != smartBiteAdapter) {
                            smartBiteAdapter.notifyItemChanged(position);
                        }
                    }, true, user != null ? user.organizationId : 0);
            removeSmartCardBottomSheet.hide();
        }
    }

    /**
     * Works like onRemoveClick but records the id in permanentlyDeleteCardIds, so the service
     * deletes the card rather than just detaching it.
     */
    private void onPermanentDeleteClick(BottomSheetDialog removeSmartCardBottomSheet, Card card, int position, View view) {
        if (null != smartBiteAdapter && null != removeSmartCardBottomSheet) {
            DialogBuilderUtil.showAlertDialog(mContext, mStringAlertTitle,
                    mPermanentlyDeleteSmartCardMessage, mStringYesMessage, mStringNoMessage,
                    ((dialog, which) -> {
                        dialog.dismiss();
                        permanentlyDeleteCardIds.add(card.id);
                        smartBiteAdapter.removeCard(card.id);
                        updateSmartCardVisibility();
                    }), (dialog, which) -> {
                        dialog.dismiss();
                        if (null != smartBiteAdapter) {
                            smartBiteAdapter.notifyItemChanged(position);
                        }
                    }, true, user != null ? user.organizationId : 0);
            removeSmartCardBottomSheet.hide();
        }
    }

    private static void dismissDialogClickAlt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismisses only a dialog that is showing, and logs any exception in debug builds rather than
     * passing it on.
     */
    private void dismissDialog(AlertDialog dialog) {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e(e.getMessage());
            }
        }
    }

    /**
     * Needs a connection, a card with a non-empty id and a session service. The card's progress is
     * updated first, and only on a true result does the editor open.
     */
    private void openCardForEdit(Card card) {
        if (SystemUtil.hasInternetConnection(mContext) && null != card && card.id.length() > 0 && null != sessionManagerService) {
            sessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean isSuccess) {
                                            if (isSuccess) {
                                                // The checks run in this order, so a pack always
                                                // opens the pathway editor, and role_play and audio
                                                // templates win over the general media checks.
                                                // Anything not matched opens the generic smart-bite
                                                // editor.
                                                if ("pack".equalsIgnoreCase(card.cardType) && user != null) {
                                                    CardNavigator.openCreatePathway(mContext, card.id, "edit_pathway_request");
                                                } else if ("role_play".equalsIgnoreCase(card.templateType)) {
                                                    BaseNavigator.openAnalyzePitch(mContext, card.id, true);
                                                } else if ("audio".equalsIgnoreCase(card.templateType)) {
                                                    CardNavigator.openPodcastPreview(mContext, null, false, "edit_pathway_request", card.id);
                                                } else if (CardTypeUtil.isMediaText(card)) {
                                                    if (LaunchDarklyManager.isRichTextEditorEnable(mContext,
                                                            user != null ? user.organizationId : 0)) {
                                                        CardNavigator.openTextCardCreation(mContext, card.id, null, "edit_pathway_request", null, true);
                                                    } else CardNavigator.openEditSmartBite(mContext, card.id, "edit_pathway_request");
                                                } else if (CardTypeUtil.isQuiz(card)) {
                                                    CardNavigator.openQuizCreation(mContext, card.id, null,
                                                            "edit_pathway_request", null, true);
                                                } else if (CardTypeUtil.isMediaImage(card) ||
                                                        CardTypeUtil.isMediaVideo(card) ||
                                                        CardTypeUtil.isMediaFile(card)) {
                                                    CardNavigator.openUploadCardCreation(mContext, card.id, null,
                                                            "edit_pathway_request", null, true, null, null, null);
                                                } else if (CardTypeUtil.isMediaLink(card) || CardTypeUtil.isArticleCard(card) || CardTypeUtil.isCourse(card)) {
                                                    CardNavigator.openLinkCardCreation(mContext, card.id, null,
                                                            "edit_pathway_request", null, true);
                                                } else {
                                                    CardNavigator.openEditSmartBite(mContext, card.id, "edit_pathway_request");
                                                }
                                            } else {
                                                showErrorMessage(mSomethingWentWrong);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            showErrorMessage(mSomethingWentWrong);
                                            if (EdDataConstant.DEBUG) {
                                                Timber.e("executed onError of the editPathwaySubCardCard " + error.getMessage());
                                            }
                                        }
                                    },
                    card, user != null ? user.uid : 0);
        }
    }

    /**
     * Returns a fresh fragment; nothing from this instance carries over to it.
     */
    public CreatePathwayFragment createInstance() {
        return new CreatePathwayFragment();
    }

    /**
     * Passes the live id and name maps to the sheet; badgeSheetListener gets the maps back when
     * the sheet closes.
     */
    private void showPostToBottomSheet(String postToScreen) {
        try {
            SearchOptionBottomSheetFragment bottomSheetFragment = new SearchOptionBottomSheetFragment(mContext);
            bottomSheetFragment.configure(postToScreen, channelIds, channelNames, null, false,
                    "", user, organization, badgeSheetListener, false, false);
            bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Opens the settings screen for a "pack" card with the current settings, so earlier choices
     * show up again there.
     */
    private void openCardSettings() {
        CardNavigator.openCardCreationSettings(mContext, "pack", pathwayCard, isEditPathway, cardCreationSetting, null, user);
    }

    /**
     * Builds the create or edit request from the form and the settings, then starts the service
     * and goes home without waiting for the server. A null presenter or no connection shows an
     * error and turns the buttons back on.
     */
    private void publishPathway() {
        unregisterUploadReceiver();
        hideLoading();
        if (mCreatePathwayPresenter != null) {
            PostInsight postInsight = new PostInsight();
            postInsight.cardType = "pack";
            postInsight.title = mAddTitleEditTextView != null && mAddTitleEditTextView.getText() != null
                    ? mAddTitleEditTextView.getText().toString().trim() : null;
            postInsight.message = mAddDescriptionEditTextView != null && mAddDescriptionEditTextView.getHtml() != null
                    ? mAddDescriptionEditTextView.getHtml().trim() : null;
            // A new image sends only the uploaded filestack, and only if the upload produced one.
            // Otherwise an edited card keeps its existing filestack.
            if (isNewImageSelected) {
                List<Filestack> fileStackList = new ArrayList<>();
                if (null != filestack) {
                    fileStackList.add(filestack);
                    postInsight.filestack = fileStackList;
                }
            } else if (null != pathwayCard) {
                postInsight.filestack = pathwayCard.filestack;
            }

            // The three audience lists go into the request as they are, including empty ones.
            if (channelIds != null && channelIds.size() > 0) {
                postInsight.channelIds = channelIds.get("Channel");
                postInsight.usersIds = channelIds.get("Individual");
                postInsight.groupIds = channelIds.get("Group");
            }

            // The badge name sent is the text on the form, not the badge's own title, and the
            // switch value comes from the last save in the picker.
            if (hasBadge && selectedBadge != null && mBadgeTitleTextView != null) {
                CardBadgingAttributes cardBadgingAttributes = new CardBadgingAttributes();
                cardBadgingAttributes.title = mBadgeTitleTextView.getText().toString();
                cardBadgingAttributes.badgeId = selectedBadge.id;
                cardBadgingAttributes.allQuizzesAnswered = selectedBadge.allQuizzesAnswered;
                postInsight.cardBadgingAttributes = cardBadgingAttributes;
            }
            // Settings decide the visibility when present. Without them, a user who may share, in
            // an organization that allows private cards, posts privately. For example,
            // mIsPrivateContent false gives "true", and no settings with both permissions gives
            // "false".
            boolean isCardPublic = true;
            if (cardCreationSetting != null) {
                isCardPublic = !cardCreationSetting.mIsPrivateContent;
            } else if (UserPermissionUtil.canShare(user) && UserPermissionUtil.canCreatePrivateCard(organization)) {
                isCardPublic = false;
            }
            postInsight.isPublic = String.valueOf(isCardPublic);

            // Settings values replace the card's own metadata. Without settings, the contributors
            // and taxonomy topics of the loaded card, if any, are sent.
            if (cardCreationSetting != null) {
                postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                postInsight.topics = cardCreationSetting.mTags;
                postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                postInsight.provider = cardCreationSetting.mProviderName;
                postInsight.providerImage = cardCreationSetting.mProviderUrl;
                postInsight.language = cardCreationSetting.mLanguageListItemsEntity != null
                        ? cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
                postInsight.contributorIds = cardCreationSetting.mContributorList;
                postInsight.userTaxonomyTopics = cardCreationSetting.mUserTaxonomyTopics;
            } else {
                postInsight.contributorIds = getContributorIds();
                postInsight.userTaxonomyTopics = getUserTaxonomyTopics();
            }

            //auto complete
            postInsight.autoComplete = isAutoComplete();

            // Only the connection check gates the request. navigateHome runs right after the
            // service starts, so the result is never reported on this screen.
            if (SystemUtil.hasInternetConnection(mContext)) {
                submitPathwayRequest(postInsight);
                navigateHome();

            } else {
                showErrorMessage(mShowNoInternetMessage);
                hideLoading();
                setPublishButtonsEnabled(true);
            }
        } else {
            showErrorMessage(mSomethingWentWrong);
            hideLoading();
            updateSmartCardVisibility();
            setPublishButtonsEnabled(true);
        }
    }

    /**
     * Opens the home screen for the current user through the org-switch navigator.
     */
    private void navigateHome() {
        new BaseNavigator().openHomeAfterOrgSwitch(mContext, user, false, true);
    }

    /**
     * Packs the request and the session state into a CardActionDataEvent: edit or draft mode, the
     * custom order flag, both removal lists and the curator flag. The service action says whether
     * to create or edit.
     */
    private void submitPathwayRequest(PostInsight postInsight) {
        CardActionDataEvent cardActionEvent = new CardActionDataEvent<>();
        cardActionEvent.requestData = postInsight;
        cardActionEvent.isEditPathwayRequest = isEditPathway;
        cardActionEvent.isDraftPathwayRequest = isDraft;
        cardActionEvent.isNeedToCallCustomOrderCardApi = isCustomOrderChanged;
        cardActionEvent.removedCardIdList = removedCardIds;
        cardActionEvent.permanentlyDeleteCardIdList = permanentlyDeleteCardIds;
        cardActionEvent.isCuratorChannel = isCuratorChannel;
        // An edit targets the loaded card's id and keeps its current state in the request.
        if (isEditPathway && null != pathwayCard) {
            cardActionEvent.cardId = pathwayCard.id;
            postInsight.state = pathwayCard.state;
        }

        // The card ids are sent in adapter order, which holds any drag reordering; with no cards
        // the field is left unset.
        if (null != smartBiteAdapter && null != smartBiteAdapter.getCards() && smartBiteAdapter.getCards().size() > 0) {
            cardActionEvent.pathwaySubCardIds = extractCardIds(smartBiteAdapter.getCards());
        }

        Intent intent = new Intent(mContext.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", isEditPathway ? "card_action_type_edit" : "card_action_type_create");
        intent.putExtra("request_param", cardActionEvent);
        mContext.startService(intent);
    }

    /**
     * In edit mode, copies the card's level, tags, permissions, provider, privacy, language,
     * completion mode, contributors and taxonomy topics into the settings. Values returned from
     * settings earlier are overwritten.
     */
    private void populateCardForEdit() {
        if (isEditPathway && null != pathwayCard) {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            cardCreationSetting.mCardLevel = PresentationUtility.buildCardLevel(pathwayCard);
            cardCreationSetting.mTags = PresentationUtility.getCardTagNames(pathwayCard);
            cardCreationSetting.usersPermitted = PresentationUtility.getPermittedUserIds(pathwayCard);
            cardCreationSetting.teamsPermitted = PresentationUtility.getPermittedTeamIds(pathwayCard);
            cardCreationSetting.mProviderUrl = pathwayCard.providerImage;
            cardCreationSetting.mProviderName = pathwayCard.provider;
            cardCreationSetting.mIsPrivateContent = !pathwayCard.isPublic;
            cardCreationSetting.mLanguageListItemsEntity = PresentationUtility.getCardLanguage(mContext, pathwayCard);
            cardCreationSetting.mMarkAsCompleteSelection = pathwayCard.autoComplete ? EdDataConstant.AUTOMATICALLY_LABEL
                    : EdDataConstant.MANUALLY_LABEL;
            cardCreationSetting.mContributorList = getContributorIds();
            cardCreationSetting.mUserTaxonomyTopics = getUserTaxonomyTopics();
        }
    }

    /**
     * Contract the host activity must implement. It supplies the mode, the ids, the session and
     * the user context, and it handles upload options, card picking and card-list changes.
     */
    public interface CreatePathwayFragmentListener {
        void onUploadOptionSelected(String option);

        String getSourceScreen();

        String getPathwayId();

        void onAddSmartBitesClick(ArrayList<String> pathwayCardIds);

        void onSmartCardsChanged(List<Card> cardList, int duration);

        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();
    }
}
