/*
 * Around closure for AliyunConnectionManagerImpl$4. Its run calls handle_aroundBody0 with the
 * handler from args[0], the error code from stored state slot 1 and the data map from slot 2.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$4$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$4.handle_aroundBody0((AliyunConnectionManagerImpl$4) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
