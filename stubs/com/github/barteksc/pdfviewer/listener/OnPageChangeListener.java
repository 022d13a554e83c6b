// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener from AndroidPdfViewer
// 3.x (com.github.barteksc:android-pdf-viewer), which no registry here serves. It is a stand-in.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** Called when the shown page changes (also once after loading), page counted from 0. */
    void onPageChanged(int page, int pageCount);
}
