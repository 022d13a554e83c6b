/*
 * Holds the reporters list alongside a flag for whether the viewer is a marketplace admin.
 */
package com.galvatro.model;

import java.util.List;

public class ReportersModel {

    public boolean isMkpAdmin;

    public List<User> reporters;
}
