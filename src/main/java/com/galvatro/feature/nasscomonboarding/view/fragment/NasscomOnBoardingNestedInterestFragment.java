/*
 * Shows the sub-topics of one domain as a two-column selectable grid and saves the chosen ones as
 * the user's learning topics. onCreate pulls the domain, user, organization and source screen from
 * the host activity through NasscomOnBoardingNestedInterestListener. onCreateView binds views,
 * reads the selection limit and preselects topics already in the user's profile. The next button
 * turns the chosen ids into Topic objects and sends them through the presenter, using one of two
 * calls depending on the source screen. Result callbacks show a message and either hand the
 * updated user back to the host or post an update event and close the activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingNestedInterestView;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.nasscomonboarding.view.adapter.OnBoardingInterestAdapter;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NasscomOnBoardingNestedInterestFragment extends LoadDataFragment implements NasscomOnboardingNestedInterestView,
        OnBoardingInterestAdapter.OnBoardingInterestAdapterListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.fb_next)
    public FloatingActionButton mFabNext;

    @BindView(R.id.rv_interest_list)
    public RecyclerView mRvInterestList;

    @BindColor(R.color.white)
    public int mColorWhite;

    @BindColor(R.color.text_secondary_v2)
    public int mDisabledColor;

    @BindColor(R.color.skillset_green)
    public int mSkillSetGreenColor;

    @BindString(R.string.select_job_role_message)
    public String mSelectJobRoleMessage;

    @BindString(R.string.profile_user_info_update)
    public String mUserInfoUpdateSuccessfully;

    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailureMsg;

    @Inject
    public OnBoardingPresenter mOnBoardingPresenter;

    @BindColor(R.color.wef_primary_color)
    public int mNasscomPrimaryColor;

    @BindDrawable(R.drawable.ic_next_navigation)
    public Drawable mNextDrawable;

    @BindView(R.id.tv_choose_role)
    public AppCompatTextView mTvChooseRole;

    private Unbinder unbinder;
    private OnBoardingInterestAdapter interestAdapter;
    /**
     * Topics built on the last next-button click; setNextEnabled copies this list into the user's
     * profile after a successful update.
     */
    private List<Topic> selectedTopics;
    private Context hostContext;
    /**
     * Most topics the adapter is told to allow; set in onCreateView from the organization, else
     * from defaultInterestsLimit.
     */
    private int interestsLimit;
    private int defaultInterestsLimit = 1;
    private TaxonomyTopics domainTopics;
    private List<TaxonomyTopics> taxonomyTopicList;
    /**
     * Ids of topics already in the user's profile, used to preselect grid items and to decide
     * whether next starts enabled.
     */
    private List<String> selectedTopicIds;
    private User user;
    private String sourceScreen;
    private NasscomOnBoardingNestedInterestListener listener;
    private Organization organization;

    public static NasscomOnBoardingNestedInterestFragment newInstance() {
        return new NasscomOnBoardingNestedInterestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = getActivity();
        if (getActivity() instanceof NasscomOnBoardingInterestActivity) {
            // The cast assumes the host implements the listener; any other host leaves listener
            // null and all the fields below unset.
            listener = (NasscomOnBoardingNestedInterestListener) getActivity();
        }

        // Data is copied only when domain topics exist, since taxonomyTopicList is read out of
        // them.
        if (listener != null && listener.getDomainTopics() != null) {
            domainTopics = listener.getDomainTopics();
            taxonomyTopicList = domainTopics.data;
            sourceScreen = listener.getSourceScreen();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
    }

    /**
     * The flag reports whether the profile update succeeded. On success the user's profile
     * receives the topics from the last click, with a new profile created if none exists, and the
     * updated user is passed to the host. On failure only a message is shown.
     */
    @Override
    public void setNextEnabled(boolean isUserProfileUpdate) {
        if (isUserProfileUpdate) {
            showMessage(mUserInfoUpdateSuccessfully);
            if (user != null) {
                if (user.profile != null) {
                    user.profile.learningTopics = selectedTopics;
                } else {
                    user.profile = new UserProfile();
                    user.profile.learningTopics = selectedTopics;
                }
                listener.updateUser(user);
            }
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    @Override
    public void onTopicSelected(TaxonomyTopics taxonomy) {
        // mNextDrawable is the same instance set on the button in setupViews, so tinting it
        // recolours the visible icon; nothing in this fragment disables the button again
        // afterwards.
        mNextDrawable.setColorFilter(mSkillSetGreenColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_nasscom_onboarding_nested_interest, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Example: an organization whose topic limit holds 3 gives 3; no organization or no limit
        // object gives defaultInterestsLimit, which is 1.
        interestsLimit = organization != null && organization.onBoardingTopicLimit != null ? organization.onBoardingTopicLimit.interestsLimit : defaultInterestsLimit;
        // domainTopics.label titles the toolbar, so this relies on onCreate having found domain
        // topics; organizationId falls back to 0 when there is no user.
        ActionBarUtil.setupBackToolbar(hostContext, mToolbar, domainTopics.label, true, true,null,user != null ? user.organizationId : 0);
        // The selection must be loaded before setupViews, which hands it to the adapter and uses
        // its size to enable next.
        loadSelectedTopicIds();
        setupViews();

        return contentView;
    }

    @OnClick(R.id.fb_next)
    public void onNextButtonClick() {
        // Ids come from the adapter, so the click reflects the grid's current state rather than
        // the initial selectedTopicIds.
        List<String> selectedIds = interestAdapter.getSelectedIds();
        // With no user or no connection the click does nothing and shows no message.
        if (user != null && SystemUtil.hasInternetConnection(hostContext)) {
            // Editing from the profile screen sends a plain profile update; any other source,
            // including null, sends the onboarding call marked as step 3.
            if ("from_profile".equalsIgnoreCase(sourceScreen)) {
                UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
                selectedTopics = buildSelectedTopics(selectedIds);
                updateProfileParameters.profileAttributes = new ProfileAttributes();
                updateProfileParameters.profileAttributes.learningTopics = selectedTopics;
                mOnBoardingPresenter.submitProfileInfo(user.id, user.organizationId, updateProfileParameters);
            } else {
                UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
                updateProfileParameters.profileAttributes = new ProfileAttributes();
                selectedTopics = buildSelectedTopics(selectedIds);
                updateProfileParameters.profileAttributes.learningTopics = selectedTopics;
                updateProfileParameters.step = 3;
                mOnBoardingPresenter.submitOnBoardingUserInfo(updateProfileParameters, user.id, user.organizationId);
            }
        }
    }

    /**
     * Walks the domain's full topic list and keeps the entries whose id is selected, so the result
     * follows list order rather than click order, and ids absent from the list are dropped.
     * Example: list [A, B, C] with selected ids [C, A, X] yields Topics for A, then C. Each Topic
     * also carries the parent domain's id, path and label. With no list the result is empty.
     */
    private List<Topic> buildSelectedTopics(List<String> selectedIds) {
        List<Topic> topics = new ArrayList<>();
        if (taxonomyTopicList != null && taxonomyTopicList.size() > 0) {
            for (TaxonomyTopics taxonomyTopic : taxonomyTopicList) {
                if (selectedIds.contains(taxonomyTopic.id)) {
                    Topic topic = new Topic();
                    topic.topicId = taxonomyTopic.id;
                    topic.topicName = taxonomyTopic.path;
                    topic.topicLabel = taxonomyTopic.label;
                    topic.domainId = domainTopics.id;
                    topic.domainName = domainTopics.path;
                    topic.domainLabel = domainTopics.label;
                    topic.level = taxonomyTopic.level;
                    topics.add(topic);
                }
            }
        }

        return topics;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here, after onCreateView, so the presenter is not available while views
        // are set up; setupViews does not need it.
        injectDependencies();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions are stopped first so that late results do not reach views that
        // the unbind below clears.
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.unsubscribeAll();
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Fills mOnBoardingPresenter from the onboarding component when one is found, then registers
     * this fragment as the presenter's nested-interest view so that it can report back.
     */
    private void injectDependencies() {
        if (getComponent(OnBoardingComponent.class) != null) {
            getComponent(OnBoardingComponent.class).injectNasscomOnBoardingNestedInterestFragment(this);
        }
        mOnBoardingPresenter.setNestedInterestView(this);
    }

    private void loadSelectedTopicIds() {
        if (user != null
                && user.profile != null && user.profile.learningTopics != null) {
            selectedTopicIds = extractTopicIds(user.profile.learningTopics);
        } else {
            // An empty list means nothing is preselected and next starts disabled.
            selectedTopicIds = new ArrayList<>();
        }
    }

    /**
     * Keeps the profile's order and any duplicate ids.
     */
    private List<String> extractTopicIds(List<Topic> learningTopics) {
        List<String> topicIds = new ArrayList<>();
        for (Topic topic : learningTopics) {
            topicIds.add(topic.topicId);
        }
        return topicIds;
    }

    private void setupViews() {
        mRvInterestList.setLayoutManager(new GridLayoutManager(hostContext, 2));
        interestAdapter = new OnBoardingInterestAdapter(hostContext, taxonomyTopicList, true, sourceScreen,organization,user);
        interestAdapter.setListener(this);
        // The preselected ids and the limit are set before the adapter is attached to the list.
        interestAdapter.setSelection(selectedTopicIds, interestsLimit);
        mRvInterestList.setAdapter(interestAdapter);

        // The icon starts grey on a white button; the block below tints it green when a selection
        // already exists.
        mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setImageDrawable(mNextDrawable);
        mFabNext.setBackgroundTintList(ColorStateList.valueOf(mColorWhite));

        if (selectedTopicIds.size() > 0) {
            mNextDrawable.setColorFilter(mSkillSetGreenColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(true);
        } else {
            mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(false);
        }
        mTvChooseRole.setText(mSelectJobRoleMessage);
    }

    /**
     * On success, announces the new interests on the default EventBus with the edit-profile key
     * and the user passed in, not the field. It then finishes the host, since hostContext is the
     * activity stored in onCreate. On failure only a message is shown.
     */
    @Override
    public void onUserUpdated(boolean isSuccess, User user) {
        if (isSuccess) {
            showMessage(mUserInfoUpdateSuccessfully);
            UserUpdateInterestsEvent userUpdateInterestsEvent = new UserUpdateInterestsEvent();
            userUpdateInterestsEvent.message = EdDataConstant.editProfileKey;
            userUpdateInterestsEvent.user = user;
            EventBus.getDefault().post(userUpdateInterestsEvent);
            ((Activity) hostContext).finish();
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    /**
     * Implemented by the host activity: supplies this screen's input data and takes back the user
     * whose learning topics were updated.
     */
    public interface NasscomOnBoardingNestedInterestListener {

        TaxonomyTopics getDomainTopics();

        User getUser();

        Organization getOrganization();

        String getSourceScreen();

        void updateUser(User user);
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
