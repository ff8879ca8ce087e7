/*
 * An AspectJ around-closure for the failure path: it takes the completion from args[0] and the
 * ErrorCode from state slot 1, then runs the innermost body that fails the trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkExtension$13$1$AjcClosure5 extends AroundClosure{
    public AliyunNetworkExtension$13$1$AjcClosure5(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$13$1.fail_aroundBody4((AliyunNetworkExtension$13$1) args[0], (ErrorCode) state[1]);
		return null;
	}

}
