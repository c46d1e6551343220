/*
 * Value object for one union position, with every field fixed at construction.
 */
package com.elvatix.adunion.core.model;

/**
 * A union ad position: the network that serves it, the network's position id and the placement id.
 */
public class AdPosition {
    public final String network;
    public final String positionId;
    public final String placementId;

    public AdPosition(String network, String positionId, String placementId) {
        this.network = network;
        this.positionId = positionId;
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        // Used in logs; for example, network gdt with position id p1 prints as gdt:p1, and the
        // placement id is left out.
        return network + ":" + positionId;
    }
}
