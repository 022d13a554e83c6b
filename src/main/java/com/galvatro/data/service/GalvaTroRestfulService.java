/*
 * Holds one process-wide GalvatroService set up with a base URL and an OkHttp client. The first
 * getInstance call reads the endpoint from an asset properties file, possibly replaced by a stored
 * crash override, builds an unpinned client, and calls initApi. reinitWithEndpoint later swaps in
 * a new pinned client and a given base URL on the same service object.
 */
package com.galvatro.data.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.CustomHttpLoggingInterceptor;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.restapi.GalvatroService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class GalvaTroRestfulService {
    public GalvatroService galvatroService;
    /**
     * volatile makes the fully constructed instance visible to threads that skip the synchronized
     * block.
     */
    private static volatile GalvaTroRestfulService instance;
    private OkHttpClient okHttpClient;
    private CustomHttpLoggingInterceptor loggingInterceptor;
    private SharedPreferences preferences;

    private GalvaTroRestfulService(Context context) {
        init(context);
    }

    /**
     * Double-checked locking: only the first call's context is used to build the instance;
     * contexts passed later are ignored.
     */
    public static GalvaTroRestfulService getInstance(Context context) {
        if (instance == null) {
            // The lock is on the GalvatroService class, not this class; any other code locking it
            // shares this lock.
            synchronized (GalvatroService.class) {
                if (instance == null) {
                    instance = new GalvaTroRestfulService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads "api.endpoint.key" from the services properties file; failures while reading
     * preferences are swallowed and keep that value. Logging happens only once settings are
     * loaded.
     */
    private void configureEndpoint(Context context) {
        String apiEndPoint = (String) EdDomainUtility.loadAssetProperties(context,
                EdDomainUtility.getServicesFileName(context)).get("api.endpoint.key");

        try {
            if (preferences == null)
                preferences = context.getSharedPreferences(EdDomainConstant.myPreferencesName, Context.MODE_PRIVATE);

            // After a crash, a stored override endpoint replaces the configured one
            if (preferences.getBoolean("application_crashed", false)) {
                String overrideApiEndpointForCrash = preferences.getString("application_crashed_on_endpoint", null);

                // A null or whitespace-only override is ignored, leaving the configured endpoint.
                if (overrideApiEndpointForCrash != null && overrideApiEndpointForCrash.trim().length() > 0) {
                    apiEndPoint = overrideApiEndpointForCrash;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught " + e.getMessage());
            }
        }

        if (EdDataConstant.hasLoadedSettings)
            Timber.d("API Endpoint ====>  " + apiEndPoint);
        galvatroService.setBaseUrl(apiEndPoint);

    }

    private void buildClient(Context context, boolean isOkToPin, int apiEndPointIdx) {

        // Created once and reused, so every rebuilt client shares the same logging interceptor.
        if (loggingInterceptor == null)
            loggingInterceptor = EdDataUtility.createLoggingInterceptor();

        // OkHttp runs application interceptors in the order added, so the logging interceptor sees
        // requests after DefaultInterceptor has handled them. Each timeout is 120 seconds.
        okhttp3.OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(DefaultInterceptor.getInstance(context))
                .addInterceptor(loggingInterceptor)
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS);
        if (isOkToPin) {
            EdDataUtility.setCertificatePinner(client);
        }

        okHttpClient = client.build();
    }

    /**
     * The base URL and the client are both set on the service before initApi runs.
     */
    private void init(Context context) {
        galvatroService = GalvatroService.getInstance();
        configureEndpoint(context);
        boolean isOkToPin = false;
        int apiEndpointIdx = 0;
        buildClient(context, isOkToPin, apiEndpointIdx);
        galvatroService.setHttpClient(okHttpClient);
        galvatroService.initApi();
    }

    public GalvatroService getGalvatroService() {
        return galvatroService;
    }

    /**
     * Replaces the client with a newly built one using certificate pinning and sets the given
     * endpoint directly, bypassing the properties file and crash override; the previous
     * OkHttpClient is no longer referenced here.
     */
    public void reinitWithEndpoint(Context context, String endpoint, int apiEndPointIdx) {
        galvatroService = GalvatroService.getInstance();
        boolean isOkToPin = true;
        buildClient(context, isOkToPin, apiEndPointIdx);
        galvatroService.setHttpClient(okHttpClient);
        galvatroService.setBaseUrl(endpoint);
        galvatroService.initApi();
    }
}
