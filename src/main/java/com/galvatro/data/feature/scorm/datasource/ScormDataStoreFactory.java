/*
 * Picks the data source for SCORM content by holding the injected Cloud client and wrapping it in
 * a new CloudScormDataStore on each createDataStore call; the Context goes only to the base
 * factory.
 */
package com.galvatro.data.feature.scorm.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScormDataStoreFactory extends BaseDataStoreFactory {
    private Cloud cloud;

    @Inject
    public ScormDataStoreFactory( Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public ScormDataStore createDataStore() {
        return new CloudScormDataStore(this.cloud);
    }
}
