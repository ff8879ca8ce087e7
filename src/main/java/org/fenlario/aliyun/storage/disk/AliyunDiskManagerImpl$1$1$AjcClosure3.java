/*
 * Around-advice closure used by success(). Proceeding into it calls completionSuccess on the
 * completion in state slot 0, which enters the single-call advice layer.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskManagerImpl$1$1$AjcClosure3 extends AroundClosure {
    public AliyunDiskManagerImpl$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$1$1.completionSuccess(((AliyunDiskManagerImpl$1$1)state[0]));
        return null;
    }
}
