package com.galvatro.feature.secret.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

/**
 * The screen LauncherActivity's hidden gesture opens (BaseNavigator.openSecret, the opening screen
 * under "secret_screen"). Nothing in the project says what this screen shows, so it is the
 * plainest screen that opens: a toolbar with the app's name and a back arrow, and nothing else.
 */
public class SecretActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SecretActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBarUtil.setupBackToolbar(this, toolbar, getString(R.string.app_name), true, false, null, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
