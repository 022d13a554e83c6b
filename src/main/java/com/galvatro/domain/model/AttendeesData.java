/*
 * Pairs a total count with a list of Registrations entries.
 */
package com.galvatro.domain.model;

import java.util.List;

public class AttendeesData {
    public int                    total;
    public List<Registrations> registrations;

}
