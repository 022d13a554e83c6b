/*
 * Three strings keyed realtime, daily and weekly.
 */
package com.galvatro.model;

public class Mapping {
    public String realtime;
    public String daily;
    public String weekly;
}
