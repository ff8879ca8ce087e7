/*
 * An AspectJ around-closure for a failure call: it passes args[0] as an
 * AliyunNetworkExtension$18$1 and the ErrorCode from state slot 1 to that class's static
 * fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkExtension$18$1$AjcClosure7 extends AroundClosure{
    public AliyunNetworkExtension$18$1$AjcClosure7(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$18$1.fail_aroundBody6((AliyunNetworkExtension$18$1) args[0], (ErrorCode) state[1]);
		return null;
	}

}
