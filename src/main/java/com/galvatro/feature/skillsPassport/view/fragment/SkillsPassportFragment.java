/*
 * Shows one user's skills-passport entries in a swipe-to-refresh list, and shows an empty-state
 * card when there are none. onCreate reads the user, the viewed user id, the organization and the
 * session service from the host activity through SkillsPassportListener. onCreateView binds the
 * views and builds the adapter, and onActivityCreated injects the presenter and starts the first
 * load. The presenter answers through SkillsPassportView, mostly showSkillsList, and the shared
 * refreshPending flag decides whether results replace the list. EventBus events, received from
 * onStart until onDestroy, patch single items in place, and an empty list after a delete closes
 * the activity.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AddUpdateSkillEvent;
import com.galvatro.domain.model.DeleteSkillEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.skillsPassport.di.components.SkillsPassportComponent;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The fragment to hold the list of certificates associated with the user
 */
public class SkillsPassportFragment extends LoadDataFragment implements SkillsPassportView {

    /**
     * Built in setupRecyclerView and null before onCreateView, so the event handlers and
     * empty-state checks test it first.
     */
    private SkillsPassportAdapter adapter;
    /**
     * Set by refresh and by an event that cannot be applied in place. It goes to the presenter
     * with the load, and the next showSkillsList clears the adapter and resets it to false.
     */
    private boolean refreshPending;

