/*
 * Carries target pathway ids, serialised under the JSON key pathway_ids.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddSmartBiteToPathwayParameter {
  @SerializedName("pathway_ids")
  public ArrayList<String> pathId;
}
