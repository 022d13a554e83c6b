/*
 * Holds a single string field, candidates, filled by Gson.
 */
package com.galvatro.model;

public class CandidatesKey {

    public String candidates;
}
