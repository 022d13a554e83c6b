/*
 * Total count plus the announcement entries, read from the key pronouncements.
 */
package com.galvatro.model;

import java.util.List;

public class AnnouncementDataModel {

    public int total;
    public List<AnnouncementModel> pronouncements;

}
