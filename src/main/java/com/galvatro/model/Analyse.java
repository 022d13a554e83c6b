/*
 * Holds a key read from sha_key and a white-label app flag.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class Analyse {
	@SerializedName("sha_key")
	public String key;
	@SerializedName("is_whitelabel_app")
	public boolean isWhitelabelApp;
}
