/*
 * Around closure for the AsyncBackupAspect advice on fail(). The completion comes from args[0] and
 * the ErrorCode from index 1 of the state array built in fail(); both go to failSingleCall, the
 * next advice layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteConnectionAccessPointLocalCompletionClosure7 extends AroundClosure {
    public DeleteConnectionAccessPointLocalCompletionClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        DeleteConnectionAccessPointLocalCompletion.failSingleCall(
            ((DeleteConnectionAccessPointLocalCompletion) args[0]), ((ErrorCode) state[1])
        );
        return null;
    }
}
