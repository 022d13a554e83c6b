/*
 * Builds and shows a bottom sheet listing filter options for user assignments. The caller
 * constructs it with the models and must call setItemListener before show. show creates a fresh
 * adapter, inflates the sheet layout, wires the cancel label, sizes the sheet and then displays
 * it. The sheet closes when the adapter reports a changed selection, when the sheet is dragged to
 * hidden, or when cancel is tapped, and the first two routes go through dismissDialog.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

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
import com.galvatro.domain.model.UserAssignmentFilterModel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.userAssignmentList.view.adapter.UserAssignmentFilterAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class UserAssignmentFilterOptionBottomSheetDialog {

  /**
   * interface listener for filter item selection callback
   */
  public interface UserAssignmentFilterItemListener {

    /**
     * call when any filter item is clicked
     *
     * @param userAssignmentFilterModels filter items
     * @param filterId new filter id
     */
    void onFilterItemSelected(List<UserAssignmentFilterModel> userAssignmentFilterModels,
        int filterId);
  }

  private UserAssignmentFilterItemListener itemListener;
  private BottomSheetDialog bottomSheetDialog;
  private BottomSheetBehavior bottomSheetBehavior;
  private Context context;
  private List<UserAssignmentFilterModel> filterModels;
  private UserAssignmentFilterAdapter adapter;

  /**
   * Closes the sheet as soon as a row click changes the selection, which happens after the item
   * listener has been told.
   */
  private UserAssignmentFilterAdapter.UserAssignmentFilterAdapterListener adapterListener
      = new UserAssignmentFilterAdapter.UserAssignmentFilterAdapterListener() {
    @Override
    public void onSelectionChanged() {
      dismissDialog();
    }
  };

  /**
   * bottom sheet callbacks
   */
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
      = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onStateChanged(@NonNull View view, int i) {
      // When the sheet is dragged fully down, the dialog window is dismissed as well.
      if (i == BottomSheetBehavior.STATE_HIDDEN) {
        dismissDialog();
      }
    }

    @Override
    public void onSlide(@NonNull View view, float v) {
      // no operation
    }
  };

  /**
   * ctor for initialising the class
   *
   * @param context activity context instance
   * @param filterModels filter items
   */
  public UserAssignmentFilterOptionBottomSheetDialog(Context context,
      List<UserAssignmentFilterModel> filterModels) {
    this.context = context;
    this.filterModels = filterModels;
  }

  /**
   * dismisses the dialog
   */
  public void dismissDialog() {
    // Does nothing before show has created the dialog, and does nothing after the dialog has
    // already closed.
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      bottomSheetDialog.dismiss();
    }
  }

  /**
   * sets the item listener
   *
   * @param itemListener {@link UserAssignmentFilterItemListener}
   */
  public void setItemListener(@NonNull UserAssignmentFilterItemListener itemListener) {
    this.itemListener = itemListener;
  }

  /*
    shows the filter bottom sheet
   */
  public void show() {
    // No dialog is created or shown if the list is null or empty or no item listener was set, and
    // dismissDialog then has nothing to close.
    if (filterModels != null && filterModels.size() > 0 && itemListener != null) {
      // A new adapter is built on each show, but it shares the same model list, so the selected
      // flags from an earlier show carry over to this one.
      adapter = new UserAssignmentFilterAdapter(context, filterModels, itemListener, adapterListener);
      View customView = View.inflate(context,
          R.layout.bottom_sheet_common_filter, null);
      RecyclerView recyclerView = customView.findViewById(R.id.rv_commonFilter_filterList);

      ((AppCompatTextView) customView.findViewById(R.id.tv_commonFilter_heading))
          .setText(context.getString(R.string.filter_by));

      ((AppCompatTextView) customView.findViewById(R.id.tv_commonFilter_cancel))
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // bottomSheetDialog is assigned further down before the sheet is shown, so it is
              // already set by the time this label can be tapped.
              bottomSheetDialog.dismiss();
            }
          });
      if (adapter.getItemCount() > 0) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
            new WrapContentLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        bottomSheetDialog = new BottomSheetDialog(context);
        // setContentView places customView inside the sheet container, which is why its parent is
        // read below for layout params and the behavior.
        bottomSheetDialog.setContentView(customView);
        Window dialogWindow = bottomSheetDialog.getWindow();
        if (dialogWindow != null) {
          // Replaces the default background of the Material sheet frame with the rounded-corner
          // drawable.
          FrameLayout bottomSheet = dialogWindow.findViewById(R.id.design_bottom_sheet);
          bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
        }
        // The cast expects customView's parent to sit directly inside a CoordinatorLayout, as
        // BottomSheetDialog arranges.
        CoordinatorLayout.LayoutParams layoutParams =
            (CoordinatorLayout.LayoutParams) ((View) customView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
          ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        View view = (View) customView.getParent();
        view.setFitsSystemWindows(true);
        // BottomSheetBehavior.from throws IllegalArgumentException if this view's behavior is not
        // a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(view);
        customView.measure(0, 0);
        // Reading the display metrics requires context to be an Activity, and any other Context
        // type fails the cast below with a ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // getDimension returns pixels, so on a density of 3.0 the 250dp value becomes a peek
        // height of 750 px for the collapsed sheet.
        float maxBottomSheetHeight = context.getResources().getDimension(R.dimen.dimen_250dp);
        //set suitable height for bottomsheet
        bottomSheetBehavior.setPeekHeight((int) maxBottomSheetHeight);
        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
          ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(
              bottomSheetCallback);
        }
        // The sheet's height is set to the full screen height, so dragging up can expand it past
        // the peek. For example, a 750 px peek can expand to 2400 px on a 2400 px screen.
        layoutParams.height = screenHeight;
        view.setLayoutParams(layoutParams);
        // The dialog is shown only after its content, background, callback and sizes are all in
        // place.
        bottomSheetDialog.show();
      }

    }
  }
}
