/*
 * Converts a domain PinRequest to the network model field by field, mapping null to null.
 */
package com.galvatro.data.mapper;

import com.galvatro.model.PinRequest;

public class PinDataMapper {

    public static PinRequest toPinRequest(com.galvatro.domain.model.PinRequest pinRequest) {
        PinRequest request = null;
        // Field values are copied across as they are; no ids or types are validated here.
        if (pinRequest != null) {
            request = new PinRequest();
            request.pinnableId = pinRequest.pinnableId;
            request.pinnableType = pinRequest.pinnableType;
            request.objectId = pinRequest.objectId;
            request.objectType = pinRequest.objectType;
        }
        return request;
    }

}
