/*
 * Single-field holder for a CoBranding object.
 */
package com.galvatro.model;

public class UserNavigationInfo {
    public CoBranding coBranding;
}
