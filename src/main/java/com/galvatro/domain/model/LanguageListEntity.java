/*
 * Gson-mapped wrapper for a list of language entries.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LanguageListEntity{
    /**
     * Gson reads this from either "hp_languages" or "language_list" and writes it as
     * "hp_languages".
     */
    @SerializedName(value = "hp_languages",alternate = "language_list")
    public ArrayList<LanguageListItemsEntity> languageListItemsEntities;
}
