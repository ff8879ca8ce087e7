/*
 * Around closure for afterSyncEcsVSwitch. run ignores its args and rebuilds the call from stored
 * state: the extension at 0, list at 1, map at 2, completion at 3 and join point at 4. It returns
 * null.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunNetworkExtension$AjcClosure3 extends AroundClosure {
		public AliyunNetworkExtension$AjcClosure3(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension.afterSyncEcsVSwitch_aroundBody2((AliyunNetworkExtension) reflect[0], (List) reflect[1], (Map) reflect[2], (Completion) reflect[3], (JoinPoint) reflect[4]);
			return null;
		}
	}
