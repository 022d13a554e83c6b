/*
 * Course record with id, name, description, start and end dates, an images string and a URL.
 */
package com.galvatro.domain.model;

public class ExternalCourse {

    public String id;

    public String name;

    public String description;

    public String startDate;

    public String endDate;

    public String images;

    public String url;
}
