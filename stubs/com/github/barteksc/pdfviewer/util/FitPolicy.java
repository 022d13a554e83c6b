// Stand-in for com.github.barteksc.pdfviewer.util.FitPolicy from AndroidPdfViewer 3.x
// (com.github.barteksc:android-pdf-viewer), which no registry here serves. It is a stand-in.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
