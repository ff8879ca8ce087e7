/*
 * Around closure for remote deletion messages. When run, it calls handle_aroundBody12 with the
 * manager from state slot 0, the message from slot 1 and the join point from slot 2, ignoring the
 * args it receives.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromRemoteMsg;

public class DeleteSnapshotFromRemoteHandleClosure extends AroundClosure{
	public DeleteSnapshotFromRemoteHandleClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotManagerImpl ajc$this = (AliyunSnapshotManagerImpl)state[0];AliyunSnapshotManagerImpl.handle_aroundBody12(ajc$this, (APIDeleteAliyunSnapshotFromRemoteMsg)state[1], (JoinPoint)state[2]);}
		return null;//void
	}
}
