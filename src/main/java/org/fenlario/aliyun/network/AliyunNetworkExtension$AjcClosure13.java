/*
 * Around closure for syncAliyunVirtualRouterEntry. run ignores its args and reads the call from
 * stored state: the extension at 0, list at 1, a string at 2, map at 3, completion at 4 and join
 * point at 5. It returns null.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunNetworkExtension$AjcClosure13 extends AroundClosure {
		public AliyunNetworkExtension$AjcClosure13(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension.syncAliyunVirtualRouterEntry_aroundBody12((AliyunNetworkExtension) reflect[0], (List) reflect[1], (String) reflect[2], (Map) reflect[3], (Completion) reflect[4], (JoinPoint) reflect[5]);
			return null;
		}
	}
