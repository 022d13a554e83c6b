/*
 * Posts one impression-analytics request per start and then stops. onStartCommand reads a view
 * type and card ids from the intent and makes sure the cloud client exists. If any id is present,
 * sendImpression builds the payload and posts it on the io scheduler. Success, failure or a thrown
 * exception all end in stopSelf. With neither a non-empty id list nor a single id, the service
 * stops at once without a network call.
 */
package com.galvatro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.model.Attributes;
import com.galvatro.model.EntityData;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AnalyticsTrackingService extends Service {

    /**
     * Created on the first start by initCloud and reused for later starts while this service
     * instance lives.
     */
    private GalvaTroCloudImpl cloudImpl;

    /***
     * This is used to build the ImpressionAnalytics object from view type and card ids.
     * @param viewType card view type
     * @param cardList List of card Ids
     * @param cardIdsData Single card Id, used when the list is empty
     * @return object#ImpressionAnalytics
     */
    private ImpressionAnalytics buildImpressionAnalytics(String viewType, List<String> cardList,
                                                         String cardIdsData) {
        // Returns null only when both the list and the single id are null.
        ImpressionAnalytics impressionAnalytics = null;
        if (cardList != null || cardIdsData != null) {
            try {
                impressionAnalytics = new ImpressionAnalytics();
                impressionAnalytics.attributes = new Attributes();
                impressionAnalytics.attributes.viewType = viewType;
                impressionAnalytics.entityData = new ArrayList<>();
                // The list takes priority: three ids give three "Card" entities and cardIdsData is
                // ignored, while an empty list with a single id gives one entity.
                if (cardList != null && !cardList.isEmpty()) {
                    for (String cardId : cardList) {
                        EntityData dataModel = new EntityData();
                        dataModel.entityId = cardId;
                        dataModel.entityType = "Card";
                        impressionAnalytics.entityData.add(dataModel);
                    }
                } else if (cardIdsData != null) {
                    EntityData dataModel = new EntityData();
                    dataModel.entityId = cardIdsData;
                    dataModel.entityType = "Card";
                    impressionAnalytics.entityData.add(dataModel);
                }

            } catch (Exception e) {
                // A failure is logged only when isCacheEnabled is true, and the object built so
                // far is still returned.
                if (EdDomainConstant.isCacheEnabled)
                    Timber.e("Exception caught in getAnalyticsData ==>> " + e.getMessage());
            }
        }

        return impressionAnalytics;
    }

    private void initCloud(Context context) {
        if (context != null && cloudImpl == null) {
            cloudImpl = new GalvaTroCloudImpl(context);
        }
    }

    private void sendImpression(String viewType, List<String> cardArrayList, String cardId) {
        try {
            if (cloudImpl != null) {
                // impressionRequest yields null when the cloud client or the payload is null.
                Single<ResponseResult> impressionObservable = impressionRequest(cloudImpl,
                        buildImpressionAnalytics(viewType, cardArrayList, cardId));

                // Subscription and observation both run on the Schedulers.io() scheduler, so
                // stopSelf is called off the main thread.
                impressionObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<ResponseResult>() {
                            @Override
                            public void onSuccess(ResponseResult responseResult) {
                                AnalyticsTrackingService.this.stopSelf();
                            }

                            @Override
                            public void onError(Throwable error) {
                                AnalyticsTrackingService.this.stopSelf();
                            }
                        });

            }
        } catch (Exception e) {
            // Also reached when impressionRequest returned null, because subscribing then throws;
            // the service stops either way.
            AnalyticsTrackingService.this.stopSelf();
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in proceedToImpressionAPI ==>> " + e.getMessage());
        }
    }

    /**
     * Returns null rather than a Single when either argument is null, so callers must check before
     * subscribing.
     */
    public Single<ResponseResult> impressionRequest(GalvaTroCloudImpl cloud, ImpressionAnalytics analytics) {
        if (cloud == null)
            return null;

        if (analytics == null)
            return null;

        return cloud.postImpressionAnalytics(analytics);
    }

    @Override
    public void onCreate() {
        // The service is being created
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is starting, due to a call to startService()
        String viewType = intent.getStringExtra(EdDomainConstant.KEY_VIEW_TYPE);

        // Expects the list as a Serializable extra under KEY_CARD_LIST_ID; the cast is unchecked,
        // so element types are not verified here.
        List<String> cardArrayList =
                (List<String>) intent.getSerializableExtra(EdDomainConstant.KEY_CARD_LIST_ID);

        String cardId = (String) intent.getSerializableExtra(EdDomainConstant.KEY_CARD_ID_DATA);
        initCloud(getApplicationContext());

        // An empty list counts as no ids: an empty list with a null id stops the service
        // immediately.
        if ((cardArrayList != null && !cardArrayList.isEmpty()) || cardId != null)
            sendImpression(viewType, cardArrayList, cardId);
        else
            stopSelf();

        // The system does not restart the service after killing it, so an impression in flight at
        // that moment is not resent.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }
}
