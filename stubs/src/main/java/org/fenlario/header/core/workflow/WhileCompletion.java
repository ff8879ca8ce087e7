// Stand-in for the management server the plug-in runs in: what a While hands each of its steps.
package org.fenlario.header.core.workflow;

public abstract class WhileCompletion extends org.fenlario.header.core.WhileCompletion {
}
