/*
 * Closure for DataCenterExtension.afterSyncDateCenter: run ignores its argument array and rebuilds
 * the call wholly from captured state, extension at index 0, then inventory, map, completion and
 * join point, before calling afterSyncDateCenter_aroundBody0.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class DataCenterExtension$AjcClosure1 extends AroundClosure {
	public DataCenterExtension$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		DataCenterExtension.afterSyncDateCenter_aroundBody0((DataCenterExtension)state[0],(DataCenterInventory)state[1],(Map)state[2],(Completion)state[3],(JoinPoint)state[4]);
		return null;
	}
}
