/*
 * Completion that reports the outcome of terminating a virtual border router by publishing an
 * APITerminateVirtualBorderRouterRemoteEvent on the outer service's bus. Each public entry point
 * layers advice in a fixed order. SetThreadContextAspect before advice runs first.
 * AsyncBackupAspect around advice follows via AjcClosure3 or AjcClosure7, then
 * CompletionSingleCallAspect around advice via completeSuccess or completeFailure. Only then does
 * AjcClosure1 or AjcClosure5 run the publish step. Success publishes the event untouched, while
 * failure first attaches the error code to it.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$87 extends Completion {
	/**
	 * One event instance is used for either outcome, and publishFailure changes it before
	 * publishing it.
	 */
	private final APITerminateVirtualBorderRouterRemoteEvent evt;
	final AliyunNetworkServiceBase outer;

	AliyunNetworkServiceBase$87(AliyunNetworkServiceBase base, AsyncBackup backup,
			AsyncBackup[] backups, APITerminateVirtualBorderRouterRemoteEvent event) {
		// HasThreadContextAspect after advice is applied to the instance once its fields and
		// superclass are set up.
		outer = base;evt = event;super(backup, backups);HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(AliyunNetworkServiceBase$87.this);}

	public void success(){SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(AliyunNetworkServiceBase$87.this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(AliyunNetworkServiceBase$87.this, new AliyunNetworkServiceBase$87$AjcClosure3(new Object[]{AliyunNetworkServiceBase$87.this}));} static final void publishSuccess(AliyunNetworkServiceBase$87 self){
				self.outer.bus.publish(self.evt);
			}

	static final void completeSuccess(AliyunNetworkServiceBase$87 self){
				CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunNetworkServiceBase$87$AjcClosure1(new Object[]{self}));
			}

	public void fail(final ErrorCode errorCode){SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(AliyunNetworkServiceBase$87.this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(AliyunNetworkServiceBase$87.this, new AliyunNetworkServiceBase$87$AjcClosure7(new Object[]{AliyunNetworkServiceBase$87.this,errorCode}));} static final void publishFailure(AliyunNetworkServiceBase$87 self,final ErrorCode errorCode){
				// The error is set before publish, so subscribers receive the event with the
				// failure on it.
				self.evt.setError(errorCode);
				self.outer.bus.publish(self.evt);
			}

	static final void completeFailure(AliyunNetworkServiceBase$87 self,final ErrorCode errorCode){
				CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunNetworkServiceBase$87$AjcClosure5(new Object[]{self,errorCode}));
			}
}
