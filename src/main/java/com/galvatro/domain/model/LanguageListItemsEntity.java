/*
 * Serializable language entry with id, name and two language codes.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageListItemsEntity implements Serializable {
    public int id;
    public String name;
    /**
     * Gson maps the snake_case keys onto these camelCase fields; id and name keep their own names.
     */
    @SerializedName(value = "server_language_code")
    public String serverLanguageCode;
    @SerializedName(value = "local_language_code")
    public String localLanguageCode;
}
