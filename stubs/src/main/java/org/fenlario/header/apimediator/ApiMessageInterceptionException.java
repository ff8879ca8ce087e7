// Stand-in for the management server the plug-in runs in: an API call refused on the API path.
package org.fenlario.header.apimediator;

import org.fenlario.header.errorcode.ErrorCode;

public class ApiMessageInterceptionException extends RuntimeException {
    private final ErrorCode error;

    public ApiMessageInterceptionException(ErrorCode error) {
        super(error.toString());
        this.error = error;
    }

    public ErrorCode getError() {
        return error;
    }
}
