/*
 * Static converters between data-side models and domain models for a recording and message-history
 * feature, covering connection details, tokens, recording requests and responses, and message
 * history. Outbound methods turn domain request objects into data-side parameters and walk the
 * nested pieces top-down. A recording parameter holds a client request, which holds recording and
 * storage configs, and the recording config holds a transcoding config. Inbound methods go the
 * other way for responses, lists included. Every converter returns null for null input instead of
 * an empty object, so callers must null-check each level, and no state is kept between calls.
 */
package com.galvatro.data.feature.agora.mapper;

import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.agora.AgoraDetails;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.domain.model.agora.CloudRecordingServerResponse;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.RtmMessageHistoryResourceFilterParams;
import com.galvatro.model.agora.ClientRequestParameter;
import com.galvatro.model.agora.CloudRecordingFileListResponse;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.RecordingConfigParameter;
import com.galvatro.model.agora.StorageConfigParameter;
import com.galvatro.model.agora.TranscodingConfigParameter;

import java.util.ArrayList;
import java.util.List;

public class AgoraEntityDataMapper {

    /**
     * Copies the three connection fields; a null source gives null, not an empty AgoraDetails.
     */
    public static AgoraDetails toDomainAgoraDetails(com.galvatro.model.agora.AgoraDetails cloudAgoraDetails) {
        AgoraDetails agoraDetails = null;
        if (cloudAgoraDetails != null) {
            agoraDetails = new AgoraDetails();

            agoraDetails.appId = cloudAgoraDetails.appId;
            agoraDetails.baseUrl = cloudAgoraDetails.baseUrl;
            agoraDetails.messageHistoryToken = cloudAgoraDetails.messageHistoryToken;
        }
        return agoraDetails;
    }

    /**
     * Copies uid, uuid and both token strings; null in gives null out.
     */
    public static AgoraTokenDetails toDomainAgoraTokenDetails(com.galvatro.model.agora.AgoraTokenDetails agoraTokenDetails) {
        AgoraTokenDetails domainAgoraTokenDetails = null;
        if (agoraTokenDetails != null) {
            domainAgoraTokenDetails = new AgoraTokenDetails();
            domainAgoraTokenDetails.uid = agoraTokenDetails.uid;
            domainAgoraTokenDetails.uuid = agoraTokenDetails.uuid;
            domainAgoraTokenDetails.agoraRtcToken = agoraTokenDetails.agoraRtcToken;
            domainAgoraTokenDetails.agoraRtmToken = agoraTokenDetails.agoraRtmToken;
        }
        return domainAgoraTokenDetails;
    }

    /**
     * Reverse mapping that carries only uid into the data-side token object; uuid and the two
     * tokens are not copied from the domain object.
     */
    public static com.galvatro.model.agora.AgoraTokenDetails toModelAgoraTokenDetails(AgoraTokenDetails agoraTokenDetails) {
        com.galvatro.model.agora.AgoraTokenDetails cloudAgoraTokenDetails = null;
        if (agoraTokenDetails != null) {
            cloudAgoraTokenDetails = new com.galvatro.model.agora.AgoraTokenDetails();
            cloudAgoraTokenDetails.uid = agoraTokenDetails.uid;
        }
        return cloudAgoraTokenDetails;
    }

    /**
     * Builds the client request block of a recording call; the nested recording and storage
     * configs go through their own converters, and each can come back null independently of this
     * object.
     */
    private static ClientRequestParameter toModelClientRequestParameter(com.galvatro.domain.model.agora.ClientRequestParameter domainClientRequestParameter) {
        ClientRequestParameter clientRequestParameter = null;
        if (domainClientRequestParameter != null) {
            clientRequestParameter = new ClientRequestParameter();

            clientRequestParameter.resourceExpiredHour = domainClientRequestParameter.resourceExpiredHour;
            clientRequestParameter.token = domainClientRequestParameter.token;
            // Order does not matter here, since each nested converter reads only its own argument.
            clientRequestParameter.recordingConfig = toModelRecordingConfigParameter(domainClientRequestParameter.recordingConfig);
            clientRequestParameter.storageConfig = toModelStorageConfigParameter(domainClientRequestParameter.storageConfig);
        }
        return clientRequestParameter;
    }

