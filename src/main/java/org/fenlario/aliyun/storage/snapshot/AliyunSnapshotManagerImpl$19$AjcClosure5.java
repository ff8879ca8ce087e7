/*
 * AspectJ around-closure for the innermost failure body: it takes the completion from args[0] and
 * the error code from state[1], then calls fail_aroundBody4, which sets the error on the reply and
 * sends it.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$19$AjcClosure5 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$19$AjcClosure5(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$19.fail_aroundBody4((AliyunSnapshotManagerImpl$19) args[0], (ErrorCode) state[1]); 
        return null; 
    } 
  
}
