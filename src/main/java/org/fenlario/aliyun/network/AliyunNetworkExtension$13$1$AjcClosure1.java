/*
 * An AspectJ around-closure that takes the completion from args[0] and runs its innermost success
 * body, which advances the flow trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$13$1$AjcClosure1 extends AroundClosure{
    public AliyunNetworkExtension$13$1$AjcClosure1(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$13$1.success_aroundBody0((AliyunNetworkExtension$13$1) args[0]);
		return null;
	}

}
