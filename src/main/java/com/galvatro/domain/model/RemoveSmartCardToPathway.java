/*
 * Request holder with a list of card ids and a deleteDependent flag that starts false.
 */
package com.galvatro.domain.model;

import java.util.List;

public class RemoveSmartCardToPathway {

    public List<String> cardIds;
    public boolean deleteDependent;
}
