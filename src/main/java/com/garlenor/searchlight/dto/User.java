package com.garlenor.searchlight.dto;

/**
 * Reply to the id login. Nothing reads its contents; it is handed to the login view as is.
 */
public class User {
}
