/*
 * A per-extension callback that IdentityZoneEmitter uses to broadcast a sync. For each extension
 * it is run on, it calls syncIz with the inventory, map and completion fixed at construction, so
 * every extension gets the same completion object.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identityzone.IdentityZoneExtensionPoint;
import org.fenlario.utils.function.ForEachFunction;

class IdentityZoneEmitter$1 implements ForEachFunction<IdentityZoneExtensionPoint> {
	
	final IdentityZoneEmitter this$0;
	private final DataCenterInventory inv;
	private final Map val$map;
	private final Completion val$completion;
	
	IdentityZoneEmitter$1(final IdentityZoneEmitter this$0, DataCenterInventory inventory, Map map, Completion completion) {
		this.this$0 = this$0;
		this.inv = inventory;
		this.val$map = map;
		this.val$completion = completion;
	}
	
	public void run(IdentityZoneExtensionPoint arg) {
		arg.syncIz(this.inv, this.val$map, this.val$completion);
	}
}
