/*
 * Outer fail closure given to AsyncBackupAspect. run takes the completion from slot 0 of the array
 * passed to it and the error code from state slot 1. It then calls fail_aroundBody6, which adds
 * the single-call layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure7 extends AroundClosure {
    public SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure7(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         SyncEcsVSwitchAfterEcsVpcCompletion.fail_aroundBody6((org.fenlario.aliyun.network.SyncEcsVSwitchAfterEcsVpcCompletion) args[0],(org.fenlario.header.errorcode.ErrorCode) state[1]); return null; 
        }
}
