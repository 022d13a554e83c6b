/*
 * Shows a bottom sheet where the user picks individuals, groups, channels or role-based users
 * (leaders, members, curators, collaborators) for the host screen. newInstance writes the
 * selection type, screen key, card and preselected ids into static fields. setupDialog then binds
 * the views, and applyThemeColors turns the selection type into a numeric mode; after that
 * onActivityCreated injects the presenter and loadInitialData asks for the first page. The
 * presenter answers through the show* callbacks, which advance offset, set hasMore and append rows
 * to the adapter, while the adapter's load-more and selection callbacks request further pages and
 * toggle ids in the static lists. Typing resets paging and sends a new search on most screens, and
 * Done hands the mode to the host, which reads the chosen ids through getSelectedIds.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestrictToData;
import com.galvatro.domain.model.SearchOption;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent;
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsComponent;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingActivity;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.view.GetListDataView;
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity;
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter;
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent;
import com.galvatro.feature.suggestedInfluencerList.view.activity.SuggetsedInfluencerActivity;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The presenter pushes pages back through the GetListDataView show* methods, and the class also
 * watches its own search field as a TextWatcher. The expected order is newInstance to fill the
 * static state, then setSelectionDoneListener before the fragment is created, because onCreate and
 * showUsers read that listener.
 */
public class ShareAssignBottomSheetFragment extends BottomSheetDialogFragment implements GetListDataView, TextWatcher {

    /**
     * Value of the type field that marks a placeholder row at the end of the user, team or channel
     * list while the next page loads. The remove*Progress methods drop the last row only when it
     * carries this value.
     */
    public static final String PROGRESS_TYPE = "progress";

    /**
     * Selection state is static, so every instance shares it and it outlives each one. newInstance
     * fills it, onItemSelected toggles it, getSelectedIds copies it out, and clearSelections in
     * onDestroyView empties part of it.
     */
    public static List<Integer> individualIds = new ArrayList<>();
    public static List<Integer> groupIds = new ArrayList<>();
    public static List<Integer> channelIds = new ArrayList<>();
    /**
     * Short names shown joined in the selected-names panel. In this class they are only removed,
     * by onItemSelected and the clear methods.
     */
    public static List<String> selectedNames = new ArrayList<>();
    /**
     * Full names of chosen individuals, kept in step with individualIds by onItemSelected and
     * emptied by newInstance.
     */
    public static List<String> selectedUserNames = new ArrayList<>();
    /**
     * Replaced by newInstance with the caller's list object and sent with user searches on the
     * create-group screen only.
     */
    public static ArrayList<Integer> extraIds = new ArrayList<>();

    /**
     * Set only by newInstance. selectionType is compared case-insensitively with the bound label
     * strings to pick the mode, and screenName with the screen keys to pick which presenter call
     * is made.
     */
    private static String selectionType;
    private static String screenName;
    private static Card card;
    private static int contentId;
    /**
     * Ids of users already chosen as members or leaders on the create-group screen. showUsers
     * drops those users from results while leaders or members are being selected.
     */
    private static List<Integer> memberIds;
    private static List<Integer> leaderIds;

    private Context context;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Besides receiving onSelectionDone, it supplies the current user, the organization and the
     * preset users that showUsers puts at the top of the list.
     */
    private OnSelectionDoneListener selectionDoneListener;
    private int themeColor;
    /**
     * A fresh empty Card made in initCollections and handed to the adapter. The loaders read the
     * static card instead.
     */
    private Card cardModel;
    private ShareAssignListAdapter listAdapter;
    private String searchQuery;
    /**
     * Ids the adapter is built with. In leader, member and add-collaborator modes, and in the
     * channel-screen collaborator, trusted and curator modes, it is the same list object as
     * individualIds. Otherwise it is a fresh list seeded from the card or from pending members.
     */
    private List<Integer> selectedIds;
    private User currentUser;
    private Organization organization;
    private Unbinder unbinder;
    /**
     * Chosen in applyThemeColors from selectionType: 1 individuals, 2 groups, 3 channels, 6
     * collaborators, 7 curators, 8 leaders, 9 members, 10 trusted collaborators, 11 add
     * collaborators. onItemSelected, updateDoneEnabled and getSelectedIds switch on the same
     * numbers.
     */
    private int mode;
    /**
     * offset counts the rows received so far and is where the next page starts. Each show*
     * callback adds the received count, and resetSearch sets it back to 0. limit is the page size
     * for every request except the assignable teams.
     */
    private int offset = 0, limit = 10;
    /**
     * hasMore is true only when the last page came back full, and every load-more callback checks
     * it. isCollapsed becomes true when the sheet expands or hides and false when it collapses.
     * The bar click collapses the sheet only while it is true.
     */
    private boolean isCollapsed, hasMore = false;
    /**
     * Page size for the pending group members request made by loadInviteUsers.
     */
    private int inviteLimit = 150;
    /**
     * Page size for loadAssignableTeamsAndIndividuals with TYPE_TEAMS. showAssignableTeams compares
     * against this value rather than limit to decide hasMore.
     */
    private int teamPageSize = 20;
    /**
     * Milliseconds of animation per dp of height in expandView and collapseView.
     */
    private int animationSpeed = 5;
    /**
     * Set once the host's members have been put at the top in showUsers. In member mode this
     * happens once per fragment instance, not on every page.
     */
    private boolean membersLoaded = false;

