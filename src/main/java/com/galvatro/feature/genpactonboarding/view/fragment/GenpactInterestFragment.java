/*
 * Runs a topic-interest picker used in three flows: sign-up, profile editing (origin
 * "from_profile") and a deeplink join, chosen by static values that newInstance sets. The host
 * activity supplies the user and session manager in onCreate. onActivityCreated injects the
 * presenters and loads the user and organization, which builds a grid of default topics; in
 * profile edits it also asks for the user's saved and custom topics. Picks come from the grid
 * adapter, from autocomplete search results delivered through showTopicList, and from new custom
 * topics. They are kept in selectedTopics, drawn as tags, and counted in the static selectedCount
 * against interestLimit. The start-learning button submits the chosen topics through the
 * onboarding presenter, and later presenter callbacks hand control back to the host through
 * GenpactInterestFragmentListener.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView;
import com.galvatro.feature.genpactonboarding.view.adapter.GenpactInterestAdapter;
import com.galvatro.feature.genpactonboarding.view.adapter.GenpactTopicSearchAdapter;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Serves as the view for both presenters and as the listener for both adapters, so grid taps,
 * search picks and server answers all reach this one object and change the same selection state.
 */
public class GenpactInterestFragment
        extends BaseFragment
        implements GenpactOnBoardingView,
        GenpactInterestAdapter.GenpactInterestAdapterListener,
        GenpactTopicSearchAdapter.GenpactTopicSearchAdapterListener {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_trending_topic)
    public AppCompatTextView mTvTrendingTopic;
    @BindView(R.id.rv_trending_interest_list)
    public RecyclerView mRvTrendingInterestList;
    @BindView(R.id.btn_start_learning)
    public AppCompatButton mBtnStartLearning;
    @BindView(R.id.btn_continue)
    public AppCompatButton mBtnContinue;
    @BindView(R.id.et_search_topic)
    public AppCompatAutoCompleteTextView mActSearchTopic;
    @BindView(R.id.ctl_selected_topic)
    public CloudTagLayout mCtlSelectedTopic;
    @BindView(R.id.cl_overlay_container)
    public ConstraintLayout mClOverlayContainer;
    @BindView(R.id.rl_start_learning_container)
    public RelativeLayout mRlStartLearningContainer;
    @BindView(R.id.organization_logo)
    public AppCompatImageView mIvOrganizationLogo;
    @BindView(R.id.tv_get_started_text)
    public AppCompatTextView mTvGetStarted;
    @BindView(R.id.tv_so_are_text)
    public AppCompatTextView mTvSoAreText;
    @BindView(R.id.tv_interest_paragraph)
    public AppCompatTextView mTvInterestParagraph;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.rl_search_container)
    public RelativeLayout mRlSearchContainer;
    @BindString(R.string.profile_topics_max_limit)
    public String mTopicsMaxLimitMsg;
    @BindString(R.string.start_learning)
    public String mStartLearningText;
    @BindString(R.string.continue_button_text)
    public String mContinueText;
    @BindString(R.string.custom_topic_already_created_text)
    public String mCustomTopicAlreadyCreatedMessage;
    @Inject
    public OnBoardingPresenter mOnBoardingPresenter;
    @Inject
    public SignUpToOrgPresenter mSignUpToOrgPresenter;
    @BindDrawable(R.drawable.feed_card_button_selected)
    public Drawable mSelectedDrawable;
    @BindDimen(R.dimen.dimen_1dp)
    public int mDimen1Dp;
    @BindColor(R.color.genpact_red_color)
    public int mGenpactRedColor;
    @BindColor(R.color.genpact_toolbar_color)
    public int mToolbarColor;
    @BindString(R.string.choose_valid_topic_interest)
    public String mChooseValidTopicInterest;
    @BindString(R.string.so_are_we_text)
    public String mSoAreWeText;
    @BindString(R.string.genpact_get_started_text)
    public String mGenpactStartedText;
    @BindString(R.string.genpact_interest_text)
    public String mGenpactInterestText;
    @BindString(R.string.at_least_one_interest_select_message)
    public String mSlectedAtLeastOneMessage;
    @BindString(R.string.genpact_search_topic_hint)
    public String mSearchTopicHint;
    @BindString(R.string.genpact_trending_interest_text)
    public String mTrendingInterestText;
    @BindString(R.string.genpact_paragraph)
    public String mGenpactParagraph;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailMessage;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mOnBoardingFailureMessage;
    @BindString(R.string.genpact_maximum_limit_crossed_message)
    public String mGenpactMaximumLimitMessage;
    @BindString(R.string.ok)
    public String mButtonOkText;
    private GenpactTopicSearchAdapter topicSearchAdapter;
    private SessionManagerService sessionManager;
    /**
     * Holds the label of a custom topic while the server check started in onCreateCustomTopic is
     * running. It is cleared only after onCustomTopicExists adds the topic as a tag.
     */
    private String pendingCustomTopic;
    private GenpactInterestFragmentListener listener;
    private User user;
    /**
     * Default grid topics for the organization, from CustomTabConfigUtil; may be null or empty,
     * which hides the trending heading.
     */
    private List<Topic> trendingTopics;
    /**
     * Static, so the selection count is shared by every instance of this fragment. It is reset
     * when the view is built and in onDestroy. Selecting, creating, removing and loading
     * profile topics must all adjust it, or the limit check drifts away from what is shown.
     */
    public static int selectedCount;
    private GenpactInterestAdapter interestAdapter;
    /**
     * Topics shown as tags: search picks, custom topics, suggested topics and profile topics
     * missing from the grid. It is created in setupSearch, so it stays null until onCreateView has
     * run.
     */
    private List<Topic> selectedTopics;
    /**
     * Fallback limit, used when the organization gives no positive interestsLimit.
     */
    private int defaultLimit = 3;
    private int gridSpanCount = 2;
    /**
     * Last text typed in the search field; showTopicList compares each result label with it to
     * decide whether to offer a custom topic.
     */
    private String searchText;
    private Organization organization;
    private Context context;
    /**
     * Static, like deeplinkFlow and deeplinkPayload below, so every instance reads whatever the
     * most recent newInstance call wrote.
     */
    private static String origin;
    private static boolean deeplinkFlow;
    private Unbinder unbinder;

    /**
     * Sent with every loadCustomTopic call, both when checking a new custom topic and when loading
     * the user's custom topics in profile edits.
     */
    public List<String> approvalStatuses = Arrays.asList("pending", "approved", "rejected");
    /**
     * Read from the services properties file in onCreateView and passed on each searchTopics call.
     */
    private String searchEndpoint;
    private static DeeplinkPayload deeplinkPayload;
    /**
     * Set only in setupInterestList. It stays zero until then, so a selection attempt with
     * selectedCount at zero or more takes the limit-reached branch.
     */
    private int interestLimit;

    /**
     * Stores its inputs in static fields instead of an arguments bundle. For example,
     * newInstance("from_profile", false, null) sends showInitialState down the non-deeplink branch
     * with isFromProfile true.
     */
    public static GenpactInterestFragment newInstance(String origin, boolean isDeeplinkFlow, DeeplinkPayload payload) {
        GenpactInterestFragment fragment = new GenpactInterestFragment();
        GenpactInterestFragment.origin = origin;
        deeplinkFlow = isDeeplinkFlow;
        deeplinkPayload = payload;
        return fragment;
    }

    /**
     * Removes a tag when a tap lifts over its right-hand icon, looking the topic up by the label
     * stored in the view's tag. Exceptions are only logged, and only once settings have loaded.
     */
    private void setTagRemoveListener(AppCompatTextView tagView) {
        tagView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {

                    // Index into getCompoundDrawables, whose array is ordered left, top, right,
                    // bottom.
                    final int DRAWABLE_RIGHT = 2;

                    // Example: a tag 200 px wide with a 24 px icon is removed only when the touch
                    // lifts at x of 176 or more.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap counts as a remove only when it lifts over the right-hand icon.
                        // The check compares the touch X within the view with the view's width
                        // minus the icon width.
                        if (tagView.getCompoundDrawables()[DRAWABLE_RIGHT] != null &&
                                event.getX() >= (tagView.getWidth() -
                                        tagView.getCompoundDrawables()[DRAWABLE_RIGHT]
                                                .getBounds().width())) {
                            // Only tags built through the else branch of renderSelectedTags carry
                            // a String tag, so custom topics that already have an id can't be
                            // removed here.
                            if (v.getTag() != null && v.getTag() instanceof String) {
                                String tagText = (String) v.getTag();
                                removeTopicByLabel(tagText);
                            }
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in setTagRemoveListener onTouch ==>> %s ", e.getMessage());
                    }
                }

                // Returning true consumes every touch event, including ones away from the icon, so
                // the view gets no other touch handling from these events.
                return true;
            }
        });
    }

    /**
     * Casts context to Activity and AppCompatActivity, so the host has to be an AppCompatActivity.
     * The toolbar becomes the support action bar with its up arrow hidden.
     */
    private void setupToolbar() {
        ActionBarUtil.setDarkenedStatusBar((Activity) context, mToolbarColor);
        mToolbar.setBackgroundColor(mToolbarColor);
        mTvTitle.setText(mGenpactInterestText);
        ((AppCompatActivity) context).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Runs from onCreateView after binding. Through setupSearch it resets selectedTopics and
     * selectedCount, so each new view starts with no selection.
     */
    private void setupViews() {

        setupToolbar();
        setupSearch();
        styleButton(mBtnContinue, mContinueText);
        styleButton(mBtnStartLearning, mStartLearningText);
        mTvTrendingTopic.setText(mTrendingInterestText);
    }

    /**
     * Runs each time the organization becomes known, from refreshInterests or
     * onOrganizationLoaded. Each call replaces the grid adapter with a new one built from the
     * organization's default topics and limit.
     */
    private void setupInterestList() {

        trendingTopics = CustomTabConfigUtil.getDefaultTopics(organization);

        // Example: an interestsLimit of 5 gives a limit of 5; a missing limit object, or a value
        // of 0 or less, falls back to 3.
        if (organization != null && organization.onBoardingTopicLimit != null && organization.onBoardingTopicLimit.interestsLimit > 0) {
            interestLimit = organization.onBoardingTopicLimit.interestsLimit;
        } else {
            interestLimit = defaultLimit;
        }

        mRvTrendingInterestList.setLayoutManager(new GridLayoutManager(getActivity(), gridSpanCount));
        // The adapter also gets the limit, so the grid can enforce it apart from the fragment's
        // own count.
        interestAdapter = new GenpactInterestAdapter(context, trendingTopics, interestLimit, user);
        interestAdapter.setListener(this);
        mRvTrendingInterestList.setAdapter(interestAdapter);
        mBtnContinue.setVisibility(View.VISIBLE);

        if (trendingTopics != null && trendingTopics.size() > 0) {
            mTvTrendingTopic.setVisibility(View.VISIBLE);
        } else {
            mTvTrendingTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the autocomplete field to the presenter's topic search. Results come back through
     * showTopicList into topicSearchAdapter, which starts empty.
     */
    private void setupSearch() {

        mActSearchTopic.setHint(mSearchTopicHint);
        selectedTopics = new ArrayList<>();
        selectedCount = 0;
        topicSearchAdapter = new GenpactTopicSearchAdapter(context, new ArrayList<>(), user);
        topicSearchAdapter.setListener(this);
        mActSearchTopic.setAdapter(topicSearchAdapter);
        mActSearchTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Asks the presenter to cancel the pending search before each edit, since
                // onTextChanged starts a new one right after.
                stopSearch();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the search icon only while the field is empty.
                if (s.length() == 0) {
                    mActSearchTopic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0);
                } else {
                    mActSearchTopic.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Searches on every change, including a change to empty text. Clearing the field
                // in the editor-action handler below therefore also sends a search. Before
                // injection the presenter is null and no search is sent.
                if (mOnBoardingPresenter != null) {
                    searchText = s.toString();
                    mOnBoardingPresenter.searchTopics(searchEndpoint, searchText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mActSearchTopic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action clears the field and hides the keyboard. Returning false
                // leaves the action's default handling in place.
                mActSearchTopic.setText("");
                SystemUtil.hideKeyboardFromAutoComplete(context, mActSearchTopic);
                return false;
            }
        });
    }

    private void stopSearch() {
        if (mOnBoardingPresenter != null)
            mOnBoardingPresenter.cancelSearchTopics();
    }

    /**
     * Gathers the topics to submit from the grid and the tags. The progress bar is shown first and
     * hidden on every path that doesn't submit.
     */
    @OnClick(R.id.btn_start_learning)
    public void onClickOfStartLearningButton() {

        mProgressBar.setVisibility(View.VISIBLE);

        List<Topic> topics = new ArrayList<>();
        List<String> customTopics = new ArrayList<>();

        // Grid topics count only when the adapter has flagged them as selected.
        if (interestAdapter != null) {

            List<Topic> adapterTopics = interestAdapter.getTopics();
            if (adapterTopics != null) {
                for (Topic topic : adapterTopics) {
                    if (topic.selected) {
                        topics.add(topic);
                    }
                }
            }
        }

        // A custom tag with no id is new and is sent by label in customTopics. A custom tag that
        // already has an id goes into neither list. Every other tag is sent as a Topic.
        for (Topic topic : selectedTopics) {
            if (topic.isCustomTopic) {
                if (topic.topicId == null) {
                    customTopics.add(topic.topicLabel);
                }
            } else {
                topics.add(topic);
            }
        }

        // Example: if the only picks are two new custom topics, topics is empty, so the
        // at-least-one message shows and nothing is submitted.
        if (topics.size() > 0) {
            if (SystemUtil.hasInternetConnection(context)) {
                submitInterests(topics, customTopics);
            } else {
                // With no connection the bar is hidden and no message is shown.
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
            displayMessage(mSlectedAtLeastOneMessage);
        }
    }

    @OnClick(R.id.btn_continue)
    public void onContinueBtnClick() {
        if (listener != null) {
            listener.onContinueClicked();
        }
    }

    /**
     * Both branches need a loaded user and organization, and otherwise return without a call. The
     * profile branch sends only the learning topics. The sign-up branch also sets step to 3 and
     * calls a different presenter method.
     */
    private void submitInterests(List<Topic> topics, List<String> customTopics) {
        if ("from_profile".equalsIgnoreCase(origin)) { // From edit profile
            if (user != null && organization != null) {

                UpdateProfileParameters params = new UpdateProfileParameters();
                ProfileAttributes profileAttributes = new ProfileAttributes();
                profileAttributes.learningTopics = topics;
                params.profileAttributes = profileAttributes;
                mOnBoardingPresenter.submitGenpactUserInfo(user.id, organization.id, params, customTopics);
            }
        } else { // From sign up flow
            if (user != null && organization != null && mOnBoardingPresenter != null) {
                UpdateProfileParameters params = new UpdateProfileParameters();
                params.step = 3;
                ProfileAttributes attributes = new ProfileAttributes();
                attributes.learningTopics = topics;
                params.profileAttributes = attributes;
                mOnBoardingPresenter.submitGenpactInterests(params, user.id, organization.id, customTopics);
            }
        }
    }

    /**
     * Flags each search result whose id matches a tag's id, ignoring case. It changes and returns
     * the same list. Tags with a null id, which are new custom topics, match nothing.
     */
    private List<Topic> markSelectedTopics(List<Topic> list) {

        if (list.size() > 0) {
            for (Topic selectedTopic : selectedTopics) {
                for (Topic topic : list) {
                    if (selectedTopic != null && selectedTopic.topicId != null
                            && topic.topicId.equalsIgnoreCase(selectedTopic.topicId)) {
                        topic.selected = true;
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Rebuilds the grid. Only in profile edits does it then request the user's saved interests and
     * custom topics, which depend on the organization loaded just before.
     */
    private void refreshInterests(boolean isFromProfile) {

        setupInterestList();
        if (isFromProfile) {
            loadUserInterests();
            loadProfileTopics();
        }
    }

    /**
     * Passes a null name and the user id, unlike onCreateCustomTopic, which passes a name and 0.
     */
    private void loadProfileTopics() {
        if (user != null) {
            if ("from_profile".equalsIgnoreCase(origin)) {
                mOnBoardingPresenter.loadCustomTopic(null, approvalStatuses, user.id);
            }
        }
    }

    /**
     * First step of the load chain: a session fetch that stores the user, then loadOrganization.
     * Without a session manager from the host, nothing is loaded.
     */
    private void loadUser(boolean isFromProfile) {
        if (sessionManager != null) {
            // Errors from the session or organization fetch show a failure message.
            sessionManager.fetchSession(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    GenpactInterestFragment.this.user = user;
                    loadOrganization(isFromProfile);
                }

                @Override
                public void onError(Throwable error) {
                    displayMessage(mApiFailMessage);
                }
            });
        }
    }

    /**
     * Requests the saved profile only in profile edits with a connection. Otherwise the grid keeps
     * its default state.
     */
    private void loadUserInterests() {
        if (user != null && "from_profile".equalsIgnoreCase(origin) && SystemUtil.hasInternetConnection(context)) {
            mOnBoardingPresenter.loadUserProfile(user.id);
        }
    }

    /**
     * Does nothing while the user is null, which can happen in the deeplink branch of
     * showInitialState. On success it stores the organization and rebuilds the grid through
     * refreshInterests.
     */
    private void loadOrganization(boolean isFromProfile) {
        if (sessionManager != null && user != null) {
            sessionManager.fetchOrganizationById(new SingleSubscriber<Organization>() {

                @Override
                public void onSuccess(Organization organization) {
                    GalvaTroApplication.updateUserTracking(user);
                    GenpactInterestFragment.this.organization = organization;
                    refreshInterests(isFromProfile);
                }

                @Override
                public void onError(Throwable error) {
                    displayMessage(mApiFailMessage);
                }
            }, user.organizationId);
        }
    }

    /**
     * Removes the first tag whose label matches, ignoring case, and redraws the tags. If nothing
     * matches, nothing changes.
     */
    private void removeTopicByLabel(String topicLabel) {

        int index = -1;
        if (topicLabel != null) {

            for (Topic item : selectedTopics) {
                if (item != null && topicLabel.equalsIgnoreCase(item.topicLabel)) {
                    index = selectedTopics.indexOf(item);
                    break;
                }
            }
        }
        if (index != -1) {
            selectedTopics.remove(index);
            // The count drops on every removal.
            selectedCount--;
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        }
    }

    /**
     * Clears the container and rebuilds one tag per topic, so every change redraws the whole list.
     * The container is made visible when the first tag is added; an empty list leaves its
     * visibility as it was.
     */
    private void renderSelectedTags(List<Topic> selectedTopics, ViewGroup container) {
        try {
            container.removeAllViews();

            for (Topic topic : selectedTopics) {

                // Each tag gets an 8dp right and bottom margin so the tags wrap with gaps.
                int myMarigin = (int) getResources().getDimension(R.dimen.dimen_8dp);
                CloudTagLayout.LayoutParams layoutParams = new CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, myMarigin, myMarigin);

                View tagViewItem = getLayoutInflater().inflate(R.layout.genpact_topic_tag_layout_item, null);
                tagViewItem.setLayoutParams(layoutParams);
                AppCompatTextView tvTopicName = tagViewItem.findViewById(R.id.tv_topic_name);
                tvTopicName.setText(topic.topicLabel);
                // A custom topic that already has an id loses its remove icon and gets no touch
                // listener, so it stays fixed.
                if (topic.topicId != null && topic.isCustomTopic) {
                    tvTopicName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvTopicName.setTag(topic.topicLabel);
                    setTagRemoveListener(tvTopicName);
                }
                container.addView(tagViewItem);
                if (container.getVisibility() == View.GONE)
                    container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addTags ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Puts profile topics that the grid doesn't contain into the tag list; topics the grid does
     * contain are marked in the adapter instead. Example: profile topics A and X with A in the
     * grid make only X a tag.
     */
    private void addUnselectedTopics(List<Topic> interests) {
        boolean alreadySelected;
        if (interestAdapter != null) {
            List<Topic> topics = interestAdapter.getTopics();
            for (Topic topic : interests) {
                alreadySelected = false;
                for (Topic selectedInterest : topics) {
                    if (selectedInterest.topicId != null && selectedInterest.topicId.equalsIgnoreCase(topic.topicId)) {
                        alreadySelected = true;
                        break;
                    }
                }
                if (!alreadySelected) {
                    selectedTopics.add(topic);
                }
            }
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        }
    }

    /**
     * Runs from onActivityCreated, after onCreateView has bound the views. Injection has to happen
     * before any presenter call. If no component is found, the presenters stay null but
     * showInitialState still runs.
     */
    private void initializeFlow() {
        OnBoardingComponent onBoardingComponent = getComponent(OnBoardingComponent.class);
        if (onBoardingComponent != null) {
            onBoardingComponent.injectGenpactInterestFragment(this);
            mSignUpToOrgPresenter.attachGenpactView(this);
            mOnBoardingPresenter.setGenpactView(this);
        }
        showInitialState();
    }

    /**
     * Deeplink with a payload goes to handleDeeplinkJoin. Deeplink without one draws the header
     * with whatever organization is set and tries loadOrganization. Otherwise it loads the
     * organization directly when the host already supplied a user, or fetches the session first.
     */
    private void showInitialState() {
        if(deeplinkFlow) {
            mClOverlayContainer.setVisibility(View.VISIBLE);
            if(deeplinkPayload!= null) {
                handleDeeplinkJoin();
            } else {
                bindOrganizationHeader();
                loadOrganization(false);
            }
        } else {
            mRlStartLearningContainer.setVisibility(View.VISIBLE);
            boolean isFromProfile = "from_profile".equalsIgnoreCase(origin);
            if (user != null) {
                loadOrganization(isFromProfile);
            } else {
                loadUser(isFromProfile);
            }
        }
    }

    /**
     * The cast requires the continue button's background to be a GradientDrawable, otherwise a
     * ClassCastException is thrown. The stroke and fill are set on that drawable whichever button
     * is passed.
     */
    private void styleButton(AppCompatButton button, String text) {
        button.setText(text);
        button.setBackgroundDrawable(mSelectedDrawable);
        GradientDrawable drawable = (GradientDrawable) mBtnContinue.getBackground();
        drawable.setStroke(mDimen1Dp, mGenpactRedColor);
        drawable.setColor(mGenpactRedColor);
    }

    /**
     * Loads the logo from the organization's co-branding URL with an https prefix added. The
     * paragraph comes from the skills-screen subtitle only when the organization has one. The two
     * header texts are set even without an organization.
     */
    private void bindOrganizationHeader() {
        if (organization != null) {
            String url = PresentationUtility.addHttpsPrefix(organization.coBrandingLogo);
            ImageUtil.getInstance().loadImage(getActivity(), url, mIvOrganizationLogo, false, user);
            MicroServiceSkillsScreen microServiceSkillsScreen = organization.microServiceSkillsScreen;
            if (microServiceSkillsScreen != null) {
                mTvInterestParagraph.setText(microServiceSkillsScreen.subTitleHeading);
            }
        }
        mTvGetStarted.setText(mGenpactStartedText);
        mTvSoAreText.setText(mSoAreWeText);
    }

    /**
     * Reads the endpoint and SDK key from the services properties file and builds a user payload
     * from the organization and email. It passes that payload as URL-safe Base64, or an empty
     * string when no user object comes back, to the sign-up presenter.
     */
    public void initLaunchDarkly() {
        Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
        String offBoardingEndpoint = (String) properties.get("launch.darkly.services.api.endpoint.key");
        String sdkKey = (String) properties.get("launchdarkly.sdk.key");

        LaunchDarklyLDUser launchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user != null ? user.email : null);

        int appVersionCode = EdDomainUtility.getAppVersionCode(context);
        mSignUpToOrgPresenter.loadLaunchDarklyFlags(user, organization, offBoardingEndpoint, launchDarklyLDUser != null ? launchDarklyLDUser.getAsUrlSafeBase64() : "", sdkKey, appVersionCode);
    }

    /**
     * Moving on is done by calling the host's onBack.
     */
    @Override
    public void openNextScreen() {
        if (listener != null)
            listener.onBack();
    }

    @Override
    public void onMaxSelectionReached() {
        // Puts interestLimit into the message format; for a limit of 3 the dialog shows the
        // message with 3 filled in.
        mGenpactMaximumLimitMessage = String.format(mGenpactMaximumLimitMessage, interestLimit);
        DialogBuilderUtil.showAlertDialog(context, "", mGenpactMaximumLimitMessage, mButtonOkText, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, null, true, user != null ? user.organizationId : 0);
    }

    /**
     * Adds every suggested topic as a tag and raises selectedCount by the same amount, so they
     * count toward the limit.
     */
    @Override
    public void showSuggestedTopics(List<Topic> topics) {
        if (topics != null) {
            selectedCount += topics.size();
            selectedTopics.addAll(topics);
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        }
    }

    /**
     * The host activity has to implement GenpactInterestFragmentListener to supply the user and
     * session manager. If it doesn't, both stay null and neither loadUser nor loadOrganization can
     * do anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        this.context = activity;
        if (activity instanceof GenpactInterestFragmentListener) {
            listener = (GenpactInterestFragmentListener) activity;
        }
        if (listener != null) {
            sessionManager = listener.provideSessionManager();
            user = listener.provideUser();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeFlow();
    }

    /**
     * Binding has to come before setupViews, which uses the bound views and resources.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_genpact_interest, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        SystemUtil.setupHideKeyboardOnTouch(rootView, getActivity());

        Properties properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
        searchEndpoint = (String) properties.get("search.topics.api.endpoint.key");

        setupViews();
        return rootView;
    }

    /**
     * Example: with a limit of 3 and a count of 3, the topic isn't added and the limit dialog
     * shows instead.
     */
    @Override
    public void onTopicSelected(Topic topic) {

        if (selectedCount < interestLimit) {
            selectedCount++;
            selectedTopics.add(topic);
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        } else {
            onMaxSelectionReached();
        }
    }

    /**
     * Finds the tag by topic id, ignoring case. Unlike removeTopicByLabel, it hides the tag
     * container once the list is empty.
     */
    @Override
    public void onTopicDeselected(Topic topic) {

        int index = -1;
        for (Topic item : selectedTopics) {
            if (item != null && item.topicId != null && topic != null && item.topicId.equalsIgnoreCase(topic.topicId)) {
                index = selectedTopics.indexOf(item);
                break;
            }
        }
        if (index != -1) {
            selectedTopics.remove(index);
            selectedCount--;
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
            if (selectedTopics.size() == 0) {
                mCtlSelectedTopic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Answer to the check started in onCreateCustomTopic. If the topic was added, it has a null
     * id, so it keeps its remove icon and is later submitted by label.
     */
    @Override
    public void onCustomTopicExists(boolean alreadyCreated) {
        mProgressBar.setVisibility(View.GONE);
        if (alreadyCreated) {
            selectedCount--;
            displayMessage(mCustomTopicAlreadyCreatedMessage);
        } else if (pendingCustomTopic != null) {
            Topic topic = new Topic();
            topic.isCustomTopic = true;
            topic.topicLabel = pendingCustomTopic;
            selectedTopics.add(topic);
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
            pendingCustomTopic = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static count is also reset when the fragment is destroyed.
        selectedCount = 0;
    }

    /**
     * Releases both presenters' work and the bindings. The bound views can't be used after this
     * point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mSignUpToOrgPresenter != null)
            mSignUpToOrgPresenter.destroy();

        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.unsubscribeAll();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Clears the field and hides the keyboard first. Focus moves to the tag container while the
     * progress bar shows for the server check.
     */
    @Override
    public void onCreateCustomTopic(String topicName) {
        SystemUtil.hideKeyboardFromAutoComplete(context, mActSearchTopic);
        mActSearchTopic.setText("");
        // The slot is reserved before the server check. If onCustomTopicExists reports a
        // duplicate, the count is given back.
        if (selectedCount < interestLimit) {
            selectedCount++;
            mCtlSelectedTopic.requestFocus();
            mProgressBar.setVisibility(View.VISIBLE);
            mOnBoardingPresenter.loadCustomTopic(topicName, approvalStatuses, 0);
            pendingCustomTopic = topicName;
        } else {
            onMaxSelectionReached();
        }
    }

    /**
     * Posts an interest-update event carrying the edit-profile key and the user, then hands
     * completion to the host with the origin.
     */
    @Override
    public void onUserLoaded(User user) {
        if (user != null) {
            UserUpdateInterestsEvent userUpdateInterestsEvent = new UserUpdateInterestsEvent();
            userUpdateInterestsEvent.message = EdDataConstant.editProfileKey;
            userUpdateInterestsEvent.user = user;
            EventBus.getDefault().post(userUpdateInterestsEvent);
            if (listener != null)
                listener.onInterestsCompleted(origin);
        } else {
            displayMessage(mOnBoardingFailureMessage);
        }
    }

    @Override
    public void showMessage(String message) {
        displayMessage(message);
    }

    /**
     * Hides the progress bar before showing the message, so a failed submit or check doesn't leave
     * it spinning.
     */
    @Override
    public void showError(Exception e) {
        mProgressBar.setVisibility(View.GONE);
        displayMessage(ErrorMessageFactory.create(context, e));
    }

    /**
     * Fills the suggestions and decides whether to offer the typed text as a new custom topic.
     * Example: typing "kotlin" with results "Kotlin Basics" and no tag labelled "kotlin" adds a
     * null-id topic "kotlin" at the top. A result labelled "Kotlin", an existing tag with that
     * label, or empty search text stops this.
     */
    @Override
    public void showTopicList(List<Topic> topics) {
        topicSearchAdapter.clearTopics();
        boolean isTopicLabelSame = searchText == null || searchText.isEmpty();

        if (topics != null) {
            for (Topic topic : topics) {

                if (searchText != null && topic != null && (searchText.equalsIgnoreCase(topic.topicLabel) || containsTopicLabel(searchText))) {
                    isTopicLabelSame = true;
                    break;
                }
            }

            topics = markSelectedTopics(topics);
            if (!isTopicLabelSame) {
                Topic custom = new Topic();
                custom.topicLabel = searchText;
                topics.add(0, custom);
            }
            topicSearchAdapter.updateTopics(topics, isTopicLabelSame);
        }
    }

    /**
     * Compares labels ignoring case; an empty or null list gives false.
     */
    private boolean containsTopicLabel(String topicLabel) {

        if (selectedTopics != null && selectedTopics.size() > 0) {
            for (Topic item : selectedTopics) {
                if (topicLabel.equalsIgnoreCase(item.topicLabel)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands off to the host only when onboarding is already marked complete; otherwise the screen
     * stays open.
     */
    @Override
    public void onInitialDataLoaded(OnBoardingInitialData initialData) {

        if (initialData != null) {

            if (initialData.onBoardingCompleted) {
                if (listener != null) {
                    listener.onInterestsCompleted(origin);
                }
            }
        } else {
            displayMessage(mOnBoardingFailureMessage);
        }
    }

    /**
     * Both arguments are ignored; this only signals completion to the host.
     */
    @Override
    public void showSelectedTopics(List<Topic> selectedTopics, List<String> deletedCustomTopics) {
        if (listener != null) {
            listener.onInterestsCompleted(origin);
        }
    }

    /**
     * Stores the organization, updates tracking, then draws the header and rebuilds the grid with
     * the organization's limit.
     */
    @Override
    public void onOrganizationLoaded(Organization organization) {

        mProgressBar.setVisibility(View.GONE);
        if (organization != null) {
            GenpactInterestFragment.this.organization = organization;
            GalvaTroApplication.updateUserTracking(user);
            bindOrganizationHeader();
            setupInterestList();
        } else {
            displayMessage(mOnBoardingFailureMessage);
        }
    }

    /**
     * Adds the number of saved topics to selectedCount. Example: a count of 0 and two saved topics
     * gives 2, so a limit of 3 allows one more pick. The adapter marks grid topics, and the rest
     * become tags.
     */
    @Override
    public void onProfileLoaded(UserProfile userProfile) {
        if (userProfile != null) {
            user.profile = userProfile;
        }
        if (user != null && user.profile != null && user.profile.learningTopics != null) {
            selectedCount = selectedCount + user.profile.learningTopics.size();
            interestAdapter.markSelectedTopics(user.profile.learningTopics);
            addUnselectedTopics(user.profile.learningTopics);
        }
    }

    /**
     * True means the step finished and control returns to the host; false shows the failure
     * message.
     */
    @Override
    public void setButtonEnabled(boolean buttonEnable) {
        if (buttonEnable) {
            if (listener != null) {
                listener.onInterestsCompleted(origin);
            }
        } else
            displayMessage(mOnBoardingFailureMessage);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return this.sessionManager;
    }
    public Context getViewContext() {
        return context;
    }

    /**
     * Does nothing offline or without a join URL. It takes the organization from the payload, then
     * checks the ids of the organizations the device is already signed in to. Membership shows an
     * error. Otherwise a welcome token in the URL starts sign-up, and without one the REST client
     * is pointed at the payload organization's host name.
     */
    private void handleDeeplinkJoin() {

        if(SystemUtil.hasInternetConnection(context)) {
            if (deeplinkPayload != null && deeplinkPayload.join_url != null) {
                organization = deeplinkPayload.organization;

                sessionManager.fetchAllSessions(new SingleSubscriber<List<Integer>>() {

                    @Override
                    public void onSuccess(List<Integer> orgs) {
                        if(organization !=  null && orgs != null && orgs.contains(organization.id)) {
                            displayMessage(context.getResources().getString(R.string.login_login_to_org_error_same_org_login));
                        } else {
                            mProgressBar.setVisibility(View.VISIBLE);
                            String welcomeToken = PresentationUtility.getWelcomeToken(Uri.parse(deeplinkPayload.join_url));

                            if(welcomeToken != null) {
                                mSignUpToOrgPresenter.startSignUp(organization,welcomeToken, PresentationUtility.hasLoginLandingPath(Uri.parse(deeplinkPayload.join_url)), null, false);
                            } else {
                                if(deeplinkPayload.organization != null) {
                                    if(deeplinkPayload.organization.hostName != null) {
                                        mSignUpToOrgPresenter.initRestApiWithEndpoint(deeplinkPayload.organization.hostName);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("error in retriving logged-in users orgIds" + error.getMessage());
                        }
                        displayMessage(mApiFailMessage);
                    }
                });
            }
        }
    }

    /**
     * The host activity implements this contract. onCreate reads the user and session manager
     * through it, and results and navigation go back through it.
     */
    public interface GenpactInterestFragmentListener {

        void onBack();

        void onContinueClicked();

        User provideUser();

        SessionManagerService provideSessionManager();

        void onInterestsCompleted(String origin);
    }
}
