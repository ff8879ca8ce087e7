/*
 * Completion that answers a SyncRouterInterfaceInnerMsg once the cascaded deletion of stale router
 * interfaces finishes. On success the reply, which already holds the synced inventories, is sent
 * unchanged; on failure the error code is set on it first. Each outcome passes through two layers
 * of advice. success() or fail() runs the thread-context before advice, then the async-backup
 * around advice, whose closure calls the matching *_singleCall method. That method wraps the
 * *_reply method in the single-call around advice, and only the innermost *_reply step sends the
 * reply over the manager's bus.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$1$1 extends Completion {
	  /**
	   * Enclosing bus callback; its manager field supplies the bus used for the reply.
	   */
	  final AliyunConnectionManagerImpl$1 outer;
	  private final SyncRouterInterfaceInnerMsg msg;
	  private final SyncRouterInterfaceInnerReply sreply;
	 
	
	 AliyunConnectionManagerImpl$1$1(AliyunConnectionManagerImpl$1 outer,AsyncBackup $af,AsyncBackup[] $af_chained,SyncRouterInterfaceInnerMsg msg,SyncRouterInterfaceInnerReply sreply)
	 {
 	  super($af,$af_chained);
 	  this.outer = outer;
 	  this.msg = msg;
 	  this.sreply = sreply;
 	  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
 	 }


	 static final void success_reply( AliyunConnectionManagerImpl$1$1 self )
	{
		  self.outer.manager.bus.reply(self.msg, self.sreply);
	}


	static final void success_singleCall( final AliyunConnectionManagerImpl$1$1 self )
	{
		CompletionSingleCallAspect.aspectOf().
			ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, 
			new AliyunConnectionManagerImpl$1$1$AjcClosure1(new Object[]{self}));
	}


	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, 
			new AliyunConnectionManagerImpl$1$1$AjcClosure3(new Object[]{this}));
	}


	 static final void fail_reply( final AliyunConnectionManagerImpl$1$1 self, ErrorCode errorCode )
	{
		  // The error is stored on the same reply object that already carries the inventories set
		  // by the callback before the cascade began, so a failed cascade still returns those
		  // inventories alongside the error.
		  self.sreply.setError(errorCode);
		  self.outer.manager.bus.reply(self.msg, self.sreply);
	}


	 static final void fail_singleCall( final AliyunConnectionManagerImpl$1$1 self, ErrorCode errorCode)
	{
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(
			self,
			new AliyunConnectionManagerImpl$1$1$AjcClosure5(new Object[]{self, errorCode}));
	}


	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, 
			new AliyunConnectionManagerImpl$1$1$AjcClosure7(new Object[]{this, errorCode}));
	}
}
