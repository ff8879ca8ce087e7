/*
 * An AspectJ around-closure that calls success_aroundBody2 with the completion in args[0],
 * entering the single-call advice layer around the success body.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$13$1$AjcClosure3 extends AroundClosure{
    public AliyunNetworkExtension$13$1$AjcClosure3(Object[] args) { 
        super(args);
    }
	
	public Object run(final Object[] args) {
		Object[] state = super.state;
		AliyunNetworkExtension$13$1.success_aroundBody2((AliyunNetworkExtension$13$1) args[0]);
		return null;
	}

}
