/*
 * Around closure for the outer done step of ExpressExtension$8: when the advice proceeds, it calls
 * done_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class ExpressExtension$8$AjcClosure3 extends AroundClosure {
    public ExpressExtension$8$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$8.done_aroundBody2((ExpressExtension$8) args[0]);
        return null;
    }
}
