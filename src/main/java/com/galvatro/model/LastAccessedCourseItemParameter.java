/*
 * Request body carrying last_module_id under its own snake_case field name.
 */
package com.galvatro.model;

public class LastAccessedCourseItemParameter {
    public String last_module_id;
}
