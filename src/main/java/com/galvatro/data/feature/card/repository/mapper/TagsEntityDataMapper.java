package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.domain.model.Tags;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TagsEntityDataMapper {

    @Inject
    public TagsEntityDataMapper() {
    }

    /**
     * An empty list gives an empty list, and null entries are dropped while the rest keep their
     * order.
     */
    public static List<Tags> toDomainTagsList(List<com.galvatro.model.Tags> from) {
        if (from == null) return null;
        List<Tags> tags = new ArrayList<>();
        for (com.galvatro.model.Tags tags1: from) {
            Tags tags2 = toDomainTags(tags1);
            if(tags2!=null){
                tags.add(tags2);
            }
        }
        return tags;

    }

    public static Tags toDomainTags(com.galvatro.model.Tags tags) {
        if(tags==null)return null;
        Tags tags2 = new Tags();
        tags2.id = tags.id;
        tags2.name = tags.name;
        return tags2;
    }
}
