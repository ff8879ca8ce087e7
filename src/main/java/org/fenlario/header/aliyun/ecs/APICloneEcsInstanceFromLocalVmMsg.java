/*
 * API message with no fields of its own. Its __example__ builds an empty instance, so the example
 * request carries nothing beyond what APIMessage itself holds.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.message.APIMessage;

/**
 * Named only in the licence checker's list; nothing sends or handles it.
 */
public class APICloneEcsInstanceFromLocalVmMsg extends APIMessage {
    public static APICloneEcsInstanceFromLocalVmMsg __example__() {
        APICloneEcsInstanceFromLocalVmMsg msg = new APICloneEcsInstanceFromLocalVmMsg();
        return msg;
    }
}
