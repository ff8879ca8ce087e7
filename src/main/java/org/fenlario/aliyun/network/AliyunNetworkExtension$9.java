/*
 * Done handler invoked when the VPC sync flow chain completes. handle applies the thread-context
 * before-advice, packs itself and the flow data into a two-slot array, and gives a closure over it
 * to the async-backup around advice, which calls handle_aroundBody0. The body ignores the flow
 * data. It passes the collected vpcs list, the map captured at construction and the caller's
 * completion to the extension's afterSyncEcsVpc.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkExtension$9 extends FlowDoneHandler {
		final AliyunNetworkExtension extension;
		private final List vpcs;
		/**
		 * Map captured at construction, separate from the data map that handle receives; this is
		 * the one afterSyncEcsVpc gets.
		 */
		private final Map map;
		private final Completion completion;
		
		AliyunNetworkExtension$9(AliyunNetworkExtension extension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
				List vpcs, Map map, Completion completion) {
			super(asyncBackup, asyncBackups);
			this.extension = extension;
			this.vpcs = vpcs;
			this.map = map;
			this.completion = completion;
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		}

		public void handle(Map data) {
			SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
			AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = data;
			// the actual handler body runs inside the async backup around advice
			aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
					new AliyunNetworkExtension$9$AjcClosure1(os));
		}

		static final void handle_aroundBody0(AliyunNetworkExtension$9 self, Map data) {
			self.extension.afterSyncEcsVpc(self.vpcs, self.map, self.completion);
		}
	}
