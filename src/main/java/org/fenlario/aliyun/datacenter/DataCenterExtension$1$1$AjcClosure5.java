/*
 * Innermost failure closure for DataCenterExtension$1$1: run takes the completion from args[0] and
 * the error code from captured state index 1, then calls fail_aroundBody4.
 */
package org.fenlario.aliyun.datacenter;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DataCenterExtension$1$1$AjcClosure5 extends AroundClosure {
	public DataCenterExtension$1$1$AjcClosure5(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		DataCenterExtension$1$1.fail_aroundBody4((DataCenterExtension$1$1)args[0],(ErrorCode)state[1]);
		return null;
	}
}
