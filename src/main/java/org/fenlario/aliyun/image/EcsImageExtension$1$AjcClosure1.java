/*
 * Proceed target for the single-call advice in success_aroundBody2: it runs success_aroundBody0,
 * which forwards success to the wrapped completion, and returns null.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageExtension$1$AjcClosure1 extends AroundClosure {
    public EcsImageExtension$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension$1.success_aroundBody0((EcsImageExtension$1) args[0]);
        return null;
    }
}
