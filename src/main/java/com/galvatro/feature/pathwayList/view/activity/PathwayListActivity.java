/*
 * Reads its launch extras, builds the feature component, then loads the session user and, from
 * that user's organization id, the organization. The two calls are chained so the second sees the
 * user. Every path through the two loads ends in showScreen, so the list appears even when a load
 * fails, with user or organization left null. The hosted fragment reads its settings back through
 * the listener getters (filters, group, screen and source type, user, organization, session
 * manager), so those fields must be set before the fragment is added. Card taps and stream
 * requests come back as listener calls and are routed to navigators.
 */
package com.galvatro.feature.pathwayList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.pathwayList.di.components.DaggerPathwayListComponent;
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A list of pathways (DiscoverNavigator.openPathwayList / openPathwayListForCard). The screen type
 * is in "pathway_list_screen_type"; the channel variant adds "channel_id", "channel_card_types" and
 * "channel_card_header_title", the card variant "group_id", "card_type", "screen_name" and
 * "card_id". Hosts PathwayListFragment (for the card id) once the user and organization are
 * loaded, and opens the cards it reports.
 */
public class PathwayListActivity extends BaseActivity
        implements HasComponent<PathwayListComponent>, PathwayListFragment.PathwayListener {

    private PathwayListComponent component;
    private Toolbar mToolbar;
    private User user;
    private Organization organization;
    private String screenType;
    private int groupId;
    private String sourceType;
    private String title;
    private String cardId;
    private ArrayList<String> filterValues;

    public static Intent createIntent(Context context) {
        return new Intent(context, PathwayListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Injection fills mSessionManagerService, which loadUser uses below, so it must run before
        // loadUser.
        getApplicationComponent().injectBaseActivity(this);
        readExtras();
        // Built before any load starts, so getComponent already returns it when showScreen adds
        // the fragment.
        component = DaggerPathwayListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void readExtras() {
        Intent intent = getIntent();
        screenType = intent.getStringExtra("pathway_list_screen_type");
        // Channel launches leave sourceType and cardId null, so the fragment gets a null card id;
        // card launches leave filterValues null until the check below.
        if (intent.hasExtra("channel_id")) {
            // A missing id reads as 0 in either branch.
            groupId = intent.getIntExtra("channel_id", 0);
            filterValues = intent.getStringArrayListExtra("channel_card_types");
            title = intent.getStringExtra("channel_card_header_title");
        } else {
            groupId = intent.getIntExtra("group_id", 0);
            sourceType = intent.getStringExtra("card_type");
            title = intent.getStringExtra("screen_name");
            cardId = intent.getStringExtra("card_id");
        }
        // After this, getFilterValues returns an empty list instead of null when no card types
        // were passed.
        if (filterValues == null) {
            filterValues = new ArrayList<>();
        }
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged only once settings have loaded; either way the screen is
                // still shown.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // A failed user load skips the organization fetch entirely, so organization stays
                // null and showScreen falls back to organization id 0.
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

    private void showScreen() {
        // Both loads finish asynchronously; if the activity is already finishing, no toolbar setup
        // or fragment transaction is attempted.
        if (isFinishing()) {
            return;
        }
        // The title comes from channel_card_header_title or screen_name, depending on the launch
        // branch, and may be null if that extra was absent.
        ActionBarUtil.setupBackToolbar(this, mToolbar, title, true, true, null,
                user != null ? user.organizationId : 0);
        replaceFragment(R.id.fragment_common_container, PathwayListFragment.newInstance(cardId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back key, including the exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so this exit animation replaces the default transition of
        // the closing activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public PathwayListComponent getComponent() {
        return component;
    }

    /** The card's share action opens the share/assign screen. */
    @Override
    public void onCardAction(Card card) {
        if (card != null) {
            // The source passed is the literal extra key "pathway_list_screen_type", not the
            // screenType value read from the intent.
            CardNavigator.openShareAssignCard(this, card.id, "pathway_list_screen_type");
        }
    }

    /** The list updates the card itself; nothing else on this screen shows it. */
    @Override
    public void onCardChanged(Card card) {
    }

    @Override
    public void onCardOpened(Card card) {
        if (card != null) {
            // user may be null here if the session load failed; the navigator receives it
            // unchanged, together with the session manager.
            CardNavigator.openCardWithSessionCheck(this, card, "pathway_list_screen_type", user, null,
                    mSessionManagerService);
        }
    }

    @Override
    public void onCardSelected(Card card) {
        // Selecting a card is handled exactly like opening it.
        onCardOpened(card);
    }

    /** No pathway action is offered on this screen. */
    @Override
    public void onPathwayActionRequested(String pathwayId, String action, boolean enabled, String source) {
    }

    /** A live stream opens the live viewer; anything else plays as a past recording. */
    @Override
    public void onVideoStreamRequested(Card card) {
        if (card == null) {
            return;
        }
        // With the constant first, a null status does not throw; for example, status "LIVE" opens
        // the live viewer, while "ended", a null status or a null stream goes to the recording.
        if (card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
            // Organization id 0 is passed when the organization did not load.
            VideoNavigator.openLiveStreamViewer(this, card, organization != null ? organization.id : 0, user);
        } else {
            VideoNavigator.openPastStreamRecording(this, card, mSessionManagerService, user);
        }
    }

    @Override
    public ArrayList<String> getFilterValues() {
        // Returns the field itself, so changes the fragment makes to this list are seen here too.
        return filterValues;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getCurrentOrganization() {
        return organization;
    }

    @Override
    public int getGroupId() {
        // 0 when neither channel_id nor group_id was supplied.
        return groupId;
    }

    @Override
    public String getScreenType() {
        // May be null if the launch intent lacked the screen-type extra.
        return screenType;
    }

    /** No sort is chosen on this screen. */
    @Override
    public int getSortType() {
        return 0;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }
}
