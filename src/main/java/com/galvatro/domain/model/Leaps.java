/*
 * Serializable wrapper for a list of InPathways records.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Leaps implements Serializable {
    public List<InPathways> inPathways;
}
