// Stand-in for the management server the plug-in runs in: assertions that stay on.
package org.fenlario.utils;

import org.fenlario.header.exception.CloudRuntimeException;

public class DebugUtils {
    public static void Assert(boolean condition, String msg) {
        if (!condition) {
            throw new CloudRuntimeException(msg);
        }
    }
}
