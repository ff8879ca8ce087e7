/*
 * Bridges the per-instance loop to the cascade's Completion: once every instance has been handled,
 * the error list filled by DeleteEcsErrorHandler decides between failure and success. Errors after
 * the first stay in the list but are not passed on.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class RemoteDeletionCompletion extends NoErrorCompletion {

    RemoteDeletionCompletion(ErrorCodeList errList, Completion completion) {
        this.errList = errList;
        this.completion = completion;
    }

    // reports the first collected error, if any instance failed to delete
    @Override
    public void done() {
        if (errList.getCauses().size() > 0) {
            completion.fail(errList.getCauses().get(0));
        } else {
            completion.success();
        }
    }

    private final ErrorCodeList errList;
    private final Completion completion;
}
