/*
 * Lists four EIP states. Each constant's label is the same as its name, so toString and name()
 * give the same text, for example "InUse".
 */
package org.fenlario.header.hybrid.network.eip;

public enum HybridEipStatus {
    Available("Available"),
    InUse("InUse"),
    Associating("Associating"),
    Unassociating("Unassociating");

    /**
     * Package-private and not final, so code in this package could change the label that toString
     * returns.
     */
    String status;

    HybridEipStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return status;
    }

}
