// Stand-in for the management server the plug-in runs in: a bean it starts and stops.
package org.fenlario.header;

public interface Component {
    boolean start();

    boolean stop();
}
