/*
 * Measures the soft keyboard height with an invisible popup: zero width, full height, shown over
 * the activity's content view. The popup resizes with the input method, so each layout pass
 * compares the screen height with the bottom of its visible frame. It reports the difference, with
 * the current orientation, to the registered observer. Callers construct it, set an observer, call
 * start once the content view has a window token, and call close to detach the observer and
 * dismiss the popup.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class KeyboardHeightProvider extends PopupWindow {

  private View popupView;
  private Activity activity;
  private KeyboardHeightObserver heightObserver;
  /**
   * These hold the last non-zero height measured in each orientation; a zero measurement leaves
   * them unchanged.
   */
  private int landscapeKeyboardHeight;
  private int portraitKeyboardHeight;

  private View anchorView;

  public KeyboardHeightProvider(Activity activity) {
    super(activity);

    try{
      this.activity = activity;

      LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      this.popupView = inflator.inflate(R.layout.layout_keyboard_popup, null, false);


      setContentView(popupView);

      // ADJUST_RESIZE makes the popup's visible frame shrink when the keyboard opens, and the
      // height measurement reads that change.
      int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;

      setSoftInputMode(softInputMode);
      setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

      anchorView = activity.findViewById(android.R.id.content);

      // Zero width keeps the popup out of the way. Match-parent height lets the bottom of its
      // visible frame follow the top of the keyboard.
      setWidth(0);
      setHeight(WindowManager.LayoutParams.MATCH_PARENT);

      // The listener fires on every layout pass of the popup, not only keyboard changes, so
      // observers may receive the same height more than once.
      popupView.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
              try{
                if (popupView != null) {
                  handleOnGlobalLayout();
                }
              } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in KeyboardHeightProvider onGlobalLayout ==> %s ", e.getMessage());
              }

            }
          });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in KeyboardHeightProvider ==> %s ", e.getMessage());
    }

  }

  private int getOrientation() {
    return activity.getResources().getConfiguration().orientation;
  }

  private void handleOnGlobalLayout() {
    try{
      Point screenSize = new Point();
      activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

      Rect rect = new Rect();
      popupView.getWindowVisibleDisplayFrame(rect);


      int orientation = getOrientation();

      // For example, a screen height of 2000 px with a visible frame bottom of 1200 gives 800. A
      // closed keyboard with bottom 2000 gives 0, which is reported without touching the stored
      // heights.
      int keyboardHeight = screenSize.y - rect.bottom;

      if (keyboardHeight == 0) {
        notifyKeyboardHeightChanged(0, orientation);
      }
      else {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
          this.portraitKeyboardHeight = keyboardHeight;
          notifyKeyboardHeightChanged(portraitKeyboardHeight, orientation);
        } else {
          this.landscapeKeyboardHeight = keyboardHeight;
          notifyKeyboardHeightChanged(landscapeKeyboardHeight, orientation);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in handleOnGlobalLayout ==> %s ", e.getMessage());
    }

  }

  public void close() {
    try{
      // Clearing the observer before dismissing stops any layout pass during dismissal from
      // reaching it.
      this.heightObserver = null;
      dismiss();
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in close ==> %s ", e.getMessage());
    }

  }

  public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
    this.heightObserver = observer;
  }

  public void start() {
    try{
      // This does nothing while the popup is already showing or the anchor has no window token
      // yet. A call made before the window is attached must be repeated later.
      if (!isShowing() && anchorView.getWindowToken() != null) {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in start ==> %s ", e.getMessage());
    }

  }

  /**
   * Without an observer, measurements are dropped. Exceptions thrown by the observer are caught
   * and logged here.
   */
  private void notifyKeyboardHeightChanged(int height, int orientation) {
    try{
      if (heightObserver != null) {
        heightObserver.onKeyboardHeightChanged(height, orientation);
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in notifyKeyboardHeightChanged ==> %s ", e.getMessage());
    }

  }

  public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
  }
}
