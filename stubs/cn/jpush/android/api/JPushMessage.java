// Stand-in for JPush's JPushMessage (cn.jpush.android.api): result of a tag / alias / mobile number operation.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {

    /**
     * Never set here, so every getter gives null, false or 0, where JPush fills them from the
     * server's reply.
     */
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private String mobileNumber;
    private int errorCode;
    private int sequence;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }
}