    /**
     * Filled by the Dagger component of the host activity in injectDependencies. For any other
     * host it stays null, and most loaders check for that before calling it.
     */
    @Inject
    public ShareAssignPresenter mShareAssignPresenter;
    @BindView(R.id.et_search_user)
    public AppCompatEditText mEtSearchUser;
    @BindView(R.id.tv_share_assign_static_label)
    public AppCompatTextView mTvShareAssignText;
    @BindView(R.id.tv_selected_names)
    public AppCompatTextView mTvSelectedNames;
    @BindView(R.id.tv_clear_all)
    public AppCompatTextView mTvClearAll;
    @BindView(R.id.rv_item_list)
    public RecyclerView mRvItemList;
    @BindView(R.id.tv_bottom_sheet_button_done)
    public AppCompatTextView mDoneButton;
    @BindView(R.id.tv_bottom_sheet_button_cancel)
    public AppCompatTextView mTvCancel;
    @BindView(R.id.ll_clear_all_container)
    public LinearLayout mClearAllContainer;
    @BindView(R.id.cl_selected_names_container)
    public ConstraintLayout mClSelectedNamesContainer;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    public AppCompatImageView mIvBottomSheetBehaviorBar;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mTvEmptyMessage;
    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    public AppCompatTextView mTvBottomSheetTopBarTitle;
    @BindView(R.id.cv_search_user)
    public CardView mCvSearchUser;
    @BindColor(R.color.grey)
    public int mDisableColor;
    @BindColor(R.color.text_primary_v2)
    public int mPrimaryTextColor;
    /**
     * Peek height given to the sheet behavior in setupDialog, which is how much of the sheet shows
     * while it is collapsed.
     */
    @BindDimen(R.dimen.dimen_250dp)
    public int mBottomSheetPeakHeight;
    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    public Drawable mBottomSheetHorizontalBarDrawable;
    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    public Drawable mBottomSheetDownArrowDrawable;
    @BindString(R.string.selected_label)
    public String mSelectedLabel;
    @BindString(R.string.selected_users_label)
    public String mSelectedUsersLabel;
    @BindString(R.string.leaders_label)
    public String mLeadersLabel;
    @BindString(R.string.members_label)
    public String mMembersLabel;
    @BindString(R.string.curators_label)
    public String mCuratorsLabel;
    @BindString(R.string.trusted_collaborators_label)
    public String mTrustedCollaboratorsLabel;
    @BindString(R.string.collaborators_label)
    public String mCollaboratorsLabel;
    @BindString(R.string.add_collaborators_label)
    public String mAddCollaboratorsLabel;
    @BindString(R.string.clear_all_text)
    public String mClearAllText;
    @BindString(R.string.cancel)
    public String mCancelText;
    @BindString(R.string.add)
    public String mAddText;
    @BindString(R.string.invite)
    public String mStringInvite;
    @BindString(R.string.done)
    public String mDoneText;
    @BindString(R.string.select_leaders_label)
    public String mSelectLeaders;
    @BindString(R.string.select_members_label)
    public String mSelectMembers;
    @BindString(R.string.select_curators_label)
    public String mSelectCuratorsText;
    @BindString(R.string.add_collaborators_label)
    public String mSelectCollaboratorsText;
    @BindString(R.string.select_trusted_collaborators_label)
    public String mSelectTrustedCollaboratorsText;
    @BindString(R.string.select_channels_label)
    public String mSelectChannels;
    @BindString(R.string.assign_to_text)
    public String mAssignToStaticText;
    @BindString(R.string.assign_to_individual_text)
    public String mAssignIndividualText;
    @BindString(R.string.assign_to_group_text)
    public String mAssignGroupText;
    @BindString(R.string.assign_to_channel_text)
    public String mAssignChannelText;
    @BindString(R.string.select_users_label)
    public String mUserSelectText;
    @BindString(R.string.share_with_individual_text)
    public String mShareIndividualText;
    @BindString(R.string.share_with_group_text)
    public String mShareGroupText;
    @BindString(R.string.share_with_channel_text)
    public String mShareChannelText;
    @BindString(R.string.invite_to_text)
    public String mInviteToStaticText;
    @BindString(R.string.share_with_static_text)
    public String mShareWithStaticText;
    @BindString(R.string.invite_to_individual_text)
    public String mInviteIndividualText;
    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualLabel;
    @BindString(R.string.user_assign_dialog_group_message)
    public String mGroupLabel;
    @BindString(R.string.home_actionbar_title_channel)
    public String mChannelLabel;
    @BindString(R.string.search_user_hint)
    public String mSearchUserHint;
    @BindString(R.string.search_groups_hint)
    public String mSearchGroupsHint;
    @BindString(R.string.no_user_sub_title)
    public String mNoUserFoundMessage;
    @BindString(R.string.no_group_found_message)
    public String mNoGroupsFoundMessage;
    @BindString(R.string.no_channel_message)
    public String mNoChannelFoundMessage;
    @BindString(R.string.max_collaborators_selection_limit_message)
    public String mMaxCollaboratorsLimitMessage;
    @BindString(R.string.ok)
    public String mOkText;
    @BindString(R.string.restrict_to_individual_text)
    public String mRestrictToIndividualText;
    @BindString(R.string.restrict_to_group_text)
    public String mRestrictToGroupText;
    @BindString(R.string.card_restrict_to_text)
    public String mRestrictToStaticText;

