/*
 * Around-closure for success(): when CompletionSingleCallAspect's advice proceeds, run casts its
 * first argument to HybridEventCompletion and calls success_aroundBody0, which publishes the
 * event.
 */
package org.fenlario.hybrid.core;

import org.aspectj.runtime.internal.AroundClosure;

public class HybridEventCompletion$AjcClosure1 extends AroundClosure {
    public HybridEventCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HybridEventCompletion.success_aroundBody0((HybridEventCompletion)args[0]);
        return null;
    }
}
