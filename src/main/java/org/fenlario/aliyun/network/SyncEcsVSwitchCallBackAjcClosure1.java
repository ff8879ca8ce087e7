/*
 * Around-advice closure for SyncEcsVSwitchCallBack.run. It takes the callback from slot 0 of the
 * array passed to it and the reply from state slot 1, then calls run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncEcsVSwitchCallBackAjcClosure1 extends AroundClosure {
    public SyncEcsVSwitchCallBackAjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SyncEcsVSwitchCallBack.run_aroundBody0((SyncEcsVSwitchCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
