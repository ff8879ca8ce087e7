/*
 * Handles a workflow failure for deleting a hybrid EIP locally by setting the error code on the
 * prepared event and publishing it on the bus. The handle method restores thread context and
 * routes its arguments through the async backup around advice before the static body runs.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalEvent;

class AliyunNetworkServiceBase$30 extends FlowErrorHandler {
	 final AliyunNetworkServiceBase outer;
	 /**
	  * Event held by this handler. It is published rather than sent as a reply, so there is no
	  * request message to answer.
	  */
	 private final APIDeleteHybridEipFromLocalEvent evt;
	  
	 AliyunNetworkServiceBase$30(final AliyunNetworkServiceBase outer, final AsyncBackup backup, final AsyncBackup[] others, final APIDeleteHybridEipFromLocalEvent event) {
		super(backup, others);
		this.outer = outer;
		this.evt = event;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	 
	@Override
    public void handle(final ErrorCode errCode, final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[3];
		os[0] = this;
		os[1] = errCode;
		os[2] = data;
		// the body runs inside the async backup aspect
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
				new AliyunNetworkServiceBase$30$AjcClosure1(os));
    }
	
	static final void handle_aroundBody0(AliyunNetworkServiceBase$30 self, final ErrorCode errCode, final Map data) {
		// The error is set first, so subscribers receive the event already marked as failed.
		self.evt.setError(errCode);
		self.outer.bus.publish(self.evt);
	}
	
}
