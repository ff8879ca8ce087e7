/*
 * AspectJ around-closure reached from the single-call advice; it runs the innermost success body,
 * which sends the prepared reply for the sync snapshot message.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$19$AjcClosure1 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$19$AjcClosure1(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$19.success_aroundBody0((AliyunSnapshotManagerImpl$19) args[0]); 
        return null; 
    } 
  
}
