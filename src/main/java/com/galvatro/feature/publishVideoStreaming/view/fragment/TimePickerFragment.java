/*
 * Shows a time picker dialog preset to a time shortly after now and relays the chosen hour and
 * minute to a listener registered through setOnTimeSetListener. The fragment itself is the
 * dialog's callback, so onTimeSet runs here first and then forwards the values. The trace members
 * support New Relic instrumentation.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.Calendar;

@Instrumented
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener, TraceFieldInterface {

  public interface OnTimeSetListener {
    void onTimeSet(TimePicker view, int hourOfDay, int minute);
  }

  /**
   * May stay null, and then a picked time is dropped without effect.
   */
  private OnTimeSetListener onTimeSetListener;

  // New Relic instrumentation field (TraceFieldInterface)
  public Trace _nr_trace;

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this._nr_trace = trace;
    } catch (Exception e) {
    }
  }

  public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener) {
    this.onTimeSetListener = onTimeSetListener;
  }


  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Calendar c = Calendar.getInstance();
    int hour = c.get(Calendar.HOUR_OF_DAY);
    // Eleven minutes are added; for example, 14:52 gives minute 63, which becomes 15:03, and 23:55
    // wraps to 00:06, with only the hour and minute passed on and no date.
    int minute = c.get(Calendar.MINUTE) + 11;
    // Preselect a time about ten minutes ahead, rolling over into the next hour
    if (minute >= 60) {
      if (hour == 23) {
        hour = 0;
      } else {
        hour++;
      }
      minute %= 60;
    }
    // Whether the dialog uses a 24-hour or AM/PM layout follows the device's time format setting,
    // read through the hosting activity.
    return new TimePickerDialog(getActivity(), this, hour, minute,
        DateFormat.is24HourFormat(getActivity()));
  }

  @Override
  public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
    // Without a registered listener, the user's choice goes nowhere.
    if (onTimeSetListener != null) {
      onTimeSetListener.onTimeSet(timePicker, hourOfDay, minute);
    }
  }

  //NewRelic
  public Trace trace;

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
