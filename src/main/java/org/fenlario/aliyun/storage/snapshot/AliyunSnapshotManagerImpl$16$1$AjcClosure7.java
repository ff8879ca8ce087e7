/*
 * AspectJ around-closure handed to the async-backup advice by fail(); running it calls
 * fail_aroundBody6 with the completion from args[0] and the error code from state[1], which wraps
 * the single-call advice.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$16$1$AjcClosure7 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$16$1$AjcClosure7(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$16$1.fail_aroundBody6((AliyunSnapshotManagerImpl$16$1) args[0], (ErrorCode) state[1]); 
        return null; 
    } 
  
}
