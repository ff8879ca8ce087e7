/*
 * Casts args[0] passed to run to a ReleaseCompletion, calls ReleaseCompletion.successNext with it
 * and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseCompletionClosure1 extends AroundClosure {

	public ReleaseCompletionClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ReleaseCompletion completion = (ReleaseCompletion)args[0];
		ReleaseCompletion.successNext(completion);
		return null;
	}
}
