/*
 * Outer success closure given to AsyncBackupAspect. run casts slot 0 to the completion and calls
 * success_aroundBody2, which wraps the body in CompletionSingleCallAspect advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure3 extends AroundClosure {
    public SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure3(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         SyncEcsVSwitchAfterEcsVpcCompletion.success_aroundBody2((org.fenlario.aliyun.network.SyncEcsVSwitchAfterEcsVpcCompletion) args[0]); return null; 
        }
}
