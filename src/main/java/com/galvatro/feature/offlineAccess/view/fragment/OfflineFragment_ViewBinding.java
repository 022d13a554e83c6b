/*
 * Connects OfflineFragment's fields to its inflated layout and resources, and clears the view
 * fields again. The constructor lets the base binding set its own fields first. It then looks up
 * each view by id with a cast to the field's type, and reads the drawable and strings through the
 * source view's context, so they follow that context's resources.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class OfflineFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private OfflineFragment target;

    @UiThread
    public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing from
        // the layout or the view has another type, so the layout must hold all ten views.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.offline_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'mDeleteLayout'", RelativeLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mOfflineRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_list_recycler_view, "field 'mOfflineRecyclerView'", RecyclerView.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        target.mOfflineContainer = Utils.findRequiredViewAsType(source, R.id.offline_container, "field 'mOfflineContainer'", RelativeLayout.class);
        target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);
        target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
        target.mDownloadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'mDownloadText'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat loads the drawable for the view's context.
        target.mOfflineDownloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_new_offline_download);
        target.mDownloadEmptyTitle  = res.getString(R.string.download_empty_title);
        target.mStringTotalDownloadsMultiple = res.getString(R.string.label_total_download_multiple);
        target.mStringTotalDownloadsSingle = res.getString(R.string.label_total_download_single);
        target.mStringDownloadSize = res.getString(R.string.label_download_size);

        target.mOfflineMessage = res.getString(R.string.offline_message);
        target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
        target.mDeleteOfflineHeader = res.getString(R.string.delete_offline_header);
        target.mConfirmText = res.getString(R.string.delete_confirm);
        target.mCancel = res.getString(R.string.cancel);
        target.mDeleteConfirmMessage = res.getString(R.string.delete_offline_message);
    }

    @Override
    public void unbind() {
        // A second call throws because target is set to null on the first. Only the view fields
        // are cleared; the drawable and strings stay on the fragment. The base class releases its
        // own bindings last.
        OfflineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mDeleteLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mOfflineRecyclerView = null;
        target.mEmptyViewContainer = null;
        target.mOfflineContainer = null;
        target.mEmptyImage = null;
        target.mEmptyViewMessage = null;
        target.mEmptyViewMessage1 = null;
        target.mDownloadText = null;

        super.unbind();
    }
}
