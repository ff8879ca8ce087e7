/*
 * Flow step that checks whether every configured Aliyun API console endpoint accepts a connection
 * within the configured timeout. If any do not, it fails the flow and lists the unreachable ones.
 * The config value is a comma-separated list of domain:port entries.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.aliyun.core.AliyunGlobalConfig;
import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.utils.DebugUtils;

class AliyunAccountBase$10 extends NoRollbackFlow {
    String __name__ = "check-network-environment.";
    final AliyunAccountBase this$0;

    AliyunAccountBase$10(AliyunAccountBase aliyunAccountBase) {
        this.this$0 = aliyunAccountBase;
    }

    public void run(FlowTrigger trigger, Map data) {
        String domainAndPorts = AliyunGlobalConfig.ALIYUN_API_CONSOLE_DOMAIN.value(String.class);
        Integer timeout = AliyunGlobalConfig.ALIYUN_API_CONSOLE_DOMAIN_CHECK_TIMEOUT.value(Integer.class);
        // A negative timeout turns the check off and moves straight to the next step.
        if (timeout.intValue() < 0) {
            trigger.next();
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (String domainAndPort : domainAndPorts.split(",")) {
            boolean isReachable;
            // Malformed entries fail these asserts instead of being skipped; the port part must be
            // non-empty and all digits.
            DebugUtils.Assert(domainAndPort.contains(":"), "global config aliyun.api.console.domain must set as domain:port");
            DebugUtils.Assert(!domainAndPort.split(":")[1].equals("") && StringUtils.isNumeric(domainAndPort.split(":")[1]), "port must be a number");
            String domain = domainAndPort.split(":")[0];
            Integer port = Integer.valueOf(domainAndPort.split(":")[1]);
            // Under unit tests no real connection is tried, and each entry counts as reachable.
            if (CoreGlobalProperty.UNIT_TEST_ON) {
                isReachable = true;
            } else {
                isReachable = AliyunUtils.isHostConnectable(domain, port, timeout);
            }
            if (!isReachable) {
                // Each unreachable entry is appended with a trailing comma; for example,
                // hostA:443,hostB:80 with hostB down gives "hostB:80," here.
                builder.append(domainAndPort);
                builder.append(",");
            }
        }
        if (builder.length() > 0) {
            // The last comma is dropped before formatting, so the example reports [hostB:80] along
            // with the timeout.
            trigger.fail(Platform.operr("cannot connect to [%s] in %d milliseconds, so aliyun openapi is unreachable.", new Object[]{builder.deleteCharAt(builder.length() - 1), timeout}));
        } else {
            trigger.next();
        }
    }
}
