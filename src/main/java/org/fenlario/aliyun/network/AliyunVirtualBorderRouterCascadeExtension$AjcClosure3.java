/*
 * Around-advice closure that unpacks its state array as extension, CascadeAction, Completion and
 * join point, in that order, and runs handleDeletion_aroundBody2. It returns null because the body
 * is void.
 */
package org.fenlario.aliyun.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class AliyunVirtualBorderRouterCascadeExtension$AjcClosure3 extends AroundClosure {
    public AliyunVirtualBorderRouterCascadeExtension$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVirtualBorderRouterCascadeExtension.handleDeletion_aroundBody2((AliyunVirtualBorderRouterCascadeExtension) state[0], (CascadeAction) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
