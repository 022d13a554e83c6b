// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle from AndroidPdfViewer 3.x
// (com.github.barteksc:android-pdf-viewer), which no registry here serves. It is a plain stand-in:
// a view that the stand-in PDFView accepts and does not show (nothing is rendered to scroll).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

public class DefaultScrollHandle extends RelativeLayout {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
