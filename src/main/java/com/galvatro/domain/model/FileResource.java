/*
 * Serializable record of one attached file: id, name, URL, type and an availability flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FileResource implements Serializable {
    public int id;
    public String fileName;
    public String fileUrl;
    public String fileType;
    public boolean available;
}
