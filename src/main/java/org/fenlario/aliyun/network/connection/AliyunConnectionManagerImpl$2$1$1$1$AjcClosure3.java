/*
 * Closure for the outer success layer. Its run takes the completion from slot 0 of the passed
 * array and calls success_aroundBody2, which wraps the body in CompletionSingleCallAspect advice.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$2$1$1$1$AjcClosure3 extends AroundClosure {
    public AliyunConnectionManagerImpl$2$1$1$1$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        AliyunConnectionManagerImpl$2$1$1$1.success_aroundBody2((AliyunConnectionManagerImpl$2$1$1$1) os[0]);
        return null;
    }
}
