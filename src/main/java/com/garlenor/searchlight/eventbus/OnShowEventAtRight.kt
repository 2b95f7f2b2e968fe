/*
 * Empty class with no properties; only its type tells its instances apart.
 */
package com.garlenor.searchlight.eventbus

class OnShowEventAtRight {
}
