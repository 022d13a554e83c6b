/*
 * Builds the share and assign screen for one card: a list of options (individuals, direct reports,
 * groups, channels, due date) whose set depends on the "screen_type" argument. It records the ids
 * picked for each option and submits them as a share or an assign card action. The host activity,
 * through ShareCardFragmentListener, supplies the card, user, organization and session service in
 * onCreate. onCreateView then reads the screen type, resets the selection lists, builds the
 * adapter and creates the selection maps. Picks come back through the search sheet listener or the
 * older bottom sheet listener, which replace or refill the id lists, refresh the matching row and
 * switch the host's Done button on or off. shareCard and assignCard submit the picks, and an
 * UpdateCardEvent on the event bus hides the progress bar and closes the screen, while the chosen
 * due date lives in static fields that onDestroy resets.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AssignCardItem;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.AssignDateModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ShareOption;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.shareassign.ShareActionRequestData;
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent;
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity;
import com.galvatro.feature.shareassign.view.adapter.ShareAssignOptionAdapter;
import com.galvatro.service.CardActionService;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;
import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ShareAssignCardFragment extends BaseFragment {
    /**
     * Static, so the chosen due date is shared with code outside this instance and must be reset
     * in onDestroy. Null means no due date, and assignCard then sends dueAt as null.
     */
    public static AssignDateModel selectedDate;
    /**
     * Reset to an empty list in loadCardTargets and filled with seven entries by buildDateOptions,
     * but only on the assign screens.
     */
    public static List<AssignDateModel> dateModels;
    @BindColor(R.color.description_bottom_divider)
    public int mAssignDescriptionBottomDefaultColor;
    @BindString(R.string.due_date_text)
    public String mDueDateLabel;
    @BindString(R.string.tomorrow_text)
    public String mTomorrowText;
    @BindString(R.string.today_text)
    public String mTodayText;
    @BindString(R.string.assign_description_message)
    public String mAssignDescriptionHint;
    @BindString(R.string.home_actionbar_title_channel)
    public String mChannelLabel;
    @BindString(R.string.user_assign_dialog_group_message)
    public String mGroupLabel;
    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualLabel;
    @BindString(R.string.direct_reports_label)
    public String mDirectReportsLabel;
    @BindString(R.string.content_posted_on_channel)
    public String mContentPostedOnChannelSuccessMessage;
    @BindString(R.string.okay)
    public String mOkayStr;
    @BindString(R.string.content_posted_success_message)
    public String mContentPostedSuccessMessage;
    @BindColor(R.color.divider_v2)
    public int mDividerColor;
    @Inject
    public EventBus mEventBus;
    @BindView(R.id.rv_share_option)
    public RecyclerView mRvShareOptionList;
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinateLayout;
    @BindView(R.id.rl_assign_description_container)
    public RelativeLayout mRlAssignDescriptionContainer;
    @BindView(R.id.et_assign_message)
    public AppCompatEditText mEtAssignMessage;
    @BindView(R.id.text_input_layout)
    public TextInputLayout mTextInputLayout;
    @BindView(R.id.tv_clear_text)
    public AppCompatTextView mTvClearText;
    @BindView(R.id.tv_edit_text_border)
    public AppCompatTextView mTvEditTextBorder;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    /**
     * Decides whether the date picker opens on today or on selectedDate; set by onDateSelected and
     * onDateSet and cleared by onSelectionCleared.
     */
    private boolean hasSelectedDate;
    public ShareAssignBottomSheetFragment shareBottomSheet;
    /**
     * The host activity captured in onCreate; it is later cast to Activity to finish the screen
     * and to FragmentActivity for keyboard handling.
     */
    private Context context;
    private ShareCardFragmentListener cardFragmentListener;
    private Card card;
    private User currentUser;
    private Organization organization;
    /**
     * These three lists are filled from the card in loadCardTargets only when the card's matching
     * list is non-empty; otherwise they keep their earlier value, null at first.
     */
    private List<Integer> userIdsWithAccess;
    private List<Integer> teamIds;
    private List<Integer> channelIds;
    /**
     * Number of quick date entries built by buildDateOptions, counting today.
     */
    private int dayCount = 7;
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which still fits in int
     * arithmetic before it is widened to long.
     */
    private long dayMillis = 1000 * 60 * 60 * 24;
    private String screenType;
    private Unbinder unbinder;
    private boolean isCuratorChannel;
    private int accentColor;
    private SessionManagerService sessionManagerService;
    private List<ShareOption> shareOptions;
    /**
     * Keyed by "Channel", "Group", "Individual" and "Direct Reports"; created in initSelectionMaps
     * and replaced outright by the search sheet callbacks, which then re-read the four selected
     * lists from it.
     */
    private HashMap<String, ArrayList<Integer>> selectedIdMap;
    private HashMap<String, ArrayList<String>> selectedNameMap;
    /**
     * Non-null fresh lists after loadCardTargets. The search sheet callbacks swap them for the
     * lists held in selectedIdMap, so later in-place changes act on those lists.
     */
    private List<Integer> selectedUserIds;
    private List<Integer> selectedGroupIds;
    private List<Integer> selectedChannelIds;
    private List<Integer> selectedDirectReportIds;
    private ShareAssignOptionAdapter optionAdapter;


    public ShareAssignCardFragment() {

    }

    /**
     * The bundle is expected to carry "screen_type", which onCreateView reads to pick the option
     * set and the submit behaviour.
     */
    public static ShareAssignCardFragment newInstance(Bundle bundle) {
        ShareAssignCardFragment shareAssignCardFragment = new ShareAssignCardFragment();
        shareAssignCardFragment.setArguments(bundle);
        return shareAssignCardFragment;
    }

    /**
     * Each entry starts from the current moment and steps one day forward, so every entry keeps
     * today's time of day. Index 0 gets the today label, index 1 the tomorrow label and the rest
     * their day of month. For example, starting on the 30th of a 31-day month, the entries for
     * indexes 2 to 6 are labelled "1" to "5".
     */
    private List<AssignDateModel> buildDateOptions() {
        List<AssignDateModel> dates = new ArrayList<>();
        long now = Calendar.getInstance().getTimeInMillis();
        long startDay = now;
        for (int i = 0; i < dayCount; i++) {
            AssignDateModel model = new AssignDateModel();
            model.dateInMillis = startDay;
            if (i == 0) {
                model.dateLabel = mTodayText;
            } else if (i == 1) {
                model.dateLabel = mTomorrowText;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDay);
                model.dateLabel = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            }
            startDay += dayMillis;
            dates.add(model);
        }
        return dates;
    }

    /**
     * Manager access needs all three checks: manager permission, the manager dashboard flag for
     * this user, and the user having reporters. The label and image lists are parallel, so the
     * image for a label is found by that label's index in the full label list. This keeps the
     * icons aligned even when the due date entry is skipped.
     */
    private List<ShareOption> buildShareOptions() {
        boolean isManagerAccess = false;
        if(UserPermissionUtil.isManager(currentUser) && LaunchDarklyManager.isManagerDashboardEnabled(context,currentUser) &&  currentUser.isReporters){
            isManagerAccess = true;
        }
        List<String> optionLabels = isManagerAccess ? Arrays.asList(mIndividualLabel, mDirectReportsLabel, mGroupLabel, mDueDateLabel) : Arrays.asList(mIndividualLabel, mGroupLabel, mDueDateLabel);
        List<Integer> optionImages = isManagerAccess ? Arrays.asList(R.drawable.ic_individual_share, R.drawable.ic_direct_reports, R.drawable.ic_group_share, R.drawable.ic_due_date_assign) : Arrays.asList(R.drawable.ic_individual_share, R.drawable.ic_group_share, R.drawable.ic_due_date_assign);
        List<ShareOption> options = new ArrayList<>();
        for (String label : optionLabels) {
            int index = optionLabels.indexOf(label);
            // The share screen never offers a due date. A manager there gets Individual, Direct
            // Reports and Group, and other users get Individual and Group.
            if ("share_card_screen".equalsIgnoreCase(screenType) && mDueDateLabel.equalsIgnoreCase(label)) {
                continue;
            }
            ShareOption shareOption = new ShareOption();
            shareOption.label = label;
            shareOption.imageResource = optionImages.get(index);
            shareOption.selectedCount = 0;
            options.add(shareOption);
        }
        return options;
    }

    /**
     * The assign-to-me screen offers only the due date row, since the assignee is the current
     * user.
     */
    private List<ShareOption> buildAssignToMeOptions() {
        List<ShareOption> options = new ArrayList<>();
        ShareOption shareOption = new ShareOption();
        shareOption.label = mDueDateLabel;
        shareOption.imageResource = R.drawable.ic_due_date_assign;
        shareOption.selectedCount = 0;
        options.add(shareOption);
        return options;
    }

    /**
     * The post-to-channel screen offers only the channel row.
     */
    private List<ShareOption> buildPostToChannelOptions() {
        List<ShareOption> options = new ArrayList<>();
        ShareOption shareOption = new ShareOption();
        shareOption.label = mChannelLabel;
        shareOption.imageResource = R.drawable.ic_channel_share;
        shareOption.selectedCount = 0;
        options.add(shareOption);
        return options;
    }

    /**
     * Done is enabled as soon as any of the four lists has an entry; for example, one picked group
     * and nothing else enables it. The due date alone never enables it.
     */
    private void updateDoneState() {
        if (cardFragmentListener != null) {
            if (selectedUserIds.size() <= 0 && selectedGroupIds.size() <= 0 && selectedChannelIds.size() <= 0 && selectedDirectReportIds.size() <= 0) {
                cardFragmentListener.setDoneEnabled(false);
            } else {
                cardFragmentListener.setDoneEnabled(true);
            }
        }
    }

    /**
     * Runs on every view creation, so all selections start empty each time. shareOptions is only
     * cleared here; setupOptionList replaces it right after.
     */
    private void loadCardTargets() {
        shareOptions = new ArrayList<>();
        dateModels = new ArrayList<>();
        selectedUserIds = new ArrayList<>();
        selectedDirectReportIds = new ArrayList<>();
        selectedGroupIds = new ArrayList<>();
        selectedChannelIds = new ArrayList<>();
        if (card != null) {
            if (card.teams != null && card.teams.size() > 0) {
                teamIds = new ArrayList<>();
                for (TeamListItem teamListItem : card.teams) {
                    teamIds.add(teamListItem.id);
                }
            }
            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                userIdsWithAccess = new ArrayList<>();
                for (User user : card.usersWithAccess) {
                    userIdsWithAccess.add(user.uid);
                }
            }
            if (card.channels != null && card.channels.size() > 0) {
                channelIds = new ArrayList<>();
                for (Channel channel : card.channels) {
                    channelIds.add(channel.id);
                }
            }
        }
    }

    /**
     * Does nothing when the session service or the event is missing. Only after the tracking call
     * reports success does it start CardActionService, passing the action type and the card id as
     * extras.
     */
    private void sendCardAction(final CardActionDataEvent cardActionDataEvent, final String cardActionType) {
        if (sessionManagerService != null && cardActionDataEvent != null) {
            SingleSubscriber<Boolean> cardActionSubscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
                    intent.putExtra("card_action", cardActionType);
                    intent.putExtra("card_id", cardActionDataEvent.cardId);
                    context.startService(intent);
                }

                @Override
                public void onError(Throwable error) {

                }
            };
            sessionManagerService.trackCardAction(cardActionSubscriber, cardActionDataEvent, cardActionDataEvent.cardId);
        }
    }

    /**
     * The request holds the selected lists themselves, not copies. The progress bar shown here is
     * hidden again by onEventMainThread. With addMoreTargets false, the activity finishes right
     * after dispatch without waiting for the result; with true it stays open for more picks.
     */
    public void shareCard(boolean addMoreTargets) {
        if (card != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            CardActionDataEvent cardActionDataEvent = new CardActionDataEvent();
            cardActionDataEvent.cardId = card.id;
            cardActionDataEvent.card = card;
            cardActionDataEvent.isCuratorChannel = isCuratorChannel;
            ShareActionRequestData requestData = new ShareActionRequestData();
            requestData.selectedUserList = selectedUserIds;
            requestData.selectedGroupList = selectedGroupIds;
            requestData.selectedChannelList = selectedChannelIds;
            requestData.selectedDirectReportsUserList  = selectedDirectReportIds;
            cardActionDataEvent.requestData = requestData;
            cardActionDataEvent.cardLabel = CardTypeUtil.resolveCardTypeLabel(context, card, false, organization);
            // Names of the chosen direct reports, read from the name map that the search sheet
            // maintains.
            cardActionDataEvent.selectedReports = selectedNameMap.get("Direct Reports");
            sendCardAction(cardActionDataEvent, "card_action_type_share");
            if (!addMoreTargets) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Falls back to organization id 0 when there is no current user, matching the other
     * organization lookups in this class.
     */
    public void showResultSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinateLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }


    /**
     * Injection, which sets mEventBus, happens only under ShareAssignCardActivity. onStart
     * registers on that bus, so this fragment depends on being hosted there.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof ShareAssignCardActivity) {
            getComponent(ShareAssignComponent.class).injectShareAssignCardFragment(this);
        }
    }

    @OnClick(R.id.tv_clear_text)
    public void onClearTextClick() {
        mEtAssignMessage.setText("");
    }

    /**
     * When the host does not implement ShareCardFragmentListener, card and the other values stay
     * null, and shareCard and assignCard then do nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getActivity() instanceof ShareCardFragmentListener) {
            cardFragmentListener = (ShareCardFragmentListener) getActivity();
        }
        if (cardFragmentListener != null) {
            card = cardFragmentListener.getCard();
            currentUser = cardFragmentListener.getCurrentUser();
            organization = cardFragmentListener.getOrganization();
            sessionManagerService = cardFragmentListener.getSessionManagerService();
        }
    }

    /**
     * Order matters here. Views are bound before setupOptionList touches them, and screenType and
     * accentColor are set before the list is built and tinted. loadCardTargets runs before
     * setupOptionList because it resets shareOptions and dateModels, which setupOptionList then
     * rebuilds.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_assign, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            screenType = bundle.getString("screen_type");
        }
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0));
        SystemUtil.setupHideKeyboardOnTouch(view, (FragmentActivity) context);
        loadCardTargets();
        setupOptionList();
        return view;
    }


    /**
     * Clears the static due date state here and in the adapter, so a later screen does not start
     * with this screen's date.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedDate = null;
        ShareAssignOptionAdapter.selectedDateMillis = 0;
        ShareAssignOptionAdapter.lastDateX = 0;
    }

    /**
     * Undoes the bus registration from onStart, drops the focus listener and releases the bound
     * views, because the view can be destroyed while the fragment lives on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (mEtAssignMessage != null) {
            mEtAssignMessage.setOnFocusChangeListener(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called by the event bus on the main thread. A curator channel share shows a dialog whose OK
     * closes the screen, and a plain channel share shows a message and closes at once. Any other
     * state only hides the progress bar. Exceptions are logged only once settings have loaded.
     */
    public void onEventMainThread(final UpdateCardEvent event) {
        try {
            if (event != null) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (UpdateCardEvent.CardUpdateState.CARD_SHARE_WITH_CURATOR_CHANNEL == event.updateState) {
                    DialogBuilderUtil.showAlertDialog(context, null, mContentPostedOnChannelSuccessMessage, mOkayStr, null, (dialog, which) -> onCompletionDialogOk(dialog, which),
                            null, false, (organization != null) ? organization.id : 0);
                } else if (UpdateCardEvent.CardUpdateState.CARD_SHARE_WITH_CHANNEL == event.updateState) {
                    showMessage(mContentPostedSuccessMessage);
                    ((Activity) context).finish();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onEventMainThread UpdateCardEvent ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Dismisses the completion dialog first, then finishes the host activity.
     */
    private void onCompletionDialogOk(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((Activity) context).finish();
    }

    /**
     * The isRegistered check avoids a second registration when the fragment restarts. Registration
     * is kept while stopped and removed only in onDestroyView. Priority 10 is passed to the bus's
     * prioritised register call.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Unlike shareCard, this shows no progress bar and finishes the activity right after
     * dispatching, whatever the outcome.
     */
    public void assignCard() {
        if (card != null) {
            AssignCardParameter assignCardParameter = new AssignCardParameter();
            assignCardParameter.assignment = new AssignCardItem();
            // Individual ids and direct report ids are both sent as assignees, without duplicates.
            // Groups are always sent as teamIds.
            List<Integer> assigneeIds = new ArrayList<>(selectedUserIds);
            assigneeIds.addAll(selectedDirectReportIds);
            assignCardParameter.assignment.assigneeIds = DataUtils.removeDuplicateIntegers(assigneeIds);
            assignCardParameter.assignment.teamIds = selectedGroupIds;
            assignCardParameter.assignment.contentId = card.id;
            assignCardParameter.assignment.contentType = "Card";
            assignCardParameter.assignment.message = mEtAssignMessage.getText() != null ? mEtAssignMessage.getText().toString() : null;
            // The due date is sent only when one is set with non-zero millis. It is first
            // formatted as a short date, and that text is then converted to a US date string.
            assignCardParameter.assignment.dueAt = (selectedDate != null && selectedDate.dateInMillis != 0) ? DateTimeUtil.convertToUsDate(DateTimeUtil.formatShortDate(selectedDate.dateInMillis)) : null;
            // Self-assign turns notifications on and marks the assignment as self-assigned. Other
            // screens skip notifications and leave selfAssign unset.
            if ("assign_to_me_screen".equalsIgnoreCase(screenType)) {
                assignCardParameter.assignment.selfAssign = Boolean.TRUE;
                assignCardParameter.assignment.skipNotifications = Boolean.FALSE;
            } else {
                assignCardParameter.assignment.skipNotifications = Boolean.TRUE;
            }
            CardActionDataEvent cardActionDataEvent = new CardActionDataEvent();
            cardActionDataEvent.cardId = card.id;
            cardActionDataEvent.requestData = assignCardParameter;
            // Only the self-assign path attaches the full card to the event.
            if ("assign_to_me_screen".equalsIgnoreCase(screenType)) {
                cardActionDataEvent.card = card;
            }
            cardActionDataEvent.isSelfAssign = "assign_to_me_screen".equalsIgnoreCase(screenType);
            cardActionDataEvent.cardLabel = CardTypeUtil.resolveCardTypeLabel(context, card, false, organization);
            cardActionDataEvent.selectedReports = selectedNameMap.get("Direct Reports");
            sendCardAction(cardActionDataEvent, "card_action_type_assign");
            ((Activity) context).finish();
        }
    }

    /**
     * The sheet gets the live id and name maps plus searchOptionListener, and reports any change
     * back through that listener. A failure to build or show it is logged, not thrown.
     */
    private void openSearchOptionsSheet(String selectedOptionLabel) {
        try {
            SearchOptionBottomSheetFragment searchOptionBottomSheetFragment = new SearchOptionBottomSheetFragment(context);
            searchOptionBottomSheetFragment.configure(selectedOptionLabel, selectedIdMap, selectedNameMap, this.card, false, screenType, this.currentUser, this.organization, searchOptionListener, true, false);
            searchOptionBottomSheetFragment.show(getChildFragmentManager(), searchOptionBottomSheetFragment.getTag());
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in openSearchOptionsBottomSheetFragment ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Case-insensitive match against the option labels. It returns 0 when there is no adapter, the
     * label is null or nothing matches, so a refresh then lands on the first row. For example, on
     * a non-manager share screen, the group label gives 1.
     */
    private int findOptionPosition(String optionToBeSearched) {
        if (optionAdapter != null) {
            for (ShareOption option : shareOptions) {
                if (optionToBeSearched != null && optionToBeSearched.equalsIgnoreCase(option.label)) {
                    return shareOptions.indexOf(option);
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Both callbacks adopt the sheet's maps and re-read the four lists from them. Cancel stops
     * there, with no row refresh and no Done update.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onCancelSelection(String channel, HashMap<String, ArrayList<Integer>> idHashMap, HashMap<String, ArrayList<String>> nameHashMap) {
            selectedIdMap =  idHashMap;
            selectedNameMap = nameHashMap;
            selectedChannelIds = selectedIdMap.get("Channel");
            selectedUserIds= selectedIdMap.get("Individual");
            selectedGroupIds = selectedIdMap.get("Group");
            selectedDirectReportIds = selectedIdMap.get("Direct Reports");
        }

        @Override
        public void onDoneSelection(String channel,HashMap<String,ArrayList<Integer>> idHashMap,HashMap<String,ArrayList<String>> nameHashMap,boolean curatorChannel) {
            String labelToBeUpdated = null;
            selectedIdMap =  idHashMap;
            selectedNameMap = nameHashMap;
            isCuratorChannel = curatorChannel;
            selectedChannelIds = selectedIdMap.get("Channel");
            selectedUserIds= selectedIdMap.get("Individual");
            selectedGroupIds = selectedIdMap.get("Group");
            selectedDirectReportIds = selectedIdMap.get("Direct Reports");
            // Maps the sheet's key back to the localised label so the right row can be found. An
            // unknown or null key leaves the label null, and findOptionPosition then gives 0.
            if (channel != null) {
                switch (channel) {
                    case "Individual": labelToBeUpdated = mIndividualLabel;
                        break;
                    case "Direct Reports": labelToBeUpdated = mDirectReportsLabel;
                        break;
                    case "Group": labelToBeUpdated = mGroupLabel;
                        break;
                    case "Channel": labelToBeUpdated = mChannelLabel;
                        break;
                }
            }
            if (optionAdapter != null) {
                optionAdapter.notifyItemChanged(findOptionPosition(labelToBeUpdated));
            }
            updateDoneState();
        }
    };

    /**
     * Callbacks from the option adapter. They route row taps to a picker, clear a row, and supply
     * the live selected lists.
     */
    private ShareAssignOptionAdapter.ShareAssignOptionAdapterListener optionListener = new ShareAssignOptionAdapter.ShareAssignOptionAdapterListener() {
        @Override
        public void onOptionSelected(String label) {
            // On these three screens, the current list is copied into the map before the search
            // sheet opens, so the sheet starts from the existing picks. Other screen types use
            // ShareAssignBottomSheetFragment with doneListener instead.
            if ("share_card_screen".equalsIgnoreCase(screenType) || "post_to_channel_screen".equalsIgnoreCase(screenType) || "assign_card_screen".equalsIgnoreCase(screenType)) {
                if (mIndividualLabel.equalsIgnoreCase(label)) {
                    selectedIdMap.put("Individual", new ArrayList<Integer>(selectedUserIds));
                } else if (mGroupLabel.equalsIgnoreCase(label)) {
                    selectedIdMap.put("Group", new ArrayList<Integer>(selectedGroupIds));
                } else if (mChannelLabel.equalsIgnoreCase(label)) {
                    selectedIdMap.put("Channel", new ArrayList<Integer>(selectedChannelIds));
                }else if (mDirectReportsLabel.equalsIgnoreCase(label)) {
                    selectedIdMap.put("Direct Reports", new ArrayList<>(selectedDirectReportIds));
                }
                openSearchOptionsSheet(label);
            } else {
                shareBottomSheet = ShareAssignBottomSheetFragment.newInstance(label, screenType, selectedUserIds, selectedGroupIds, selectedChannelIds, card,0,null,null,null);
                shareBottomSheet.setSelectionDoneListener(doneListener);
                shareBottomSheet.show(getChildFragmentManager(), shareBottomSheet.getTag());
            }
        }

        @Override
        public void onDueDateSelected(int position) {
            showDatePicker(position);
        }

        // Clears the due date both here and in the adapter's static fields, so the picker reopens
        // on today.
        @Override
        public void onSelectionCleared() {
            hasSelectedDate = false;
            selectedDate = null;
            ShareAssignOptionAdapter.selectedDateMillis = 0;
            ShareAssignOptionAdapter.lastDateX = 0;
        }

        // Clears the list in place, so any map that shares the same list sees it emptied as well.
        @Override
        public void onOptionCleared(String label) {
            if (mIndividualLabel.equalsIgnoreCase(label)) {
                selectedUserIds.clear();
            } else if (mDirectReportsLabel.equalsIgnoreCase(label)) {
                selectedDirectReportIds.clear();
            } else if (mGroupLabel.equalsIgnoreCase(label)) {
                selectedGroupIds.clear();
            } else if (mChannelLabel.equalsIgnoreCase(label)) {
                selectedChannelIds.clear();
            }
            if (optionAdapter != null) {
                optionAdapter.notifyItemChanged(findOptionPosition(label));
            }
            updateDoneState();
        }

        // Returns the live lists, not copies. The due date label, or any label that matches none
        // of these four, gets null.
        @Override
        public List<Integer> getSelectedPositions(String label) {
            if (mIndividualLabel.equalsIgnoreCase(label)) {
                return selectedUserIds;
            }
            if (mDirectReportsLabel.equalsIgnoreCase(label)) {
                return selectedDirectReportIds;
            }
            if (mGroupLabel.equalsIgnoreCase(label)) {
                return selectedGroupIds;
            }
            if (mChannelLabel.equalsIgnoreCase(label)) {
                return selectedChannelIds;
            } else {
                return null;
            }
        }

        // Used for the quick date entries. Marks the due date row by its label, while the picker
        // path marks the row by position.
        @Override
        public void onDateSelected(AssignDateModel assignDateModel) {
            hasSelectedDate = true;
            selectedDate = assignDateModel;
            if (optionAdapter != null) {
                optionAdapter.markSelectedByLabel(mDueDateLabel);
            }
        }
    };

    /**
     * Opens on the chosen date if there is one, else today. Past days are blocked by using the
     * current time as the minimum date.
     */
    private void showDatePicker(final int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(!hasSelectedDate ? calendar.getTimeInMillis() : selectedDate.dateInMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A fresh Calendar is set only by year, month and day, so the saved millis keep
                // the current time of day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                long millis = calendar.getTimeInMillis();
                selectedDate = new AssignDateModel();
                selectedDate.dateLabel = DateTimeUtil.formatShortDate(millis);
                selectedDate.dateInMillis = millis;
                if (optionAdapter != null) {
                    optionAdapter.markSelected(position);
                }
                hasSelectedDate = true;
            }
        }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Serves the older bottom sheet, which keeps its picks in static lists that are copied in here
     * once selection is done.
     */
    private ShareAssignBottomSheetFragment.OnSelectionDoneListener doneListener = new ShareAssignBottomSheetFragment.OnSelectionDoneListener() {
        @Override
        public List<User> getUsersForGroup(String s) {
            // Returns no users for any group name.
            return null;
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        // Clears and refills the list in place, then refreshes that row and the Done state. An
        // unlisted type leaves every list alone and refreshes row 0.
        @Override
        public void onSelectionDone(int type) {
            String updatedLabel = null;
            // 1: individuals, 2: groups, 3: channels
            switch (type) {
                case 1:
                    updatedLabel = mIndividualLabel;
                    selectedUserIds.clear();
                    selectedUserIds.addAll(ShareAssignBottomSheetFragment.individualIds);
                    break;
                case 2:
                    updatedLabel = mGroupLabel;
                    selectedGroupIds.clear();
                    selectedGroupIds.addAll(ShareAssignBottomSheetFragment.groupIds);
                    break;
                case 3:
                    updatedLabel = mChannelLabel;
                    selectedChannelIds.clear();
                    selectedChannelIds.addAll(ShareAssignBottomSheetFragment.channelIds);
                    break;
            }
            if (optionAdapter != null) {
                optionAdapter.notifyItemChanged(findOptionPosition(updatedLabel));
            }
            updateDoneState();
        }
    };

    /**
     * While the message box has focus, it shows the clear button and tints the border line with
     * the organization colour. Otherwise it hides the button and restores the default divider
     * colour.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (mTvClearText != null) {
                mTvClearText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
            if (mTvEditTextBorder != null) {
                mTvEditTextBorder.setBackgroundColor(hasFocus ? accentColor : mAssignDescriptionBottomDefaultColor);
            }
        }
    };

    /**
     * Every key starts with an empty list, so lookups return non-null until a sheet callback
     * replaces the maps. This runs last in setupOptionList.
     */
    private void initSelectionMaps() {
        selectedIdMap = new HashMap<>();
        selectedNameMap = new HashMap<>();
        selectedIdMap.put("Channel",new ArrayList<Integer>());
        selectedIdMap.put("Group",new ArrayList<Integer>());
        selectedIdMap.put("Individual",new ArrayList<Integer>());
        selectedIdMap.put("Direct Reports",new ArrayList<Integer>());
        selectedNameMap.put("Channel",new ArrayList<String>());
        selectedNameMap.put("Group",new ArrayList<String>());
        selectedNameMap.put("Individual",new ArrayList<String>());
        selectedNameMap.put("Direct Reports",new ArrayList<String>());
    }

    /**
     * Picks the option set from screenType: assign-to-me gets the due date only, post-to-channel
     * gets the channel only, and everything else gets the share options. Only the two assign
     * screens also get the date entries and the message box.
     */
    private void setupOptionList() {
        if ("assign_to_me_screen".equalsIgnoreCase(screenType)) {
            shareOptions = buildAssignToMeOptions();
        } else if ("post_to_channel_screen".equalsIgnoreCase(screenType)) {
            shareOptions = buildPostToChannelOptions();
        } else {
            shareOptions = buildShareOptions();
        }
        if ("assign_card_screen".equalsIgnoreCase(screenType) || "assign_to_me_screen".equalsIgnoreCase(screenType)) {
            dateModels = buildDateOptions();
            mRlAssignDescriptionContainer.setVisibility(View.VISIBLE);
            mEtAssignMessage.setHint(mAssignDescriptionHint);
            mEtAssignMessage.setOnFocusChangeListener(focusChangeListener);
            CompatUtils.tintTextInputLayout(mTextInputLayout, accentColor);
            CompatUtils.tintEditText(mEtAssignMessage, accentColor);
        }
        // Tints the progress spinner with the organization colour so it matches the tinted input
        // fields.
        mProgressBar.getIndeterminateDrawable().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mRvShareOptionList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRvShareOptionList.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(new ColorDrawable(mDividerColor));
        mRvShareOptionList.addItemDecoration(dividerItemDecoration);
        // The adapter is built over the same shareOptions list and reports back through
        // optionListener.
        optionAdapter = new ShareAssignOptionAdapter(context, shareOptions, currentUser);
        optionAdapter.setListener(optionListener);
        mRvShareOptionList.setAdapter(optionAdapter);
        initSelectionMaps();
    }

    /**
     * Implemented by the host activity. The four getters are read once in onCreate, and
     * setDoneEnabled is called on each selection change through updateDoneState.
     */
    public interface ShareCardFragmentListener {
        void setDoneEnabled(boolean enabled);

        User getCurrentUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        Card getCard();
    }
}
