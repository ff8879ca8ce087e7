// Stand-in for the management server the plug-in runs in: its primary-storage service ("storage.primary"). It adds
// a primary storage from an APIAddCephPrimaryStorageMsg (the PrimaryStorageVO and a mon row per mon URL; the mons of
// an XSky storage are joined into one cluster of the XSKY stand-in) and hands each PrimaryStorageMessage to the
// storage that the PrimaryStorageFactory of the storage's type builds, autowired.
package org.fenlario.storage.primary;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.ceph.primary.APIAddCephPrimaryStorageMsg;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageMonVO;
import org.fenlario.storage.primary.xsky.XSkyConstants;
import stubs.xsky.XSkyCluster;

public class PrimaryStorageManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private AutowireCapableBeanFactory beanFactory;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddCephPrimaryStorageMsg) {
            handle((APIAddCephPrimaryStorageMsg) msg);
        } else if (msg instanceof PrimaryStorageMessage) {
            PrimaryStorageVO vo = dbf.findByUuid(((PrimaryStorageMessage) msg).getPrimaryStorageUuid(), PrimaryStorageVO.class);
            PrimaryStorageFactory factory = pluginRgty.getExtensionList(PrimaryStorageFactory.class).stream()
                    .filter(f -> f.getPrimaryStorageType().equals(vo.getType())).findFirst().orElseThrow();
            CephPrimaryStorageBase storage = factory.getPrimaryStorage(vo);
            beanFactory.autowireBean(storage);
            storage.handleMessage(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIAddCephPrimaryStorageMsg msg) {
        PrimaryStorageVO vo = new PrimaryStorageVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setType(msg.getType());
        vo = dbf.persistAndRefresh(vo);
        List<String> monAddrs = new ArrayList<>();
        for (String url : msg.getMonUrls()) {
            CephPrimaryStorageMonVO mon = new CephPrimaryStorageMonVO();
            mon.setUuid(Platform.getUuid());
            mon.setHostname(url.replaceFirst("^.*@", "").replaceFirst("[:/].*$", ""));
            mon.setMonAddr(mon.getHostname());
            mon.setPrimaryStorageUuid(vo.getUuid());
            dbf.persistAndRefresh(mon);
            monAddrs.add(mon.getMonAddr());
        }
        if (XSkyConstants.XSKY_PRIMARY_STORAGE_TYPE.equals(vo.getType())) {
            XSkyCluster.join(monAddrs);
        }

        APIAddPrimaryStorageEvent evt = new APIAddPrimaryStorageEvent(msg.getId());
        evt.setInventory(PrimaryStorageInventory.valueOf(vo));
        bus.publish(evt);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("storage.primary");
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
