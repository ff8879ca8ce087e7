/*
 * While completion for syncEcsSecurityGroup, run once the per-VPC steps report done. If any error
 * was recorded, it fails the caller's Completion with the first one. Otherwise it passes the
 * gathered inventories and map to afterSyncEcsSecurityGroup. done() applies three layers in order:
 * the thread-context setup, the async-backup around advice (closure 3), and then the single-call
 * around advice (closure 1), which finally reaches done_aroundBody0. elist, securityGroups, map
 * and completion are the same objects the per-VPC callbacks and syncEcsSecurityGroup_aroundBody0
 * hold.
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
import org.fenlario.header.errorcode.ErrorCodeList;

class EcsSecurityGroupExtension$2 extends NoErrorCompletion {
    final EcsSecurityGroupExtension extension;
    private final ErrorCodeList elist;
    private final Completion completion;
    private final List securityGroups;
    private final Map map;

    EcsSecurityGroupExtension$2(EcsSecurityGroupExtension $outer, AsyncBackup[] asyncBackups, ErrorCodeList elist, Completion completion, List securityGroups, Map map) {
        super(asyncBackups);
        this.extension = $outer;
        this.elist = elist;
        this.completion = completion;
        this.securityGroups = securityGroups;
        this.map = map;
        // Records the creating thread's context on the new completion so done() can restore it
        // later.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new EcsSecurityGroupExtension$2$AjcClosure3(new Object[]{this}));
    }

    static final void done_aroundBody0(EcsSecurityGroupExtension$2 self) {
        // Any error decides the outcome. For example, with three VPCs of which one failed, the two
        // successful inventory lists are dropped and only causes.get(0) is reported.
        if (self.elist.getCauses().size() > 0) {
            self.completion.fail(self.elist.getCauses().get(0));
        }else {
            // Reached only when no cause was recorded; the caller's map and completion are passed
            // on unchanged.
            self.extension.afterSyncEcsSecurityGroup(self.securityGroups, self.map, self.completion);
        }
    }

    /**
     * The middle layer: it runs the single-call advice around the body through closure 1.
     */
    static final void done_aroundBody2(EcsSecurityGroupExtension$2 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self,
                new EcsSecurityGroupExtension$2$AjcClosure1(new Object[]{self}));
    }
}
