package com.galvatro.view.progressMaterialButton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * Progress on a button (a MaterialButton, as the callers use it): showProgress replaces the label
 * with a small spinner drawn in the text line, followed by an optional label; hideProgress stops
 * the spinner and puts a label back. A button attached with attachTextChangeAnimator also fades
 * each new label in, in the colour its [TextChangeAnimatorParams] give.
 */

private const val FADE_IN_MILLIS = 150L
private const val DEFAULT_TEXT_MARGIN_DP = 8

/** What a button carries between the calls: the spinner, the label to restore, the animator. */
private class ButtonState {
    var progress: CircularProgressDrawable? = null
    var progressCallback: Drawable.Callback? = null
    var spinning = false
    var textBeforeProgress: CharSequence? = null
    var animatorParams: TextChangeAnimatorParams? = null
    var textAnimator: ValueAnimator? = null
    var attachListener: View.OnAttachStateChangeListener? = null
}

/** Weak keys, so a button that is gone takes its state with it. */
private val buttonStates = WeakHashMap<TextView, ButtonState>()

private fun TextView.buttonState(): ButtonState = buttonStates.getOrPut(this) { ButtonState() }

// ---- progress ----

/**
 * Shows the spinner with the label from [configure] (buttonText, else buttonTextRes, else none).
 * The label the button had before the first showProgress is kept for hideProgress.
 */
fun TextView.showProgress(configure: ProgressParams.() -> Unit) {
    val params = ProgressParams().apply(configure)
    val state = buttonState()
    if (state.progress == null) {
        state.textBeforeProgress = text
    } else {
        stopProgress(state)
    }

    val drawable = buildProgressDrawable(params)
    val callback = ProgressInvalidator(this)
    drawable.callback = callback
    state.progress = drawable
    state.progressCallback = callback
    state.spinning = params.progressValue == null
    watchAttachState(state)
    if (state.spinning && isAttachedToWindow) {
        drawable.start()
    }

    val label: CharSequence = params.buttonText ?: params.buttonTextRes?.let { context.getString(it) } ?: ""
    val margin = if (label.isEmpty()) 0 else params.textMargin ?: dp(DEFAULT_TEXT_MARGIN_DP)
    // One placeholder character that the span draws as the spinner.
    val progressText = SpannableString(" $label")
    progressText.setSpan(ProgressSpan(drawable, margin), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    changeText(progressText)
}

/** Same as [showProgress]. */
fun TextView.showButtonProgress(configure: ProgressParams.() -> Unit) = showProgress(configure)

/**
 * Stops the spinner and shows [newText], or, when it is null, the label from before showProgress
 * (the current label when no spinner shows).
 */
fun TextView.hideProgress(newText: String?) {
    val state = buttonStates[this]
    val restored = newText ?: if (state?.progress != null) state?.textBeforeProgress else text
    if (state != null) {
        stopProgress(state)
        state.textBeforeProgress = null
    }
    changeText(restored)
}

fun TextView.hideProgress(@StringRes newTextRes: Int) = hideProgress(context.getString(newTextRes))

/**
 * Sets the label without animating it (animateTextChange does that). While the spinner shows,
 * the label is kept for hideProgress instead.
 */
fun TextView.setButtonText(label: CharSequence?) {
    val state = buttonStates[this]
    if (state?.progress != null) {
        state.textBeforeProgress = label
    } else {
        text = label
    }
}

/** Same as [setButtonText], for a button that also carries an icon drawable. */
fun TextView.setDrawableButtonText(label: CharSequence?) = setButtonText(label)

private fun stopProgress(state: ButtonState) {
    state.progress?.stop()
    state.progress?.callback = null
    state.progress = null
    state.progressCallback = null
    state.spinning = false
}

private fun TextView.buildProgressDrawable(params: ProgressParams): CircularProgressDrawable {
    val drawable = CircularProgressDrawable(context)
    drawable.setStyle(CircularProgressDrawable.DEFAULT)
    drawable.setColorSchemeColors(params.progressColor ?: currentTextColor)
    params.progressRadiusPx?.takeIf { it > 0 }?.let { drawable.centerRadius = it.toFloat() }
    if (params.progressStroke > 0) {
        drawable.strokeWidth = params.progressStroke.toFloat()
    }
    params.progressValue?.let { percent ->
        drawable.setStartEndTrim(0f, percent.coerceIn(0, 100) / 100f)
    }
    val size = ((drawable.centerRadius + drawable.strokeWidth) * 2).roundToInt()
    drawable.setBounds(0, 0, size, size)
    return drawable
}

/** The spinner stops while the button is off screen and turns again when it comes back. */
private fun TextView.watchAttachState(state: ButtonState) {
    if (state.attachListener != null) return
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (state.spinning) state.progress?.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            state.progress?.stop()
        }
    }
    addOnAttachStateChangeListener(listener)
    state.attachListener = listener
}

