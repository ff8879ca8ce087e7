/*
 * A per-extension callback that IdentityZoneEmitter uses after a sync. For each extension it is
 * run on, it calls afterSyncIz with the inventory list, map and completion fixed at construction,
 * so all extensions see the same three objects.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.identityzone.IdentityZoneExtensionPoint;
import org.fenlario.utils.function.ForEachFunction;

class IdentityZoneEmitter$2 implements ForEachFunction<IdentityZoneExtensionPoint> {
	
	final IdentityZoneEmitter this$0;
	private final List invs;
	private final Map val$map;
	private final Completion val$completion;
	
	IdentityZoneEmitter$2(final IdentityZoneEmitter this$0, List list, Map map, Completion completion) {
		this.this$0 = this$0;
		this.invs = list;
		this.val$map = map;
		this.val$completion = completion;
	}
	
	public void run(IdentityZoneExtensionPoint arg) {
		arg.afterSyncIz(this.invs, this.val$map, this.val$completion);
	}
}
