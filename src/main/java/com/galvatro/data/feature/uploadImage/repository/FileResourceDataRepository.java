package com.galvatro.data.feature.uploadImage.repository;

import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStore;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.model.FileResource;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

/**
 * This class is an implementation of the {@link FileResourceRepository} class that loads
 * file resources from a {@link FileResourceDataStore} and maps them to domain models.
 */
@Singleton
public class  FileResourceDataRepository implements FileResourceRepository {

    private final FileResourceDataStoreFactory dataStoreFactory;
    private final
    FileResourceEntityMapper entityMapper;

    /**
     * Constructs a {@link FileResourceRepository}.
     *
     * @param dataStoreFactory A factory to construct different data source implementations.
     * @param entityMapper     {@link FileResourceEntityMapper} Mapper.
     */
    @Inject
    public FileResourceDataRepository(FileResourceDataStoreFactory dataStoreFactory,
                                      FileResourceEntityMapper entityMapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.entityMapper = entityMapper;
    }

    /**
     * Same mapping as mapResourceItem; both give null when the entity is null.
     */
    private FileResource mapResource(com.galvatro.model.FileResource fileResource) {
        return this.entityMapper.mapToDomain(fileResource);
    }

    private FileResource mapResourceItem(com.galvatro.model.FileResource fileResourceItem) {
        return this.entityMapper.mapToDomain(fileResourceItem);
    }

    /**
     * The store is taken from the factory on each call; the factory reuses one cloud store after
     * the first call.
     */
    @Override
    public Observable<FileResource> uploadFile(String filePath) {
        final FileResourceDataStore fileResourceDataStore = this.dataStoreFactory.getDataStore();
        // The mapper returns null for a null entity, and a null emitted from map reaches
        // subscribers as null or an error, depending on the Rx version.
        return fileResourceDataStore.getFileResource(filePath)
                .map(this::mapResourceItem);
    }

    @Override
    public Single<FileResource> fetchFileResource(int fileId) {
        final FileResourceDataStore fileResourceDataStore = this.dataStoreFactory.getDataStore();
        return fileResourceDataStore.getFileResourceById(fileId)
                .map(this::mapResource);
    }
}
