/*
 * ErrorCode built from an action name and a cause. Every constructor sets the code to ALIYUN.1000
 * and writes "<action> failed due to: [<cause>]" into the details.
 */
package org.fenlario.header.aliyun;

import com.aliyuncs.exceptions.ClientException;

import org.fenlario.header.errorcode.ErrorCode;

public class AliyunException extends ErrorCode {

    /**
     * Only this SDK ClientException form also records the request id in the details.
     */
    public AliyunException(String action, ClientException e) {
        this.setDetails(String.format("%s failed due to: [%s], which aliyun request-id: [%s]", action, e.getMessage(), e.getRequestId()));
        this.setCode(AliyunErrors.ECS_OPERATION_ERROR.toString());
    }

    public AliyunException(String action, Exception e) {
        this.setDetails(String.format("%s failed due to: [%s]", action, e.getMessage()));
        this.setCode(AliyunErrors.ECS_OPERATION_ERROR.toString());
    }

    public AliyunException(String action, String cause) {
        this.setDetails(String.format("%s failed due to: [%s]", action, cause));
        this.setCode(AliyunErrors.ECS_OPERATION_ERROR.toString());
    }
    /**
     * These fields are public, static and not final, so any code can reassign them.
     */
    public static String ResourceNotFound = "InvalidInstanceId.NotFound";
    public static String ImageUsingByInstance = "ImageUsingByInstance";
}
