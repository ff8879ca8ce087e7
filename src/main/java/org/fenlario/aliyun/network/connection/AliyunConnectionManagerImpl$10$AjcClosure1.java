/*
 * Lets the async-backup around advice on the chain task's run proceed into run_createConnection,
 * handing over the SyncTaskChain captured at state index 1 with the task from the proceed
 * arguments.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunConnectionManagerImpl$10$AjcClosure1  extends AroundClosure {

    public AliyunConnectionManagerImpl$10$AjcClosure1(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$10.run_createConnection((AliyunConnectionManagerImpl$10)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
