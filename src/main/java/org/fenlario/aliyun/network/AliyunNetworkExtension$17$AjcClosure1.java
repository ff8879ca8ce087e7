/*
 * An AspectJ around-closure that takes the completion from args[0] and runs done_aroundBody0, the
 * body that checks the collected errors or continues the sync.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$17$AjcClosure1 extends AroundClosure{
    public AliyunNetworkExtension$17$AjcClosure1(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$17.done_aroundBody0((AliyunNetworkExtension$17) args[0]);
		return null;
	}

}
