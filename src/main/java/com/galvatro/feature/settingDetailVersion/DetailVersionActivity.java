/*
 * Settings screen that shows the app's version details under a back toolbar. onCreate sets the
 * layout, runs injection, binds views and strings, and then asks the session manager for the
 * current user. The toolbar is configured only when that lookup succeeds, using the user's
 * organization id. The version fields are filled straight away from fixed values, and the
 * toolbar's home button closes the screen.
 */
package com.galvatro.feature.settingDetailVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class DetailVersionActivity extends BaseActivity {
    public DetailVersionActivity() {
    }

    private Context context;
    private User user;
    @BindView(R.id.setting_version_number)
    public AppCompatTextView mVersionNumber;

    @BindView(R.id.setting_version_build_Number)
    public AppCompatTextView mBuildNumber;
    @BindView(R.id.setting_version_code_number)
    public AppCompatTextView mSettingVersionCodeNumber;
    @BindView(R.id.setting_version_build_text)
    public AppCompatTextView mSettingVersionBuild;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    private Unbinder unbinder;

    @BindString(R.string.setting_version_detail_version)
    public String mSettingVersionDetail;
    @BindString(R.string.setting_version_detail_build)
    public String mSettingVersionDetailBuild;

    /**
     * Callers start this screen with the returned explicit intent, which carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DetailVersionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting_version_detail_activity);
        // Binding comes after setContentView because the bindings look views up in the inflated
        // layout. Injection comes before loadSessionUser, which reads mSessionManagerService and
        // skips the whole lookup when it is null.
        getApplicationComponent().injectBaseActivity(this);
        this.unbinder = ButterKnife.bind(this);
        this.context = this;
        this.loadSessionUser();
        this.showVersionInfo();
    }

    private void loadSessionUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    DetailVersionActivity.this.user = user;
                    // The toolbar is set up only here, so when the lookup fails or
                    // mSessionManagerService is null this class never configures it. A null user
                    // passes organization id 0.
                    ActionBarUtil.setupBackToolbar(DetailVersionActivity.this.context, DetailVersionActivity.this.mToolbar,
                            DetailVersionActivity.this.mSettingVersionDetail,
                            true, true, null,
                            DetailVersionActivity.this.user != null ? DetailVersionActivity.this.user.organizationId : 0);
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are logged only after settings have loaded and are dropped otherwise.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + e.getMessage());
                    }
                }
            });
        }
    }

    // Shows the app's version name, build number and version code.
    private void showVersionInfo() {
        this.mVersionNumber.setText("5.4.0");
        this.mBuildNumber.setText("11933");
        this.mSettingVersionCodeNumber.setText(String.valueOf(214));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields. The null check covers a destroy that happens before
        // onCreate reached bind.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's home (up) item finishes this activity, and any other item goes to the base
        // class.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            this.finish();
            return true;
        }
    }
}
