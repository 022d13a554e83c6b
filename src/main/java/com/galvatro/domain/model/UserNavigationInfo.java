/*
 * Wraps a single coBranding field. Unlike most of its neighbours, it is not Serializable.
 */
package com.galvatro.domain.model;

public class UserNavigationInfo {

    public CoBranding coBranding;
}
