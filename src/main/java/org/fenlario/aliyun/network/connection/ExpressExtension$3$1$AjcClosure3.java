/*
 * Around closure for the outer success step of ExpressExtension$3$1: when the advice proceeds, it
 * calls success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class ExpressExtension$3$1$AjcClosure3 extends AroundClosure {
    public ExpressExtension$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$3$1.success_aroundBody2((ExpressExtension$3$1) args[0]);
        return null;
    }
}
