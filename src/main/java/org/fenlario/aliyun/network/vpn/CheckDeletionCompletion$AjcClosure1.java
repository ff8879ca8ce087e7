/*
 * Around-closure for the innermost success layer. When the advice proceeds, it casts args[0] to
 * CheckDeletionCompletion and calls success_aroundBody0, which advances the flow trigger, then
 * returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class CheckDeletionCompletion$AjcClosure1 extends AroundClosure {

    public CheckDeletionCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CheckDeletionCompletion.success_aroundBody0((CheckDeletionCompletion) args[0]);
        return null;
    }
}
