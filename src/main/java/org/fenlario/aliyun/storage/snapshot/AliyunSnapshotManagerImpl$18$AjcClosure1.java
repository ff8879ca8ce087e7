/*
 * AspectJ around-closure given to the async-backup advice by the flow error handler; it calls
 * handle_aroundBody0 with the handler from args[0], the error code from state[1] and the data map
 * from state[2].
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$18$AjcClosure1 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$18$AjcClosure1(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$18.handle_aroundBody0((AliyunSnapshotManagerImpl$18) args[0], (ErrorCode) state[1], (Map) state[2]); 
        return null; 
    } 
  
}
