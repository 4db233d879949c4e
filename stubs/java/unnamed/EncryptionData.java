// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public class EncryptionData {
    public EncryptionData(int mode, int encryptedBlocks, int clearBlocks, byte[] keyId) {
    }
}
