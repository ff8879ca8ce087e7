/*
 * Outer failure closure for DataCenterExtension$3$1: run takes the completion from args[0] and the
 * error code from captured state index 1, then enters fail_aroundBody6.
 */
package org.fenlario.aliyun.datacenter;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DataCenterExtension$3$1$AjcClosure7 extends AroundClosure {
	public DataCenterExtension$3$1$AjcClosure7(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		DataCenterExtension$3$1.fail_aroundBody6((DataCenterExtension$3$1)args[0],(ErrorCode)state[1]);
		return null;
	}
}
