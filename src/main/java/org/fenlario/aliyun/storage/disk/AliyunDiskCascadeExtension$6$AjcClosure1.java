/*
 * Around-advice closure for AliyunDiskCascadeExtension$6.handle. run takes the handler from
 * args[0] of the array it receives, and the error code and data map from state[1] and state[2],
 * then runs the handler's body.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskCascadeExtension$6$AjcClosure1
extends AroundClosure {
    public AliyunDiskCascadeExtension$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskCascadeExtension$6.handle_aroundBody0((AliyunDiskCascadeExtension$6)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
