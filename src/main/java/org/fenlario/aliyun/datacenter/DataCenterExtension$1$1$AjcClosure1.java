/*
 * Innermost success closure for DataCenterExtension$1$1: run casts args[0] back to the completion
 * and calls success_aroundBody0, always returning null.
 */
package org.fenlario.aliyun.datacenter;

import org.aspectj.runtime.internal.AroundClosure;

public class DataCenterExtension$1$1$AjcClosure1 extends AroundClosure {
	public DataCenterExtension$1$1$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		DataCenterExtension$1$1.success_aroundBody0((DataCenterExtension$1$1)args[0]);
		return null;
	}
}
