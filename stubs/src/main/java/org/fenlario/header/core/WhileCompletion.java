// Stand-in for the management server the plug-in runs in: ends one step of a While; done() is done with no errors.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public abstract class WhileCompletion extends NoErrorCompletion {
    public WhileCompletion(AsyncBackup... backups) {
        super(backups);
    }

    @Override
    public void done() {
        done(new ErrorCodeList());
    }

    public void done(ErrorCodeList errorCodeList) {
    }
}
