/*
 * Shows text trimmed to a limit with a tappable "more" label, and expands it with a "less" label
 * when tapped. setText stores the full text, markdown-parsed when enabled, and resets lineEnd. In
 * lines mode it also adds a one-shot layout listener. After the next layout, that listener
 * measures where the allowed lines end and rebuilds the shown text. trimText picks between the
 * collapsed and expanded builders, and each builder puts a clickable span on its label. Tapping
 * the span flips collapsed and rebuilds. Taps on URL spans go to the link listener or open the
 * link.
 */
package com.galvatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;

import timber.log.Timber;

public class ReadMoreTextView extends AppCompatTextView {

    private static final boolean TRIM_ENABLED = true;

    /**
     * Its 4 characters count toward the room reserved at the end of the trimmed lines.
     */
    private static final String ELLIPSIS = "... ";
    /**
     * Lines mode needs a layout to learn where the first trimLines lines end. Length mode cuts at
     * a fixed character count and needs no layout.
     */
    private static final int TRIM_MODE_LINES = 0;
    private static final int TRIM_MODE_LENGTH = 1;
    /**
     * Also serves as the lines-mode cut when the measured lines are too short to hold the ellipsis
     * and label.
     */
    private static final int DEFAULT_TRIM_LENGTH = 240;
    private static final int DEFAULT_TRIM_LINES = 2;
    /**
     * Set when the text has fewer lines than trimLines; trimText needs lineEnd above 0, so such
     * text is shown whole.
     */
    private static final int INVALID_LINE_END = -1;
    /**
     * Full text after optional markdown parsing; both builders cut it or append to it.
     */
    private CharSequence originalText;
    private TextView.BufferType bufferType;
    private ReadMoreClickableSpan clickableSpan;
    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    private int colorClickableText;
    private int trimLength;
    private int trimLines;
    /**
     * Offset just past the last allowed line: 0 until measured after a setText, -1 when there are
     * too few lines.
     */
    private int lineEnd;
    // True while a layout listener waits, so setText calls before the next layout add only one.
    // The super constructor's setText sets it, so it has no initializer.
    private boolean layoutListenerAdded;
    private int trimMode;
    private boolean showTrimExpandedText;
    private boolean markdownParsing;
    /**
     * When true, setText forces the expanded state, the expanded label becomes empty, and Linkify
     * is skipped.
     */
    private boolean keepExpandedOnSetText;
    public boolean collapsed = true;
    /**
     * Set only by a tap on the label span.
     */
    public boolean toggledByUser = false;
    public boolean clickDisabled = false;

