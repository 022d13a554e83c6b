/*
 * Converts resource-related objects in both directions. It maps a model `Resource` back to a
 * domain `Resource`, maps a domain `LinkImageUpdate` to its model form, and builds
 * `ResourceParameters` from a raw link. The two object converters return null for null input; the
 * link builder always returns a wrapper.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.domain.model.Resource;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.ResourceParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResourceParametersEntityDataMapper {

    @Inject
    public ResourceParametersEntityDataMapper() {
    }

    /**
     * This runs in the opposite direction from the other converters here, model to domain, and
     * copies eight fields one to one.
     */
    public static Resource toResource(com.galvatro.model.Resource from) {
        if (from == null) return null;
        Resource resource = new Resource();
        resource.id = from.id;
        resource.imageUrl = from.imageUrl;
        resource.url = from.url;
        resource.description = from.description;
        resource.title = from.title;
        resource.type = from.type;
        resource.siteName = from.siteName;
        resource.videoUrl = from.videoUrl;
        return resource;
    }


    public static LinkImageUpdate toLinkImageUpdate(com.galvatro.domain.model.LinkImageUpdate linkImageUpdate) {
        if (linkImageUpdate == null) return null;
        LinkImageUpdate linkImageUpdate1 = new LinkImageUpdate();
        linkImageUpdate1.imageUrl = linkImageUpdate.imageUrl;
        linkImageUpdate1.imageKey = linkImageUpdate.imageKey;
        return linkImageUpdate1;
    }

    /**
     * The wrapper is always created. Its `resource` stays null for a null or empty link; a link of
     * only whitespace is not empty and still produces a resource. `isAddLinkAttachment` is stored
     * as `isS3Bucket`.
     */
    public static ResourceParameters toResourceParameters(String linkUrl, boolean isAddLinkAttachment) {

        ResourceParameters resourceParameters = new ResourceParameters();
        com.galvatro.model.Resource resource = null;
        if(linkUrl!=null && !linkUrl.isEmpty()){
            resource = new com.galvatro.model.Resource();
            resource.link = linkUrl;
            resource.isS3Bucket = isAddLinkAttachment;
        }
        resourceParameters.resource = resource;
        return resourceParameters;
    }
}
