/*
 * Holds one string field named candidates and nothing else.
 */
package com.galvatro.domain.model;

public class CandidatesKey {


    public String candidates;
}
