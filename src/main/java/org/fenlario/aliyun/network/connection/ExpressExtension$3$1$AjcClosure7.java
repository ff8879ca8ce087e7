/*
 * Around closure for the outer fail step of ExpressExtension$3$1: when the advice proceeds, it
 * calls fail_aroundBody6 with the error code from state[1], adding the CompletionSingleCallAspect
 * layer.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ExpressExtension$3$1$AjcClosure7 extends AroundClosure {
    public ExpressExtension$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$3$1.fail_aroundBody6((ExpressExtension$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
