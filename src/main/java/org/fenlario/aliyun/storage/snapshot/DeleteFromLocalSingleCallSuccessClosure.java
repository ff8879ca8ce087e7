/*
 * Around closure for the inner success layer. Its run method takes the completion from args slot 0
 * and calls triggerNext, which advances the workflow.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteFromLocalSingleCallSuccessClosure extends AroundClosure{
	public DeleteFromLocalSingleCallSuccessClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotDeleteFromLocalCompletion ajc$this = (AliyunSnapshotDeleteFromLocalCompletion)args[0];AliyunSnapshotDeleteFromLocalCompletion.triggerNext(ajc$this);}
		return null;//void
	}
}
