// Stand-in for the management server the plug-in runs in: the add call of a primary storage that keeps Ceph mon
// records. Each mon URL is "[user:password@]host[:port][/?monPort=N]"; the host part becomes the mon's address.
package org.fenlario.storage.ceph.primary;

import java.util.List;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

public abstract class APIAddCephPrimaryStorageMsg extends APIMessage {
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(nonempty = true)
    private List<String> monUrls;

    /**
     * The storage's type: it names the PrimaryStorageFactory that builds the storage.
     */
    public abstract String getType();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMonUrls() {
        return monUrls;
    }

    public void setMonUrls(List<String> monUrls) {
        this.monUrls = monUrls;
    }
}
