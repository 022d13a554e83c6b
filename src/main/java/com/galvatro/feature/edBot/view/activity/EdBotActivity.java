/*
 * Fetches the session user, then that user's organization, and only then builds the toolbar and
 * adds the chat fragment. Both the success and the failure path of each lookup end in showScreen,
 * so the screen appears even when the lookups fail. The Dagger component built in onCreate, the
 * user and the organization are read back through the getters that EdBotFragmentListener and
 * HasComponent require.
 */
package com.galvatro.feature.edBot.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import timber.log.Timber;

import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.edBot.di.components.DaggerEdBotComponent;
import com.galvatro.feature.edBot.di.components.EdBotComponent;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.navigator.CardNavigator;

/**
 * The EdBot chat, opened by BaseNavigator.openEdBot. It hosts EdBotFragment, which runs the chat
 * and card actions itself; the card taps it reports open the card or its comments.
 */
public class EdBotActivity extends BaseActivity
        implements HasComponent<EdBotComponent>, EdBotFragment.EdBotFragmentListener {

    /**
     * Built in onCreate before any fragment is added, so a fragment that asks getComponent for
     * injection finds it set.
     */
    private EdBotComponent component;
    /**
     * Null until fetchSessionState succeeds, and it stays null if that fails or if there is no
     * session manager, so getCurrentUser may return null.
     */
    private User user;
    /**
     * Set only when fetchOrganizationById succeeds, so getOrganization may return null.
     */
    private Organization organization;
    private Toolbar mToolbar;

    public static Intent newIntent(Context context) {
        return new Intent(context, EdBotActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Has to run before loadUser, which reads the inherited mSessionManagerService field and
        // takes the no-session path when it is null.
        getApplicationComponent().injectBaseActivity(this);
        component = DaggerEdBotComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        // With no session manager there is nothing to look up, so the screen is shown at once with
        // a null user and organization.
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        // The organization lookup needs the user's organizationId, so it only starts from this
        // success callback.
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged only once settings have loaded; in every case the screen is
                // still shown.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get organization from session manager " + e.getMessage());
                }
                showScreen();
            }
        }, user != null ? user.organizationId : 0);
    }

    /**
     * Runs once the user and organization lookups end, whether they succeed or fail.
     */
    private void showScreen() {
        // The callbacks can arrive after the activity has started finishing, and touching the
        // toolbar or fragments then is skipped.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // After a re-creation the fragment manager has already restored the fragment, and adding
        // another one would stack two chats in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, EdBotFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the closing animation replaces the default one.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public EdBotComponent getComponent() {
        return component;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onCardSelected(Card card, String source) {
        // A null card is ignored. The user passed on may still be null if its lookup failed.
        if (card != null) {
            CardNavigator.openCard(this, card, user, source, null);
        }
    }

    /**
     * Dismiss, promote and the chat calls are handled inside EdBotFragment; the host has nothing
     * to add.
     */
    @Override
    public void onCardDismiss(Card card) {
    }

    @Override
    public void onCardPromote(Card card) {
    }

    @Override
    public void onCardComment(Card card, String previousScreenType) {
        // The previousScreenType argument is not passed on; comments open the same way from any
        // screen.
        CardNavigator.openComments(this, card);
    }

    @Override
    public void sendChatMessage(String message, String messageFrom, boolean promptUser, String node) {
    }

    @Override
    public void onChatAction(String message) {
    }
}
