/*
 * Connects an AddManagerBottomSheetFragment to its layout. The constructor looks up each required
 * view by id, casts it, stores it in the fragment, wires the clear, done and cancel buttons to
 * fragment callbacks, and loads colors, sizes, drawables and strings from resources. unbind()
 * reverses only the view part: it nulls the view fields and detaches the three listeners. The
 * binding holds the fragment until unbind, and a second unbind throws.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class AddManagerBottomSheetFragment_ViewBinding implements Unbinder {
    private AddManagerBottomSheetFragment target;

    /**
     * Kept only so unbind can remove the listeners installed on these three views.
     */
    private View clearSearchView;
    private View doneView;
    private View cancelView;

    @UiThread
    public AddManagerBottomSheetFragment_ViewBinding(AddManagerBottomSheetFragment target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view has another type; the quoted text names the field in that message.
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source,
                R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon,
                "field 'mEmptyIcon'", LottieAnimationView.class);
        target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message,
                "field 'mEmptyMessage'", AppCompatTextView.class);
        target.mUserSearch = Utils.findRequiredViewAsType(source, R.id.et_addManager_searchUser,
                "field 'mUserSearch'", AppCompatEditText.class);
        // The clear button needs both a field and a click handler, so it is found once, cast for
        // the field, and reused for the listener.
        View clearSearch = Utils.findRequiredView(source, R.id.et_addManager_clear,
                "field 'mClearSearch' and method 'onClickClearSearch'");
        target.mClearSearch = Utils.castView(clearSearch, R.id.et_addManager_clear,
                "field 'mClearSearch'", AppCompatImageView.class);
        clearSearchView = clearSearch;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // first, so a rapid double tap reaches onClickClearSearch only once.
        clearSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClearSearch();
            }
        });
        target.mAddManagerUser = Utils.findRequiredViewAsType(source, R.id.rv_addManager_user,
                "field 'mAddManagerUser'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'mProgressBar'", ProgressBar.class);
        target.mBottomSheetTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_bottom_sheet_top_bar_title, "field 'mBottomSheetTitle'", AppCompatTextView.class);
        View done = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_done,
                "field 'mBottomSheetAdd' and method 'onClickAddManager'");
        target.mBottomSheetAdd = Utils.castView(done, R.id.tv_bottom_sheet_button_done,
                "field 'mBottomSheetAdd'", AppCompatTextView.class);
        doneView = done;
        done.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAddManager();
            }
        });
        target.mIvBottomSheetBehaviorBar = Utils.findRequiredViewAsType(source,
                R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
        // Cancel has no field in the fragment. Only its click handler is bound, which is why the
        // description names just the method.
        View cancel = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel,
                "method 'onClickCancel'");
        cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancel();
            }
        });

        // The values below are read once here and are not cleared by unbind.
        Context context = source.getContext();
        Resources resource = context.getResources();

        target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
        // getDimensionPixelSize converts the dimension to whole device pixels, so the peek height
        // already accounts for screen density.
        target.mBottomSheetPeakHeight = resource.getDimensionPixelSize(R.dimen.dimen_450dp);
        target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
        target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);

        target.mAddManagerLabel = resource.getString(R.string.add_manager_label);
        target.mChangeManagerLabel = resource.getString(R.string.change_manager_label);
        target.mSearchResultMessage = resource.getString(R.string.search_label_no_search_results);
        target.mAddLabel = resource.getString(R.string.add);
        target.mChangeLabel = resource.getString(R.string.change);
    }

    @Override
    public void unbind() {
        AddManagerBottomSheetFragment target = this.target;
        // A second call finds target null and throws, because the first call already released the
        // bindings.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view fields are cleared; the color, size, drawables and labels set in the
        // constructor stay on the fragment.
        target.mEmptyViewContainer = null;
        target.mEmptyIcon = null;
        target.mEmptyMessage = null;
        target.mUserSearch = null;
        target.mClearSearch = null;
        target.mAddManagerUser = null;
        target.mProgressBar = null;
        target.mBottomSheetTitle = null;
        target.mBottomSheetAdd = null;
        target.mIvBottomSheetBehaviorBar = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so these
        // views no longer call into it after unbind.
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
