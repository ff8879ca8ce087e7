// Stand-in for the management server the plug-in runs in: runs its scripts() in one transaction.
package org.fenlario.core.db;

public abstract class SQLBatch {
    protected abstract void scripts();

    public void execute() {
        DatabaseFacadeImpl.get().inBatch(this::scripts);
    }
}
