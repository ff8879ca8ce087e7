/*
 * Around closure for the single-call advice on success: it casts args[0] to the completion, calls
 * publishAndNext, and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteRouterInterfaceLocalCompletionClosure1 extends AroundClosure {
    public DeleteRouterInterfaceLocalCompletionClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DeleteRouterInterfaceLocalCompletion.publishAndNext(((DeleteRouterInterfaceLocalCompletion) args[0]));
        return null;
    }
}
