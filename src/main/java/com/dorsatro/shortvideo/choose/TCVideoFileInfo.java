package com.dorsatro.shortvideo.choose;

/**
 * A video clip chosen for a new post. Common keeps the chosen clips as a list of these; nothing
 * in the app reads a clip's fields yet.
 */
public class TCVideoFileInfo {
}
