/*
 * Serializable pair of default language and language translation strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Languages implements Serializable {
    public String defaultLanguage;
    public String languageTranslation;
}
