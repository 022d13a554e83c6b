package com.galvatro.feature.diagnosis.services

import android.net.Uri
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

// data class used as a container for the uri and its type
@Parcelize
data class SaveUri(val uri: Uri, val type: UriType) : Parcelable
