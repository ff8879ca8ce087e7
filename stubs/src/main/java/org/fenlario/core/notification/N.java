// Stand-in for the management server the plug-in runs in: user notifications, written to the log here.
package org.fenlario.core.notification;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class N {
    private static final CLogger logger = Utils.getLogger(N.class);

    private final String resource;

    private N(String resource) {
        this.resource = resource;
    }

    public static N New() {
        return new N("");
    }

    public static N New(Class resourceClass, String uuid) {
        return new N(String.format("%s[%s] ", resourceClass.getSimpleName(), uuid));
    }

    public void info_(String fmt, Object... args) {
        logger.info(resource + String.format(fmt, args));
    }

    public void warn_(String fmt, Object... args) {
        logger.warn(resource + String.format(fmt, args));
    }
}
