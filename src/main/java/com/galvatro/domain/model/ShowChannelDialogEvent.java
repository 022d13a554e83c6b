/*
 * Event object that carries only the Channel to show.
 */
package com.galvatro.domain.model;

public class ShowChannelDialogEvent {
    public Channel channel;
}
