package com.galvatro.domain.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * Extra routing data kept alongside a deep link.
 */
public class DeepLinkExtraPayload implements Serializable {

    /**
     * android.net.Uri is not Serializable, so serializing this object with a non-null uri fails.
     */
    public Uri uri;

    public boolean isChannelViewAllTypeDeepLink;

    public String channelViewAllType;

    public boolean isCurateChannelDeepLink;

    public String structureId;

}
