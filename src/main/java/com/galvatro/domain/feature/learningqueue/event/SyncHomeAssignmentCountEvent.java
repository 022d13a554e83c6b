/*
 * Event payload carrying one integer count for home assignments.
 */
package com.galvatro.domain.feature.learningqueue.event;

public class SyncHomeAssignmentCountEvent {
   public int count;
}
