/*
 * Serializable last visited module id together with its list of path entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LastAccessedCourseItem implements Serializable {
    public String lastVisitedModuleId;
    public List<String> lastVisitedModulePath;
}
