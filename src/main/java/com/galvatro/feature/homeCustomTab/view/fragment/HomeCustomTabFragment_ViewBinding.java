/*
 * Copies the fragment's views and two string resources onto its fields once its layout is
 * inflated, after the parent binding has set the fields it handles, and releases the views again
 * on unbind. The constructor runs on the UI thread against the fragment's root view, and each
 * binding can be unbound only once.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class HomeCustomTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private HomeCustomTabFragment target;

    @UiThread
    public HomeCustomTabFragment_ViewBinding(HomeCustomTabFragment target, View source) {
        // Parent fields are bound before this class binds its own.
        super(target, source);

        this.target = target;

        // A missing id throws IllegalStateException quoting the field name, so a layout change
        // fails here rather than as a later NullPointerException.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mUserAssignmentListRV = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_recycler_view, "field 'mUserAssignmentListRV'", RecyclerView.class);
        target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
        target.mEmptyAssignmentContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyAssignmentContainer'", RelativeLayout.class);
        target.mEmptyCardListTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyCardListTitle'", AppCompatTextView.class);
        target.mEmptyCardListDescription = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyCardListDescription'", AppCompatTextView.class);

        // Read from the view's context, so the text follows that context's current locale.
        Resources res = source.getContext().getResources();
        target.mNoHomeCustomContentMessage = res.getString(R.string.no_home_custom_content_message);
        target.mNoHomeCustomContentTitle = res.getString(R.string.no_home_custom_content_title);
    }

    @Override
    public void unbind() {
        HomeCustomTabFragment target = this.target;
        // A second call fails fast instead of touching a fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are cleared; the two strings hold no view reference.
        target.mCoordinatorLayout = null;
        target.mUserAssignmentListRV = null;
        target.mSwipeNotificationList = null;
        target.mEmptyAssignmentContainer = null;
        target.mEmptyCardListTitle = null;
        target.mEmptyCardListDescription = null;

        // Parent cleanup runs after this class clears its own fields.
        super.unbind();
    }
}
