/*
 * Around-closure for fail(): run takes the completion from its own arguments and the ErrorCode
 * from index 1 of the constructor array, then calls fail_aroundBody6.
 */
package org.fenlario.hybrid.core;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HybridEventCompletion$AjcClosure7 extends AroundClosure {
    public HybridEventCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HybridEventCompletion.fail_aroundBody6((HybridEventCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
