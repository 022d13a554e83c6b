package com.galvatro.view.progressMaterialButton;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * What showProgress puts on a button: the label shown beside the spinner and the spinner's look.
 * Filled in the block passed to showProgress; an unset value takes the default given on its
 * setter. Kotlin callers use both the setters and the property forms (progressColor,
 * progressRadiusPx, buttonText).
 */
public class ProgressParams {

    @Nullable
    private String buttonText;
    @Nullable
    private Integer buttonTextRes;
    @Nullable
    private Integer progressColor;
    @Nullable
    private Integer progressRadiusPx;
    private int progressStrokePx;
    @Nullable
    private Integer progressValue;
    @Nullable
    private Integer textMarginPx;

    /** The label shown beside the spinner; wins over {@link #setButtonTextRes(int)}. */
    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
    }

    @Nullable
    public Integer getButtonTextRes() {
        return buttonTextRes;
    }

    public void setButtonTextRes(@StringRes int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
    }

    /** Unset: the spinner takes the button's current text colour. */
    @Nullable
    public Integer getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(@Nullable @ColorInt Integer progressColor) {
        this.progressColor = progressColor;
    }

    /** Unset: the spinner's standard small radius. */
    @Nullable
    public Integer getProgressRadiusPx() {
        return progressRadiusPx;
    }

    public void setProgressRadiusPx(@Nullable Integer progressRadiusPx) {
        this.progressRadiusPx = progressRadiusPx;
    }

    public void setProgressRadius(int progressRadiusPx) {
        this.progressRadiusPx = progressRadiusPx;
    }

    /** 0 (the default) keeps the spinner's standard stroke width. */
    public int getProgressStroke() {
        return progressStrokePx;
    }

    public void setProgressStroke(int progressStrokePx) {
        this.progressStrokePx = progressStrokePx;
    }

    /**
     * A percentage (0 to 100) drawn as a still arc of that length. Unset: the spinner turns
     * without end.
     */
    @Nullable
    public Integer getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    /** Space between the spinner and the label, in pixels. Unset: 8dp. */
    @Nullable
    public Integer getTextMargin() {
        return textMarginPx;
    }

    public void setTextMargin(int textMarginPx) {
        this.textMarginPx = textMarginPx;
    }
}
