/*
 * One configurable setting, holding its default value as text and a label.
 */
package com.galvatro.model;

public class PathwayCompletionState
{
    public String defaultValue;
    public String label;
}
