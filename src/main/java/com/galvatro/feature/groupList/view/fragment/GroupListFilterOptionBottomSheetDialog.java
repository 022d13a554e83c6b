/*
 * Shows a bottom sheet that lists group filter options, built fresh on each show() call from the
 * list and selected position given to the constructor. The adapter gets two listeners: the
 * caller's item listener, which receives the chosen option, and an internal one that closes the
 * sheet after any selection. Tapping the cancel label or dragging the sheet to the hidden state
 * also closes it. show() displays nothing unless the list is non-empty and setItemListener has
 * been called first. dismiss() acts only on a dialog that has been created and is still showing.
 */
package com.galvatro.feature.groupList.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.GroupListFilterModel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupList.view.adapter.GroupListFilterAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class GroupListFilterOptionBottomSheetDialog {

    private Context context;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior sheetBehavior;
    private List<GroupListFilterModel> filterModels;
    private GroupFilterItemListener itemListener;
    private int selectedPosition;
    private GroupListFilterAdapter adapter;

    /**
     * Passed to the adapter so that a selection change closes the sheet. The chosen option itself
     * is reported through itemListener, not here.
     */
    private GroupListFilterAdapter.GroupFilterAdapterListener adapterListener = new GroupListFilterAdapter.GroupFilterAdapterListener() {
        @Override
        public void onSelectionChanged() {
            dismiss();
        }
    };

    /**
     * Attached to the sheet's behavior in show(), so a swipe that takes the sheet to STATE_HIDDEN
     * dismisses the dialog. Slide offsets are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    /**
     * Only stores the arguments; no view or dialog exists until show(). selectedPosition is handed
     * to the adapter unchanged.
     */
    public GroupListFilterOptionBottomSheetDialog(Context context, List<GroupListFilterModel> filterModels, int selectedPosition) {
        this.context = context;
        this.filterModels = filterModels;
        this.selectedPosition = selectedPosition;
    }

    private void onCancelClicked(View view){
        this.dismiss();
    }

    /**
     * Does nothing before show() has built a dialog or once it has stopped showing, so the cancel
     * label, the hide callback and the adapter listener can each call it without checking state.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Must be called before show(), which otherwise returns without displaying anything.
     */
    public void setItemListener(@NonNull GroupFilterItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void show() {

        if (filterModels != null && filterModels.size() > 0) {

            if (itemListener != null) {

                // A new adapter, view tree and dialog are created on every call, so dialog always
                // refers to the most recently shown sheet.
                adapter = new GroupListFilterAdapter(context, filterModels, itemListener, adapterListener, selectedPosition);
                View view = View.inflate(context, R.layout.bottom_sheet_common_filter, null);
                RecyclerView filterRv = view.findViewById(R.id.rv_commonFilter_filterList);

                AppCompatTextView headingAtv = view.findViewById(R.id.tv_commonFilter_heading);
                headingAtv.setText(context.getString(R.string.select_text));

                AppCompatTextView cancelOptionAtv = view.findViewById(R.id.tv_commonFilter_cancel);
                cancelOptionAtv.setOnClickListener(this::onCancelClicked);

                // The dialog is built only when the adapter reports at least one row, not just
                // when the list is non-empty.
                if (adapter.getItemCount() > 0) {

                    filterRv.setHasFixedSize(true);
                    filterRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
                    filterRv.setAdapter(adapter);

                    dialog = new BottomSheetDialog(context);
                    dialog.setContentView(view);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // design_bottom_sheet is the container that BottomSheetDialog wraps the
                        // content in; giving it a drawable background styles the sheet's outline.
                        FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                        bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
                    }

                    // The parent is only set after setContentView above, so this must come after
                    // it. The parent's CoordinatorLayout params carry the BottomSheetBehavior used
                    // below.
                    View mView = (View) view.getParent();
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mView.getLayoutParams();

                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                        bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
                    }
                    mView.setFitsSystemWindows(true);
                    sheetBehavior = BottomSheetBehavior.from((mView));
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenHeight = displayMetrics.heightPixels;
                    // getDimension returns pixels as a float; the int cast truncates, so 412.5 px
                    // would become a 412 px peek height.
                    float deviceHeight = context.getResources().getDimension(R.dimen.dimen_200dp);
                    sheetBehavior.setPeekHeight((int) deviceHeight);

                    if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
                        ((BottomSheetBehavior) layoutParams.getBehavior())
                                .setBottomSheetCallback(sheetCallback);
                    }
                    // The container is made as tall as the screen so the sheet can expand to full
                    // height, while the peek height above sets its collapsed size.
                    layoutParams.height = screenHeight;
                    mView.setLayoutParams(layoutParams);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Implemented by the caller to receive the option list and the position that was chosen.
     */
    public interface GroupFilterItemListener {
        void onOptionsChanged(List<GroupListFilterModel> filterModels, int position);
    }
}
