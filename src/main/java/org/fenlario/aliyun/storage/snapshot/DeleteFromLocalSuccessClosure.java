/*
 * Around closure for the outer success layer. Its run method takes the completion from args slot 0
 * and calls successSingleCall, which adds the second advice layer.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteFromLocalSuccessClosure extends AroundClosure{
	public DeleteFromLocalSuccessClosure(Object[] state){
		super(state);
	}
	public Object run(Object[] args){
		Object[] state = this.state;
		{AliyunSnapshotDeleteFromLocalCompletion ajc$this = (AliyunSnapshotDeleteFromLocalCompletion)args[0];AliyunSnapshotDeleteFromLocalCompletion.successSingleCall(ajc$this);}
		return null;//void
	}
}
