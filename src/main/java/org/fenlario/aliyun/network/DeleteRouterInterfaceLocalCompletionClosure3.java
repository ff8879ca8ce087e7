/*
 * Around closure for the AsyncBackupAspect advice on success(): it casts args[0] to the completion
 * and calls successSingleCall, returning null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRouterInterfaceLocalCompletionClosure3 extends AroundClosure {
    public DeleteRouterInterfaceLocalCompletionClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DeleteRouterInterfaceLocalCompletion.successSingleCall(
            ((DeleteRouterInterfaceLocalCompletion) args[0])
        );
        return null;
    }
}
