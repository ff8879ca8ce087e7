/*
 * Cascade extension that removes Aliyun virtual border router rows when a data center, a
 * connection access point or an earlier router cascade is deleted. The framework calls
 * createActionForChildResource to pass the affected routers down and asyncCascade to act on them;
 * both resolve routers through vbrFromAction, which reads the action's parent issuer and context.
 * Both asyncCascade and handleDeletion run their bodies inside AsyncSafeAspect's around advice
 * through the closure classes.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO_;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class AliyunVirtualBorderRouterCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(AliyunVirtualBorderRouterCascadeExtension.class);
    @Autowired
    private DatabaseFacade dbf;
    /**
     * Serves both as this extension's resource name and as the parent issuer stamped on child
     * actions, which vbrFromAction matches when the cascade comes back.
     */
    private static final String NAME = VirtualBorderRouterVO.class.getSimpleName();
    /**
     * Join point parts for asyncCascade and handleDeletion, filled by ajc$preClinit in the static
     * initializer before any method can build a join point from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    public void asyncCascade(CascadeAction action, Completion completion) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new AliyunVirtualBorderRouterCascadeExtension$AjcClosure1(new Object[]{this, action, completion, makeJP}), makeJP);
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new AliyunVirtualBorderRouterCascadeExtension$AjcClosure3(new Object[]{this, action, completion, makeJP}), makeJP);
    }

    /**
     * Parent resources whose cascades reach this extension; vbrFromAction handles these two names
     * plus NAME.
     */
    public List<String> getEdgeNames() {
        return Arrays.asList(new String[]{DataCenterVO.class.getSimpleName(), ConnectionAccessPointVO.class.getSimpleName()});
    }

    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * Only deletion codes produce a child action. vbrFromAction never returns null, so the check
     * below always passes, even for an empty list. Example: two data centers with three routers
     * each give a copy whose issuer is NAME and whose context is a six-element list.
     */
    public CascadeAction createActionForChildResource(CascadeAction action) {
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VirtualBorderRouterInventory> vbrs = vbrFromAction(action);
            if (vbrs != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(vbrs);
            }
        }
        return null;
    }

    /**
     * Appends inventories of routers whose dataCenterUuid equals the data center's uuid.
     */
    private void addvrs(List<VirtualBorderRouterInventory> ret, DataCenterInventory dc) {
        List<VirtualBorderRouterVO> vrs = this.dbf.createQuery(VirtualBorderRouterVO.class).add(VirtualBorderRouterVO_.dataCenterUuid, SimpleQuery.Op.EQ, dc.getUuid()).list();
        if (ret != null) {
            ret.addAll(VirtualBorderRouterInventory.valueOf(vrs));
        }
    }

    /**
     * Same as the data-center overload but matches on accessPointUuid.
     */
    private void addvrs(List<VirtualBorderRouterInventory> ret, ConnectionAccessPointInventory ap) {
        List<VirtualBorderRouterVO> vrs = this.dbf.createQuery(VirtualBorderRouterVO.class).add(VirtualBorderRouterVO_.accessPointUuid, SimpleQuery.Op.EQ, ap.getUuid()).list();
        if (vrs != null) {
            ret.addAll(VirtualBorderRouterInventory.valueOf(vrs));
        }
    }

    /**
     * Data-center and access-point contexts are expanded by database queries, and a null context
     * for them gives an empty list. A context issued under NAME is already a router list and is
     * copied as is. Any other issuer yields an empty list.
     */
    private List<VirtualBorderRouterInventory> vbrFromAction(CascadeAction action) {
        List<VirtualBorderRouterInventory> ret = new ArrayList<>();
        if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<DataCenterInventory> data = (List) action.getParentIssuerContext();
            if (data != null) {
                data.forEach(dc -> addvrs(ret, dc));
            }
        } else if (ConnectionAccessPointVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<ConnectionAccessPointInventory> aps = (List) action.getParentIssuerContext();
            if (aps != null) {
                aps.forEach(ap -> addvrs(ret, ap));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            ret.addAll((Collection) action.getParentIssuerContext());
        }
        return ret;
    }

    static final void asyncCascade_aroundBody0(AliyunVirtualBorderRouterCascadeExtension aliyunVirtualBorderRouterCascadeExtension, CascadeAction action, Completion completion, JoinPoint joinPoint) {
        // Check passes without objection; delete, forceDelete and cleanup all remove rows, and any
        // other code succeeds with no work.
        if (action.isActionCode(new String[]{"deletion.check"})) {
            completion.success();
        } else if (action.isActionCode(new String[]{"deletion.delete", "deletion.forceDelete"})) {
            aliyunVirtualBorderRouterCascadeExtension.handleDeletion(action, completion);
        } else if (action.isActionCode(new String[]{"deletion.cleanup"})) {
            aliyunVirtualBorderRouterCascadeExtension.handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    /**
     * Rows are removed one at a time by uuid, and success is reported only after the loop ends.
     */
    static final void handleDeletion_aroundBody2(AliyunVirtualBorderRouterCascadeExtension aliyunVirtualBorderRouterCascadeExtension, CascadeAction action, Completion completion, JoinPoint joinPoint) {
        for (VirtualBorderRouterInventory vbr : aliyunVirtualBorderRouterCascadeExtension.vbrFromAction(action)) {
            aliyunVirtualBorderRouterCascadeExtension.dbf.removeByPrimaryKey(vbr.getUuid(), VirtualBorderRouterVO.class);
        }
        completion.success();
    }

    /**
     * Describes the public asyncCascade and the private handleDeletion, with modifier codes 1 and
     * 2, as method-execution join points; the static block runs this before either method can be
     * called.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AliyunVirtualBorderRouterCascadeExtension.java", AliyunVirtualBorderRouterCascadeExtension.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "asyncCascade", "org.fenlario.aliyun.network.AliyunVirtualBorderRouterCascadeExtension", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 32);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleDeletion", "org.fenlario.aliyun.network.AliyunVirtualBorderRouterCascadeExtension", "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "", "void"), 44);
    }
}
