/*
 * Lets the async-backup around advice on the flow's error handler proceed into handle_error,
 * passing the handler from the proceed arguments with the error code and data map held at state
 * indexes 1 and 2.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$12$AjcClosure1  extends AroundClosure {

    public AliyunConnectionManagerImpl$12$AjcClosure1(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$12.handle_error((AliyunConnectionManagerImpl$12)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
