/*
 * Lets the user pick channels, groups or individual users as targets for a card, then posts,
 * shares or returns the picks to the calling screen. newInstance stores its arguments in static
 * fields, and onActivityCreated then themes the toolbar, injects the presenter, builds the list
 * and asks the presenter for the first page of the chosen type. The presenter answers through
 * showChannels, showGroups or showUserSuggestions, which mark already picked rows, append the page
 * to the adapter and advance the paging offset. Row toggles, some behind a confirm dialog, edit
 * the shared id and name maps in place, and the Done button posts, shares or sends those maps back
 * as an activity result.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.PostTo;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.PostToDifferentTypeComponent;
import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter;
import com.galvatro.feature.createInsight.view.PostToDiffTypesListener;
import com.galvatro.feature.createInsight.view.PostTypesInterface;
import com.galvatro.feature.createInsight.view.adapter.PostToDiffTypesAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PostToDifferentTypeFragment extends LoadDataFragment implements PostTypesInterface {
    @BindView(R.id.channel_name)
    public AppCompatTextView mPostToTypeStrTV;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    public RecyclerView mCommonRecyclerView;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyViewMessage1;

    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;

    @BindView(R.id.action_cancel)
    public AppCompatTextView mCancelTV;

    @BindView(R.id.post_type_name)
    public AppCompatTextView mScreenTitleTV;

    @BindView(R.id.action_bar)
    public RelativeLayout mActionBar;

    @BindView(R.id.action_bar_done)
    public AppCompatTextView mDoneTV;

    @BindView(R.id.add_user)
    public AppCompatEditText mSearchUserEditText;

    @BindView(R.id.search_user_layout)
    public ConstraintLayout mSearchUserLayout;

    @BindView(R.id.coordinator_container)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.posting_to_layout)
    public ConstraintLayout mPostingToLayout;

    @BindView(R.id.post_to_main_layout)
    public HorizontalScrollView mPostingToMainLayout;

    @BindView(R.id.posting_to)
    public AppCompatTextView mPostingTo;

    /**
     * Current search query, also used to build the empty-list message and passed to the group and
     * user loads; the text watcher sets it to a single space after the field is cleared.
     */
    private String searchText = "";

    @BindString(R.string.done)
    public String mDoneText;

    @BindString(R.string.cancel)
    public String mCancelText;

    @BindString(R.string.search)
    public String mSearchText;

    @BindString(R.string.post_to)
    public String mScreenTitleText;

    @BindString(R.string.okay)
    public String mOkay;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindColor(R.color.storm_grey_disable_state_color)
    public int mDisableColor;

    @BindString(R.string.channels)
    public String mChannelsStr;

    @BindString(R.string.create_forum_post_postingto)
    public String mPostingToStr;

    @BindString(R.string.create_forum_post_post)
    public String mPostText;

    @BindString(R.string.api_unavailable_error_message)
    public String mApiErrorMessage;

    @BindString(R.string.no_channel_message)
    public String mNoChannelFoundMessage;

    @BindString(R.string.no_group_found_message)
    public String mNoGroupsFoundMessage;

    @BindString(R.string.no_user_sub_title)
    public String mNoUserFoundMessage;

    @BindString(R.string.share_card_with_private_channel_message)
    public String mShareCardWithPrivateChannelMessage;

    @BindString(R.string.private_card_to_public_channel_message)
    public String mPrivateCardToPublicChannelMessage;

    @BindString(R.string.to_create_private_stream_alert_message)
    public String mToCreatePrivateAlertMessage;

    @BindString(R.string.not_able_to_create_private_stream_alert_message)
    public String mNotAbleToCreatePrivateStreamAlertMessage;

    @BindString(R.string.post_to_channel_successful)
    public String mPostToChannelSuccessfulMsg;

    @BindString(R.string.bottom_sheet_post_to_channel)
    public String mPostToChannelString;
    /**
     * Set in setupViews when the type arrives as "Share to Group"; it makes Done call shareToGroup
     * instead of only returning the picks.
     */
    private boolean isShareToGroup;
    @BindString(R.string.card_shared_successfully)
    public String mShareToGroupSuccessfully;
    @BindString(R.string.card_shared_unsuccessfully)
    public String mShareToGroupUnSuccessfully;
    @Inject
    public PostToDifferentTypePresenter mPostToDifferentTypePresenter;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmTitle;

    private PostToDiffTypesAdapter adapter;
    private Context context;

    private Unbinder unbinder;
    /**
     * Picked ids keyed by type string ("Channel", "Group", "Individual"), kept in the caller's own
     * map object and changed in place by the toggles. It is static, so every instance sees
     * whatever the latest newInstance call stored.
     */
    private static HashMap<String, ArrayList<Integer>> channelIds;
    /**
     * Picked labels keyed the same way as channelIds; the two lists for one type are edited side
     * by side, and updateSelectedText reads this one.
     */
    private static HashMap<String, ArrayList<String>> channelNames;
    /**
     * Ids added when a toggled channel reports isCurator, or collected on the edit smartbite
     * screen; Done reports only whether it is non-empty.
     */
    private ArrayList<Integer> curatorChannelIds;
    /**
     * Type string that picks what to load and which map entry to edit; setupViews may rewrite
     * "Share to Group" to "Group".
     */
    private static String postToType;
    private static Card card;
    private int organizationId;
    /**
     * Items requested per page; offset counts the items already received, so with pages of 20 the
     * second load asks for offset 20.
     */
    private int pageSize = 20;
    private int offset = 0;
    private static boolean editMode;
    private static List<Channel> channels;
    private static List<TeamListItem> teams;
    private static List<User> users;
    private static String screenName;
    private static User currentUser;
    private static Organization organization;

    /**
     * Stores each argument in a static field instead of a Bundle, so a later call replaces the
     * values for every instance, and the maps passed in are the same objects the fragment edits.
     */
    public static PostToDifferentTypeFragment newInstance(String callBackFragmentName,
                                                          HashMap<String, ArrayList<Integer>> channelIdsHash,
                                                          HashMap<String, ArrayList<String>> pickedPeoples, Card card, boolean editMode,
                                                          String screenName, User currentUser, Organization organizationResponse) {
        PostToDifferentTypeFragment postToDifferentTypeFragment = new PostToDifferentTypeFragment();
        PostToDifferentTypeFragment.postToType = callBackFragmentName;
        PostToDifferentTypeFragment.channelIds = channelIdsHash;
        PostToDifferentTypeFragment.channelNames = pickedPeoples;
        PostToDifferentTypeFragment.card = card;
        PostToDifferentTypeFragment.editMode = editMode;
        PostToDifferentTypeFragment.screenName = screenName;
        PostToDifferentTypeFragment.currentUser = currentUser;
        PostToDifferentTypeFragment.organization = organizationResponse;
        return postToDifferentTypeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound through ButterKnife here, and the unbinder kept for onDestroyView.
        View rootView = inflater.inflate(R.layout.activity_post_to_different_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: curatorChannelIds must exist before the first channel page can be
        // collected, the presenter must be injected before any load, and setupViews must create
        // the adapter before loadDataByType because each response writes into it.
        super.onActivityCreated(savedInstanceState);
        ActionBarUtil.applyToolbarTheme(context, mToolbar, true, null, organizationId);
        initCuratorChannelIds();
        injectDependencies();
        setupViews();
        loadDataByType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // organizationId is read here, before onActivityCreated uses it for toolbar theming; with
        // no current user it stays 0.
        context = getActivity();
        int tempOrganizationId = 0;
        if (currentUser != null) {
            tempOrganizationId = currentUser.organizationId;
        }
        organizationId = tempOrganizationId;
        setOrganizationId(organizationId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null-checked because injection happens only in onActivityCreated; its
        // subscriptions are dropped before the views are unbound.
        if (mPostToDifferentTypePresenter != null) {
            mPostToDifferentTypePresenter.unsubscribeAll();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showUserSuggestions(List<User> userList) {
        // Offset 0 means a fresh first page, so old rows are cleared; otherwise the progress row
        // added by onLoadMore is removed before the new page is appended.
        if (offset == 0) {
            adapter.clearAll();
        } else {
            adapter.removeProgressItem();
        }

        // Users are marked from the picked ids before the page is appended, and offset grows by
        // the page size received, e.g. 0 to 20 after a full page.
        if (userList != null && userList.size() > 0) {
            PostToDifferentTypeFragment.users = userList;
            configureUserList();
            PostTo postTo = new PostTo();
            postTo.userList = PostToDifferentTypeFragment.users;
            updateAdapterData(postTo);
            offset = offset + userList.size();
        } else {
            // With no users the empty message carries the query, e.g. the no-user text followed by
            // " abc".
            String userListEmpty = mNoUserFoundMessage + " " + searchText;
            mEmptyViewMessage1.setText(userListEmpty);
        }

        // Runs on both branches so the list or the empty view shows according to the adapter's
        // item count after this page.
        updateEmptyState();
    }

    @Override
    public void showGroups(TeamsAndIndividuals arg) {
        if (offset == 0) {
            adapter.clearAll();
        } else {
            adapter.removeProgressItem();
        }

        // Only a non-empty teams list is stored and appended; a null response or null teams takes
        // the empty-message branch.
        if (arg != null && arg.teams != null && arg.teams.size() > 0) {
            PostToDifferentTypeFragment.teams = arg.teams;
            configureGroupList();

            PostTo postTo = new PostTo();
            postTo.teamListItems = PostToDifferentTypeFragment.teams;
            updateAdapterData(postTo);
            offset = offset + arg.teams.size();
        } else {
            mEmptyViewMessage1.setText(mNoGroupsFoundMessage);
        }

        updateEmptyState();
    }

    @Override
    public void showChannels(List<Channel> result) {
        if (offset == 0) {
            adapter.clearAll();
        } else {
            adapter.removeProgressItem();
        }
        // Same paging as the other lists: the page is marked against the picks and card, appended,
        // and the offset moved by the page size.
        if (result != null && result.size() > 0) {
            PostToDifferentTypeFragment.channels = result;
            configureChannelList();

            PostTo postTo = new PostTo();
            postTo.channelCollection = PostToDifferentTypeFragment.channels;
            updateAdapterData(postTo);
            offset = offset + result.size();
        } else {
            mEmptyViewMessage1.setText(mNoChannelFoundMessage);
        }
        // Runs after configureChannelList so the selectWriteableChannel flags it set are already
        // on these channels; only the edit smartbite screen collects curator ids.
        if (result != null) {
            if ("edit_smart_bite_screen".equalsIgnoreCase(screenName)) {
                collectCuratorChannelIds(result);
            }
        }
        updateEmptyState();
    }

    @Override
    public void onCardPosted(Card card) {
        // A null card leaves the screen open with no message.
        if (card != null) {
            showMessage(mPostToChannelSuccessfulMsg);
            finishActivity();
        }
    }

    @Override
    public void onShareResult(boolean isShared) {
        // Only a successful share closes the screen; a failed one shows the failure text and keeps
        // the picks for another try.
        if (isShared) {
            showMessage(mShareToGroupSuccessfully);
            finishActivity();
        } else
            showMessage(mShareToGroupUnSuccessfully);
    }

    /**
     * Paging hook from the adapter: a progress row is added first, then the next page is requested
     * from the current offset, and the response removes that row since the offset is no longer 0.
     */
    private PostToDiffTypesAdapter.PostToDiffTypesAdapterListener adapterListener = new PostToDiffTypesAdapter.PostToDiffTypesAdapterListener() {
        @Override
        public void onLoadMore() {
            if (adapter != null) {
                adapter.addProgressItem();
                loadDataByType();
            }
        }
    };

    /**
     * Row callbacks from the adapter. Team and user toggles pass their flag through as the add or
     * remove switch and never touch curatorChannelIds, because the last argument is false.
     */
    public PostToDiffTypesListener itemListener = new PostToDiffTypesListener() {
        @Override
        public void onTeamToggled(TeamListItem entity, boolean isCuratorChannel) {
            toggleSelectionInternal(isCuratorChannel, entity.id, entity.name, false);
        }

        @Override
        public void onUserToggled(User entity, boolean isCuratorChannel) {
            toggleSelectionInternal(isCuratorChannel, entity.id, entity.name, false);
        }

        @Override
        public void onChannelToggled(Channel entity, boolean isCurator, int position) {
            // Branches are checked in order, so the private stream case wins over the privacy
            // checks below it, and the confirm dialogs open only when isCurator is false, that is
            // when the channel is being added.
            if (entity != null) {
                // A channel with id 0 stands for the private stream entry
                if (("live_stream_screen".equalsIgnoreCase(screenName) || CardTypeUtil.isSimpleVideoStream(card))
                        && currentUser != null && entity.id == 0) {
                    // Without the mark-as-private permission, only an alert is shown and neither
                    // the stored picks nor the row change.
                    if (!UserPermissionUtil.canMarkAsPrivate(currentUser)) {
                        showChannelAlertDialog(entity, isCurator, position, mNotAbleToCreatePrivateStreamAlertMessage);
                    } else {
                        // With the permission and isCurator true, the alert is shown and the
                        // removal below still runs at once, whatever the user does with the alert.
                        if (isCurator) {
                            showChannelAlertDialog(entity, isCurator, position, mToCreatePrivateAlertMessage);
                        }
                        toggleSelectionInternal(!isCurator, entity.id, entity.label, entity.isCurator);
                        adapter.toggleChannelSelection(position);
                    }
                } else if (card != null && card.isPublic && entity.isPrivate && !isCurator) {
                    // Public card into a private channel, e.g. card.isPublic true and
                    // entity.isPrivate true, asks for confirmation before adding.
                    showShareConfirmDialog(entity, isCurator, position, mShareCardWithPrivateChannelMessage);
                } else if (card != null && !card.isPublic && !entity.isPrivate && !isCurator) {
                    // Private card into a public channel also asks first, with its own message.
                    showShareConfirmDialog(entity, isCurator, position, mPrivateCardToPublicChannelMessage);
                } else if (entity.isPrivate && !isCurator) {
                    // Reached when there is no card, or the card and channel privacy match, and
                    // the channel is private; adding still needs confirmation.
                    showShareConfirmDialog(entity, isCurator, position, mShareCardWithPrivateChannelMessage);
                } else {
                    // No dialog needed: the stored picks and the row are flipped together here.
                    toggleSelectionInternal(!isCurator, entity.id, entity.label, entity.isCurator);
                    adapter.toggleChannelSelection(position);
                }
            }
        }
    };
    /**
     * Search box listener; it drives user searches no matter which type the screen shows, though
     * the box is visible only for "Individual".
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Drops pending presenter work before each edit, so an earlier query cannot answer
            // after the text has changed.
            if (mPostToDifferentTypePresenter != null) {
                mPostToDifferentTypePresenter.unsubscribeAll();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Clearing the box resets paging to 0, reloads the current type and appends the last
            // stored user list to the adapter.
            searchText = charSequence.toString();
            if (searchText.length() == 0) {
                mEmptyViewContainer.setVisibility(View.GONE);
                offset = 0;
                loadDataByType();
                PostTo postTo = new PostTo();
                postTo.userList = users;
                adapter.appendData(postTo, postToType);
                // The single space set here becomes part of later group and user loads until the
                // next edit replaces searchText.
                searchText = " ";
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Queries start at three characters, e.g. "ab" sends nothing and "abc" searches from
            // offset 0; without a connection only the snackbar is shown.
            if (editable.length() != 0) {
                if (SystemUtil.hasInternetConnection(context)) {
                    if (editable.length() > 2) {
                        offset = 0;
                        mPostToDifferentTypePresenter.loadUserSuggestions(searchText, pageSize, offset,
                                UserPermissionUtil.canShare(currentUser));
                    }
                } else {
                    showNoInternetMessage();
                }
            }
        }
    };

    public void showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }


    /**
     * Every page goes through here; the adapter gets the type so it knows which list in PostTo to
     * read.
     */
    private void updateAdapterData(PostTo data) {
        adapter.appendData(data, postToType);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the adapter with empty lists for all three types; real rows arrive through
     * updateAdapterData once the presenter answers.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);

        mCommonRecyclerView.setLayoutManager(layoutManager);
        mCommonRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        PostTo data = new PostTo();
        data.channelCollection = new ArrayList<>();
        data.teamListItems = new ArrayList<>();
        data.userList = new ArrayList<>();
        adapter = new PostToDiffTypesAdapter(getActivity(), data, postToType,
                itemListener, mCommonRecyclerView, screenName, editMode, currentUser, organization);
        adapter.setListener(adapterListener);
        mCommonRecyclerView.setAdapter(adapter);

    }

    /**
     * Adds every channel that is both curator and already selected; duplicates are not filtered,
     * so a channel seen twice is added twice.
     */
    private void collectCuratorChannelIds(List<Channel> result) {
        for (Channel channel : result) {
            if (channel.isCurator && channel.selectWriteableChannel) {
                if (curatorChannelIds != null) {
                    curatorChannelIds.add(channel.id);
                }
            }
        }
    }

    /**
     * The title shows postToType before the "Share to Group" rewrite, so the title keeps the
     * original string while loading and the maps use "Group".
     */
    private void setupViews() {
        ActionBarUtil.setTextWithContrast(context, mScreenTitleTV, postToType, organizationId);
        ActionBarUtil.setTextWithContrast(context, mCancelTV, mCancelText, organizationId);
        ActionBarUtil.setTextWithContrast(context, mDoneTV, mDoneText, organizationId);
        if ("Share to Group".equalsIgnoreCase(postToType)) {
            isShareToGroup = true;
            postToType = "Group";
        }
        mSearchUserEditText.setHint(mSearchText);
        mPostToTypeStrTV.setMovementMethod(new ScrollingMovementMethod());
        mPostingTo.setText(mPostingToStr);
        mSearchUserEditText.addTextChangedListener(searchTextWatcher);
        setupRecyclerView();

        // Only the individual picker shows the search field; the posting-to label is shown on both
        // branches.
        if ("Individual".equalsIgnoreCase(postToType)) {
            mSearchUserLayout.setVisibility(View.VISIBLE);
            mPostingToLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchUserLayout.setVisibility(View.GONE);
            mPostingToLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The positive button only dismisses and there is no negative listener, so the picks and the
     * row stay as they were.
     */
    private void showChannelAlertDialog(Channel entity, boolean isCuratorChannel, int position, String message) {
        DialogBuilderUtil.showAlertDialog(context, mConfirmTitle,
                message, mOkay, null,
                (dialog, which) -> dismissOnPositive(dialog, which), null, true, organizationId);
    }

    /**
     * The row is flipped together with the selection, so a cancelled dialog leaves the checkbox in
     * its stored state.
     * The selection changes only if the positive button is pressed, and cancelling leaves it
     * untouched.
     */
    private void showShareConfirmDialog(Channel entity, boolean isCuratorChannel, int position, String message) {
        // The stored picks change first, then the adapter row at that position is flipped, keeping
        // the checkbox in line with the maps.
        DialogBuilderUtil.showAlertDialog(context, mConfirmTitle,
                message, mOkay, null,
                (dialog, which) -> {
                    onShareConfirmed(isCuratorChannel, entity, dialog, which);
                    adapter.toggleChannelSelection(position);
                },
                (dialog, which) -> dismissOnNegative(dialog, which), true, organizationId);
    }

    private static void dismissOnNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissOnPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Passes !isCuratorChannel, so a dialog opened for a channel reported as not curator adds it
     * to the picks.
     */
    private void onShareConfirmed(boolean isCuratorChannel, Channel entity, DialogInterface dialog, int which) {
        dialog.dismiss();
        toggleSelectionInternal(!isCuratorChannel, entity.id, entity.label, entity.isCurator);
    }

    /**
     * Marks each channel of the page: first cleared, then selected if its id is in the picks for
     * this type, then forced selected and disabled if the card is already in it. Any exception
     * stops the loop and is only logged when DEBUG is on.
     */
    private void configureChannelList() {
        if (mPostToTypeStrTV != null && postToType != null && channels != null) {
            try {
                mPostToTypeStrTV.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
                updateSelectedText();
                // The team channel entry is added only on the first page, so later pages do not
                // add it again.
                if (offset == 0 && ("live_stream_screen".equalsIgnoreCase(screenName) ||
                        CardTypeUtil.isSimpleVideoStream(card))) {
                    channels = PresentationUtility.addMyTeamChannel(channels, context);
                }
                for (Channel channel : channels) {
                    channel.selectWriteableChannel = false;
                    // A channel picked earlier in this screen is shown selected and disabled.
                    if (channelIds != null && channelIds.size() > 0 && channelIds.get(postToType) != null &&
                            channelIds.get(postToType).contains(channel.id)) {
                        channel.selectWriteableChannel = true;
                        channel.isDisable = true;
                    }
                    if (card != null) {
                        // Each channel already on the card is also written into the picks for this
                        // type, so Done returns it along with new picks.
                        if (card.channels != null && card.channels.size() > 0) {
                            for (Channel curatedChannel : card.channels) {
                                if (channel.id == curatedChannel.id) {
                                    channel.selectWriteableChannel = true;
                                    channel.isDisable = true;
                                    if (channelIds.get(postToType) != null) {
                                        channelIds.get(postToType).add(curatedChannel.id);
                                    }
                                    if (channelNames.get(postToType) != null) {
                                        channelNames.get(postToType).add(curatedChannel.label);
                                    }
                                    // After each add, both lists are passed through the DataUtils
                                    // duplicate removers and the returned lists replace the map
                                    // entries.
                                    ArrayList<String> cleared = DataUtils.removeDuplicateStrings(channelNames.get(postToType));
                                    channelNames.put(postToType, cleared);
                                    ArrayList<Integer> list = DataUtils.removeDuplicateIntegers(channelIds.get(postToType));
                                    channelIds.put(postToType, list);
                                }
                            }
                        }
                        // Non-curated channel ids on the card are handled like card.channels, but
                        // the label comes from the listed channel because only ids are stored.
                        if (card.nonCuratedChannelIds != null && card.nonCuratedChannelIds.size() > 0) {
                            for (Integer channelId : card.nonCuratedChannelIds) {
                                if (channel.id == channelId) {
                                    channel.selectWriteableChannel = true;
                                    channel.isDisable = true;
                                    if (channelIds.get(postToType) != null) {
                                        channelIds.get(postToType).add(channelId);
                                    }
                                    if (channelNames.get(postToType) != null) {
                                        channelNames.get(postToType).add(channel.label);
                                    }
                                    ArrayList<String> cleared = DataUtils.removeDuplicateStrings(channelNames.get(postToType));
                                    channelNames.put(postToType, cleared);
                                    ArrayList<Integer> list = DataUtils.removeDuplicateIntegers(channelIds.get(postToType));
                                    channelIds.put(postToType, list);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Inside configureChannelList onError ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Team rows are checked from the picked ids, and teams already on the card are checked and
     * flagged as already shared; card teams are not written into the maps.
     */
    private void configureGroupList() {
        if (mPostToTypeStrTV != null && postToType != null && teams != null) {
            try {
                mPostToTypeStrTV.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
                updateSelectedText();
                for (TeamListItem team : teams) {
                    // The whole condition is false when channelIds or the entry for this type is
                    // missing, which leaves the team unchecked.
                    team.isChecked = channelIds != null && channelIds.size() > 0 &&
                            channelIds.get(postToType) != null && channelIds.get(postToType).contains(team.id);
                    if (card != null) {
                        if (card.teams != null && card.teams.size() > 0) {
                            for (TeamListItem cardTeam : card.teams) {
                                if (team.id == cardTeam.id) {
                                    team.isChecked = true;
                                    team.isAlreadySharedOrAssigned = true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Inside configureGroupList onError ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Users only get their assigned flag from the picked ids; unlike the other lists it does not
     * refresh the selected-names text.
     */
    private void configureUserList() {
        try {
            if (users != null) {
                mPostToTypeStrTV.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
                for (User user : users) {
                    // isAssign is recomputed for every user in the page, so a stale true from an
                    // earlier page is cleared when the id is no longer picked.
                    user.isAssign = channelIds != null && channelIds.size() > 0 &&
                            channelIds.get(postToType) != null && channelIds.get(postToType).contains(user.id);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Inside configureUserList onError ==>> " + e.getMessage());
            }
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.action_cancel)
    public void cancelButtonClick() {
        finishActivity();
    }

    /**
     * Done has three outcomes: share to group, post the card to the picked channels, or return the
     * maps to the caller with result code 101.
     */
    @OnClick(R.id.action_bar_done)
    public void doneButtonClick() {
        // Outside edit mode, a group share with a card stops here and onShareResult reports the
        // result. In the other cases the checks below still run.
        if (isShareToGroup) {
            if (card != null) {
                mPostToDifferentTypePresenter.shareToGroup(card.id, channelIds.get("Group"));
                if (!editMode) {
                    return;
                }
            }
        }
        // Posting reads the "Channel" entry directly and copies only the card message; the screen
        // closes later in onCardPosted.
        if (!editMode && card != null) {
            EditSmartbiteParameters parameter = new EditSmartbiteParameters();
            PostInsight postInsight = new PostInsight();
            parameter.card = postInsight;
            postInsight.message = card.message;
            postInsight.channelIds = channelIds.get("Channel");
            mPostToDifferentTypePresenter.saveSmartbite(card, parameter);
        } else {
            if (getActivity() != null) {
                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelIds", channelIds);
                bundle.putSerializable("channelNames", channelNames);
                // The caller learns only whether any curator channel was picked, not which ones.
                bundle.putBoolean("isCuratorChannel", curatorChannelIds != null && curatorChannelIds.size() > 0);
                returnIntent.putExtras(bundle);
                returnIntent.putExtra("post_to_screen", postToType);
                // The caller reads channelIds, channelNames, isCuratorChannel and post_to_screen
                // from the extras returned with code 101.
                getActivity().setResult(101, returnIntent);
                finishActivity();
            }
        }
    }

    /**
     * Joins the picked labels for the current type with ", " through
     * PresentationUtility.joinWithSeparator.
     */
    public String getSelectedNamesText() {
        return PresentationUtility.joinWithSeparator(channelNames.get(postToType), ", ");
    }

    /**
     * Called from the list setup and from every toggle, so the label and the Done button follow
     * each change to the picks.
     */
    private void updateSelectedText() {
        // The check is on the size of the list for this type, so an empty or missing list shows
        // the default label. On the pitch analyzing screen, the Done button's state is not touched.
        boolean hasSelection = channelNames.get(postToType) != null && channelNames.get(postToType).size() > 0;
        mPostToTypeStrTV.setText(hasSelection ? getSelectedNamesText() : mPostingToStr);
        if (!"pitch_analyzing_screen".equalsIgnoreCase(screenName)) {
            mDoneTV.setEnabled(hasSelection);
        }
    }

    /**
     * mEmptyViewMessage is always hidden; the empty text users see is the one the show methods put
     * in mEmptyViewMessage1, and exactly one of the list and the empty container is visible.
     */
    private void updateEmptyState() {
        mEmptyViewMessage.setVisibility(View.GONE);
        mCommonRecyclerView.setVisibility(adapter != null && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        mEmptyViewContainer.setVisibility(adapter != null && adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Injection must come before attachView, since attachView is called on the injected presenter.
     */
    private void injectDependencies() {
        getComponent(PostToDifferentTypeComponent.class).injectPostToDifferentTypeFragment(this);
        mPostToDifferentTypePresenter.attachView(this);
    }

    /**
     * Recreated each time the activity is created, so curator ids from an earlier view are
     * dropped.
     */
    private void initCuratorChannelIds() {
        curatorChannelIds = new ArrayList<>();
    }

    /**
     * Dispatches on postToType; any other type string loads nothing, and the channel load ignores
     * searchText.
     */
    private void loadDataByType() {
        if ("Channel".equalsIgnoreCase(postToType)) {
            mPostToDifferentTypePresenter.loadChannelList(pageSize, offset);
        } else if ("Group".equalsIgnoreCase(postToType)) {
            // Groups are loaded for the current user's uid, or 0 with no user, filtered by
            // searchText and ordered by the join-date key.
            mPostToDifferentTypePresenter.loadGroupList(currentUser != null ?
                            currentUser.uid : 0, pageSize, offset, searchText, true,
                    null, "team_joined_at", false, true);
        } else if ("Individual".equalsIgnoreCase(postToType)) {
            mPostToDifferentTypePresenter.loadUserSuggestions(searchText, pageSize, offset,
                    UserPermissionUtil.canShare(currentUser));
        }
    }


    /**
     * Adds when the first argument is true and removes when it is false; nothing happens unless
     * both maps hold a list for the current type.
     */
    private void toggleSelectionInternal(boolean isCuratorChannel, int id, String label, boolean isCurator) {
        // Adds are not checked for duplicates, so the same id can appear twice if added twice.
        if (channelNames != null && channelIds != null && channelNames.get(postToType) != null &&
                channelIds.get(postToType) != null) {
            if (isCuratorChannel) {
                channelNames.get(postToType).add(label);
                channelIds.get(postToType).add(id);
                if (isCurator) {
                    if (curatorChannelIds != null) {
                        curatorChannelIds.add(id);
                    }
                }
            } else {
                // Label removal uses List.remove(Object) and drops only the first matching name.
                channelNames.get(postToType).remove(label);
                // Ids are removed by index because remove(int) on an ArrayList<Integer> would
                // treat the id as a position, e.g. ids [7, 3] and id 3 give index 1, leaving [7].
                if (channelIds.get(postToType).contains(id)) {
                    int index = channelIds.get(postToType).indexOf(id);
                    if (index > -1) {
                        channelIds.get(postToType).remove(index);
                    }
                }

                // Curator ids are removed the same way, by index, for the same reason.
                if (curatorChannelIds != null && curatorChannelIds.contains(id)) {
                    int index = curatorChannelIds.indexOf(id);
                    if (index > -1) {
                        curatorChannelIds.remove(index);
                    }
                }

            }
            // Refreshes the label and Done button after every change; the null check skips this
            // when the strings are not bound.
            if (mPostingToStr != null) {
                updateSelectedText();
            }
        }
    }
}
