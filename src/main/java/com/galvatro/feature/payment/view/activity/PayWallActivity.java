package com.galvatro.feature.payment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.feature.payment.components.DaggerPayWallComponent;
import com.galvatro.feature.payment.components.PayWallComponent;
import com.galvatro.feature.payment.view.fragment.PayWallFragment;
import com.galvatro.view.BaseActivity;

/**
 * The organization's membership paywall, opened by BaseNavigator.openPayWall as the only screen
 * of a new task. It hosts PayWallFragment, which shows what the signed-in user's data says; the
 * membership is not bought in the app.
 */
public class PayWallActivity extends BaseActivity implements HasComponent<PayWallComponent> {

    private PayWallComponent component;

    public static Intent newIntent(Context context) {
        return new Intent(context, PayWallActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        getApplicationComponent().injectPayWallActivity(this);
        initComponent();
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_common_container, PayWallFragment.newInstance());
        }
    }

    /**
     * Must run before the fragment is added, because the fragment reads the component through
     * getComponent.
     */
    private void initComponent() {
        component = DaggerPayWallComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public PayWallComponent getComponent() {
        return component;
    }
}
