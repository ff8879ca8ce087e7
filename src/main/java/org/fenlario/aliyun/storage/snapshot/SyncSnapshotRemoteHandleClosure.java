/*
 * Around closure for remote sync API messages. When run, it calls handle_aroundBody10 with the
 * manager from state slot 0, the message from slot 1 and the join point from slot 2, then returns
 * null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.APISyncAliyunSnapshotRemoteMsg;

public class SyncSnapshotRemoteHandleClosure extends AroundClosure{
	public SyncSnapshotRemoteHandleClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotManagerImpl ajc$this = (AliyunSnapshotManagerImpl)state[0];AliyunSnapshotManagerImpl.handle_aroundBody10(ajc$this, (APISyncAliyunSnapshotRemoteMsg)state[1], (JoinPoint)state[2]);}
		return null;//void
	}
}
