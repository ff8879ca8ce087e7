/*
 * Bus callback for the Aliyun router interface sync behind a SyncRouterInterfaceInnerMsg. run()
 * applies the thread-context advice, then the async-backup advice, whose closure calls run_handle
 * with the reply. A successful reply is merged locally by the manager's syncRouterInterface.
 * Interfaces it marks for removal are deleted through a cascade, and that cascade's completion
 * sends the final reply. A failed reply is answered at once with its error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerReply;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class AliyunConnectionManagerImpl$1 extends CloudBusCallBack {
    final AliyunConnectionManagerImpl manager;
	  private final SyncRouterInterfaceInnerMsg msg;
	  private final SyncRouterInterfaceInnerReply sreply;
	 
	
	 AliyunConnectionManagerImpl$1(AliyunConnectionManagerImpl manager,AsyncBackup $af,AsyncBackup[] $af_chained,SyncRouterInterfaceInnerMsg msg,SyncRouterInterfaceInnerReply sreply)
	 {
 	  super($af,$af_chained);
 	  this.manager = manager;
 	  this.msg = msg;
 	  this.sreply = sreply;
 	  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
 	 }


	 static final void run_handle( final AliyunConnectionManagerImpl$1 self , MessageReply reply)
	{
        if (reply.isSuccess()) {
            SyncRouterInterfaceReply rly = (SyncRouterInterfaceReply)reply.castReply();
            Map result = self.manager.syncRouterInterface(rly, self.msg.getDataCenterUuid(),self.msg.getSession().getAccountUuid());
            // The result map is read by two keys: "all" gives the inventories returned to the
            // caller and "del" the records to delete. Inventories are set before the cascade
            // starts so the completion's reply already carries them.
            self.sreply.setInventories((List)result.get("all"));
            List delList = (List)result.get("del");

            String issuer = VirtualRouterInterfaceVO.class.getSimpleName();
            // The message itself is passed as the completion's AsyncBackup, with an empty chained
            // array, and the reply is deferred to that completion.
            self.manager.casf.asyncCascadeFull("deletion.delete", issuer, delList,
                    new AliyunConnectionManagerImpl$1$1(self, self.msg, new AsyncBackup[0], self.msg, self.sreply));

        } else {
            self.sreply.setError(reply.getError());
            self.manager.bus.reply(self.msg, self.sreply);
        }
	}


public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, 
			new AliyunConnectionManagerImpl$1$AjcClosure1(new Object[]{this, reply}));
	}


}
