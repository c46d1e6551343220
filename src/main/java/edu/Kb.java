/*
 * Immutable holder whose getter returns the callback passed to the constructor.
 */
package edu;

/**
 * What the game hands to an ad task: the callback to run once the ad is done with.
 */
public class Kb {
    private final Cb doneCallback;

    public Kb(Cb doneCallback) {
        this.doneCallback = doneCallback;
    }

    public Cb getDoneCallback() {
        return doneCallback;
    }
}
