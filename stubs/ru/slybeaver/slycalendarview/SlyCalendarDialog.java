// Stand-in for SlyCalendarView's SlyCalendarDialog (ru.slybeaver:slycalendarview, jcenter, not
// served here): a dialog with a month calendar for picking one date or a date range. In range
// mode the first tap picks the start and the next tap the end (a day before the start becomes the
// new start; a tap after a finished range starts a new one). The header, in the header colour,
// shows the choice; the buttons use the selected colour. OK reports the choice through
// Callback.onDataSelected (the second date is null when no end was picked; the dates are at 00:00
// and, as there is no time picker, hours and minutes are 0); Cancel, Back or a tap outside report
// Callback.onCancelled. The views are built in code, with no app resources.
package ru.slybeaver.slycalendarview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class SlyCalendarDialog extends DialogFragment {

    public interface Callback {

        void onCancelled();

        void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes);
    }

    private boolean single;
    private int headerColor = Color.rgb(0x6c, 0x4b, 0xc1);
    private int selectedColor = Color.rgb(0x6c, 0x4b, 0xc1);
    private Calendar first;
    private Calendar second;
    private Callback callback;
    private TextView header;

    /** True: one date is picked; false: a range. */
    public SlyCalendarDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public SlyCalendarDialog setHeaderColor(int color) {
        headerColor = color;
        return this;
    }

    public SlyCalendarDialog setSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    /** The start shown as picked when the dialog opens; null for none. */
    public SlyCalendarDialog setStartDate(Date date) {
        first = dayOf(date);
        return this;
    }

    /** The end shown as picked when the dialog opens; null for none. */
    public SlyCalendarDialog setEndDate(Date date) {
        second = dayOf(date);
        return this;
    }

    public SlyCalendarDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private static Calendar dayOf(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);

        header = new TextView(requireContext());
        header.setBackgroundColor(headerColor);
        header.setTextColor(Color.WHITE);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        header.setPadding(padding, padding, padding, padding);
        content.addView(header, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        CalendarView calendar = new CalendarView(requireContext());
        if (first != null) {
            calendar.setDate(first.getTimeInMillis(), false, true);
        }
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            onDayPicked(day(year, month, dayOfMonth));
        });
        content.addView(calendar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (single) {
            second = null;
        }
        showChoice();

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (callback != null) {
                        callback.onDataSelected(first, single ? null : second, 0, 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (callback != null) {
                        callback.onCancelled();
                    }
                })
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(selectedColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(selectedColor);
        });
        return dialog;
    }

    private void onDayPicked(Calendar day) {
        if (single || first == null || second != null) {
            first = day;
            second = null;
        } else if (day.before(first)) {
            first = day;
        } else {
            second = day;
        }
        showChoice();
    }

    private void showChoice() {
        if (header == null) {
            return;
        }
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String text = first == null ? "—" : format.format(first.getTime());
        if (!single) {
            text += " – " + (second == null ? "…" : format.format(second.getTime()));
        }
        header.setText(text);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
