/*
 * Copies a data-layer file resource into a new domain file resource, field by field, through one
 * mapping method; the mapper holds no state.
 */
package com.galvatro.data.feature.uploadImage.entity.mapper;

import com.galvatro.domain.model.FileResource;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileResourceEntityMapper {

    @Inject
    public FileResourceEntityMapper() {
    }

    public FileResource mapToDomain(com.galvatro.model.FileResource fileResourceEntity) {
        // Starting from null means a null entity yields null rather than an empty domain object.
        FileResource fileResource = null;
        if (fileResourceEntity != null) {
            fileResource = new FileResource();
            fileResource.id = fileResourceEntity.id;
            fileResource.fileType = fileResourceEntity.fileType;
            fileResource.fileUrl = fileResourceEntity.fileUrl;
            fileResource.fileName = fileResourceEntity.fileName;
            fileResource.available = fileResourceEntity.available;
        }
        return fileResource;
    }

}
