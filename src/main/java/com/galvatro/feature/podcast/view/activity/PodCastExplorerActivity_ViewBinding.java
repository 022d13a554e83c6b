/*
 * Binds the activity's views for ButterKnife: the constructor looks up the toolbar and media sheet
 * layout under a root view and loads the title string, and unbind clears the view references once.
 */
package com.galvatro.feature.podcast.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PodCastExplorerActivity_ViewBinding implements Unbinder {
    private PodCastExplorerActivity target;

    @UiThread
    public PodCastExplorerActivity_ViewBinding(PodCastExplorerActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PodCastExplorerActivity_ViewBinding(PodCastExplorerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, so the layout
        // must contain both ids.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_common_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
        // The title is a plain string resource, so unbind leaves it in place.
        target.mTitle = source.getContext().getResources().getString(R.string.podcast_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        PodCastExplorerActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLayoutMediaBottomSheet = null;
    }
}
