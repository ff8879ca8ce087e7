/*
 * Closure that AsyncSafeAspect's around advice runs to execute asyncCascadeBody.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class AliyunSnapshotCascadeExtension$AjcClosure1 extends AroundClosure {
    public AliyunSnapshotCascadeExtension$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Arguments are read from captured state in the order asyncCascade stored them: extension,
        // action, completion, join point.
        AliyunSnapshotCascadeExtension.asyncCascadeBody((AliyunSnapshotCascadeExtension)state[0],
                (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
