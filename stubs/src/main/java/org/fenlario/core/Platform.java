// Stand-in for the management server the plug-in runs in: ids and the error factories.
package org.fenlario.core;

import java.util.UUID;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

public class Platform {
    private static final String managementServerId = getUuid();

    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getManagementServerId() {
        return managementServerId;
    }

    /**
     * The code is the enum's name; the details are the format filled with the arguments (the
     * format alone when there are none).
     */
    public static ErrorCode err(Enum code, String fmt, Object... args) {
        ErrorCode err = new ErrorCode();
        err.setCode(code.toString());
        err.setDetails(args == null || args.length == 0 ? fmt : String.format(fmt, args));
        return err;
    }

    public static ErrorCode err(Enum code, ErrorCode cause, String fmt, Object... args) {
        ErrorCode err = err(code, fmt, args);
        err.setCause(cause);
        return err;
    }

    public static ErrorCode operr(String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, fmt, args);
    }

    public static ErrorCode argerr(String fmt, Object... args) {
        return err(SysErrors.INVALID_ARGUMENT_ERROR, fmt, args);
    }

    public static ErrorCode inerr(String fmt, Object... args) {
        return err(SysErrors.INTERNAL, fmt, args);
    }
}
