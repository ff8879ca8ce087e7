/*
 * Lets an around advice run the done body of AliyunDiskCascadeExtension$1 later; run unpacks the
 * saved arguments, calls done_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class AliyunDiskCascadeExtension$1$AjcClosure1 extends AroundClosure {
    
    public AliyunDiskCascadeExtension$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // args[0] is the owning completion; state[1] is the ErrorCodeList, in the order done
        // packed them.
        AliyunDiskCascadeExtension$1.done_aroundBody0((AliyunDiskCascadeExtension$1) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
