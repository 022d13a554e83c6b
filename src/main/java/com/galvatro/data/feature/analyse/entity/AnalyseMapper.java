/*
 * Static converters between model and domain objects: one copies the message of a model
 * RequiredHomeKeyResult into a new domain result, the other builds an Analyse from a key and a
 * flag. Each returns null when its input is null.
 */
package com.galvatro.data.feature.analyse.entity;

import com.galvatro.domain.model.RequiredHomeKeyResult;
import com.galvatro.model.Analyse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyseMapper {

    @Inject
    public AnalyseMapper() {
    }

    public static RequiredHomeKeyResult mapRequiredHomeKeyResult(com.galvatro.model.RequiredHomeKeyResult entity) {
        RequiredHomeKeyResult requiredHomeKeyResult = null;
        if (entity != null) {
            requiredHomeKeyResult = new RequiredHomeKeyResult();
            requiredHomeKeyResult.setMessage(entity.message);
        }
        return requiredHomeKeyResult;
    }

    /**
     * A null key yields null, and the flag is then dropped rather than stored.
     */
    public static Analyse createAnalyse(String key, boolean isWhitelabelApp) {
        Analyse analyse=null;
        if (key != null) {
            analyse=new Analyse();
            analyse.key=key;
            analyse.isWhitelabelApp=isWhitelabelApp;
        }

        return analyse;
    }

}
