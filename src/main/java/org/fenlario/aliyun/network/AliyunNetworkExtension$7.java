/*
 * Error handler for a workflow chain that passes any failure on to the caller's Completion. handle
 * first runs the thread-context before-advice, then packs itself, the error code and the data map
 * into a three-slot array and gives a closure over it to the async-backup around advice, which
 * reaches handle_aroundBody0. That static body fails the completion with the error code and does
 * not use the data map.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkExtension$7 extends FlowErrorHandler {
		final AliyunNetworkExtension extension;
		/**
		 * Caller's completion; the handler body fails it with the flow's error code.
		 */
		private final Completion completion;
		
		AliyunNetworkExtension$7(AliyunNetworkExtension extension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
				Completion completion) {
			super(asyncBackup, asyncBackups);
			this.extension = extension;
			this.completion = completion;
			// Runs after the fields are assigned, so the after-advice sees a fully built handler.
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		}

		public void handle(ErrorCode errCode, Map data) {
			SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
			AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = errCode;
			os[2] = data;
			// the actual handler body runs inside the async backup around advice
			aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
					new AliyunNetworkExtension$7$AjcClosure1(os));
		}

		/**
		 * Handler body, reached from handle through the around advice.
		 */
		static final void handle_aroundBody0(AliyunNetworkExtension$7 self, ErrorCode errCode, Map data) {
			self.completion.fail(errCode);
		}
	}