    /**
     * Maps a recording response and delegates its nested server response, so a response without
     * serverResponse still comes back with resourceId and sid set.
     */
    public static CloudRecordingResponse toDomainCloudRecordingResponse(com.galvatro.model.agora.CloudRecordingResponse cloudResponse) {
        CloudRecordingResponse domainResponse = null;
        if (cloudResponse != null) {
            domainResponse = new CloudRecordingResponse();

            domainResponse.resourceId = cloudResponse.resourceId;
            domainResponse.sid = cloudResponse.sid;
            domainResponse.serverResponse = toDomainCloudRecordingServerResponse(cloudResponse.serverResponse);
        }
        return domainResponse;
    }

    /**
     * Returns null for a null list, not an empty one; null items are skipped, so the result can be
     * shorter than the input, for example three entries with one null give two.
     */
    private static List<com.galvatro.domain.model.agora.CloudRecordingFileListResponse> toDomainCloudRecordingFileListResponses(List<CloudRecordingFileListResponse> cloudFileList) {
        List<com.galvatro.domain.model.agora.CloudRecordingFileListResponse> fileList = null;
        if (cloudFileList != null) {
            // A fresh list is built rather than reusing the input, so later changes to the
            // data-side list do not reach the domain list.
            fileList = new ArrayList<>();
            for (CloudRecordingFileListResponse item : cloudFileList) {
                com.galvatro.domain.model.agora.CloudRecordingFileListResponse domainItem = toDomainCloudRecordingFileListResponse(item);
                if (domainItem != null) {
                    fileList.add(domainItem);
                }
            }
        }
        return fileList;
    }

    /**
     * Field-by-field copy of one recorded file entry, including its playable flag and slice start
     * time.
     */
    private static com.galvatro.domain.model.agora.CloudRecordingFileListResponse toDomainCloudRecordingFileListResponse(CloudRecordingFileListResponse cloudResponseFileListItem) {
        com.galvatro.domain.model.agora.CloudRecordingFileListResponse domainResponseFileListItem = null;
        if (cloudResponseFileListItem != null) {
            domainResponseFileListItem = new com.galvatro.domain.model.agora.CloudRecordingFileListResponse();
            domainResponseFileListItem.filename = cloudResponseFileListItem.filename;
            domainResponseFileListItem.trackType = cloudResponseFileListItem.trackType;
            domainResponseFileListItem.uid = cloudResponseFileListItem.uid;
            domainResponseFileListItem.mixedAllUser = cloudResponseFileListItem.mixedAllUser;
            domainResponseFileListItem.isPlayable = cloudResponseFileListItem.isPlayable;
            domainResponseFileListItem.sliceStartTime = cloudResponseFileListItem.sliceStartTime;
        }
        return domainResponseFileListItem;
    }

    /**
     * Entry point for outbound recording requests: copies channelName and uid and converts the
     * nested client request, which in turn converts its own configs.
     */
    public static CloudRecordingParameter toModelCloudRecordingParameter(com.galvatro.domain.model.agora.CloudRecordingParameter domainCloudRecordingParameter) {
        CloudRecordingParameter cloudRecordingParameter  = null;
        if (domainCloudRecordingParameter != null) {
            cloudRecordingParameter = new CloudRecordingParameter();

            cloudRecordingParameter.channelName = domainCloudRecordingParameter.channelName;
            cloudRecordingParameter.uid = domainCloudRecordingParameter.uid;
            cloudRecordingParameter.clientRequest = toModelClientRequestParameter(domainCloudRecordingParameter.clientRequest);
        }
        return cloudRecordingParameter;
    }

