package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// around-advice closure that runs the callback body with the saved reply
public class SyncRouterInterfaceCallBackRunClosure extends AroundClosure {
    public SyncRouterInterfaceCallBackRunClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the args passed to run, but the reply comes from the state saved
        // at construction, index 1.
        SyncRouterInterfaceCallBack.doRun(((SyncRouterInterfaceCallBack) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
