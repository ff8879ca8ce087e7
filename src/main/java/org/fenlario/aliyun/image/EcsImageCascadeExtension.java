/*
 * Removes ECS image records during cascading deletions that start from a data center or from
 * images themselves. The cascade framework uses getEdgeNames and getCascadeResourceName to place
 * this extension after data centers. It asks createActionForChildResource for an action to pass
 * further down, and runs asyncCascade for each action. Both the delete path and the child action
 * find the affected images through imageFromAction, which reads the action's parent issuer and its
 * context.
 */
package org.fenlario.aliyun.image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class EcsImageCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(EcsImageCascadeExtension.class);

    @Autowired
    private DatabaseFacade dbf;

    private static final String NAME = EcsImageVO.class.getSimpleName();

    @Override
    @AsyncSafe
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The check and cleanup phases have nothing to refuse or tidy here, so they report success
        // at once, as any unknown action code does.
        if (action.isActionCode("deletion.check")) {
            completion.success();
            return;
        }

        // Normal and forced deletion take the same path, so rows are removed directly in both
        // cases.
        if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            handleDeletion(action, completion);
            return;
        }

        if (action.isActionCode("deletion.cleanup")) {
            completion.success();
            return;
        }

        completion.success();
    }

    @AsyncSafe
    private void handleDeletion(final CascadeAction action, final Completion completion) {
        List<EcsImageInventory> other = imageFromAction(action);
        // Each image row is deleted by primary key one at a time; completion fires only after the
        // loop, and this method reports nothing but success.
        for (EcsImageInventory invs : other) {
            dbf.removeByPrimaryKey(invs.getUuid(), EcsImageVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // Naming the data center as the edge makes deletions issued by a data center reach this
        // extension.
        return Collections.singletonList(DataCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // For deletion codes the child action names this resource as issuer and carries the
        // resolved images as context, so a child extension sees the same image list; other codes
        // get null, meaning no child action.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<EcsImageInventory> others = imageFromAction(action);
            if (others != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(others);
            }
        }

        return null;
    }

    private void addImages(List<EcsImageInventory> images, DataCenterInventory dc) {
        // Loads every image whose dataCenterUuid equals the given data center's uuid.
        List<EcsImageVO> vos = dbf.createQuery(EcsImageVO.class)
                .add(EcsImageVO_.dataCenterUuid, SimpleQuery.Op.EQ, dc.getUuid()).list();

        if (images != null) {
            images.addAll(EcsImageInventory.valueOf(vos));
        }
    }

    private List<EcsImageInventory> imageFromAction(CascadeAction action) {
        List<EcsImageInventory> images = new ArrayList<>();
        // Example: an action issued by a data center with two inventories runs two queries and
        // joins their images; an action already issued by this resource reuses its image list; any
        // other issuer yields an empty list.
        if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<DataCenterInventory> dcs = action.getParentIssuerContext();
            if (dcs != null) {
                dcs.forEach(dc -> addImages(images, dc));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            List<EcsImageInventory> is = action.getParentIssuerContext();
            images.addAll(is);
        }

        return images;
    }

}