    /**
     * Copies the status fields and converts fileList through the list helper, so a missing list
     * stays null rather than becoming empty.
     */
    private static CloudRecordingServerResponse toDomainCloudRecordingServerResponse(com.galvatro.model.agora.CloudRecordingServerResponse cloudServerResponse) {
        CloudRecordingServerResponse domainServerResponse = null;
        if (cloudServerResponse != null) {
            domainServerResponse = new CloudRecordingServerResponse();

            domainServerResponse.fileListMode = cloudServerResponse.fileListMode;
            domainServerResponse.status = cloudServerResponse.status;
            domainServerResponse.sliceStartTime = cloudServerResponse.sliceStartTime;
            domainServerResponse.uploadingStatus = cloudServerResponse.uploadingStatus;
            domainServerResponse.fileList = toDomainCloudRecordingFileListResponses(cloudServerResponse.fileList);
        }
        return domainServerResponse;
    }

    /**
     * Copies stream, audio and channel settings and hands transcodingConfig to its converter, the
     * deepest level of the request tree.
     */
    private static RecordingConfigParameter toModelRecordingConfigParameter(com.galvatro.domain.model.agora.RecordingConfigParameter domainRecordingConfigParameter) {
        RecordingConfigParameter recordingConfigParameter = null;
        if (domainRecordingConfigParameter != null) {
            recordingConfigParameter = new RecordingConfigParameter();

            recordingConfigParameter.maxIdleTime = domainRecordingConfigParameter.maxIdleTime;
            recordingConfigParameter.streamTypes = domainRecordingConfigParameter.streamTypes;
            recordingConfigParameter.audioProfile = domainRecordingConfigParameter.audioProfile;
            recordingConfigParameter.channelType = domainRecordingConfigParameter.channelType;
            recordingConfigParameter.videoStreamType = domainRecordingConfigParameter.videoStreamType;
            recordingConfigParameter.transcodingConfig = toModelTranscodingConfigParameter(domainRecordingConfigParameter.transcodingConfig);
        }
        return recordingConfigParameter;
    }

    /**
     * Source and target names differ: dst becomes destination, src becomes source and ms becomes
     * milliseconds, while payload and messageType keep their names.
     */
    private static RtmHistoricalMessage toDomainRtmHistoricalMessage(com.galvatro.model.RtmHistoricalMessage cloudRtmHistoricalMessage) {
        RtmHistoricalMessage rtmHistoricalMessage = null;
        if (cloudRtmHistoricalMessage != null) {
            rtmHistoricalMessage = new RtmHistoricalMessage();

            rtmHistoricalMessage.payload = cloudRtmHistoricalMessage.payload;
            rtmHistoricalMessage.destination = cloudRtmHistoricalMessage.dst;
            rtmHistoricalMessage.source = cloudRtmHistoricalMessage.src;
            rtmHistoricalMessage.messageType = cloudRtmHistoricalMessage.messageType;
            rtmHistoricalMessage.milliseconds = cloudRtmHistoricalMessage.ms;
        }
        return rtmHistoricalMessage;
    }

    /**
     * Same null rules as the file-list helper: a null list gives null rather than an empty list,
     * and null messages are dropped, so a list of five with two nulls maps to three.
     */
    private static List<RtmHistoricalMessage> toDomainRtmHistoricalMessages(List<com.galvatro.model.RtmHistoricalMessage> cloudMessages) {
        List<RtmHistoricalMessage> messages = null;
        if (cloudMessages != null) {
            messages = new ArrayList<>();
            for (com.galvatro.model.RtmHistoricalMessage message : cloudMessages) {
                RtmHistoricalMessage domainMessage = toDomainRtmHistoricalMessage(message);
                if (domainMessage != null) {
                    messages.add(domainMessage);
                }
            }
        }
        return messages;
    }

    /**
     * Top-level inbound mapping for a message-history reply; code, result and resourceId are
     * copied and the message list is converted, possibly to null.
     */
    public static RtmMessageHistory toDomainRtmMessageHistory(com.galvatro.model.RtmMessageHistory cloudRtmMessageHistory) {
        RtmMessageHistory rtmMessageHistory = null;
        if (cloudRtmMessageHistory != null) {
            rtmMessageHistory = new RtmMessageHistory();

            rtmMessageHistory.code = cloudRtmMessageHistory.code;
            rtmMessageHistory.result = cloudRtmMessageHistory.result;
            rtmMessageHistory.resourceId = cloudRtmMessageHistory.resourceId;
            rtmMessageHistory.messages = toDomainRtmHistoricalMessages(cloudRtmMessageHistory.messages);
        }
        return rtmMessageHistory;
    }

