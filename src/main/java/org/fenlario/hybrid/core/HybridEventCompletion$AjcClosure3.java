/*
 * Around-closure for success(): when AsyncBackupAspect's advice proceeds, run casts its first
 * argument to HybridEventCompletion and calls success_aroundBody2, the single-call layer.
 */
package org.fenlario.hybrid.core;

import org.aspectj.runtime.internal.AroundClosure;

public class HybridEventCompletion$AjcClosure3 extends AroundClosure {
    public HybridEventCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HybridEventCompletion.success_aroundBody2((HybridEventCompletion)args[0]);
        return null;
    }
}
