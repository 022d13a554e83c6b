// Stand-in for at.huber.youtubeExtractor.VideoMeta from a fork of android-youtubeExtractor (JitPack
// only, not served here). It is a plain stand-in: the app only passes the type along.
package at.huber.youtubeExtractor;

public class VideoMeta {
}
