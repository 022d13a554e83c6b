package com.galvatro.util;

import com.galvatro.domain.model.Card;

/**
 * Callbacks from the user badge dialog
 */

public interface UserBadgeCustomDialogListener {

    /**
     * Called when the user picks a badge card in the dialog.
     */
    void onBadgeCardSelected(Card badgeCard);

    /**
     * Called with the text the user entered in the dialog.
     */
    void onBadgeTextSubmitted(String messageText);
}
