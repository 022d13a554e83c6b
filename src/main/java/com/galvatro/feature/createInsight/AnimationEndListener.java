/*
 * A one-method, no-argument callback interface; implementers supply the behaviour of
 * onAnimationEnd.
 */
package com.galvatro.feature.createInsight;

public interface AnimationEndListener {
    void onAnimationEnd();
}
