// Stand-in for the management server the plug-in runs in: its virtual-router route service ("vrouterRoute"). The
// route tables and entries are rows; pushing a table to the virtual routers that use it is answered at once (there
// are no virtual-router VMs here), and a deleted entry's row is removed.
package org.fenlario.vrouterRoute;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vrouterRoute.SyncVRouterEntryFromRouteTableMsg;

public class VRouterRouteManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof SyncVRouterEntryFromRouteTableMsg) {
            MessageReply reply = new MessageReply() {
            };
            if (dbf.findByUuid(((SyncVRouterEntryFromRouteTableMsg) msg).getUuid(), VRouterRouteTableVO.class) == null) {
                reply.setError(Platform.operr("no such route table: %s", ((SyncVRouterEntryFromRouteTableMsg) msg).getUuid()));
            }
            bus.reply(msg, reply);
        } else if (msg instanceof VRouterRouteEntryDeletionMsg) {
            dbf.removeByPrimaryKey(((VRouterRouteEntryDeletionMsg) msg).getUuid(), VRouterRouteEntryVO.class);
            bus.reply(msg, new MessageReply() {
            });
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("vrouterRoute");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
