/*
 * Two badge switches read under web/badgings; any missing key reads as false.
 */
package com.galvatro.model;

public class PathwayWebBadgeConfig
{
    public boolean pathwayBadgings;
    public boolean sharePathwayBadgesonLinkedIn;
}
