/*
 * Tests the vSwitch messages in one region. A create makes the vSwitch only at Aliyun, and it is
 * stored when the data center's vSwitch sync runs; the vSwitch(...) helper does both steps. Local
 * deletes remove only the row, so a later sync can bring it back. A remote delete removes it in
 * both places. Each test uses its own 10.2x.0.0/16 VPC block, since Aliyun keeps what earlier
 * tests made.
 */
package org.fenlario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIQueryEcsVSwitchFromLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIQueryEcsVSwitchFromLocalReply;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVSwitchFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.IdentityZoneVO;

public class VSwitchTest extends NetworkTestSupport {
    /**
     * Shared by all tests, so vSwitches made earlier stay at Aliyun and show up in later data
     * center syncs.
     */
    private static final String REGION = "cn-shanghai";

    /**
     * The vSwitch is made at Aliyun only; the data center's vSwitch sync stores it.
     */
    @Test
    public void createMakesItAtAliyunAndASyncStoresIt() {
        DataCenterVO dc = dataCenter(REGION);
        IdentityZoneVO zone = addZone(dc.getUuid(), "cn-shanghai-b");
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.20.0.0/16");
        ok(createVSwitch(vpc, zone, "10.20.1.0/24", "vsw-a"));
        // Not stored until the sync below runs.
        assertNull(vSwitchRow(vpc, "vsw-a"));
        syncVSwitches(dc.getUuid());
        EcsVSwitchVO vsw = vSwitchRow(vpc, "vsw-a");
        assertEquals("10.20.1.0/24", vsw.getCidrBlock());
        assertEquals(zone.getUuid(), vsw.getIdentityZoneUuid());
        // A /24 holds 256 addresses, and the count answered is 252, four fewer.
        assertEquals(252, vsw.getAvailableIpAddressCount().intValue());
    }

    @Test
    public void createRefusesABlockOutsideTheVpcOrOverlappingAnother() {
        DataCenterVO dc = dataCenter(REGION);
        IdentityZoneVO zone = addZone(dc.getUuid(), "cn-shanghai-b");
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.21.0.0/16");
        assertEquals("INVALID_ARGUMENT_ERROR", code(createVSwitch(vpc, zone, "10.22.1.0/24", "vsw-a")));
        vSwitch(vpc, zone, "10.21.1.0/24", "vsw-a");
        assertEquals("INVALID_ARGUMENT_ERROR", code(createVSwitch(vpc, zone, "10.21.0.0/20", "vsw-b")));
    }

    /**
     * A local delete leaves the vSwitch at Aliyun: a sync named by its id brings it back.
     */
    @Test
    public void deleteLocalLeavesItAtAliyun() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.23.0.0/16");
        IdentityZoneVO zone = addZone(dc.getUuid(), "cn-shanghai-e");
        EcsVSwitchVO a = vSwitch(vpc, zone, "10.23.1.0/24", "vsw-a");
        EcsVSwitchVO b = vSwitch(vpc, zone, "10.23.2.0/24", "vsw-b");
        for (EcsVSwitchVO vsw : new EcsVSwitchVO[] {a, b}) {
            APIDeleteEcsVSwitchInLocalMsg msg = new APIDeleteEcsVSwitchInLocalMsg();
            msg.setUuid(vsw.getUuid());
            ok(behind(msg));
        }
        // The count covers the whole table, so both rows are gone.
        assertEquals(0L, Q.New(EcsVSwitchVO.class).count().longValue());
        APISyncEcsVSwitchFromRemoteMsg msg = new APISyncEcsVSwitchFromRemoteMsg();
        msg.setDataCenterUuid(dc.getUuid());
        // The sync is named by vsw-b's Aliyun id, so vsw-a stays out.
        msg.setvSwitchId(b.getvSwitchId());
        ok(behind(msg));
        assertNull(vSwitchRow(vpc, "vsw-a"));
        assertEquals(b.getvSwitchId(), vSwitchRow(vpc, "vsw-b").getvSwitchId());
    }

    @Test
    public void deleteRemoteRemovesItAtAliyunToo() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.24.0.0/16");
        EcsVSwitchVO vsw = vSwitch(vpc, addZone(dc.getUuid(), "cn-shanghai-b"), "10.24.1.0/24", "vsw-a");
        APIDeleteEcsVSwitchRemoteMsg msg = new APIDeleteEcsVSwitchRemoteMsg();
        msg.setUuid(vsw.getUuid());
        ok(behind(msg));
        // The row is removed at once.
        assertNull(row(vsw.getUuid(), EcsVSwitchVO.class));
        syncVSwitches(dc.getUuid());
        // The full sync doesn't bring it back, so it is gone at Aliyun too.
        assertNull(vSwitchRow(vpc, "vsw-a"));
        // Deleting a vSwitch leaves its VPC row.
        assertNotNull(row(vpc.getUuid(), EcsVpcVO.class));
    }

    @Test
    public void queryFindsAVSwitchByName() {
        DataCenterVO dc = dataCenter(REGION);
        EcsVpcVO vpc = vpc(dc, "vpc-a", "10.25.0.0/16");
        IdentityZoneVO zone = addZone(dc.getUuid(), "cn-shanghai-b");
        vSwitch(vpc, zone, "10.25.1.0/24", "vsw-a");
        EcsVSwitchVO b = vSwitch(vpc, zone, "10.25.2.0/24", "vsw-b");
        APIQueryEcsVSwitchFromLocalMsg msg = new APIQueryEcsVSwitchFromLocalMsg();
        // Matches on the name only, so vsw-a must not be answered.
        msg.getConditions().add(condition("name", "vsw-b"));
        APIQueryEcsVSwitchFromLocalReply reply = call(msg);
        assertEquals(1, reply.getInventories().size());
        assertEquals(b.getUuid(), reply.getInventories().get(0).getUuid());
    }
}
