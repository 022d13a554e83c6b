/*
 * Two-method callback, one hook for an added pathway and one for dismissal.
 */
package com.galvatro.util;

public interface AddToPathwayBottomSheetCallbackListener {

    void onPathwayAdded();

    void onDismissed();
}
