/*
 * Hosts the add-to-pathway screen. It resolves the card id, then chains session fetches in a fixed
 * order (user, then organization, then card) before it adds the list fragment. Each fetch moves on
 * to the next step from its error callback as well, so a failed fetch leaves its field null and
 * the chain keeps going. The fragment is offered the stored results through the listener getters,
 * and its callbacks open pathway creation or the updated pathway's journey. The card id is kept
 * across recreation in the saved instance state.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.activity;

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
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.addSmartBiteToPathway.di.components.AddSmartBiteToPathwayComponent;
import com.galvatro.feature.addSmartBiteToPathway.di.components.DaggerAddSmartBiteToPathwayComponent;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class AddSmartBiteToPathwayActivity extends BaseActivity implements HasComponent<AddSmartBiteToPathwayComponent>, AddSmartBiteToPathwayFragment.AddSmartBiteToPathwayListener {

    @BindString(R.string.add_to_pathway)
    public String mAddToPathway;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public Context context;
    private AddSmartBiteToPathwayComponent component;
    private Organization organization;
    private Unbinder unbinder;
    private String cardId;
    private Card card;
    private User user;

    public static Intent newIntent(final Context context) {
        return new Intent(context, AddSmartBiteToPathwayActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first launch the id comes from the intent; after recreation it comes from the bundle
        // written in onSaveInstanceState.
        if(savedInstanceState == null){
            cardId = getIntent().getStringExtra("cardId");
        } else {
            cardId = savedInstanceState.getString("cardId");
        }
        setContentView(R.layout.activity_common);
        // Runs before loadUser, which dereferences mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        // Fills mToolbar and mAddToPathway, which the toolbar setup needs once the organization
        // arrives.
        unbinder = ButterKnife.bind(this);
        context = this;
        // getComponent returns this field, so it is built before the load chain can add the
        // fragment.
        setupComponent();
        loadUser();
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            // The organization is looked up by the user's organizationId, or by 0 when the session
            // returned no user.
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization value) {
                    organization = value;
                    // The toolbar is set up only on this success path; the error path goes
                    // straight to loadCard.
                    ActionBarUtil.setupBackToolbar(context, mToolbar, mAddToPathway, true, true, null,user != null? user.organizationId : 0);

                    loadCard();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }

                    loadCard();
                }

            }, user != null ? user.organizationId : 0);
        }
    }

    private void loadCard(){
        // A null or empty id skips the fetch and shows the fragment with card left null.
        if(cardId != null && cardId.length() > 0) {
            mSessionManagerService.fetchCardById(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card value) {
                    // A null card on success does not add the fragment.
                    if (value != null) {
                        card = value;
                        showFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("executed onError of the getCard " + error.getMessage());
                    }

                    // On failure the fragment is still shown, with card null.
                    showFragment();
                }

            }, cardId);
        } else {
            showFragment();
        }
    }

    private void loadUser() {
        mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }

                loadOrganization();
            }
        });
    }

    private void setupComponent() {
        component = DaggerAddSmartBiteToPathwayComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void openCard(Card card, String entityType) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(context, card, entityType, user, null, mSessionManagerService);
        } else {
            if(EdDataConstant.DEBUG){Timber.d("Card is null");}
        }
    }

    /**
     * Called once at the end of the load chain; on recreation the restored fragment is kept.
     */
    private void showFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null) {
            return;
        }
        // newInstance is called on a fresh instance, and the fragment goes into the shared
        // container that the check above inspects.
        AddSmartBiteToPathwayFragment fragment = new AddSmartBiteToPathwayFragment().newInstance();
        addFragment(R.id.fragment_common_container,fragment);
    }

    /**
     * These getters return whatever the load chain stored, so any field whose fetch failed or was
     * skipped is null.
     */
    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public AddSmartBiteToPathwayComponent getComponent() {
        return component;
    }

    /**
     * The user chose to make a new pathway for this card: opens pathway creation with the card id
     * and the fragment's request type.
     */
    @Override
    public void onAddToPathway(String cardId, String requestType) {
        CardNavigator.openCreatePathway(this, cardId, requestType);
    }

    /**
     * finish removes this screen, so going back from the journey does not return here.
     */
    public void onPathwayUpdated(String pathwayId,String pathwayName) {
        CardNavigator.openPathwayJourney(this,pathwayId, "add_to_pathway_screen_type", false, null, null, null);
        finish();
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManager(){
        return mSessionManagerService;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the event is still passed to the
        // superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses the same key that onSaveInstanceState writes; onCreate has already read it from the
        // bundle during recreation.
        cardId = savedInstanceState.getString("cardId");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState != null){
            // Stored under the key that onCreate and onRestoreInstanceState read back.
            outState.putString("cardId", cardId);
            super.onSaveInstanceState(outState);
        }
    }
}
