/*
 * Lets callers read a float sequence number from any dashboard card type that implements it.
 */
package com.garlenor.searchlight.dto;

public interface DashBoardSequence {
    float getSequenceNo();
}
