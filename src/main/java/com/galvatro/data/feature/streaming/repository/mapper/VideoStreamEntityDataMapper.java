package com.galvatro.data.feature.streaming.repository.mapper;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.RecordEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.CloudRecordingStorageConfig;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamPreSignedPost;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.S3BucketFields;
import com.galvatro.model.S3BucketUrl;
import com.galvatro.model.UploadVideoStreamParameters;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class VideoStreamEntityDataMapper {

    /**
     * The empty constructor lets the injector supply an instance; the converters themselves are
     * static and need none.
     */
    @Inject
    public VideoStreamEntityDataMapper() {
    }

    public static VideoStream toDomainStream(com.galvatro.model.VideoStream viewerEntity) {
        VideoStream ms = null;
        if (viewerEntity != null) {
            ms = new VideoStream();
            ms.id = viewerEntity.id;
            ms.uuid = viewerEntity.uuid;
            ms.name = viewerEntity.name;
            ms.status = viewerEntity.status;
            ms.startTime = viewerEntity.startTime;
            ms.imageUrl = viewerEntity.imageUrl;
            ms.playbackUrl = viewerEntity.playbackUrl;
            ms.publishUrl = viewerEntity.publishUrl;
            // The nested recording goes through the record mapper, which decides what a null
            // recording becomes.
            ms.recording = RecordEntityDataMapper.toDomainRecord(viewerEntity.recording);
        }
        return ms;
    }

    public static VideoStreamPreSigned toDomainPreSigned(com.galvatro.model.VideoStreamPreSigned viewerEntity) {
        VideoStreamPreSigned ms = null;
        if (viewerEntity != null) {
            ms = new VideoStreamPreSigned();
            ms.recordingId = viewerEntity.recordingId;
            ms.url = viewerEntity.url;
            ms.preSignedPost = toDomainPreSignedPost(viewerEntity.preSignedPost);
        }
        return ms;
    }

    public static VideoStreamPreSignedPost toDomainPreSignedPost(com.galvatro.model.VideoStreamPreSignedPost entity) {
        VideoStreamPreSignedPost ms = null;
        if (entity != null) {
            ms = new VideoStreamPreSignedPost();
            ms.acl = entity.acl;
            ms.AWSAccessKeyId = entity.AWSAccessKeyId;
            ms.key = entity.key;
            ms.policy = entity.policy;
            ms.signature = entity.signature;
            ms.success_action_status = entity.success_action_status;
        }
        return ms;
    }

    public static VideoStreamViewer toDomainViewer(com.galvatro.model.VideoStreamViewer viewerEntity) {
        VideoStreamViewer ms = null;
        if (viewerEntity != null) {
            ms = new VideoStreamViewer();
            ms.total = viewerEntity.total;
            // Users are converted as a list by the user mapper; total is copied as reported, not
            // recounted from the list.
            ms.users = UserEntityDataMapper.mapUsers(viewerEntity.users);
        }
        return ms;
    }

    /**
     * Builds the parameters for uploading filePath from a domain bucket configuration, and returns
     * null when configuration is null. Fields behind a null check keep the new object's initial
     * value when the source is null; the rest are copied even if null.
     */
    public static UploadVideoStreamParameters toUploadParameters(S3BucketConfiguration configuration, String filePath) {
        UploadVideoStreamParameters uvp = null;
        if (configuration != null) {
            uvp = new UploadVideoStreamParameters();
            uvp.acl = configuration.acl;
            if (configuration.aWSAccessKeyId != null) {
                uvp.AWSAccessKeyId = configuration.aWSAccessKeyId;
            }
            uvp.key = configuration.key;
            uvp.policy = configuration.policy;
            uvp.signature = configuration.signature;
            uvp.success_action_status = configuration.successActionStatus;
            if (configuration.algorithm != null) {
                uvp.algorithm = configuration.algorithm;
            }
            if (configuration.credential != null) {
                uvp.credential = configuration.credential;
            }
            if (configuration.date != null) {
                uvp.date = configuration.date;
            }
            // An explicit url wins; scheme, host and path are used only when url is null.
            if (configuration.url != null) {
                uvp.url = configuration.url;
            } else {
                // Build the upload url from scheme, host and path; a bare host gets https
                String url = configuration.host;
                if (configuration.scheme != null && !configuration.scheme.trim().isEmpty() && configuration.host != null){
                    url = configuration.scheme + "://" + configuration.host;
                    if (configuration.path != null && !configuration.path.trim().isEmpty()) {
                        url = url + configuration.path;
                    }
                }else if(url != null && !url.startsWith("http://") && !url.startsWith("https://")){
                    url = "https://" + url;
                }
                uvp.url = url;
            }
            uvp.filePath = filePath;
            uvp.AWSCDNHost = configuration.AWSCDNHost;
        }
        return uvp;
    }

    /**
     * Builds the same upload parameters from a pre-signed response instead. When configuration is
     * non-null, configuration.preSignedPost must be non-null too, or the first field read throws
     * NullPointerException. No algorithm, credential, date or CDN host is set here.
     */
    public static UploadVideoStreamParameters toUploadParametersFromPreSigned(VideoStreamPreSigned configuration, String filePath) {
        UploadVideoStreamParameters uvp = null;
        if (configuration != null) {
            uvp = new UploadVideoStreamParameters();
            uvp.acl = configuration.preSignedPost.acl;
            uvp.AWSAccessKeyId = configuration.preSignedPost.AWSAccessKeyId;
            uvp.key = configuration.preSignedPost.key;
            uvp.policy = configuration.preSignedPost.policy;
            uvp.signature = configuration.preSignedPost.signature;
            uvp.success_action_status = configuration.preSignedPost.success_action_status;
            uvp.url = configuration.url;
            uvp.filePath = filePath;
        }
        return uvp;
    }

    /**
     * Returns null when inner or its card list is null, and an empty list for an empty one. Cards
     * that the card mapper turns into null are dropped, so the result can be shorter than the
     * input.
     */
    public static List<Card> toDomainCards(CardInnerModel inner) {
        List<Card> cards = null;
        if (inner != null && inner.cards != null) {
            cards = new ArrayList<>();
            Card card;
            for (com.galvatro.model.Card c : inner.cards) {
                if ((card = CardEntityDataMapper.toCard(c)) != null) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    public static List<VideoStream> toDomainStreams(List<com.galvatro.model.VideoStream> streams) {
        List<VideoStream> newStreams = new ArrayList<>();
        for (com.galvatro.model.VideoStream entity : streams) {
            newStreams.add(toDomainStream(entity));
        }
        return newStreams;
    }

    public static com.galvatro.domain.model.CardInnerModel toDomainCardInnerModel(CardInnerModel entity) {
        com.galvatro.domain.model.CardInnerModel cim = null;
        if (entity != null) {
            cim = new com.galvatro.domain.model.CardInnerModel();
            cim.total = entity.total;
            // Cards are rebuilt from the same entity, so total and the card list can disagree when
            // the card mapper drops some.
            cim.cards = toDomainCards(entity);
        }
        return cim;
    }

    /**
     * Flattens the server's bucket description into one domain object: the form fields become the
     * signing fields, urlData supplies scheme, host and path, and urlText becomes url. A missing
     * fields or urlData block leaves those fields at the new object's initial values.
     */
    public static S3BucketConfiguration toDomainBucketConfiguration(com.galvatro.model.S3BucketConfiguration viewerEntity) {
        S3BucketConfiguration s = null;
        if (viewerEntity != null) {
            s = new S3BucketConfiguration();
            S3BucketFields fields = viewerEntity.fields;
            if (fields != null) {
                if (fields.aWSAccessKeyId != null) {
                    s.aWSAccessKeyId = fields.aWSAccessKeyId;
                }
                s.key = fields.key;
                s.policy = fields.policy;
                s.signature = fields.signature;
                s.successActionStatus = fields.successActionStatus;
                s.acl = fields.acl;
                if (fields.algorithm != null) {
                    s.algorithm = fields.algorithm;
                }
                if (fields.credential != null) {
                    s.credential = fields.credential;
                }
                if (fields.date != null) {
                    s.date = fields.date;
                }
            }
            S3BucketUrl urlData = viewerEntity.urlData;
            if (urlData != null) {
                s.scheme = urlData.scheme;
                s.host = urlData.host;
                s.path = urlData.path;
            }
            // url is set only when urlText is present, and a null url is what makes
            // toUploadParameters fall back to scheme and host.
            if (viewerEntity.urlText != null) {
                s.url = viewerEntity.urlText;
            }
            s.AWSCDNHost = viewerEntity.AWSCDNHost;
        }
        return s;
    }

    /**
     * Maps an upload reply and rewrites the location for private buckets so it points at cdnHost.
     * The permission check ignores case; any other permission, or a null one, keeps the location
     * unchanged.
     */
    public static UploadVideoToS3BucketResponse toDomainUploadResponse(com.galvatro.model.UploadVideoToS3BucketResponse viewerEntity, String cdnHost, String s3BucketPermission) {
        UploadVideoToS3BucketResponse s = null;
        if (viewerEntity != null) {
            String host = "";
            s = new UploadVideoToS3BucketResponse();

            // Private buckets: swap the host of the returned location for the CDN host
            if(viewerEntity.location!=null && s3BucketPermission!=null && s3BucketPermission.equalsIgnoreCase("private")){
                try {
                    if(viewerEntity.location.contains("https")){
                        host = viewerEntity.location.substring(8, viewerEntity.location.substring(8).indexOf("/") + 8);
                    }else{
                        host = viewerEntity.location.substring(7, viewerEntity.location.substring(7).indexOf("/") + 7);
                    }

                }catch (Exception e){
                    // The exception is logged only once settings have loaded; either way host
                    // stays empty.
                    if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside transformS3BucketResponse : " + e.getMessage());
                }
                // A failed parse keeps the location as is; otherwise replace swaps every occurrence
                // of host, so a null cdnHost throws here.
                s.location =  host.isEmpty() ? viewerEntity.location : viewerEntity.location.replace(host, cdnHost);
            }else{
                s.location = viewerEntity.location;
            }
            s.bucket = viewerEntity.bucket;
            s.key = viewerEntity.key;
            s.eTag = viewerEntity.eTag;
        }
        return s;
    }

    private static CloudRecordingStorageConfig toDomainStorageConfig(com.galvatro.model.CloudRecordingStorageConfig storageConfig) {
        CloudRecordingStorageConfig crsc = null;
        if (storageConfig != null) {
            crsc = new CloudRecordingStorageConfig();
            crsc.vendor = storageConfig.vendor;
            crsc.region = storageConfig.region;
            crsc.bucket = storageConfig.bucket;
            crsc.accessKey = storageConfig.accessKey;
            crsc.secretKey = storageConfig.secretKey;
            crsc.fileNamePrefix = storageConfig.fileNamePrefix;
        }
        return crsc;
    }

    public static CloudRecordingConfigResponse toDomainRecordingConfig(com.galvatro.model.CloudRecordingConfigResponse entity) {
        CloudRecordingConfigResponse crcr = null;
        if (entity != null) {
            crcr = new CloudRecordingConfigResponse();
            crcr.uuid = entity.uuid;
            // A null storageConfig gives a null nested config, while uuid is still copied.
            crcr.storageConfig = toDomainStorageConfig(entity.storageConfig);
        }
        return crcr;
    }
}