    /**
     * Turns flat domain query fields into the nested request shape: the filter values go into a
     * new filter object, and paging and sort order stay at the top level.
     */
    public static RtmMessageHistoryResourceAPIParameters toModelRtmMessageHistoryResourceAPIParameters(com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        RtmMessageHistoryResourceAPIParameters messageHistoryResourceAPIParameters = null;
        if (rtmMessageHistoryResourceAPIParameters != null) {
            messageHistoryResourceAPIParameters = new RtmMessageHistoryResourceAPIParameters();

            // A filter object is always created for non-null input, even when every filter field
            // is null.
            messageHistoryResourceAPIParameters.filter = new RtmMessageHistoryResourceFilterParams();
            messageHistoryResourceAPIParameters.filter.destination = rtmMessageHistoryResourceAPIParameters.filterDestination;
            messageHistoryResourceAPIParameters.filter.startTime = rtmMessageHistoryResourceAPIParameters.filterStartTime;
            messageHistoryResourceAPIParameters.filter.endTime = rtmMessageHistoryResourceAPIParameters.filterEndTime;
            // resourceId travels inside the filter, not beside limit and offset.
            messageHistoryResourceAPIParameters.filter.resourceId = rtmMessageHistoryResourceAPIParameters.resourceId;

            // limit, offset and order are copied with no defaults or bounds applied.
            messageHistoryResourceAPIParameters.limit = rtmMessageHistoryResourceAPIParameters.limit;
            messageHistoryResourceAPIParameters.offset = rtmMessageHistoryResourceAPIParameters.offset;
            messageHistoryResourceAPIParameters.order = rtmMessageHistoryResourceAPIParameters.order;
        }
        return messageHistoryResourceAPIParameters;
    }

    /**
     * Copies all six storage fields unchanged, including both key fields and the file name prefix.
     */
    private static StorageConfigParameter toModelStorageConfigParameter(com.galvatro.domain.model.agora.StorageConfigParameter domainStorageConfigParameter) {
        StorageConfigParameter storageConfigParameter = null;
        if (domainStorageConfigParameter != null) {
            storageConfigParameter = new StorageConfigParameter();

            storageConfigParameter.vendor = domainStorageConfigParameter.vendor;
            storageConfigParameter.region = domainStorageConfigParameter.region;
            storageConfigParameter.bucket = domainStorageConfigParameter.bucket;
            storageConfigParameter.accessKey = domainStorageConfigParameter.accessKey;
            storageConfigParameter.secretKey = domainStorageConfigParameter.secretKey;
            storageConfigParameter.fileNamePrefix = domainStorageConfigParameter.fileNamePrefix;
        }
        return storageConfigParameter;
    }

    /**
     * Copies output height, width, bitrate, frame rate and layout as they are; no range checks are
     * made here, so whatever the domain object holds is passed through.
     */
    private static TranscodingConfigParameter toModelTranscodingConfigParameter(com.galvatro.domain.model.agora.TranscodingConfigParameter domainTranscodingConfigParameter) {
        TranscodingConfigParameter transcodingConfigParameter = null;
        if (domainTranscodingConfigParameter != null) {
            transcodingConfigParameter = new TranscodingConfigParameter();

            transcodingConfigParameter.height = domainTranscodingConfigParameter.height;
            transcodingConfigParameter.width = domainTranscodingConfigParameter.width;
            transcodingConfigParameter.bitrate = domainTranscodingConfigParameter.bitrate;
            transcodingConfigParameter.fps = domainTranscodingConfigParameter.fps;
            transcodingConfigParameter.mixedVideoLayout = domainTranscodingConfigParameter.mixedVideoLayout;
        }
        return transcodingConfigParameter;
    }

}
