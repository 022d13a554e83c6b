/*
 * Total count with the list of registration entries.
 */
package com.galvatro.model;

import java.util.List;

public class AttendeesData {

    public int total;
    public List<Registrations> registrations;
}
