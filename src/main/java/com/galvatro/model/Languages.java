/*
 * Default language and translation language as plain strings.
 */
package com.galvatro.model;

public class Languages {
    public String defaultLanguage;
    public String languageTranslation;
}
