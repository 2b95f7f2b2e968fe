package com.garlenor.searchlight.dto;

/**
 * Empty package-private class with no fields or methods.
 */
class BaseTopic {
}
