/*
 * Event object carrying one TeamListItem as its team.
 */
package com.galvatro.domain.model;

public class ShowGroupDialogEvent {

    public TeamListItem team;
}
