/*
 * Maps a network ResponseResult into the domain type, copying status, query, errors, mode and
 * message, or returning null for null input.
 */
package com.galvatro.data.mapper;

import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResponseResultMapper {
    /**
     * The injectable constructor lets Dagger provide an instance, though the mapping method itself
     * is static.
     */
    @Inject
    public ResponseResultMapper() {
    }

    public static ResponseResult toDomainResponseResult(com.galvatro.model.ResponseResult response) {
        ResponseResult result = null;
        if (response != null) {
            result = new ResponseResult();
            result.status = response.status;
            result.query = response.query;
            result.errors = response.errors;
            result.mode = response.mode;
            result.message = response.message;
        }
        return result;
    }
}
