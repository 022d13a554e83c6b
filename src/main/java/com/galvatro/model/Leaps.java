/*
 * Wraps the inPathways list of card and pathway id records.
 */
package com.galvatro.model;

import java.util.List;

public class Leaps {
    public List<InPathways> inPathways;
}
