// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener from AndroidPdfViewer
// 3.x (com.github.barteksc:android-pdf-viewer), which no registry here serves. It is a stand-in.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** Called when the document has loaded, with its number of pages. */
    void loadComplete(int nbPages);
}
