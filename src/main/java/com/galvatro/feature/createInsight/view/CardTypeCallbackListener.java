/*
 * Passes the chosen card type to the listener as a String.
 */
package com.galvatro.feature.createInsight.view;

public interface CardTypeCallbackListener {

        void onCardTypeSelected(String value);

}
