/*
 * Around closure for remote garbage collection messages. When run, it passes the manager, message
 * and join point from state slots 0 to 2 to handle_aroundBody4 and returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.APIGCAliyunSnapshotRemoteMsg;

public class GcSnapshotHandleClosure extends AroundClosure{
	public GcSnapshotHandleClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotManagerImpl ajc$this = (AliyunSnapshotManagerImpl)state[0];AliyunSnapshotManagerImpl.handle_aroundBody4(ajc$this, (APIGCAliyunSnapshotRemoteMsg)state[1], (JoinPoint)state[2]);}
		return null;//void
	}
}
