/*
 * Resumes a virtual-router entry sync once a batch of asynchronous steps has reported. If any step
 * recorded an error in the shared error list, the caller's completion fails; otherwise the
 * extension's afterSyncAliyunVirtualRouterEntry continues with the captured entries, router type
 * and map. done() applies the thread-context before advice and then the async-backup around
 * advice. The decision itself is made in done_aroundBody0, which is reached through
 * done_aroundBody2 and the single-call advice.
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

class AliyunNetworkExtension$23
extends NoErrorCompletion {
    final AliyunNetworkExtension extension;
    /**
     * Shared with the earlier steps and read only when done() fires, so their causes must already
     * be in it by then.
     */
    private final ErrorCodeList errList;
    private final Completion completion;
    private final List entries;
    private final String vrType;
    private final Map map;

    AliyunNetworkExtension$23(AliyunNetworkExtension extension, AsyncBackup[] asyncBackupArray, ErrorCodeList errorCodeList, Completion completion, List entries, String vrType, Map map) {
        super(asyncBackupArray);
        this.extension = extension;
        this.errList = errorCodeList;
        this.completion = completion;
        this.entries = entries;
        this.vrType = vrType;
        this.map = map;
        // Runs the thread-context after advice last, once every field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        // the body runs inside the async-backup aspect, which hands it on to the single-call aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new AliyunNetworkExtension$23$AjcClosure3(new Object[]{this}));
    }

    static final void done_aroundBody0(AliyunNetworkExtension$23 self) {
        // Only the first cause is reported. With two causes in the list, completion.fail gets the
        // one at index 0, the other is dropped, and afterSyncAliyunVirtualRouterEntry is not
        // called.
        if (self.errList.getCauses().size() > 0) {
            self.completion.fail((ErrorCode)self.errList.getCauses().get(0));
        } else {
            self.extension.afterSyncAliyunVirtualRouterEntry(self.entries, self.vrType, self.map, self.completion);
        }
    }

    /**
     * Puts the body under the single-call around advice, via a closure holding only this object.
     */
    static final void done_aroundBody2(AliyunNetworkExtension$23 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self, new AliyunNetworkExtension$23$AjcClosure1(new Object[]{self}));
    }
}