    @BindView(R.id.skills_passport_list_rv)
    public RecyclerView mSkillsPassportListRV;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.skills_passport_list_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.skills_passport_empty_view_container)
    public CardView mSkillsPassportEmptyViewContainer;

    @BindView(R.id.skills_passport_empty_message)
    public AppCompatTextView mSkillsPassportEmptyViewMessage;

    @BindView(R.id.add_skills)
    public AppCompatTextView mAddSkills;

    /**
     * Filled by setupPresenter through the component, so it is null until onActivityCreated.
     */
    @Inject
    public SkillsPassportPresenter mSkillsPassportPresenter;
    /**
     * Copied from the host listener in onCreate.
     */
    public SessionManagerService sessionManagerService;
    @Inject
    public EventBus mEventBus;

    /**
     * The host activity when it implements the interface. Otherwise it stays null, user stays null
     * too, and loadData never asks the presenter for anything.
     */
    public SkillsPassportListener listener;

    private Unbinder unbinder;
    /**
     * Id of the user whose passport is listed. setupRecyclerView compares it with user.id to
     * compute the adapter's boolean argument.
     */
    private int userId;
    private Context context;
    /**
     * Taken from user in onCreate, or 0 when there is no user. It picks the organization colour
     * and is passed to the browser navigator.
     */
    private int organizationId;
    private User user;

    private Organization organization;

    @BindString(R.string.empty_certificates_message)
    public String mEmptyCertificatesMessage;

    /**
     * onCreate reads these getters only once, so later changes in the host are not seen by this
     * fragment.
     */
    public interface SkillsPassportListener {
        void onItemSelected(SkillsPassportItem skillsPassportItem);
        SessionManagerService getSessionManagerService();
        int getUserId();
        User getUser();
        Organization getOrganization();
    }

    /**
     * Turns adapter callbacks into navigation, snackbars and host callbacks.
     */
    private SkillsPassportAdapter.SkillsPassportAdapterListener adapterListener = new SkillsPassportAdapter.SkillsPassportAdapterListener() {
        @Override
        public void openCredential(String userBadgeId, String credentialType) {
            // Opens userBadgeId through BrowserNavigator, using the current organization id.
            BrowserNavigator.openBrowser(context, userBadgeId, null, false, organizationId);
        }

        @Override
        public void onCardClick() {

        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public void onNoInternet() {
            showNoInternetError();
        }

        @Override
        public void onEditSkill(SkillsPassportItem skillsPassportItem) {
            listener.onItemSelected(skillsPassportItem);
        }
    };

    /**
     * Does nothing before the adapter exists or while context is null. The cast holds because
     * context comes from getActivity.
     */
    private void finishIfEmpty() {
        if (adapter != null && adapter.getItemCount() == 0) {
            if (context != null) {
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            }
        }
    }

    /**
     * Uses the list when the adapter is null, because only a non-null, empty adapter counts as
     * empty. Each call also recolours the add-skills text with the organization's primary colour.
     */
    private void updateEmptyState() {
        if (adapter != null && adapter.getItemCount() == 0) {
            mSkillsPassportListRV.setVisibility(View.GONE);
            mSkillsPassportEmptyViewContainer.setVisibility(View.VISIBLE);
            mSkillsPassportEmptyViewMessage.setText(mEmptyCertificatesMessage);
            mAddSkills.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        } else {
            mSkillsPassportEmptyViewContainer.setVisibility(View.GONE);
            mSkillsPassportListRV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Injection has to come before attachView, because the injection is what sets
     * mSkillsPassportPresenter.
     */
    private void setupPresenter() {
        getComponent(SkillsPassportComponent.class).injectSkillsPassportFragment(this);
        mSkillsPassportPresenter.attachView(this);
    }

    /**
     * Swipe handler. When offline, the spinner is stopped here because no load will run to call
     * hideRefreshing.
     */
    private void refreshData() {
        if (!(SystemUtil.hasInternetConnection(this.context))) {
            showNoInternetError();
            mSwipeNotificationList.setRefreshing(false);
        } else {
            refresh();
        }
    }

    /**
     * Needs both the presenter and the user. It passes user.uid, the viewed userId and whether the
     * results should replace the current list.
     */
    private void loadData() {
        if (mSkillsPassportPresenter != null && user != null) {
            mSkillsPassportPresenter.loadUserSkillsPassport(user.uid, userId, refreshPending);
        }
    }

    public static SkillsPassportFragment newInstance() {
        return new SkillsPassportFragment();
    }

    /**
     * Opens the loading indicator that the presenter later closes. The third adapter argument is
     * true only when user.id equals userId: with 42 and 42 it is true, and with 42 and 7 it is
     * false.
     */
    private void setupRecyclerView() {
        showLoading();

        mSkillsPassportListRV.setLayoutManager(new WrapContentLinearLayoutManager(this.context));
        adapter = new SkillsPassportAdapter(this.context, organization,user != null && user.id == userId, mSkillsPassportListRV);
        adapter.setListener(adapterListener);
        mSkillsPassportListRV.setAdapter(adapter);
    }

    @Override
    public void showSkillsList(List<SkillsPassportItem> skillsPassportItemList) {
        // After a refresh, the old items are dropped first so the new results take their place.
        if (refreshPending) {
            adapter.clearItems();
            refreshPending = false;
        }
        hideRefreshing();
        // A null or empty list leaves the adapter untouched. So a refresh that returns nothing
        // ends with a cleared list and the empty card showing.
        if (skillsPassportItemList != null && skillsPassportItemList.size() > 0) {
            adapter.setItems(skillsPassportItemList);
        }
        updateEmptyState();
    }

    public void hideRefreshing() {
        if (mSwipeNotificationList != null) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    /**
     * Unlike refreshData, it does not check connectivity before loading.
     */
    public void refresh() {
        refreshPending = true;
        loadData();
    }

    @Override
    public void onLoadComplete() {
        showNoInternetError();
    }

    /**
     * The presenter's hide-loading: closes the loading indicator setupRecyclerView opened.
     */
    @Override
    public void hideUploadProgress() {
        hideLoading();
    }

    /**
     * The loading indicator is the only dialog this screen opens.
     */
    @Override
    public void dismissDialog() {
        hideLoading();
    }

    /**
     * Hides only the list and leaves the empty-state card as it is.
     */
    @Override
    public void showUnavailable() {
        if (mSkillsPassportListRV != null) {
            mSkillsPassportListRV.setVisibility(View.GONE);
        }
    }

    public void showNoInternetError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * The view and adapter exist by now, so presenter results arriving after this load can be
     * shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPresenter();
        loadData();
    }

    /**
     * Runs before onCreateView, so organizationId is ready when onCreateView applies the colours.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof SkillsPassportListener) {
            listener = (SkillsPassportListener) context;
        }

        if (listener != null) {
            this.sessionManagerService = listener.getSessionManagerService();
            this.userId = listener.getUserId();
            this.user = listener.getUser();
            this.organization = listener.getOrganization();
        }

        // Without a host user, organizationId becomes 0 and the base class receives 0 through
        // setOrganizationId.
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.skills_passport_list_fragment, container, false);
        // Binding has to come first, because setupRecyclerView and the swipe setup below use the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);

        setupRecyclerView();
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(() -> refreshData());

        return rootView;
    }

    /**
     * Registration is undone only here and not in onStop, so events keep arriving while the
     * fragment is stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Any throwable during teardown, such as a repeated unbind, is logged only when settings are
     * loaded and is swallowed either way.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (mSkillsPassportPresenter != null) {
                mSkillsPassportPresenter.unsubscribe();
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>>" + t.getMessage());
            }
        }
    }

    public void onEventMainThread(DeleteSkillEvent deleteSkillEvent) {
        // Events with an id of 0 or less are ignored.
        if (deleteSkillEvent != null && deleteSkillEvent.skillId > 0 && adapter != null) {
            adapter.removeItemById(deleteSkillEvent.skillId);
        }
        // Runs even when nothing was removed, so a list that is already empty still closes the
        // activity.
        finishIfEmpty();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            // Registers with priority 10, and the check avoids a second registration on each
            // onStart.
            mEventBus.register(this, 10);
        }
    }

    public void onEventMainThread(AddUpdateSkillEvent addUpdateSkillEvent) {
        // Only an item with a positive id is merged in place. A null event, null item,
        // non-positive id or missing adapter falls back to a full reload that replaces the list.
        if (addUpdateSkillEvent != null && addUpdateSkillEvent.skillsPassportItem != null && addUpdateSkillEvent.skillsPassportItem.id > 0 && adapter != null) {
            adapter.addOrUpdateItem(addUpdateSkillEvent.skillsPassportItem);
            updateEmptyState();
        } else {
            refreshPending = true;
            loadData();
        }
    }
}
