// Stand-in for the management server the plug-in runs in: marker of what an asynchronous call carries along.
package org.fenlario.header.core;

public interface AsyncBackup {
}
