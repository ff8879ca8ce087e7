// Stand-in for the management server the plug-in runs in: its own error codes.
package org.fenlario.header.errorcode;

public enum SysErrors {
    INTERNAL,
    OPERATION_ERROR,
    INVALID_ARGUMENT_ERROR,
    DELETE_RESOURCE_ERROR,
    RESOURCE_NOT_FOUND,
    TIMEOUT
}
