/*
 * Adds a settable SessionInventory field to CascadeAction and changes nothing else, so cascading
 * itself behaves as in the parent class.
 */
package org.fenlario.hybrid.core;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.identity.SessionInventory;

/**
 * A CascadeAction that carries the session of the API call, so the cascade extensions can make
 * their cloud requests with the caller's account. copy() clones it shallowly, so a copy shares the
 * session.
 */
public class HybridCascadeAction extends CascadeAction {
    /**
     * Null until setSession is called.
     */
    private SessionInventory session;

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }
}
