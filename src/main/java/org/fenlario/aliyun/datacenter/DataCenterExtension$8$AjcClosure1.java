/*
 * Closure for DataCenterExtension$8.handle: run takes the handler from args[0] and the data map
 * from captured state index 1, then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DataCenterExtension$8$AjcClosure1 extends AroundClosure {
	public DataCenterExtension$8$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		DataCenterExtension$8.handle_aroundBody0((DataCenterExtension$8)args[0],(Map)state[1]);
		return null;
	}
}
