/*
 * Closure for the innermost success layer of AliyunConnectionManagerImpl$2$1$1$1. Its run takes
 * the completion from slot 0 of the passed array and calls success_aroundBody0, which advances the
 * trigger.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$2$1$1$1$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$2$1$1$1$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        AliyunConnectionManagerImpl$2$1$1$1.success_aroundBody0((AliyunConnectionManagerImpl$2$1$1$1) os[0]);
        return null;
    }
}
