// Stand-in for the Google Play services annotation that marks classes kept for client code (the
// ad SDK is not rebuilt): a plain marker.
package unnamed;

import java.lang.annotation.Documented;

@Documented
public @interface KeepForClient {
}
