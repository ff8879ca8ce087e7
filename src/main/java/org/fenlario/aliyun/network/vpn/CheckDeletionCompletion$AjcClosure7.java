/*
 * Around-closure for the outer fail layer. It takes the completion from run's args[0] and the
 * ErrorCode from index 1 of the construction array. It passes both to fail_aroundBody6, which adds
 * the single-call advice around the trigger failure.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CheckDeletionCompletion$AjcClosure7 extends AroundClosure {

    public CheckDeletionCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CheckDeletionCompletion.fail_aroundBody6((CheckDeletionCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
