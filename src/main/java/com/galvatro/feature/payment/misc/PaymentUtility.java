/*
 * Static helpers for payment screens: they compare a balance with a price given as decimal
 * strings, pick a recharge's first price, and show or hide a progress bar. Each helper catches any
 * Throwable, logs it only after settings have loaded, and returns a default instead of throwing.
 */
package com.galvatro.feature.payment.misc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Recharge;
import com.galvatro.util.PresentationUtility;

import timber.log.Timber;

public class PaymentUtility {
    /**
     * Both strings are parsed as doubles; null or non-numeric input ends in the catch and yields
     * false. For example, "10" against "9.5" gives true, and "10" against "abc" gives false.
     */
    public static boolean canAfford(String balance, String priceValue) {
        try {
            return Double.valueOf(balance) >= Double.valueOf(priceValue);
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in cantBuyWithSkillCoins ==>> %s ", e.getMessage());
        }
        return false;
    }

    /**
     * Returns null when the recharge is null, or when its price list is null or empty.
     */
    public static Price getFirstPrice(Recharge recharge_model) {
        if(recharge_model != null &&
                recharge_model.prices != null && recharge_model.prices.size()>0) {
            return recharge_model.prices.get(0);
        }
        return null;
    }

    /**
     * Returns the absolute difference, so the result does not show which side is larger. Balance
     * "3" with price "5" gives "2.0", and so does "7" with "5". A parse failure leaves "0", with
     * no decimal point.
     */
    public static String getBalanceDifference(String balance, String priceValue) {
        String priceDiff = "0";
        try {
            if(Double.valueOf(balance) >= Double.valueOf(priceValue)) {
                priceDiff = String.valueOf(Double.valueOf(balance) - Double.valueOf(priceValue));
            } else {
                priceDiff = String.valueOf(Double.valueOf(priceValue) - Double.valueOf(balance));
            }
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getWalletBalanceAndSkillCoinAmountDifference ==>> %s ", e.getMessage());
        }
        return priceDiff;
    }

    /**
     * A null bar throws inside the try and is only logged.
     */
    public static void hidePaymentLoading(ProgressBar progress) {
        try {
            progress.setVisibility(View.GONE);
            progress.setIndeterminate(false);
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in hidePaymentLoading ==>> %s ", e.getMessage());
        }
    }

    public static void showPaymentLoading(Context context, ProgressBar progress, int drawable_res) {
        try {
            progress.setVisibility(View.VISIBLE);
            progress.setIndeterminate(true);
            // If the colour string from PresentationUtility cannot be parsed, the bar stays
            // visible and spinning but is not tinted.
            progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,drawable_res)), PorterDuff.Mode.SRC_IN);
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in showPaymentLoading ==>> %s ", e.getMessage());
        }
    }
}
