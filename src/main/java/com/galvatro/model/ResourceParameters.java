/*
 * Request wrapper that nests a Resource under the "resource" key.
 */
package com.galvatro.model;

public class ResourceParameters {

    public Resource resource;

}
