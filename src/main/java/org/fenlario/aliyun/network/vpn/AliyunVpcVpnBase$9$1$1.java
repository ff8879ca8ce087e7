/*
 * Completion for the cascade deletion that forwards success to next and a failure code to fail on
 * the enclosing callback's flow trigger. Its methods call the trigger directly, with no advice in
 * between.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunVpcVpnBase$9$1$1 extends Completion {
    final AliyunVpcVpnBase$9$1 outer;

    AliyunVpcVpnBase$9$1$1(AliyunVpcVpnBase$9$1 aliyunVpcVpnBase$9$1, AsyncBackup asyncBackup, AsyncBackup ... asyncBackupArray) {
        super(asyncBackup, asyncBackupArray);
        this.outer = aliyunVpcVpnBase$9$1;
    }

    @Override
    public void success() {
        this.outer.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.outer.trigger.fail(errorCode);
    }
}
