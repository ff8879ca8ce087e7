/*
 * AspectJ around-closure that, when the single-call advice proceeds, runs the innermost success
 * body of the cascade completion, which moves the flow trigger to its next step, then returns
 * null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$16$1$AjcClosure1 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$16$1$AjcClosure1(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$16$1.success_aroundBody0((AliyunSnapshotManagerImpl$16$1) args[0]); 
        return null; 
    } 
  
}
