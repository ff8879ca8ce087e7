/*
 * Runs once the per-vswitch deletion loop ends and turns the shared ErrorCodeList into one outcome
 * for the cascade's Completion.
 */
package org.fenlario.hybrid.network;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

// Fails with the first collected error, if any
class VSwitchDeleteDoneCompletion extends NoErrorCompletion {
  private final ErrorCodeList errList;
  private final Completion completion;

  VSwitchDeleteDoneCompletion(Completion completion, ErrorCodeList errList) {
    this.completion = completion;
    this.errList = errList;
  }

  @Override
  public void done() {
    // Example: three vswitches with two failed replies give two causes; only the one added first
    // is reported, and the other is dropped.
    if (errList.getCauses().size() > 0) {
      completion.fail(errList.getCauses().get(0));
    } else {
      completion.success();
    }
  }
}
