package com.galvatro.model;

import java.util.List;

/**
 * The list of skill and level records.
 */
public class PwcRecordsData {

    public List<PwcRecords> pwcRecords;
}
