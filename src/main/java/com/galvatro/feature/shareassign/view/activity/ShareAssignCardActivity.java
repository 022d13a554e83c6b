/*
 * Gathers three things in a chain of callbacks before showing the share-or-assign fragment: the
 * session user, that user's organization, and the card named by the bundle's cardId. Failures to
 * load the user or the organization are logged and skipped, while a failure to load the card
 * closes the activity. Once the fragment exists, it reports its selection through setDoneEnabled.
 * The Done action then calls back into the fragment to assign or share, depending on screen_type.
 */
package com.galvatro.feature.shareassign.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.shareassign.di.component.DaggerShareAssignComponent;
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.view.BaseActivity;

import androidx.fragment.app.Fragment;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Hosts ShareAssignCardFragment for one card (CardNavigator.openShareAssignCard). The card id and
 * screen type arrive in the "card_bundle" extra. The user, the organization and the card are
 * loaded in turn before the fragment is added, since the fragment reads them from this activity
 * when it is created.
 */
public class ShareAssignCardActivity extends BaseActivity
        implements HasComponent<ShareAssignComponent>, ShareAssignCardFragment.ShareCardFragmentListener {

    private ShareAssignComponent shareAssignComponent;
    /**
     * Never null after onCreate: a missing extra is replaced by an empty Bundle, so later
     * getString and getSerializable calls have something to read.
     */
    private Bundle cardBundle;
    private User user;
    private Organization organization;
    private Card card;
    /**
     * Read by onCreateOptionsMenu each time the menu is rebuilt.
     */
    private boolean doneEnabled;

    public static Intent newIntent(Context context) {
        return new Intent(context, ShareAssignCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is not restored: the fragment is added again once the user, organization and card load.
        super.onCreate(null);
        setContentView(R.layout.activity_common_no_actionbar);
        getApplicationComponent().injectBaseActivity(this);
        cardBundle = getIntent().getBundleExtra("card_bundle");
        if (cardBundle == null) {
            cardBundle = new Bundle();
        }
        // Done starts enabled only for "assign_to_me_screen", matched ignoring case. For
        // "assign_card_screen" or a missing screen_type it starts disabled until the fragment
        // calls setDoneEnabled(true).
        doneEnabled = "assign_to_me_screen".equalsIgnoreCase(cardBundle.getString("screen_type"));
        shareAssignComponent = DaggerShareAssignComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        // With no session service, nothing loads and no fragment is ever added.
        if (mSessionManagerService == null) {
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User loadedUser) {
                user = loadedUser;
                loadOrganization();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                // A missing user skips the organization lookup, but the card is still fetched.
                loadCard();
            }
        });
    }

    private void loadOrganization() {
        // Looks up the organization by the user's organizationId, or by 0 when the user is null.
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization loadedOrganization) {
                organization = loadedOrganization;
                loadCard();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get organization from session manager " + error.getMessage());
                }
                loadCard();
            }
        }, user != null ? user.organizationId : 0);
    }

    private void loadCard() {
        // The card id is read from the bundle as a Serializable and cast to String; it is also
        // captured for the failure log.
        String cardId = (String) cardBundle.getSerializable("cardId");
        mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card loadedCard) {
                // Stored before the fragment is added, so the fragment's getCard() call finds it.
                card = loadedCard;
                // Skips adding when a fragment already occupies the container.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    addFragment(R.id.fragment_container, ShareAssignCardFragment.newInstance(cardBundle));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get card " + cardId + ": " + error.getMessage());
                }
                // Without the card there is nothing to share or assign, so the screen closes; this
                // is the only load failure that ends the activity.
                finish();
            }
        }, cardId);
    }

    @Override
    public ShareAssignComponent getComponent() {
        return shareAssignComponent;
    }

    /** The action bar's Done item follows the fragment's selection. */
    @Override
    public void setDoneEnabled(boolean enabled) {
        doneEnabled = enabled;
        // Triggers onCreateOptionsMenu again so the Done item picks up the new flag.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is rebuilt from scratch each time, so the Done item is added once per build and
        // its enabled state is read fresh from doneEnabled.
        menu.add(Menu.NONE, R.id.done_item, Menu.NONE, R.string.done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.done_item).setEnabled(doneEnabled);
        return true;
    }

    /** Done sends the selection: the assign screens assign the card, the others share it. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Until the card loads the container is empty, so the instanceof test fails and Done falls
        // through to the default handling.
        if (item.getItemId() == R.id.done_item && fragment instanceof ShareAssignCardFragment) {
            String screenType = cardBundle.getString("screen_type");
            // Both assign screen types go to assignCard; any other value, including null, shares
            // the card with shareCard(false).
            if ("assign_card_screen".equalsIgnoreCase(screenType) || "assign_to_me_screen".equalsIgnoreCase(screenType)) {
                ((ShareAssignCardFragment) fragment).assignCard();
            } else {
                ((ShareAssignCardFragment) fragment).shareCard(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public User getCurrentUser() {
        // Null when the session fetch failed.
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public Card getCard() {
        // Set just before the fragment is added, so the card is loaded whenever the fragment
        // exists.
        return card;
    }
}
