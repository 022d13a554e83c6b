package com.galvatro.feature.diagnosis.services

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

// data class used as a container for the uri and its type
// (written out by hand: the Maven build has no Kotlin parcelize compiler plugin)
data class SaveUri(val uri: Uri, val type: UriType) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveUri> = object : Parcelable.Creator<SaveUri> {
            override fun createFromParcel(source: Parcel): SaveUri =
                SaveUri(source.readParcelable(Uri::class.java.classLoader)!!, UriType.valueOf(source.readString()!!))

            override fun newArray(size: Int): Array<SaveUri?> = arrayOfNulls(size)
        }
    }
}
