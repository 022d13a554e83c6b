// Stand-in for at.huber.youtubeExtractor.YtFile from a fork of android-youtubeExtractor (JitPack
// only, not served here). It is a plain stand-in: one extracted stream, of which the app reads
// only the URL.
package at.huber.youtubeExtractor;

public class YtFile {

    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
