// Stand-in for the management server the plug-in runs in: makes error codes.
package org.fenlario.core.errorcode;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

public class ErrorFacade {
    public ErrorCode instantiateErrorCode(SysErrors code, ErrorCode cause) {
        return Platform.err(code, cause, cause == null ? code.toString() : cause.getDetails());
    }
}
