/*
 * Retrofit calls for a title's comments and their replies, each sending the token in the API-KEY
 * header. Reads return lists of GetCommentsModel. Both posting calls send every value as a query
 * parameter on a GET and get back a FavoriteModel status.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.GetCommentsModel;
import ir.zenvovia.dl.network.model.FavoriteModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CommentApi {
    /**
     * One page (from 1) of a title's comments, newest first.
     */
    @GET("all_comments")
    Call<List<GetCommentsModel>> getnumberComments(@Header("API-KEY") String token,
                                                   @Query("videos_id") String videos_id,
                                                   @Query("page") int page);

    /**
     * spoil is 1 when the comment gives the story away, else 0.
     */
    @GET("add_comments")
    Call<FavoriteModel> postComment(@Header("API-KEY") String token,
                                    @Query("videos_id") String videos_id,
                                    @Query("user_id") String user_id,
                                    @Query("comment") String comment,
                                    @Query("spoil") int spoil,
                                    @Query("device_id") String device_id);

    /**
     * Fetches all replies to one comment at once, with no page parameter; comments_id comes from
     * GetCommentsModel.getCommentsId.
     */
    @GET("all_replies")
    Call<List<GetCommentsModel>> getAllReply(@Header("API-KEY") String token,
                                             @Query("comments_id") String comments_id);

    /**
     * Needs both the title id and the comment id; unlike postComment it sends no spoil flag or
     * device id.
     */
    @GET("add_reply")
    Call<FavoriteModel> postReply(@Header("API-KEY") String token,
                                  @Query("videos_id") String videos_id,
                                  @Query("user_id") String user_id,
                                  @Query("comments_id") String comments_id,
                                  @Query("comment") String comment);
}
