/*
 * Attaches the toolbar view and the header string to the activity's public fields, and clears them
 * again in unbind.
 */
package com.galvatro.feature.pathwayList.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PathwayBadgesListActivity_ViewBinding implements Unbinder {
    private PathwayBadgesListActivity activity;

    @SuppressWarnings("unused")
    @UiThread
    public PathwayBadgesListActivity_ViewBinding(PathwayBadgesListActivity activity) {
        // Uses the window's decor view as the root, so R.id.toolbar is found anywhere in the
        // content set by setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PathwayBadgesListActivity_ViewBinding(PathwayBadgesListActivity activity, View source) {
        this.activity = activity;
        activity.mToolbar =
                Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mPathwayBadgesHeader = source.getContext().getResources()
                .getString(R.string.pathway_badges);
    }

    @Override
    @CallSuper
    public void unbind() {
        PathwayBadgesListActivity target = this.activity;
        // A second unbind throws instead of passing silently. Only the toolbar is cleared; the
        // header string stays set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mToolbar = null;
    }
}
