/*
 * Runs as the completion of the While loop in syncRouterInterface, after the per-data-center
 * replies. It holds the same ris list and ErrorCodeList that every ExpressExtension$7 callback
 * filled, plus the caller's completion and map. done applies SetThreadContextAspect's before
 * advice and passes AjcClosure3 to AsyncBackupAspect's around advice. That reaches
 * done_aroundBody2, which wraps AjcClosure1 in CompletionSingleCallAspect's around advice, and the
 * inner body decides between fail and afterSyncRouterInterface.
 */
package org.fenlario.aliyun.network.connection;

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

class ExpressExtension$8 extends NoErrorCompletion {
    final ExpressExtension extension;
    private final ErrorCodeList errList;
    private final Completion completion;
    private final List ris;
    private final Map map;

    ExpressExtension$8(ExpressExtension expressExtension, AsyncBackup[] others, ErrorCodeList errorCodeList, Completion completion, List list, Map map) {
        // Unlike the other callbacks, no single backup is passed; only the empty backup array.
        super(others);
        this.extension = expressExtension;
        this.errList = errorCodeList;
        this.completion = completion;
        this.ris = list;
        this.map = map;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new ExpressExtension$8$AjcClosure3(new Object[]{this}));
    }

    // fails with the first collected error, otherwise continues with the synced router interfaces
    static final void done_aroundBody0(ExpressExtension$8 self) {
        // Any error wins: for UUIDs [A, B, C] with B failing, causes has one entry, so the
        // completion fails with B's error and the interfaces from A and C are not passed on.
        if (self.errList.getCauses().size() > 0) {
            self.completion.fail((ErrorCode) self.errList.getCauses().get(0));
        } else {
            self.extension.afterSyncRouterInterface(self.ris, self.map, self.completion);
        }
    }

    static final void done_aroundBody2(ExpressExtension$8 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self, new ExpressExtension$8$AjcClosure1(new Object[]{self}));
    }
}
