/*
 * Around closure for the innermost fail step of ExpressExtension$3$1: when the advice proceeds, it
 * calls fail_aroundBody4 with the error code taken from state[1].
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ExpressExtension$3$1$AjcClosure5 extends AroundClosure {
    public ExpressExtension$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$3$1.fail_aroundBody4((ExpressExtension$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
