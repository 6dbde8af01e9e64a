/* Stand-in for the game's native engine libmegjb, which is not part of this project:
 * an empty library, so that MobileBase's System.loadLibrary("megjb") finds it in the host. */
