/*
 * Lets AsyncBackupAspect's around advice resume AliyunDiskSyncCallBack.run: run passes args[0] as
 * the callback and state[1] as the reply to runInner, and returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunDiskSyncCallBackClosure extends AroundClosure {
    public AliyunDiskSyncCallBackClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskSyncCallBack.runInner((AliyunDiskSyncCallBack)args[0],(MessageReply)state[1]);
        return null;
    }
}
