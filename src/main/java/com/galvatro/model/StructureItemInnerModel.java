/*
 * One structure's id, its structured items and their total.
 */
package com.galvatro.model;

import java.util.List;

public class StructureItemInnerModel {
    public int structureId;
    public List<StructuredItems> structuredItems;
    public int total;
}
