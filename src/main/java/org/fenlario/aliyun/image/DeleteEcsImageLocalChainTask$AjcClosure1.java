/*
 * Closure handed to AsyncBackupAspect's around advice; its run calls
 * DeleteEcsImageLocalChainTask.run_aroundBody0 with the task from the run arguments and the chain
 * from slot 1 of the captured state.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DeleteEcsImageLocalChainTask$AjcClosure1 extends AroundClosure {
	public DeleteEcsImageLocalChainTask$AjcClosure1(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
		Object[] state = super.state;
		DeleteEcsImageLocalChainTask.run_aroundBody0((DeleteEcsImageLocalChainTask) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
