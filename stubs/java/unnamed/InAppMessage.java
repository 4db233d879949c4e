// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public class InAppMessage {
    public CampaignMetadata campaignMetadata;

    public static class CampaignMetadata {
        public Object campaignId;
    }
}
