/*
 * Completion that reports the result of recovering a virtual border router by publishing an
 * APIRecoveryVirtualBorderRouterRemoteEvent on the outer service's bus. Both success and fail
 * first run SetThreadContextAspect before advice. They then hand a closure to AsyncBackupAspect
 * around advice. The fail closure calls fail_aroundBody6, which wraps the next step in
 * CompletionSingleCallAspect around advice. On failure the error code is stored on the event
 * before it is published, so one event object carries either outcome.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIRecoveryVirtualBorderRouterRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$85 extends Completion {
	/**
	 * One event instance is published for either outcome, and fail changes it with setError before
	 * publishing it.
	 */
	private final APIRecoveryVirtualBorderRouterRemoteEvent evt;
	final AliyunNetworkServiceBase outer;

	AliyunNetworkServiceBase$85(AliyunNetworkServiceBase base, AsyncBackup backup,
			AsyncBackup[] backups, APIRecoveryVirtualBorderRouterRemoteEvent event) {
		// Once the superclass constructor and the field assignments are done,
		// HasThreadContextAspect after advice is applied to the new instance.
		super(backup, backups);outer = base;evt = event;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(AliyunNetworkServiceBase$85.this);}

	public void success(){SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(AliyunNetworkServiceBase$85.this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(AliyunNetworkServiceBase$85.this, new AliyunNetworkServiceBase$85$AjcClosure3(new Object[]{AliyunNetworkServiceBase$85.this}));} static final void success_aroundBody0(AliyunNetworkServiceBase$85 self){
				self.outer.bus.publish(self.evt);
			}

	static final void success_aroundBody2(AliyunNetworkServiceBase$85 self){
				CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkServiceBase$85$AjcClosure1(new Object[]{self}));
			}

	public void fail(final ErrorCode errorCode){SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(AliyunNetworkServiceBase$85.this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(AliyunNetworkServiceBase$85.this, new AliyunNetworkServiceBase$85$AjcClosure7(new Object[]{AliyunNetworkServiceBase$85.this,errorCode}));} static final void fail_aroundBody4(AliyunNetworkServiceBase$85 self,final ErrorCode errorCode){
				// The error is set before publish, or subscribers would get the event without the
				// failure.
				self.evt.setError(errorCode);
				self.outer.bus.publish(self.evt);
			}

	static final void fail_aroundBody6(AliyunNetworkServiceBase$85 self,final ErrorCode errorCode){
				CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkServiceBase$85$AjcClosure5(new Object[]{self,errorCode}));
			}
}
