/*
 * Around closure for local deletion messages. When run, it calls handle_aroundBody8 with the
 * manager from state slot 0, the message from slot 1 and the join point from slot 2, ignoring the
 * args it receives.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromLocalMsg;

public class DeleteSnapshotFromLocalHandleClosure extends AroundClosure{
	public DeleteSnapshotFromLocalHandleClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotManagerImpl ajc$this = (AliyunSnapshotManagerImpl)state[0];AliyunSnapshotManagerImpl.handle_aroundBody8(ajc$this, (APIDeleteAliyunSnapshotFromLocalMsg)state[1], (JoinPoint)state[2]);}
		return null;//void
	}
}
