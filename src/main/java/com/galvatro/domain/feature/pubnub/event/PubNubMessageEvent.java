/*
 * Wraps one PubNubMessage in a public field that is set and read directly.
 */
package com.galvatro.domain.feature.pubnub.event;

import com.galvatro.domain.model.PubNubMessage;

public class PubNubMessageEvent {

  public PubNubMessage pubNubMessage;
}
