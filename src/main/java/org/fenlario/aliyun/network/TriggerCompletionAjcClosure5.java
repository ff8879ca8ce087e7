/*
 * Innermost fail closure. run takes the completion from slot 0 of the array passed to it and the
 * error code from state slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class TriggerCompletionAjcClosure5 extends AroundClosure {
    public TriggerCompletionAjcClosure5(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         TriggerCompletion.fail_aroundBody4((org.fenlario.aliyun.network.TriggerCompletion) args[0],(org.fenlario.header.errorcode.ErrorCode) state[1]); return null; 
        }
}
