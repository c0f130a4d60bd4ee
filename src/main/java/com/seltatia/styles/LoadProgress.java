/*
 * Snapshot of how many offline models are ready out of the total; INCOMPLETE and COMPLETE both
 * count as finished, while IN_PROGRESS does not.
 */
package com.seltatia.styles;

public class LoadProgress {
    public final int completed;
    public final int total;
    public final State state;

    public LoadProgress(int completed, int total, State state) {
        this.completed = completed;
        this.total = total;
        this.state = state;
    }

    public enum State {
        IN_PROGRESS,
        INCOMPLETE,
        COMPLETE
    }

    public boolean isFinished() {
        return state == State.INCOMPLETE || state == State.COMPLETE;
    }
}
