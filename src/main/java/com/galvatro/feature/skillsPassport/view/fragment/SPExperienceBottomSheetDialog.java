/*
 * Builds and shows a bottom sheet for picking a skill's experience as years plus months, and hands
 * the chosen text back through SpExperienceBottomSheetDialogListener. showDialog() fills the two
 * NumberPickers with labels from DialogBuilderUtil, presets them from selectedValue, and wires
 * Done and Cancel. Done combines the picked labels into one string.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.galvatro.util.DialogBuilderUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet with the year and month pickers of a skill's experience
 * (skills_passport_experience_dialogbox). Done reports the chosen experience label to the
 * listener; the pickers start at the values of selectedValue when it names a number of years or
 * months.
 */
public class SPExperienceBottomSheetDialog {

    private final Context context;
    private final String title;
    private final String selectedValue;
    private final SpExperienceBottomSheetDialogListener listener;
    private final int primaryColor;

    /**
     * Replaced on every showDialog() call; only the latest sheet is reachable from here.
     */
    private BottomSheetDialog dialog;

    public SPExperienceBottomSheetDialog(Context context, String title, String selectedValue,
                                         SpExperienceBottomSheetDialogListener listener, int primaryColor) {
        this.context = context;
        this.title = title;
        this.selectedValue = selectedValue;
        this.listener = listener;
        this.primaryColor = primaryColor;
    }

    public void showDialog() {
        // Without a context nothing is inflated and no dialog is created.
        if (context == null) {
            return;
        }
        View sheetView = LayoutInflater.from(context).inflate(
                com.galvatro.R.layout.skills_passport_experience_dialogbox, null, false);
        NumberPicker pickerYear = sheetView.findViewById(com.galvatro.R.id.picker_year);
        NumberPicker pickerMonth = sheetView.findViewById(com.galvatro.R.id.picker_month);
        Button doneButton = sheetView.findViewById(com.galvatro.R.id.done_action_button);
        Button cancelButton = sheetView.findViewById(com.galvatro.R.id.cancel_action_button);

        final String[] yearLabels = DialogBuilderUtil.getYearLabels(context);
        final String[] monthLabels = DialogBuilderUtil.getMonthLabels(context);
        // Index 0 of the month picker means no extra months; the labels start at one month.
        final String[] monthOptions = new String[monthLabels.length + 1];
        monthOptions[0] = "-";
        System.arraycopy(monthLabels, 0, monthOptions, 1, monthLabels.length);

        // The pickers work on indexes: value i shows yearLabels[i] or monthOptions[i], so each max
        // is the array length minus one.
        pickerYear.setMinValue(0);
        pickerYear.setMaxValue(yearLabels.length - 1);
        pickerYear.setDisplayedValues(yearLabels);
        pickerMonth.setMinValue(0);
        pickerMonth.setMaxValue(monthOptions.length - 1);
        pickerMonth.setDisplayedValues(monthOptions);
        // Must come after the ranges and labels are set, because NumberPicker keeps setValue
        // within the current min and max.
        presetPickers(pickerYear, pickerMonth, yearLabels, monthOptions);

        // A primaryColor of 0 leaves the buttons' text color as the layout sets it.
        if (primaryColor != 0) {
            doneButton.setTextColor(primaryColor);
            cancelButton.setTextColor(primaryColor);
        }

        dialog = new BottomSheetDialog(context);
        if (title != null && !title.isEmpty()) {
            dialog.setTitle(title);
        }
        dialog.setContentView(sheetView);
        // Cancel only dismisses; the listener is not called.
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        doneButton.setOnClickListener(v -> {
            dialog.dismiss();
            String experience = yearLabels[pickerYear.getValue()];
            // "Less than a year" and "over five years" carry no months.
            boolean yearsOnly = pickerYear.getValue() == 0 || pickerYear.getValue() == yearLabels.length - 1;
            // Worked cases: year index 0 with month index 3 gives monthOptions[3] alone. A middle
            // year index 2 with month index 3 gives yearLabels[2], a space, then monthOptions[3].
            // The last year index keeps its year label and drops the month. Month index 0 always
            // leaves just the year label.
            if (pickerMonth.getValue() > 0) {
                experience = pickerYear.getValue() == 0
                        ? monthOptions[pickerMonth.getValue()]
                        : yearsOnly ? experience : experience + " " + monthOptions[pickerMonth.getValue()];
            }
            if (listener != null) {
                listener.onExperienceSelected(experience);
            }
        });
        dialog.show();
    }

    /** Sets the pickers to the labels found in selectedValue; unknown text leaves them at 0. */
    private void presetPickers(NumberPicker pickerYear, NumberPicker pickerMonth,
                               String[] yearLabels, String[] monthOptions) {
        if (selectedValue == null || selectedValue.isEmpty()) {
            return;
        }
        // Scanning from the last index means that when several year labels are prefixes of
        // selectedValue, the one with the highest index wins.
        for (int i = yearLabels.length - 1; i >= 0; i--) {
            if (selectedValue.startsWith(yearLabels[i])) {
                pickerYear.setValue(i);
                break;
            }
        }
        // The loop stops above index 0, so the placeholder is never matched, and a value with no
        // matching month leaves the month picker at 0.
        for (int i = monthOptions.length - 1; i > 0; i--) {
            if (selectedValue.endsWith(monthOptions[i])) {
                pickerMonth.setValue(i);
                break;
            }
        }
    }

    /**
     * Called once per Done tap with the combined experience text.
     */
    public interface SpExperienceBottomSheetDialogListener {
        void onExperienceSelected(String experience);
    }
}
