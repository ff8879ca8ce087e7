/*
 * Carries deleteRemoteVpc's arguments into AsyncSafeAspect's around advice. When the advice
 * proceeds, run calls deleteRemoteVpcBody with the values unpacked by position and returns null
 * for the void method.
 */
package org.fenlario.hybrid.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

public class DeleteRemoteVpcClosure extends AroundClosure {

	public DeleteRemoteVpcClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object result = null;
		// Positions follow the array built in deleteRemoteVpc: extension, session, VPC inventory,
		// error list, per-VPC completion, join point.
		HybridNetworkVpcCascadeExtension self = (HybridNetworkVpcCascadeExtension) state[0];
		SessionInventory sessionLocal = (SessionInventory) state[1];
		EcsVpcInventory inventoryLocal = (EcsVpcInventory) state[2];
		ErrorCodeList errListLocal = (ErrorCodeList) state[3];
		NoErrorCompletion completionLocal = (NoErrorCompletion) state[4];
		JoinPoint jp = (JoinPoint) state[5];
		HybridNetworkVpcCascadeExtension.deleteRemoteVpcBody(self, sessionLocal, inventoryLocal, errListLocal, completionLocal, jp);
		return result;
	}

}
