// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public class InstallationEntry {
    public static int INITIAL_STATE;
    public String fid;
    public int registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public InstallationEntry(String fid, int registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
    }
}