    /**
     * Registered on the sheet behavior in setupDialog. Hiding the sheet, including from the Done
     * and Cancel buttons, ends in dismiss here.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                        isCollapsed = true;
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // hide keyboard and show the horizontal bar.
                        SystemUtil.hideKeyboardFromEditText(context, mEtSearchUser);
                        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
                        isCollapsed = false;
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        // show the down arrow.
                        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable);
                        isCollapsed = true;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    /**
     * Callbacks the adapter fires for paging and selection. Each load-more entry pairs one kind of
     * progress placeholder with one loader.
     */
    private ShareAssignListAdapter.ShareAssignListAdapterListener adapterListener =
            new ShareAssignListAdapter.ShareAssignListAdapterListener() {

                @Override
                public void loadMoreUsers() {
                    // Each load-more callback does the same two things: it adds a progress
                    // placeholder row, then requests the next page at the current offset. The
                    // matching show* callback removes the placeholder.
                    if (hasMore) {
                        showUserProgress();
                        loadIndividuals();
                    }
                }

                @Override
                public void loadMoreAssignedUsers() {
                    if (hasMore) {
                        showUserProgress();
                        // The assigned-users page comes from the generic user search, with the
                        // pathway argument added on the card-settings screen.
                        searchUsers("card_settings_screen".equalsIgnoreCase(screenName));
                    }
                }

                @Override
                public void loadMoreChannels() {
                    if (hasMore) {
                        showChannelProgress();
                        loadChannels();
                    }
                }

                @Override
                public void loadMoreUsersWithAccess() {
                    if (hasMore) {
                        showUserProgress();
                        loadCurators();
                    }
                }

                @Override
                public void loadMoreContributors(boolean b) {
                    if (hasMore) {
                        showUserProgress();
                        // The flag passes through to loadCollaborators, where on the
                        // update-channel screen it becomes the entity-creation flag of the
                        // non-contributor request.
                        loadCollaborators(b);
                    }
                }

                @Override
                public void loadMoreTeams() {
                    if (hasMore) {
                        showTeamProgress();
                        loadTeams();
                    }
                }

                @Override
                public void onSelectionChanged() {
                    // Builds a comma-separated list of the selected names.
                    if (selectedNames != null && selectedNames.size() > 0) {
                        // For selected names ["x", "y"] this gives "x, y".
                        final String joinedNames = TextUtils.join(", ", selectedNames);

                        // Posted to the text view so the update runs on a later pass of the main
                        // loop. This callback only expands the panel; collapsing is left to
                        // updateSelectedNamesPanel and Clear all.
                        mTvSelectedNames.post(() -> {
                            if (mClSelectedNamesContainer.getVisibility() == View.GONE) {
                                expandView(mClSelectedNamesContainer);
                            }
                            mTvSelectedNames.setText(joinedNames);
                        });
                    }
                }

                @Override
                public void onItemSelected(int parentId, int contentType, String shortName, String name) {
                    switch (contentType) {
                        case 2:
                            if (groupIds != null) {
                                if (groupIds.contains(parentId)) {
                                    // indexOf followed by remove(int) removes the element itself,
                                    // because calling remove(parentId) with an int would remove by
                                    // position. For example, groupIds [5, 42] with parentId 42
                                    // gives index 1 and leaves [5].
                                    int index = groupIds.indexOf(parentId);
                                    groupIds.remove(index);
                                } else {
                                    groupIds.add(parentId);
                                }
                            }
                            break;
                        case 3:
                            if (channelIds != null) {
                                if (channelIds.contains(parentId)) {
                                    int index = channelIds.indexOf(parentId);
                                    channelIds.remove(index);
                                } else {
                                    channelIds.add(parentId);
                                }
                            }
                            break;
                        case 1:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            if (individualIds != null) {
                                if (individualIds.contains(parentId)) {
                                    int index = individualIds.indexOf(parentId);
                                    individualIds.remove(index);

                                    // The display name follows the id: it is removed together with
                                    // the id and added only when non-blank. Removal is by value,
                                    // so if two entries hold the same name only the first is
                                    // removed.
                                    if (selectedUserNames != null && selectedUserNames.size() > 0 && PresentationUtility.isNonBlank(name))
                                        selectedUserNames.remove(name);
                                } else {
                                    individualIds.add(parentId);

                                    if (PresentationUtility.isNonBlank(name)) {
                                        if (selectedUserNames == null) {
                                            selectedUserNames = new ArrayList<>();
                                        }
                                        selectedUserNames.add(name);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Here selectedNames is only shrunk, by shortName, whether the tap selected or
                    // deselected.
                    if (selectedNames != null && selectedNames.contains(shortName)) {
                        int index = selectedNames.indexOf(shortName);
                        selectedNames.remove(index);
                    }
                    // Done and the names panel are refreshed after every toggle, with contentType
                    // used as the mode.
                    updateDoneEnabled(contentType);
                    updateSelectedNamesPanel();
                }

                @Override
                public void onMaxContributorsReached() {
                    // Alert with one OK button that only dismisses it. The organization id passed
                    // to the builder is 0 when there is no current user.
                    DialogBuilderUtil.showAlertDialog(context, null, mMaxCollaboratorsLimitMessage, mOkText, null,
                            (dialogInterface, i) -> dialogInterface.dismiss(), null, true,
                            currentUser != null ? currentUser.organizationId : 0);
                }
            };

    /**
     * Announces the row just appended at the last index, which is the placeholder added by
     * showTeamProgress.
     */
    private void notifyTeamInserted(List<TeamListItem> teams) {
        listAdapter.notifyItemInserted(teams.size() - 1);
    }

    private void notifyUserInserted(List<User> users) {
        listAdapter.notifyItemInserted(users.size() - 1);
    }

    /**
     * Channels are not filtered by searchQuery; only limit and offset are sent.
     */
    private void loadChannels() {
        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.loadChannelList(limit, offset);
        }
    }

    /**
     * Generic user search. addPathway adds the "pathway" argument, extraIds go out only on the
     * create-group screen and null elsewhere, and the admin flag comes from the current user.
     */
    private void searchUsers(boolean addPathway) {
        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.loadUserSelectionList(searchQuery, limit, offset, UserPermissionUtil.isAdmin(currentUser), addPathway ? "pathway" : null,
                    EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equalsIgnoreCase(screenName) ? extraIds : null);
        }
    }

    /**
     * Issues the first page request for the current mode. The progress bar is hidden again by the
     * matching show* callback or by resetSearch.
     */
    private void loadInitialData() {
        // Shown before any request is made. The switch maps each mode to its loader, and modes 8
        // and 9 (leaders, members) go straight to the user search.
        setProgressVisible(true);
        switch (mode) {
            case 1:
                if (mEtSearchUser != null && mSearchUserHint != null)
                    mEtSearchUser.setHint(mSearchUserHint);

                // On the invite-group screen, mode 1 first fetches pending members; see
                // loadInviteUsers.
                loadInviteUsers();
                break;
            case 2:
                if (mEtSearchUser != null && mSearchGroupsHint != null)
                    mEtSearchUser.setHint(mSearchGroupsHint);

                loadTeams();
                break;
            case 3:
                loadChannels();
                break;
            case 6:
            case 11:
                loadCollaborators(false);
                break;
            case 7:
                loadCurators();
                break;
            case 9:
            case 8:
                if (mEtSearchUser != null && mSearchUserHint != null)
                    mEtSearchUser.setHint(mSearchUserHint);

                searchUsers(false);
                break;
            case 10:
                loadCollaborators(true);
                break;
        }
    }

    /**
     * Takes one of three routes by screen: sharable groups with the query on share-card, a
     * SearchOption search on card-settings, and otherwise the card's assignable teams at
     * teamPageSize, whose answer arrives in showAssignableTeams. Nothing is sent when there is no
     * current user.
     */
    private void loadTeams() {
        if (currentUser != null && mShareAssignPresenter != null) {
            if ("share_card_screen".equalsIgnoreCase(screenName))
                mShareAssignPresenter.loadSharableGroupList(limit, offset, searchQuery, UserPermissionUtil.isAdmin(currentUser), true);
            else if ("card_settings_screen".equalsIgnoreCase(screenName))
                mShareAssignPresenter.searchGroupList(buildSearchOption());
            else if (card != null)
                mShareAssignPresenter.loadAssignableTeamsAndIndividuals(AssignableTeamAndIndividual.TYPE_TEAMS, card.id, null, teamPageSize, offset);
        }
    }

    /**
     * Used for collaborators on the update-channel screen: users who are not yet contributors of
     * contentId, filtered by searchQuery.
     */
    private void loadUsers(boolean isEntityCreation) {
        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.loadNotContributorsUserList(contentId, searchQuery, limit, offset, isEntityCreation);
        }
    }

    /**
     * Used for curators on the update-channel screen: users of contentId who are not yet curators,
     * filtered by searchQuery.
     */
    private void loadMembersOfContent() {
        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.loadNotCuratorsUserList(contentId, searchQuery, limit, offset);
        }
    }

    /**
     * On the invite-group screen the first step fetches pending members with inviteLimit instead
     * of limit. showPendingMembers then marks them selected and calls loadIndividuals for the
     * invitable users. Other screens go straight to loadIndividuals.
     */
    private void loadInviteUsers() {
        if ("invite_group_screen".equalsIgnoreCase(screenName)) {
            mShareAssignPresenter.loadPendingGroupMembers(currentUser != null ? currentUser.uid : 0, contentId, inviteLimit, offset, true);
        } else
            loadIndividuals();
    }

