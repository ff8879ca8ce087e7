/*
 * Around closure for snapshot update API messages. When run, it calls handle_aroundBody0 with the
 * manager from state slot 0, the message from slot 1 and the join point from slot 2, then returns
 * null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.APIUpdateAliyunSnapshotMsg;

public class UpdateSnapshotHandleClosure extends AroundClosure{
	public UpdateSnapshotHandleClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotManagerImpl ajc$this = (AliyunSnapshotManagerImpl)state[0];AliyunSnapshotManagerImpl.handle_aroundBody0(ajc$this, (APIUpdateAliyunSnapshotMsg)state[1], (JoinPoint)state[2]);}
		return null;//void
	}
}
