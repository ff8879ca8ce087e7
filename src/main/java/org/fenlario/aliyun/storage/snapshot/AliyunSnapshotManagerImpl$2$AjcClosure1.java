/*
 * AspectJ around-closure that calls run_aroundBody0 of AliyunSnapshotManagerImpl$2 with that
 * object from args[0] and the message reply from state[1], then returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunSnapshotManagerImpl$2$AjcClosure1 extends AroundClosure { 
  
    public AliyunSnapshotManagerImpl$2$AjcClosure1(Object[] args) { 
        super(args); 
    } 
  
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        AliyunSnapshotManagerImpl$2.run_aroundBody0((AliyunSnapshotManagerImpl$2) args[0], (MessageReply) state[1]); 
        return null; 
    } 
  
}
