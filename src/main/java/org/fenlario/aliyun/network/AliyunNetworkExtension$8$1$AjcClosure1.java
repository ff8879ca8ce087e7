/*
 * Around closure that resumes the VPC sync reply callback: run casts args[0] to the callback and
 * the second slot of its stored state to the reply, calls run_aroundBody0, then returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkExtension$8$1$AjcClosure1 extends AroundClosure {
		public AliyunNetworkExtension$8$1$AjcClosure1(Object[] reflect) {
			super(reflect);
		}

		@Override
		public Object run(Object[] args) {
			Object[] reflect = state;
			AliyunNetworkExtension$8$1.run_aroundBody0((AliyunNetworkExtension$8$1) args[0], (MessageReply) reflect[1]);
			return null;
		}
	}
