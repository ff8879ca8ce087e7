/*
 * AspectJ around-closure handed to the async-backup advice by success(); it calls
 * success_aroundBody2, which wraps the real body in the single-call advice.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$19$AjcClosure3 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$19$AjcClosure3(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$19.success_aroundBody2((AliyunSnapshotManagerImpl$19) args[0]); 
        return null; 
    } 
  
}
