/*
 * A plain holder of three public text fields with no behaviour of its own.
 */
package app.share.bean;

public class ShareInfoBean {
    public String firstText;
    public String secondText;
    public String thirdText;
}
