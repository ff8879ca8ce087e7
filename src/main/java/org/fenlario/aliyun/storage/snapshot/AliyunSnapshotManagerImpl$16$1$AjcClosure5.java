/*
 * AspectJ around-closure for the innermost failure body: it casts args[0] to the completion and
 * state[1] to the error code, then calls fail_aroundBody4, which fails the flow trigger, and
 * returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$16$1$AjcClosure5 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$16$1$AjcClosure5(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$16$1.fail_aroundBody4((AliyunSnapshotManagerImpl$16$1) args[0], (ErrorCode) state[1]); 
        return null; 
    } 
  
}
