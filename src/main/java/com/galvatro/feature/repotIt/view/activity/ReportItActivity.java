/*
 * On create, reads the three intent extras, builds the feature component, and starts a chain:
 * fetch the session user, then fetch the card, then add the fragment. A failure at either fetch
 * still moves on to the next step. The fragment may therefore see a null user or card, but it is
 * never left unshown. Fetched values sit in fields that the fragment reads through the listener
 * getters. Both subscribers are kept so onDestroy can unsubscribe them.
 */
package com.galvatro.feature.repotIt.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.feature.repotIt.di.component.DaggerReportItComponent;
import com.galvatro.feature.repotIt.di.component.ReportItComponent;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Reports a card or a comment (CardNavigator.openReportIt: "card_id", "comment", "screen_type").
 * The user and then the card are loaded before ReportItFragment is added, since the fragment reads
 * them from this activity when its view is made; the fragment closes the screen when it is done.
 */
public class ReportItActivity extends BaseActivity
        implements HasComponent<ReportItComponent>, ReportItFragment.ReportItFragmentListener {

    private ReportItComponent component;
    private String cardId;
    /**
     * getSerializableExtra gives null when the extra is absent, so a card-only report leaves this
     * null.
     */
    private Comment comment;
    private String source;
    private User user;
    private Card card;
    /**
     * Kept so that onDestroy can cut a fetch that is still running.
     */
    private SingleSubscriber<User> userSubscriber;
    private SingleSubscriber<Card> cardSubscriber;

    /**
     * No extras are set here. Without card_id the card fetch is skipped, and without comment the
     * getter returns null.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ReportItActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_actionbar);
        // Injection must come before loadUser, because loadUser calls the injected
        // mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        cardId = getIntent().getStringExtra("card_id");
        comment = (Comment) getIntent().getSerializableExtra("comment");
        source = getIntent().getStringExtra("screen_type");
        component = DaggerReportItComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        // The first step of the user → card → screen chain. The fragment is added only at the end
        // of the chain.
        loadUser();
    }

    private void loadUser() {
        userSubscriber = new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadCard();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // A missing user does not stop the flow; the card is still loaded and user stays
                // null.
                loadCard();
            }
        };
        mSessionManagerService.fetchSessionState(userSubscriber);
    }

    private void loadCard() {
        // Comment reports carry no card id, so the fragment is shown at once with a null card.
        if (cardId == null) {
            showScreen();
            return;
        }
        cardSubscriber = new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card value) {
                card = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get card " + cardId + ": " + e.getMessage());
                }
                // On failure card stays null, and the fragment is shown anyway.
                showScreen();
            }
        };
        mSessionManagerService.fetchByTag(cardSubscriber, cardId);
    }

    private void showScreen() {
        // The container check stops a second fragment being added when the activity is recreated
        // and the fragment manager has already restored one. isFinishing stops a late fetch result
        // from adding a fragment to a closing screen.
        if (!isFinishing() && getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            addFragment(R.id.fragment_container, ReportItFragment.newInstance());
        }
    }

    @Override
    protected void onDestroy() {
        // Both subscribers are unsubscribed so that late results cannot call showScreen after
        // destruction. Either can be null if its fetch never started, for example cardSubscriber
        // when there is no card id.
        if (userSubscriber != null) {
            userSubscriber.unsubscribe();
        }
        if (cardSubscriber != null) {
            cardSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in the slide-out animation for the closing transition that super has just started.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public ReportItComponent getComponent() {
        return component;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public Comment getComment() {
        return comment;
    }

    @Override
    public User getUser() {
        return user;
    }
}
