package app.model.user;

/**
 * Payload of a task push ("C_PUSH_TYPE_TASK"), read with Gson: the same fields as UserInfo
 * (token, userName, userId, avatarUrl).
 */
public class TaskPushInfo extends UserInfo {
}
