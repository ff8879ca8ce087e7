/*
 * Casts args[0] passed to run to a ReleaseCompletion, calls ReleaseCompletion.successSingleCall
 * with it and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseCompletionClosure3 extends AroundClosure {

	public ReleaseCompletionClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ReleaseCompletion completion = (ReleaseCompletion)args[0];
		ReleaseCompletion.successSingleCall(completion);
		return null;
	}
}
