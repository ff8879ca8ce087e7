/*
 * Innermost success closure. run casts slot 0 of the array passed to it back to the completion and
 * calls success_aroundBody0, which calls trigger.next. It returns null because success has no
 * result.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure1 extends AroundClosure {
    public SyncEcsVSwitchAfterEcsVpcCompletionAjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         SyncEcsVSwitchAfterEcsVpcCompletion.success_aroundBody0((org.fenlario.aliyun.network.SyncEcsVSwitchAfterEcsVpcCompletion) args[0]); return null; 
        }
}
