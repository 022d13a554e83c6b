/*
 * Hosts the offline downloads screen. onCreate binds views, builds the injection component and
 * starts a chain: fetch the session user, then that user's organization, then set up a back
 * toolbar and show the list fragment. If the user fetch fails, the fragment is shown without the
 * toolbar setup. If the session service is null, the chain never starts and no fragment appears.
 * The activity is also the list's click listener: it opens cards through the card navigator and
 * shows messages as toasts. Back navigation starts the home screen when this activity is the root
 * of its task.
 */
package com.galvatro.feature.offlineAccess.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.offlineAccess.di.component.DaggerOfflineAccessActivityComponent;
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessActivityComponent;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment;
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class OfflineActivity extends BaseActivity implements HasComponent<OfflineAccessActivityComponent>, OfflineItemClickListener {
    private Context context;
    private OfflineAccessActivityComponent component;
    /**
     * Filled by the ButterKnife bind call in onCreate, so the activity_common layout must contain
     * this toolbar id.
     */
    @BindView( R.id.toolbar )
    public Toolbar mToolbar;
    @BindString( R.string.course_download_view_title )
    public String mMyDownloadStr;
    private User user;
    private Organization organization;
    private Unbinder unbinder;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_common );
        // Binding comes first because the toolbar and title string are read later in the
        // organization callbacks.
        unbinder = ButterKnife.bind( this );
        context = this;
        // Built before the fragment is ever shown, so getComponent already returns it when the
        // fragment asks.
        initComponent();
        getApplicationComponent().injectBaseActivity( this );
        loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before binding.
        if ( unbinder != null ) {
            unbinder.unbind();
        }
    }

    public static Intent createIntent( Context context ) {
        return new Intent( context, OfflineActivity.class );
    }

    private void loadUser() {
        if( mSessionManagerService != null ) {
            // Each step starts the next from its success callback, so user is assigned before
            // fetchOrganization reads it.
            mSessionManagerService.fetchSessionState( new SingleSubscriber<User>() {
                @Override
                public void onSuccess( User LoggedInUser ) {
                    user = LoggedInUser;
                    fetchOrganization();
                }

                @Override
                public void onError( Throwable error ) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e( "Unable to get user from session manager " + error.getMessage() );
                    // The list still appears on failure, but the toolbar is never set up on this
                    // path and user stays null.
                    showOfflineFragment();
                }
            } );
        }
    }

    private void fetchOrganization() {
        // Reached only from the user success callback, and it queries the organization by that
        // user's organizationId.
        mSessionManagerService.fetchOrganizationById( new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess( Organization organization ) {
                OfflineActivity.this.organization = organization;
                // Success and failure set up the toolbar and show the fragment in the same way.
                // Only success stores the organization. The toolbar gets organization id 0 when
                // user is null.
                ActionBarUtil
                        .setupBackToolbar(
                                context,
                                mToolbar,
                                mMyDownloadStr,
                                true,
                                true,
                                null,
                                user != null ? user.organizationId : 0
                        );
                showOfflineFragment();
            }

            @Override
            public void onError( Throwable error ) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e( "Unable to get LoggedInUser Organization session manager " + error.getMessage() );
                ActionBarUtil
                        .setupBackToolbar(
                                context,
                                mToolbar,
                                mMyDownloadStr,
                                true,
                                true,
                                null,
                                user != null ? user.organizationId : 0
                        );
                showOfflineFragment();
            }
        }, user.organizationId );
    }

    private void showOfflineFragment() {
        // The fragment replaces whatever is in the container rather than being added, so the
        // container holds one list fragment after each call.
        replaceFragment( R.id.fragment_common_container, OfflineFragment.newInstance() );
    }

    private void initComponent() {
        component = DaggerOfflineAccessActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }

    @Override
    public void showMessage( String message ) {
        showToast( message );
    }

    @Override
    public OfflineAccessActivityComponent getComponent() {
        return component;
    }

    @Override
    public User getUser() {
        // Stays null until the session fetch succeeds.
        return user;
    }

    @Override
    public Organization getOrganization() {
        // Stays null unless the organization fetch succeeds.
        return organization;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the exit animation applies to the finish started by the default
        // back handling.
        overridePendingTransition( R.anim.activity_transition_stay_still, R.anim.activity_transition_out );
        // When no activity sits below this one, the home screen is started so back does not simply
        // end the task.
        if ( isTaskRoot() ) {
            startActivity( HomeV2Activity.createIntent( context ) );
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar up arrow finishes without the task-root check made in onBackPressed, so
            // it never starts the home screen.
            case android.R.id.home:
                finish();
                overridePendingTransition( R.anim.activity_transition_stay_still, R.anim.activity_transition_out );
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCardDeleted( Card card ) {

    }

    @Override
    public void onCardOpened(Card card) {
        // Passes the loaded user, which may be null, the session service and a fixed offline
        // screen type string.
        CardNavigator.openCardWithSessionCheck( context, card, "offline_screen_type", user, null, mSessionManagerService );
    }

    @Override
    public void onCardCancelled( Card card ) {

    }
}
