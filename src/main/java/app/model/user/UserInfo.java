/*
 * Read-only view of a user's token, name, id and avatar URL: the private fields have getters and
 * no setters in this class.
 */
package app.model.user;

public class UserInfo {

    private String token;
    private String userName;
    private String userId;
    private String avatarUrl;

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getToken() {
        return this.token;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

}
