/*
 * Around-advice closure for CompletionFailHandler.handle. run takes the handler from slot 0 of the
 * array passed to it and the error code and map from slots 1 and 2 of the construction-time state,
 * then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class CompletionFailHandlerAjcClosure1 extends AroundClosure {
    public CompletionFailHandlerAjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
         CompletionFailHandler.handle_aroundBody0((org.fenlario.aliyun.network.CompletionFailHandler) args[0],(org.fenlario.header.errorcode.ErrorCode) state[1],(java.util.Map) state[2]); return null; 
        }
}
