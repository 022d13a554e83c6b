/*
 * Carries one SmartBiteScore reference, null until a caller assigns it.
 */
package com.galvatro.domain.feature.user.event;

import com.galvatro.domain.model.SmartBiteScore;

public class UpdateSmartBiteScoreEvent {
    public SmartBiteScore smartBiteScore;
}
