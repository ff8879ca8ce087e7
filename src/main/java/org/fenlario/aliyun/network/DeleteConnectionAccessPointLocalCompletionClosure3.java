/*
 * Around closure for the AsyncBackupAspect advice on success(): proceeding casts args[0] to the
 * completion and enters successSingleCall, the next advice layer, then returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteConnectionAccessPointLocalCompletionClosure3 extends AroundClosure {
    public DeleteConnectionAccessPointLocalCompletionClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DeleteConnectionAccessPointLocalCompletion.successSingleCall(
            ((DeleteConnectionAccessPointLocalCompletion) args[0])
        );
        return null;
    }
}
