/*
 * Holds one progress report for a long-running task: the current stage and how far the task has
 * got.
 */
package org.fenlario.header.aliyun.image;

public class ProgressProperty {
    private String stage;
    /**
     * A percentage, e.g. "37%".
     */
    private String progress;

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
