/*
 * Serves XSky data-protection requests (creating sites, gateways, policies and groups, deleting
 * groups, and listing sites, gateways, policies, groups, hosts, pools and volumes) by calling an
 * XSky REST client, and passes every other API message to the Ceph primary storage base it
 * extends. Each handler first builds a new client from one of the mon addresses recorded for the
 * primary storage and the access token carried by the message. It then makes a single call and
 * publishes an event (create and delete) or sends a reply (list). No client or result is kept
 * between messages, so the mon table is read again for every request.
 */
package org.fenlario.storage.primary.xsky;

import java.util.Collections;
import java.util.List;

import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.Q;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.storage.ceph.CephMonAO_;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageMonVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageMonVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import xio.sds.client.ApiClient;

public class XSkyPrimaryStorageBase extends CephPrimaryStorageBase {
    private static final CLogger logger = Utils.getLogger(XSkyPrimaryStorageBase.class);
    private static final int API_PORT = 8056;

    public XSkyPrimaryStorageBase(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Chooses a handler with instanceof checks. Any message that matches none of them goes to the
     * Ceph base class, so the ordinary Ceph primary storage messages keep working here.
     */
    @Override
    @MessageSafe
    protected void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIAddXSkyPrimaryStorageMsg) {
            handle((APIAddXSkyPrimaryStorageMsg) msg);
        } else if (msg instanceof APICreateOSSProtectionSiteMsg) {
            handle((APICreateOSSProtectionSiteMsg) msg);
        } else if (msg instanceof APICreateProtectionGatewayMsg) {
            handle((APICreateProtectionGatewayMsg) msg);
        } else if (msg instanceof APICreateProtectionPolicyMsg) {
            handle((APICreateProtectionPolicyMsg) msg);
        } else if (msg instanceof APICreateProtectionGroupMsg) {
            handle((APICreateProtectionGroupMsg) msg);
        } else if (msg instanceof APIDeleteProtectionGroupMsg) {
            handle((APIDeleteProtectionGroupMsg) msg);
        } else if (msg instanceof APIGetProtectionSitesMsg) {
            handle((APIGetProtectionSitesMsg) msg);
        } else if (msg instanceof APIGetProtectionGatewaysMsg) {
            handle((APIGetProtectionGatewaysMsg) msg);
        } else if (msg instanceof APIGetProtectionPoliciesMsg) {
            handle((APIGetProtectionPoliciesMsg) msg);
        } else if (msg instanceof APIGetProtectionGroupsMsg) {
            handle((APIGetProtectionGroupsMsg) msg);
        } else if (msg instanceof APIGetProtectionHostsMsg) {
            handle((APIGetProtectionHostsMsg) msg);
        } else if (msg instanceof APIGetProtectionPoolsMsg) {
            handle((APIGetProtectionPoolsMsg) msg);
        } else if (msg instanceof APIGetProtectionVolumesMsg) {
            handle((APIGetProtectionVolumesMsg) msg);
        } else {
            super.handleApiMessage(msg);
        }
    }

    private void handle(APIAddXSkyPrimaryStorageMsg msg) {

    }

    private void handle(APICreateOSSProtectionSiteMsg msg) {
        // The client is built before the account lookup, so a primary storage with no mon fails
        // here before the database is read.
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        // Loads the hybrid account named in the message and converts it to an inventory, which is
        // passed with the site name, bucket and access URL to the create call.
        HybridAccountVO vo = dbf.findByUuid(msg.getHybridAccountUuid(), HybridAccountVO.class);
        HybridAccountInventory inv = HybridAccountInventory.valueOf(vo);

        api.createOssProtectionSite(msg.getName(), msg.getBucketName(), msg.getAccessUrl(), inv);

        // The event is published only after the remote create call returns. If that call throws,
        // this method publishes no event.
        bus.publish(new APICreateOSSProtectionSiteEvent(msg.getId()));
    }

    private void handle(APICreateProtectionGatewayMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        api.createProtectionGateway(msg.getName(), msg.getProtectionHostId());

        bus.publish(new APICreateProtectionGatewayEvent(msg.getId()));
    }

    private void handle(APICreateProtectionPolicyMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        // Copies the three scheduling values from the message into the plan unchanged: backup
        // interval in hours, retention in days, and the full-backup interval count.
        VolumeProtectionPlan plan = new VolumeProtectionPlan();
        plan.setBackupIntervalInHour(msg.getBackupIntervalInHour());
        plan.setBackupRetainedDays(msg.getBackupRetainedDays());
        plan.setFullBackupIntervalTimes(msg.getFullBackupIntervalTimes());

        api.createProtectionPolicy(msg.getName(), msg.getSiteId(), msg.getGatewayId(), plan);

        bus.publish(new APICreateProtectionPolicyEvent(msg.getId()));
    }

    private void handle(APICreateProtectionGroupMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        // The group links the given policy to the listed volume ids in a single remote call.
        api.createProtectionGroup(msg.getName(), msg.getPolicyId(), msg.getVolumeIds());

        bus.publish(new APICreateProtectionGroupEvent(msg.getId()));
    }

    private void handle(APIDeleteProtectionGroupMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        api.deleteProtectionGroup(msg.getGroupId());

        bus.publish(new APIDeleteProtectionGroupEvent(msg.getId()));
    }

    private void handle(APIGetProtectionSitesMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        APIGetProtectionSitesReply reply = new APIGetProtectionSitesReply();
        // Passes null as the only argument. The gateway, policy, group and host list handlers
        // below do the same.
        reply.setSites(api.listProtectionSite(null));

        bus.reply(msg, reply);
    }

    private void handle(APIGetProtectionGatewaysMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        APIGetProtectionGatewaysReply reply = new APIGetProtectionGatewaysReply();
        reply.setGateways(api.listProtectionGateway(null));

        bus.reply(msg, reply);
    }

    private void handle(APIGetProtectionPoliciesMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        APIGetProtectionPoliciesReply reply = new APIGetProtectionPoliciesReply();
        reply.setPolicies(api.listProtectionPolicy(null));

        bus.reply(msg, reply);
    }

    private void handle(APIGetProtectionGroupsMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        APIGetProtectionGroupsReply reply = new APIGetProtectionGroupsReply();
        reply.setGroups(api.listProtectionGroup(null));

        bus.reply(msg, reply);
    }

    private void handle(APIGetProtectionHostsMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        APIGetProtectionHostsReply reply = new APIGetProtectionHostsReply();
        reply.setHosts(api.listProtectionHosts(null));

        bus.reply(msg, reply);
    }

    private void handle(APIGetProtectionPoolsMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        APIGetProtectionPoolsReply reply = new APIGetProtectionPoolsReply();
        // The pool listing takes no argument, unlike the other list calls.
        reply.setPools(api.listVolumePools());

        bus.reply(msg, reply);
    }

    private void handle(APIGetProtectionVolumesMsg msg) {
        XSkyApi api = getApi(msg.getPrimaryStorageUuid(), msg.getAccessToken());

        APIGetProtectionVolumesReply reply = new APIGetProtectionVolumesReply();
        // Forwards the caller's paging values (limit and offset) and pool id unchanged, so paging
        // and the pool filter are decided by the remote API.
        reply.setVolumes(api.listBlockVolumesToProtect(
                msg.getLimit(),
                msg.getOffset(),
                msg.getPoolId()));

        bus.reply(msg, reply);
    }

    /**
     * Builds the API base URL from the mon addresses stored for this primary storage. Throws if
     * there are none, otherwise picks one of them at random.
     */
    private String getApiUrl(String psUuid) {
        List<String> mons = Q.New(CephPrimaryStorageMonVO.class)
                .select(CephMonAO_.monAddr)
                .eq(CephPrimaryStorageMonVO_.primaryStorageUuid, psUuid)
                .listValues();

        // Covers both a null result and an empty list, so a primary storage with no mon rows fails
        // with a message that includes its uuid.
        if (mons == null || mons.isEmpty()) {
            throw new CloudRuntimeException(String.format("No Mon found for Xsky [uuid: %s]", psUuid));
        }
        // pick a random mon to spread the API load
        Collections.shuffle(mons);
        return String.format("http://%s:%d/v1", mons.get(0), API_PORT);
    }

    /**
     * Every call creates a new client, so the mon choice and the token apply only to this one
     * request.
     */
    private ApiClient getApiClient(String psUuid, String accessToken) {
        String url = getApiUrl(psUuid);
        return XSkyApiHelper.createApiClient(url, accessToken);
    }

    /**
     * Each handler calls this first. It wraps a new client in the XSky API implementation, so a
     * missing mon stops the handler before any remote call is made.
     */
    private XSkyApi getApi(String psUuid, String accessToken) {
        ApiClient client = getApiClient(psUuid, accessToken);
        return new XSkyApiImpl(client);
    }
}
