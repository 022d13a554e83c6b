/*
 * Static converters that turn domain-layer request objects into the matching `com.galvatro.model`
 * request objects. Each method returns null for a null argument; otherwise it builds a new target
 * object and copies the few fields it needs. Every method is static, so callers need no instance,
 * but the `@Inject` constructor and `@Singleton` let the injection framework supply one.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.RemoveSmartCardToPathway;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AddSmartbiteToPathawayEntityDataMapper {

    @Inject
    public AddSmartbiteToPathawayEntityDataMapper() {
    }

    /**
     * Only `pathwayId` is carried over, into `pathId`; any other field of the result keeps its
     * default value.
     */
    public static AddSmartBiteToPathwayParameter toAddSmartBiteToPathwayParameter(com.galvatro.domain.model.AddSmartBiteToPathwayParameter
                                                                                          addSmartBiteToPathwayParameter) {
        if (addSmartBiteToPathwayParameter == null) return null;
        AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter1 = new AddSmartBiteToPathwayParameter();
        addSmartBiteToPathwayParameter1.pathId = addSmartBiteToPathwayParameter.pathwayId;
        return addSmartBiteToPathwayParameter1;
    }

    public static RemoveSmartCardToPathway toRemoveSmartCardToPathway(com.galvatro.domain.model.RemoveSmartCardToPathway
                                                                              removeSmartCardToPathwayParameter) {
        if (removeSmartCardToPathwayParameter == null) return null;
        RemoveSmartCardToPathway removeSmartCardToPathway = new RemoveSmartCardToPathway();
        // Both values are assigned, not copied, so if `cardIds` is a mutable list or array, the
        // domain object and the result share it.
        removeSmartCardToPathway.cardIds = removeSmartCardToPathwayParameter.cardIds;
        removeSmartCardToPathway.deleteDependent = removeSmartCardToPathwayParameter.deleteDependent;
        return removeSmartCardToPathway;
    }

    public static AddSmartcardToPathway toAddSmartcardToPathway(com.galvatro.domain.model.AddSmartcardToPathway addSmartBiteToPathwayParameter) {
        if (addSmartBiteToPathwayParameter == null) return null;
        AddSmartcardToPathway addSmartcardToPathway = new AddSmartcardToPathway();
        addSmartcardToPathway.contentIds = addSmartBiteToPathwayParameter.contentIds;
        return addSmartcardToPathway;
    }

    /**
     * Unlike the other methods, this one converts element by element: each string id is parsed to
     * an Integer. For example, ["3", "15"] becomes [3, 15]. `contentIds` must be non-null and each
     * entry must be a decimal integer, or the loop throws (NumberFormatException for entries such
     * as "3a").
     */
    public static CustomOrderCardParameter toCustomOrderCardParameter(com.galvatro.domain.model.CustomOrderCardParameter customOrderCardParameter){
        if(customOrderCardParameter == null) return null;
        CustomOrderCardParameter addSmartcardToPathway = new CustomOrderCardParameter();
        addSmartcardToPathway.contentIds=new ArrayList<>();
        for (String contentId: customOrderCardParameter.contentIds) {
            addSmartcardToPathway.contentIds.add(Integer.parseInt(contentId));
        }
        return addSmartcardToPathway;
    }
}
