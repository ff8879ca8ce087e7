/*
 * An AspectJ around-closure for the flow error handler: it reads the handler from args[0], the
 * ErrorCode from state slot 1 and the data map from slot 2.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkExtension$15$AjcClosure1 extends AroundClosure{
    public AliyunNetworkExtension$15$AjcClosure1(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$15.handle_aroundBody0((AliyunNetworkExtension$15) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}

}
