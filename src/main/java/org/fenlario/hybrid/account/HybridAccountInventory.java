/*
 * Data carrier mirroring one hybrid account row, holding the same fourteen fields as
 * HybridAccountVO. valueOf builds it from a VO and a list of VOs, as the cascade extension does
 * after querying by accountUuid. The copy constructor duplicates an existing inventory. Fields are
 * exposed only through plain getters and setters, with no validation or defaulting.
 */
package org.fenlario.hybrid.account;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.search.Inventory;
import org.fenlario.hybrid.core.HybridType;

/**
 * Ties this inventory to HybridAccountVO, the same entity whose metamodel attributes the queries
 * in this package use.
 */
@Inventory(mappingVOClass = HybridAccountVO.class)
@PythonClassInventory
public class HybridAccountInventory {
    private String name;
    private String uuid;
    private String accountUuid;
    private String userUuid;
    private HybridType type;
    /**
     * The key that the interceptor requires to be unique within one accountUuid.
     */
    private String akey;
    private String hybridAccountId;
    private String hybridUserId;
    private String hybridUserName;
    /**
     * Both valueOf and the copy constructor fill in the secret, so any instance built from a row
     * carries it.
     */
    @APINoSee
    private String secret;
    /**
     * A string flag; the interceptor looks for the literal "true" when deciding whether an account
     * already has a current key.
     */
    private String current;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Leaves every field null; valueOf starts from this and sets each field.
     */
    public HybridAccountInventory() {
    }

    /**
     * Field-by-field copy. The Timestamp fields are assigned by reference, so the copy and the
     * source share the same Timestamp objects.
     */
    public HybridAccountInventory(HybridAccountInventory inventory) {
        this.uuid = inventory.getUuid();
        this.name = inventory.getName();
        this.accountUuid = inventory.getAccountUuid();
        this.userUuid = inventory.getUserUuid();
        this.hybridAccountId = inventory.getHybridAccountId();
        this.hybridUserId = inventory.getHybridUserId();
        this.hybridUserName = inventory.getHybridUserName();
        this.type = inventory.getType();
        this.akey = inventory.getAkey();
        this.secret = inventory.getSecret();
        this.current = inventory.getCurrent();
        this.description = inventory.getDescription();
        this.createDate = inventory.getCreateDate();
        this.lastOpDate = inventory.getLastOpDate();
    }

    /**
     * Copies each of the fourteen fields through the VO's getters without changing the VO; a null
     * VO throws NullPointerException on the first getter.
     */
    public static HybridAccountInventory valueOf(HybridAccountVO vo) {
        HybridAccountInventory inv = new HybridAccountInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setAccountUuid(vo.getAccountUuid());
        inv.setUserUuid(vo.getUserUuid());
        inv.setHybridAccountId(vo.getHybridAccountId());
        inv.setHybridUserId(vo.getHybridUserId());
        inv.setHybridUserName(vo.getHybridUserName());
        inv.setType(vo.getType());
        inv.setAkey(vo.getAkey());
        inv.setSecret(vo.getSecret());
        inv.setCurrent(vo.getCurrent());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Keeps the collection's iteration order. An empty collection gives an empty list, and a null
     * one throws, which is why addAccount checks the query result first.
     */
    public static List<HybridAccountInventory> valueOf(Collection<HybridAccountVO> vos) {
        List<HybridAccountInventory> invs = new ArrayList<>();
        for (HybridAccountVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public HybridType getType() {
        return type;
    }

    public void setType(HybridType type) {
        this.type = type;
    }

    public String getAkey() {
        return akey;
    }

    public void setAkey(String akey) {
        this.akey = akey;
    }

    /**
     * Returns the stored secret as held, with no masking at this level.
     */
    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHybridAccountId() {
        return hybridAccountId;
    }

    public void setHybridAccountId(String hybridAccountId) {
        this.hybridAccountId = hybridAccountId;
    }

    public String getHybridUserId() {
        return hybridUserId;
    }

    public void setHybridUserId(String hybridUserId) {
        this.hybridUserId = hybridUserId;
    }

    public String getHybridUserName() {
        return hybridUserName;
    }

    public void setHybridUserName(String hybridUserName) {
        this.hybridUserName = hybridUserName;
    }
}
