/*
 * Stand-in for the maker's video-editor layer, written for this project from its callers: the type
 * of the editor the screens use.
 */
package com.stark.ve.core;

public interface a {
}
