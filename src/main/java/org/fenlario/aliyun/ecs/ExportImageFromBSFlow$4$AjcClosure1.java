/*
 * An around-closure for the error handler: run casts args[0] to the handler, state[1] to the error
 * code and state[2] to the data map, then calls handle_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ExportImageFromBSFlow$4$AjcClosure1  extends AroundClosure {
	public ExportImageFromBSFlow$4$AjcClosure1 (Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ExportImageFromBSFlow$4.handle_aroundBody0((ExportImageFromBSFlow$4)args[0], (ErrorCode)state[1], (Map)state[2]);
		return null;
	}
}
