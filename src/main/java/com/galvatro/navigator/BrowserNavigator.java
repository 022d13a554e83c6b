/*
 * Opens in-app web screens: one entry picks either the reader-view browser or the plain browser
 * from a per-organisation flag, and another opens the SSO sign-in screen. Both put the URL, title
 * and organisation id into the launched screen's intent, start it, and then set a slide-in
 * transition. A null context does nothing. A non-null context must be an Activity for the
 * transition cast.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.browser.view.activity.ReaderViewBrowserActivity;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;

public class BrowserNavigator {

    /**
     * Shorthand that always sends the jcm_sumtotal_content extra as false.
     */
    public static void openBrowser(Context context, String url, String title, boolean openPdfViewer, int orgId) {
        openBrowserWithOptions(context, url, title, openPdfViewer, orgId, false);
    }

    public static void openBrowserWithOptions(Context context, String url, String title, boolean openPdfViewer, int orgId, boolean isJcmSumtotalContent) {
        if (context != null) {
            Intent intent;
            // Reader view is only used for regular pages, never for the PDF viewer
            if (LaunchDarklyManager.isReaderViewEnabled(context, orgId) && !openPdfViewer) {
                intent = ReaderViewBrowserActivity.createIntent(context);
            } else {
                intent = BrowserActivity.createIntent(context);
            }
            // The launched screen reads these keys by name, so they must match on both sides. Here
            // orgId is stored as an int.
            intent.putExtra("browser_url", url);
            intent.putExtra("browser_title", title);
            intent.putExtra("pdf_viewer", openPdfViewer);
            intent.putExtra("browser_org_id", orgId);
            intent.putExtra("jcm_sumtotal_content", isJcmSumtotalContent);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openSsoAuth(Context context, String url, String title, int orgId) {
        if (context != null) {
            Intent intent = SSOAuthActivity.createIntent(context);
            intent.putExtra("browser_url", url);
            intent.putExtra("browser_title", title);
            // Unlike the browser path, the organisation id goes in as a String under the same key,
            // so the SSO screen must read it as a string. For orgId 42 the extra is "42".
            intent.putExtra("browser_org_id", String.valueOf(orgId));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
