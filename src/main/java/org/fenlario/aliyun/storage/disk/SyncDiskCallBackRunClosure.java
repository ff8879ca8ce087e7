/*
 * Around-advice closure for run: when the advice proceeds, it calls runBody with the callback at
 * index 0 of its argument array and the reply captured at index 1.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncDiskCallBackRunClosure extends AroundClosure {
    public SyncDiskCallBackRunClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        SyncDiskCallBack.runBody((SyncDiskCallBack) state[0], (MessageReply) args[1]);
        return null;
    }
}
