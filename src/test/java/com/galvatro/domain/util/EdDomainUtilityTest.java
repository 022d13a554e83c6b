package com.galvatro.domain.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.OfflineException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The device, settings-file, network and error rules the app's start and screens read. */
@RunWith(RobolectricTestRunner.class)
public class EdDomainUtilityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceModelNamesTheMakerOnlyWhenTheModelLacksIt() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("google pixel");
        assertEquals("Google pixel", EdDomainUtility.getDeviceModel());

        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G991");
        assertEquals("Samsung SM-G991", EdDomainUtility.getDeviceModel());
    }

    @Test
    public void servicesFileFollowsTheSelectedEnvironment() {
        assertEquals("services.properties", EdDomainUtility.getServicesFileName(app));
        for (int selected = 0; selected < 3; selected++) {
            app.getSharedPreferences(EdDomainConstant.myPreferencesName, Context.MODE_PRIVATE)
                    .edit().putInt("environment_selected", selected).commit();
            assertEquals(new String[]{"development.services.properties",
                            "production.services.properties", "services.properties"}[selected],
                    EdDomainUtility.getServicesFileName(app));
        }
    }

    @Test
    public void networkIsUnavailableWithoutTheInternetPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.INTERNET);

        assertFalse(EdDomainUtility.isNetworkAvailable(app));
    }

    @Test
    public void networkIsAvailableOnlyWhileTheActiveNetworkIsConnected() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        assertTrue(EdDomainUtility.isNetworkAvailable(app));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(EdDomainUtility.isNetworkAvailable(app));
    }

    @Test
    public void errorsAreToldApartByType() {
        assertTrue(EdDomainUtility.isNotFoundException(new NotFoundException("none")));
        assertFalse(EdDomainUtility.isNotFoundException(new OfflineException()));
        assertTrue(EdDomainUtility.isOfflineException(new OfflineException()));
        assertFalse(EdDomainUtility.isOfflineException(new NotFoundException()));
    }

    @Test
    public void jsonBecomesNestedMapsAndLists() throws Exception {
        Map<String, Object> map = EdDomainUtility.toMap(
                new JSONObject("{\"a\":\"like\",\"m\":{\"tags\":[1,{\"x\":true}]}}"));

        assertEquals("like", map.get("a"));
        assertEquals(Collections.singletonMap("tags",
                Arrays.asList(1, Collections.singletonMap("x", true))), map.get("m"));
    }

    @Test
    public void missingEncryptedAssetGivesNull() {
        assertNull(EdDomainUtility.getEncryptedAssetStream(app, "absent.properties"));
        assertNull(EdDomainUtility.loadAssetProperties(app, "absent.properties"));
    }

    @Test
    public void versionLookupsFallBackWhenThePackageIsUnknown() {
        Context unknown = new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.example.absent"; }
        };

        assertEquals(0, EdDomainUtility.getAppVersionCode(unknown));
        assertNull(EdDomainUtility.getAppVersionName(unknown));
        assertNull(EdDomainUtility.getPackageInfo(unknown));
    }
}
