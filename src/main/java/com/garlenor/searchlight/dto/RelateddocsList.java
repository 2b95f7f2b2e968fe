package com.garlenor.searchlight.dto;

/**
 * An entry of an article's related documents list. Nothing reads its contents.
 */
public class RelateddocsList {
}
