/*
 * Takes part in cascade actions that come from accounts. On a delete, force delete or cleanup code
 * it finds the IPsec configurations whose accountName matches each account and removes their
 * database rows, and on any deletion code it hands the same configurations on to child resources.
 * Each cascade entry point builds a join point and passes a closure to AsyncSafeAspect's around
 * advice, which reaches the matching static *_aroundBody method. asyncCascade dispatches by action
 * code to checkDeletion or handleDeletion, and both go through that same path. ipsecFromAction is
 * the one place that turns an action's parent issuer and context into the list of configurations.
 */
package org.fenlario.hybrid.network.vpn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO_;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * With preConstruction set, Spring autowires the fields by type while the constructor runs,
 * including instances that are created with new.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcVpnIpSecConfCascadeExtension extends AbstractAsyncCascadeExtension implements ConfigurableObject {
    private static final CLogger logger = Utils.getLogger(VpcVpnIpSecConfCascadeExtension.class);

    /**
     * Used by handleDeletion to delete each configuration row by its uuid.
     */
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    /**
     * Simple class name of the config VO. It serves as this extension's cascade resource name and
     * as the parent issuer tag that ipsecFromAction recognises on actions this class created.
     */
    private static final String NAME = VpcVpnIpSecConfigVO.class.getSimpleName();

    /**
     * Static join point descriptors, one per advised point, set by ajc$preClinit from the static
     * block before any constructor or method can read them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }

    // Spring @Configurable dependency injection, as woven in by AspectJ
    public VpcVpnIpSecConfCascadeExtension() {
        // Both join points read ajc$tjp_* fields, which the static initializer has already set by
        // the time any instance is built.
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_4, this, this);
        JoinPoint configurablePoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The first branch injects before the rest of construction when the Configurable
        // annotation check passes. The later two branches require that check to fail, so a class
        // for which it passes is injected by the first branch alone.
        if (this != null && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        if ((this == null || !((Object) this).getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) && this != null
                && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(initPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * Does not dispatch by itself: it wraps its arguments in AjcClosure1 and hands them to
     * AsyncSafeAspect's around advice, which decides how asyncCascade_aroundBody0, where the real
     * logic lives, is run.
     */
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new VpcVpnIpSecConfCascadeExtension$AjcClosure1(new Object[]{this, action, completion, point}), point);
    }

    /**
     * Private and reached only from asyncCascade_aroundBody0. Its body is
     * checkDeletion_aroundBody2, which is run through AjcClosure3 under the same advice.
     */
    private void checkDeletion(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new VpcVpnIpSecConfCascadeExtension$AjcClosure3(new Object[]{this, action, completion, point}), point);
    }

    /**
     * Private and reached only from asyncCascade_aroundBody0. Its body is
     * handleDeletion_aroundBody4, which is run through AjcClosure5 under the same advice.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new VpcVpnIpSecConfCascadeExtension$AjcClosure5(new Object[]{this, action, completion, point}), point);
    }

    /**
     * Routes by action code. The deletion check goes to checkDeletion, while delete, force delete
     * and cleanup all share handleDeletion, so the rows are removed on any of those three codes.
     * Any other code completes successfully without touching data.
     */
    static final void asyncCascade_aroundBody0(VpcVpnIpSecConfCascadeExtension self, CascadeAction action,
            Completion completion, JoinPoint point) {
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            self.checkDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE)) {
            self.handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            self.handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            self.handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    static final void checkDeletion_aroundBody2(VpcVpnIpSecConfCascadeExtension self, CascadeAction action,
            Completion completion, JoinPoint point) {
        // The check never vetoes: it signals success without inspecting the action, so IPsec
        // configurations do not block a deletion.
        completion.success();
    }

    static final void handleDeletion_aroundBody4(VpcVpnIpSecConfCascadeExtension self, CascadeAction action,
            Completion completion, JoinPoint point) {
        // Example: an account context of two accounts owning 1 and 2 configurations yields 3
        // inventories. Each row is removed by uuid before success is signalled, and an empty list
        // goes straight to success.
        List<VpcVpnIpSecConfigInventory> ipsecs = self.ipsecFromAction(action);
        for(VpcVpnIpSecConfigInventory ipsec: ipsecs) {
            self.dbf.removeByPrimaryKey(ipsec.getUuid(), VpcVpnIpSecConfigVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // AccountVO is the only parent edge, matching the account branch in ipsecFromAction.
        return Collections.singletonList(AccountVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // For any deletion code, the action is copied, tagged with NAME as its parent issuer and
        // given the resolved configurations as context. A later ipsecFromAction on that copy reads
        // the list directly instead of querying by account again. Any other code returns null, so
        // no child action is created.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VpcVpnIpSecConfigInventory> ipsecs = ipsecFromAction(action);
            return ipsecs != null ? action.copy().setParentIssuer(NAME).setParentIssuerContext(ipsecs) : null;
        }
        return null;
    }

    private void addIpsecs(List<VpcVpnIpSecConfigInventory> list, AccountInventory account) {
        // Matches on accountName against the account's name, not its uuid.
        List<VpcVpnIpSecConfigVO> ipsecs = Q.New(VpcVpnIpSecConfigVO.class)
                .eq(VpcVpnIpSecConfigVO_.accountName, account.getName()).list();
        // A null or empty query result adds nothing to the list.
        if(ipsecs != null && ipsecs.size() > 0) {
            list.addAll(VpcVpnIpSecConfigInventory.valueOf(ipsecs));
        }
    }

    private List<VpcVpnIpSecConfigInventory> ipsecFromAction(CascadeAction action) {
        // A new mutable list, filled in place by addIpsecs or addAll and returned as is.
        List<VpcVpnIpSecConfigInventory> list = new ArrayList<>();

        // A parent issuer of AccountVO means the context is a list of account inventories. A null
        // context gives an empty result.
        if (AccountVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<AccountInventory> accounts = (List<AccountInventory>) action.getParentIssuerContext();
            if(accounts != null) {
                accounts.forEach((account -> {
                    addIpsecs(list, account);
                }));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            list.addAll((List<VpcVpnIpSecConfigInventory>) action.getParentIssuerContext());
        }

        return list;
    }

    /**
     * Builds each advised point's static descriptor from its method or constructor signature, so
     * the advice and the injection checks can identify the point being executed.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VpcVpnIpSecConfCascadeExtension.java", VpcVpnIpSecConfCascadeExtension.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 27);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "asyncCascade",
                "org.fenlario.hybrid.network.vpn.VpcVpnIpSecConfCascadeExtension",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 37);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkDeletion",
                "org.fenlario.hybrid.network.vpn.VpcVpnIpSecConfCascadeExtension",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 51);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletion",
                "org.fenlario.hybrid.network.vpn.VpcVpnIpSecConfCascadeExtension",
                "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                "void"), 55);
        ajc$tjp_4 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.hybrid.network.vpn.VpcVpnIpSecConfCascadeExtension", "", "",
                ""), 27);
    }
}
