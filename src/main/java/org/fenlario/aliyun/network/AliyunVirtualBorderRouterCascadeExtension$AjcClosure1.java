/*
 * Around-advice closure that casts its state array to extension, CascadeAction, Completion and
 * join point, in that order, and runs asyncCascade_aroundBody0. The caller must fill the array in
 * that order or a cast fails.
 */
package org.fenlario.aliyun.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class AliyunVirtualBorderRouterCascadeExtension$AjcClosure1 extends AroundClosure {
    public AliyunVirtualBorderRouterCascadeExtension$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVirtualBorderRouterCascadeExtension.asyncCascade_aroundBody0((AliyunVirtualBorderRouterCascadeExtension) state[0], (CascadeAction) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
