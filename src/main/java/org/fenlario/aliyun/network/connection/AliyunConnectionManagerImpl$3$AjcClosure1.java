/*
 * Around closure for AliyunConnectionManagerImpl$3. When the advice proceeds, run calls
 * handle_aroundBody0 with the handler from args[0] and the data map from stored state slot 1.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$3$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$3.handle_aroundBody0((AliyunConnectionManagerImpl$3) args[0], (Map) state[1]);
        return null;
    }
}
