/*
 * Listener with a single no-argument callback for a mark-as-complete click.
 */
package com.galvatro.feature.detailedCard;

public interface MarkAsCompleteBottomSheetActionListener {

    void onMarkAsCompleteClicked();
}
