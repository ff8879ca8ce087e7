// Stand-in for the management server the plug-in runs in: an account as the API shows it.
package org.fenlario.header.identity;

import java.io.Serializable;

public class AccountInventory implements Serializable {
    private String uuid;
    private String name;

    public static AccountInventory valueOf(AccountVO vo) {
        AccountInventory inv = new AccountInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
