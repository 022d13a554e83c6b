/*
 * Fulfils the SCORM repository contract by asking the injected store factory for a data store on
 * every fetch, passing the content id through unchanged and returning that store's Single as is.
 */
package com.galvatro.data.feature.scorm;

import com.galvatro.data.feature.scorm.datasource.ScormDataStore;
import com.galvatro.data.feature.scorm.datasource.ScormDataStoreFactory;
import com.galvatro.domain.feature.scorm.repository.ScormRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class ScormDataRepository implements ScormRepository {

    private ScormDataStoreFactory dataStoreFactory;

    @Inject
    public ScormDataRepository(ScormDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<String> fetchScormContent(String contentId) {
        // A store is requested per call rather than kept in a field, and the factory shown always
        // returns a cloud-backed one.
        ScormDataStore store = this.dataStoreFactory.createDataStore();
        return store.fetchScormContent(contentId);
    }
}
