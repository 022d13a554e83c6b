package com.galvatro.feature.shareassign.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
    private Bundle cardBundle;
    private User user;
    private Organization organization;
    private Card card;
    private boolean doneEnabled;

    public static Intent newIntent(Context context) {
        return new Intent(context, ShareAssignCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        getApplicationComponent().injectBaseActivity(this);
        cardBundle = getIntent().getBundleExtra("card_bundle");
        if (cardBundle == null) {
            cardBundle = new Bundle();
        }
        shareAssignComponent = DaggerShareAssignComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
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
                loadCard();
            }
        });
    }

    private void loadOrganization() {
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
        String cardId = (String) cardBundle.getSerializable("cardId");
        mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card loadedCard) {
                card = loadedCard;
                addFragment(R.id.fragment_container, ShareAssignCardFragment.newInstance(cardBundle));
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get card " + cardId + ": " + error.getMessage());
                }
                finish();
            }
        }, cardId);
    }

    @Override
    public ShareAssignComponent getComponent() {
        return shareAssignComponent;
    }

    /** This host has no toolbar of its own; the fragment's Done state is only remembered. */
    @Override
    public void setDoneEnabled(boolean enabled) {
        doneEnabled = enabled;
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
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public Card getCard() {
        return card;
    }
}
