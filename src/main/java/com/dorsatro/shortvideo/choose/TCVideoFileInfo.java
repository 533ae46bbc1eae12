package com.dorsatro.shortvideo.choose;

/**
 * A video clip chosen for a new post. Common keeps the chosen clips as a list of these.
 */
public class TCVideoFileInfo {
}
