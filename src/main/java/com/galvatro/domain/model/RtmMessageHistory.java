/*
 * History result holding a list of RtmHistoricalMessage plus code, result and resourceId strings.
 */
package com.galvatro.domain.model;

import java.util.List;

public class RtmMessageHistory {

    public String code;
    public List<RtmHistoricalMessage> messages;
    public String resourceId;
    public String result;
}
