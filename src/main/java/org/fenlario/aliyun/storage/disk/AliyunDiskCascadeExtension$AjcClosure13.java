/*
 * Around-advice closure for a lambda body in AliyunDiskCascadeExtension. run casts state slots 0
 * to 5 to the extension, a HybridCascadeAction, an ErrorCodeList, a disk inventory, a
 * WhileCompletion and a JoinPoint, and calls lambda$0_aroundBody12. It returns null, so the body's
 * result is never passed back to the advice.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.hybrid.core.HybridCascadeAction;

public class AliyunDiskCascadeExtension$AjcClosure13
extends AroundClosure {
    public AliyunDiskCascadeExtension$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskCascadeExtension.lambda$0_aroundBody12((AliyunDiskCascadeExtension)state[0], (HybridCascadeAction)state[1], (ErrorCodeList)state[2], (AliyunDiskInventory)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
