/*
 * Around closure for the single-call advice on fail(). It takes the completion from args[0] and
 * the ErrorCode from index 1 of the state array captured in failSingleCall, then calls
 * failAndNext.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteConnectionAccessPointLocalCompletionClosure5 extends AroundClosure {
    public DeleteConnectionAccessPointLocalCompletionClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        DeleteConnectionAccessPointLocalCompletion.failAndNext(
            ((DeleteConnectionAccessPointLocalCompletion) args[0]), ((ErrorCode) state[1])
        );
        return null;
    }
}
