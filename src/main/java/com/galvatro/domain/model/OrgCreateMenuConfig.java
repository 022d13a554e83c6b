/*
 * Serializable create menu config, one OrgLabelMenuConfig per menu entry.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCreateMenuConfig implements Serializable{
    /**
     * Type keys, one for each field below: pitch, smartbite, livestream and AMA.
     */
    public static final String PERFECT_YOUR_PITCH_TYPE = "perfect_your_pitch_type";
    public static final String CREATE_SMART_BITE_TYPE = "create_smart_bite_type";
    public static final String LIVE_STREAM_TYPE = "live_stream_type";
    public static final String AMA_TYPE = "ama_type";
    public OrgLabelMenuConfig perfectYourPitch;
    public OrgLabelMenuConfig createSmartbite;
    public OrgLabelMenuConfig livestream;
    public OrgLabelMenuConfig ama;
}
