/*
 * An around-closure for the rollback callback: run casts args[0] to the callback and state[1] to
 * the reply, calls run_aroundBody0, and returns null.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ExportImageFromBSFlow$5$AjcClosure1  extends AroundClosure {
	public ExportImageFromBSFlow$5$AjcClosure1 (Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ExportImageFromBSFlow$5.run_aroundBody0((ExportImageFromBSFlow$5)args[0], (org.fenlario.header.message.MessageReply)state[1]);
		return null;
	}
}
