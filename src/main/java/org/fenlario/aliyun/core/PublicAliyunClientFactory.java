/*
 * Builds general Aliyun API clients under product type "ALIYUN" from a spec's access keys and
 * region, using the default region when the spec has none.
 */
package org.fenlario.aliyun.core;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.hybrid.core.HybridClient;

public class PublicAliyunClientFactory implements HybridClientFactory {

	@Override
	public String getProductionType() {
		return "ALIYUN";
	}

	@Override
	public HybridClient getHybridClient(HybridClientSpec spec) {
		// Empty keys fail at once with an OperationFailureException, before any client is made.
		if (spec.getKeyMap().isEmpty()) {
			throw new OperationFailureException(Platform.inerr("must initialize HybridClientFactory first."));
		}

		String regionId = spec.getRegionId() == null ? AliyunUtils.getDefaultRegionId() : spec.getRegionId();

		AliyunClient cli = new AliyunClient();
		cli.setAccessKey(spec.getKeyMap());
		cli.initialClient(regionId);

		return cli;
	}
}
