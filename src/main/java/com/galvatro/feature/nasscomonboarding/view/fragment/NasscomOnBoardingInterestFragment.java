/*
 * Shows organization taxonomy topics in a two-column grid, lets the user pick up to a limit, and
 * submits the picks as the user's learning topics. onCreate takes the user, organization, session
 * manager and source screen from the host activity; onCreateView binds views, reads the topic
 * endpoint key and the limit, and builds an empty adapter. onActivityCreated injects the presenter
 * and, if no topics are held yet, requests the profile and the taxonomy, which come back through
 * showUserProfile and showTopics. The next button either hands the tapped topic to the activity or
 * submits the selection, and setNextEnabled or onUserUpdated then reports the result. App bar
 * scrolling recolors the header.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingInterestView;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.nasscomonboarding.view.adapter.OnBoardingInterestAdapter;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

public class NasscomOnBoardingInterestFragment extends LoadDataFragment implements
        NasscomOnboardingInterestView, OnBoardingInterestAdapter.OnBoardingInterestAdapterListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Contract the host activity must meet: it supplies the user, organization, session manager
     * and source screen, takes the tapped topic when the taxonomy is deeper than one level, and is
     * told when interests were saved and courses refetched.
     */
    public interface NasscomOnBoardingInterestListener {
        void onNextClicked(TaxonomyTopics topic, String sourceScreen);

        User getUser();

        Organization getOrganization();

        String getSourceScreen();

        SessionManagerService getSessionManager();

        void onInterestsUpdated();
    }

    /**
     * Set only when the host is the interest activity; otherwise it stays null, and so do the
     * user, organization, session manager and source screen read through it.
     */
    private NasscomOnBoardingInterestListener mListener;
    private String sourceScreen;
    private User mUser;
    private Organization mOrganization;
    private SessionManagerService sessionManager;
    /**
     * Ids handed to the adapter as the starting selection; replaced by the profile's learning
     * topic ids in showUserProfile.
     */
    private List<String> selectedTopicIds;
    /**
     * Built from the adapter's selected ids on each submit and kept so setNextEnabled can copy the
     * same list into the user's profile once the server accepts it.
     */
    private List<Topic> selectedTopics;
    /**
     * Children of the first node from showTopics; stays null until then, which onActivityCreated
     * uses to decide whether to load.
     */
    private List<TaxonomyTopics> taxonomyTopics;
    private String topicEndpointKey;
    /**
     * Last tapped node, passed to the listener when the taxonomy depth is above one; null if
     * nothing was tapped.
     */
    private TaxonomyTopics selectedTopic;
    private OnBoardingInterestAdapter adapter;
    /**
     * Offsets in pixels that split the partly collapsed app bar into color bands: 1 to 120, 121 to
     * 160, and above 160.
     */
    private int scrollThresholdSmall = 120;

    private int scrollThresholdLarge = 160;

    @BindView(R.id.nasscom_fragment_container)
    public RelativeLayout mMainContainer;
    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.rv_interest_list)
    public RecyclerView mRvInterestList;
    @BindView(R.id.fb_next)
    public FloatingActionButton mFabNext;
    @BindView(R.id.tv_select_message)
    public AppCompatTextView mTvSelectMessage;
    @BindView(R.id.tv_change_anytime)
    public AppCompatTextView mTvChangeAnyTime;

    @Inject
    public OnBoardingPresenter mOnBoardingPresenter;

    @BindColor(R.color.white)
    public int mColorWhite;
    @BindColor(R.color.black)
    public int mColorBlack;
    @BindColor(R.color.nasscom_white_shade)
    public int mNasscomWhiteShadeColor;
    @BindColor(R.color.nassscom_white_shade_2)
    public int mNasscomWhiteShade2;
    @BindColor(R.color.text_secondary_v2)
    public int mDisabledColor;
    @BindColor(R.color.skillset_green)
    public int mGreenColor;
    @BindColor(R.color.wef_primary_color)
    public int mNasscomPrimaryColor;
    @BindColor(R.color.nasscom_light_background_color)
    public int mNasscomLightBgColor;
    @BindString(R.string.digit_skill_text)
    public String mDigitalSkillText;
    @BindString(R.string.select_technology_message)
    public String mSelectTechnologyMessage;
    @BindString(R.string.change_technology_message)
    public String mChangeTechnologyMessage;
    @BindString(R.string.profile_user_info_update)
    public String mUserInfoUpdateSuccessfully;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailureMsg;
    @BindDrawable(R.drawable.ic_next_navigation)
    public Drawable mNextDrawable;

    @Inject
    public EventBus mEventBus;

    private Context context;
    private Unbinder unbinder;
    /**
     * Replaced by the organization's max depth in loadTaxonomy; at 1 the selection is submitted
     * here and profile topics are preselected, above 1 the next step goes to the activity.
     */
    private int taxonomyMaxDepth = 1;
    /**
     * Most topics the adapter lets the user select; also shown in the select message.
     */
    private int interestsLimit;
    private int defaultInterestsLimit = 1;

    public static NasscomOnBoardingInterestFragment newInstance() {
        return new NasscomOnBoardingInterestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity doubles as context and is cast to Activity to finish it after a save.
        context = getActivity();
        if (getActivity() instanceof NasscomOnBoardingInterestActivity) {
            mListener = (NasscomOnBoardingInterestListener) getActivity();
        }
        if (mListener != null) {
            sessionManager = mListener.getSessionManager();
            sourceScreen = mListener.getSourceScreen();
            mUser = mListener.getUser();
            mOrganization = mListener.getOrganization();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nasscom_onboarding_interest,
                container, false);
        // Views must be bound before the title, adapter and texts below are set on them.
        unbinder = ButterKnife.bind(this, rootView);
        mCollapsingToolbar.setTitle(mDigitalSkillText);
        // The services properties file supplies the endpoint key later passed to
        // getTaxonomyTopics; getProperty gives null if the key is absent.
        Properties properties = EdDomainUtility.loadAssetProperties(context
                , EdDomainUtility.getServicesFileName(context));
        topicEndpointKey = properties.getProperty("taxonomy.topic.endpoint.key");

        // Falls back to a limit of 1 when there is no organization or no topic limit on it.
        if (mOrganization != null && mOrganization.onBoardingTopicLimit != null) {
            interestsLimit = mOrganization.onBoardingTopicLimit.interestsLimit;
        } else {
            interestsLimit = defaultInterestsLimit;
        }

        // Must run before setupViews, which hands selectedTopicIds to the adapter and reads its
        // size.
        initSelectionLists();
        setupViews();

        return rootView;
    }

    /**
     * Keeps taxonomy order, not the order of ids: ids [b, a] against taxonomy [a, b, c] give
     * topics a, b. Ids missing from the loaded taxonomy are dropped, and the result is empty
     * before topics load. Topic and domain fields are filled from the same node.
     */
    private List<Topic> toTopics(List<String> ids) {
        List<Topic> topics = new ArrayList<>();
        if (taxonomyTopics != null && taxonomyTopics.size() > 0) {
            for (TaxonomyTopics topic : taxonomyTopics) {
                if (ids.contains(topic.id)) {
                    Topic domain = new Topic();
                    domain.topicId = topic.id;
                    domain.topicName = topic.path;
                    domain.topicLabel = topic.label;
                    domain.domainId = topic.id;
                    domain.domainName = topic.path;
                    domain.domainLabel = topic.label;
                    domain.level = topic.level;
                    topics.add(domain);
                }
            }
        }
        return topics;
    }

    /**
     * Keeps the order and any duplicates of the given topics.
     */
    private List<String> toTopicIds(List<Topic> topics) {
        List<String> topicIds = new ArrayList<>();
        for (Topic topic : topics) {
            topicIds.add(topic.topicId);
        }
        return topicIds;
    }

    /**
     * Injects the presenter and event bus when a component is available, then registers this
     * fragment as the view the presenter reports to.
     */
    private void initPresenter() {
        if (getComponent(OnBoardingComponent.class) != null) {
            getComponent(OnBoardingComponent.class).injectNasscomOnBoardingInterestFragment(this);
        }
        mOnBoardingPresenter.setInterestView(this);
    }

    /**
     * Needs an organization with a taxonomy domain; maxDepth must be a decimal integer string or
     * parseInt throws NumberFormatException. The result arrives in showTopics.
     */
    private void loadTaxonomy() {
        if (mOnBoardingPresenter != null && mOrganization != null
                && mOrganization.taxonomyDomain != null) {
            TaxonomyDomain taxonomyDomain = mOrganization.taxonomyDomain;
            taxonomyMaxDepth = Integer.parseInt(taxonomyDomain.maxDepth);
            mOnBoardingPresenter.getTaxonomyTopics(topicEndpointKey,
                    taxonomyDomain.taxoId, taxonomyDomain.filterVisible, taxonomyDomain.nodeId,
                    Integer.parseInt(taxonomyDomain.maxDepth));
        }
    }

    /**
     * Skipped without a user or a connection, with no message shown; the result arrives in
     * showUserProfile.
     */
    private void loadUserProfile() {
        if (mUser != null && SystemUtil.hasInternetConnection(context)) {
            mOnBoardingPresenter.loadUserProfile(mUser.id);
        }
    }

    private void initSelectionLists() {
        selectedTopicIds = new ArrayList<>();
        selectedTopics = new ArrayList<>();
    }

    private void setupViews() {
        mRvInterestList
                .setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter starts with no topics; showTopics or onActivityCreated supplies them.
        adapter = new OnBoardingInterestAdapter(context, new ArrayList<>(),
                false, sourceScreen, mOrganization, mUser);
        adapter.setListener(this);
        adapter.setSelection(selectedTopicIds, interestsLimit);
        mRvInterestList.setAdapter(adapter);

        // The color filter changes the drawable set on the button, so later setColorFilter calls
        // recolor the button without setting the image again.
        mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setImageDrawable(mNextDrawable);
        mFabNext.setBackgroundTintList(ColorStateList.valueOf(mColorWhite));
        // The list was just created in initSelectionLists, so it is empty here and the button
        // starts disabled until a profile preselection or a tap enables it.
        if (selectedTopicIds.size() > 0) {
            mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(true);
        } else {
            mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(false);
        }
        mAppBarLayout.addOnOffsetChangedListener(this);
        // The select message is a format string that receives the limit.
        mTvSelectMessage.setText(String.format(mSelectTechnologyMessage, interestsLimit));
        mTvChangeAnyTime.setText(mChangeTechnologyMessage);
    }

    /**
     * On success shows the saved message, posts an interests update event with the user on the
     * default EventBus and finishes the activity; on failure only shows the failure message, so
     * the user can retry.
     */
    @Override
    public void onUserUpdated(boolean result, User user) {
        if (result) {
            showMessage(mUserInfoUpdateSuccessfully);
            UserUpdateInterestsEvent event = new UserUpdateInterestsEvent();
            event.message = EdDataConstant.INTERESTS_UPDATE_EVENT;
            event.user = user;
            EventBus.getDefault()
                    .post(event);
            ((Activity) context).finish();
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    /**
     * Receives the outcome of a submit. On success it writes the submitted topics into the user's
     * profile, creating one if needed, then refetches courses through the session manager, which
     * is set together with the user.
     */
    @Override
    public void setNextEnabled(boolean result) {
        if (result) {
            showMessage(mUserInfoUpdateSuccessfully);
            if (mUser != null) {
                if (mUser.profile == null) {
                    mUser.profile = new UserProfile();
                }
                mUser.profile.learningTopics = selectedTopics;

                // Success and error both notify the listener, so a failed course fetch does not
                // stop the flow.
                sessionManager.fetchUserCourses(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (mListener != null) {
                            mListener.onInterestsUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (mListener != null) {
                            mListener.onInterestsUpdated();
                        }
                    }
                }, mUser);
            }
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    /**
     * Stores the fetched profile on the user and saves it as the logged-in user before any
     * preselection.
     */
    @Override
    public void showUserProfile(UserProfile profile) {
        if (profile != null) {
            if (mUser != null && sessionManager != null) {
                mUser.profile = profile;
                UserData.getInstance().updateLoggedInUser(sessionManager, mUser);
                GalvaTroApplication.updateUserTracking(mUser);
            }
            // Profile topics are preselected only for a single-level taxonomy, where the grid ids
            // match learning topic ids.
            if (taxonomyMaxDepth == 1 && profile.learningTopics != null) {
                selectedTopicIds = toTopicIds(profile.learningTopics);
                if (adapter != null) {
                    adapter.setSelection(selectedTopicIds, interestsLimit);
                    adapter.notifyDataSetChanged();
                    // Only enables: an empty profile list leaves the button as it was.
                    if (selectedTopicIds.size() > 0) {
                        mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
                        mFabNext.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Each tap enables the button and records the tapped node for the deeper-taxonomy path.
     */
    @Override
    public void onTopicSelected(TaxonomyTopics tag) {
        mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setEnabled(true);
        selectedTopic = tag;
    }

    @Override
    public void showTopics(List<TaxonomyTopics> topics) {
        // Only the first node's children are shown; an empty list, a null first node or null
        // children leaves the grid unchanged.
        if (topics != null && topics.size() > 0 && topics.get(0) != null
                && topics.get(0).data != null) {
            taxonomyTopics = topics.get(0).data;
            if (adapter != null) {
                // Fills missing image urls with the default feed image on two levels: for [A{img
                // null, data [A1{img null}]}, B] both A and A1 get it.
                for (TaxonomyTopics topicsChild : taxonomyTopics) {
                    if (topicsChild.imageUrl == null) {
                        topicsChild.imageUrl = PresentationUtility
                                .getDefaultFeedImage(context);
                    }
                    if (topicsChild.data != null) {
                        for (TaxonomyTopics child : topicsChild.data) {
                            if (child.imageUrl == null) {
                                child.imageUrl = PresentationUtility
                                        .getDefaultFeedImage(context);
                            }
                        }
                    }
                }
                // With no adapter the topics are still held, and onActivityCreated hands them over
                // later.
                adapter.setTopics(taxonomyTopics);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before the loads below, which call the presenter.
        if (getActivity() != null) {
            initPresenter();
        }
        // Loads only on first creation. If topics are already held, for example after the view is
        // recreated, the requests are not repeated and the held topics go to the new adapter.
        if (taxonomyTopics == null) {
            loadUserProfile();
            loadTaxonomy();
        } else if (adapter != null) {
            adapter.setTopics(taxonomyTopics);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registration in onStart, so the fragment keeps receiving
        // events while stopped.
        if ((mEventBus != null) && (mEventBus.isRegistered(this))) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending presenter requests before the views are released, so their results are
        // not delivered to views that have been unbound.
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            // Unbinding nulls the bound view fields.
            unbinder.unbind();
        }
    }

    /**
     * EventBus calls this on the main thread. It finishes the activity when the event carries the
     * interests update message and a user with a profile; event.message must not be null.
     */
    public void onEventMainThread(UserUpdateInterestsEvent event) {
        if (event != null && event.message.equalsIgnoreCase(EdDataConstant.INTERESTS_UPDATE_EVENT)) {
            if (event.user != null && event.user.profile != null) {
                ((Activity) context).finish();
            }
        }
    }

    @OnClick(R.id.fb_next)
    public void onFabNextClick() {
        // Deeper taxonomies hand the tapped node to the activity; otherwise the adapter's current
        // selection is submitted.
        if (mListener != null && taxonomyMaxDepth > 1) {
            mListener.onNextClicked(selectedTopic, sourceScreen);
        } else {
            List<String> selectedIds = adapter.getSelectedIds();
            // With no user or no connection nothing is sent and no message is shown.
            if (mUser != null && SystemUtil.hasInternetConnection(context)) {
                // Profile edits use submitProfileInfo with no step; onboarding uses
                // submitOnBoardingUserInfo with step 3.
                if ("from_profile".equalsIgnoreCase(sourceScreen)) {
                    UpdateProfileParameters parameters = new UpdateProfileParameters();
                    // Only ids found in the loaded taxonomy become topics.
                    selectedTopics = toTopics(selectedIds);
                    parameters.profileAttributes = new ProfileAttributes();
                    parameters.profileAttributes.learningTopics = selectedTopics;

                    mOnBoardingPresenter.submitProfileInfo(mUser.id, mUser.organizationId,
                            parameters);
                } else {
                    // Make update profile call
                    UpdateProfileParameters parameters = new UpdateProfileParameters();
                    parameters.profileAttributes = new ProfileAttributes();
                    selectedTopics = toTopics(selectedIds);
                    parameters.profileAttributes.learningTopics = selectedTopics;
                    parameters.step = 3;
                    mOnBoardingPresenter.submitOnBoardingUserInfo(parameters, mUser.id,
                            mUser.organizationId);
                }
            }
        }
    }

    // Tints the header and texts according to how far the app bar has collapsed.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset is 0 when fully expanded and grows negative as it collapses. Collapsed is tested
        // before the bands, so with a scroll range of 100 an offset of -100 takes the collapsed
        // branch. With range 200 an offset of -140 falls in the 121 to 160 band and uses the first
        // white shade.
        if (offset == 0) {
            mMainContainer.setBackgroundColor(mNasscomPrimaryColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomPrimaryColor);
            mAppBarLayout.setBackgroundColor(mNasscomPrimaryColor);
            mTvSelectMessage.setTextColor(mColorWhite);
            mTvChangeAnyTime.setTextColor(mColorWhite);
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            mMainContainer.setBackgroundColor(mColorWhite);
            mTvSelectMessage.setTextColor(mColorBlack);
            mTvChangeAnyTime.setTextColor(mNasscomLightBgColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomPrimaryColor);
        } else if (Math.abs(offset) <= scrollThresholdSmall && Math.abs(offset) > 0) {
            mMainContainer.setBackgroundColor(mNasscomLightBgColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomLightBgColor);
            mAppBarLayout.setBackgroundColor(mNasscomLightBgColor);
            mTvSelectMessage.setTextColor(mColorWhite);
            mTvChangeAnyTime.setTextColor(mColorWhite);
        } else if (Math.abs(offset) <= scrollThresholdLarge
                && Math.abs(offset) > scrollThresholdSmall) {
            mMainContainer.setBackgroundColor(mNasscomWhiteShadeColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomWhiteShadeColor);
            mAppBarLayout.setBackgroundColor(mNasscomWhiteShadeColor);
            mTvSelectMessage.setTextColor(mColorBlack);
            mTvChangeAnyTime.setTextColor(mNasscomLightBgColor);
        } else if (Math.abs(offset) < appBarLayout.getTotalScrollRange()
                && Math.abs(offset) > scrollThresholdLarge) {
            mMainContainer.setBackgroundColor(mNasscomWhiteShade2);
            mCollapsingToolbar.setContentScrimColor(mNasscomWhiteShade2);
            mAppBarLayout.setBackgroundColor(mNasscomWhiteShade2);
            mTvSelectMessage.setTextColor(mColorBlack);
            mTvChangeAnyTime.setTextColor(mNasscomLightBgColor);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a second registration, since onStart runs again after each stop while
        // the fragment stays registered until onDestroy; 10 is the subscriber priority.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Part of the view contract; the onboarding presenter never reports an empty topic list here
     * and the screen has no empty view.
     */
    @Override
    public void showEmptyView() {
    }

    /**
     * Part of the view contract; the screen has no retry view, failures are shown as messages.
     */
    @Override
    public void showRetry() {
    }

    /**
     * Part of the view contract; the screen has no separate no-interests view.
     */
    @Override
    public void showNoInterests() {
    }
}
