/*
 * Lets the single-call around advice proceed into success_reply, taking the completion instance
 * from the args array that proceed passes in.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$1$1$AjcClosure1  extends AroundClosure {

    public AliyunConnectionManagerImpl$1$1$AjcClosure1(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$1$1.success_reply((AliyunConnectionManagerImpl$1$1)args[0]);
        return null;
    }
}
