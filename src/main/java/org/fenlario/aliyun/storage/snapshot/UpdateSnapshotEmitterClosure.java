/*
 * Around closure that unpacks five state slots: manager, UpdateAliyunSnapshotRemoteMsg,
 * AliyunSnapshotVO, Completion and join point. It calls updateSnapshotEmitter_aroundBody2 with
 * them, so the slot order must match the order the caller packs them in.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.core.Completion;

public class UpdateSnapshotEmitterClosure extends AroundClosure{
	public UpdateSnapshotEmitterClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotManagerImpl ajc$this = (AliyunSnapshotManagerImpl)state[0];AliyunSnapshotManagerImpl.updateSnapshotEmitter_aroundBody2(ajc$this, (UpdateAliyunSnapshotRemoteMsg)state[1], (AliyunSnapshotVO)state[2], (Completion)state[3], (JoinPoint)state[4]);}
		return null;//void
	}
}
