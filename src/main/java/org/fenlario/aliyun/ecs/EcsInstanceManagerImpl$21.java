/*
 * Completion that publishes the stored APIDeleteAllEcsInstancesFromDataCenterEvent on the
 * manager's bus when done is called. A call to done passes through layers in a fixed order: first
 * the SetThreadContextAspect before-advice, then the AsyncBackupAspect around-advice holding
 * AjcClosure3, then the CompletionSingleCallAspect around-advice holding AjcClosure1. Only after
 * these does done_aroundBody0 run. The constructor stores the error list, the instance list and
 * the event before it runs the HasThreadContextAspect after-advice, so that advice sees a fully
 * built object.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIDeleteAllEcsInstancesFromDataCenterEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class EcsInstanceManagerImpl$21 extends NoErrorCompletion {
	
	final EcsInstanceManagerImpl manager;

	EcsInstanceManagerImpl$21(EcsInstanceManagerImpl manager, AsyncBackup[] backups, ErrorCodeList errList, List ecsvos, APIDeleteAllEcsInstancesFromDataCenterEvent evt) {
		super(backups);
		this.manager = manager;
		this.errList = errList;
		this.ecsvos = ecsvos;
		this.evt = evt;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


	private final /* synthetic */ ErrorCodeList errList;
	private final /* synthetic */ List ecsvos;
	private final /* synthetic */ APIDeleteAllEcsInstancesFromDataCenterEvent evt;


	@Override
	public void done() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new EcsInstanceManagerImpl$21$AjcClosure3(os));
	}

	static final void done_aroundBody0(EcsInstanceManagerImpl$21 completion) {

		// The error is set only when the cause count is above zero and equals the size of ecsvos.
		// With 3 entries and 3 causes, the event carries the first cause. With 3 entries and 2
		// causes, or with no causes, the event is published without an error.
		if (completion.errList.getCauses().size() > 0 && completion.errList.getCauses().size() == completion.ecsvos.size()) {
			completion.evt.setError(completion.errList.getCauses().get(0));
		}

		completion.manager.bus.publish(completion.evt);

	}

	static final void done_aroundBody2(EcsInstanceManagerImpl$21 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] os = new Object[1];
		os[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new EcsInstanceManagerImpl$21$AjcClosure1(os));
	}
}
