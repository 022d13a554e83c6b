/*
 * Starts pathway creation by building its Dagger component, then looking up the signed-in user
 * and, after that, the user's organization through the session manager. Only when that chain ends,
 * by success or error, is the toolbar set up and the fragment attached. The fragment reads the
 * user, organization, ids and component back through the listener getters, so those return null
 * until the lookups fill them. Activity results under request code 200 carry the chosen cover
 * image; every other result is passed on to the fragment.
 */
package com.galvatro.feature.createPathway.view.activity;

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
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.di.components.DaggerCreatePathwayComponents;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.ImageUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Pathway creation and editing, opened by CardNavigator.openCreatePathway with "cardId" (the
 * pathway being edited, if any) and "request_type". It hosts CreatePathwayFragment; a cover-image
 * option opens the camera or the image picker and the picked file goes to setCoverImage.
 */
public class CreatePathwayActivity extends BaseActivity
        implements HasComponent<CreatePathwayComponents>, CreatePathwayFragment.CreatePathwayFragmentListener {

    /**
     * Built in onCreate; getComponent returns null if it is asked before that.
     */
    private CreatePathwayComponents component;
    /**
     * The user and organization stay null when their lookup fails or the session manager is
     * absent, and the fragment must cope with that.
     */
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    private String pathwayId;
    private String sourceScreen;
    /**
     * Null until showScreen runs; onActivityResult checks it before delegating.
     */
    private CreatePathwayFragment fragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, CreatePathwayActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Runs before loadUser, which reads the injected mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        // Both extras are null when the caller did not put them in the intent.
        pathwayId = getIntent().getStringExtra("cardId");
        sourceScreen = getIntent().getStringExtra("request_type");
        component = DaggerCreatePathwayComponents.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    /**
     * Without a session manager, the screen is shown at once with no user or organization.
     */
    private void loadUser() {
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // The failure is logged only when EdDataConstant.hasLoadedSettings is set; the
                // screen is shown either way.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // Asks for the organization of the loaded user; if the user came back null, the id 0 is
        // sent instead.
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
        // The lookups finish asynchronously, so the activity may already be closing; in that case
        // no toolbar or fragment transaction is made.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // After a recreation, the fragment manager already holds the restored fragment; reusing it
        // keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) instanceof CreatePathwayFragment) {
            fragment = (CreatePathwayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
            return;
        }
        fragment = new CreatePathwayFragment();
        addFragment(R.id.fragment_common_container, fragment);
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
        // This is set right after super.onBackPressed so that the transition started by the back
        // press uses these two animations.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public CreatePathwayComponents getComponent() {
        return component;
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
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public String getSourceScreen() {
        return sourceScreen;
    }

    @Override
    public String getPathwayId() {
        return pathwayId;
    }

    /**
     * The camera option opens the camera; any other option opens the image picker. Both answer
     * under request code 200.
     */
    @Override
    public void onUploadOptionSelected(String option) {
        if (getString(R.string.post_insight_camera_option).equalsIgnoreCase(option)) {
            CameraDataUtil.openCamera(this);
        } else {
            CameraDataUtil.openImagePicker(this, true);
        }
    }

    /**
     * Smart bites are picked on the create options for a pathway (from bookmarks or search), which are handed the
     * pathway's current card ids.
     */
    @Override
    public void onAddSmartBitesClick(ArrayList<String> pathwayCardIds) {
        mCardNavigator.openPostInsight(this, null, null, pathwayCardIds, "create_pathway_screen");
    }

    /**
     * The list and its duration are shown by the fragment itself.
     */
    @Override
    public void onSmartCardsChanged(List<Card> cardList, int duration) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under code 200 with a Uri counts as a cover image. For example,
        // code 200 with RESULT_CANCELED, or a result without data, falls through to the fragment.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (fragment != null) {
                // The fragment receives a file path that ImageUtil derives from the content Uri,
                // not the Uri itself.
                fragment.setCoverImage(ImageUtil.getRealFilePath(this, data.getData()));
            }
        } else if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
