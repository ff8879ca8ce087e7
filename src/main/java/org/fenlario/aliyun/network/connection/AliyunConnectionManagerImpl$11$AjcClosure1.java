/*
 * Lets the async-backup around advice on the flow's done handler proceed into handle_publish,
 * using the handler from the proceed arguments and the result map at state index 1.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$11$AjcClosure1  extends AroundClosure {

    public AliyunConnectionManagerImpl$11$AjcClosure1(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$11.handle_publish((AliyunConnectionManagerImpl$11)args[0], (Map)state[1]);
        return null;
    }
}
