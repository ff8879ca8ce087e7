/*
 * A flow error handler that forwards a failed flow's ErrorCode to the wrapped completion's fail
 * method and does not use the data map. handle runs thread-context advice and then the
 * async-backup around-advice, which reaches handle_aroundBody0 through AjcClosure1. Unlike the
 * completion classes, it has no single-call layer.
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

class AliyunNetworkExtension$15 extends FlowErrorHandler {

    final AliyunNetworkExtension this$0;

    private final Completion completion;

    AliyunNetworkExtension$15(final AliyunNetworkExtension aliyunNetworkExtension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this$0 = aliyunNetworkExtension;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
	public void handle(ErrorCode errCode, Map data) {
		// Both arguments are copied into locals and packed in the order this, error, data, so the
		// closure finds the error at state index 1 and the data at index 2.
		ErrorCode errCode_ = errCode;
		Map data_ = data;
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkExtension$15$AjcClosure1(new Object[]{this, errCode_, data_}));
	}

    static final void handle_aroundBody0(AliyunNetworkExtension$15 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.completion.fail(errCode);
    }
}
