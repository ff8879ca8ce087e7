/*
 * Outer done closure given to AsyncBackupAspect. run casts slot 0 to the completion and calls
 * done_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsVSwitchDoneCompletionAjcClosure3 extends AroundClosure {
    public SyncEcsVSwitchDoneCompletionAjcClosure3(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         SyncEcsVSwitchDoneCompletion.done_aroundBody2((org.fenlario.aliyun.network.SyncEcsVSwitchDoneCompletion) args[0]); return null; 
        }
}
