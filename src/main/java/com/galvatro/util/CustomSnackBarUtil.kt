/*
 * Shows a short confirmation bar inside an activity layout, in turn with an audio-player bottom
 * sheet, and hides it after a delay, on dismiss or when its positive action is tapped.
 * showSnackBar stores the views and context in this singleton's fields, sets snackBarShowing,
 * calls updateVisibility, schedules the timed hide and plays a one-shot Lottie animation. Every
 * hide path clears snackBarShowing first; animateHide then collapses the bar and, when the
 * animation ends, updateVisibility shows the audio bar if its service is running. Each
 * showSnackBar call replaces the stored views, so later hides act on the most recent ones.
 */
package com.galvatro.util

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.media.controller.AudioPlayerService

object CustomSnackBarUtil {
    /**
     * Created lazily on the main looper by scheduleHide; stays null until the first bar is shown.
     */
    private var handler: Handler? = null
    private var snackBarContainer: View? = null
    private var animationView: LottieAnimationView? = null
    /**
     * Read by updateVisibility; it must be set before that call for the bar branch to win.
     */
    private var snackBarShowing = false
    private var audioBarBottomSheet: ConstraintLayout? = null
    /**
     * Kept only for the audio-service check in isAudioPlayerServiceRunning.
     */
    private var context: Context? = null

    /**
     * A single instance is reused so that removeCallbacks can find and remove the pending post.
     */
    private var hideRunnable: Runnable = Runnable {
        hideSnackBar()
    }

    private val isAudioPlayerServiceRunning: Boolean
        get() = SystemUtil.isServiceRunning(context, AudioPlayerService::class.java)

    private val isSnackBarShowing: Boolean
        get() = snackBarShowing

    @JvmStatic
    fun cancelHide() {
        // A null handler makes this a no-op, and any exception is swallowed.
        try {
            handler?.removeCallbacks(hideRunnable)
        } catch (e: Exception) {
        }

    }

    /** Cancels the pending auto-hide and hides the bar if it is showing. */
    @JvmStatic
    fun dismiss() {
        cancelHide()
        if (snackBarShowing) {
            hideSnackBar()
        }
    }

    private fun hideSnackBar() {
        // Cleared before the animation starts, so the updateVisibility call at animation end takes
        // the audio-bar branch instead of showing the bar again.
        snackBarShowing = false
        animateHide(snackBarContainer)
    }

    // Collapses the container, then restores its original height once hidden
    private fun animateHide(customSnackBarContainer: View?) {
        customSnackBarContainer?.let { customSnackBarContainer ->
            val height = customSnackBarContainer.height
            AnimationUtil.animateHeight(customSnackBarContainer, customSnackBarContainer.height, 0, 500, true, object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    val layoutParams = customSnackBarContainer.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = height
                    }
                    updateVisibility()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    private fun playAnimation(@RawRes animationFileId: Int, isLoop: Boolean, customSnackBarAnimationView: LottieAnimationView?) {
        customSnackBarAnimationView?.let {
            customSnackBarAnimationView.setAnimation(animationFileId)
            // Lottie follows ValueAnimator repeat-count semantics, so a non-looping call plays
            // once and then repeats once.
            customSnackBarAnimationView.repeatCount = if (isLoop)
                LottieDrawable.INFINITE
            else
                1
            customSnackBarAnimationView.playAnimation()
        }
    }

    // Hides the snack bar automatically after 3 seconds
    private fun scheduleHide() {
        // One Handler is kept across shows, and any pending hide is removed before a new one is
        // posted, so cancelHide and onPositiveClick can always remove it.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        cancelHide()
        // The delay is 3000 ms, after which hideRunnable runs on the main thread.
        handler!!.postDelayed(hideRunnable, 3000)
    }

    // The snack bar and the audio bar take turns being visible
    private fun updateVisibility() {
        // When the bar is not showing and the service is not running, neither view's visibility is
        // changed.
        if (isSnackBarShowing) {
            snackBarContainer?.visibility = View.VISIBLE
            audioBarBottomSheet?.visibility = View.GONE
        } else if (isAudioPlayerServiceRunning) {
            audioBarBottomSheet?.visibility = View.VISIBLE
            snackBarContainer?.visibility = View.GONE
        }
    }

    /**
     * The fields are overwritten before any check, so later hides use these views even when
     * nothing is shown; the negative action is always hidden.
     */
    @JvmStatic
    fun showSnackBar(
            message: String?,
            customSnackBarContainer: View,
            customSnackBarMessageTV: AppCompatTextView,
            customSnackBarAnimationView: LottieAnimationView?,
            customSnackBarNegativeTV: AppCompatTextView,
            customSnackBarPositiveTV: AppCompatTextView,
            context: Context?, audioBarBottomSheet: ConstraintLayout?
    ) {
        this.animationView = customSnackBarAnimationView
        snackBarContainer = customSnackBarContainer
        this.audioBarBottomSheet = audioBarBottomSheet
        this.context = context
        customSnackBarContainer?.let {
            message?.let {
                context?.let {
                    // The bar is shown only when the given context is the activity returned by
                    // GalvaTroApplication.getCurrentActivity(); otherwise nothing changes.
                    if (it == GalvaTroApplication.getCurrentActivity()) {
                        customSnackBarContainer.visibility = View.VISIBLE
                        customSnackBarMessageTV.text = message
                        animationView?.visibility = View.VISIBLE
                        customSnackBarPositiveTV.visibility = View.VISIBLE
                        customSnackBarNegativeTV.visibility = View.GONE
                        snackBarShowing = true
                        updateVisibility()
                        scheduleHide()
                        playAnimation(R.raw.success_action_animation, false, animationView)
                        customSnackBarPositiveTV.setOnClickListener { onPositiveClick(customSnackBarAnimationView, customSnackBarContainer, it) }
                    }
                }
            } ?: run {
                // A null message hides the bar at once, without animation, and drops any pending
                // timed hide.
                cancelHide()
                snackBarShowing = false
                customSnackBarContainer.visibility = View.GONE
                updateVisibility()
            }
        }
    }

    /**
     * Stops the animation and removes the pending hide before collapsing, so the timer cannot
     * start a second hide animation.
     */
    private fun onPositiveClick(customSnackBarAnimationView: LottieAnimationView?, customSnackBarContainer: View, view: View) {
        customSnackBarAnimationView?.cancelAnimation()
        snackBarShowing = false
        handler?.removeCallbacks(hideRunnable)
        animateHide(customSnackBarContainer)
    }
}
