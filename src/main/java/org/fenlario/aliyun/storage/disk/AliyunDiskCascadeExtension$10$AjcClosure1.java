/*
 * Lets an around advice run the handle body of AliyunDiskCascadeExtension$10 later; run unpacks
 * the saved arguments and calls handle_aroundBody0.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskCascadeExtension$10$AjcClosure1 extends AroundClosure {
    
    public AliyunDiskCascadeExtension$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // state[1] is the ErrorCode and state[2] the data map, matching the order handle packs
        // them.
        AliyunDiskCascadeExtension$10.handle_aroundBody0((AliyunDiskCascadeExtension$10) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
