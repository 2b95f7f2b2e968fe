/*
 * Step names that implementing request classes can use unqualified.
 */
package com.garlenor.searchlight.dto;

public interface Steps {

    String ONE = "ONE";
    String TWO = "TWO";
    String THREE = "THREE";
    String COMPLETED = "COMPLETED";
}
