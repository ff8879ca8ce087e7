/*
 * Around closure for syncEcsVpc. run ignores its args and reads stored state in order: the
 * extension at 0, the data center inventory at 1, the map at 2, the completion at 3 and the join
 * point at 4. It returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class AliyunNetworkExtension$AjcClosure5 extends AroundClosure {
		public AliyunNetworkExtension$AjcClosure5(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension.syncEcsVpc_aroundBody4((AliyunNetworkExtension) reflect[0], (DataCenterInventory) reflect[1], (Map) reflect[2], (Completion) reflect[3], (JoinPoint) reflect[4]);
			return null;
		}
	}
