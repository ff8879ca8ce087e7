/*
 * Handles the reply to one DeleteVSwitchMsg. A failed reply adds its error to the shared
 * ErrorCodeList, and in every case the loop's WhileCompletion is signalled so the remaining
 * vswitches still finish.
 */
package org.fenlario.hybrid.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class VSwitchDeleteCallBack extends CloudBusCallBack {
  private final ErrorCodeList errList;
  private final WhileCompletion completion;

  VSwitchDeleteCallBack(AsyncBackup backup, ErrorCodeList errList, WhileCompletion completion) {
    super(backup);
    this.errList = errList;
    this.completion = completion;
  }

  @Override
  public void run(MessageReply reply) {
    if (!reply.isSuccess()) {
      errList.getCauses().add(reply.getError());
    }

    // This is called on success and failure alike; without it the While loop would keep waiting.
    completion.done();
  }
}
