/*
 * Around-advice closure for AliyunDiskCascadeExtension.deleteRemoteDisk. run casts state slots 0
 * to 5 to the extension, a session, a disk inventory, an ErrorCodeList, a NoErrorCompletion and a
 * JoinPoint. It calls deleteRemoteDisk_aroundBody6 with them and returns null, so the state array
 * has to be filled in that exact order.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

public class AliyunDiskCascadeExtension$AjcClosure7
extends AroundClosure {
    public AliyunDiskCascadeExtension$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskCascadeExtension.deleteRemoteDisk_aroundBody6((AliyunDiskCascadeExtension)state[0], (SessionInventory)state[1], (AliyunDiskInventory)state[2], (ErrorCodeList)state[3], (NoErrorCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
