/*
 * Closure through which the async-backup advice proceeds into the done handler's body: the handler
 * comes from args[0] and the data map from state[1].
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$6$AjcClosure1
extends AroundClosure {
    public AliyunNetworkExtension$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkExtension$6.handle_aroundBody0((AliyunNetworkExtension$6)args[0], (Map)state[1]);
        return null;
    }
}
