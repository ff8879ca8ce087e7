// Stand-in for the management server the plug-in runs in: a resource that belongs to an account.
package org.fenlario.header.identity;

public interface OwnedByAccount {
    String getAccountUuid();

    void setAccountUuid(String accountUuid);
}
