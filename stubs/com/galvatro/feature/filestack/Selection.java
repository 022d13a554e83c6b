/*
 * Stand-in for com.filestack.android.Selection from filestack-android (not served here; the app
 * carries the picker under com.galvatro.feature.filestack). A Parcelable value: one file picked for
 * upload, from the device (provider "device", a Uri) or given by path.
 */
package com.galvatro.feature.filestack;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Selection implements Parcelable {

    private final String provider;
    private final String path;
    private final Uri uri;
    private final int size;
    private final String mimeType;
    private final String name;

    /** A local file (provider "device"). */
    public Selection(String provider, Uri uri, int size, String mimeType, String name) {
        this.provider = provider;
        this.uri = uri;
        this.path = uri != null ? uri.getPath() : null;
        this.size = size;
        this.mimeType = mimeType;
        this.name = name;
    }

    /** A file known by its path. */
    public Selection(String provider, String path, String mimeType, String name) {
        this.provider = provider;
        this.path = path;
        this.uri = null;
        this.size = 0;
        this.mimeType = mimeType;
        this.name = name;
    }

    protected Selection(Parcel in) {
        provider = in.readString();
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readInt();
        mimeType = in.readString();
        name = in.readString();
    }

    public String getProvider() {
        return provider;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public int getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provider);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeInt(size);
        dest.writeString(mimeType);
        dest.writeString(name);
    }

    public static final Creator<Selection> CREATOR = new Creator<Selection>() {
        @Override
        public Selection createFromParcel(Parcel in) {
            return new Selection(in);
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    };
}
