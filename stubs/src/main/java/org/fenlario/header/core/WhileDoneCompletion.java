// Stand-in for the management server the plug-in runs in: called once every step of a While is done.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public abstract class WhileDoneCompletion implements AsyncBackup {
    public WhileDoneCompletion(AsyncBackup... backups) {
    }

    public WhileDoneCompletion(AsyncBackup one, AsyncBackup[] others) {
    }

    public abstract void done(ErrorCodeList errorCodeList);
}
