// Stand-in for the Lope smart-lock SDK's model class com.lope.smartlife.frame.model.Access (SDK not served);
// a plain data holder with the members the app reads and writes.
package com.lope.smartlife.frame.model;

/**
 * One door-open record kept by the lock SDK.
 */
public class Access {
    private int type;
    private String accountId;
    private int cardId;
    private String lockId;
    private long startTime;
    private int result;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
