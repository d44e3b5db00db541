/*
 * Stand-in for a video track view library, written for this project from its callers: the track's
 * modes.
 */
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {

    public enum ClipVideoMode { OPERATION }

    public enum ClipMode { CLIP }
}
