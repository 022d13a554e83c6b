/*
 * Serializable extra data attached to a deep link: a Uri, channel view-all and curate-channel
 * flags, and a structure id. Custom writeObject and readObject carry the transient Uri across Java
 * serialization.
 */
package com.galvatro.domain.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeepLinkExtraPayload implements Serializable {

    /**
     * android.net.Uri is not Serializable, so it is serialized as its string form.
     */
    public transient Uri uri;

    public boolean isChannelViewAllTypeDeepLink;

    public String channelViewAllType;

    public boolean isCurateChannelDeepLink;

    public String structureId;

    /**
     * Writes the default fields first, then exactly one extra object, the Uri string or null;
     * readObject must read them back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri != null ? uri.toString() : null);
    }

    /**
     * A null string restores a null Uri; otherwise Uri.parse rebuilds the Uri from its string
     * form.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String value = (String) in.readObject();
        uri = value != null ? Uri.parse(value) : null;
    }

}
