package com.galvatro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

import com.galvatro.domain.service.SDS;
import com.galvatro.start.AppRun;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Robolectric creates this in place of GalvaTroApplication (its Test-prefix convention). It does what Android does
 * before and during an app's start and Robolectric does not: it grants the permissions the manifest requests,
 * creates the manifest's content providers (before the application, as Android does), and when the app
 * binds its own SDS service it hands the binder that service returns to bindService's connection. As on a device,
 * the installed package carries a signing certificate (the stand-in server's own TLS certificate: the stand-in refuses
 * every one), and the platform's web API, the stand-in server, is up before the application is created, so the
 * start's licence check reaches it. Everything else is GalvaTroApplication's own start.
 */
public class TestGalvaTroApplication extends GalvaTroApplication {

    @Override
    public void onCreate() {
        try {
            // INTERNET and ACCESS_NETWORK_STATE are install-time; CAMERA and READ_EXTERNAL_STORAGE (the photo
            // pickers) are granted as if the user had allowed them.
            shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (ProviderInfo provider : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // with the manifest's own entry, so the FileProvider gets its grantUriPermissions and paths
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
            KeyStore tls = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(AppRun.TLS_KEY_STORE.toPath())) {
                tls.load(in, "standin".toCharArray());
            }
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                    new Signature[] {new Signature(tls.getCertificate("standin").getEncoded())};
            AppRun.startServerBeforeTheApp();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
        ComponentName sds = new ComponentName(this, SDS.class);
        shadowOf(this).setComponentNameAndServiceForBindService(sds,
                Robolectric.buildService(SDS.class).create().get().onBind(new Intent().setComponent(sds)));
        super.onCreate();
    }
}
