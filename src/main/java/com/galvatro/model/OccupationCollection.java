package com.galvatro.model;

import java.util.HashMap;
import java.util.List;

/**
 * This class is a model class for occupation.
 */
public class OccupationCollection {
    /**
     * Null when the key is absent; the map keys group the occupation lists.
     */
    public HashMap<String, List<Occupation>> occupationMap;

}
