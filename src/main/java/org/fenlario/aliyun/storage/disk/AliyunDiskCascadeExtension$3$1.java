/*
 * Handles the reply to the detach request sent by the detach step. run runs the thread-context
 * advice, then wraps itself and the reply in a closure and gives it to an around advice, which
 * calls run_aroundBody0. On success the disk record is marked Available, its ECS instance link is
 * cleared, it is saved, and the flow advances. On failure the error is recorded in the shared list
 * and the flow fails.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class AliyunDiskCascadeExtension$3$1 extends CloudBusCallBack {
    
    private final AliyunDiskVO vo;
    private final FlowTrigger trigger;
    /**
     * The enclosing detach step; the body reaches the database facade through parent.extension.
     */
    final AliyunDiskCascadeExtension$3 parent;
    /**
     * Error list handed in by the step's creator; a failed detach is appended here as well as
     * being passed to the trigger.
     */
    private final ErrorCodeList errList;
    
    AliyunDiskCascadeExtension$3$1(AliyunDiskCascadeExtension$3 parent, AsyncBackup backup, AsyncBackup[] backups, AliyunDiskVO vo, FlowTrigger trigger, ErrorCodeList errList) {
		super(backup, backups);
		this.parent = parent;
		this.vo = vo;
		this.trigger = trigger;
		this.errList = errList;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
    
    @Override public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AliyunDiskCascadeExtension$3$1$AjcClosure1 closure = new AliyunDiskCascadeExtension$3$1$AjcClosure1(new Object[]{this,reply});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,closure);
    }
    
    static final void run_aroundBody0(AliyunDiskCascadeExtension$3$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The VO is changed in memory, then written with dbf.update, and next runs only after
            // the write returns.
            self.vo.setStatus(AliyunDiskStatus.Available);
            self.vo.setEcsInstanceUuid(null);
            self.parent.extension.dbf.update(self.vo);
            self.trigger.next();
        } else {
        	// The error goes into errList before trigger.fail, so it is already recorded when the
        	// flow's failure handling starts.
        	self.errList.getCauses().add(reply.getError());
            self.trigger.fail(reply.getError());
        }
    }
    
}
