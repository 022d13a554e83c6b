/*
 * Callback that receives each mapped value as ReboundAnimationUtil's spring moves.
 */
package com.galvatro.util;

public interface OnSpringUpdate {
    void onValueChanged(double value);
}
