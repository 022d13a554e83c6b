/*
 * Builds a domain Link from a card's link, copying its fields and choosing which URL the app opens
 * as modifiedUrl.
 */
package com.galvatro.data.mapper;

import android.text.TextUtils;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.model.Card;
import com.galvatro.model.Link;

public class LinkEntityDataMapper {

    /**
     * True when the card type is "scorm" in any letter case, or the link URL contains "api/scorm";
     * either argument may be null.
     */
    private static boolean isScormLink(Card card, Link link) {
        return (card != null && "scorm".equalsIgnoreCase(card.cardType))
                || (link != null && link.url != null && link.url.contains("api/scorm"));
    }

    public static com.galvatro.domain.model.Link toDomainLink(Card card) {
        com.galvatro.domain.model.Link link = null;
        if (card != null && card.link != null) {
            Link data = card.link;
            link = new com.galvatro.domain.model.Link();
            link.id = data.id;
            link.site = data.site;
            link.imageUrl = data.imageUrl;
            link.originalUrl = data.url;
            // SCORM, sharepoint.com and dynamed.com links keep their raw URL; otherwise a
            // non-blank shareUrl gets "/visit" appended, e.g. shareUrl "s" gives "s/visit". With
            // neither, modifiedUrl stays unset. A null url skips the first branch even for SCORM
            // cards.
            if (link.originalUrl != null && (isScormLink(card, data)
                                    || data.url.contains("sharepoint.com")
                                    || data.url.contains("dynamed.com"))) {
                link.modifiedUrl = data.url;
            } else if (card.shareUrl != null && TextUtils.getTrimmedLength(card.shareUrl) > 0) {
                link.modifiedUrl = card.shareUrl + "/visit";
            }
            link.description = data.description;
            link.title = data.title;
            link.type = data.type;
            link.siteName = data.siteName;
            link.videoUrl = data.videoUrl;
            link.embedHtml = data.embedHtml;
            link.fileResources = CardEntityDataMapper.toFileResources(data.fileResources);
        }
        return link;
    }

}
