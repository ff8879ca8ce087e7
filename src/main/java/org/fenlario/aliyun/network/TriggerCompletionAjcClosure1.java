/*
 * Innermost success closure. run casts slot 0 of the array passed to it to the completion and
 * calls success_aroundBody0, which advances the trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class TriggerCompletionAjcClosure1 extends AroundClosure {
    public TriggerCompletionAjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         TriggerCompletion.success_aroundBody0((org.fenlario.aliyun.network.TriggerCompletion) args[0]); return null; 
        }
}
