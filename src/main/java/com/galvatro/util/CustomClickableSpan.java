/*
 * Wraps another ClickableSpan so that a click runs a web-risk check on the span's text before
 * opening it. onClick reads the text covered by the wrapped span as the URL and resets the shared
 * WebRiskMiddleware. It then starts a check whose callback, handleRiskResult, calls
 * PresentationUtility.redirectLink only when the link is safe and the activity is still alive.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class CustomClickableSpan extends ClickableSpan {

    /**
     * Held weakly so a pending check does not keep the activity alive; handleRiskResult checks it
     * again before use.
     */
    private WeakReference<Context> contextRef;
    private ClickableSpan wrappedSpan;
    private int riskCategory = 0;

    public CustomClickableSpan(Context context, int riskCategory, ClickableSpan wrappedSpan) {
        this.contextRef = new WeakReference<>(context);
        this.wrappedSpan = wrappedSpan;
        this.riskCategory = riskCategory;
    }

    @Override
    public void onClick(View widget) {
        try {
            // The widget must be a TextView, or the cast throws and the click is only logged.
            CharSequence text = ((TextView) widget).getText();
            if (text instanceof Spannable) {
                Spannable s = (Spannable) text;
                // If the wrapped span is not in this text, start and end are -1 and subSequence
                // throws, which is caught below.
                int start = s.getSpanStart(wrappedSpan) ;
                int end = s.getSpanEnd(wrappedSpan);
                CharSequence url = text.subSequence(start, end);
                WebRiskMiddleware middleware = WebRiskMiddleware.getInstance();
                middleware.dispose();
                // The context may already be null here, so the callback repeats the null check
                // before opening anything.
                middleware.checkMalwareLink(contextRef.get(), riskCategory, url.toString(), safe -> handleRiskResult(url, safe));
            }
        }catch (Exception e){
            if (EdDataConstant.hasLoadedSettings)
               Timber.e("Exception caught in CustomClickableSpan onClick ==>> %s", e.getMessage());
        }
    }

    // Opens the link only if the risk check passed and the activity is still alive
    private void handleRiskResult(CharSequence url, boolean safe) {
        // The stored context must be an Activity for the isFinishing cast.
        if (safe && contextRef != null && contextRef.get() != null && !((Activity)contextRef.get()).isFinishing()) {
           PresentationUtility.redirectLink(contextRef.get(), url.toString(),null, riskCategory);
        }
    }
}
