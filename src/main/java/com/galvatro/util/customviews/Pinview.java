/*
 * Pinview wraps a single centred number field in a LinearLayout. The field's length filter caps
 * input at PIN_LENGTH, and a text watcher reports a full PIN to the listener. The settingValue
 * flag is raised around programmatic changes so the watcher does not report them as user entry.
 */
package com.galvatro.util.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-time PIN entry: a digit field of PIN_LENGTH characters. When the last digit is typed the
 * listener hears the whole value.
 */
public class Pinview extends LinearLayout {

    /** Number of digits in a PIN. */
    public static final int PIN_LENGTH = 6;

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private final AppCompatEditText input;
    private PinViewEventListener pinViewEventListener;
    private boolean settingValue;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        input = new AppCompatEditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text longer than PIN_LENGTH is cut down to PIN_LENGTH characters, so the
        // length can never jump past the exact-length check in the watcher.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        input.setGravity(Gravity.CENTER);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires each time the length becomes exactly PIN_LENGTH. Typing the sixth
                // digit fires it, and deleting a digit and typing it again fires it a second time.
                // Changes made while settingValue is set are not reported.
                if (!settingValue && s.length() == PIN_LENGTH && pinViewEventListener != null) {
                    pinViewEventListener.onDataEntered(Pinview.this, true);
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.pinViewEventListener = listener;
    }

    /** The digits typed so far ("" when none). */
    public String getValue() {
        return input.getText() != null ? input.getText().toString() : "";
    }

    public void clearValue() {
        // The flag brackets setText because setText runs the watcher synchronously. It is reset
        // straight afterwards on the same thread.
        settingValue = true;
        input.setText("");
        settingValue = false;
    }

    public void enablePinView() {
        input.setEnabled(true);
    }

    public void disablePinView() {
        input.setEnabled(false);
    }

    public void focusPinView() {
        input.requestFocus();
    }
}
