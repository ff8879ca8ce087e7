// Stand-in for the management server the plug-in runs in: what a cascade carries from a resource to its children.
package org.fenlario.core.cascade;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.exception.CloudRuntimeException;

public class CascadeAction implements Cloneable {
    private String rootIssuer;
    private Object rootIssuerContext;
    private String parentIssuer;
    private Object parentIssuerContext;
    private String actionCode;
    private boolean fullTraverse;

    public CascadeAction() {
    }

    public CascadeAction(String actionCode, String issuer, List context) {
        this.actionCode = actionCode;
        this.rootIssuer = this.parentIssuer = issuer;
        this.rootIssuerContext = this.parentIssuerContext = context;
    }

    /**
     * A shallow copy of the same class, so subclasses keep their own fields.
     */
    public CascadeAction copy() {
        try {
            return (CascadeAction) clone();
        } catch (CloneNotSupportedException e) {
            throw new CloudRuntimeException(e);
        }
    }

    public boolean isActionCode(String... codes) {
        return Arrays.asList(codes).contains(actionCode);
    }

    public String getRootIssuer() {
        return rootIssuer;
    }

    public CascadeAction setRootIssuer(String rootIssuer) {
        this.rootIssuer = rootIssuer;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRootIssuerContext() {
        return (T) rootIssuerContext;
    }

    public CascadeAction setRootIssuerContext(Object rootIssuerContext) {
        this.rootIssuerContext = rootIssuerContext;
        return this;
    }

    public String getParentIssuer() {
        return parentIssuer;
    }

    public CascadeAction setParentIssuer(String parentIssuer) {
        this.parentIssuer = parentIssuer;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParentIssuerContext() {
        return (T) parentIssuerContext;
    }

    public CascadeAction setParentIssuerContext(Object parentIssuerContext) {
        this.parentIssuerContext = parentIssuerContext;
        return this;
    }

    public String getActionCode() {
        return actionCode;
    }

    public CascadeAction setActionCode(String actionCode) {
        this.actionCode = actionCode;
        return this;
    }

    public boolean isFullTraverse() {
        return fullTraverse;
    }

    public CascadeAction setFullTraverse(boolean fullTraverse) {
        this.fullTraverse = fullTraverse;
        return this;
    }
}
