// Stand-in for the management server the plug-in runs in: what a failed call reports.
package org.fenlario.header.errorcode;

import java.io.Serializable;

public class ErrorCode implements Serializable {
    private String code;
    private String details;
    private ErrorCode cause;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ErrorCode getCause() {
        return cause;
    }

    public void setCause(ErrorCode cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return String.format("ErrorCode[code: %s, details: %s%s]", code, details,
                cause == null ? "" : ", cause: " + cause);
    }
}
