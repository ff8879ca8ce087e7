/*
 * Closure through which AsyncBackupAspect's around advice runs the bus reply handler's body.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunSnapshotCascadeExtension$2$AjcClosure1 extends AroundClosure {
    public AliyunSnapshotCascadeExtension$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the arguments given to run and the reply from captured state
        // slot 1.
        AliyunSnapshotCascadeExtension$2.runBody((AliyunSnapshotCascadeExtension$2)args[0], (MessageReply)state[1]);
        return null;
    }
}
