package com.galvatro.enums;

/**
 * Screen orientation setting of the YouTube player screen, sent to it as the "orientation" extra.
 * The constants are those of the YouTube player activity this extra comes from, in its order;
 * VideoUtil takes the first, AUTO, as the default.
 */
public enum Orientation {
    AUTO,
    AUTO_START_WITH_LANDSCAPE,
    ONLY_LANDSCAPE,
    ONLY_PORTRAIT
}
