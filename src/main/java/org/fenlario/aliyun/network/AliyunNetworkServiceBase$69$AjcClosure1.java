/*
 * Proceeds for the AsyncBackupAspect advice on handle: it casts args[0] back to the done handler,
 * reads the flow data map from state index 1, and runs handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$69$AjcClosure1 extends AroundClosure {

    public AliyunNetworkServiceBase$69$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunNetworkServiceBase$69.handle_aroundBody0((AliyunNetworkServiceBase$69) args[0], (Map) state[1]);
        return null;
    }
}
