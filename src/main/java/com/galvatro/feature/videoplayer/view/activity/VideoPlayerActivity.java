/*
 * Hosts a fullscreen VideoPlayerFragment and gathers the data it reads back through the listener
 * getters. onCreate takes url, id and title from the intent, then starts a chain of session calls:
 * the user, then the user's organization, then the card by id. Only after that chain does it add
 * the fragment. If the user call fails, the fragment is added at once with no user, organization
 * or card. A failed organization call still goes on to the card. The three subscribers are kept in
 * fields so onDestroy can unsubscribe them.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.fragment.VideoPlayerFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class VideoPlayerActivity extends BaseActivity implements VideoPlayerFragment.VideoPlayerListner {

    private String cardId;
    private User user;
    private Organization organization;


    @BindColor(R.color.black)
    public int mBlackColor;

    private VideoPlayerFragment fragment;
    private String title;
    private Card card;
    private String url;
    private SingleSubscriber<User> userSingleSubscriber;
    private SingleSubscriber<Organization> organizationSingleSubscriber;

    /**
     * Created with the activity, unlike the other two subscribers. On a card error it only logs,
     * so on that path no fragment is added.
     */
    private SingleSubscriber<Card> cardSingleSubscriber = new SingleSubscriber<Card>() {
        @Override
        public void onSuccess(Card card) {
            VideoPlayerActivity.this.card = card;
            addPlayerFragment();
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Error inside VideoPlayerActivity ==> GetCard() : " + error.getMessage());
            }
        }
    };

    public static Intent createIntent(Context context) {
        if (EdDataConstant.DEBUG) {
            Timber.d("called getCallingIntent !");
        }
        return new Intent(context, VideoPlayerActivity.class);
    }

    /**
     * Passes cardId, read from the "id" extra, as the tag. When mSessionManagerService is null,
     * nothing is fetched and no fragment is added on this path.
     */
    private void fetchCard() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchByTag(cardSingleSubscriber, cardId);
        }
    }

    private void fetchUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(userSingleSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    VideoPlayerActivity.this.user = user;
                    fetchOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    addPlayerFragment();
                }
            });
        }
    }

    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            // user is already set here, because fetchOrganization is only called from the user
            // success callback right after that assignment.
            mSessionManagerService.fetchOrganizationById(organizationSingleSubscriber = new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    VideoPlayerActivity.this.organization = organization;
                    fetchCard();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());
                    }
                    // On failure the card is still fetched, so the fragment is added on this path.
                    fetchCard();
                }
            }, user.organizationId);
        }
    }

    private void addPlayerFragment() {
        // Prevents a second fragment, both when one was picked up from the container on recreation
        // and when more than one callback path reaches this method.
        if (fragment != null) {
            return;
        }
        fragment = VideoPlayerFragment.newInstance();
        addFragment(R.id.videoplayer_fragment_container, fragment);
    }

    @Override
    public String getCardId() {
        return cardId;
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
    public String getUrl() {
        return url;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and the player is released after it. If the fragment has
        // not been added yet, nothing is released.
        super.onBackPressed();
        if(fragment!=null) {
            fragment.releasePlayer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (EdDataConstant.DEBUG) {
            Timber.d("called onCreate !");
        }
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView or the platform throws. The
        // fullscreen flag hides the status bar during playback.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        url = getIntent().getStringExtra("url");
        cardId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        setContentView(R.layout.activity_videoplayer);
        // Injection sets mSessionManagerService, which every fetch method checks for null, so it
        // must come before fetchUser.
        getApplicationComponent().injectBaseActivity(this);

        // bind fills mBlackColor, which the status bar call on the next line reads.
        ButterKnife.bind(this);
        ActionBarUtil.setDarkenedStatusBar(this, mBlackColor);
        // After recreation the fragment manager restores the old fragment. It is picked up here so
        // that addPlayerFragment later returns early instead of adding a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.videoplayer_fragment_container) instanceof VideoPlayerFragment) {
            fragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.videoplayer_fragment_container);
        }
        fetchUser();
    }

    @Override
    public String getCardName() {
        return title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The user, organization and card subscribers are unsubscribed so no callback fires after
        // destroy.
        if (userSingleSubscriber != null) {
            userSingleSubscriber.unsubscribe();
        }
        if (organizationSingleSubscriber != null) {
            organizationSingleSubscriber.unsubscribe();
        }
        if (cardSingleSubscriber != null) {
            cardSingleSubscriber.unsubscribe();
        }
    }
}
