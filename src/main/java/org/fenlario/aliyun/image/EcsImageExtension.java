/*
 * ECS image extension point with two jobs: it keeps a per-image importing system tag that lists
 * data center UUIDs, and it syncs a data center's ECS images. syncEcsImage builds a flow chain
 * that fetches custom images and then system images into the flow data. The chain's done handler
 * calls afterSyncEcsImage when any images were found; that method loads the data center and asks
 * the ECS emitter to sync, relaying the outcome through EcsImageExtension$1. Both sync methods run
 * their static bodies inside the AsyncSafeAspect around advice, through closures that hold the
 * arguments and a join point. The tag stores a comma-joined UUID list under token dcUuid;
 * beforeCreateEcsImage adds to it and afterCreateEcsImage removes from it.
 */
package org.fenlario.aliyun.image;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.aliyun.ecs.EcsEmitter;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.image.EcsImageExtensionPoint;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class EcsImageExtension implements EcsImageExtensionPoint, ConfigurableObject {

    /**
     * The flow steps use this bus to route and send the sync messages; those steps read the field
     * directly from the same package.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Loads the data center record in afterSyncEcsImage.
     */
    @Autowired
    private DatabaseFacade dbf;
    /**
     * Receives the data center sync request once images are found.
     */
    @Autowired
    protected EcsEmitter ecsEmitter;
    /**
     * Static join point parts, set once by ajc$preClinit from the static block when the class
     * loads. Parts 0 and 3 describe initialization, and parts 1 and 2 describe the executions of
     * afterSyncEcsImage and syncEcsImage.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        ajc$preClinit();
    }

    public EcsImageExtension() {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        JoinPoint configurablePoint = Factory.makeJP(ajc$tjp_0, this, this);
        // Spring @Configurable dependency injection, before or after construction
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Alternative to the before injection: runs the after-returning injection only when the
        // annotation test fails and the ConfigurableObject initialization join point passes its
        // check.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // Same after-returning injection, keyed to this class's own initialization join point, and
        // likewise only when the annotation test fails.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * Records dcUuid in the image's importing tag, creating the tag when it is absent and
     * otherwise appending after a comma. For example, a stored a with dcUuid b becomes a,b, while
     * a second call with b leaves it unchanged.
     */
    @Override
    public void beforeCreateEcsImage(ImageInventory inv, String dcUuid) {
        if (EcsImageSystemTags.IMAGE_IMPORTING.hasTag(inv.getUuid())) {
            StringBuffer old = new StringBuffer(EcsImageSystemTags.IMAGE_IMPORTING.getTag(inv.getUuid()));
            if (!old.toString().contains(dcUuid)) {
                EcsImageSystemTags.IMAGE_IMPORTING.update(inv.getUuid(),
                        EcsImageSystemTags.IMAGE_IMPORTING.instantiateTag(CollectionDSL.map(CollectionDSL.e("dcUuid", old.append(",").append(dcUuid).toString()))));
            }
        } else {
            SystemTagCreator creator = EcsImageSystemTags.IMAGE_IMPORTING.newSystemTagCreator(inv.getUuid());
            // Marked not inherent and recreatable; the dcUuid token holds just this one UUID.
            creator.inherent = false;
            creator.recreate = true;
            creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e("dcUuid", dcUuid)));
            creator.create();
        }
    }

    /**
     * Removes dcUuid from the image's importing tag and deletes the tag when it held a single
     * entry. For example, a,b,c with dcUuid b is rewritten as a,c.
     */
    @Override
    public void afterCreateEcsImage(ImageInventory inv, String dcUuid) {
        if (EcsImageSystemTags.IMAGE_IMPORTING.hasTag(inv.getUuid())) {
            String[] oldUuid = EcsImageSystemTags.IMAGE_IMPORTING.getTag(inv.getUuid()).split(",");
            // With one entry this branch is skipped, and the tag is deleted below.
            if (oldUuid.length > 1) {
                StringBuffer buf = new StringBuffer();
                for (String uuid : oldUuid) {
                    if (!uuid.equals(dcUuid)) {
                        buf.append(uuid).append(",");
                    }
                }
                // Drops the trailing comma. If every entry equalled dcUuid, the buffer stays empty
                // and the tag is updated to an empty value.
                if (buf.toString().length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                EcsImageSystemTags.IMAGE_IMPORTING.update(inv.getUuid(),
                        EcsImageSystemTags.IMAGE_IMPORTING.instantiateTag(CollectionDSL.map(CollectionDSL.e("dcUuid", buf.toString()))));
                return;
            }
            EcsImageSystemTags.IMAGE_IMPORTING.delete(inv.getUuid());
        }
    }

    /**
     * Starts the ECS sync for the data center of the first image, run inside the AsyncSafeAspect
     * around advice. The join point carries the three arguments, and the closure state holds this,
     * the arguments and the join point in that order.
     */
    @Override
    public void afterSyncEcsImage(List<EcsImageInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EcsImageExtension$AjcClosure1(new Object[]{this, invs, map, completion, point}), point);
    }

    /**
     * Runs the image-fetch flow chain for a data center inside the same AsyncSafeAspect advice.
     * The outcome reaches the completion only through the chain's done or error handler.
     */
    @Override
    public void syncEcsImage(DataCenterInventory inv, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{inv, map, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EcsImageExtension$AjcClosure3(new Object[]{this, inv, map, completion, point}), point);
    }

    // body of afterSyncEcsImage, run inside the async-safe advice
    static final void afterSyncEcsImage_aroundBody0(EcsImageExtension extension, List invs, Map map,
            Completion completion, JoinPoint point) {
        // Only the first image's data center UUID is used to load the record; an empty list
        // completes at once.
        if (invs.size() > 0) {
            DataCenterVO dataCenterVO = extension.dbf.findByUuid(((EcsImageInventory) invs.get(0)).getDataCenterUuid(), DataCenterVO.class);
            DataCenterInventory inv = DataCenterInventory.valueOf(dataCenterVO);
            // The caller's completion serves both as the superclass backup and as the completion
            // that EcsImageExtension$1 forwards to.
            extension.ecsEmitter.syncEcs(inv, map,
                    new EcsImageExtension$1(extension, completion, new AsyncBackup[0], completion));
        } else {
            completion.success();
        }
    }

    // body of syncEcsImage, run inside the async-safe advice
    static final void syncEcsImage_aroundBody2(EcsImageExtension extension, DataCenterInventory inv, Map map,
            Completion completion, JoinPoint point) {
        // Steps run in order, custom images first, because the system step appends to the list the
        // custom step stores.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The name uses the runtime class's simple name, so a subclass gets its own chain name.
        chain.setName(String.format("sync-ecs-images-in-%s", extension.getClass().getSimpleName()));
        chain.then(new EcsImageExtension$2(extension, inv, map, completion))
                .then(new EcsImageExtension$3(extension, inv, map, completion))
                .done(new EcsImageExtension$4(extension, completion, new AsyncBackup[0], map, completion))
                .error(new EcsImageExtension$5(extension, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Runs once from the static initializer, before any constructor or advised method needs the
     * join point parts.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("EcsImageExtension.java", EcsImageExtension.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                        ""), 32);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncEcsImage", "org.fenlario.aliyun.image.EcsImageExtension",
                        "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "invs:map:completion", "", "void"),
                82);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncEcsImage", "org.fenlario.aliyun.image.EcsImageExtension",
                        "org.fenlario.header.datacenter.DataCenterInventory:java.util.Map:org.fenlario.header.core.Completion",
                        "inv:map:completion", "", "void"), 102);
        ajc$tjp_3 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.image.EcsImageExtension", "", "", ""), 32);
    }
}
