// Stand-in for vimeoextractor.VimeoVideo from AndroidVimeoExtractor (JitPack only, not served
// here). It is a plain stand-in: the streams, quality ("720p" ...) to URL.
package vimeoextractor;

import java.util.HashMap;
import java.util.Map;

public class VimeoVideo {

    private final Map<String, String> streams = new HashMap<>();

    public Map<String, String> getStreams() {
        return streams;
    }
}
