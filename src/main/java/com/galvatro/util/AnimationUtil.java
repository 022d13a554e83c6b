/*
 * Static helpers that start view animations and return at once. They cover circular reveal and
 * hide, popup dismissal by a shrinking reveal, layout-height tweens, vertical slides, translationY
 * tweens and an animated rating bar. Work that must run after an animation goes through a listener
 * or end callback. The two slide helpers share the static animationState, which their listeners
 * set on start and end. Each slide helper first cancels any property animation already running on
 * the view.
 */
package com.galvatro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.PopupWindow;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.galvatro.feature.createInsight.AnimationEndListener;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AnimationUtil {

    private static final int DURATION_MEDIUM = 500;
    private static final int DURATION_LONG = 1000;
    private static final int STATE_IDLE = 0;
    private static final int STATE_HIDING = 1;
    private static final int STATE_SHOWING = 2;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * Static, so it reflects the latest slide started or ended on any view, not the state of one
     * view.
     */
    private static int animationState = STATE_IDLE;

    /**
     * <p>Animates show and hide process of a view.</p>
     *
     * @param view       The view to be animated.
     * @param ready      A boolean value to start the animation to show or hide the view.
     * @param listener   Provides a callback when the animation ends. Can be null.
     *                   <note><pre>One can utilize this to execute remaining task upon completion.</pre></note>
     */
    public static void circularReveal(final View view, final boolean ready, final AnimationEndListener listener) {

        if (view != null) {

            // The circle is centred on the view. For a 200x100 view the centre is (100, 50),
            // startRadius is 100 and endRadius is max(200, 100)/2 = 100.
            int centerX = view.getMeasuredWidth() / 2;
            int centerY = view.getMeasuredHeight() / 2;
            int startRadius = view.getWidth() / 2;
            int endRadius = Math.max(view.getWidth(), view.getHeight()) / 2;

            // Showing grows the radius from 0 to endRadius. Hiding shrinks it from startRadius to
            // 0, so the 200x100 view runs from 100 to 0.
            if (ready)
                startRadius = 0;
            else
                endRadius = 0;

            Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);

            // Set before start so a hidden view shows as the circle grows; the end listener does
            // not change visibility.
            view.setVisibility(View.VISIBLE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (listener != null)
                        listener.onAnimationEnd();

                }
            });

            animator.setDuration(DURATION_MEDIUM);
            animator.start();

        }

    }

    /**
     * Tweens the layout height from 'from' to 'to' pixels. The listener is added before start, so
     * it also gets the start callback. With hideAfter, the view goes GONE only on a frame whose
     * value is exactly 0, so 'to' must be 0 for that to happen.
     */
    public static void animateHeight(final View view, final int from, final int to, final int duration, final boolean hideAfter, Animator.AnimatorListener listener) {
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.addUpdateListener(valueAnimator -> updateHeight(view, hideAfter, valueAnimator));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(duration);
        if (listener != null) {
            anim.addListener(listener);
        }
        anim.start();
    }

    /**
     * Moves the view down by its own height over 200 ms. It ends INVISIBLE unless the slide was
     * canceled, for example by a later slideIn or slideOut.
     */
    public static void slideOut(final View toolbar) {

        if (toolbar != null) {
            // Canceling first fires the old listener's cancel and end callbacks before the new
            // listener is set.
            toolbar.animate().cancel();
            toolbar.animate().translationY(toolbar.getHeight())
                    .setInterpolator(INTERPOLATOR)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        // The end callback also runs after a cancel, so this flag is what keeps a
                        // canceled slide from hiding the view.
                        private boolean canceled = false;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            canceled = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationState = STATE_IDLE;
                            if (!canceled)
                                toolbar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Resetting the flag and forcing VISIBLE here lets a view hidden by an
                            // earlier slide be seen while it slides out.
                            animationState = STATE_HIDING;
                            canceled = false;
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    });

        }
    }

    /**
     * Runs on every frame. It writes the animated int into the layout height and requests a layout
     * pass so the parent remeasures.
     */
    private static void updateHeight(View view, boolean hideAfter, ValueAnimator anim) {
        ViewGroup.LayoutParams viewParams = view.getLayoutParams();
        viewParams.height = (int) anim.getAnimatedValue();
        view.requestLayout();
        if (hideAfter) {
            // The final frame lands exactly on the end value, so only a run ending at 0 hides the
            // view.
            if ((int) anim.getAnimatedValue() == 0) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void slideIn(final View toolbar) {

        if (toolbar != null) {
            toolbar.animate().cancel();
            toolbar.animate().translationY(0)
                    .setInterpolator(INTERPOLATOR)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animationState = STATE_SHOWING;
                            toolbar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationState = STATE_IDLE;
                        }
                    });
        }
    }

    /**
     * A null bar is ignored; otherwise it animates toward the target with a bounce curve and
     * repeat count 0.
     */
    public static void animateRating(SimpleRatingBar ratingBar, float rating) {

        if (ratingBar != null) {
            ratingBar.getAnimationBuilder()
                    .setRatingTarget(rating)
                    .setDuration(DURATION_LONG)
                    .setRepeatCount(0).setInterpolator(new BounceInterpolator())
                    .start();
        }

    }

    /**
     * The popup is dismissed only in the end listener, so it stays open until the circle has
     * shrunk away.
     */
    public static void dismissPopupWithReveal(final View view, final PopupWindow popupWindow) {

        if (view != null && popupWindow != null) {

            int cx = view.getMeasuredWidth() / 2;
            // The centre sits on the bottom edge at mid-width. For example, a 300x120 view
            // collapses toward (150, 120) from radius 150.
            int cy = view.getHeight();
            int initialRadius = view.getWidth() / 2;
            int finalRadius = 0;

            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, finalRadius);
            anim.setDuration(DURATION_MEDIUM);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    popupWindow.dismiss();
                }
            });
            anim.start();
        }
    }

    /**
     * Animates from the current translationY to the absolute value deltaY, not by an offset.
     */
    public static void animateTranslationY(View view, float deltaY, int duration) {
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", deltaY);
        translationYAnim.setDuration(duration);
        translationYAnim.start();
    }
}
