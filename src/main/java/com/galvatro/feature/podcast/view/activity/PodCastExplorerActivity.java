/*
 * Runs the podcast explorer screen by chaining asynchronous session calls: onCreate binds views,
 * builds the Dagger component and loads the session user, then sets up the back toolbar and
 * fetches that user's organization. Organization success and failure both lead to
 * initializeContent, which fetches the session again, adds the explorer fragment and wires the
 * media bottom sheet. The activity is the fragment's listener, handing out the user, organization,
 * session manager and the sheet layout. A stopped flag, kept by onStart and onStop, keeps the
 * sheet from auto-expanding while the activity is not visible.
 */
package com.galvatro.feature.podcast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.podcast.di.component.DaggerPodCastExplorerComponent;
import com.galvatro.feature.podcast.di.component.PodCastExplorerComponent;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerActivity extends BaseActivity
        implements HasComponent<PodCastExplorerComponent>,
        PodCastExplorerFragment.PodCastExplorerFragmentListener {

    /**
     * Filled by the generated ButterKnife binding during ButterKnife.bind in onCreate; unbind
     * nulls this field and mToolbar.
     */
    @BindView(R.id.layout_common_media_bottom_sheet)
    public ConstraintLayout mLayoutMediaBottomSheet;
    @BindString(R.string.podcast_text)
    public String mTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Set to this in onCreate and passed to the toolbar helper.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Null until a session fetch succeeds; both setupActionBar and initializeContent overwrite it.
     */
    private User user;
    private PodCastExplorerComponent component;
    /**
     * Stays null if the organization fetch fails, and getOrganization then returns null.
     */
    private Organization organization;
    /**
     * Stays null until setupBottomSheet finds the sheet fragment, which is why expandBottomSheet
     * checks it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * True between onStop and the next onStart; onMediaReset checks it before scheduling an
     * expand.
     */
    private boolean stopped;

    public static Intent createIntent(Context context) {
        return new Intent(context, PodCastExplorerActivity.class);
    }

    /**
     * First link of the chain: a successful session fetch configures the toolbar and moves on to
     * the organization request.
     */
    private void setupActionBar() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                PodCastExplorerActivity.this.user = user;
                ActionBarUtil.setupBackToolbar(
                        context,
                        PodCastExplorerActivity.this.mToolbar,
                        PodCastExplorerActivity.this.mTitle,
                        true,
                        true,
                        null,
                        PodCastExplorerActivity.this.user != null ? PodCastExplorerActivity.this.user.organizationId : 0
                );
                requestOrganization();
            }

            @Override
            public void onError(Throwable error) {
                // Errors are logged only once settings have loaded; either way the screen goes on
                // to load content without a configured toolbar.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                initializeContent();
            }
        });

    }

    /**
     * Called only from setupActionBar's onSuccess, so user has just been set when its
     * organizationId is read.
     */
    private void requestOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organization) {
                PodCastExplorerActivity.this.organization = organization;
                initializeContent();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());
                }
                // An organization failure still shows content, with organization left null.
                initializeContent();
            }
        }, user.organizationId);
    }

    private void setupComponent() {
        component = DaggerPodCastExplorerComponent
                .builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the toolbar and sheet
        // views in it.
        setContentView(R.layout.activity_common_coordinatior_toolbar);
        unbinder = ButterKnife.bind(this);
        context = this;
        // Injection runs before setupActionBar, whose calls go through mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        setupComponent();
        setupActionBar();
    }

    /**
     * Fetches the session a second time; only on success is the fragment added and the sheet
     * wired, and on failure nothing is shown.
     */
    private void initializeContent() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                PodCastExplorerActivity.this.user = user;
                // The fragment is added only when the container is empty, so an activity recreated
                // with a restored fragment does not get a second copy.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
                    addFragment(R.id.fragment_common_container,
                            PodCastExplorerFragment.newInstance());
                }
                setupBottomSheet();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("inside onError of InitializeActivity inside PodCastExplorerActivity : " + error.getMessage());
                }
            }
        });
    }


    /**
     * The sheet fragment is looked up in the inflated layout; if it is absent nothing is wired.
     * The cast and BottomSheetBehavior.from, which throws when the layout has no bottom-sheet
     * behavior, sit inside the try so such failures are only logged.
     */
    private void setupBottomSheet() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (fragment != null) {
                MediaBottomSheetFragment mediaBottomSheetFragment = (MediaBottomSheetFragment) fragment;
                bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaBottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior);
                mediaBottomSheetFragment.attachListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onClose() {
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public void onMediaReset() {
                        // The sheet is shown and expanded only when it was hidden; an already
                        // visible sheet keeps its current state.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            if (!stopped) {
                                // expand once the sheet has become visible
                                new Handler().postDelayed(this::expandBottomSheet, 10);
                            }
                        }
                    }

                    @Override
                    public void onMediaLoaded() {
                        // Unlike onMediaReset, a load only makes the sheet visible and never
                        // expands it.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSlide2(float slideOffset) {

                    }

                    private void expandBottomSheet() {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public User getUser() {
                        return user;
                    }

                    @Override
                    public SessionManagerService getSessionManager() {
                        return mSessionManagerService;
                    }
                });

            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupBottomSheet of InsightsActivity : " + e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the closing animation replaces the default one.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar home acts like back, then still falls through to the superclass handler.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public ConstraintLayout getSnackBarLayout() {
        // The media sheet layout doubles as the anchor the fragment uses for snackbars.
        return mLayoutMediaBottomSheet;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public PodCastExplorerComponent getComponent() {
        return component;
    }

}
