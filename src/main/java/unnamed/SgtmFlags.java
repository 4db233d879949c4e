/*
 * Declares a boolean flag, false by default, under the key
 * measurement.sgtm.client.upload_on_backgrounded.dev through the shared flag registry builder.
 */
package unnamed;

public final class SgtmFlags {
   public static final BooleanFlag sgtmUploadOnBackgroundedFlag =
         FlagRegistry.builder.booleanFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
}
