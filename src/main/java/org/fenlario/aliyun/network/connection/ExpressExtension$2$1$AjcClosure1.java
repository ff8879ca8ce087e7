/*
 * Around closure for the innermost success step of ExpressExtension$2$1: when the advice proceeds,
 * it calls success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class ExpressExtension$2$1$AjcClosure1 extends AroundClosure {
    public ExpressExtension$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$2$1.success_aroundBody0((ExpressExtension$2$1) args[0]);
        return null;
    }
}
