// Stand-in for the management server the plug-in runs in: accounts and what they own. The stand-in has one
// admin account, made at boot; ownership of resources is not checked here, so it is not kept.
package org.fenlario.identity;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.SessionInventory;

public class AccountManager {
    public static final String ADMIN_TYPE = "SystemAdmin";

    @Autowired
    private DatabaseFacade dbf;

    private String adminAccountUuid;

    /**
     * Makes the admin account (again, under the same uuid, when its row is gone: the tests empty
     * every table) and returns a session of it.
     */
    public SessionInventory adminSession() {
        synchronized (this) {
            if (adminAccountUuid == null || dbf.findByUuid(adminAccountUuid, AccountVO.class) == null) {
                AccountVO vo = new AccountVO();
                vo.setUuid(adminAccountUuid == null ? Platform.getUuid() : adminAccountUuid);
                vo.setName("admin");
                vo.setType(ADMIN_TYPE);
                adminAccountUuid = dbf.persistAndRefresh(vo).getUuid();
            }
        }
        SessionInventory session = new SessionInventory();
        session.setUuid(Platform.getUuid());
        session.setAccountUuid(adminAccountUuid);
        session.setUserUuid(adminAccountUuid);
        return session;
    }

    public boolean isAdmin(SessionInventory session) {
        AccountVO vo = dbf.findByUuid(session.getAccountUuid(), AccountVO.class);
        return vo != null && ADMIN_TYPE.equals(vo.getType());
    }

    public void createAccountResourceRef(String accountUuid, String resourceUuid, Class resourceClass) {
    }
}
