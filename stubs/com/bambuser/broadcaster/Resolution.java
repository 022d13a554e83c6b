// Stand-in for com.bambuser.broadcaster.Resolution of the live-video broadcaster SDK
// (Bambuser broadcaster), which no registry here serves. This is a stand-in, not the SDK.
// The app only passes it around (IrisVideoCaptureService); a width and a height is all it holds.
package com.bambuser.broadcaster;

/** A camera or picture resolution in pixels. */
public final class Resolution {
    private final int width;
    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Resolution && ((Resolution) o).width == width && ((Resolution) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
