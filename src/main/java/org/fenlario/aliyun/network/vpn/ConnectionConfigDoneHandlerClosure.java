/*
 * AspectJ closure that completes ConnectionConfigDoneHandler.handle: run passes the handler from
 * its args and the data map saved at state[1] to doHandle.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ConnectionConfigDoneHandlerClosure extends AroundClosure {
    public ConnectionConfigDoneHandlerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ConnectionConfigDoneHandler.doHandle((ConnectionConfigDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
