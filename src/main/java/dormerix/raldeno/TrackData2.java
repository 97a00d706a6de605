/*
 * Takes a grid of track cells and keeps none of it; objects of this class hold no state.
 */
package dormerix.raldeno;

public final class TrackData2 {
    public TrackData2(TrackCell[][] cells) {
    }
}
