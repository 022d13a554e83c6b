/*
 * Holds one carousel: its label, string id and the cards it shows.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CarouselsItem{

	public String label;

	public String id;

	public List<Card> carouselsCardsList;
}
