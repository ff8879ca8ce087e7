/*
 * Builds OSS storage clients for the hybrid layer from a spec's access keys, region and optional
 * domain, and reports "OSS" as the product type it serves.
 */
package org.fenlario.aliyun.core;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.hybrid.core.HybridClient;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class OssClientFactory implements HybridClientFactory {

    private static final CLogger logger = Utils.getLogger(OssClientFactory.class);

	@Override
	public String getProductionType() {
		return "OSS";
	}

	@Override
	public HybridClient getHybridClient(HybridClientSpec spec) {
        // An empty key map means no keys were supplied, so no client is built and an
        // OperationFailureException is thrown.
        if (spec.getKeyMap().isEmpty()) {
            throw new OperationFailureException(Platform.inerr("must initialize HybridClientFactory first."));
        }

        String regionId = spec.getRegionId() == null ? AliyunUtils.getDefaultRegionId() : spec.getRegionId();

        AliyunOssClient cli = new AliyunOssClient();
        cli.setAccessKey(spec.getKeyMap());

        // A spec domain wins over the region and is passed with the "privateAliyun" tag. Without a
        // domain, the public endpoint is built from the region id: region cn-hangzhou gives
        // oss-cn-hangzhou.aliyuncs.com.
        if (spec.getDomain() != null){
            cli.initialClient("http://" + spec.getDomain(), "privateAliyun");
        } else {
            cli.initialClient(String.format("http://oss-%s.aliyuncs.com",regionId));
        }

        return cli;
	}
}
