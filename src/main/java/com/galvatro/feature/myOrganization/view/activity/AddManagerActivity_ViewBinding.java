package com.galvatro.feature.myOrganization.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds the toolbar and the title string into an AddManagerActivity, and clears the toolbar
 * reference again on unbind.
 */
public final class AddManagerActivity_ViewBinding implements Unbinder {
    private AddManagerActivity target;

    @UiThread
    public AddManagerActivity_ViewBinding(AddManagerActivity target) {
        // Uses the window's decor view as the root, so the lookup covers every view in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Finds and assigns the views resources according to the given information.
     * Reference to the views and other resources is stored in
     * {@link AddManagerActivity} class.
     *
     * @param target Target activity for view binding.
     * @param source Root view where the views are defined.
     */
    @UiThread
    public AddManagerActivity_ViewBinding(AddManagerActivity target,
            View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        // The title is read from the source view's context, so it follows that context's locale
        // and configuration.
        Resources resource = source.getContext().getResources();
        target.mMyOrganizationTitle = resource.getString(R.string.my_organization_title);
    }

    @Override
    public void unbind() {
        AddManagerActivity target = this.target;
        // A second unbind fails rather than passing silently; each binding may be cleared only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view is cleared; the title string stays on the activity because it holds no
        // view reference.
        target.mToolbar = null;
    }
}
