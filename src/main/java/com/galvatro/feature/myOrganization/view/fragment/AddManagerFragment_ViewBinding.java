/*
 * Binds AddManagerFragment's views, its add-manager button click, and a few dimensions and labels,
 * on top of the bindings made by LoadDataFragment_ViewBinding. The constructor lets the parent
 * bind first and then sets this class's fields. unbind() clears this class's fields and listener
 * first and the parent's last, so setup and teardown run in opposite order.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class AddManagerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private AddManagerFragment target;

    /**
     * Held so unbind can detach the click listener from the add-manager button.
     */
    private View addManagerButtonView;

    @UiThread
    public AddManagerFragment_ViewBinding(AddManagerFragment target, View source) {
        // Runs first because Java requires the super call before this.target is set; the parent
        // binds the base fragment's views from the same source.
        super(target, source);

        this.target = target;

        target.mMyOrgManagerListLayout = Utils.findRequiredViewAsType(source,
                R.id.cl_myOrgManagerList, "field 'mMyOrgManagerListLayout'", ConstraintLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_myOrgFragment,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source,
                R.id.coordinatorLayout_myOrgFragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mEmptyImageView = Utils.findRequiredViewAsType(source,
                R.id.iv_MyOrganization_Profile, "field 'mEmptyImageView'", AppCompatImageView.class);
        // One lookup serves both the mAddManagerButton field and the click handler. A missing id
        // or a view that is not an AppCompatButton throws IllegalStateException.
        View addManager = Utils.findRequiredView(source, R.id.button_myOrganization_addManager,
                "field 'mAddManagerButton' and method 'addManagerBottomSheetFragment'");
        target.mAddManagerButton = Utils.castView(addManager,
                R.id.button_myOrganization_addManager, "field 'mAddManagerButton'", AppCompatButton.class);
        addManagerButtonView = addManager;
        // Debounced, so a rapid double tap reaches addManagerBottomSheetFragment only once.
        addManager.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addManagerBottomSheetFragment();
            }
        });
        target.mManagerList = Utils.findRequiredViewAsType(source, R.id.rv_MyOrganization_managerList,
                "field 'mManagerList'", RecyclerView.class);

        Resources resource = source.getContext().getResources();

        // Sizes come back as whole pixels for the current density; these sizes and strings are not
        // reset in unbind.
        target.mDimen16Dp = resource.getDimensionPixelSize(R.dimen.dimen_16dp);
        target.mDimen8Dp = resource.getDimensionPixelSize(R.dimen.dimen_8dp);
        target.mDimen0Dp = resource.getDimensionPixelSize(R.dimen.dimen_0dp);
        target.mAddManagerLabel = resource.getString(R.string.add_manager_label);
        target.mChangeManagerLabel = resource.getString(R.string.change_manager_label);
    }

    @Override
    public void unbind() {
        AddManagerFragment target = this.target;
        // Checked before super.unbind, so a second call throws here and the parent's bindings are
        // not touched twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMyOrgManagerListLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mCoordinatorLayout = null;
        target.mEmptyImageView = null;
        target.mAddManagerButton = null;
        target.mManagerList = null;

        addManagerButtonView.setOnClickListener(null);
        addManagerButtonView = null;

        // Called last, so the parent releases its bindings only after this class has cleared its
        // own.
        super.unbind();
    }
}
