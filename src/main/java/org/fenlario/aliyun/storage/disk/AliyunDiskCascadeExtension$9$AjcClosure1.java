/*
 * Around-advice closure for AliyunDiskCascadeExtension$9.handle. run takes the handler from
 * args[0] of the array it receives and the data map from state[1], then runs the handler's body.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskCascadeExtension$9$AjcClosure1
extends AroundClosure {
    public AliyunDiskCascadeExtension$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskCascadeExtension$9.handle_aroundBody0((AliyunDiskCascadeExtension$9)args[0], (Map)state[1]);
        return null;
    }
}
