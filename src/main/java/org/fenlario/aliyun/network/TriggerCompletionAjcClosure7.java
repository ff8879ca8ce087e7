/*
 * Outer fail closure given to AsyncBackupAspect. run takes the completion from slot 0 and the
 * error code from state slot 1, then calls fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class TriggerCompletionAjcClosure7 extends AroundClosure {
    public TriggerCompletionAjcClosure7(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         TriggerCompletion.fail_aroundBody6((org.fenlario.aliyun.network.TriggerCompletion) args[0],(org.fenlario.header.errorcode.ErrorCode) state[1]); return null; 
        }
}
