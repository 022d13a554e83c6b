// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener from AndroidPdfViewer 3.x
// (com.github.barteksc:android-pdf-viewer), which no registry here serves. It is a stand-in.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    /** Called when the document could not be loaded. */
    void onError(Throwable t);
}
