/*
 * Holds only a list of Buckets entries read from the buckets key.
 */
package com.galvatro.model;

import java.util.List;

@SuppressWarnings("unused")
public class ContentType {

  public List<Buckets> buckets;
}
