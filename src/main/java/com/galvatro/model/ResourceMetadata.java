/*
 * Serializable resource metadata that holds a list of Image entries.
 */
package com.galvatro.model;

import java.io.Serializable;
import java.util.List;

public class ResourceMetadata implements Serializable {

    public List<Image> images;

}
