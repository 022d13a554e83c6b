/*
 * onCreate sets the layout, injects the fields and starts an asynchronous user lookup; the
 * component and fragment exist only after that lookup answers. Both answers build the component
 * and add the fragment. Only success stores the user and sets up the back toolbar. Until then
 * getComponent and getUser return null, and getUser stays null if the lookup fails.
 */
package com.galvatro.feature.skillcoin.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.skillcoin.components.DaggerSkillCoinComponent;
import com.galvatro.feature.skillcoin.components.SkillCoinComponent;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The user's SkillCoin wallet, opened by BaseNavigator.openSkillCoin. It loads the signed-in
 * user, then hosts SkillCoinFragment, which reads that user through SkillCoinListener and shows
 * the balance, recharges and transactions as the wallet data says.
 */
public class SkillCoinActivity extends BaseActivity
        implements HasComponent<SkillCoinComponent>, SkillCoinFragment.SkillCoinListener {

    private SkillCoinComponent component;
    /**
     * Null until the lookup succeeds; it also stays null if the lookup fails or returns null.
     */
    private User user;
    private Toolbar mToolbar;

    public static Intent newIntent(Context context) {
        return new Intent(context, SkillCoinActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Injection must come before loadUser, which reads mSessionManagerService.
        getApplicationComponent().injectSkillCoinActivity(this);
        loadUser();
    }

    /**
     * The component and the fragment are created once the user lookup ends, whether it succeeds
     * or fails (the fragment then styles itself with organization 0).
     */
    private void loadUser() {
        // Without the session manager nothing is built: no component and no fragment, so the
        // container stays empty.
        if (mSessionManagerService == null) {
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // Title and color are null; the organization id is the user's, or 0 for a null
                // user.
                ActionBarUtil.setupBackToolbar(SkillCoinActivity.this, mToolbar, null, true, true, null,
                        value != null ? value.organizationId : 0);
                initComponent();
                addSkillCoinFragment();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                initComponent();
                addSkillCoinFragment();
            }
        });
    }

    private void initComponent() {
        component = DaggerSkillCoinComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void addSkillCoinFragment() {
        // Checks the container rather than savedInstanceState, because the fragment is added from
        // an asynchronous callback and a restored instance may already hold one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, SkillCoinFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routed through onBackPressed so the up arrow gets the same exit animation as the
            // back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition: the first animation applies to the screen coming
        // in, the second to this one leaving.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SkillCoinComponent getComponent() {
        return component;
    }

    @Override
    public User getUser() {
        return user;
    }
}
