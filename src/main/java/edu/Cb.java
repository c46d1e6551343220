/*
 * Single-method callback type, run through callback() with no arguments and no result.
 */
package edu;

/**
 * A callback: an ad task to run, or the game's done callback.
 */
public interface Cb {
    void callback();
}
