/*
 * AspectJ around-closure given to the async-backup advice by the flow-done handler; it calls
 * handle_aroundBody0 with the handler from args[0] and the data map from state[1].
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$17$AjcClosure1 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$17$AjcClosure1(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$17.handle_aroundBody0((AliyunSnapshotManagerImpl$17) args[0], (Map) state[1]); 
        return null; 
    } 
  
}
