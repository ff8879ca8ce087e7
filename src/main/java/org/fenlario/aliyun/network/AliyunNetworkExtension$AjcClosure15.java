/*
 * Around closure for afterSyncAliyunVirtualRouterEntry. run ignores its args and uses six state
 * slots: the extension, list, string, map, completion and join point, in that order. It returns
 * null.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunNetworkExtension$AjcClosure15 extends AroundClosure {
		public AliyunNetworkExtension$AjcClosure15(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension.afterSyncAliyunVirtualRouterEntry_aroundBody14((AliyunNetworkExtension) reflect[0], (List) reflect[1], (String) reflect[2], (Map) reflect[3], (Completion) reflect[4], (JoinPoint) reflect[5]);
			return null;
		}
	}
