package com.galvatro.model;

import java.util.List;

/**
 * Gson model listing images from resource metadata.
 */
public class ResourceMetadata {

    public List<Image> images;

}
