/*
 * Supplies a MediaSourceHandle on request through its one getMediaSource method.
 */
package unnamed;

public interface MediaSourceProvider {
  MediaSourceHandle getMediaSource();
}
