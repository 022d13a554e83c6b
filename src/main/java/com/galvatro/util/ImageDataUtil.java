/*
 * Picks display image URLs for cards, channels and users by walking fixed priority chains of
 * optional fields, and classifies MIME types. Each URL getter starts from null and takes the first
 * field that passes its check. It then passes the result through toHttpsUrl, so a URL with no
 * scheme gets an https: prefix, and it returns null when nothing matches. The MIME helpers use
 * substring or exact matching, and getCardProfileImageUrl relies on isImageMimeType to decide
 * whether a filestack's raw url is an image.
 */
package com.galvatro.util;

import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ImageUrls;
import com.galvatro.domain.model.Link;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;

import java.util.Iterator;
import java.util.List;

public class ImageDataUtil {

    //----------for using all image URL in app-----------------------//
    public static String getLogoUrl(String authType){
        // The comparison ignores case, so any value other than "csod", including null, yields the
        // second logo.
        return "csod".equalsIgnoreCase(authType) ? "https://static.example/csod_logo.png" : "https://static.example/saba_logo.png";
    }
    public static String toHttpsUrl(String url) {
      // Only a value with neither scheme gets the prefix: a scheme-relative value starting with
      // two slashes becomes "https:" followed by it. A value starting with "http:" is kept as is,
      // and null stays null.
      return url != null && !url.startsWith("http:") && !url.startsWith("https:") ? "https:" + url : url;
    }
    //------this function returns the cover image url of the card's filestack------/
    public static String getCardCoverImageUrl(Card card) {
      String url = null;
      if (card != null) {
        // Only the first entry flagged as a cover image counts. The loop stops there even when
        // both its url and thumbnailUrl are blank, so the result is null and later entries are
        // never tried.
        if (card.filestackCopy != null && card.filestackCopy.size() > 0) {
          for (Filestack filestack : card.filestackCopy) {
            if (filestack.isCoverImage) {
              if (EdDataUtility.isNotBlank(filestack.url))
                url = filestack.url;
              else if (EdDataUtility.isNotBlank(filestack.thumbnailUrl))
                url = filestack.thumbnailUrl;
              break;
            }
          }
        }
      }
      return toHttpsUrl(url);
    }
    /**
     * The priority order is: trimmed-nonblank profile URL, then profile medium and small,
     * imageUrls.small, the first filestack thumbnail, and the first filestack url when its
     * mimetype is an image. After those come the first file resource of type image, the link
     * image, the video stream image, the banner URL with banner medium and small, and last the
     * cover medium and small. Some steps test only for null, so an empty string there still wins.
     * For example, a card with a blank profileImageUrl, no profileImageUrls or imageUrls, and a
     * first filestack entry with a thumbnail returns that thumbnail.
     */
    public static String getCardProfileImageUrl(Card card) {
        String url = null;
        if (card != null) {
            if(card.profileImageUrl!=null && !card.profileImageUrl.trim().isEmpty()){
                url = card.profileImageUrl;
            }else if (card.profileImageUrls != null && card.profileImageUrls.mediumUrl != null && !card.profileImageUrls.mediumUrl.trim().isEmpty()) {
                url = card.profileImageUrls.mediumUrl;
            } else if (card.profileImageUrls != null && card.profileImageUrls.smallUrl != null && !card.profileImageUrls.smallUrl.trim().isEmpty()) {
                url = card.profileImageUrls.smallUrl;
            } else if (card.imageUrls != null && card.imageUrls.small != null) {
                url = card.imageUrls.small;
            } else if (card.filestack != null && card.filestack.size() > 0 && card.filestack.get(0).thumbnailUrl != null) {
                url = card.filestack.get(0).thumbnailUrl;
            } else if (card.filestack != null && card.filestack.size() > 0 && card.filestack.get(0).mimetype != null && isImageMimeType(card.filestack.get(0).mimetype)) {
                url = card.filestack.get(0).url;
            } else if (card.fileResources != null && card.fileResources.size() > 0 && card.fileResources.get(0).fileType != null && card.fileResources.get(0).fileType.equalsIgnoreCase("image")) {
                url = card.fileResources.get(0).fileUrl;
            } else if (card.link != null && card.link.imageUrl != null) {
                url = card.link.imageUrl;
            }
            else if(card.videoStream!=null && card.videoStream.imageUrl!=null){
                url = card.videoStream.imageUrl;
            }else if (card.bannerImageUrl != null && !card.bannerImageUrl.trim().isEmpty()) {
                url = card.bannerImageUrl;
            } else if (card.bannerImageUrls != null && card.bannerImageUrls.mediumUrl != null && !card.bannerImageUrls.mediumUrl.trim().isEmpty()) {
                url = card.bannerImageUrls.mediumUrl;
            } else if(card.bannerImageUrls != null && card.bannerImageUrls.smallUrl != null && !card.bannerImageUrls.smallUrl.trim().isEmpty()){
                url = card.bannerImageUrls.smallUrl;
            } else if (card.coverimages != null && card.coverimages.mediumUrl != null && !card.coverimages.mediumUrl.trim().isEmpty()) {
                url = card.coverimages.mediumUrl;
            } else if (card.coverimages != null && card.coverimages.smallUrl != null && !card.coverimages.smallUrl.trim().isEmpty()) {
                url = card.coverimages.smallUrl;
            }
        }
        return toHttpsUrl(url);
    }
    /**
     * Uses the same profile-then-banner order as the matching steps for cards, with the same
     * trimmed-blank checks.
     */
    public static String getChannelImageUrl(Channel channel) {
        String url = null;
        if (channel != null) {
            if(channel.profileImageUrl!=null && !channel.profileImageUrl.trim().isEmpty()){
                url = channel.profileImageUrl;
            }else if (channel.profileImageUrls != null && channel.profileImageUrls.mediumUrl != null && !channel.profileImageUrls.mediumUrl.trim().isEmpty()) {
                url = channel.profileImageUrls.mediumUrl;
            } else if (channel.profileImageUrls != null && channel.profileImageUrls.smallUrl != null && !channel.profileImageUrls.smallUrl.trim().isEmpty()) {
                url = channel.profileImageUrls.smallUrl;
            } else if (channel.bannerImageUrl != null && !channel.bannerImageUrl.trim().isEmpty()) {
                url = channel.bannerImageUrl;
            } else if (channel.bannerImageUrls != null && channel.bannerImageUrls.mediumUrl != null && !channel.bannerImageUrls.mediumUrl.trim().isEmpty()) {
                url = channel.bannerImageUrls.mediumUrl;
            } else if(channel.bannerImageUrls != null && channel.bannerImageUrls.smallUrl != null && !channel.bannerImageUrls.smallUrl.trim().isEmpty()){
                url = channel.bannerImageUrls.smallUrl;
            }
        }
        return toHttpsUrl(url);
    }
    public static String getUserCoverImageUrl(User user) {
        String url = null;
        if (user != null) {
            // The order is medium, small, then large. Only null is checked, so an empty medium URL
            // is returned as is.
            if (user.coverimages != null) {
                if (user.coverimages.mediumUrl != null)
                    url = user.coverimages.mediumUrl;
                else if (user.coverimages.smallUrl != null)
                    url = user.coverimages.smallUrl;
                else if (user.coverimages.largeUrl != null)
                    url = user.coverimages.largeUrl;
            }
        }
        return toHttpsUrl(url);
    }
    public static String getCardAvatarUrl(Card card) {
        String url = null;
        if (card != null) {
            // The medium avatar wins; the picture is used only when the avatar images or their
            // medium entry are absent.
            if (card.avatarimages != null && card.avatarimages.medium != null)
                url = card.avatarimages.medium;
            else if (card.picture != null)
                url = card.picture;
        }
        return toHttpsUrl(url);
    }
    public static String getUserAvatarUrl(User user) {
        String url = null;
        // The outer test mainly guarantees a non-null user before the inner branches dereference
        // it. The inner order, medium avatar, then picture, then photo, decides the result.
        if ((user != null && user.avatarimages != null && user.avatarimages.medium != null)
                || (user != null && user.picture != null)
                || (user != null && user.photo != null)) {
            if (user.avatarimages != null && user.avatarimages.medium != null)
                url = user.avatarimages.medium;
            else if (user.picture != null)
                url = user.picture;
            else if (user.photo != null)
                url = user.photo;
        }
        return toHttpsUrl(url);
    }
    public static String getUserLargeAvatarUrl(User user) {
        // Prefers the large avatar, with toHttpsUrl applied on both paths. Otherwise it falls back
        // to getUserAvatarUrl's medium, picture and photo chain.
        if (user != null && user.avatarimages != null && user.avatarimages.large != null)
            return toHttpsUrl(user.avatarimages.large);
        else
            return getUserAvatarUrl(user);
    }
    //-------check for the document Mime type-----//
    public static boolean isDocumentMimeType(String mimeType) {
        if (null == mimeType) return false;
        // Matching is by substring, so longer types still match. For example,
        // "application/vnd.openxmlformats-officedocument.wordprocessingml.document" matches
        // through "document". SVG images count as documents here.
        return mimeType.contains("application/pdf")
                || mimeType.contains("presentation")
                || mimeType.contains("powerpoint")
                || mimeType.contains("document")
                || mimeType.contains("image/svg+xml")
                || mimeType.contains("excel")
                || mimeType.contains("openxmlformats-officedocument.spreadsheetml")
                || mimeType.contains("application/msword");
    }
    //-----check for the Image Mime Type---//
    public static boolean isImageMimeType(String mimeType) {
        // PNG and JPEG match as substrings, but GIF matches only as the whole value, ignoring
        // case. Callers must pass a non-null value, since contains is called on it directly.
        return mimeType.contains("image/png") || mimeType.contains("image/jpeg") || mimeType.equalsIgnoreCase("image/gif");
    }
    //----check the single filestack and its thumbnail----//
    public static boolean hasSingleThumbnail(List<Filestack> filestack) {
        // True only for a list of exactly one non-null entry that has a thumbnail; a list of two
        // thumbnailed entries returns false.
        return filestack != null && filestack.size() == 1 && filestack.get(0) != null && filestack.get(0).thumbnailUrl != null;
    }
    //---check for the video mime type---//
    public static boolean isVideoMimeType(String mimeType) {
        if (null == mimeType) return false;
        // Only exact, case-insensitive matches count, so "video/webm" returns false.
        return "video/mp4".equalsIgnoreCase(mimeType) || "video/quicktime".equalsIgnoreCase(mimeType) || "video/".equalsIgnoreCase(mimeType);
    }
}
