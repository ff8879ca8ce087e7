/*
 * Turns a failed aliyun call into an ErrorCode with a code and a readable details string. Each
 * constructor fills these fields in directly or through setError. For ClientException input,
 * setError sets the generic aliyun code first and then lets knownError replace code or details for
 * recognised aliyun error codes.
 */
package org.fenlario.header.aliyun.errorCode;

import com.aliyuncs.exceptions.ClientException;

import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

public class AliyunErrorCode extends ErrorCode {
    public static String ResourceNotFound = "InvalidInstanceId.NotFound";

    /**
     * Returns true only when the error code matched a case and this method has already written the
     * details. A false result leaves the caller to write generic details. For
     * "InvalidRouteTableId.NotFound", details are cleared and the operation code from setError is
     * kept.
     */
    private boolean knownError(String action, ClientException aliyunException){
        switch (aliyunException.getErrCode()){
            case "IncorrectDiskStatus":
                setDetails("The current disk status does not support this operation, please sync newest state to the local");
                // This overrides the ALIYUN_OPERATION_ERROR code that setError set just before,
                // which is why setCode must come before knownError.
                setCode(AliyunErrors.ALIYUN_DISK_STATUS_ERROR.toString());
                return true;
            case "InvalidRouteTableId.NotFound":
                setDetails(null);
                return true;
            case "IllegalTimestamp":
                setDetails(String.format("%s failed due to: aliyun timeout(or timezone is not correct), aliyun request-id: [%s]",
                        action, aliyunException.getRequestId()));
                return true;
            default:
                return false;
        }
    }

    public AliyunErrorCode(String action, ClientException aliyunException){
        setError(action, aliyunException);
    }

    void setError(String action, ClientException aliyunException){
        setCode(AliyunErrors.ALIYUN_OPERATION_ERROR.toString());

        if (!knownError(action, aliyunException)) {
            // Newlines are removed from the message. For example, "boom\nline2" becomes
            // "boomline2", so details stay on one line.
            setDetails(String.format("%s failed due to: [%s], which aliyun request-id: [%s]",
                    action, aliyunException.getMessage(), aliyunException.getRequestId())
                    .replaceAll("\n", ""));
        }
    }

    /**
     * Exceptions that are not ClientException get the INTERNAL system code with the exception
     * message. A ClientException takes the same path as the first constructor.
     */
    public AliyunErrorCode(String action, Exception e){
        if(!(e instanceof ClientException)){
            setCode(SysErrors.INTERNAL.toString());
            setDetails(String.format("%s failed due to: [%s]", action, e.getMessage()));
        } else {
            ClientException aliyunException = (ClientException)e;

            setError(action, aliyunException);
        }
    }

    /**
     * Takes the code as given and only formats the action and cause into details.
     */
    public AliyunErrorCode(String code, String action, String cause) {
        setDetails(String.format("%s failed due to: [%s]", action, cause));
        setCode(code);
    }
}
