// Stand-in for vimeoextractor.VimeoExtractor from AndroidVimeoExtractor (JitPack only, not served
// here). It is a plain stand-in: it asks Vimeo nothing. fetchVideoWithIdentifier answers
// onFailure from a background thread, as the library's network callback would when Vimeo cannot
// be reached.
package vimeoextractor;

import java.io.IOException;

public class VimeoExtractor {

    private static final VimeoExtractor INSTANCE = new VimeoExtractor();

    private VimeoExtractor() {
    }

    public static VimeoExtractor getInstance() {
        return INSTANCE;
    }

    public void fetchVideoWithIdentifier(final String identifier, String videoPassword,
                                         final OnVimeoExtractionListener listener) {
        Thread worker = new Thread(() -> listener.onFailure(
                new IOException("Vimeo extraction is not available (stand-in) for video " + identifier)),
                "VimeoExtractor-stand-in");
        worker.setDaemon(true);
        worker.start();
    }
}
