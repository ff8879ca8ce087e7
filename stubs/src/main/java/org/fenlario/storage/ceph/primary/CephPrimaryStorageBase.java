// Stand-in for the management server the plug-in runs in: a Ceph primary storage answering its messages.
// The stand-in's Ceph storage itself knows no API call of its own.
package org.fenlario.storage.ceph.primary;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public abstract class CephPrimaryStorageBase {
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;

    protected PrimaryStorageVO self;

    public CephPrimaryStorageBase(PrimaryStorageVO self) {
        this.self = self;
    }

    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    protected void handleApiMessage(APIMessage msg) {
        bus.dealWithUnknownMessage(msg);
    }
}
