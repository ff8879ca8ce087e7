/*
 * Handles identity-zone API messages for one zone record. Adding a zone is queued as a chain task,
 * serialized per data center, that runs an externally supplied flow chain. Querying sends an
 * internal message to the aliyun.sdk service and answers through a bus callback. Syncing runs a
 * one-step flow chain that notifies extensions. Each path publishes or replies from its own done,
 * error or callback class, which all reach back into this object's bus, tag manager, database and
 * record.
 */
package org.fenlario.aliyun.identityzone;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteEvent;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteReply;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteEvent;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZone;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.SyncIdentityZoneMsg;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.core.HybridReplyCompletion;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunIdentityZoneBase implements IdentityZone {

    static final CLogger logger = Utils.getLogger(AliyunIdentityZoneBase.class);

	/**
	 * Creation flow chain set from outside through setCreateIdentityZoneChain; it must be set
	 * before an add request runs, since createIdentityZone uses it directly.
	 */
	private FlowChain createIdentityZoneChain;
	
	@Autowired
    protected CloudBus bus;
	
	@Autowired
	TagManager tagMgr;
	
	/**
	 * The zone record this instance manages; createIdentityZone writes the zone id into it and the
	 * add done handler replaces it with a reloaded copy.
	 */
	IdentityZoneVO vo;
	@Autowired
	protected ThreadFacade thdf;
	@Autowired
	DatabaseFacade dbf;
    @Autowired
    protected IdentityZoneEmitter extEmitter;
    
    public AliyunIdentityZoneBase() {
        // the dependency injection that weaving @Configurable would add
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    
    public AliyunIdentityZoneBase(IdentityZoneVO vo) { 
        // Injects the autowired fields before vo is assigned.
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
        this.vo = vo;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each known API message type goes to its own overloaded handle; any other message goes to
        // the bus's unknown-message handling.
        if (msg instanceof APIAddIdentityZoneFromRemoteMsg) {
            handle((APIAddIdentityZoneFromRemoteMsg) msg);
        } else if (msg instanceof APIGetIdentityZoneFromRemoteMsg) {
        	handle((APIGetIdentityZoneFromRemoteMsg) msg);
        } else if (msg instanceof APISyncIdentityFromRemoteMsg) {
            handle((APISyncIdentityFromRemoteMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }
    
    private void handle(APISyncIdentityFromRemoteMsg msg) {
        // The record looked up by the message uuid is handed to the single sync flow, and the
        // event takes the request id.
        IdentityZoneVO ivo = dbf.findByUuid(msg.getUuid(), IdentityZoneVO.class);
        APISyncIdentityFromRemoteEvent evt = new APISyncIdentityFromRemoteEvent(msg.getId());
        
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-sub-resource-of-identityzone-%s", msg.getUuid()));
        
        chain.then(new SyncIdentityFlow(this, msg, ivo));
        
        // The message itself is the handlers' backup and the empty array adds no more; no task
        // chain is involved, so sync requests are not serialized here.
        chain.done(new SyncIdentityDoneHandler(this, msg, new AsyncBackup[0], evt, msg))
                .error(new SyncIdentityErrorHandler(this, msg, new AsyncBackup[0], evt)).start();
    }
    
    private void handle(final APIGetIdentityZoneFromRemoteMsg msg) {
		final APIGetIdentityZoneFromRemoteReply apiReply = new APIGetIdentityZoneFromRemoteReply();
    	final SyncIdentityZoneMsg sizmsg = new SyncIdentityZoneMsg();
    	// An explicit region id wins; otherwise it is looked up from the data center uuid in the
    	// database.
    	if (msg.getRegionId() != null)
    		sizmsg.setRegionId(msg.getRegionId());
    	else
    		sizmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid()));
    	sizmsg.setAccountUuid(msg.getSession().getAccountUuid());
    	final HybridReplyCompletion completion = new HybridReplyCompletion(msg, apiReply);
    	// Targets the aliyun.sdk service chosen by the caller's account uuid; the reply returns
    	// through GetIdentityZoneCallback, which fills and completes the API reply.
    	bus.makeTargetServiceIdByResourceUuid(sizmsg, "aliyun.sdk", msg.getSession().getAccountUuid());
        bus.send(sizmsg, new GetIdentityZoneCallback(this, completion, new AsyncBackup[0], apiReply, completion));
    }
    
    final void createIdentityZone(final APIAddIdentityZoneFromRemoteMsg msg, SyncTaskChain taskChain) {
		final APIAddIdentityZoneFromRemoteEvent evt = new APIAddIdentityZoneFromRemoteEvent(msg.getId());
		// The chain is named after the data center and zone uuid.
		createIdentityZoneChain.setName(String.format("add-aliyun-identityzone-from-datacenter-%s, izoneuuid-is-%s", vo.getDataCenterUuid(), vo.getUuid()));
		// The zone id from the request goes into vo before vo is put into the chain data.
		vo.setZoneId(msg.getZoneId());
		// The chain data carries the zone record under identityzone_spec and the request under
		// api.message.
		createIdentityZoneChain.getData().put("identityzone_spec", vo);
		createIdentityZoneChain.getData().put("api.message", msg);
        // Both handlers get the task chain as their backup and call next on it when the chain
        // ends, either way.
        createIdentityZoneChain.done(new AddIdentityZoneDoneHandler(this, msg, new AsyncBackup[]{taskChain}, msg, evt, taskChain))
                .error(new AddIdentityZoneErrorHandler(this, msg, new AsyncBackup[]{taskChain}, evt, taskChain))
                .start();
	}
    
    private void handle(final APIAddIdentityZoneFromRemoteMsg msg) {
    	// Creation is submitted as a chain task rather than run directly, so AddIdentityZoneTask's
    	// sync signature serializes creations per data center.
    	thdf.chainSubmit(new AddIdentityZoneTask(this, msg, new AsyncBackup[0], msg));
	}

	public FlowChain getCreateIdentityZoneChain() {
		return createIdentityZoneChain;
	}

	public void setCreateIdentityZoneChain(FlowChain createIdentityZoneChain) {
		this.createIdentityZoneChain = createIdentityZoneChain;
	}
}
