/*
 * Outer success closure for DataCenterExtension$4$1: run takes the completion from args[0] and
 * enters success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.aliyun.datacenter;

import org.aspectj.runtime.internal.AroundClosure;

public class DataCenterExtension$4$1$AjcClosure3 extends AroundClosure {
	public DataCenterExtension$4$1$AjcClosure3(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		DataCenterExtension$4$1.success_aroundBody2((DataCenterExtension$4$1)args[0]);
		return null;
	}
}
