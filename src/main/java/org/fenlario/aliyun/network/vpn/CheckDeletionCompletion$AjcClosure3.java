/*
 * Around-closure for the outer success layer. When the advice proceeds, it calls
 * success_aroundBody2, which wraps the trigger advance in the single-call advice, and then returns
 * null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class CheckDeletionCompletion$AjcClosure3 extends AroundClosure {

    public CheckDeletionCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CheckDeletionCompletion.success_aroundBody2((CheckDeletionCompletion) args[0]);
        return null;
    }
}
