// Stand-in for com.github.barteksc.pdfviewer.PDFView from AndroidPdfViewer 3.x
// (com.github.barteksc:android-pdf-viewer), which no registry here serves; the real one renders
// with the native pdfium library. It is a plain stand-in: it draws no page. Configurator.load()
// does what the library does around the rendering: it waits until the view has a size, recycles,
// reads the document off the main thread and then, on the main thread, calls onLoad with the
// page count and onPageChange with the default page; a missing or unreadable file, a file that is
// not a PDF, or one whose page count cannot be read, goes to onError (or to the log when no
// onError listener is set). Only the members the app calls, under their real names.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PDFView extends RelativeLayout {

    private static final String TAG = PDFView.class.getSimpleName();
    private static final Pattern PAGES_NODE = Pattern.compile("/Type\\s*/Pages\\b");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern PAGE_LEAF = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean hasSize;
    private Configurator waitingDocumentConfigurator;
    /** Bumped by recycle(), so a load still reading its file is dropped. */
    private int loadGeneration;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    /** Drops the loaded document and any load under way. */
    public void recycle() {
        loadGeneration++;
        waitingDocumentConfigurator = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        hasSize = true;
        if (waitingDocumentConfigurator != null) {
            waitingDocumentConfigurator.load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    public class Configurator {
        private final File file;
        private final Uri uri;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Kept for the call; no page is rendered. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** Kept for the call; no page is rendered. */
        public Configurator spacing(int spacing) {
            return this;
        }

        /** Kept for the call; no page is rendered. */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        /** Kept for the call; the handle is not shown, as there is nothing to scroll. */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            if (!hasSize) {
                waitingDocumentConfigurator = this;
                return;
            }
            recycle();
            final int generation = loadGeneration;
            final Context context = getContext();
            Thread decoder = new Thread(() -> {
                int pages = 0;
                Throwable error = null;
                try {
                    pages = countPages(read(context));
                } catch (Throwable t) {
                    error = t;
                }
                final int pageCount = pages;
                final Throwable failure = error;
                mainHandler.post(() -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    if (failure != null) {
                        loadError(failure);
                    } else {
                        loadComplete(pageCount);
                    }
                });
            }, "PDFView-decoder");
            decoder.setDaemon(true);
            decoder.start();
        }

        private void loadError(Throwable t) {
            recycle();
            if (onErrorListener != null) {
                onErrorListener.onError(t);
            } else {
                Log.e(TAG, "load pdf error", t);
            }
        }

        private void loadComplete(int pageCount) {
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            int page = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(page, pageCount);
            }
        }

        private byte[] read(Context context) throws IOException {
            InputStream in = file != null ? new FileInputStream(file)
                    : context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
    }

    /**
     * The page count of a PDF: the largest /Count of a /Type /Pages node (the page tree's root),
     * looked for in the objects and in the Flate-compressed streams (object streams), else the
     * number of /Type /Page objects.
     */
    static int countPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        List<String> parts = new ArrayList<>();
        parts.add(text);
        Matcher stream = STREAM.matcher(text);
        while (stream.find()) {
            int end = text.indexOf("endstream", stream.end());
            if (end < 0) {
                break;
            }
            String inflated = inflate(data, stream.end(), end - stream.end());
            if (inflated != null) {
                parts.add(inflated);
            }
        }
        int count = 0;
        for (String part : parts) {
            for (String object : part.split("endobj")) {
                if (PAGES_NODE.matcher(object).find()) {
                    Matcher m = COUNT.matcher(object);
                    while (m.find()) {
                        try {
                            count = Math.max(count, Integer.parseInt(m.group(1)));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        }
        if (count == 0) {
            for (String part : parts) {
                Matcher m = PAGE_LEAF.matcher(part);
                while (m.find()) {
                    count++;
                }
            }
        }
        if (count == 0) {
            throw new IOException("Cannot read the page count of the document.");
        }
        return count;
    }

    private static String inflate(byte[] data, int offset, int length) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data, offset, length);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            while (!inflater.finished() && out.size() < (16 << 20)) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.size() > 0 ? new String(out.toByteArray(), StandardCharsets.ISO_8859_1) : null;
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
