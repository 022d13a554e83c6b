/*
 * Connects two views of an UnsubscribeAllNotificationActivity to its click handlers with
 * ButterKnife, and later disconnects them. The constructor looks up each required view and
 * attaches a debouncing listener that calls back into the activity. The unbind method removes
 * those listeners and drops the view references, and may run only once per binding.
 */
package com.galvatro.feature.notification.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class UnsubscribeAllNotificationActivity_ViewBinding implements Unbinder {
    private UnsubscribeAllNotificationActivity target;

    private View manageSubscriptionView;

    private View backArrowView;

    @UiThread
    public UnsubscribeAllNotificationActivity_ViewBinding(UnsubscribeAllNotificationActivity target) {
        // With no explicit root, the window's decor view is used, so both ids are searched across
        // the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        UnsubscribeAllNotificationActivity target = this.target;
        // A second unbind is treated as a caller error rather than ignored. The target is cleared
        // first, so that repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners matters because each anonymous listener captures the activity.
        // Leaving them in place would keep the activity reachable from its views.
        manageSubscriptionView.setOnClickListener(null);
        manageSubscriptionView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }

    @UiThread
    public UnsubscribeAllNotificationActivity_ViewBinding(UnsubscribeAllNotificationActivity target,
        View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The string names the method
        // being bound, so the failure message points at the handler.
        view = Utils.findRequiredView(source, R.id.btn_manageSubscription, "method 'onClickOnManageSubscription'");
        manageSubscriptionView = view;
        // The debouncing listener ignores clicks repeated in quick succession, so one fast double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOnManageSubscription();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_backArrow, "method 'onBackArrowPressed'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackArrowPressed();
            }
        });
    }
}
