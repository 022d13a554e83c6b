/*
 * Drives a Rebound spring and maps its current value linearly from an input range to an output
 * range, passing each mapped value to an OnSpringUpdate listener. mapSpringValue only creates the
 * spring and registers the listener, so the caller must move the spring through getSpring, for
 * example by setting an end value, before any update fires.
 */
package com.galvatro.util;

import com.galvatro.data.constant.EdDataConstant;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import timber.log.Timber;

public class ReboundAnimationUtil {
    public SpringSystem springSystem;
    public Spring spring;
    public OnSpringUpdate updateListener = null;


    public float mapSpringValue(final double inputStart, final double inputEnd,
                                final double outputStart, final double outputEnd,
                                final OnSpringUpdate listener) {
        // A one-element array lets the anonymous listener write the latest mapped value; on return
        // it still holds 0f unless an update has already run.
        final float[] result = new float[1];
        try {
            this.updateListener = listener;
            springSystem = SpringSystem.create();
            // Each call replaces springSystem and spring with new ones, so getSpring returns the
            // latest spring.
            spring = springSystem.createSpring();

            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    try {
                        // Example: mapping 0..1 to 1..0.5, a spring value of 0.5 yields 0.75.
                        result[0] = (float) SpringUtil.mapValueFromRangeToRange(
                                spring.getCurrentValue(),
                                inputStart,
                                inputEnd,
                                outputStart,
                                outputEnd);
                        listener.onValueChanged(result[0]);
                    } catch (Exception ex) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("ReboundMappvalue onSpringUpdate onError ==>> " + ex.getMessage());
                        }
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("ReboundMappvalue onError ==>> " + ex.getMessage());
            }
        }
        return result[0];
    }

    public Spring getSpring() {
        return spring;
    }


}
