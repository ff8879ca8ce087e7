/*
 * A flow-done handler that reports a finished flow by calling success on the wrapped completion
 * and does not use the flow data map. handle applies thread-context advice, then goes through the
 * async-backup around-advice via AjcClosure1 to reach handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkExtension$14 extends FlowDoneHandler {

    final AliyunNetworkExtension this$0;

    private final Completion completion;

    AliyunNetworkExtension$14(final AliyunNetworkExtension aliyunNetworkExtension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this$0 = aliyunNetworkExtension;
		this.completion = completion;
		// The thread-context advice runs last in the constructor, once the completion field holds
		// its value.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
	public void handle(Map data) {
		// The data is packed into the closure state after this, so the closure gets it back as
		// state[1].
		Map data_ = data;
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunNetworkExtension$14$AjcClosure1(new Object[]{this, data_}));
	}

    static final void handle_aroundBody0(AliyunNetworkExtension$14 ajc$this, Map data) {
        ajc$this.completion.success();
    }
}
