/*
 * Around closure for afterSyncEcsVpc. run ignores its args and takes the extension, list, map,
 * completion and join point from stored state slots 0 to 4. It returns null.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunNetworkExtension$AjcClosure7 extends AroundClosure {
		public AliyunNetworkExtension$AjcClosure7(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension.afterSyncEcsVpc_aroundBody6((AliyunNetworkExtension) reflect[0], (List) reflect[1], (Map) reflect[2], (Completion) reflect[3], (JoinPoint) reflect[4]);
			return null;
		}
	}
