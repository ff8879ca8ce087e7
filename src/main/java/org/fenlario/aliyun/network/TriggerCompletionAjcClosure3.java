/*
 * Outer success closure given to AsyncBackupAspect. run casts slot 0 to the completion and calls
 * success_aroundBody2.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class TriggerCompletionAjcClosure3 extends AroundClosure {
    public TriggerCompletionAjcClosure3(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         TriggerCompletion.success_aroundBody2((org.fenlario.aliyun.network.TriggerCompletion) args[0]); return null; 
        }
}
