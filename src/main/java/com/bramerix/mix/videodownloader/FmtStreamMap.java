package com.bramerix.mix.videodownloader;

/**
 * One downloadable stream of a video: its format (itag), container extension, resolution, the
 * address and the signature that must be added to it, and the video's title.
 */
public class FmtStreamMap {

    public String title;
    public String extension;
    public String itag;
    public String resolution;
    public String url;
    public String sig;

    /**
     * The label shown for the stream, e.g. "mp4 (640x360)".
     */
    public String getStreamString() {
        return extension + " (" + resolution + ")";
    }
}
