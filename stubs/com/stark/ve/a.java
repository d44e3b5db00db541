/*
 * Stand-in for the maker's video-editor layer, written for this project from its callers: the
 * editor the screens use.
 */
package com.stark.ve;

public class a {

    public static final com.stark.ve.core.a a = new com.stark.ve.core.epeditor.b();
}
