/*
 * Callbacks a bottom sheet sends when an option is picked or when it closes.
 */
package com.galvatro.feature.offlineAccess.view.listener;

public interface BottomSheetFragmentListener {
    void onSheetOptionSelected();
    void onSheetDismissed();
}
