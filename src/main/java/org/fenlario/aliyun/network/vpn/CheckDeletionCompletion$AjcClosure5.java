/*
 * Around-closure for the innermost fail body. It takes the completion from run's args[0] and the
 * ErrorCode from index 1 of the array given at construction. It passes both to fail_aroundBody4,
 * which fails the trigger.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CheckDeletionCompletion$AjcClosure5 extends AroundClosure {

    public CheckDeletionCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CheckDeletionCompletion.fail_aroundBody4((CheckDeletionCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
