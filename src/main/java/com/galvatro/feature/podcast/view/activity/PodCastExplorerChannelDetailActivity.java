/*
 * Shows a single channel's podcast detail: onCreate reads the Channel from the launching intent,
 * injects dependencies, builds the component and starts a user fetch. The user fetch leads to the
 * organization fetch, and only a successful organization fetch places the detail fragment. A
 * failure at either step is logged when settings have loaded and ends the chain with no fragment
 * shown. The activity is the fragment's listener, handing out the user, organization and session
 * manager.
 */
package com.galvatro.feature.podcast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.podcast.di.component.DaggerPodCastExplorerChannelDetailComponent;
import com.galvatro.feature.podcast.di.component.PodCastExplorerChannelDetailComponent;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerChannelDetailActivity
        extends BaseActivity
        implements PodCastExplorerChannelDetailFragment.PodCastExplorerChannelDetailFragmentListener,
        HasComponent<PodCastExplorerChannelDetailComponent> {

    private PodCastExplorerChannelDetailComponent component;
    private User user;
    private Organization organization;
    private Context context;
    /**
     * Read from the "Channels" extra; createIntent does not add it, so callers must put a
     * Serializable Channel there themselves.
     */
    private Channel channel;

    public static Intent createIntent(Context context) {
        return new Intent(context, PodCastExplorerChannelDetailActivity.class);
    }

    /**
     * Called only after a successful user fetch, so user is set when its organizationId is read.
     */
    private void loadOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organization) {
                PodCastExplorerChannelDetailActivity.this.organization = organization;
                // The fragment is created only at this point, so getUser and getOrganization
                // already hold values when it starts.
                initializeFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("inside onError of getLoggedInUser inside PodCastExplorerChannelDetailActivity : " + error.getMessage());
                }
            }
        }, user.organizationId);
    }

    /**
     * Start of the chain; on success it stores the user and moves on to the organization.
     */
    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                PodCastExplorerChannelDetailActivity.this.user = user;
                loadOrganization();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("inside onError of getLoggedInUser inside PodCastExplorerChannelDetailActivity : " + error.getMessage());
                }
            }
        });
    }

    private void setupComponent() {
        component = DaggerPodCastExplorerChannelDetailComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has no action bar, so no toolbar is configured here.
        setContentView(R.layout.activity_common_no_actionbar);
        context = this;
        // The cast takes whatever is stored under the key; a missing extra yields a null channel
        // passed to the fragment.
        channel = (Channel) getIntent().getSerializableExtra("Channels");
        getApplicationComponent().injectBaseActivity(this);
        setupComponent();
        loadUser();
    }

    /**
     * Builds the fragment from the channel read in onCreate.
     */
    private void initializeFragment() {
        replaceFragment(
                R.id.fragment_container,
                PodCastExplorerChannelDetailFragment.newInstance(channel)
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home acts like back, then still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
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
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public PodCastExplorerChannelDetailComponent getComponent() {
        return component;
    }

}
