/*
 * Reports an id, a success flag and a list of error strings.
 */
package com.galvatro.domain.model;

import java.util.List;

public class AddSearchHistoryResult {
    public String       id;
    public boolean      success;
    public List<String> errors;


}
