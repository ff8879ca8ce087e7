/*
 * Around closure for the single-call advice on success: when that advice proceeds, it casts
 * args[0] to the completion, calls publishAndNext, and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteConnectionAccessPointLocalCompletionClosure1 extends AroundClosure {
    public DeleteConnectionAccessPointLocalCompletionClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        DeleteConnectionAccessPointLocalCompletion.publishAndNext(((DeleteConnectionAccessPointLocalCompletion) args[0]));
        return null;
    }
}
