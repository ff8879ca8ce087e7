/*
 * Bus callback for the remote identity-zone query. On success it copies the property list from the
 * SyncIdentityZoneReply into the API reply, sets that as the completion's reply and succeeds. On
 * failure it fails the completion with the bus error.
 */
package org.fenlario.aliyun.identityzone;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteReply;
import org.fenlario.header.identityzone.SyncIdentityZoneReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridReplyCompletion;

class GetIdentityZoneCallback extends CloudBusCallBack {
    private final APIGetIdentityZoneFromRemoteReply apiReply;
    private final HybridReplyCompletion completion;
    final AliyunIdentityZoneBase base;

    GetIdentityZoneCallback(AliyunIdentityZoneBase base, AsyncBackup __backup__, AsyncBackup[] __backups__, APIGetIdentityZoneFromRemoteReply apiReply, HybridReplyCompletion completion) {
        super(__backup__, __backups__);
        this.base = base;

        this.apiReply = apiReply;
        this.completion = completion;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast is reached only on success, where the reply is taken to be a
            // SyncIdentityZoneReply; any other type throws ClassCastException.
            SyncIdentityZoneReply rly = (SyncIdentityZoneReply) reply.castReply();
            apiReply.setInventories(rly.getPropertyList());
            completion.setReply(apiReply);
            completion.success();
        } else {
            completion.fail(reply.getError());
        }
    }
}
