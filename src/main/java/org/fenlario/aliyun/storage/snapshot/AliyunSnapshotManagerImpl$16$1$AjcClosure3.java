/*
 * AspectJ around-closure handed to the async-backup advice by the completion's success(); running
 * it passes the call on to the single-call advice layer through success_aroundBody2.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$16$1$AjcClosure3 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$16$1$AjcClosure3(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$16$1.success_aroundBody2((AliyunSnapshotManagerImpl$16$1) args[0]); 
        return null; 
    } 
  
}