private fun TextView.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

/** Redraws the button on each frame of the spinner; holds the button weakly. */
private class ProgressInvalidator(button: TextView) : Drawable.Callback {
    private val buttonRef = WeakReference(button)

    override fun invalidateDrawable(who: Drawable) {
        buttonRef.get()?.invalidate()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
}

/** Draws the spinner in place of one character, centred on the line, with a gap after it. */
private class ProgressSpan(private val drawable: Drawable, private val marginPx: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return drawable.bounds.width() + marginPx
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        val saved = canvas.save()
        canvas.translate(x, (top + (bottom - top - drawable.bounds.height()) / 2).toFloat())
        drawable.draw(canvas)
        canvas.restoreToCount(saved)
    }
}

// ---- text change animator ----

/**
 * From now on the labels set by showProgress and hideProgress appear as [params] say. The params
 * are kept by reference, so a colour set on them later applies to the next change.
 */
fun TextView.attachTextChangeAnimator(params: TextChangeAnimatorParams) {
    finishTextChangeAnimation()
    buttonState().animatorParams = params
}

/** Same as [attachTextChangeAnimator]. */
fun TextView.setTextAnimatorParams(params: TextChangeAnimatorParams) = attachTextChangeAnimator(params)

/** Attaches [params] and puts their text colour on the current label at once. */
fun TextView.applyTextAnimator(params: TextChangeAnimatorParams) {
    attachTextChangeAnimator(params)
    refreshTextAnimator()
}

/** Puts the attached params' text colour on the current label at once; nothing when none are attached. */
fun TextView.refreshTextAnimator() {
    val params = buttonStates[this]?.animatorParams ?: return
    finishTextChangeAnimation()
    showLabelColor(params, false)
}

/** Shows the current label as the attached params say (faded in, or at once when disabled). */
fun TextView.animateTextChange() {
    val params = buttonStates[this]?.animatorParams ?: return
    showLabelColor(params, params.isAnimationEnabled)
}

/** Ends a running fade at once, leaving the label in its final colour. */
fun TextView.finishTextChangeAnimation() {
    buttonStates[this]?.textAnimator?.end()
}

/** Ends a running fade and detaches the animator: later labels appear at once, in the button's colour. */
fun TextView.resetTextChangeAnimator() {
    finishTextChangeAnimation()
    buttonStates[this]?.animatorParams = null
}

private fun TextView.changeText(newText: CharSequence?) {
    text = newText
    val params = buttonStates[this]?.animatorParams ?: return
    showLabelColor(params, params.isAnimationEnabled)
}

/**
 * The target colour is the params' one, or the button's own colours when keepCurrentTextColor is
 * set or no colour was given. Faded from transparent when [fade] is set.
 */
private fun TextView.showLabelColor(params: TextChangeAnimatorParams, fade: Boolean) {
    finishTextChangeAnimation()
    val paramsColor = params.textColor
    val target: ColorStateList =
        if (params.isKeepCurrentTextColor || paramsColor == null) textColors else ColorStateList.valueOf(paramsColor)
    if (!fade) {
        setTextColor(target)
        return
    }
    val targetColor = target.getColorForState(drawableState, target.defaultColor)
    val state = buttonState()
    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(FADE_IN_MILLIS)
    animator.addUpdateListener { animation ->
        val alpha = (Color.alpha(targetColor) * (animation.animatedValue as Float)).roundToInt()
        setTextColor(ColorUtils.setAlphaComponent(targetColor, alpha))
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            setTextColor(target)
            if (state.textAnimator === animation) state.textAnimator = null
        }
    })
    state.textAnimator = animator
    animator.start()
}
