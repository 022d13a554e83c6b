/*
 * Announcement label with start and end date strings, id and active flag.
 */
package com.galvatro.model;

public class AnnouncementModel {

    public String label;
    public String startDate;
    public String endDate;
    public int id;
    public boolean isActive;
}
