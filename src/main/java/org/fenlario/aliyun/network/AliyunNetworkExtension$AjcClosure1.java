/*
 * Around closure for the extension's syncEcsVSwitch. run ignores its args and rebuilds the call
 * from stored state: slot 0 is the extension, 1 the list, 2 the map, 3 the completion and 4 the
 * join point. It returns null.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunNetworkExtension$AjcClosure1 extends AroundClosure {
		public AliyunNetworkExtension$AjcClosure1(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension.syncEcsVSwitch_aroundBody0((AliyunNetworkExtension) reflect[0], (List) reflect[1], (Map) reflect[2], (Completion) reflect[3], (JoinPoint) reflect[4]);
			return null;
		}
	}
