/*
 * Lets an around advice proceed into success_aroundBody0 for the instance found at index 0 of the
 * proceed arguments; nothing from the captured state is passed on.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$13$1$AjcClosure1  extends AroundClosure {

    public AliyunConnectionManagerImpl$13$1$AjcClosure1(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$13$1.success_aroundBody0((AliyunConnectionManagerImpl$13$1)args[0]);
        return null;
    }
}
