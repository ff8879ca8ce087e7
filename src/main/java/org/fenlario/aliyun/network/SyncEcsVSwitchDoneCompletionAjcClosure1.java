/*
 * Innermost done closure. run casts slot 0 of the array passed to it to the completion and calls
 * done_aroundBody0, which picks fail or next from elist.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncEcsVSwitchDoneCompletionAjcClosure1 extends AroundClosure {
    public SyncEcsVSwitchDoneCompletionAjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         SyncEcsVSwitchDoneCompletion.done_aroundBody0((org.fenlario.aliyun.network.SyncEcsVSwitchDoneCompletion) args[0]); return null; 
        }
}
