/*
 * Innermost fail closure. run casts slot 0 of the array passed to it to the completion and takes
 * the error code from state slot 1, then calls fail_aroundBody4, which fails the trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure5 extends AroundClosure {
    public SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure5(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         SyncEcsVSwitchAfterEcsVpcCompletion.fail_aroundBody4((org.fenlario.aliyun.network.SyncEcsVSwitchAfterEcsVpcCompletion) args[0],(org.fenlario.header.errorcode.ErrorCode) state[1]); return null; 
        }
}
