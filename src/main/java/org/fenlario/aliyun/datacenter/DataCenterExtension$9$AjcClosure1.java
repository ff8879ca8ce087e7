/*
 * Closure for DataCenterExtension$9.handle: run takes the handler from args[0], then the error
 * code and data map from captured state indexes 1 and 2, and calls handle_aroundBody0.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DataCenterExtension$9$AjcClosure1 extends AroundClosure {
	public DataCenterExtension$9$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		DataCenterExtension$9.handle_aroundBody0((DataCenterExtension$9)args[0],(ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
