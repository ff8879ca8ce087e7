/*
 * Reply listing remote vSwitches as EcsVSwitchProperty entries, plus the id of a default vSwitch.
 * Those entries can be matched against stored EcsVSwitchVO rows through EcsVSwitchProperty.equals.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncVSwitchPropertyReply extends ProcessAliyunReply {
    /**
     * Starts empty, so callers can iterate it without a null check until setvSwitchs replaces it.
     */
    private List<EcsVSwitchProperty> vSwitchs = new ArrayList<>();
    /**
     * Stays null unless the handler sets it.
     */
    private String defaultVSwitchId;

    public List<EcsVSwitchProperty> getvSwitchs() {
        return vSwitchs;
    }

    public void setvSwitchs(List<EcsVSwitchProperty> vSwitchs) {
        this.vSwitchs = vSwitchs;
    }

    public String getDefaultVSwitchId() {
        return defaultVSwitchId;
    }

    public void setDefaultVSwitchId(String defaultVSwitchId) {
        this.defaultVSwitchId = defaultVSwitchId;
    }
}
