/*
 * AspectJ closure for ConnectionConfigHandler: run calls doHandle with the handler from its args,
 * plus the ErrorCode at state[1] and the data map at state[2] saved at construction.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ConnectionConfigHandlerClosure extends AroundClosure {
    public ConnectionConfigHandlerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ConnectionConfigHandler.doHandle((ConnectionConfigHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
