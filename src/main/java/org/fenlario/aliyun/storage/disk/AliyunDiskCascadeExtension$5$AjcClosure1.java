/*
 * Around-advice closure for AliyunDiskCascadeExtension$5.handle. run takes the handler from
 * args[0] of the array it receives and the data map from the construction-time state[1], then runs
 * the handler's body.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskCascadeExtension$5$AjcClosure1
extends AroundClosure {
    public AliyunDiskCascadeExtension$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskCascadeExtension$5.handle_aroundBody0((AliyunDiskCascadeExtension$5)args[0], (Map)state[1]);
        return null;
    }
}
