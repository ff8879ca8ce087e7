// Stand-in for the management server the plug-in runs in: a step says with it that its undo is done.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;

public interface FlowRollback extends AsyncBackup {
    void rollback();
}
