/*
 * An AspectJ around-closure that runs done_aroundBody2 with the completion from args[0], entering
 * the single-call advice wrapped around the done body.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$17$AjcClosure3 extends AroundClosure{
    public AliyunNetworkExtension$17$AjcClosure3(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$17.done_aroundBody2((AliyunNetworkExtension$17) args[0]);
		return null;
	}

}
