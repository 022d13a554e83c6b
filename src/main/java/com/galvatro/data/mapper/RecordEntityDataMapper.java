/*
 * Maps a network Record to the domain Record, copying id, both stream locations and url; a null
 * input yields null.
 */
package com.galvatro.data.mapper;

import com.galvatro.domain.model.Record;

public class RecordEntityDataMapper {

    public static Record toDomainRecord(com.galvatro.model.Record record) {
        Record domainRecord = null;
        if (record != null) {
            domainRecord = new Record();
            domainRecord.id = record.id;
            domainRecord.hlsLocation = record.hlsLocation;
            domainRecord.mp4Location = record.mp4Location;
            domainRecord.url = record.url;
        }
        return domainRecord;
    }

}
