package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date dialog used for a stream's or card's schedule date (today or later) and for a birth date (at
 * least a number of years back); the chosen date goes to one listener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface OnDateSetListener {
        /**
         * Called as the dialog is built, before any date is chosen, with false: no date has been
         * picked in this dialog yet.
         */
        void onBeforeShow(boolean dateSet);

        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener onDateSetListener;
    private boolean futureDatesOnly;
    private int minimumYearsBack;

    /**
     * @param futureDatesOnly  true: dates before today cannot be picked (scheduling)
     * @param minimumYearsBack when futureDatesOnly is false, the latest date allowed is this many
     *                         years before today, and the dialog opens on it (birth dates)
     */
    public void configure(OnDateSetListener listener, boolean futureDatesOnly, int minimumYearsBack) {
        this.onDateSetListener = listener;
        this.futureDatesOnly = futureDatesOnly;
        this.minimumYearsBack = minimumYearsBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        if (!futureDatesOnly) {
            calendar.add(Calendar.YEAR, -minimumYearsBack);
        }
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (futureDatesOnly) {
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        } else {
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        if (onDateSetListener != null) {
            onDateSetListener.onBeforeShow(false);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (onDateSetListener != null) {
            onDateSetListener.onDateSet(view, year, month, dayOfMonth);
        }
    }
}
