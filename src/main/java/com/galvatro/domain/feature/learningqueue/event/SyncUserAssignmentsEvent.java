/*
 * Event payload pairing one Assignment with an integer count, both public.
 */
package com.galvatro.domain.feature.learningqueue.event;

import com.galvatro.domain.model.Assignment;

public class SyncUserAssignmentsEvent {
    public Assignment assignment;
    public int count;
}
