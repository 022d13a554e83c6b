/*
 * Request body that pins one object to a target. The target id is an int, while the pinned
 * object's id is a string.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PinRequest
{
    @SerializedName("pinnable_type") public String pinnableType;
    @SerializedName("pinnable_id") public int pinnableId;
    @SerializedName("object_type") public String objectType;
    @SerializedName("object_id") public String objectId;

}
