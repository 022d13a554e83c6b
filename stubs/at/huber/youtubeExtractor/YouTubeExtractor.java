// Stand-in for at.huber.youtubeExtractor.YouTubeExtractor from a fork of android-youtubeExtractor
// (JitPack only, not served here) whose callback carries a request id. It is a plain stand-in: it
// scrapes nothing. extract() answers, on the main thread and after the call returns (as the
// library's AsyncTask does), with onExtractionComplete(null, null, requestId): the library's
// "no streams found" result.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {

    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, final String requestId) {
        new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(null, null, requestId));
    }

    /** ytFiles maps itag to stream; null when nothing could be extracted. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta, String requestId);
}
