// Stand-in for vimeoextractor.OnVimeoExtractionListener from AndroidVimeoExtractor (JitPack only,
// not served here). It is a stand-in.
package vimeoextractor;

public interface OnVimeoExtractionListener {

    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
