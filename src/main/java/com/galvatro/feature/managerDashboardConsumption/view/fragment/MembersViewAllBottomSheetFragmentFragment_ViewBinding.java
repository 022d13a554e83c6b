/*
 * Binds the members "view all" bottom sheet to its layout without a parent binding. It resolves
 * the required views and attaches debounced click handlers to the sheet's bar, the search view and
 * a cancel button. It then reads two colors, a pixel height, two drawables and two strings from
 * the source Context. unbind() nulls the view fields, detaches the three listeners and drops their
 * references. A second call throws because boundFragment is already null.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * Implements Unbinder directly rather than extending LoadDataFragment_ViewBinding, so the
 * constructor and unbind() handle every field with no parent to call.
 */
public final class MembersViewAllBottomSheetFragmentFragment_ViewBinding implements Unbinder {
    private MembersViewAllBottomSheetFragmentFragment boundFragment;

    /**
     * Views carrying click listeners are held so that unbind() can detach each one. This includes
     * the cancel button, which has no field on the fragment.
     */
    private View bottomSheetBarView;

    private View searchUserView;

    private View cancelButtonView;

    @UiThread
    public MembersViewAllBottomSheetFragmentFragment_ViewBinding(final MembersViewAllBottomSheetFragmentFragment fragment, View source) {
        this.boundFragment = fragment;
        // A missing bar id fails with a message naming both the field and onBottomSheetArrowClick.
        View view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
        fragment.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
        bottomSheetBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onBottomSheetArrowClick();
            }
        });
        // The click handler is attached to the SearchView itself. It fires on taps on the view,
        // and a text query does not trigger it.
        view = Utils.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser' and method 'onSearchUserClick'");
        fragment.mEtSearchUser = Utils.castView(view, R.id.et_search_user, "field 'mEtSearchUser'", SearchView.class);
        searchUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onSearchUserClick();
            }
        });
        fragment.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);
        fragment.mLavEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.lav_empty_view_icon, "field 'mLavEmptyViewIcon'", LottieAnimationView.class);
        fragment.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // The cancel button is bound only for its click method. No fragment field receives it, so
        // cancelButtonView is the only reference kept.
        view = Utils.findRequiredView(source, R.id.cancel_action_button, "method 'onBottomSheetCancelButtonClick'");
        cancelButtonView = view;
        // This handler shares Butter Knife's debounce state with the other two. A tap on cancel
        // briefly blocks taps on the bar and the search view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onBottomSheetCancelButtonClick();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();

        // Colors are stored as resolved ARGB ints, so the fragment can use them without a Context.
        fragment.mDisableColor = ContextCompat.getColor(context, R.color.grey);
        fragment.mBlackColor = ContextCompat.getColor(context, R.color.black);
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        fragment.mBottomSheetPeakHeight = resources.getDimensionPixelSize(R.dimen.dimen_500dp);
        fragment.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
        fragment.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);

        fragment.mNoSearchResultFoundMessage = resources.getString(R.string.no_search_results_for);
        fragment.mSearchHint = resources.getString(R.string.search);
    }

    @Override
    public void unbind() {
        MembersViewAllBottomSheetFragmentFragment fragment = this.boundFragment;
        // A second unbind() is rejected because the first one cleared boundFragment.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundFragment = null;
            fragment.mIvBottomSheetBehaviorBar = null;
            fragment.mEtSearchUser = null;
            fragment.mRvList = null;
            fragment.mEmptyViewContainer = null;
            fragment.mLavEmptyViewIcon = null;
            fragment.mEmptyViewMessage = null;
            fragment.mProgressBar = null;
            // Listeners are removed before the references are dropped, so the views can no longer
            // call back into the fragment.
            this.bottomSheetBarView.setOnClickListener(null);
            this.bottomSheetBarView = null;
            this.searchUserView.setOnClickListener(null);
            this.searchUserView = null;
            this.cancelButtonView.setOnClickListener(null);
            // There is no super.unbind() call, because the class has no parent binding. The
            // colors, drawables, height and strings stay on the fragment.
            this.cancelButtonView = null;
        }
    }
}
