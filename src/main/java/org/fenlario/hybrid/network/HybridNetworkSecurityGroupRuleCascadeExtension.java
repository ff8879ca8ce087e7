/*
 * Deletes ECS security group rules as part of a cascade that starts from a security group or from
 * the rules themselves. The rules to act on come from the parent issuer's context: either security
 * group inventories, whose rules are loaded from the database, or rule inventories passed in
 * directly. Plain deletion removes only the database rows, while force deletion sends one delete
 * message per rule to the aliyun.sdk service in parallel. Failures are gathered in a shared error
 * list, and the cascade reports the first one once every message has been answered.
 */
package org.fenlario.hybrid.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridErrors;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridNetworkSecurityGroupRuleCascadeExtension extends AbstractAsyncCascadeExtension {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * Serves as the cascade resource name and as the issuer tag put on child actions, which is
     * what lets force deletion run on them later.
     */
    private static final String NAME = EcsSecurityGroupRuleVO.class.getSimpleName();

    @Override
    @SuppressWarnings("unchecked")
    public void asyncCascade(CascadeAction action, Completion completion) {
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            completion.success();
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            completion.success();
        } else {
            completion.success();
        }

    }

    /**
     * Runs only when the issuer matches this resource name, ignoring case, so a force delete
     * coming straight from a security group does nothing here until it is re-issued as a child
     * action.
     */
    private void handleRemoteDeletion(CascadeAction action, Completion completion) {

        if (!NAME.equalsIgnoreCase(action.getParentIssuer())) {
            completion.success();
            return;
        }

        List<EcsSecurityGroupRuleInventory> rules = ruleFromAction(action);
        // The session on a HybridCascadeAction supplies the account uuid that deleteRule puts in
        // each message.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }
        HybridCascadeAction haction = (HybridCascadeAction) action;

        ErrorCodeList errList = new ErrorCodeList();
        if (rules != null && rules.size() > 0) {
            // While.all starts every rule's deletion at once, and the final completion runs after
            // each one calls done(). Because failures are only recorded, one failed rule does not
            // stop the others: with three rules and one failure, the cascade fails with that one
            // error.
            While<EcsSecurityGroupRuleInventory> whileAll = new While<>(rules);
            whileAll.all((rule,  whileCompletion) ->
            {
                deleteRule(haction, completion, errList, rule, whileCompletion);
            }).run(new RuleDeleteDoneCompletion(errList, completion));
        } else {
            completion.success();
        }
    }

    /**
     * Removes the rows one primary key at a time; an empty list, such as from an issuer that is
     * neither type, simply succeeds.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<EcsSecurityGroupRuleInventory> rules = ruleFromAction(action);
        for (EcsSecurityGroupRuleInventory rule : rules) {
            dbf.removeByPrimaryKey(rule.getUuid(), EcsSecurityGroupRuleVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // The cascade reaches this extension from security group operations.
        return Arrays.asList(EcsSecurityGroupVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @SuppressWarnings("unchecked") // 过滤出ecsSecurityGroup的rule
    private List<EcsSecurityGroupRuleInventory> ruleFromAction(CascadeAction action) {
        List<EcsSecurityGroupRuleInventory> rules = new ArrayList<>();
        if (EcsSecurityGroupVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsSecurityGroupInventory> sgs = (List<EcsSecurityGroupInventory>) action.getParentIssuerContext();
            if (sgs != null) {
                sgs.forEach(sg -> {
                    addrule(rules, sg.getUuid());
                });
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            rules.addAll((List<EcsSecurityGroupRuleInventory>) action.getParentIssuerContext());
        }
        return rules;
    }

    /**
     * The uuid passed in is matched against each rule's ecsSecurityGroupUuid, so this appends
     * every rule of one security group.
     */
    private void addrule(List<EcsSecurityGroupRuleInventory> rules, String ruleUuid) {
        List<EcsSecurityGroupRuleVO> vos = dbf.createQuery(EcsSecurityGroupRuleVO.class).add(EcsSecurityGroupRuleVO_.ecsSecurityGroupUuid, SimpleQuery.Op.EQ, ruleUuid).list();
        rules.addAll(EcsSecurityGroupRuleInventory.valueOf(vos));
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes pass down to children, and the copied action carries the collected
        // rules with this resource as issuer.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<EcsSecurityGroupRuleInventory> ctx = ruleFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }
        return null;
    }

    private void deleteRule(HybridCascadeAction action, Completion completion, ErrorCodeList errors, EcsSecurityGroupRuleInventory rule, WhileCompletion whileCompletion) {
        DeleteEcsSecurityGroupRuleMsg dmsg = new DeleteEcsSecurityGroupRuleMsg();
        // The group record supplies the cloud-side group id and, through its VPC, the region; if
        // it is missing, an exception is thrown instead of a message being sent.
        EcsSecurityGroupVO evo = dbf.findByUuid(rule.getEcsSecurityGroupUuid(), EcsSecurityGroupVO.class);
        if (evo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_ECS_SECURITY_GROUP, "couldn't find such security group: [%s]", rule.getEcsSecurityGroupUuid()));
        }
        dmsg.setSgId(evo.getSecurityGroupId());
        dmsg.setAccountUuid(action.getSession().getAccountUuid());
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, evo.getEcsVpcUuid()));
        dmsg.setCidrIp(rule.getCidrIp());
        dmsg.setDirection(rule.getDirection());
        dmsg.setIpProtocol(rule.getProtocol());
        dmsg.setPolicy(rule.getPolicy());
        dmsg.setPortRange(rule.getPortRange());
        dmsg.setNicType(rule.getNicType());
        // Routes the message to an aliyun.sdk service instance chosen by the rule's uuid.
        bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", rule.getUuid());

        bus.send(dmsg, new RuleDeleteCallback(completion, errors, whileCompletion));
    }

    /**
     * Records a failed reply in the shared error list and always signals the While step, so the
     * loop always finishes.
     */
    static class RuleDeleteCallback extends CloudBusCallBack {
        private final ErrorCodeList errList;
        private final WhileCompletion completion;

        public RuleDeleteCallback(Completion completion, ErrorCodeList errList, WhileCompletion wc) {
            super(completion);
            this.errList = errList;
            this.completion = wc;
        }

        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                errList.getCauses().add(reply.getError());
            }
            this.completion.done();
        }
    }

    /**
     * Turns the collected errors into one result once every rule's reply has arrived.
     */
    static class RuleDeleteDoneCompletion extends NoErrorCompletion {
        private final ErrorCodeList errList;
        private final Completion completion;

        public RuleDeleteDoneCompletion(ErrorCodeList errList, Completion completion) {
            this.errList = errList;
            this.completion = completion;
        }

        @Override
        public void done() {
            if (errList.getCauses().size() > 0) {
                // Only the first recorded cause is reported; any later causes are dropped.
                completion.fail(errList.getCauses().get(0));
            } else {
                completion.success();
            }
        }
    }
}
