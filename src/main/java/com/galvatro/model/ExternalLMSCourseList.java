/*
 * Reads ExternalLMSCourseItem entries from the top-level data key.
 */
package com.galvatro.model;

import java.util.List;

public class ExternalLMSCourseList {
    public List<ExternalLMSCourseItem> data;
}
