/*
 * Shows the screen where a user picks what kind of card or pathway to create. The creator,
 * organization and calling screen are set once through newInstance, and every permission check,
 * label and icon choice reads them. onCreate captures the host activity as the context,
 * onCreateView binds views and injects dependencies, and onActivityCreated then themes the
 * toolbar, builds the option list for the RecyclerView and sets the labels. Taps on the list go
 * back to the host PostInsightActivity, either directly or through a bottom-sheet popup whose taps
 * return through onOptionClicked.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createInsight.view.adapter.CardCreateOptionItemAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class CreateCardOptionsFragment extends LoadDataFragment implements UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * Static, so the value from the latest newInstance call is shared by every instance of this
     * fragment. Compared case-insensitively against "create_pathway_screen" to switch the screen
     * into its add-existing-card mode.
     */
    private static String screenName;
    /**
     * Static like screenName; when it is null, the organizationId lookups fall back to 0 and the
     * user != null guards turn the live stream, AMA, pitch and podcast options off.
     */
    private static User user;
    /**
     * Static; when it is null, isMobileOptionEnabled returns false, so every option gated by
     * organization config is hidden.
     */
    private static Organization organization;
    /**
     * Kept so onOptionClicked can dismiss the sheet that showUploadPopup opened.
     */
    private BottomSheetDialog bottomSheetDialog;
    private List<String> popupLabels;

    /**
     * Only stores the arguments in the static fields and returns a bare instance; nothing goes
     * into a Bundle, so these values exist only in the static fields.
     */
    public static CreateCardOptionsFragment newInstance(String fromClass, User user, Organization organization) {
        screenName = fromClass;
        CreateCardOptionsFragment.user = user;
        CreateCardOptionsFragment.organization = organization;
        return new CreateCardOptionsFragment();
    }

    @BindView(R.id.card_create_options_recycler_view)
    public RecyclerView mCardCreateOptionRecyclerView;

    @BindView(R.id.close_button_image_view)
    public AppCompatImageView mCardCreateOptionCloseButton;

    /**
     * Not shown as is; applyCloseButtonTint tints it with the organization's primary color before
     * putting it on the close image view.
     */
    @BindDrawable(R.drawable.ic_add_smart_card)
    public Drawable mCardCreateOptionCloseButtonDrawable;

    @BindView(R.id.ib_closeScreen)
    public AppCompatImageButton mCloseScreenIV;

    @BindView(R.id.main_container)
    public ConstraintLayout mMainContainerView;

    @BindView(R.id.create_pathway_label_tv)
    public AppCompatTextView mCreatePathwayLabelTV;

    @BindView(R.id.card_create_option_item_name_tv)
    public AppCompatTextView mCreatePathwayOptionLabelTV;

    @BindView(R.id.create_smartcard_label_tv)
    public AppCompatTextView mCreateSmartCardTV;

    @BindView(R.id.card_create_option_pathway_background_color_iv)
    public AppCompatImageView mPathwayImageView;

    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mThemeSecondaryColor;

    @BindDrawable(R.drawable.ic_card_create_text_link_option_drawable)
    public Drawable mTextCardCreationDrawable;

    @BindDrawable(R.drawable.ic_card_create_perfect_your_pitch_option_drawable)
    public Drawable mPYPCardDrawable;

    @BindDrawable(R.drawable.ic_card_create_livestream_option_drawable)
    public Drawable mLiveStreamDrawable;

    @BindDrawable(R.drawable.ic_card_create_podcast_option_drawable)
    public Drawable mPodcastCardDrawable;

    @BindString(R.string.podcast_text)
    public String mPodcastLabel;

    @BindDrawable(R.drawable.ic_card_create_pathway_option_drawable)
    public Drawable mCreatePathwayDrawable;

    @BindDrawable(R.drawable.ic_create_card_gallery)
    public Drawable mGalleryDrawable;

    @BindDrawable(R.drawable.ic_create_card_camera)
    public Drawable mCameraDrawable;

    @BindDrawable(R.drawable.ic_upload_card_create_option)
    public Drawable mUploadCardCreationDrawable;

    @BindDrawable(R.drawable.ic_card_create_ask_me_anything_option_drawable)
    public Drawable mAMACardDrawable;

    @BindDrawable(R.drawable.ic_bookmark_circle)
    public Drawable mBookmarkDrawable;

    @BindDrawable(R.drawable.ic_create_card_option_text)
    public Drawable mTextCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_photo_video)
    public Drawable mPhotoVideoV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_upload)
    public Drawable mUploadCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_link)
    public Drawable mLinkCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_live_stream)
    public Drawable mLiveStreamCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_live_event)
    public Drawable mLiveEventV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_camera)
    public Drawable mCameraV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_ama)
    public Drawable mAMACardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_pyp)
    public Drawable mPYPCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_pathway)
    public Drawable mCreatePathwayV2Drawable;

    @BindDrawable(R.drawable.ic_card_create_poll_option_drawable)
    public Drawable mPollCardDrawable;

    @BindDrawable(R.drawable.ic_create_card_option_poll)
    public Drawable mPollCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_quiz)
    public Drawable mQuizCardV2Drawable;

    @BindDrawable(R.drawable.ic_live_event)
    public Drawable mLiveEventDrawable;

    @BindDrawable(R.drawable.ic_create_card_option_podcast)
    public Drawable mPodcastCardV2Drawable;

    @BindView(R.id.card_search_option_item_name_tv)
    public AppCompatTextView mAddCardFromSearchView;

    @BindView(R.id.group_for_search)
    public Group mGroupForAddCardFromSearchView;

    @BindView(R.id.dynamic_pathway_container)
    public Group mDynamicPathwayContainer;

    @BindView(R.id.create_pathway_section)
    public ConstraintLayout mCreatePathwaySectionLayout;

    @BindDrawable(R.drawable.ic_link_card_create_option)
    public Drawable mLinkCardCreationDrawable;

    @BindString(R.string.post_pathway_button_text)
    public String mCreateLabelStr;

    @BindString(R.string.create_pathway_label)
    public String mCreatePathwayLabel;

    @BindString(R.string.screen_label_pathway)
    public String mPathwayLabel;

    @BindString(R.string.existing_smartcard_label)
    public String mExistingSmartcardLabel;

    @BindString(R.string.from_bookmark)
    public String mFromBookMarkLabel;

    @BindString(R.string.from_search)
    public String mFromSearchLabel;

    @BindString(R.string.create_smartcard)
    public String mCreateSmartCardLabel;

    @BindString(R.string.create_text_label)
    public String mTextLabel;

    @BindString(R.string.create_link_label)
    public String mLinkLabel;

    @BindString(R.string.create_upload_label)
    public String mUploadLabel;

    @BindString(R.string.photo_video_label)
    public String mPhotoVideoLabel;

    @BindString(R.string.post_insight_camera_option)
    public String mCameraLabel;

    @BindString(R.string.post_insight_video_camera)
    public String mVideoCameraLabel;

    @BindString(R.string.screen_label_poll)
    public String mPollLabel;

    @BindString(R.string.screen_label_quiz)
    public String mQuizLabel;

    @BindString(R.string.live_event_text)
    public String mLiveEventText;

    @BindString(R.string.create_text_link_and_upload_label)
    public String mTextLinkAndUploadLabel;

    @BindString(R.string.create_text_and_link_label)
    public String mTextAndLinkLabel;

    @BindString(R.string.create_text_and_upload_label)
    public String mTextAndUploadLabel;

    @BindString(R.string.create_link_and_upload_label)
    public String mLinkAndUploadLabel;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_custom_title)
    public AppCompatTextView mToolbarCustomTitle;

    private Unbinder unbinder;
    private Context context;

    /**
     * Finishes the host activity; when the fragment is detached, getActivity() is null and the tap
     * does nothing.
     */
    @OnClick(2131363107)
    public void closeScreenClick() {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * On the create-pathway screen this opens the bookmark picker and passes the host intent's
     * extras along. Anywhere else it starts a new pathway with the fixed id argument "0".
     */
    @OnClick({2131362733, 2131362732, 2131362728})
    public void createPathwayClick() {
        if ("create_pathway_screen".equalsIgnoreCase(screenName)) {
            // A null intent yields a null bundle, which is handed to the navigator as is.
            Bundle bundle = getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
            CardNavigator.openBookmarkPathway(context, bundle, "bookmark_pathway_screen");
            return;
        }
        CardNavigator.openCreatePathway(context, "0", "create_pathway_request");
    }

    /**
     * Always forwards the host intent's extras to the bookmark picker, tagged as the dynamic
     * pathway flow.
     */
    @OnClick({2131362727, 2131362726, 2131362724})
    public void createDynamicPathwayClick() {
        Bundle bundle = null;
        if (getActivity().getIntent() != null) {
            bundle = getActivity().getIntent().getExtras();
        }
        CardNavigator.openBookmarkPathway(context, bundle, "dynamic_pathway_screen");
    }

    /**
     * Opens smart card search with the host intent's extras; if there is no activity or no intent,
     * the bundle stays null.
     */
    @OnClick({2131362790, 2131362789, 2131362788})
    public void addCardFromSearchClick() {
        Bundle bundle = null;
        if (getActivity() != null && getActivity().getIntent() != null) {
            bundle = getActivity().getIntent().getExtras();
        }
        CardNavigator.openSearchSmartCard(context, bundle, "search_pathway_screen");
    }

    /**
     * Runs after onCreate has set context and onCreateView has bound the views, so every step here
     * can use both. Options are built before labels are set, and the pathway section is shown only
     * when smart-bite creation is enabled and the user may add to a pathway.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no user, the organization id passed for theming is 0.
        ActionBarUtil.applyToolbarTheme(context, mToolbar, true, null, user!=null?user.organizationId:0);
        applyCloseButtonTint();
        updateCloseButtonVisibility();
        setupRecyclerView();
        setupLabels();
        mCreatePathwaySectionLayout.setVisibility((isSmartBiteCreationEnabled() && hasCreatePermission()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the stored primary-color preference is
     * not a parseable color string. The null check skips the work when the view was not bound.
     */
    private void applyCloseButtonTint() {
        if(mCardCreateOptionCloseButton != null) {
            mCardCreateOptionCloseButton.setImageDrawable(DrawableUtil.applyThemeTint(mCardCreateOptionCloseButtonDrawable,
                    Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,user!=null?user.organizationId:0))));
        }
    }

    /**
     * On the create-pathway screen the pathway row is relabelled as "from bookmark" with the
     * bookmark icon, and the search row is shown. On any other screen the dynamic pathway group is
     * hidden and the row keeps its create-pathway label and pathway icon.
     */
    private void setupLabels() {
        mToolbarCustomTitle.setText(mCreateLabelStr);
        mCreateSmartCardTV.setText(mCreateSmartCardLabel);
        if ("create_pathway_screen".equalsIgnoreCase(screenName)) {
            mCreatePathwayLabelTV.setText(mExistingSmartcardLabel);
            mCreatePathwayOptionLabelTV.setText(mFromBookMarkLabel);
            mPathwayImageView.setBackground(mBookmarkDrawable);
            mAddCardFromSearchView.setText(mFromSearchLabel);
            mGroupForAddCardFromSearchView.setVisibility(View.VISIBLE);
        } else {
            mDynamicPathwayContainer.setVisibility(View.GONE);
            mCreatePathwayLabelTV.setText(mCreatePathwayLabel);
            mCreatePathwayOptionLabelTV.setText(mPathwayLabel);
            // Uses the same flag-based V1/V2 icon choice as the list items.
            mPathwayImageView.setBackground(getOptionDrawable(CardCreateOption.CardTypeOption.PATHWAY));
        }
    }

    /**
     * Requires organization config to show the create_smart_bite_type option and the user to be
     * allowed to manage cards. This check also gates the whole expansion step in
     * buildCardCreateOptions.
     */
    private boolean isSmartBiteCreationEnabled() {
        return organization != null && isMobileOptionEnabled("create_smart_bite_type")
                 && UserPermissionUtil.canManageCard(user);
    }

    private boolean hasCreatePermission() {
        return UserPermissionUtil.canAddToPathway(user);
    }

    /**
     * Unlike isLiveStreamEnabled, this does not exclude the create-pathway screen; the caller in
     * buildCardCreateOptions adds that check.
     */
    private boolean isAmaEnabled() {
        return user != null &&
                !PresentationUtility.isDomainKindLowerK(user.organizationHostName) &&
                organization != null && UserPermissionUtil.canCreateLivestream(user) && isMobileOptionEnabled("ama_type");
    }

    private boolean isLiveStreamEnabled() {
        return user != null && !PresentationUtility.isDomainKindLowerK(user.organizationHostName) && organization != null && UserPermissionUtil.canCreateLivestream(user) &&
                isMobileOptionEnabled("live_stream_type") && !"create_pathway_screen".equalsIgnoreCase(screenName);
    }

    private boolean isPerfectYourPitchEnabled() {
        return user != null && !PresentationUtility.isDomainKindLowerK(user.organizationHostName) && organization != null &&
                isMobileOptionEnabled("perfect_your_pitch_type") && !"create_pathway_screen".equalsIgnoreCase(screenName)
                && UserPermissionUtil.canPerfectYourPitch(user);
    }

    /**
     * Collects the enabled top-level options, each with the position from organization config, and
     * passes them to CustomTabConfigUtil.sortCreateOptions. When smart-bite creation is enabled,
     * the combined smart-bite entry is then expanded into concrete card types, and podcast and
     * live event are appended. The returned list is sortedOptions; the rich-text branch below
     * edits cardCreateOptions at the index found in sortedOptions.
     */
    private List<CardCreateOption> buildCardCreateOptions() {

        List<CardCreateOption> cardCreateOptions = new ArrayList<>();

        /* Create smartbite*/
        if (isSmartBiteCreationEnabled() && (UserPermissionUtil.canCreateTextCard(user) || UserPermissionUtil.canPublishLinks(user)
                || UserPermissionUtil.canUpload(user))) {
            // The combined smart-bite entry uses the TEXT icon but the TEXT_LINK_VIDEO type, which
            // the loop below searches for. Its label depends on the user's text, link and upload
            // permissions.
            cardCreateOptions.add(new CardCreateOption(
                    getCreateSmartBiteLabel(),
                    getOptionDrawable(CardCreateOption.CardTypeOption.TEXT),
                    CardCreateOption.CardTypeOption.TEXT_LINK_VIDEO, getOptionPosition("create_smart_bite_type")));

        }

        /* Live stream*/
        if (isLiveStreamEnabled()) {
            cardCreateOptions.add(new CardCreateOption(getOptionLabel("live_stream_type"),
                    getOptionDrawable(CardCreateOption.CardTypeOption.LIVE_STREAM), CardCreateOption.CardTypeOption.LIVE_STREAM,
                    getOptionPosition("live_stream_type")));
        }

        /* Ama*/
        if (isAmaEnabled() && !"create_pathway_screen".equalsIgnoreCase(screenName)) {
            cardCreateOptions.add(new CardCreateOption(getOptionLabel("ama_type"), getOptionDrawable(CardCreateOption.CardTypeOption.AMA),
                    CardCreateOption.CardTypeOption.AMA, getOptionPosition("ama_type")));
        }

        if (isPerfectYourPitchEnabled()) {
            cardCreateOptions.add(new CardCreateOption(getOptionLabel("perfect_your_pitch_type"), getOptionDrawable(CardCreateOption.CardTypeOption.PYP),
                    CardCreateOption.CardTypeOption.PYP, getOptionPosition("perfect_your_pitch_type")));
        }

        // From here on, positions for added entries come from cardCreateOptions.size() read at the
        // time of each call, not from organization config.
        List<CardCreateOption> sortedOptions = CustomTabConfigUtil.sortCreateOptions(cardCreateOptions);
        if (isSmartBiteCreationEnabled()) {
            // Stops at the smart bite option, or at the last option when there is none
            int smartPostOptionIndex = -1;
            // Example: sorted [LIVE_STREAM, TEXT_LINK_VIDEO, AMA] stops with index 1.
            // [LIVE_STREAM, AMA] ends at 1, the last index. An empty list leaves it at -1.
            for (CardCreateOption createCardItem: sortedOptions) {
                smartPostOptionIndex++;
                if (createCardItem.mCardTypeOption == CardCreateOption.CardTypeOption.TEXT_LINK_VIDEO) {
                    break;
                }
            }

            // Without a smart bite option there is nothing to expand; podcast and live event are
            // still added below.
            boolean hasSmartBite = smartPostOptionIndex > -1 && sortedOptions.get(smartPostOptionIndex).mCardTypeOption == CardCreateOption.CardTypeOption.TEXT_LINK_VIDEO;

            // True exactly when the loop ran at least once, that is, when sortedOptions is not
            // empty.
            if (smartPostOptionIndex > -1) {
                // The rich-text flag is read with the organization id, or 0 when there is no
                // organization.
                if (hasSmartBite && LaunchDarklyManager.isRichTextEditorEnable(context, (organization != null ? organization.id : 0))) {

                    boolean isReplace = false;

                    // Example with link, upload and text permission, and cardCreateOptions
                    // [TEXT_LINK_VIDEO, LIVE_STREAM] at index 0. LINK replaces slot 0 with
                    // position 2, then UPLOAD, POLL, QUIZ, TEXT, GALLERY and CAMERA are inserted
                    // one after another. That gives [LINK, UPLOAD, POLL, QUIZ, TEXT, GALLERY,
                    // CAMERA, LIVE_STREAM] with positions 2 through 7.
                    if (UserPermissionUtil.canPublishLinks(user)) {
                        isReplace = true;
                        cardCreateOptions.set(smartPostOptionIndex, new CardCreateOption(mLinkLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.LINK), CardCreateOption.CardTypeOption.LINK, cardCreateOptions.size()));
                    }

                    // If link already took the slot, upload goes right after it; otherwise upload
                    // takes the slot itself.
                    if (UserPermissionUtil.canUpload(user)) {
                        if (isReplace) {
                            smartPostOptionIndex = smartPostOptionIndex + 1;
                            cardCreateOptions.add(smartPostOptionIndex, new CardCreateOption(mUploadLabel, getOptionDrawable(CardCreateOption.CardTypeOption.UPLOAD), CardCreateOption.CardTypeOption.UPLOAD
                                    , cardCreateOptions.size()));
                        } else {
                            isReplace = true;
                            cardCreateOptions.set(smartPostOptionIndex, new CardCreateOption(mUploadLabel, getOptionDrawable(CardCreateOption.CardTypeOption.UPLOAD),
                                    CardCreateOption.CardTypeOption.UPLOAD, cardCreateOptions.size()));
                        }
                    }

                    // Only reached without link or upload permission. In that case poll takes the
                    // slot, and quiz is then inserted directly after it.
                    if (!isReplace) {
                        isReplace = true;
                        cardCreateOptions.set(smartPostOptionIndex, new CardCreateOption(mPollLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.POLL), CardCreateOption.CardTypeOption.POLL, cardCreateOptions.size()));
                    } else {
                        // The index is advanced before each insert so every new entry lands right
                        // after the one before, which keeps the expanded entries together.
                        smartPostOptionIndex = smartPostOptionIndex + 1;
                        cardCreateOptions.add(smartPostOptionIndex, new CardCreateOption(mPollLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.POLL), CardCreateOption.CardTypeOption.POLL, cardCreateOptions.size()));
                    }

                    // Both branches of the poll step set isReplace to true, so quiz follows the
                    // insert path.
                    if (!isReplace) {
                        cardCreateOptions.set(smartPostOptionIndex, new CardCreateOption(mQuizLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.QUIZ), CardCreateOption.CardTypeOption.QUIZ, cardCreateOptions.size()));
                    } else {
                        smartPostOptionIndex = smartPostOptionIndex + 1;
                        cardCreateOptions.add(smartPostOptionIndex, new CardCreateOption(mQuizLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.QUIZ), CardCreateOption.CardTypeOption.QUIZ, cardCreateOptions.size()));
                    }

                    // Text, then gallery and camera, go after quiz, so the order in this branch is
                    // link/upload, poll, quiz, text, media.
                    if (UserPermissionUtil.canCreateTextCard(user)) {
                        smartPostOptionIndex = smartPostOptionIndex + 1;
                        cardCreateOptions.add(smartPostOptionIndex, new CardCreateOption(mTextLabel, getOptionDrawable(CardCreateOption.CardTypeOption.TEXT), CardCreateOption.CardTypeOption.TEXT, cardCreateOptions.size()));
                    }

                    if (UserPermissionUtil.canUpload(user)) {
                        smartPostOptionIndex = smartPostOptionIndex + 1;
                        cardCreateOptions.add(smartPostOptionIndex, new CardCreateOption(mPhotoVideoLabel, getOptionDrawable(CardCreateOption.CardTypeOption.GALLERY),
                                CardCreateOption.CardTypeOption.GALLERY, cardCreateOptions.size()));
                        smartPostOptionIndex = smartPostOptionIndex + 1;
                        cardCreateOptions.add(smartPostOptionIndex, new CardCreateOption(mCameraLabel, getOptionDrawable(CardCreateOption.CardTypeOption.CAMERA),
                                CardCreateOption.CardTypeOption.CAMERA, cardCreateOptions.size()));
                    }

                } else if (hasSmartBite) {
                    if (UserPermissionUtil.canUpload(user)) {
                        smartPostOptionIndex = smartPostOptionIndex + 1;
                        sortedOptions.add(smartPostOptionIndex, new CardCreateOption(mPhotoVideoLabel, getOptionDrawable(CardCreateOption.CardTypeOption.GALLERY),
                                CardCreateOption.CardTypeOption.GALLERY, cardCreateOptions.size()));
                        smartPostOptionIndex = smartPostOptionIndex + 1;
                        sortedOptions.add(smartPostOptionIndex, new CardCreateOption(mCameraLabel, getOptionDrawable(CardCreateOption.CardTypeOption.CAMERA),
                                CardCreateOption.CardTypeOption.CAMERA, cardCreateOptions.size()));
                    }

                    // Poll goes after the last media entry, or directly after the smart-bite entry
                    // when the user cannot upload.
                    sortedOptions.add(smartPostOptionIndex + 1, new CardCreateOption(mPollLabel, getOptionDrawable(CardCreateOption.CardTypeOption.POLL),
                            CardCreateOption.CardTypeOption.POLL, cardCreateOptions.size()));
                }

                /* Podcast*/
                if (user != null && !PresentationUtility.isDomainKindLowerK(user.organizationHostName) && UserPermissionUtil.canCreatePodcast(user)) {
                    sortedOptions.add(new CardCreateOption(mPodcastLabel, getOptionDrawable(CardCreateOption.CardTypeOption.PODCAST),
                            CardCreateOption.CardTypeOption.PODCAST, cardCreateOptions.size()));
                }

                // Live event is appended whenever this block runs, with no further permission
                // check.
                sortedOptions.add(new CardCreateOption(mLiveEventText, getOptionDrawable(CardCreateOption.CardTypeOption.LIVE_EVENT),
                        CardCreateOption.CardTypeOption.LIVE_EVENT, cardCreateOptions.size()));
            }
        }
        return sortedOptions;
    }

    /**
     * Each type has a V1 and a V2 icon chosen by the card-creation V2 flag, read per call. QUIZ
     * always returns its V2 icon. Types not listed, such as TEXT_LINK_VIDEO, return null.
     */
    private Drawable getOptionDrawable(CardCreateOption.CardTypeOption cardTypeOption) {
        switch (cardTypeOption) {
            case TEXT:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mTextCardV2Drawable : mTextCardCreationDrawable;
            case UPLOAD:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mUploadCardV2Drawable : mUploadCardCreationDrawable;
            case LINK:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mLinkCardV2Drawable : mLinkCardCreationDrawable;
            case LIVE_STREAM:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mLiveStreamCardV2Drawable : mLiveStreamDrawable;
            case LIVE_EVENT:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mLiveEventV2Drawable : mLiveEventDrawable;
            case GALLERY:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mPhotoVideoV2Drawable : mGalleryDrawable;
            case CAMERA:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mCameraV2Drawable: mCameraDrawable;
            case PYP:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mPYPCardV2Drawable : mPYPCardDrawable;
            case POLL:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mPollCardV2Drawable : mPollCardDrawable;
            case AMA:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mAMACardV2Drawable : mAMACardDrawable;
            case PODCAST:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mPodcastCardV2Drawable : mPodcastCardDrawable;
            case QUIZ:
                return mQuizCardV2Drawable;
            case PATHWAY:
                return LaunchDarklyManager.isCardCreationV2UiEnable(context, user) ? mCreatePathwayV2Drawable : mCreatePathwayDrawable;
            default:
                return null;
        }
    }


    /**
     * Index from organization config that sortCreateOptions uses to order the top-level options.
     */
    private int getOptionPosition(String optionKey) {
        return CustomTabConfigUtil.getCreateOptionIndex(organization, optionKey);
    }
    private String getOptionLabel(String optionKey) {
        return CustomTabConfigUtil.getCreateLabel(context, organization, optionKey);
    }

    /**
     * False when there is no organization; otherwise visibility depends on organization.mobile for
     * the given key.
     */
    private boolean isMobileOptionEnabled(String optionKey) {
        return organization != null && CustomTabConfigUtil.isCreateOptionVisible(organization.mobile, optionKey);
    }

    /**
     * A single-permission label is picked first, then replaced by the matching combined label when
     * the user has two or three of the permissions. Example: text and upload without links first
     * gives the text label, then the text-and-upload label. With none of the three permissions the
     * result is null, unless organization config supplies a label.
     */
    private String getCreateSmartBiteLabel() {

        String label = null;
        if (UserPermissionUtil.canCreateTextCard(user)) {
            label = mTextLabel;
        } else if (UserPermissionUtil.canPublishLinks(user)) {
            label = mLinkLabel;
        } else if (UserPermissionUtil.canUpload(user)) {
            label = mUploadLabel;
        }
        if (UserPermissionUtil.canCreateTextCard(user) && UserPermissionUtil.canPublishLinks(user) && UserPermissionUtil.canUpload(user)) {
            label = mTextLinkAndUploadLabel;
        } else if (UserPermissionUtil.canCreateTextCard(user) && UserPermissionUtil.canPublishLinks(user)) {
            label = mTextAndLinkLabel;
        } else if (UserPermissionUtil.canCreateTextCard(user) && UserPermissionUtil.canUpload(user)) {
            label = mTextAndUploadLabel;
        } else if (UserPermissionUtil.canPublishLinks(user) && UserPermissionUtil.canUpload(user)) {
            label = mLinkAndUploadLabel;
        }

        // A non-empty createSmartbite label in organization config always wins over the
        // permission-based labels; each level is null-checked so missing config keeps the computed
        // label.
        if (organization != null && organization.mobile != null && organization.mobile.create != null
                && organization.mobile.create.createSmartbite != null && organization.mobile.create.createSmartbite.label != null
                && organization.mobile.create.createSmartbite.label.length() > 0) {

            label = organization.mobile.create.createSmartbite.label;
         }
        return label;
    }


    /**
     * Builds the options once per call, so the list reflects permissions and flags at
     * onActivityCreated time. The adapter also gets the organization id (0 when absent),
     * screenName and user.
     */
    private void setupRecyclerView() {

        CardCreateOptionItemAdapter cardCreateOptionItemAdapter = new CardCreateOptionItemAdapter(organization != null ? organization.id : 0, context, buildCardCreateOptions(),
                screenName, new CardCreateOptionItemAdapter.CreateCardOptionItemListener() {
            @Override
            public void onGallerySelected(CardCreateOption.CardTypeOption cardTypeOption) {
                // contextOf returns the context captured in onCreate; gallery opens the activity's
                // photo/video picker directly.
                if (contextOf(CreateCardOptionsFragment.this) instanceof PostInsightActivity) {
                    ((PostInsightActivity) contextOf(CreateCardOptionsFragment.this)).openPhotoVideoPicker(false);
                }
            }

            @Override
            public void onCameraSelected(CardCreateOption.CardTypeOption cardTypeOption) {
                // Camera does not open a camera right away; it shows the popup where the user
                // picks photo or video camera.
                if (contextOf(CreateCardOptionsFragment.this) instanceof PostInsightActivity) {
                    openUploadPopup(CreateCardOptionsFragment.this);
                }
            }
        }, user
        );
        mCardCreateOptionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Allowed because the list is built once here and not changed while the screen is shown.
        mCardCreateOptionRecyclerView.setHasFixedSize(true);
        mCardCreateOptionRecyclerView.setAdapter(cardCreateOptionItemAdapter);

    }

    /**
     * The activity is stored as context here, before onActivityCreated and the click handlers use
     * it; if there is no activity yet, context stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null)
            this.context = getActivity();
    }
    /**
     * Same behaviour as closeScreenClick, bound to a different view id.
     */
    @OnClick(2131364421)
    public void onClickTopCloseBtn()
    {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Exactly one close control is shown: the top image button when the V2 card-creation flag is
     * on, the bottom container otherwise.
     */
    private void updateCloseButtonVisibility() {
        if (LaunchDarklyManager.isCardCreationV2UiEnable(context, user)) {
            mCloseScreenIV.setVisibility(View.VISIBLE);
            mBottomCloseButtonContainer.setVisibility(View.GONE);
        } else {
            mCloseScreenIV.setVisibility(View.GONE);
            mBottomCloseButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the component injects this fragment and before
        // onActivityCreated reads the bound fields.
        View root = inflater.inflate(R.layout.fragment_create_card_options, container, false);
        unbinder = ButterKnife.bind(this, root);
        // getComponent must return a PostInsightComponent here, because the result is used without
        // a null check.
        PostInsightComponent component = getComponent(PostInsightComponent.class);
        component.injectCreateCardOptionsFragment(this);
        return root;

    }

    /**
     * Unbinding releases the bound view references; the views must not be used after this until
     * onCreateView binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Shown or hidden by updateCloseButtonVisibility, opposite to mCloseScreenIV.
     */
    @BindView(R.id.create_card_bottom_close_view_container)
    public ConstraintLayout mBottomCloseButtonContainer;
    
    
    /**
     * Inflates the popup layout with no parent and shows it in a new BottomSheetDialog as a
     * three-column grid of entries. This fragment is the adapter's listener, so taps arrive in
     * onOptionClicked.
     */
    private void showUploadPopup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.file_stack_pop_layout, null);

        RecyclerView mListPopup = layout.findViewById(R.id.popup_rv);
        mListPopup.setLayoutManager(new GridLayoutManager(context, 3));

        // popupLabels is kept as a field so onOptionClicked can map a tapped position back to its
        // label. The labels and images are added in matching order: camera first, then video
        // camera.
        popupLabels = new ArrayList<>();
        List<Integer> popupImages = new ArrayList<>();
        popupLabels.add(mCameraLabel);
        popupImages.add(R.drawable.ic_create_card_camera);

        popupLabels.add(mVideoCameraLabel);
        popupImages.add(R.drawable.create_live_stream);

        // The adapter gets both lists; their matching order is what lets a tapped position map to
        // one label and icon.
        UploadPopupAdapter uploadPopupAdapter = new UploadPopupAdapter(context, popupLabels, popupImages);
        uploadPopupAdapter.setListener(CreateCardOptionsFragment.this);
        mListPopup.setAdapter(uploadPopupAdapter);
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(layout);
        bottomSheetDialog.show();
    }

    /**
     * Static entry point used from the adapter listener in setupRecyclerView to open the popup on
     * the given fragment.
     */
    public static void openUploadPopup(CreateCardOptionsFragment fragment) {
        fragment.showUploadPopup();
    }

    /**
     * Returns the context stored in onCreate, not a fresh lookup, so it is null if no activity was
     * attached then.
     */
    public static Context contextOf(CreateCardOptionsFragment fragment) {
        return fragment.context;
    }

    /**
     * Runs only after showUploadPopup has filled popupLabels, and position must be within it (0
     * for camera, 1 for video camera). The sheet is closed first, then the label at that position
     * decides which camera the host activity opens.
     */
    @Override
    public void onOptionClicked(int position) {

        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        String label = popupLabels.get(position);
        // Labels are compared case-insensitively with the bound strings, and nothing is opened
        // when the context is not a PostInsightActivity.
        if (context instanceof PostInsightActivity) {
            if (mCameraLabel.equalsIgnoreCase(label)) {
                ((PostInsightActivity) context).openCamera();
            } else if (mVideoCameraLabel.equalsIgnoreCase(label)) {
                ((PostInsightActivity) context).openVideoCamera();
            }
        }
    }
}
