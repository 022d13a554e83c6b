package com.galvatro.util;

/**
 * Fixed values of the FSP registration screen's file picker and centre selection.
 */
public final class Constants {

    private Constants() {
    }

    /** The file picker: MIME type filters of the four sources, and the attachment fragment tag. */
    public static final class FileStack {
        public static final String IMAGE_URL = "image/*";
        public static final String VIDEO_URL = "video/*";
        public static final String AUDIO_URL = "audio/*";
        public static final String APPLICATION_URL = "application/*";
        public static final String ATTACHMENT_FRAGMENT_TAG = "attachment_fragment";

        private FileStack() {
        }
    }

    /** The message the progress loader shows while a source opens. */
    public static final class Status {
        public static final String IMAGE = "Loading images…";
        public static final String VIDEO = "Loading videos…";
        public static final String AUDIO = "Loading audio…";
        public static final String DOCUMENT = "Loading documents…";

        private Status() {
        }
    }

    /** The role whose centre a selection sheet lists. */
    public static final class FspUserRole {
        public static final String FSP_CO_LEAD_CENTER = "co_lead_center";

        private FspUserRole() {
        }
    }

    public static final class FspConstants {
        public static final String LEAD_CENTER = "Lead Center";

        private FspConstants() {
        }
    }
}