    /**
     * Picks the request by screen. The assignable-individuals request is sent only when
     * searchQuery is null or at least two characters long, so "ab" is sent while "a" sends nothing
     * and the list stays as resetSearch left it.
     */
    private void loadIndividuals() {
        if (mShareAssignPresenter != null) {
            if ("invite_group_screen".equalsIgnoreCase(screenName)) {
                mShareAssignPresenter.loadInviteUserListForGroup(searchQuery, limit, offset, contentId);
            } else if ("share_card_screen".equalsIgnoreCase(screenName) ||
                    "card_settings_screen".equalsIgnoreCase(screenName)) {
                mShareAssignPresenter.loadUserSelectionList(searchQuery, limit, offset, UserPermissionUtil.isAdmin(currentUser), null, null);
            } else if ((searchQuery == null || searchQuery.length() > 1) && card != null) {
                mShareAssignPresenter.loadAssignableTeamsAndIndividuals(AssignableTeamAndIndividual.TYPE_INDIVIDUALS, card.id, searchQuery, limit, offset);
            }
        }
    }

    /**
     * Create-channel searches all users, update-channel lists non-contributors of contentId, and
     * card-settings searches with the pathway argument. On any other screen nothing is requested.
     */
    private void loadCollaborators(boolean isEntityCreation) {
        if (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName))
            searchUsers(false);
        else if (EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName))
            loadUsers(isEntityCreation);
        else if ("card_settings_screen".equalsIgnoreCase(screenName)) {
            searchUsers(true);
        }
    }

    /**
     * Create-channel searches all users and update-channel lists non-curators of contentId. On any
     * other screen nothing is requested.
     */
    private void loadCurators() {
        if (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName))
            searchUsers(false);
        else if (EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName))
            loadMembersOfContent();
    }

    /**
     * Drops the trailing placeholder if there is one. After the removal the size equals the old
     * last index, so notifyItemRemoved(size) names the removed row. For example, 11 rows with the
     * placeholder at index 10 leave 10 rows and notify position 10.
     */
    private void removeChannelProgress() {
        if (listAdapter != null) {
            List<Channel> channels = listAdapter.getChannels();
            if (channels != null && channels.size() > 0) {
                Channel channel = channels.get(channels.size() - 1);
                if (channel.type != null && channel.type.equals(PROGRESS_TYPE)) {
                    channels.remove(channels.size() - 1);
                    listAdapter.notifyItemRemoved(channels.size());
                }
            }
        }
    }

    /**
     * Same check as removeChannelProgress, applied to the team list.
     */
    private void removeTeamProgress() {
        if (listAdapter != null) {
            List<TeamListItem> teams = listAdapter.getTeams();
            if (teams != null && teams.size() > 0) {
                TeamListItem team = teams.get(teams.size() - 1);
                if (team.type != null && team.type.equals(PROGRESS_TYPE)) {
                    teams.remove(teams.size() - 1);
                    listAdapter.notifyItemRemoved(teams.size());
                }
            }
        }
    }

    /**
     * Removes, in place, every user in users whose id is in userIds, so users must be a list whose
     * iterator supports remove. Any exception is logged only when settings have loaded, and the
     * list stays as far as the loop got.
     */
    private void removeExistingUsers(List<Integer> userIds, List<User> users) {
        try {
            if (userIds != null && userIds.size() > 0) {
                Iterator<User> iterator = users.iterator();
                while (iterator.hasNext()) {
                    int userId = iterator.next().id;
                    for (int id : userIds) {
                        if (userId == id)
                            iterator.remove();
                    }
                }
            }
        } catch (Exception x) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in removeUserIfExistInLeadersAndMembers ==>> %s", x.getMessage());
        }
    }

    /**
     * Same check as removeChannelProgress, applied to the adapter's user list, which every user
     * mode shares.
     */
    private void removeUserProgress() {
        if (listAdapter != null) {
            List<User> users = listAdapter.getUsersWithAccess();
            if (users != null && users.size() > 0) {
                User user = users.get(users.size() - 1);
                if (user.type != null && user.type.equals(PROGRESS_TYPE)) {
                    users.remove(users.size() - 1);
                    listAdapter.notifyItemRemoved(users.size());
                }
            }
        }
    }

    /**
     * Runs before every text change. It hides the spinner and the empty message, restarts paging
     * at offset 0 with hasMore false, empties the adapter and calls unsubscribeSome on the
     * presenter, so the next show* callback fills an empty list from the start.
     */
    private void resetSearch() {
        setProgressVisible(false);
        mTvEmptyMessage.setVisibility(View.GONE);
        offset = 0;
        hasMore = false;
        if (listAdapter != null)
            listAdapter.clear();
        if (mShareAssignPresenter != null)
            mShareAssignPresenter.unsubscribeSome();
    }

    /**
     * Picks the label string for the screen and appends ":". A screen key that matches none of the
     * branches gets the assign-to label.
     */
    private void updateSubtitle() {
        String title = "";
        if ("invite_group_screen".equalsIgnoreCase(screenName)) {
            title = mInviteToStaticText;
        } else if ("share_card_screen".equalsIgnoreCase(screenName) || "post_to_channel_screen".equalsIgnoreCase(screenName)) {
            title = mShareWithStaticText;
        } else if ("card_settings_screen".equalsIgnoreCase(screenName)) {
            title = mRestrictToStaticText;
        } else if (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)) {
            title = mSelectedUsersLabel;
        } else if (EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equalsIgnoreCase(screenName)) {
            title = mSelectedLabel;
        } else {
            title = mAssignToStaticText;
        }
        title = title.concat(":");
        mTvShareAssignText.setText(title);
    }

    /**
     * Besides tinting, it maps selectionType to the mode, the title, the search visibility and the
     * seeded selectedIds. It must run after initCollections, which creates selectedIds, and before
     * the adapter is built, because the adapter receives both mode and selectedIds.
     */
    private void applyThemeColors() {
        mProgressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);

        // The first matching state entry wins. The negated attribute matches a view that is not
        // enabled, so a disabled Done shows mDisableColor and an enabled one shows
        // mPrimaryTextColor.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[]{
                        mDisableColor //disabled
                        , mPrimaryTextColor //enabled
                }
        );
        mDoneButton.setTextColor(colorStateList);

        // Labels are compared case-insensitively in this order. A selectionType that matches none
        // of them falls through to the channel branch and mode 3.
        if (mIndividualLabel.equalsIgnoreCase(selectionType)) {
            String title = "share_card_screen".equalsIgnoreCase(screenName) ? mShareIndividualText :
                    "invite_group_screen".equalsIgnoreCase(screenName) ? mInviteIndividualText :
                            "card_settings_screen".equalsIgnoreCase(screenName) ? mRestrictToIndividualText :
                                    mAssignIndividualText;
            mTvBottomSheetTopBarTitle.setText(title);

            mCvSearchUser.setVisibility(View.VISIBLE);
            mode = 1;
            if ("share_card_screen".equalsIgnoreCase(screenName)) {
                // On share-card, users who already have access are pre-marked in selectedIds only;
                // they are not added to individualIds.
                if (card != null && card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                    for (User user : card.usersWithAccess) {
                        selectedIds.add(user.id);
                    }
                }
            }
        } else if (mGroupLabel.equalsIgnoreCase(selectionType)) {
            if ("share_card_screen".equalsIgnoreCase(screenName)
                    || "assign_card_screen".equalsIgnoreCase(screenName)
                    || "card_settings_screen".equalsIgnoreCase(screenName)) {
                mCvSearchUser.setVisibility(View.VISIBLE);
            }

            String title = "share_card_screen".equalsIgnoreCase(screenName) ? mShareGroupText :
                    "card_settings_screen".equalsIgnoreCase(screenName) ? mRestrictToGroupText :
                            mAssignGroupText;
            mTvBottomSheetTopBarTitle.setText(title);
            mode = 2;
            if ("share_card_screen".equalsIgnoreCase(screenName)) {
                if (card != null && card.teams != null && card.teams.size() > 0) {
                    for (TeamListItem team : card.teams) {
                        selectedIds.add(team.id);
                    }
                }
            }
        } else if (mCollaboratorsLabel.equalsIgnoreCase(selectionType)) {
            String title = (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                    EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)) ?
                    mSelectCollaboratorsText : mUserSelectText;
            mTvBottomSheetTopBarTitle.setText(title);

            mCvSearchUser.setVisibility(View.VISIBLE);
            mode = 6;

            if (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                    EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)) {
                // Sharing the list object means the adapter sees the same ids that onItemSelected
                // toggles and getSelectedIds returns.
                selectedIds = individualIds;
            }
        } else if (mTrustedCollaboratorsLabel.equalsIgnoreCase(selectionType)) {
            String title = (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                    EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)) ?
                    mSelectTrustedCollaboratorsText : mUserSelectText;
            mTvBottomSheetTopBarTitle.setText(title);

            mCvSearchUser.setVisibility(View.VISIBLE);
            mode = 10;

            if (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                    EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)) {
                selectedIds = individualIds;
            }
        } else if (mCuratorsLabel.equalsIgnoreCase(selectionType)) {
            String title = (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                    EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)) ?
                    mSelectCuratorsText : mUserSelectText;
            mTvBottomSheetTopBarTitle.setText(title);

            mCvSearchUser.setVisibility(View.VISIBLE);
            mode = 7;

            if (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                    EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)) {
                selectedIds = individualIds;
            }
        } else if (mLeadersLabel.equalsIgnoreCase(selectionType)) {
            String title = EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equalsIgnoreCase(screenName) ?
                    mSelectLeaders : mUserSelectText;
            mTvBottomSheetTopBarTitle.setText(title);

            mCvSearchUser.setVisibility(View.VISIBLE);
            mode = 8;
            selectedIds = individualIds;
        } else if (mMembersLabel.equalsIgnoreCase(selectionType)) {
            String title = EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equalsIgnoreCase(screenName) ?
                    mSelectMembers : mUserSelectText;
            mTvBottomSheetTopBarTitle.setText(title);

            mCvSearchUser.setVisibility(View.VISIBLE);
            mode = 9;
            selectedIds = individualIds;
        } else if (mAddCollaboratorsLabel.equalsIgnoreCase(selectionType)) {
            String title = mAddCollaboratorsLabel;
            mTvBottomSheetTopBarTitle.setText(title);

            mCvSearchUser.setVisibility(View.VISIBLE);
            mode = 11;
            selectedIds = individualIds;
        } else {
            // Channel branch. Ids from card.channels, card.channelIds and
            // card.nonCuratedChannelIds all go into selectedIds, so an id found in more than one
            // of them is added more than once.
            String title = ("share_card_screen".equalsIgnoreCase(screenName) || "post_to_channel_screen".equalsIgnoreCase(screenName)) ?
                    mShareChannelText : (EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equalsIgnoreCase(screenName)) ?
                    mSelectChannels : mAssignChannelText;
            mTvBottomSheetTopBarTitle.setText(title);
            mode = 3;

            if (card != null && card.channels != null && card.channels.size() > 0) {
                for (Channel channel : card.channels) {
                    selectedIds.add(channel.id);
                }
            }
            if (card != null && card.channelIds != null && card.channelIds.size() > 0) {
                selectedIds.addAll(card.channelIds);
            }
            if (card != null && card.nonCuratedChannelIds != null && card.nonCuratedChannelIds.size() > 0) {
                selectedIds.addAll(card.nonCuratedChannelIds);
            }
        }

        // Done starts enabled only if the static list for this mode already holds ids passed to
        // newInstance.
        updateDoneEnabled(mode);
    }

    /**
     * Appends a placeholder only when the list already has rows, so an empty list gets none. The
     * insert notification is posted to the RecyclerView so it runs after the adapter callback that
     * asked for more.
     */
    private void showChannelProgress() {
        final List<Channel> channels = listAdapter.getChannels();
        if (channels != null && channels.size() > 0) {
            Channel channel = new Channel();
            channel.type = PROGRESS_TYPE;
            channels.add(channel);
            mRvItemList.post(() -> notifyChannelInserted(channels));
        }
    }

    private void showTeamProgress() {
        final List<TeamListItem> teams = listAdapter.getTeams();
        if (teams != null && teams.size() > 0) {
            TeamListItem team = new TeamListItem();
            team.type = PROGRESS_TYPE;
            teams.add(team);
            mRvItemList.post(() -> notifyTeamInserted(teams));
        }
    }

    private void showUserProgress() {
        final List<User> users = listAdapter.getUsersWithAccess();
        if (users != null && users.size() > 0) {
            User user = new User();
            user.type = PROGRESS_TYPE;
            users.add(user);
            mRvItemList.post(() -> notifyUserInserted(users));
        }
    }

    /**
     * The order matters: initCollections first, then applyThemeColors to set the mode and
     * selectedIds, then the adapter that receives both. The text watcher is attached last.
     */
    private void setupViews() {
        initCollections();
        applyThemeColors();

        mTvSelectedNames.setMovementMethod(new ScrollingMovementMethod());
        mTvSelectedNames.setTextColor(themeColor);

        mRvItemList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        listAdapter = new ShareAssignListAdapter(context, cardModel, mode, mRvItemList, selectedIds, contentId, screenName, currentUser, organization);
        listAdapter.setListener(adapterListener);
        mRvItemList.setAdapter(listAdapter);

        mClearAllContainer.bringToFront();
        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);

        updateSubtitle();
        mTvClearAll.setText(mClearAllText);
        mTvCancel.setText(mCancelText);
        // Channel screens label the button Add, invite-group labels it Invite, and every other
        // screen labels it Done.
        if (EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName) ||
                EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName))
            mDoneButton.setText(mAddText);
        else
            mDoneButton.setText("invite_group_screen".equalsIgnoreCase(screenName) ? mStringInvite : mDoneText);

        mEtSearchUser.addTextChangedListener(this);
    }

    /**
     * Done is enabled only when the static list for the mode is non-empty. A mode with no case
     * leaves Done disabled.
     */
    private void updateDoneEnabled(int mode) {
        boolean enabled = false;

        switch (mode) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                enabled = individualIds != null && individualIds.size() > 0;
                break;
            case 2:
                enabled = groupIds != null && groupIds.size() > 0;
                break;
            case 3:
                enabled = channelIds != null && channelIds.size() > 0;
                break;
        }
        mDoneButton.setEnabled(enabled);
    }

    private void setProgressVisible(boolean visible) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Collapses the panel when no names remain. Otherwise it expands the panel if it is hidden and
     * leaves an already visible panel as it is.
     */
    private void updateSelectedNamesPanel() {
        if (selectedNames == null || selectedNames.size() <= 0 ||
                mClSelectedNamesContainer == null) {
            collapseView(mClSelectedNamesContainer);
            return;
        }
        if (mClSelectedNamesContainer.getVisibility() == View.GONE) {
            expandView(mClSelectedNamesContainer);
        }
    }

    /**
     * Acts only for modes 1, 2, 3, 6, 7 and 10. Leader, member and add-collaborator modes leave
     * the message as it is.
     */
    private void updateEmptyMessage() {
        if (mTvEmptyMessage != null) {
            switch (mode) {
                case 2:
                    if (listAdapter == null || listAdapter.getTeams() == null || listAdapter.getTeams().size() <= 0) {
                        mTvEmptyMessage.setVisibility(View.VISIBLE);
                        mTvEmptyMessage.setText(mNoGroupsFoundMessage);
                    } else {
                        mTvEmptyMessage.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (listAdapter == null || listAdapter.getChannels() == null || listAdapter.getChannels().size() <= 0) {
                        mTvEmptyMessage.setVisibility(View.VISIBLE);
                        mTvEmptyMessage.setText(mNoChannelFoundMessage);
                    } else {
                        mTvEmptyMessage.setVisibility(View.GONE);
                    }
                    break;

                case 1:
                case 7:
                case 6:
                case 10:
                    if (listAdapter == null || listAdapter.getUsersWithAccess() == null || listAdapter.getUsersWithAccess().size() <= 0) {
                        mTvEmptyMessage.setVisibility(View.VISIBLE);
                        // For the query "ab" this builds the message plus " <b>ab", which
                        // Html.fromHtml shows with the query in bold. With no query the tag is
                        // closed at once.
                        String emptyMessage = mNoUserFoundMessage + " <b>" + (searchQuery == null ? "</b>" : searchQuery);
                        mTvEmptyMessage.setText(Html.fromHtml(emptyMessage));
                    } else {
                        mTvEmptyMessage.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Measures the natural height and starts from 1 px, so the view is visible but not yet full
     * size. Height then grows linearly with the interpolated time and switches to WRAP_CONTENT at
     * the end, so later text can resize the panel.
     */
    public void expandView(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration is the height in dp times animationSpeed. For example, 120 px at density 2
        // is 60 dp, which gives 300 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) * animationSpeed);
        v.startAnimation(a);
    }

    /**
     * Shrinks the view from its current measured height to 0 and sets GONE at the end. The height
     * left in the layout params is reset by the next expandView.
     */
    public void collapseView(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) * animationSpeed);
        v.startAnimation(a);
    }

    /**
     * Chooses the Dagger component by host activity class, and each component injects
     * mShareAssignPresenter. The presenter then gets this fragment as its view, which is how the
     * show* callbacks arrive.
     */
    private void injectDependencies() {
        if (getActivity() instanceof SuggetsedInfluencerActivity) {
            this.getComponent(SuggestedInfluencerComponent.class).injectShareAssignFragment(this);
        } else if (getActivity() instanceof ShareAssignCardActivity) {
            getComponent(ShareAssignComponent.class).injectShareAssignBottomSheetFragment(this);
        } else if (getActivity() instanceof CreateChannelV2Activity) {
            getComponent(CreateChannelV2Component.class).injectShareAssignFragment(this);
        } else if (getActivity() instanceof CreateGroupActivity) {
            this.getComponent(CreateGroupComponent.class).injectShareAssignBottomSheetFragment(this);
        } else if (getActivity() instanceof CardCreationSettingActivity) {
            this.getComponent(CardCreationSettingsComponent.class).inject(this);
        }

        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.setView(this);
        }
    }

    /**
     * Replaces the static selectedNames, so each new sheet starts with no names. selectedIds gets
     * a fresh list that applyThemeColors may seed or replace.
     */
    private void initCollections() {
        cardModel = new Card();
        selectedNames = new ArrayList();
        selectedIds = new ArrayList();
    }

    private void notifyChannelInserted(List<Channel> channels) {
        listAdapter.notifyItemInserted(channels.size() - 1);
    }

    /**
     * On the invite flow, pending group members become pre-marked rows in the list that follows.
     */
    private void addUsersToSelection(List<User> users) {
        if (users != null && users.size() > 0) {
            for (User user : users) {
                selectedIds.add(user.id);
            }
        }
    }

    /**
     * Only the first matching branch runs: individual or add-collaborator types empty
     * individualIds, groups empty groupIds, and channels empty channelIds. This also runs from
     * onDestroyView.
     */
    private void clearSelections() {
        if (selectedNames != null) {
            selectedNames.clear();
        }

        if (individualIds != null && (mIndividualLabel.equalsIgnoreCase(selectionType) || mAddCollaboratorsLabel.equalsIgnoreCase(selectionType))) {
            individualIds.clear();
        } else if (groupIds != null && mGroupLabel.equalsIgnoreCase(selectionType)) {
            groupIds.clear();
        } else if (channelIds != null && mChannelLabel.equalsIgnoreCase(selectionType)) {
            channelIds.clear();
        }
    }

    /**
     * Covers the types that clearSelections skips: leaders, members, curators, collaborators and
     * trusted collaborators all clear individualIds. Clear all runs both methods, so between them
     * each type empties its list.
     */
    private void clearOtherSelections() {
        if (individualIds != null && (mLeadersLabel.equalsIgnoreCase(selectionType) || mMembersLabel.equalsIgnoreCase(selectionType) ||
                mCuratorsLabel.equalsIgnoreCase(selectionType) || mCollaboratorsLabel.equalsIgnoreCase(selectionType)
                || mTrustedCollaboratorsLabel.equalsIgnoreCase(selectionType)))
            individualIds.clear();
        else if (channelIds != null && mChannelLabel.equalsIgnoreCase(selectionType))
            channelIds.clear();
    }

    /**
     * A null query is sent as an empty string, along with the current page window.
     */
    private SearchOption buildSearchOption() {
        SearchOption searchOption = new SearchOption();
        searchOption.query = (searchQuery == null ? "" : searchQuery);
        searchOption.limit = limit;
        searchOption.offset = offset;
        return searchOption;
    }

    /**
     * Receives a user page for every user mode.
     */
    @Override
    public void showUsers(List<User> users) {
        setProgressVisible(false);
        removeUserProgress();

        int receivedCount = users != null ? users.size() : 0;
        // On create-group, users already present as leaders or members are removed from the
        // result. Paging is counted on the size the server returned.
        if (EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equalsIgnoreCase(screenName) &&
                users != null && !users.isEmpty()) {
            if (mLeadersLabel.equalsIgnoreCase(selectionType))
                removeExistingUsers(leaderIds, users);
            else if (mMembersLabel.equalsIgnoreCase(selectionType))
                removeExistingUsers(memberIds, users);
        }

        if (users != null) {
            // offset advances by the count the server returned, before any filtering above, so
            // the next page starts where this one ended.
            boolean firstPage = offset == 0;
            offset += receivedCount;
            // Example: with limit 10 and 10 users returned, two of them already leaders, offset
            // moves from 0 to 10, hasMore stays true, and 8 rows are appended.
            hasMore = receivedCount == limit;

            if (listAdapter != null) {
                listAdapter.resetLoadingMore();
                if (((mCollaboratorsLabel.equalsIgnoreCase(selectionType) ||
                        mCuratorsLabel.equalsIgnoreCase(selectionType) ||
                        mTrustedCollaboratorsLabel.equalsIgnoreCase(selectionType)) && firstPage) ||
                        (mMembersLabel.equalsIgnoreCase(selectionType) && !membersLoaded)) {
                    // The host's users for this selectionType are put at the top of the page. For
                    // collaborators, curators and trusted collaborators this happens on the first
                    // page only. It also dereferences selectionDoneListener, which
                    // has to be set before the results arrive.
                    users.addAll(0, selectionDoneListener.getUsersForGroup(selectionType));
                    membersLoaded = true;
                }
                // Rows are added after any rows already there; resetSearch is what empties the
                // list for a new query.
                listAdapter.appendUsers(users);
            }
        }
        updateEmptyMessage();
    }

    /**
     * Must be called before the fragment's onCreate, which reads the current user and organization
     * from this listener.
     */
    public void setSelectionDoneListener(OnSelectionDoneListener selectionDoneListener) {
        this.selectionDoneListener = selectionDoneListener;
    }

    /**
     * By this point setupDialog has bound the views and set the mode, so the first page can be
     * requested as soon as the presenter is injected.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        loadInitialData();
    }

    /**
     * Fires before every edit, including the setText from the 50-character guard, so each
     * keystroke starts from an empty list at offset 0.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        resetSearch();
    }

    @Override
    public void showChannels(List<Channel> channels) {
        setProgressVisible(false);
        removeChannelProgress();

        if (channels != null) {
            offset += channels.size();
            hasMore = channels.size() == limit;

            if (listAdapter != null) {
                listAdapter.resetLoadingMore();
                listAdapter.appendChannels(channels);
            }
        }
        updateEmptyMessage();
    }

    /**
     * Receives group pages from the sharable-group and group-search requests made by loadTeams.
     */
    @Override
    public void showTeams(List<TeamListItem> teams) {
        setProgressVisible(false);
        removeTeamProgress();

        if (teams != null) {
            offset += teams.size();
            hasMore = teams.size() == limit;

            if (listAdapter != null) {
                listAdapter.resetLoadingMore();
                listAdapter.appendTeams(teams);
            }
        }
        updateEmptyMessage();
    }

    /**
     * Second step of the invite flow: mark the pending members, then request the invitable users.
     */
    @Override
    public void showPendingMembers(List<User> users) {
        addUsersToSelection(users);
        loadIndividuals();
    }

    /**
     * onSelectionDone runs before the sheet hides, so the host can still read getSelectedIds
     * before onDestroyView clears some of the static lists. Without a listener the button does
     * nothing.
     */
    @OnClick(R.id.tv_bottom_sheet_button_done)
    public void onBottomSheetDoneClick() {
        if (selectionDoneListener != null) {
            selectionDoneListener.onSelectionDone(mode);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @OnClick(R.id.tv_bottom_sheet_button_cancel)
    public void onBottomSheetCancelClick() {
        // Hides the sheet through the behavior, and the callback then dismisses it. The selections
        // made so far are not undone here.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * notifyDataSetChanged rebinds every row against the emptied lists, and the panel collapses
     * whether or not names remained.
     */
    @OnClick(R.id.tv_clear_all)
    public void onClearAllClick() {
        clearSelections();
        clearOtherSelections();
        collapseView(mClSelectedNamesContainer);
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    public void onBottomSheetArrowClick() {
        // collapse the bottom sheet.
        if (isCollapsed) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Tapping the search field expands the sheet so the results have room.
     */
    @OnClick(R.id.et_search_user)
    public void onSearchUserClick() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * An empty field sets searchQuery to null and shows the search icon, and any text hides the
     * icon. The spinner is shown before the screen check, so screens outside the list below keep
     * it until resetSearch hides it on the next edit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        setProgressVisible(true);
        if (keyword.length() == 0) {
            searchQuery = null;
            mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0);
        } else {
            mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equalsIgnoreCase(screenName)
                || EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)
                || EdPresentationConstant.ScreenType.UPDATE_CHANNEL_SCREEN.equalsIgnoreCase(screenName)
                || "card_settings_screen".equalsIgnoreCase(screenName)
                || "invite_group_screen".equalsIgnoreCase(screenName)
                || "share_card_screen".equalsIgnoreCase(screenName)
                || "assign_card_screen".equalsIgnoreCase(screenName)) {

            // On the create-group, channel, card-settings, invite-group, share-card and
            // assign-card screens, search requests are sent from here. Other screens rely only on
            // resetSearch.
            if (mGroupLabel.equalsIgnoreCase(selectionType)) {
                // Only these two screens pass the typed keyword to group requests. On the assign
                // screen, the card's assignable teams are reloaded without a query.
                if ("card_settings_screen".equalsIgnoreCase(screenName) || "share_card_screen".equalsIgnoreCase(screenName))
                    searchQuery = keyword;

                loadTeams();
            } else {
                // Queries longer than 50 characters are refused by putting the previous
                // searchQuery back. That setText re-enters this watcher with the old text, which
                // resets and reloads; for example, typing a 51st character restores the
                // 50-character query.
                if (keyword.length() <= 50) {
                    // On these screens an emptied field ends here with searchQuery set to "",
                    // replacing the null set above.
                    searchQuery = keyword;
                    if (mCollaboratorsLabel.equalsIgnoreCase(selectionType) || mAddCollaboratorsLabel.equalsIgnoreCase(selectionType)) {
                        loadCollaborators(false);
                    } else if (mTrustedCollaboratorsLabel.equalsIgnoreCase(selectionType)) {
                        loadCollaborators(true);
                    } else if (mCuratorsLabel.equalsIgnoreCase(selectionType)) {
                        loadCurators();
                    } else if (mMembersLabel.equalsIgnoreCase(selectionType) ||
                            mLeadersLabel.equalsIgnoreCase(selectionType)) {
                        searchUsers(false);
                    } else if (mIndividualLabel.equalsIgnoreCase(selectionType)) {
                        loadIndividuals();
                    }
                } else {
                    mEtSearchUser.setText(searchQuery);
                    mEtSearchUser.setSelection(searchQuery == null ? 0 : searchQuery.length());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Casts the host activity to HasComponent and its component to componentType. A host that is
     * not a HasComponent throws ClassCastException.
     */
    public <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent) getActivity()).getComponent());
    }

    /**
     * Returns a new list copied from the static list, so later selection changes do not alter it.
     * Mode 2 and any mode not listed read groupIds.
     */
    public List<Integer> getSelectedIds(int mode) {
        List<Integer> list = new ArrayList<>();
        // Individual modes return individual ids, channel mode returns channel ids and group
        // mode returns group ids.
        if (mode == 1 || mode == 6 || mode == 7 || mode == 8 || mode == 9 || mode == 10 || mode == 11) {
            list.addAll(individualIds);
        } else if (mode == 3) {
            list.addAll(channelIds);
        } else {
            list.addAll(groupIds);
        }
        return list;
    }

    /**
     * Builds the sheet: inflates and binds the layout, gives the outer sheet frame rounded
     * corners, hooks up the callback, sets the peek height and a full-screen height, then runs
     * setupViews. Any exception is swallowed and logged only when settings have loaded.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            super.setupDialog(dialog, style);
            context = getContext();
            // Reads currentUser, which onCreate set from the listener; without a user the
            // organization id 0 is used.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0));
            View contentView = View.inflate(context, R.layout.share_assign_bottom_sheet_layout, null);
            unbinder = ButterKnife.bind(this, contentView);
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            if (window != null) {
                // design_bottom_sheet is the Material sheet container id, and its background gets
                // the rounded-corner drawable.
                FrameLayout frameLayout = window.findViewById(R.id.design_bottom_sheet);
                frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }

            // After setContentView, the content's parent is the sheet frame inside the coordinator
            // layout, and its layout params carry the BottomSheetBehavior.
            CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

            CoordinatorLayout.Behavior behavior = coordinatorLayoutParams.getBehavior();

            if (behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
            }

            View mView = ((View) contentView.getParent());
            mView.setFitsSystemWindows(true);
            bottomSheetBehavior = BottomSheetBehavior.from(mView);

            contentView.measure(0, 0);
            DisplayMetrics metrics = new DisplayMetrics();

            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Full display height in pixels. It becomes the sheet height, so the expanded state
            // fills the display while the collapsed state shows only the peek height.
            int height = metrics.heightPixels;

            bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);

            if (coordinatorLayoutParams.getBehavior() instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) coordinatorLayoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
            }
            coordinatorLayoutParams.height = height;

            // Setting the params back applies the new height.
            mView.setLayoutParams(coordinatorLayoutParams);

            setupViews();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside  setupDialog : %s ", e.getMessage());
        }
    }

    /**
     * Receives pages from the assignable-teams request in loadTeams.
     */
    @Override
    public void showAssignableTeams(List<TeamListItem> teams) {
        setProgressVisible(false);
        removeTeamProgress();

        if (teams != null) {
            offset += teams.size();
            hasMore = teams.size() == teamPageSize;

            if (listAdapter != null) {
                listAdapter.resetLoadingMore();
                listAdapter.appendTeams(teams);
            }
        }
        updateEmptyMessage();
    }

    /**
     * Part of the view contract; this sheet does nothing with combined user and team data.
     */
    @Override
    public void showUsersAndTeams(RestrictToData data) {

    }

    /**
     * Drops all presenter subscriptions before the views are unbound, then clears selections by
     * type and unbinds the ButterKnife bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.unsubscribeAll();
        }
        clearSelections();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Copies the current user and organization once. A listener set after this point leaves both
     * null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (selectionDoneListener != null) {
            currentUser = selectionDoneListener.getCurrentUser();
            organization = selectionDoneListener.getOrganization();
        }
    }

    /**
     * Writes the arguments into the static fields and returns a bare fragment; nothing goes into a
     * Bundle. individualIds is replaced only when userIds is non-null, while groupIds and
     * channelIds are appended onto what they already hold. selectedUserNames is emptied whenever
     * it is non-null.
     */
    public static ShareAssignBottomSheetFragment newInstance(String dialogTes, String screenNam,
                                                             List<Integer> userIds, List<Integer> groupIds,
                                                             List<Integer> channelIds, Card c, int contentId,
                                                             List<Integer> memberIds, List<Integer> leaderIds,
                                                             ArrayList<Integer> extraIds) {
        selectionType = dialogTes;
        screenName = screenNam;
        if (userIds != null) {
            ShareAssignBottomSheetFragment.individualIds.clear();
            ShareAssignBottomSheetFragment.individualIds.addAll(userIds);
        }

        if (selectedUserNames != null)
            selectedUserNames.clear();

        if (groupIds != null)
            ShareAssignBottomSheetFragment.groupIds.addAll(groupIds);

        if (channelIds != null)
            ShareAssignBottomSheetFragment.channelIds.addAll(channelIds);

        card = c;
        ShareAssignBottomSheetFragment.contentId = contentId;
        ShareAssignBottomSheetFragment.memberIds = memberIds;
        ShareAssignBottomSheetFragment.leaderIds = leaderIds;
        // The static now refers to the caller's list object itself.
        ShareAssignBottomSheetFragment.extraIds = extraIds;

        return new ShareAssignBottomSheetFragment();
    }

    /**
     * Host contract. onSelectionDone receives the mode so the host knows which getSelectedIds list
     * to read. getUsersForGroup returns the users to put at the top of a page for a selection
     * type.
     */
    public interface OnSelectionDoneListener {
        void onSelectionDone(int selectedType);

        List<User> getUsersForGroup(String selectionType);

        User getCurrentUser();

        Organization getOrganization();
    }
}
