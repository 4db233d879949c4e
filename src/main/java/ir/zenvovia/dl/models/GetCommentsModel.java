/*
 * Comment or reply read by Gson from the comment endpoints, with every value, including ids,
 * counts and flags, kept as text. There are no setters, so only Gson fills the fields, and an
 * instance made with new keeps every field null.
 */
package ir.zenvovia.dl.models;

import com.google.gson.annotations.SerializedName;

/**
 * A comment or a reply. The flags are "1" or "0".
 */
public class GetCommentsModel {

    /**
     * The value to send as comments_id to CommentApi's getAllReply and postReply, which tie
     * replies to this comment.
     */
    @SerializedName("comments_id")
    private String commentsId;
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    /**
     * Passed through as received; nothing here checks that it is a usable address.
     */
    @SerializedName("user_img_url")
    private String userImgUrl;
    @SerializedName("comments")
    private String comments;
    @SerializedName("comment_at")
    private String commentAt;
    /**
     * The number of replies to this comment.
     */
    @SerializedName("reply_id")
    private String replyId;
    /**
     * A key missing from the JSON leaves this null, so test with "1".equals(getis_liked()), which
     * is false for null, rather than calling equals on the field.
     */
    @SerializedName("is_liked")
    private String isLiked;
    @SerializedName("spoil")
    private String spoil;
    @SerializedName("is_subscriber")
    private String isSubscriber;
    @SerializedName("is_admin")
    private String isAdmin;

    public String getCommentsId() {
        return commentsId;
    }

    public String getVideosId() {
        return videosId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getComments() {
        return comments;
    }

    public String getcomment_at() {
        return commentAt;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getis_liked() {
        return isLiked;
    }

    public String getspoil() {
        return spoil;
    }

    public String getis_subscriber() {
        return isSubscriber;
    }

    public String getis_admin() {
        return isAdmin;
    }
}
