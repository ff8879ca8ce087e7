/*
 * Around closure for the inner failure layer. Its run method takes the completion from args slot 0
 * and the ErrorCode from state slot 1, then calls triggerFail.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteFromLocalSingleCallFailClosure extends AroundClosure{
	public DeleteFromLocalSingleCallFailClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotDeleteFromLocalCompletion ajc$this = (AliyunSnapshotDeleteFromLocalCompletion)args[0];AliyunSnapshotDeleteFromLocalCompletion.triggerFail(ajc$this, (ErrorCode)state[1]);}
		return null;//void
	}
}
