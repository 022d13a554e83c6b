/*
 * Each menu action first goes through AppCompatEditText's own handling. If a listener is set, the
 * matching cut, copy or paste callback then fires, so the listener sees the text as it is after
 * the action.
 */
package com.galvatro.util.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that tells a listener when the user cuts, copies or pastes through the text
 * selection menu (the link field searches as soon as a link is pasted).
 */
public class CutCopyPasteEditText extends AppCompatEditText {

    public interface OnCutCopyPasteListener {
        void onCut();

        void onCopy();

        void onPaste();
    }

    private OnCutCopyPasteListener onCutCopyPasteListener;

    public CutCopyPasteEditText(Context context) {
        super(context);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCutCopyPasteListener(OnCutCopyPasteListener listener) {
        this.onCutCopyPasteListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default action runs before any callback, so onPaste sees the field already holding
        // the pasted text. The result is returned unchanged whether or not a listener is set.
        boolean consumed = super.onTextContextMenuItem(id);
        if (onCutCopyPasteListener != null) {
            switch (id) {
                case android.R.id.cut:
                    onCutCopyPasteListener.onCut();
                    break;
                case android.R.id.copy:
                    onCutCopyPasteListener.onCopy();
                    break;
                case android.R.id.paste:
                // Paste as plain text counts as a paste too. Any other menu item, such as select
                // all, reaches the default branch and calls nothing.
                case android.R.id.pasteAsPlainText:
                    onCutCopyPasteListener.onPaste();
                    break;
                default:
                    break;
            }
        }
        return consumed;
    }
}
