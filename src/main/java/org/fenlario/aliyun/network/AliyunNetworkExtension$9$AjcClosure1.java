/*
 * Around closure for the flow-done handler: run casts args[0] to the handler and the second slot
 * of its stored state to the data map, calls handle_aroundBody0, then returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$9$AjcClosure1 extends AroundClosure {
		public AliyunNetworkExtension$9$AjcClosure1(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension$9.handle_aroundBody0((AliyunNetworkExtension$9) args[0], (Map) reflect[1]);
			return null;
		}
	}
