/*
 * Binds the activity's toolbar and download-title string from a view tree, by default the window's
 * decor view. unbind clears the toolbar reference again.
 */
package com.galvatro.feature.offlineAccess.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OfflineActivity_ViewBinding implements Unbinder {
    private OfflineActivity target;

    @UiThread
    public OfflineActivity_ViewBinding( OfflineActivity target ) {
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public OfflineActivity_ViewBinding( OfflineActivity target, View source ) {
        this.target = target;

        // Throws when the tree has no view of this id and type, so a layout without the toolbar
        // fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType( source, R.id.toolbar, "field 'mToolbar'", Toolbar.class );
        Context context = source.getContext();
        target.mMyDownloadStr = context.getResources().getString( R.string.course_download_view_title );
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineActivity target = this.target;
        // A second unbind throws because the first one cleared target. The string field is left
        // set.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mToolbar = null;
    }
}
