/*
 * Presents a bottom-sheet dialog with edit, delete and cancel buttons for one script at a given
 * list position. Construction only stores the context, script and position; show() inflates the
 * layout, builds a fresh BottomSheetDialog, sizes it and displays it. Edit and delete hand the
 * script, position and an action string to the listener from setCallback without closing the
 * dialog, while cancel closes it directly. Dragging the sheet to the hidden state also closes the
 * dialog through the behavior callback.
 */
package com.galvatro.feature.perfectPitch.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.domain.model.PYPScript;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ScriptViewBottomSheet {

  /**
   * Passed as the action argument to the listener so one callback can tell an edit tap from a
   * delete tap.
   */
  public static final String EDIT_SCRIPT_ACTION = "edit_script";
  public static final String DELETE_SCRIPT_ACTION = "delete_script";
  private Context context;
  private PYPScript script;
  private int position;
  private BottomSheetDialog dialog;
  private BottomSheetBehavior behavior;
  private ScriptViewBottomSheetListener callback;

  /**
   * Registered on the sheet's behavior in show(); when the sheet is swiped fully hidden,
   * dismissDialog() closes the dialog window as well.
   */
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismissDialog();
          }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
      };

  public ScriptViewBottomSheet(Context context, PYPScript script, int position) {
    this.context = context;
    this.script = script;
    this.position = position;
  }

  /**
   * Requires setCallback to have been called with a non-null listener before the button is tapped.
   */
  private void onEditClick(View view) {
    callback.onActionExecuted(script, position, EDIT_SCRIPT_ACTION);
  }

  private void onDeleteClick(View view) {
    callback.onActionExecuted(script, position, DELETE_SCRIPT_ACTION);
  }

  private void onCancelClick(View view) {
    dialog.dismiss();
  }

  /**
   * The null and isShowing checks let this run before show() has created a dialog or after the
   * dialog has already closed.
   */
  public void dismissDialog() {
    if (null != dialog && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public void setCallback(ScriptViewBottomSheetListener callback) {
    this.callback = callback;
  }

  public void show() {
    // Each call builds new views and a new dialog and overwrites the dialog field, so
    // dismissDialog only reaches the latest one.
    View v = View.inflate(context, R.layout.layout_script_view_bottom_sheet, null);
    AppCompatButton btnEditScript = v.findViewById(R.id.script_edit_text_view);
    AppCompatButton btnDeleteScript = v.findViewById(R.id.script_delete_text_view);
    AppCompatButton btnScriptCancel = v.findViewById(R.id.script_cancle_text_view);
    btnEditScript.setOnClickListener(this::onEditClick);
    btnDeleteScript.setOnClickListener(this::onDeleteClick);
    btnScriptCancel.setOnClickListener(this::onCancelClick);

    dialog = new BottomSheetDialog(context);
    dialog.setContentView(v);

    Window window = dialog.getWindow();
    if (null != window) {
      FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
      //Make the default bottom sheet background transparent
      bottomSheet.setBackgroundColor(ContextCompat
          .getColor(context, R.color.fully_transparent));
    }

    //Stretch the bottom sheet to the screen height
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) ((View) v.getParent()).getLayoutParams();
    // The inflated view's parent is the sheet container created by setContentView, so this lookup
    // works only after that call.
    View bottomSheetInternal = (View) v.getParent();
    bottomSheetInternal.setFitsSystemWindows(true);
    behavior = BottomSheetBehavior.from(bottomSheetInternal);
    v.measure(0, 0);
    // The context is cast to Activity to read the display height, so this class needs an Activity
    // context.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int screenHeight = displayMetrics.heightPixels;
    float bottomSheetHeight = context.getResources().getDimension(R.dimen.dimen_220dp);
    // The sheet first opens at the 220dp peek height even though its container is stretched to the
    // full screen height below.
    behavior.setPeekHeight((int) bottomSheetHeight);
    if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
    }
    layoutParams.height = screenHeight;
    bottomSheetInternal.setLayoutParams(layoutParams);
    dialog.show();
  }

  public interface ScriptViewBottomSheetListener {
    void onActionExecuted(PYPScript script, int position, String action);
  }
}
