/*
 * Error handler for one instance's chain: it records the error in the list shared by all instances
 * and then calls done instead of failing, so the remaining instances are still processed.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class DeleteEcsErrorHandler extends FlowErrorHandler {

    DeleteEcsErrorHandler(ErrorCodeList errList, NoErrorCompletion completion) {
        super(completion);
        this.errList = errList;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        errList.getCauses().add(errCode);
        completion.done();
    }

    private final ErrorCodeList errList;
    private final NoErrorCompletion completion;
}
