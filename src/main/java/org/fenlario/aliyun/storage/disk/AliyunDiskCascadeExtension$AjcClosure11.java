/*
 * Around-advice closure for AliyunDiskCascadeExtension.handleDeletion. run casts state to the
 * extension, a CascadeAction, a Completion and a JoinPoint, in that order, and calls
 * handleDeletion_aroundBody10, returning null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class AliyunDiskCascadeExtension$AjcClosure11
extends AroundClosure {
    public AliyunDiskCascadeExtension$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskCascadeExtension.handleDeletion_aroundBody10((AliyunDiskCascadeExtension)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
