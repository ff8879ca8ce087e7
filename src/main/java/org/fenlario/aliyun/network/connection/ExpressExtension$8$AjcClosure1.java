/*
 * Around closure for the innermost done step of ExpressExtension$8: when the advice proceeds, it
 * calls done_aroundBody0, which checks the collected errors.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class ExpressExtension$8$AjcClosure1 extends AroundClosure {
    public ExpressExtension$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$8.done_aroundBody0((ExpressExtension$8) args[0]);
        return null;
    }
}
