/*
 * Closure run by AsyncBackupAspect from $8.handle: it takes the handler from args[0] and the flow
 * data map from state[1], then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$8$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$8.handle_aroundBody0((AliyunConnectionManagerImpl$8) args[0], (Map) state[1]);
        return null;
    }
}
