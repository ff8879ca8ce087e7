/*
 * Closure through which AsyncBackupAspect's around advice runs the real done logic of the
 * force-delete loop's completion callback.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class AliyunSnapshotCascadeExtension$1$AjcClosure1 extends AroundClosure {
    public AliyunSnapshotCascadeExtension$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the arguments given to run and the error list from captured
        // state slot 1; the result is always null.
        AliyunSnapshotCascadeExtension$1.doneBody((AliyunSnapshotCascadeExtension$1)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