    private OnLinkClickListener linkClickListener;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    /**
     * Reads the trim settings from XML, with defaults: 240 characters, 2 lines, lines mode, and
     * markdown parsing on.
     */
    public ReadMoreTextView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.ReadMoreTextView);

        trimLength = attrs.getInt(R.styleable.ReadMoreTextView_trimLength, DEFAULT_TRIM_LENGTH);
        final int trimCollapsedTextResId = attrs.getResourceId(R.styleable.ReadMoreTextView_trimCollapsedText, R.string.see_more);
        final int trimExpandedTextResId = attrs.getResourceId(R.styleable.ReadMoreTextView_trimExpandedText, R.string.read_less);

        trimCollapsedText = getResources().getString(trimCollapsedTextResId);
        trimExpandedText = getResources().getString(trimExpandedTextResId);
        // The leading space keeps the expanded label from touching the last word of the text.
        trimExpandedText = " " + trimExpandedText;
        trimLines = attrs.getInt(R.styleable.ReadMoreTextView_trimLines, DEFAULT_TRIM_LINES);
        colorClickableText = attrs.getColor(R.styleable.ReadMoreTextView_colorClickableText,
                ContextCompat.getColor(context, R.color.pacific_blue));
        showTrimExpandedText = attrs.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, true);
        markdownParsing = attrs.getBoolean(R.styleable.ReadMoreTextView_enableMarkdownParsing, true);
        trimMode = attrs.getInt(R.styleable.ReadMoreTextView_trimMode, TRIM_MODE_LINES);
        keepExpandedOnSetText = attrs.getBoolean(R.styleable.ReadMoreTextView_keepExpandedOnSetText, false);

        attrs.recycle();

        // One span instance is reused by every rebuild, since a span object can be attached only
        // once per text.
        clickableSpan = new ReadMoreClickableSpan();

        addLayoutListener();
        // Re-renders originalText now that the trim settings and the span exist.
        applyDisplayableText();
    }

    /**
     * Span placed on the label. A tap flips collapsed and rebuilds the text, unless clickDisabled
     * is set.
     */
    public class ReadMoreClickableSpan extends ClickableSpan {
        private ReadMoreClickableSpan() {}

        @Override
        public void onClick(View widget) {
            if (!clickDisabled) {
                collapsed = !collapsed;
                ReadMoreTextView.refreshDisplayText(ReadMoreTextView.this);
                toggledByUser = true;
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // The colour is read at draw time, so setColorClickableText shows on the next redraw.
            textPaint.setColor(ReadMoreTextView.getColorClickableText(ReadMoreTextView.this));
        }
    }

    /**
     * Spans the last trimText.length() characters, which is the label just appended. For example,
     * text ending "...See more" with an 8-character label gets the span on its final 8 characters.
     * On an exception, the builder comes back without the span.
     */
    private CharSequence addClickableSpan(SpannableStringBuilder s, CharSequence trimText) {
        try {
            s.setSpan(clickableSpan, s.length() - trimText.length(), s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.removeSpan(s);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in addClickableSpan :" + e.getMessage());
        }

        return s;
    }

    /**
     * Example in length mode with trimLength 240: a 300-character text is cut when collapsed; a
     * 200-character one is returned as is. In lines mode, collapsed text is cut only when it runs
     * past lineEnd, while the expanded builder applies whenever lineEnd is positive. Null text is
     * returned unchanged.
     */
    private CharSequence trimText(CharSequence text) {
        if (trimMode == TRIM_MODE_LENGTH
                && text != null
                && text.length() > trimLength) {
            return collapsed ? buildCollapsedText() : buildExpandedText();
        }
        if (trimMode == TRIM_MODE_LINES
                && text != null
                && lineEnd > 0 ) { // trim based on line only if lineEnd is more than zero
            if (collapsed) {
                // Collapsed text that ends by lineEnd is left untrimmed.
                if (text.length() > lineEnd)
                    return buildCollapsedText();
            } else {
                return buildExpandedText();
            }
        }

        return text;
    }

    private CharSequence getDisplayableText() {
        return trimText(originalText);
    }

    /**
     * Only lines mode needs a measured layout, so length mode adds no listener.
     */
    private void addLayoutListener() {
        if (trimMode == TRIM_MODE_LINES && !layoutListenerAdded) {
            layoutListenerAdded = true;
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so lineEnd is computed once per added
                            // listener, after the next layout.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            layoutListenerAdded = false;
                            recomputeTrimLineEnd(ReadMoreTextView.this);
                            refreshDisplayText(ReadMoreTextView.this);
                        }
                    });
        }
    }

    /**
     * trimLines 0 uses the first line's end. For example, with trimLines 2 and lines ending at 40
     * and 85, lineEnd becomes 85. If the layout is null, the exception is printed and lineEnd
     * keeps its value.
     */
    private void computeTrimLineEnd() {
        try {
            if (trimLines == 0) {
                lineEnd = getLayout().getLineEnd(0);
            } else if (trimLines > 0 && getLineCount() >= trimLines) {
                lineEnd = getLayout().getLineEnd(trimLines - 1);
            } else {
                lineEnd = INVALID_LINE_END;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void refreshDisplayText(ReadMoreTextView readMoreTextView) {
        readMoreTextView.applyDisplayableText();
    }

    /**
     * Calls super.setText to skip the override, so a refresh neither re-parses markdown nor resets
     * lineEnd. LinkMovementMethod is what lets the ClickableSpan receive taps.
     */
    private void applyDisplayableText() {
        super.setText(getDisplayableText(), bufferType);
        setMovementMethod(LinkMovementMethod.getInstance());
        if (!markdownParsing) {
            setHighlightColor(Color.TRANSPARENT);
            if (!keepExpandedOnSetText)
                Linkify.addLinks(this, Linkify.WEB_URLS);
        }
    }

    public static void recomputeTrimLineEnd(ReadMoreTextView readMoreTextView) {
        readMoreTextView.computeTrimLineEnd();
    }

    /**
     * Lines mode reserves room so the result stays within the measured lines. For example, lineEnd
     * 85 with an 8-character label gives 85 - (4 + 8 + 1) = 72 characters, plus "... " and the
     * label, for 84 in total. A negative result falls back to trimLength + 1. Any exception while
     * building, such as a cut past the text's end, is logged, and the uncut text is returned.
     */
    private CharSequence buildCollapsedText() {
        int endIndex = originalText.length();
        switch (trimMode) {
            case TRIM_MODE_LINES: {
                endIndex = lineEnd - (ELLIPSIS.length() + trimCollapsedText.length() + 1);
                if (endIndex < 0) {
                    endIndex = trimLength + 1;
                }
                break;
            }
            case TRIM_MODE_LENGTH: {
                endIndex = trimLength + 1;
                break;
            }
        }
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalText, 0, endIndex)
                    .append(ELLIPSIS)
                    .append(trimCollapsedText);
            return addClickableSpan(spannableStringBuilder, trimCollapsedText);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception updateCollapsedText :" + e.getMessage());
        }

        return originalText;
    }

    public static int getColorClickableText(ReadMoreTextView readMoreTextView) {
        return readMoreTextView.colorClickableText;
    }

    /**
     * With showTrimExpandedText false, the full text is returned with no label, so no span remains
     * to collapse it again.
     */
    private CharSequence buildExpandedText() {
        if (showTrimExpandedText) {
            try {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalText, 0, originalText.length())
                        .append(!keepExpandedOnSetText ? trimExpandedText : "");
                return addClickableSpan(spannableStringBuilder, !keepExpandedOnSetText ? trimExpandedText : "");
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in updateExpandedText :" + e.getMessage());
            }

        }
        return originalText;
    }

    /**
     * Maps the touch point to a character offset. Only URLSpans are handled here; the read-more
     * span is not a URLSpan, so its taps fall through to super and the movement method.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        Layout layout = getLayout();
        if (layout != null) {
            int line = layout.getLineForVertical((int) event.getY());
            int offset = layout.getOffsetForHorizontal(line, event.getX());

            if (getText() != null && getText() instanceof Spanned) {
                Spanned stext = (Spanned) getText();
                URLSpan[] links = stext.getSpans(offset, offset, URLSpan.class);

                if (links != null && links.length > 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Consuming DOWN on a link keeps the UP event coming to this view.
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A blank URL opens nothing, but the UP is still consumed.
                        if (PresentationUtility.isNonBlank(links[0].getURL())) {
                            String link = links[0].getURL();
                            if (linkClickListener != null)
                                linkClickListener.onLinkClick(link);
                            else
                                PresentationUtility.redirectLink(getContext(), link, null, 0);
                        }
                        return true;
                    }
                    return super.onTouchEvent(event);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String link);
    }

    public void setColorClickableText(int color) {
        this.colorClickableText = color;
    }

    /**
     * Affects only later setText calls, and the Linkify branch of the next refresh.
     */
    public void setMarkdownParsing(boolean markdownParsing) {
        this.markdownParsing = markdownParsing;
    }

    /**
     * A non-null listener replaces the default redirect for link taps.
     */
    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // With markdown parsing on, non-null text is parsed; null text is kept as is.
        if (markdownParsing && text != null)
            originalText = MarkDownToHtmlUtil.parseMarkdown(getContext(), text.toString());
        else
            originalText = text;

        // Kept so that later refreshes render with the same buffer type.
        bufferType = type;

        if (keepExpandedOnSetText)
            collapsed = false;

        // Resetting to 0 makes trimText show the untrimmed text first. The layout listener then
        // measures lines on that full layout.
        lineEnd = 0;
        addLayoutListener();
        applyDisplayableText();
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    /**
     * Takes effect on the next rebuild. The leading space the constructor adds is not added here.
     */
    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    /**
     * Rebuilds at once, unlike the other trim setters.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        applyDisplayableText();
    }

    /**
     * Used only when a later layout listener recomputes lineEnd, which follows the next setText.
     */
    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    /**
     * Takes effect on the next rebuild. A switch to lines mode adds a layout listener only on the
     * next setText.
     */
    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }
}
