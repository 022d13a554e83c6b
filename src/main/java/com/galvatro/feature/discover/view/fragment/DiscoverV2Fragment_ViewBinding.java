/*
 * Binds a DiscoverV2Fragment's swipe-refresh layout, coordinator layout, recycler view and
 * empty-view container from a root view, plus a coming-soon label string. unbind clears the four
 * view fields again. The constructor runs on the UI thread and must finish before the fragment
 * uses those fields, and unbind succeeds once per binding.
 */
package com.galvatro.feature.discover.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class DiscoverV2Fragment_ViewBinding implements Unbinder {
    private DiscoverV2Fragment target;

    @UiThread
    public DiscoverV2Fragment_ViewBinding(DiscoverV2Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_discoverTabV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_discoverTabV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mMainContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_discoverTabV2, "field 'mMainContainerRecyclerView'", RecyclerView.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);

        // The label is read from resources once here, and unbind leaves it set because it holds no
        // view reference.
        target.mComingSoonLabel = source.getContext().getResources().getString(R.string.feed_constants_comingsoon_button);
    }

    @Override
    public void unbind() {
        DiscoverV2Fragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the fragment's references to the view tree once the
        // bindings are cleared.
        target.mSwipeRefreshLayout = null;
        target.mCoordinatorLayout = null;
        target.mMainContainerRecyclerView = null;
        target.mEmptyViewContainer = null;
    }
}
