/*
 * A no-error completion that runs when a loop of virtual-router sync requests ends, and decides
 * how the sync goes on. If the error list holds any cause, the outer completion fails with the
 * first one. Otherwise the collected routers, the data map and the same completion go to the outer
 * extension's afterSyncAliyunVirtualRouter. done() applies thread-context advice, then
 * async-backup advice through AjcClosure3, then single-call advice through AjcClosure1, before the
 * body runs.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class AliyunNetworkExtension$17 extends NoErrorCompletion {

    final AliyunNetworkExtension this$0;

    private final ErrorCodeList errList;

    private final Completion completion;

    private final List routers;

    private final Map data;

    AliyunNetworkExtension$17(final AliyunNetworkExtension aliyunNetworkExtension, AsyncBackup[] asyncBackupArr, ErrorCodeList errorCodeList, Completion completion, List list, Map map) {
        super(asyncBackupArr);
        this$0 = aliyunNetworkExtension;
		errList = errorCodeList;
		this.completion = completion;
		routers = list;
		data = map;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
	public void done() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new AliyunNetworkExtension$17$AjcClosure3(new Object[]{this}));
	}

    static final void done_aroundBody0(AliyunNetworkExtension$17 ajc$this) {
        // Only the first cause is reported: with three failed replies, for example, causes.get(0)
        // reaches the completion and the other two are not passed on here.
        if (ajc$this.errList.getCauses().size() > 0) {
            ajc$this.completion.fail((ErrorCode) ajc$this.errList.getCauses().get(0));
        } else {
            // The same completion is handed on, so the outer extension settles the overall result
            // from this point.
            ajc$this.this$0.afterSyncAliyunVirtualRouter(ajc$this.routers, ajc$this.data, ajc$this.completion);
        }
    }

    static final void done_aroundBody2(AliyunNetworkExtension$17 ajc$this$){CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this$, new AliyunNetworkExtension$17$AjcClosure1(new Object[]{ajc$this$}));}
}
