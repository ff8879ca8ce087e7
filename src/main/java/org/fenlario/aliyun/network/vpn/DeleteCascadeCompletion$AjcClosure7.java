/*
 * Around-closure for the outer fail layer of DeleteCascadeCompletion. It takes the completion from
 * run's args[0] and the ErrorCode from index 1 of the construction array, and passes both to
 * fail_aroundBody6.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteCascadeCompletion$AjcClosure7 extends AroundClosure {

    public DeleteCascadeCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DeleteCascadeCompletion.fail_aroundBody6((DeleteCascadeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
