/*
 * Request body carrying a list of content ids in the order given.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CustomOrderCardParameter {

    public List<String> contentIds;
}
