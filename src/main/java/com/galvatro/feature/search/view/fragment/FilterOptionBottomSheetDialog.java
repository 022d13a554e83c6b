/*
 * Builds and shows a bottom sheet that lists aggregation options in a RecyclerView, with a title,
 * a cancel button and a done button. show() must run first, because it creates the adapter, the
 * buttons, the behavior bar and the sheet behavior. Behavior depends on the title. When the title
 * equals "Filter" ignoring case, cancel clears all selections and counts if any count is positive,
 * and turning an option on reports its id and closes the sheet. Other titles enable Done on any
 * selection change. Done hands the adapter's synced aggregations to onApply and then closes the
 * sheet.
 */
package com.galvatro.feature.search.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.search.view.adapter.FilterBottomSheetAdapter;
import com.galvatro.util.PresentationUtility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionBottomSheetDialog {

    private OnBottomSheetItemClickListener itemClickListener;
    private Context context;
    private String title;
    /**
     * The caller's list is shared and edited in place, since cancel and deselection reset
     * isSelected and count on its elements.
     */
    public List<Aggregation> aggregations;
    private User user;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * This stays null until show finds at least one item, so getBehavior may return null.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    public AppCompatTextView cancelButton;
    public AppCompatTextView doneButton;
    public AppCompatImageView behaviorBar;
    public Drawable horizontalBarDrawable;
    public Drawable downArrowDrawable;

    public FilterBottomSheetAdapter adapter = null;

    public FilterOptionBottomSheetDialog(Context context, String title, List<Aggregation> aggregations, User user) {
        this.context = context;
        this.title = title;
        this.aggregations = aggregations;
        this.user = user;
    }

    public void setItemClickListener(OnBottomSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does nothing if the sheet was never created or is already closed.
     */
    public void dismiss() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Builds a new list on each call, in list order. For example, aggregations with ids a, b and
     * c, where only a and c are selected, give [a, c]. A null list gives an empty result.
     */
    public List<String> getSelectedIds() {
        List<String> selectedIds = new ArrayList<>();
        if (aggregations != null) {
            for (Aggregation aggregation : aggregations) {
                if (aggregation.isSelected) {
                    selectedIds.add(aggregation.id);
                }
            }
        }
        return selectedIds;
    }

    public void show() {
        // The ids that are selected at this moment become the adapter's starting selection.
        adapter = new FilterBottomSheetAdapter(context, aggregations, getSelectedIds(), title, user);
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.filter_bottom_sheet_main, null);
        RecyclerView recyclerView = view.findViewById(R.id.bottom_sheet_rv);
        adapter.setListener(adapterListener);
        horizontalBarDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_horizontal_bar);
        downArrowDrawable = context.getResources().getDrawable(R.drawable.ic_bottom_sheet_down_arrow);
        behaviorBar = view.findViewById(R.id.iv_bottom_sheet_behavior_bar);
        AppCompatTextView topBarTitle = view.findViewById(R.id.tv_bottom_sheet_top_bar_title);
        cancelButton = view.findViewById(R.id.tv_bottom_sheet_button_cancel);
        doneButton = view.findViewById(R.id.tv_bottom_sheet_button_done);
        topBarTitle.setText(title);
        // For example, the title "filter" with counts [0, 3] passes both checks, so cancel reads
        // as the clear-all text and Done reads as apply.
        if ("Filter".equalsIgnoreCase(title)) {
            if (hasCounts()) {
                cancelButton.setText(context.getResources().getString(R.string.clear_all_text));
            } else {
                cancelButton.setText(context.getResources().getString(R.string.cancel));
            }
            doneButton.setText(context.getResources().getString(R.string.apply_text));
        } else {
            cancelButton.setText(context.getResources().getString(R.string.cancel));
            doneButton.setText(context.getResources().getString(R.string.done));
        }
        // Done starts disabled and is enabled only after a selection change or a clear-all.
        updateDoneButtonState(false);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The sheet closes even when no listener is set. In that case onApply is
                    // skipped.
                    List<Aggregation> appliedAggregations = adapter.syncSelectionState();
                    itemClickListener.onApply(appliedAggregations, title);
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear-all keeps the sheet open. It resets every aggregation, refreshes the
                // adapter, relabels cancel and enables Done. Because every count is now zero, the
                // next cancel tap takes the dismiss branch.
                if ("Filter".equalsIgnoreCase(title) && hasCounts()) {
                    for (Aggregation aggregation : aggregations) {
                        aggregation.isSelected = false;
                        aggregation.count = 0;
                    }
                    adapter.setAggregations(aggregations);
                    adapter.setSelectedIds(getSelectedIds());
                    cancelButton.setText(getContext(FilterOptionBottomSheetDialog.this).getResources().getString(R.string.cancel));
                    updateDoneButtonState(true);
                } else {
                    dismiss();
                }
            }
        });
        behaviorBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the bar only collapses an expanded sheet and does nothing in any other
                // state.
                if (getBehavior(FilterOptionBottomSheetDialog.this) != null && getBehavior(FilterOptionBottomSheetDialog.this).getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    getBehavior(FilterOptionBottomSheetDialog.this).setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // With no items the sheet is never built and only a toast appears, so bottomSheetDialog
        // stays null and dismiss does nothing.
        if (adapter.getItemCount() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(view);
            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                // The Material bottom sheet container gets the rounded background here.
                FrameLayout parentFrame = window.findViewById(R.id.design_bottom_sheet);
                parentFrame.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }
            // The content view has a parent only after setContentView, so this step must follow
            // it. The cast assumes the parent is laid out in a CoordinatorLayout.
            CoordinatorLayout.LayoutParams coordinatorParam = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = coordinatorParam.getBehavior();
            if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
            }
            View parent = ((View) view.getParent());
            parent.setFitsSystemWindows(true);
            bottomSheetBehavior = BottomSheetBehavior.from(parent);
            view.measure(0, 0);

            DisplayMetrics displayMetrics = new DisplayMetrics();

            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            // The collapsed sheet shows the pixel size of this dimension resource, while its
            // container below is set to the full display height in pixels.
            float peekHeight = context.getResources().getDimension(R.dimen.dimen_250dp);

            int adjustHeight = (int) peekHeight;

            bottomSheetBehavior.setPeekHeight(adjustHeight);

            if (coordinatorParam.getBehavior() instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) coordinatorParam.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
            }
            coordinatorParam.height = height;
            parent.setLayoutParams(coordinatorParam);
            bottomSheetDialog.show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.cancel_required_permission), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Closes the dialog when the sheet is hidden, and swaps the bar icon between the horizontal
     * bar (collapsed) and the down arrow (expanded). It relies on show having loaded both
     * drawables and the bar view.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                behaviorBar.setImageDrawable(horizontalBarDrawable);
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                behaviorBar.setImageDrawable(downArrowDrawable);
            }


        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * In Filter mode with a listener set, selecting an option reports its id and closes the sheet.
     * Deselecting resets the first aggregation whose type matches the id, enables Done and
     * refreshes the adapter.
     */
    public FilterBottomSheetAdapter.FilterBottomSheetAdapterListener adapterListener = new FilterBottomSheetAdapter.FilterBottomSheetAdapterListener() {
        @Override
        public void onSelectionChanged(boolean isSelected, String id) {
            if ("Filter".equalsIgnoreCase(title) && (itemClickListener != null)) {
                if (isSelected) {
                    itemClickListener.onOptionSelected(id);
                    dismiss();
                } else if (aggregations != null) {
                    for (Aggregation aggregation : aggregations) {
                        // The id is compared with type, not with the aggregation id, and break
                        // stops after the first match.
                        if (aggregation.type.equalsIgnoreCase(id)) {
                            aggregation.isSelected = false;
                            aggregation.count = 0;
                            updateDoneButtonState(true);
                            break;

                        }
                    }
                    // The adapter is refreshed even when no aggregation matched.
                    if (adapter != null)
                        adapter.setAggregations(aggregations);
                }
            } else {
                // In other modes, any selection change enables the Done button.
                updateDoneButtonState(true);
            }

        }
    };

    /**
     * The enabled color comes from the organization's primary color preference, using organization
     * 0 when there is no user. Color.parseColor throws if that preference is not a parsable color
     * string.
     */
    public void updateDoneButtonState(boolean isSelected) {
        if (doneButton != null) {
            if (isSelected) {
                doneButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
                doneButton.setEnabled(true);
            } else {
                doneButton.setTextColor(context.getResources().getColor(R.color.grey));
                doneButton.setEnabled(false);
            }
        }

    }

    /**
     * This and the other static accessors below read the dialog's private fields, and the
     * anonymous listeners in show reach the context and the sheet behavior through them.
     */
    public static Context getContext(FilterOptionBottomSheetDialog dialog) {
        return dialog.context;
    }

    public static BottomSheetBehavior getBehavior(FilterOptionBottomSheetDialog dialog) {
        return dialog.bottomSheetBehavior;
    }

    /**
     * Returns true as soon as one count is above zero. The list must not be null, because it is
     * iterated without a check.
     */
    public boolean hasCounts() {
        for (Aggregation aggregation : aggregations) {
            if (aggregation.count > 0) {
                return true;
            }
        }
        return false;
    }

    public static OnBottomSheetItemClickListener getItemClickListener(FilterOptionBottomSheetDialog dialog) {
        return dialog.itemClickListener;
    }

    public static String getTitle(FilterOptionBottomSheetDialog dialog) {
        return dialog.title;
    }

    /**
     * onOptionSelected receives one id when an option is turned on in Filter mode. onApply
     * receives the whole synced list and the title when Done is tapped.
     */
    public interface OnBottomSheetItemClickListener {
        void onOptionSelected(String typeOption);

        void onApply(List<Aggregation> appliedAggregations, String filterType);
    }
}
