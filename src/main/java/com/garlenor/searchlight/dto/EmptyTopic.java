/*
 * A BaseTopic subtype that adds no fields or behaviour of its own.
 */
package com.garlenor.searchlight.dto;

public class EmptyTopic extends BaseTopic {
}
