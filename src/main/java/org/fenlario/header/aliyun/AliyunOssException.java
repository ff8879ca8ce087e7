/*
 * ErrorCode for OSS SDK failures, built like AliyunException and likewise always using code
 * ALIYUN.1000.
 */
package org.fenlario.header.aliyun;

import com.aliyun.oss.ClientException;

import org.fenlario.header.errorcode.ErrorCode;

public class AliyunOssException extends ErrorCode {
    /**
     * Appends the request id reported by the OSS ClientException to the details.
     */
    public AliyunOssException(String action, ClientException e) {
        this.setDetails(String.format("%s failed due to: [%s], which aliyun request-id: [%s]", action, e.getMessage(), e.getRequestId()));
        this.setCode(AliyunErrors.ECS_OPERATION_ERROR.toString());
    }

    public AliyunOssException(String action, Exception e) {
        this.setDetails(String.format("%s failed due to: [%s]", action, e.getMessage()));
        this.setCode(AliyunErrors.ECS_OPERATION_ERROR.toString());
    }
}
