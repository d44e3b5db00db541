/*
 * Stand-in for a video track view library, written for this project from its callers: what the
 * track's sliders report, times in ms.
 */
package com.banshengyanyu.bottomtrackviewlib.interfaces;

public interface a {
    void clipLeftSliderChange(long videoLength, long tailorStartTime, long tailorEndTime, long previewStartTime, long previewEndTime);

    void clipRightSliderChange(long videoLength, long tailorStartTime, long tailorEndTime, long previewStartTime, long previewEndTime);

    void splitFirstSliderChange(long videoLength, long splitTime, long previewStartTime, long previewEndTime, long previewMiddleTime);

    void splitSecondSliderChange(long videoLength, long splitTime, long previewStartTime, long previewEndTime, long previewMiddleTime);

    void cropFirstLeftSliderChange(long width, long height, long x, long y, long previewY);

    void cropFirstRightSliderChange(long width, long height, long x, long y, long previewY);

    void cropSecondLeftSliderChange(long width, long height, long x, long y, long previewY);

    void cropSecondRightSliderChange(long width, long height, long x, long y, long previewY);
}
