/*
 * Persistent hybrid cloud account. It ties a local account uuid and user uuid to a HybridType and
 * to the remote account id, user id and user name, along with akey, secret, current, a description
 * and timestamps. Most fields have a getter and a setter. userUuid and the two timestamps have
 * getters only.
 */
package org.fenlario.hybrid.account;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.hybrid.core.HybridType;

@Entity
@Table
public class HybridAccountVO extends ResourceVO {
    @Column
    private String name;

    @Column
    private String accountUuid;

    /**
     * No setter exists, so this class cannot change the value.
     */
    @Column
    private String userUuid;

    /**
     * Stored by constant name (EnumType.STRING), so a renamed HybridType constant no longer
     * matches rows already stored.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridType type;

    @Column
    private String akey;

    @Column
    private String hybridAccountId;

    @Column
    private String hybridUserId;

    @Column
    private String hybridUserName;

    /**
     * Held and returned as a plain String column value, in the same way as akey.
     */
    @Column
    private String secret;

    /**
     * A String column, not a boolean, so callers compare string values.
     */
    @Column
    private String current;

    @Column
    private String description;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
