/*
 * Around-advice closure for the done handler. Proceeding calls handleData with the handler from
 * state slot 0 and the flow data Map captured in slot 1.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskManagerImpl$10$AjcClosure1 extends AroundClosure {
    public AliyunDiskManagerImpl$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$10.handleData(((AliyunDiskManagerImpl$10)state[0]), (Map)args[1]);
        return null;
    }
}
