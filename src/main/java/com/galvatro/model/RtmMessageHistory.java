/*
 * Message-history response: result code and text, the resource id, and the list of historical
 * messages.
 */
package com.galvatro.model;

import java.util.List;

public class RtmMessageHistory {
    public String code;
    public String result;
    public String resourceId;
    public List<RtmHistoricalMessage> messages;
}
