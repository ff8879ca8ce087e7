/*
 * Flow step that creates an ECS instance on the cloud side and records it locally. run reads the
 * instance inventory and the inner request from the shared data map, resolves the data center and
 * region from the identity zone, and builds a nested chain. When the request names no instance
 * type, the chain queries available types for the offering's cpu and memory, then filters and
 * sorts them and picks the first. Otherwise it looks up the named type's sizes. A final step sends
 * the create request, and the done handler persists the record and links it to the account before
 * advancing the outer trigger. rollback runs check, force-delete and delete cascades only when a
 * remote instance id is recorded, then starts a cleanup and passes the rollback on.
 */
package org.fenlario.aliyun.ecs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.AliyunChargeType;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceType;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeReply;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeReply;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateEcsInstancePublicFlow implements Flow, ConfigurableObject {
    /**
     * Package-private, so reply callbacks in this package can log the filtered type list through
     * it.
     */
    static final CLogger logger = Utils.getLogger(CreateEcsInstancePublicFlow.class);
    /**
     * Injected services: dbf for lookups and persistence, bus for messages to "aliyun.sdk", casf
     * for deletion cascades, and acmgr for account links.
     */
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus ;
    @Autowired
    CascadeFacade casf;
    @Autowired
    protected AccountManager acmgr;

    // the dependency injection that weaving @Configurable would add
    public CreateEcsInstancePublicFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    /**
     * Sorts the list in place in ascending order, so index 0 holds the smallest type by cpu times
     * memory; the arrange step relies on that order.
     */
    private void arrangeType(List<EcsInstanceType> types){
         types.sort(new ecsComparator());
    }

    // orders by cpu * memory, then by cpu
    class ecsComparator implements Comparator{

        /**
         * Example: 2/4 and 4/2 both give 8, so the lower cpu count decides and 2/4 comes first,
         * while 1/4 with product 4 sorts before both. The method returns 0 only when both product
         * and cpu match, and casts each argument, so a non-EcsInstanceType element throws
         * ClassCastException.
         */
        @Override
        public int compare(Object o1, Object o2) {

            EcsInstanceType t1 = (EcsInstanceType) o1;
            EcsInstanceType t2 = (EcsInstanceType) o2;
                 if(  t1.getCpu() * t1.getMemory() > t2.getCpu() * t2.getMemory()  ){
                     return 1;
                 }else if(  t1.getCpu() * t1.getMemory() < t2.getCpu() * t2.getMemory()  ){
                     return -1;
                 }else {
                     if(t1.getCpu() > t2.getCpu())
                     return 1;
                     else if(t1.getCpu() < t2.getCpu())
                     return -1;
                     else
                     return 0;
                 }
        }
    }


    /**
     * Copies the inventory into a new record. The local vm uuid is copied only when present, the
     * status always starts as STOPPED, and the charge type is mapped through AliyunChargeType.get.
     * The done handler persists the result.
     */
    EcsInstanceVO getEcsInstanceVO(EcsInstanceInventory inv){
        EcsInstanceVO ret= new EcsInstanceVO();
        ret.setUuid(inv.getUuid());


        if(inv.getLocalVmInstanceUuid() !=null)
            ret.setLocalVmInstanceUuid(inv.getLocalVmInstanceUuid());
        ret.setEcsInstanceId(inv.getEcsInstanceId());
        ret.setName(inv.getName());
        ret.setEcsInstanceRootPassword(inv.getEcsInstanceRootPassword());
        ret.setCpuCores(inv.getCpuCores());
        ret.setMemorySize(inv.getMemorySize());
        ret.setEcsInstanceType(inv.getEcsInstanceType());
        ret.setEcsBandWidth(inv.getEcsBandWidth());
        ret.setEcsRootVolumeId(inv.getEcsRootVolumeId());
        ret.setEcsRootVolumeCategory(inv.getEcsRootVolumeCategory());
        ret.setEcsRootVolumeSize(inv.getEcsRootVolumeSize());
        ret.setEcsVSwitchUuid(inv.getEcsVSwitchUuid());
        ret.setEcsImageUuid(inv.getEcsImageUuid());
        ret.setEcsSecurityGroupUuid(inv.getEcsSecurityGroupUuid());
        ret.setIdentityZoneUuid(inv.getIdentityZoneUuid());
        ret.setDescription(inv.getDescription());
        ret.setPrivateIpAddress(inv.getPrivateIpAddress());
        ret.setEcsStatus(EcsStatus.STOPPED);
        ret.setChargeType(AliyunChargeType.get(inv.getChargeType()));
        ret.setExpireDate(inv.getExpireDate());
        return ret;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Both entries must already be in the map: a missing inventory throws NullPointerException
        // on the next line, and a missing message throws at the instance-type check.
        EcsInstanceInventory inv = (EcsInstanceInventory) data.get("ecs.instance.spec");
        CreateEcsInnerMsg msg= (CreateEcsInnerMsg) data.get("create.ecs.inner.msg");
        String dataCenterUuid= HybridUtilsForAliyun.getDataCenterUuidByIzoneUuid(dbf,inv.getIdentityZoneUuid());
        // reginId and dataCenterUuid are captured by the nested steps for the region field and
        // message routing.
        String reginId= HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf,dataCenterUuid);


        // The nested chain runs on its own once started. This run returns after start(), and apart
        // from the two exceptions thrown while building, the outer trigger is resolved only by the
        // done or error handler.
        FlowChain chain=FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-ecs-instance-%s", inv.getUuid()));
        // A null instance type selects the offering-based branch; a named type skips filtering and
        // sorting entirely.
        if(msg.getInstanceType() ==null) {
            InstanceOfferingVO vo=(InstanceOfferingVO) dbf.findByUuid(msg.getInstanceOfferingUuid(), InstanceOfferingVO.class);
            if(vo==null){
                throw  new OperationFailureException(Platform.err(AliyunErrors.NO_SUCH_INSTANCE_OFFERING_ID, "no such instance-offering uuid"));
            }else{
                long cpuNum= vo.getCpuNum();
                // Integer division by 1024 three times truncates, so a size of 1610612736 gives 1
                // and 536870912 gives 0.
                long mem=vo.getMemorySize()/1024/1024/1024;
                // The check throws before any message is sent, rather than failing the trigger: a
                // zero result, or fewer memory units than cpus (for example 4 cpus with mem 2), is
                // rejected.
                if(mem==0||mem<cpuNum)
                    throw  new OperationFailureException(Platform.err(AliyunErrors.INSTANCE_OFFERING_NOT_SUPPORT_BY_ALIYUN, "mem must \\> 1G, and mem GB must \\>= cpu"));

                chain.then(new NoRollbackFlow() {
                    String __name__ = "get-avaliable-instance-types";
                    @Override
                    public void run(FlowTrigger trigger, Map data) {


                        GetAvailableInstanceTypeMsg gaimsg =new GetAvailableInstanceTypeMsg();
                        gaimsg.setRegionId(reginId);
                        gaimsg.setAccountUuid(msg.getSession().getAccountUuid());
                        // The long cpu count is narrowed to int for the message, so a value
                        // outside the int range would wrap.
                        gaimsg.setCpu(Long.valueOf(cpuNum).intValue());
                        gaimsg.setMemory(mem);
                        // The query is routed to "aliyun.sdk" by the instance uuid, not by the
                        // data center.
                        bus.makeTargetServiceIdByResourceUuid(gaimsg,"aliyun.sdk",inv.getUuid());

                        bus.send(gaimsg, new CloudBusCallBack(trigger) {
                            @Override
                            public void run(MessageReply reply) {

                                if(reply.isSuccess()){
                                    GetAvailableInstanceTypeReply rly = reply.castReply();
                                    List<EcsInstanceType> types = new ArrayList<>();
                                    rly.getTypes().forEach(t->{
                                        // Keeps types with at least the requested cpu and GiB, at
                                        // most twice the requested GiB per cpu, whose id passes
                                        // isValidType. Example: a 2 cpu/4 GiB request keeps 2/4
                                        // and 4/8 but drops 1/4, 2/2 and 2/16.
                                        if (t.getCpu() >= cpuNum && t.getMemory() >= mem && t.getCpu() * mem * 2 >= cpuNum * t.getMemory()
                                               &&  HybridUtilsForAliyun.isValidType(t.getTypeId()) ) {
                                            types.add(t);
                                        }
                                    });
                                        // Every id is followed by a comma, so the log reads like
                                        // "available instance type: [a,b,]".
                                        StringBuffer buf = new StringBuffer("available instance type: [");
                                        types.stream().forEach(t->buf.append(t.getTypeId()+","));
                                        buf.append("]");

                                        logger.debug(buf.toString());
                                        // data here is this step's own parameter, the nested
                                        // chain's map, which the next step reads as data1.
                                        data.put("types", types);
                                        trigger.next();

                                }else {
                                    trigger.fail(reply.getError());
                                }
                            }
                        });


                    }
                }).then(new NoRollbackFlow() {
                    String __name__ = "arrange-priority-for-instance-type";
                    @Override
                    public void run(FlowTrigger trigger1, Map data1) {
                        List<EcsInstanceType> types= (List<EcsInstanceType>) data1.get("types");

                        // An empty list fails the nested chain, whose error handler then fails the
                        // outer trigger with this error.
                        if(types.size() == 0){
                            trigger1.fail(Platform.operr("No Available instance types now."));
                        }else{

                            arrangeType(types);

                            // The sizes come from the first entry after sorting, not from the
                            // offering, so the inventory records what was actually chosen.
                            inv.setCpuCores(types.get(0).getCpu());
                            inv.setMemorySize(types.get(0).getMemory());
                            // data here is the outer flow's map, because this step's own map is
                            // named data1, so the inventory is stored back under its original key.
                            data.put("ecs.instance.spec", inv);
                            // The chosen type id goes into the nested chain's map under "type",
                            // where the create step reads it.
                            data1.put("type",types.get(0).getTypeId());
                            trigger1.next();

                        }

                    }
                });
            }
        }else{
            chain.then(new NoRollbackFlow() {

                @Override
                public void run(FlowTrigger trigger, Map data) {
                    GetInstanceTypeMsg gtmsg=new GetInstanceTypeMsg();
                    gtmsg.setTypeId(msg.getInstanceType());
                    gtmsg.setRegionId(reginId);
                    gtmsg.setAccountUuid(msg.getSession().getAccountUuid());
                    // This lookup routes by dataCenterUuid, whereas the other messages route by
                    // the instance uuid.
                    bus.makeTargetServiceIdByResourceUuid(gtmsg,"aliyun.sdk",dataCenterUuid);
                    bus.send(gtmsg, new CloudBusCallBack(trigger) {
                        @Override
                        public void run(MessageReply reply) {

                            if (reply.isSuccess()) {
                                GetInstanceTypeReply rly = reply.castReply();
                                inv.setCpuCores(rly.getCpu());
                                inv.setMemorySize(rly.getMem());
                                // The type is written through the chain object under "type", the
                                // key the create step later reads from data1.
                                chain.getData().put("type",msg.getInstanceType());

                                trigger.next();
                            } else {
                                trigger.fail(reply.getError());
                            }

                        }
                    });

                }
            });
        }
        chain.then(new NoRollbackFlow() {
                      String  __name__ = "create-ecs-instance-public";
                      @Override
                      public void run(FlowTrigger trigger1, Map data1) {

                          CreateEcsInstanceMsg cemsg=new CreateEcsInstanceMsg();
                          cemsg.setAccountUuid(msg.getSession().getAccountUuid());
                          cemsg.setRegionId(reginId);
                          cemsg.setDescription(inv.getDescription());
                          cemsg.setEcsName(inv.getName());
                          // image stays the inventory built here for any type other than "ecs" or
                          // "local", and a null image type throws NullPointerException at the
                          // switch.
                          EcsImageInventory image=new EcsImageInventory();
                          switch (msg.getImageType()){
                              case "ecs":
                                  image=EcsImageInventory.valueOf((EcsImageVO) dbf.findByUuid(msg.getImageUuid(),EcsImageVO.class));
                                  break;
                              case "local":
                                  // data refers to the outer flow's map in this step, so a local
                                  // image must be present there under "ecs.image.instance.spec".
                                  image= (EcsImageInventory)data.get("ecs.image.instance.spec");
                                  break;
                              default:

                          }
                          cemsg.setImageId(image.getEcsImageId());
                          inv.setEcsImageUuid(image.getUuid());
                          // "type" is read from the nested chain's map, where the branch chosen
                          // above put it.
                          inv.setEcsInstanceType((String)data1.get("type"));
                          cemsg.setInternetBandwidthMb(inv.getEcsBandWidth());

                          // Each findByUuid result is dereferenced directly, so the security
                          // group, zone and vSwitch records must exist or the step throws before
                          // sending.
                          cemsg.setSecurityGroupId(dbf.findByUuid(inv.getEcsSecurityGroupUuid(),EcsSecurityGroupVO.class).getSecurityGroupId());
                          cemsg.setRootPassword(inv.getEcsInstanceRootPassword());
                          cemsg.setZoneId(dbf.findByUuid(inv.getIdentityZoneUuid(), IdentityZoneVO.class).getZoneId());
                          cemsg.setRootVolumeCategory(inv.getEcsRootVolumeCategory());
                          cemsg.setvSwitchId(dbf.findByUuid(inv.getEcsVSwitchUuid(),EcsVSwitchVO.class).getvSwitchId());
                          // A private address is sent only when the inventory already has one.
                          if(inv.getPrivateIpAddress() !=null)
                          cemsg.setPrivateIpAddress(inv.getPrivateIpAddress());
                          cemsg.setInstanceType((String)data1.get("type"));
                          bus.makeTargetServiceIdByResourceUuid(cemsg,"aliyun.sdk",inv.getUuid());

                          bus.send(cemsg, new CloudBusCallBack(trigger1) {
                              @Override
                              public void run(MessageReply reply) {


                                  if(reply.isSuccess()){
                                      CreateEcsInstanceReply rpl= reply.castReply();

                                      // The reply's values overwrite the inventory fields,
                                      // including any private address the request asked for.
                                      inv.setEcsInstanceId(rpl.getEcsInstanceId());
                                      inv.setPrivateIpAddress(rpl.getEcsPrivateIp());
                                      inv.setEcsRootVolumeId(rpl.getRootVolumeId());

                                      if(  rpl.getExpireTime()!=null)
                                      inv.setExpireDate(HybridUtilsForAliyun.fmtTime(rpl.getExpireTime()));

                                      // Putting the updated inventory back into the outer map
                                      // under "ecs.instance.spec" is what lets rollback find the
                                      // remote instance id.
                                      data.put("ecs.instance.spec",inv);
                                      trigger1.next();

                                  }else {
                                      trigger1.fail(reply.getError());
                                  }



                              }
                          });

                      }
        })
        .done(new FlowDoneHandler(trigger) {


            @Override
            public void handle(Map data) {

                // This handler runs after the nested steps have completed, so the record carries
                // the sizes, type and remote id those steps set on inv.
                dbf.persistAndRefresh(getEcsInstanceVO(inv));
                acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(),inv.getUuid(), EcsInstanceVO.class);
                trigger.next();
            }
        })
        .error(new FlowErrorHandler(trigger) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // Any nested failure, including the empty-list case, reaches the outer trigger
                // with its original error code.
                trigger.fail(errCode);
            }
        })
        .start();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        CreateEcsInnerMsg msg= (CreateEcsInnerMsg) data.get("create.ecs.inner.msg");
        EcsInstanceInventory inv = (EcsInstanceInventory) data.get("ecs.instance.spec");
        // With no remote instance id on the inventory, no cascade runs and the rollback is passed
        // on at once.
        if (inv.getEcsInstanceId() == null){
            trigger.rollback();
            return;
        }



        FlowChain chain= FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-instance-remote-%s", inv.getUuid()));

        // the created instance is removed through check, force-delete and delete cascades
        String issuer=EcsInstanceVO.class.getSimpleName();
        // The inventory is the only element of the cascade context list, and all three steps and
        // the cleanup share that list.
        List ctx= CollectionDSL.list(inv);

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {

                // Check runs first; a failure here skips force-delete and delete and goes straight
                // to the error handler.
                casf.asyncCascadeFull("deletion.check", issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        })
        .then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                 // Both deletion actions use the same issuer and context as root and parent, with
                 // full traversal.
                 CascadeAction action =new   HybridCascadeAction().setRootIssuer(issuer)
                         .setRootIssuerContext(ctx)
                         .setParentIssuer(issuer)
                         .setParentIssuerContext(ctx)
                         .setActionCode("deletion.forceDelete")
                         .setFullTraverse(true);
                ((HybridCascadeAction) action).setSession(msg.getSession());
                 // The action carries the inner request's session, set just before the cascade
                 // starts.
                 casf.asyncCascade(action, new Completion(trigger) {
                     @Override
                     public void success() {
                        trigger.next();
                     }

                     @Override
                     public void fail(ErrorCode errorCode) {
                       trigger.fail(errorCode);
                     }
                 });

            }
        })
        .then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Delete starts only after force-delete has succeeded.
                CascadeAction action= new HybridCascadeAction().setRootIssuer(issuer)
                        .setRootIssuerContext(ctx)
                        .setParentIssuer(issuer)
                        .setParentIssuerContext(ctx)
                        .setActionCode("deletion.delete")
                        .setFullTraverse(true);

                ((HybridCascadeAction) action).setSession(msg.getSession());
                casf.asyncCascade(action, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        })
        .done(new FlowDoneHandler(trigger) {
            @Override
            public void handle(Map data) {
                // The cleanup result is not awaited, because NopeCompletion ignores it and
                // rollback() follows as soon as the call returns.
                casf.asyncCascadeFull("deletion.cleanup", issuer, ctx,
                                        new NopeCompletion());
                trigger.rollback();
            }
        })
        .error(new FlowErrorHandler(trigger) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The error code is not passed on; the outer rollback continues with rollback()
                // whichever deletion step failed.
                trigger.rollback();
            }
        })
        .start();
    }
}
