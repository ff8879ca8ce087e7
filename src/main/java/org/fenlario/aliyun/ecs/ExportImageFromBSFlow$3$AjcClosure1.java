/*
 * An around-closure for the done handler: run casts args[0] to the handler and state[1] to the
 * data map, calls handle_aroundBody0, and returns null.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ExportImageFromBSFlow$3$AjcClosure1  extends AroundClosure {
	public ExportImageFromBSFlow$3$AjcClosure1 (Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ExportImageFromBSFlow$3.handle_aroundBody0((ExportImageFromBSFlow$3)args[0], (Map)state[1]);
		return null;
	}
}
