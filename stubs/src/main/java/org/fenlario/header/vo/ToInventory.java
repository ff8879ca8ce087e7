// Stand-in for the management server the plug-in runs in: a row that can be shown as an inventory.
package org.fenlario.header.vo;

public interface ToInventory {
}
