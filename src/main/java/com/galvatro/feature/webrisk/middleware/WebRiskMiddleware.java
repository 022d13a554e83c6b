package com.galvatro.feature.webrisk.middleware;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.webrisk.di.component.DaggerWebRiskComponent;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Class responsible to hold the objects required for external API.
 */
@PerActivity
public class WebRiskMiddleware {

    /**
     * Shared instance for getInstance. It is created lazily and never cleared, and nothing here
     * guards it against concurrent first calls.
     */
    private static WebRiskMiddleware instance;

    @Inject
    public WebRiskMiddleware() {
        // Injection happens inside the constructor, so an instance made with new already has
        // mWebRiskUseCase set. The application component must exist before the first call.
        DaggerWebRiskComponent.builder().applicationComponent(GalvaTroApplication.getApplicationComponent()).build().injectMiddleware(this);
    }

    /**
     * Lazily creates the shared instance on first use and returns the same one afterwards.
     */
    public static WebRiskMiddleware getInstance() {
        if (instance == null) {
            instance = new WebRiskMiddleware();
        }
        return instance;
    }

    @Inject
    public WebRiskUseCase mWebRiskUseCase;


    /**
     * Unsubscribes any pending check so its subscriber no longer delivers a result.
     */
    public void dispose() {
        if(mWebRiskUseCase != null) {
            mWebRiskUseCase.unsubscribe();
        }

    }

    /**
     * Checks if the given url has malware link or not
     * based on that callback will return the status.
     * noted if the result of api is true, can open the url.
     * @param context Source activity holds here
     * @param sourceId Id used for the settings check and the dialog.
     * @param url Need to check url is a malware link or not.
     * @param mWebRiskAPICallback Receives whether the url may be opened.
     */
    public void checkMalwareLink(Context context, int sourceId, String url, final WebRiskMiddleware.OnWebRiskAPICallback
    mWebRiskAPICallback) {
        // With a null context nothing runs and the callback is never invoked.
        if (context != null) {
            boolean isMalwareLinkScannerActive  = PresentationUtility.isFeatureEnabledInSettings(context, "mobileMalwareLinkScanner", sourceId);
            if(isMalwareLinkScannerActive) {
                // The endpoint and key come from the asset properties file. A missing key yields
                // null and is passed on unchanged.
                Properties props = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
                String webRiskAPIEndpoint = (String) props.get("web.risk.api.end.point");
                String webRiskAPIKey = (String) props.get("web.risk.api.key");
                mWebRiskUseCase.checkUrlRisk(new WebRisApiSubscriber(context, sourceId,
                        mWebRiskAPICallback), webRiskAPIEndpoint, webRiskAPIKey, "MALWARE", url);
            } else {
                // If scanning is off in settings, the url is reported as openable at once.
                if (mWebRiskAPICallback != null) {
                    mWebRiskAPICallback.onResult(true);
                }
            }
        }
    }

    /**
     * Turns the risk check result into a callback and, for unsafe links, an alert dialog.
     */
    public class WebRisApiSubscriber extends SingleSubscriber<Boolean> {
        private Context context;
        private int sourceId;

        private WebRiskMiddleware.OnWebRiskAPICallback callback;


        private WebRisApiSubscriber(Context context, int sourceId, final WebRiskMiddleware.OnWebRiskAPICallback
                mWebRiskAPICallback) {
            this.context = context;
            this.sourceId = sourceId;
            this.callback = mWebRiskAPICallback;
        }

        @Override
        public void onSuccess(Boolean isSafeLink) {
            // Unboxing throws if the single emits a null Boolean.
            if (isSafeLink) {
                if (callback != null) {
                    callback.onResult(true);
                }

            } else {
                // The cast requires the context to be an Activity. If the context is null or the
                // activity is finishing, no dialog is shown and the callback is not called either.
                if (context != null && !((Activity) context).isFinishing()) {
                    DialogBuilderUtil.showAlertDialog(context, null, context.getString(R.string
                                    .malware_link_message),
                            context.getString(R.string.ok), null,
                            (dialog, id) -> dismissDialog(dialog, id), null, true, sourceId);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }

            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed check reports the url as not openable, so the caller stops waiting.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError of WebRiskApiSubscriber : " + e.getMessage());
            }
            if (callback != null) {
                callback.onResult(false);
            }
        }

        private void dismissDialog(final DialogInterface dialogInterface, int id) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        }
    }


    /**
     * Receives true when the url may be opened, and false when it was flagged or the check failed.
     */
    public interface OnWebRiskAPICallback {
        void onResult(boolean status);
    }
}
